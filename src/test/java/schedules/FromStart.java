package schedules;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.assist3.AssistUtils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.symera.maplesupport.R;
import com.symera.telranex.feature.schedule.activity.ScheduleDetailsActivity;

import org.robolectric.shadows.ShadowDialog;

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
    static Activity preventiveMaintenance() throws Exception {
        Activity home = home(ADMIN, ADMIN_PASSWORD);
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

    static View withText(View root, String text) {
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
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        View row = withText(rows, "Schedule due today");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Activity details = StartApp.next(notifications, 3_000);
        assertTrue(String.valueOf(details), details instanceof ScheduleDetailsActivity);
        StartApp.settle(1_000);
        return (ScheduleDetailsActivity) details;
    }

    private static RecyclerView rows(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = rows(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
