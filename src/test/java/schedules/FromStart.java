package schedules;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.symera.maplesupport.R;
import com.symera.telranex.feature.schedule.activity.ScheduleDetailsActivity;

import standin.StandInServer;
import start.StartApp;

/**
 * The steps this part's tests take from the program's start (start.StartApp's): sign in through
 * the splash and login screens to Home, open preventive maintenance from Home's "more" sheet, open
 * a listed schedule.
 */
final class FromStart {
    static final String ADMIN = "admin@example.com";
    static final String ADMIN_PASSWORD = "admin123";

    private FromStart() {
    }

    static Activity home(String email, String password) throws Exception {
        return StartApp.home(email, password);
    }

    /** Home's "more" sheet, its preventive maintenance entry: the schedules' tabs. */
    static Activity preventiveMaintenance() throws Exception {
        Activity home = home(ADMIN, ADMIN_PASSWORD);
        StartApp.openMore(home, "ASSIST_PREVENTIVE_MAINTENANCE");
        return home;
    }

    static View withText(View root, String text) {
        return StartApp.find(root, text::equals);
    }

    /** The schedule row of the preventive maintenance list opens the schedule. */
    static ScheduleDetailsActivity openListedSchedule(Activity home) throws Exception {
        long deadline = System.currentTimeMillis() + 5_000;
        while (home.getWindow().getDecorView().findViewById(R.id.ll_schedule_details) == null && System.currentTimeMillis() < deadline) {
            StartApp.settle(100);
        }
        home.getWindow().getDecorView().findViewById(R.id.ll_schedule_details).performClick();
        Activity details = StartApp.next(home, 3_000);
        assertTrue(String.valueOf(details), details instanceof ScheduleDetailsActivity);
        StartApp.settle(1_000);
        return (ScheduleDetailsActivity) details;
    }

    /**
     * The technician's way to a schedule: Home's bell, the "Schedule due today" notification
     * (schedule 1; the bell lists the unread ones, so it is marked unread first).
     */
    static ScheduleDetailsActivity technicianSchedule(StandInServer server) throws Exception {
        server.data().findById("notifications", 2).addProperty("is_read", 0);
        Activity home = home("tech@example.com", "tech123");
        StartApp.click(home, "iv_notification");
        Activity notifications = StartApp.next(home, 3_000);
        StartApp.settle(500);
        RecyclerView rows = rows(notifications.getWindow().getDecorView());
        StartApp.layOut(rows);
        StartApp.clickable(withText(rows, "Schedule due today")).performClick();
        Activity details = StartApp.next(notifications, 3_000);
        assertTrue(String.valueOf(details), details instanceof ScheduleDetailsActivity);
        StartApp.settle(1_000);
        return (ScheduleDetailsActivity) details;
    }

    private static RecyclerView rows(View view) {
        return StartApp.lists(view).get(0);
    }
}
