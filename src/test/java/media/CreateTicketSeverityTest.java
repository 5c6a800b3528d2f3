/*
 * Drives the ticket form from Home's create tab to a submitted ticket and checks that the severity
 * picked in the form becomes the stored ticket's priority. The test picks a category, a type and a
 * severity through choose, fills the title and comments, submits, and reads the new ticket from
 * the server's data. choose finds a form row by its localized label and uses tap to open that
 * row's sheet. It then waits until the sheet's list holds the wanted position, lays the list out
 * and taps that item. waitFor re-checks its condition after StartApp.waitFor, so assertTrue gets
 * the final state.
 */
package media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.assist3.AssistUtils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.symera.maplesupport.R;
import com.symera.telranex.feature.ticket.activity.NewCreateTicketActivityy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import start.StartApp;

/**
 * The create-ticket form's severity row (Home's create tab): its sheet lists the server's ticket
 * priorities (the lookup), and the one picked is the new ticket's priority.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateTicketSeverityTest extends SignedInHome {

    @Test
    public void aGenericTicketGetsThePickedSeverity() throws Exception {
        Activity home = home();
        ((BottomNavigationView) StartApp.view(home, "bottom_navigation")).setSelectedItemId(R.id.menu_create_ticket);
        Activity form = StartApp.next(home, 3_000);
        assertEquals(NewCreateTicketActivityy.class, form.getClass());
        RecyclerView rows = form.findViewById(R.id.rv_fields);
        // The fields arrive after the screen opens, so choosing has to wait for at least one row
        // in the adapter.
        assertTrue(waitFor(() -> rows.getAdapter().getItemCount() > 0));
        StartApp.settle(300);

        choose(form, "ASSIST_SERVICE_CATEGORY", 0);
        choose(form, "ASSIST_SERVICE_TYPE", 1); // generic ticket
        // Position 0 of the severity sheet is the first priority in the lookup; the next line
        // checks that its label "High" now shows in the form, and the last assertion expects
        // priority 1 for it.
        choose(form, "ASSIST_SEVERITY", 0);
        assertTrue(StartApp.texts(rows).contains("High"));

        ((EditText) form.findViewById(R.id.et_task_title)).setText("Leak in plant room");
        ((EditText) form.findViewById(R.id.et_comments)).setText("Water under the pump");
        StartApp.click(form, "btn_submit");
        // The seeded six tickets plus this submit make seven, so index 6 is the ticket just
        // created.
        assertTrue(waitFor(() -> server.data().list("tickets").size() == 7));
        JsonObject ticket = server.data().list("tickets").get(6).getAsJsonObject();
        assertEquals(1, ticket.get("priority").getAsInt());
    }

    /** Taps the form's row with that label and picks the choice at position in the sheet it opens. */
    private static void choose(Activity form, String labelKey, int choice) throws Exception {
        String label = AssistUtils.Companion.getLocalizedString(form, labelKey);
        RecyclerView rows = form.findViewById(R.id.rv_fields);
        View row = null;
        // Only rows currently attached to the RecyclerView are searched, so a row scrolled out of
        // view is reported as missing; the loop stops at the first match.
        for (int i = 0; i < rows.getChildCount() && row == null; i++) {
            if (StartApp.texts(rows.getChildAt(i)).contains(label)) {
                row = rows.getChildAt(i);
            }
        }
        assertNotNull(label + " not on the form", row);
        tap(row);
        // The tap has just opened the row's sheet, so the latest dialog is that sheet.
        Dialog sheet = ShadowDialog.getLatestDialog();
        // A one-element array lets the lambda hand the found list back out.
        RecyclerView[] choices = new RecyclerView[1];
        assertTrue(waitFor(() -> {
            choices[0] = StartApp.firstList(sheet.getWindow().getDecorView());
            // The count must exceed choice, so position choice exists before it is tapped; for
            // example, choice 1 needs at least two items.
            return choices[0] != null && choices[0].getAdapter() != null && choices[0].getAdapter().getItemCount() > choice;
        }));
        StartApp.settle(200);
        // Without a layout pass findViewHolderForAdapterPosition returns null and the tap below
        // would throw.
        StartApp.layOut(choices[0]);
        tap(choices[0].findViewHolderForAdapterPosition(choice).itemView);
        StartApp.settle(300);
    }

    /** Clicks the first view with a click listener under view, as a user's tap does. */
    private static boolean tap(View view) {
        // A view's own listener wins over its children's, so a row that handles clicks itself is
        // clicked as a whole; idling the main looper runs the work the click posted.
        if (view.hasOnClickListeners()) {
            view.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tap(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        // False means no view in the subtree has a click listener; choose does not check this
        // result.
        return false;
    }

    /**
     * StartApp.waitFor's own result is not used; evaluating the condition again gives the caller
     * the state at the moment the wait ended.
     */
    private static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        StartApp.waitFor(condition);
        return condition.getAsBoolean();
    }
}
