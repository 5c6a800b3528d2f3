package people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.assist.text.SessionPrefs;

import com.symera.maplesupport.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import start.StartApp;
import standin.ServerCase;

/**
 * The notifications: the dashboard's bell opens the user's unread list, a tapped row is read on the
 * server (the start-up count goes down) and opens the ticket or schedule it names; a launch from a
 * notification goes from the splash straight to the list, and back from there to home; a schedule
 * notification with no task ("--") opens the schedule itself.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationScreenTest extends ServerCase {
    private static RecyclerView list(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The screen's list, laid out on a phone-sized area so all its rows are bound. */
    private static RecyclerView rows(Activity notifications) {
        RecyclerView rows = list(notifications.getWindow().getDecorView());
        StartApp.layOut(rows);
        return rows;
    }

    /** Taps the list's row at the position and launches the screen it opens. */
    private static Activity tap(Activity notifications, int position) throws Exception {
        rows(notifications).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.layout).performClick();
        Activity opened = StartApp.next(notifications, 5_000);
        assertNotNull("the row opened nothing", opened);
        return opened;
    }

    @Test
    public void bellListsTheUnreadAndATappedRowOpensItsTicket() throws Exception {
        Activity home = PeopleApp.home();
        int count = new SessionPrefs(context).getNotifyCount();
        assertEquals(1, count);
        Activity notifications = PeopleApp.open(home, "iv_notification");
        assertEquals("NotificationActivity", notifications.getClass().getSimpleName());
        StartApp.settle(500);
        List<String> texts = StartApp.texts(rows(notifications));
        assertTrue(texts.toString(), texts.contains("Ticket TK-0001 assigned to you"));

        Activity ticket = tap(notifications, 0);
        assertEquals("TicketTechnicianViewActivity", ticket.getClass().getSimpleName());
        assertEquals("1", new JSONObject(ticket.getIntent().getStringExtra("ticket_id")).getString("id"));
        PeopleTestServer.waitFor(() -> server.data().findById("notifications", 1).get("is_read").getAsInt() == 1);
        StartApp.settle(300);
        assertEquals(0, new SessionPrefs(context).getNotifyCount());
    }

    @Test
    public void launchFromANotificationOpensTheListAndBackGoesHome() throws Exception {
        PeopleApp.home();
        Activity notifications = StartApp.next(StartApp.launch(StartApp.SPLASH, new Intent().putExtra("is_from_notification", 1)), 10_000);
        assertNotNull(notifications);
        assertEquals("NotificationActivity", notifications.getClass().getSimpleName());
        assertEquals(4, notifications.getIntent().getIntExtra("source_type", 0));
        StartApp.waitFor(() -> StartApp.texts(rows(notifications)).contains("Ticket TK-0001 assigned to you"));
        assertTrue(StartApp.texts(rows(notifications)).contains("Ticket TK-0001 assigned to you"));

        notifications.onBackPressed();
        Activity home = StartApp.next(notifications, 3_000);
        assertNotNull(home);
        assertEquals(StartApp.HOME, home.getClass().getName());
        assertTrue(notifications.isFinishing());
    }

    @Test
    public void scheduleNotificationWithoutATaskOpensTheSchedule() throws Exception {
        Activity home = PeopleApp.signIn("admin@example.com", "admin123");
        assertEquals(StartApp.HOME, home.getClass().getName());
        StartApp.openDashboard(home);
        Activity notifications = PeopleApp.open(home, "iv_notification");
        StartApp.settle(500);
        RecyclerView rows = rows(notifications);
        int position = -1;
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            if (StartApp.texts(rows.findViewHolderForAdapterPosition(i).itemView).contains("Schedule Generator load test due today")) {
                position = i;
            }
        }
        assertTrue(StartApp.texts(rows).toString(), position >= 0);

        // The intent the row starts (ScheduleDetailsActivity itself wants more than the id the
        // notification gives: the schedules part's to join).
        rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.layout).performClick();
        Intent started = org.robolectric.Shadows.shadowOf(notifications).getNextStartedActivity();
        assertNotNull(started);
        assertEquals("ScheduleDetailsActivity", started.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        assertEquals("3", new JSONObject(started.getStringExtra("schedule_id")).getString("id"));
    }
}
