package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.assist.text.ApiEndpoints;
import app.assist.text.SessionPrefs;
import app.assist3.AssistUtils;
import app.network2.ApiClient;
import app.network2.UploadListener;
import com.symera.maplesupport.R;
import com.symera.telranex.feature.ticket.activity.TicketsCommentActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;


/**
 * The comments screen opened as the ticket lists open it (extra "json_object" with the ticket's
 * id, names, date, status, raiser and type), against the stand-in server, signed in as the seed's
 * technician: it lists the ticket's comments, a sent comment is kept by the server and shown, and
 * an empty one gets the screen's own message.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketsCommentActivityTest extends SignedInServerCase {
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private TicketsCommentActivity open() throws Exception {
        Intent intent = new Intent(context, TicketsCommentActivity.class).putExtra("json_object", new JSONObject()
                .put("id", 2).put("equip_name", "Lift").put("ticket_id", "TK-0002").put("ticket_date", "2026-12-05 09:00:00")
                .put("ticket_status", 2).put("equip_model_name", "L-200").put("fk_users_id", 1).put("ticket_type", 1).toString());
        return Robolectric.buildActivity(TicketsCommentActivity.class, intent).setup().get();
    }

    @Test
    public void listsTheTicketsCommentsAndKeepsASentOne() throws Exception {
        TicketsCommentActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.rv_comments);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());

        ((EditText) activity.findViewById(R.id.edt_comments)).setText("New door sensor fitted");
        activity.findViewById(R.id.iv_comment).performClick();
        waitFor(() -> TicketsHandlers.commentsOf(server.data(), 2).size() == 2 && list.getAdapter().getItemCount() == 2);
        assertEquals("New door sensor fitted",
                TicketsHandlers.commentsOf(server.data(), 2).get(1).getAsJsonObject().get("comments").getAsString());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void anEmptyCommentIsNotSent() throws Exception {
        TicketsCommentActivity activity = open();
        ((EditText) activity.findViewById(R.id.edt_comments)).setText("   ");
        activity.findViewById(R.id.iv_comment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(ShadowToast.getLatestToast());
        assertEquals(AssistUtils.Companion.getLocalizedString(context, "ASSIST_PLEASE_ENTER_THE_COMMENT"),
                ShadowToast.getTextOfLatestToast());
        assertEquals(1, TicketsHandlers.commentsOf(server.data(), 2).size());
    }
}
