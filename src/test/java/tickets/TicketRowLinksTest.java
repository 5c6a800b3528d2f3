/*
 * Opens the dispatcher's ticket tab and follows links on the first raised ticket's row, checking
 * the status timeline screen and the comment screen. follow does the login, the tab selection and
 * the tap for each test and returns the screen that was started. The tests add to or count the
 * server's lists before the screen acts, then compare them afterwards.
 */
package tickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.assist3.AssistUtils;

import com.google.gson.JsonObject;
import com.symera.maplesupport.R;
import com.symera.telranex.feature.ticket.activity.TicketsCommentActivity;
import com.symera.telranex.feature.ticket.activity.TicketsTrackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.ServerCase;
import start.StartApp;

/**
 * The links of a raised ticket's row on the dispatcher's ticket tab (TicketsListFragment): its
 * status timeline (TicketsTrackActivity) and its comments (TicketsCommentActivity), against the
 * stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketRowLinksTest extends ServerCase {
    /** Taps the link with that id on the dispatcher's first raised ticket (TK-0003). */
    private Activity follow(int linkId) throws Exception {
        Activity home = TicketsApp.home("admin@example.com", "admin123");
        TicketsApp.openTicketTab(home);
        TicketsApp.shown(home.getWindow().getDecorView(), linkId).performClick();
        // StartApp.next gives the started screen up to 3 000 ms; a null here fails before any
        // caller uses it.
        Activity screen = StartApp.next(home, 3_000);
        assertNotNull(screen);
        return screen;
    }

    @Test
    public void theTrackLinkShowsTheTicketsStatusTimeline() throws Exception {
        // The ticket was raised and then accepted.
        for (int status : new int[]{1, 2}) {
            // Two history entries for ticket 3, status 1 then status 2; the status number
            // completes the day in the date string, so each entry lands on its own day.
            JsonObject entry = new JsonObject();
            entry.addProperty("ticket_id", 3);
            entry.addProperty("status", status);
            entry.addProperty("updated_by", "Tara Nolan");
            entry.addProperty("date_time", "2026-12-1" + status + " 10:00:00");
            server.data().list("ticket_status_history").add(entry);
        }
        Activity track = follow(R.id.tv_label_track);
        assertEquals(TicketsTrackActivity.class, track.getClass());
        RecyclerView timeline = TicketsApp.lists(track.getWindow().getDecorView()).get(0);
        // Five stages, each named; the two reached carry their dates.
        assertTrue(TicketsApp.waitFor(() -> timeline.getAdapter() != null && timeline.getAdapter().getItemCount() == 5));
        // The window's own layout at a phone's size draws the timeline's rows.
        StartApp.layOut(track.getWindow().getDecorView());
        // Seven texts: the five stage names, each of the two reached stages followed by its
        // formatted date line, in screen order.
        assertEquals(List.of("Open", "11-Dec-2026 10:00 AM", "In progress", "12-Dec-2026 10:00 AM", "Fixed", "Verified", "Closed"), StartApp.texts(timeline));
    }

    @Test
    public void theCommentsLinkListsTheTicketsCommentsAndKeepsASentOne() throws Exception {
        Activity comments = follow(R.id.tv_label_comments);
        assertEquals(TicketsCommentActivity.class, comments.getClass());
        RecyclerView list = comments.findViewById(R.id.rv_comments);
        // Counted first, so that the new comment's index is known.
        int before = server.data().list("ticket_comments").size();

        ((EditText) comments.findViewById(R.id.edt_comments)).setText("Lamp replaced, watching it");
        comments.findViewById(R.id.iv_comment).performClick();
        // Both the server's list and the screen's list are awaited in one condition; an item count
        // of 1 means the screen shows just the sent comment.
        assertTrue(TicketsApp.waitFor(() -> server.data().list("ticket_comments").size() == before + 1
                && list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
        // The new record sits at index before, the end of the list.
        JsonObject kept = server.data().list("ticket_comments").get(before).getAsJsonObject();
        assertEquals(3, kept.get("ticket_id").getAsInt());
        assertEquals("Lamp replaced, watching it", kept.get("comments").getAsString());
    }

    @Test
    public void anEmptyCommentIsNotSent() throws Exception {
        Activity comments = follow(R.id.tv_label_comments);
        int before = server.data().list("ticket_comments").size();
        ((EditText) comments.findViewById(R.id.edt_comments)).setText("   ");
        comments.findViewById(R.id.iv_comment).performClick();
        StartApp.settle(300);
        assertEquals(AssistUtils.Companion.getLocalizedString(context, "ASSIST_PLEASE_ENTER_THE_COMMENT"),
                ShadowToast.getTextOfLatestToast());
        // The server's comment list is unchanged, so nothing was posted.
        assertEquals(before, server.data().list("ticket_comments").size());
    }
}
