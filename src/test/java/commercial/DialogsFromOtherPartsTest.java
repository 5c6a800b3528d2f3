package commercial;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.symera.maplesupport.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;
import start.StartApp;

/**
 * This part's dialogs as the screens of other parts open them, against the stand-in server:
 * ReopenTaskDialog from a done schedule's details.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogsFromOtherPartsTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StartApp.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void waitFor(java.util.function.BooleanSupplier condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            StartApp.settle(100);
        }
    }

    @Test
    public void aDoneScheduleIsReopenedFromTheTaskPickedInTheReopenDialog() throws Exception {
        // Schedule SCH-0001 done to closing (status 9), both its tasks completed.
        JsonObject schedule = server.data().findById("schedules", 1);
        schedule.addProperty("schedule_status", 9);
        JsonObject first = server.data().findById("schedule_tasks", 1);
        JsonObject second = server.data().findById("schedule_tasks", 2);
        first.addProperty("task_status", 5);
        second.addProperty("task_status", 5);

        CommercialApp.home();
        // As the appointment list opens a schedule: {"id": the schedule}.
        Activity details = StartApp.launch("com.symera.telranex.feature.schedule.activity.ScheduleDetailsActivity",
                new Intent().putExtra("schedule_id", "{\"id\":1}"));
        waitFor(() -> StartApp.view(details, "btn_reopen").getVisibility() == android.view.View.VISIBLE);
        StartApp.click(details, "btn_reopen");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes) != null);
        Dialog reopen = ShadowDialog.getLatestDialog();

        reopen.findViewById(R.id.id_task_start_from).performClick();
        Spinner tasks = reopen.findViewById(R.id.spinner);
        assertEquals(2, tasks.getAdapter().getCount());
        tasks.setSelection(1);
        ((EditText) reopen.findViewById(R.id.edt_comments)).setText("Second check list incomplete");
        reopen.findViewById(R.id.btn_yes).performClick();

        waitFor(() -> schedule.get("schedule_status").getAsInt() == 2);
        assertEquals(2, schedule.get("schedule_status").getAsInt());
        assertEquals(5, first.get("task_status").getAsInt());
        assertEquals(1, second.get("task_status").getAsInt());
    }
}
