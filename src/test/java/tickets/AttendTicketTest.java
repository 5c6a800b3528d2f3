package tickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import app.assist3.AssistUtils;

import com.symera.maplesupport.R;
import com.symera.telranex.feature.ticket.activity.attend.TicketFixedActivity;
import com.symera.telranex.feature.ticket.activity.attend.TicketTechnicianViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import start.StartApp;

/**
 * The technician attends an in-progress ticket from Home's ticket tab: its view
 * (TicketTechnicianViewActivity) opens the fix screen (TicketFixedActivity), whose notes fix the
 * ticket on the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class AttendTicketTest {
    private StandInServer server;
    private Context context;

    @Before
    public void startServer() throws Exception {
        server = StartApp.startServer();
        context = ApplicationProvider.getApplicationContext();
        // What the user grants when the fix screen asks for storage.
        shadowOf((Application) context).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private int statusOf(int ticketId) {
        return server.data().findById("tickets", ticketId).get("ticket_status").getAsInt();
    }

    /** Home's ticket tab, its "in progress" page, the first ticket's view, its "fixed" entry. */
    private Activity openFixScreen() throws Exception {
        Activity home = TicketsApp.home();
        TicketsApp.openTicketTab(home);
        ((ViewPager) StartApp.view(home, "vp_asset_details")).setCurrentItem(1);
        StartApp.settle(1_000);
        assertTrue(TicketsApp.waitFor(() -> StartApp.texts(home.getWindow().getDecorView()).contains("#TK-0002")));
        ViewPager pager = (ViewPager) StartApp.view(home, "vp_asset_details");
        TicketsApp.shown(pager.getChildAt(pager.getCurrentItem()), R.id.cv_parent).performClick();
        Activity view = StartApp.next(home, 3_000);
        assertNotNull(view);
        assertEquals(TicketTechnicianViewActivity.class, view.getClass());
        StartApp.settle(500);
        StartApp.click(view, "cl_fixed");
        Activity fix = StartApp.next(view, 3_000);
        assertNotNull(fix);
        assertEquals(TicketFixedActivity.class, fix.getClass());
        StartApp.settle(500);
        return fix;
    }

    @Test
    public void theFixScreensNotesFixTheTicket() throws Exception {
        Activity fix = openFixScreen();
        StartApp.type(fix, "edt_problem", "Door sensor misaligned");
        StartApp.type(fix, "edt_solutions", "Sensor realigned and tested");
        StartApp.click(fix, "btn_submit");
        assertTrue(TicketsApp.waitFor(fix::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(fix).getResultCode());
        assertEquals(3, statusOf(2));
    }

    @Test
    public void aFixWithoutItsProblemsGetsItsMessage() throws Exception {
        Activity fix = openFixScreen();
        StartApp.type(fix, "edt_problem", "");
        StartApp.click(fix, "btn_submit");
        assertEquals(AssistUtils.Companion.getLocalizedString(context, "ASSIST_PLEASE_FILL_ALL_THE_FIELDS"),
                ShadowToast.getTextOfLatestToast());
        assertFalse(fix.isFinishing());
        assertEquals(2, statusOf(2));
    }
}
