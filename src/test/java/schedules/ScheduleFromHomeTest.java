package schedules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.viewpager.widget.ViewPager;

import app.assist3.AssistUtils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.symera.maplesupport.R;
import com.symera.telranex.feature.schedule.activity.ScheduleCompleteActivity;
import com.symera.telranex.feature.schedule.activity.ScheduleDetailsActivity;
import com.symera.telranex.feature.task.activity.TaskDetailsActivity;
import com.symera.telranex.feature.task.model.TaskModel;
import com.symera.telranex.utils.database.room.TelranexDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.StandInServer;
import start.StartApp;

/**
 * Scheduled maintenance and tasks from the program's start against the stand-in server: signed in
 * through the splash and login screens, then Home's "more" sheet (preventive maintenance) or its
 * task tab, and the screens these open.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleFromHomeTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StartApp.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private Activity home(String email, String password) throws Exception {
        Activity screen = StartApp.next(StartApp.launch(StartApp.SPLASH, null), 5_000);
        StartApp.type(screen, "edt_email_id", email);
        StartApp.type(screen, "edt_password", password);
        StartApp.click(screen, "btn_login");
        while (screen != null && !screen.getClass().getName().equals(StartApp.HOME)) {
            screen = StartApp.next(screen, 10_000);
        }
        assertNotNull("home was not reached", screen);
        return screen;
    }

    /** Home's "more" sheet, its preventive maintenance entry: the schedules' tabs. */
    private Activity preventiveMaintenance() throws Exception {
        Activity home = home("admin@example.com", "admin123");
        ((BottomNavigationView) StartApp.view(home, "bottom_navigation")).setSelectedItemId(R.id.menu_more);
        StartApp.settle(300);
        Dialog sheet = ShadowDialog.getLatestDialog();
        View entry = withText(sheet.getWindow().getDecorView(), AssistUtils.Companion.getLocalizedString(home, "ASSIST_PREVENTIVE_MAINTENANCE"));
        while (!entry.hasOnClickListeners()) {
            entry = (View) entry.getParent();
        }
        entry.performClick();
        StartApp.settle(1_500);
        return home;
    }

    private static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText()))) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private JsonObject schedule(int id) {
        return server.data().findById("schedules", id);
    }

    /** The schedule row of the preventive maintenance list opens the schedule. */
    private ScheduleDetailsActivity openListedSchedule(Activity home) throws Exception {
        home.getWindow().getDecorView().findViewById(R.id.ll_schedule_details).performClick();
        Activity details = StartApp.next(home, 3_000);
        assertTrue(String.valueOf(details), details instanceof ScheduleDetailsActivity);
        StartApp.settle(1_000);
        return (ScheduleDetailsActivity) details;
    }

    @Test
    public void preventiveMaintenanceListsTheUsersSchedulesAndOpensOne() throws Exception {
        Activity home = preventiveMaintenance();
        List<String> texts = StartApp.texts(home.getWindow().getDecorView());
        // The dispatcher's one schedule, new, under the first tab.
        assertTrue(texts.toString(), texts.contains("Generator load test"));
        assertTrue(texts.toString(), texts.contains("Scheduled"));

        ScheduleDetailsActivity details = openListedSchedule(home);
        List<String> shown = StartApp.texts(details.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("SCH-0003"));
        assertTrue(shown.toString(), shown.contains("Scheduled"));
    }

    @Test
    public void aDoneScheduleIsAcknowledgedWithRatingsAndAComment() throws Exception {
        // What the server holds once the last task of a schedule needing acknowledgement is done.
        schedule(3).addProperty("schedule_acknowledgement_required", 1);
        schedule(3).addProperty("schedule_status", 8);
        Activity home = preventiveMaintenance();
        // It is listed under "In progress".
        ViewPager pager = home.getWindow().getDecorView().findViewById(R.id.vp_asset_details);
        pager.setCurrentItem(1);
        StartApp.settle(1_000);
        ScheduleDetailsActivity details = openListedSchedule(home);
        TextView acknowledge = details.findViewById(R.id.btn_action);
        assertEquals(AssistUtils.Companion.getLocalizedString(details, "ASSIST_ACKNOWLEDGE"), acknowledge.getText().toString());
        acknowledge.performClick();
        Activity complete = StartApp.next(details, 3_000);
        assertTrue(String.valueOf(complete), complete instanceof ScheduleCompleteActivity);

        // No rating of 5 and no comment: the screen asks for one and sends nothing.
        StartApp.click(complete, "btn_submit");
        assertEquals(AssistUtils.Companion.getLocalizedString(complete, "ASSIST_PLEASE_ENTER_YOUR_COMMENTS"), ShadowToast.getTextOfLatestToast());
        assertEquals(8, schedule(3).get("schedule_status").getAsInt());

        StartApp.type(complete, "edt_comments", "Load test passed");
        StartApp.click(complete, "btn_submit");
        StartApp.settle(1_000);
        assertEquals(9, schedule(3).get("schedule_status").getAsInt());
        assertEquals("Load test passed", schedule(3).get("feedback_comments").getAsString());
        assertTrue(complete.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(complete).getResultCode());
        assertEquals(9, shadowOf(complete).getResultIntent().getIntExtra("schedule_status", 0));
    }

    @Test
    public void anAcknowledgedScheduleIsClosed() throws Exception {
        schedule(3).addProperty("schedule_status", 9);
        Activity home = preventiveMaintenance();
        ((ViewPager) home.getWindow().getDecorView().findViewById(R.id.vp_asset_details)).setCurrentItem(1);
        StartApp.settle(1_000);
        ScheduleDetailsActivity details = openListedSchedule(home);
        TextView close = details.findViewById(R.id.btn_action);
        assertEquals(AssistUtils.Companion.getLocalizedString(details, "ASSIST_CLOSE"), close.getText().toString());
        close.performClick();
        Activity complete = StartApp.next(details, 3_000);
        // Closing needs no comment.
        StartApp.click(complete, "btn_submit");
        StartApp.settle(1_000);
        assertEquals(3, schedule(3).get("schedule_status").getAsInt());
        assertEquals(3, shadowOf(complete).getResultIntent().getIntExtra("schedule_status", 0));
    }

    private int serverTaskStatus(int id) {
        return server.data().findById("schedule_tasks", id).get("task_status").getAsInt();
    }

    @Test
    public void theTaskTabListsTheUsersNewTasksAndAcceptsOne() throws Exception {
        Activity home = home(StartApp.EMAIL, StartApp.PASSWORD);
        ((BottomNavigationView) StartApp.view(home, "bottom_navigation")).setSelectedItemId(R.id.menu_task);
        StartApp.settle(1_500);
        List<String> texts = StartApp.texts(home.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Chiller quarterly service"));

        View accept = StartApp.view(home, "txt_accept");
        System.out.println("DBG accept " + accept + " shown=" + accept.isShown() + " listeners=" + accept.hasOnClickListeners());
        StartApp.click(home, "txt_accept");
        StartApp.settle(1_000);
        System.out.println("DBG toast " + ShadowToast.getTextOfLatestToast() + " dialog " + StartApp.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()) + ShadowDialog.getLatestDialog().isShowing() + " t1=" + serverTaskStatus(1) + " t2=" + serverTaskStatus(2));
        assertEquals(2, serverTaskStatus(1));
    }

    @Test
    public void aListedTaskOpensItsDetails() throws Exception {
        Activity home = home(StartApp.EMAIL, StartApp.PASSWORD);
        ((BottomNavigationView) StartApp.view(home, "bottom_navigation")).setSelectedItemId(R.id.menu_task);
        StartApp.settle(1_500);
        StartApp.click(home, "cv_parent");
        Activity details = StartApp.next(home, 3_000);
        assertTrue(String.valueOf(details), details instanceof TaskDetailsActivity);
        StartApp.settle(1_000);
        List<String> shown = StartApp.texts(details.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Check refrigerant pressure"));
    }

    @Test
    public void reopeningTheTaskTabKeepsOneStoredRowATask() throws Exception {
        Activity home = home(StartApp.EMAIL, StartApp.PASSWORD);
        BottomNavigationView bar = (BottomNavigationView) StartApp.view(home, "bottom_navigation");
        for (int i = 0; i < 3; i++) {
            // Each opening clears the tab's stored tasks and stores the server's again.
            bar.setSelectedItemId(R.id.menu_dashboard);
            StartApp.settle(300);
            bar.setSelectedItemId(R.id.menu_task);
            StartApp.settle(1_000);
        }
        long newTasks = 0;
        for (JsonElement element : server.data().list("schedule_tasks")) {
            JsonObject task = element.getAsJsonObject();
            if (task.get("assigned_to").getAsInt() == 1 && task.get("task_status").getAsInt() == 1) {
                newTasks++;
            }
        }
        LiveData<List<TaskModel>> stored = TelranexDatabase.Companion.getDatabase(home).getDao().getTasksLive(1);
        stored.observeForever(tasks -> { });
        StartApp.settle(300);
        assertEquals(newTasks, stored.getValue().size());
    }
}
