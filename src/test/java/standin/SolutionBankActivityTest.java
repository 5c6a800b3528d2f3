package standin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.assist.text.ApiEndpoints;
import app.assist.text.SessionPrefs;
import app.network2.ApiClient;
import app.network2.UploadListener;
import com.symera.telranex.feature.ticket.activity.SolutionBankActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

/**
 * The solution bank opened as the technician's ticket list opens it (extra "json_object" with the
 * ticket's id, defect, ticket id, assigned date, type and equipment), against the stand-in server,
 * signed in as the seed's technician: it lists the server's active solutions.
 */
@RunWith(RobolectricTestRunner.class)
public class SolutionBankActivityTest extends SignedInServerCase {
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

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
    public void listsTheActiveSolutions() throws Exception {
        Intent intent = new Intent(context, SolutionBankActivity.class).putExtra("json_object", new JSONObject()
                .put("id", 2).put("defect", "Door stuck").put("ticket_id", "TK-0002")
                .put("assigned_date", "2026-12-05 09:00:00").put("ticket_type", 1).put("equipments_name", "Lift").toString());
        SolutionBankActivity activity = Robolectric.buildActivity(SolutionBankActivity.class, intent).setup().get();
        RecyclerView list = findList(activity.getWindow().getDecorView());
        waitFor(() -> list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.getVisibility());
    }
}
