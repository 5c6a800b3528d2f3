/*
 * Opens ScheduleCommentsActivity directly with its JSON extra. It then reads the activity's
 * adapter and view binding and compares what they show with the server's schedule_comments list,
 * as counted by serverComments. Order matters: the blank comment is tried first, so a count still
 * at one proves nothing was posted before the real comment raises it to two.
 */
package schedules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;


import app.assist3.AssistUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.symera.telranex.feature.schedule.activity.ScheduleCommentsActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import standin.SignedInServerCase;
import start.StartApp;

/**
 * A schedule's comments screen, opened as TaskDetailsActivity opens it, against the stand-in
 * server: it lists the schedule's comments, posts a typed one (kept by the server and shown), and
 * refuses an empty one with the screen's own message.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleCommentsScreenTest extends SignedInServerCase {

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        StartApp.waitFor(done);
    }

    /**
     * Counts the rows of the server's comments list whose schedule_id matches, wherever they sit
     * in the list. Each element is read as a JSON object with a numeric schedule_id.
     */
    private int serverComments(int scheduleId) {
        int count = 0;
        for (JsonElement element : server.data().list("schedule_comments")) {
            if (((JsonObject) element).get("schedule_id").getAsInt() == scheduleId) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void theCommentsAreListedAPostedOneIsKeptAndAnEmptyOneIsRefused() throws Exception {
        // The extra TaskDetailsActivity's comments button builds.
        JSONObject schedule = new JSONObject().put("id", 2).put("maintenance_name", "Fire pump test")
                .put("schedule_reference_id", "SCH-0002").put("schedule_date", "2026-12-04 09:00:00");
        Intent intent = new Intent(context, ScheduleCommentsActivity.class).putExtra("json_object", schedule.toString());
        ScheduleCommentsActivity activity = Robolectric.buildActivity(ScheduleCommentsActivity.class, intent).setup().get();
        // The adapter may still be null right after setup. The server starts with one comment for
        // schedule 2, so one row means the first load has arrived.
        waitFor(() -> activity.getScheduleCommentsAdapter() != null && activity.getScheduleCommentsAdapter().getItemCount() == 1);
        assertEquals(1, activity.getScheduleCommentsAdapter().getItemCount());
        // The header shows schedule_reference_id taken from the extra.
        assertEquals("SCH-0002", activity.getScheduleCommentsActivityBinding().headerDetails.scheduleIdText.getText().toString());

        // A field holding only spaces is refused just like an empty one.
        activity.getScheduleCommentsActivityBinding().searchField.setText("   ");
        activity.getScheduleCommentsActivityBinding().fab.performClick();
        // The refusal is synchronous: the toast is the latest one right after the click, and the
        // server still holds one comment.
        assertEquals(AssistUtils.Companion.getLocalizedString(activity, "ASSIST_PLEASE_ENTER_THE_COMMENT"), ShadowToast.getTextOfLatestToast());
        assertEquals(1, serverComments(2));

        activity.getScheduleCommentsActivityBinding().searchField.setText("Impeller checked");
        activity.getScheduleCommentsActivityBinding().fab.performClick();
        // Posting and relisting are asynchronous, so the test waits for the second row.
        waitFor(() -> activity.getScheduleCommentsAdapter().getItemCount() == 2);
        assertEquals(2, activity.getScheduleCommentsAdapter().getItemCount());
        assertEquals(2, serverComments(2));
        // A successful post clears the field.
        assertEquals("", activity.getScheduleCommentsActivityBinding().searchField.getText().toString());
    }
}
