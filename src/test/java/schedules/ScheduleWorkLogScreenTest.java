package schedules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.assist.text.ApiEndpoints;
import com.symera.telranex.feature.schedule.activity.ScheduleWorkLogActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import standin.SignedInServerCase;
import start.StartApp;

/**
 * A schedule's work log, opened as ScheduleDetailsActivity opens it: after a task of the schedule
 * is accepted, the log lists the two entries the acceptance wrote (the task's, and the schedule's
 * move to in progress).
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleWorkLogScreenTest extends SignedInServerCase {

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        StartApp.waitFor(done);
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
    public void theLogListsWhatTheScheduleWentThrough() throws Exception {
        post(ApiEndpoints.getInstance(false, context).getAcceptUrl(), new JSONObject().put("scheduleID", 1).put("taskID", 1));

        Intent intent = new Intent(context, ScheduleWorkLogActivity.class)
                .putExtra("json_data", new JSONObject().put("id", 1).toString());
        ScheduleWorkLogActivity activity = Robolectric.buildActivity(ScheduleWorkLogActivity.class, intent).setup().get();
        RecyclerView list = findList(activity.getWindow().getDecorView());
        assertNotNull(list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
