/*
 * Starts LoanerAssignActivity directly with a JSON schedule extra, the way its caller builds it.
 * It waits for the list to fill from the server that SignedInServerCase holds, then taps the
 * second row and submit. It checks three results: the schedule's stored loaner id on the server,
 * the activity's result code, and the parcelable it hands back. The list is found by walking the
 * decor view, so the test does not rely on the list's view id.
 */
package schedules;

import start.StartApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.symera.maplesupport.R;
import com.symera.telranex.feature.schedule.activity.LoanerAssignActivity;
import com.symera.telranex.feature.schedule.model.LoanerModel;

import com.google.firebase.FirebaseApp;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.function.BooleanSupplier;

import standin.SignedInServerCase;

/**
 * Lending a loaner asset to a schedule, opened as ScheduleDetailsActivity opens it: the screen
 * lists the loaner assets the server offers, the one tapped is lent to the schedule on the server,
 * and the screen hands it back to its caller.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class LoanerAssignScreenTest extends SignedInServerCase {

    /**
     * Runs before each test. The emptiness check means the default app is only set up when none
     * exists yet in this process.
     */
    @Before
    public void initFirebase() {
        // What the device's FirebaseInitProvider does: the default app from the google_app_id values.
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(context);
        }
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        StartApp.waitFor(done);
    }

    /**
     * Depth-first search, children in order: returns the root if it is a RecyclerView, otherwise
     * the first one found under it, or null when there is none.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theTappedLoanerIsLentToTheScheduleAndHandedBack() throws Exception {
        // The schedule_details extra ScheduleDetailsActivity sends.
        JSONObject schedule = new JSONObject().put("id", 1).put("maintenance_name", "Chiller quarterly service")
                .put("schedule_date", "2026-12-15").put("schedule_reference_id", "SCH-0001").put("asset_type", 1);
        Intent intent = new Intent(context, LoanerAssignActivity.class).putExtra("schedule_details", schedule.toString());
        LoanerAssignActivity activity = Robolectric.buildActivity(LoanerAssignActivity.class, intent).setup().get();
        RecyclerView list = findList(activity.getWindow().getDecorView());
        assertNotNull(list);
        // The server offers two loaners for this schedule. Waiting for that exact count makes sure
        // row index 1 exists before it is used.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());

        // The rows show at a phone's size, below the screen's toolbar and header.
        StartApp.layOut(activity.getWindow().getDecorView());
        // Index 1 is the second loaner, whose reference LN-002 is checked on the returned model
        // below.
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(StartApp.onScreen(activity, row));
        // Tapping the row's cl_parent only selects it; btn_submit is what sends the choice.
        row.findViewById(R.id.cl_parent).performClick();
        activity.findViewById(R.id.btn_submit).performClick();
        // Submitting goes to the server asynchronously, and the activity only finishes once the
        // answer has come back.
        waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        // Schedule 1's loaner field on the server now holds 2, the id of the row that was tapped.
        assertEquals(2, server.data().findById("schedules", 1).get("fk_equipment_traceability_loaner_id").getAsInt());
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The result intent carries the whole LoanerModel as a Parcelable under the loaner_assets
        // key.
        LoanerModel lent = shadow.getResultIntent().getParcelableExtra("loaner_assets");
        assertEquals("LN-002", lent.getAsset_reference_number());
    }
}
