package schedules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import app.assist3.AssistUtils;

import com.google.gson.JsonObject;
import com.symera.maplesupport.R;
import com.symera.telranex.feature.schedule.activity.RescheduleActivity;
import com.symera.telranex.feature.schedule.activity.ScheduleDetailsActivity;
import com.symera.telranex.feature.schedule.activity.ScheduleViewAssignUserActivity;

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
 * The screens a schedule opens, reached from Home's preventive maintenance list against the
 * stand-in server: its tasks' assigned users, and from its menu the reschedule screen and the cancel.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleDetailsJobsTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StartApp.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aTasksAssignedUsersAreListedWithTheirProgress() throws Exception {
        ScheduleDetailsActivity details = FromStart.openListedSchedule(FromStart.preventiveMaintenance());
        details.findViewById(R.id.txt_view_assigned).performClick();
        Activity users = StartApp.next(details, 3_000);
        assertTrue(String.valueOf(users), users instanceof ScheduleViewAssignUserActivity);
        StartApp.settle(1_000);
        List<String> shown = StartApp.texts(users.getWindow().getDecorView());
        // Schedule 3's one task is the dispatcher's, not started.
        assertTrue(shown.toString(), shown.contains("Arun Mehta"));
        assertTrue(shown.toString(), shown.contains("Not started"));
    }

    @Test
    public void rescheduleNeedsADateAndATimeThenMovesTheSchedule() throws Exception {
        ScheduleDetailsActivity details = FromStart.openListedSchedule(FromStart.preventiveMaintenance());
        shadowOf(details).clickMenuItem(R.id.menu_reschedule);
        Activity next = StartApp.next(details, 3_000);
        assertTrue(String.valueOf(next), next instanceof RescheduleActivity);
        RescheduleActivity reschedule = (RescheduleActivity) next;

        StartApp.click(reschedule, "btn_submit");
        assertEquals(AssistUtils.Companion.getLocalizedString(reschedule, "ASSIST_PLEASE_SELECT_THE_RESCHEDULE_DATE"), ShadowToast.getTextOfLatestToast());
        // What the date picker hands back: 21 December 2026 (months from 0).
        reschedule.onDateSet(2026, 11, 21);
        StartApp.click(reschedule, "btn_submit");
        assertEquals(AssistUtils.Companion.getLocalizedString(reschedule, "ASSIST_PLEASE_SELECT_THE_RESCHEDULE_TIME"), ShadowToast.getTextOfLatestToast());
        JsonObject schedule = server.data().findById("schedules", 3);
        assertEquals("2026-12-18", schedule.get("schedule_date").getAsString());

        reschedule.onTimeSet(14, 30, 0);
        StartApp.click(reschedule, "btn_submit");
        StartApp.settle(1_000);
        assertEquals("2026-12-21 14:30:00", schedule.get("schedule_date").getAsString());
        assertEquals(1, schedule.get("is_rescheduled").getAsInt());
        assertTrue(reschedule.isFinishing());
    }

    @Test
    public void anOpenScheduleIsCancelledOnlyWithAReason() throws Exception {
        ScheduleDetailsActivity details = FromStart.openListedSchedule(FromStart.preventiveMaintenance());
        shadowOf(details).clickMenuItem(R.id.menu_skip_schedule);
        StartApp.settle(300);
        Dialog reason = ShadowDialog.getLatestDialog();
        reason.findViewById(R.id.btn_yes).performClick();
        assertEquals(AssistUtils.Companion.getLocalizedString(details, "ASSIST_PLEASE_ENTER_YOUR_COMMENTS"), ShadowToast.getTextOfLatestToast());
        JsonObject schedule = server.data().findById("schedules", 3);
        assertEquals(1, schedule.get("schedule_status").getAsInt());

        ((TextView) reason.findViewById(R.id.edt_comments)).setText("Generator replaced");
        reason.findViewById(R.id.btn_yes).performClick();
        StartApp.settle(1_000);
        assertEquals(6, schedule.get("schedule_status").getAsInt());
    }
}
