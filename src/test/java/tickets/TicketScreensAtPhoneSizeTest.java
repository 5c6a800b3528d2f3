/*
 * Drives the ticket screens under Robolectric at a 360x640dp, xxhdpi configuration, starting each
 * test from the home screen TicketsApp.home opens and tapping through to the screen under test.
 * openTicket and tap both take the newly started activity, let the looper settle and force a
 * layout pass, so later checks read real positions and sizes. Each test edits the server's ticket
 * records before opening any screen; the close test reads the same records back to see what the
 * screen sent. grantStorage runs before every test, so storage is already granted when a screen
 * asks.
 */
package tickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.HomeAtPhoneSizeTest.assertOnScreen;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.symera.maplesupport.R;
import com.symera.telranex.feature.ticket.activity.TicketCloseActivity;
import com.symera.telranex.feature.ticket.activity.attend.TicketFixedActivity;
import com.symera.telranex.feature.ticket.activity.attend.TicketInstallationFixedActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.ServerCase;
import start.StartApp;

/**
 * The ticket screens drawn at a phone's size (1080x1920) from the program's start: their actions
 * on screen and working, the ratings a user taps sent, hidden sections hiding their fields.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class TicketScreensAtPhoneSizeTest extends ServerCase {
    @Before
    public void grantStorage() {
        // What the user grants when the fix and close screens ask for storage.
        shadowOf((Application) context).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    /** Home's ticket tab, the page holding the ticket, its row tapped: the screen it opens. */
    private Activity openTicket(Activity home, String ticket) throws Exception {
        TicketsApp.openTicketTab(home);
        ViewPager pager = (ViewPager) StartApp.view(home, "vp_asset_details");
        // Every page of the ticket pager is tried in turn, and the first page with a text ending
        // in the ticket number wins.
        for (int page = 0; page < pager.getAdapter().getCount(); page++) {
            // Passing false skips the swipe animation; the settle gives the newly current page
            // time to load its rows.
            pager.setCurrentItem(page, false);
            StartApp.settle(1_500);
            // endsWith matches a decorated text such as "#TK-0001" as well as the bare number.
            View row = StartApp.find(StartApp.shownPage(pager), text -> text.endsWith(ticket));
            if (row != null) {
                // The match is a text view deep inside the row; climbing until the parent is the
                // RecyclerView yields the row's own item view, where cv_parent is looked up.
                while (!(row.getParent() instanceof RecyclerView)) {
                    row = (View) row.getParent();
                }
                row.findViewById(R.id.cv_parent).performClick();
                // The settle and layOut after next let the opened screen bind and measure before
                // any geometry is asserted on it.
                Activity opened = StartApp.next(home, 3_000);
                StartApp.settle(1_000);
                StartApp.layOut(opened.getWindow().getDecorView());
                return opened;
            }
        }
        // Reached only when no page shows the ticket, so the failure names the ticket.
        throw new AssertionError(ticket + " is on no page");
    }

    /**
     * Clicks the clickable view StartApp.clickable finds for that id name, requires a new activity
     * to start, and returns it laid out the same way openTicket does.
     */
    private Activity tap(Activity screen, String id) throws Exception {
        StartApp.clickable(StartApp.view(screen, id)).performClick();
        Activity opened = StartApp.next(screen, 3_000);
        assertNotNull(opened);
        StartApp.settle(1_000);
        StartApp.layOut(opened.getWindow().getDecorView());
        return opened;
    }

    @Test
    public void theTechnicianAcceptsANewTicketOnScreenAndItsAttendActionsThenShow() throws Exception {
        Activity view = openTicket(TicketsApp.home(), "TK-0001");
        assertOnScreen(StartApp.view(view, "btn_accept"));
        assertOnScreen(StartApp.view(view, "btn_reject"));
        StartApp.click(view, "btn_accept");
        // The attend actions are waited for because they appear only after the accept has been
        // handled.
        assertTrue(TicketsApp.waitFor(() -> StartApp.view(view, "btn_check_in").isShown()));
        // Lays out again after the swap, so the newly shown actions have sizes for assertOnScreen.
        StartApp.layOut(view.getWindow().getDecorView());
        for (String id : new String[]{"btn_check_in", "txt_spare_parts", "txt_req_for_support", "txt_fixed"}) {
            assertOnScreen(StartApp.view(view, id));
        }
        // For this ticket the fixed action opens TicketFixedActivity; the installation test
        // changes ticket_type and gets TicketInstallationFixedActivity instead.
        assertEquals(TicketFixedActivity.class, tap(view, "txt_fixed").getClass());
    }

    @Test
    public void theTicketsActionShowsUnderItsToolbarAndTheRatingsTappedOnAcknowledgingReachTheServer() throws Exception {
        // The dispatcher's TK-0003 waits for acknowledgement (6).
        server.data().findById("tickets", 3).addProperty("ticket_status", 6);
        Activity view = openTicket(TicketsApp.home("admin@example.com", "admin123"), "TK-0003");
        start.HomeAtPhoneSizeTest.assertHeaderReadable(view, "tct_tid");
        View approve = StartApp.view(view, "txt_fixed");
        assertOnScreen(approve);
        int[] toolbar = new int[2];
        int[] action = new int[2];
        StartApp.view(view, "toolbar").getLocationInWindow(toolbar);
        approve.getLocationInWindow(action);
        // The action's top must be at or below the toolbar's bottom: for example, with the toolbar
        // at y=63 and 147 px high, the action must start at y=210 or lower.
        assertTrue(action[1] >= toolbar[1] + StartApp.view(view, "toolbar").getHeight());
        assertFalse(StartApp.view(view, "txt_pay_now").isShown());
        for (String id : new String[]{"tv_attachments", "tv_req_spare", "tv_more"}) {
            assertOnScreen(StartApp.view(view, id));
        }
        Activity close = tap(view, "txt_fixed");
        assertEquals(TicketCloseActivity.class, close.getClass());
        assertOnScreen(StartApp.view(close, "tool_bar"));
        assertOnScreen(StartApp.view(close, "btn_close"));
        // One tile is tapped in each of the first three rating rows: row 0 very good, row 1 good,
        // row 2 excellent, which the asserts below find stored as 4, 3 and 5.
        RecyclerView ratings = close.findViewById(R.id.rv_rating_view);
        String[] picked = {"ll_very_good", "ll_good", "ll_excellent"};
        for (int row = 0; row < picked.length; row++) {
            View cell = ratings.getChildAt(row).findViewById(
                    context.getResources().getIdentifier(picked[row], "id", context.getPackageName()));
            // A tile must be visible and have a non-zero size, so the tap is one a user could
            // make.
            assertTrue(cell.isShown() && cell.getWidth() > 0 && cell.getHeight() > 0);
            cell.performClick();
            StartApp.settle(200);
        }
        StartApp.type(close, "edt_comments", "Fixed late");
        StartApp.click(close, "btn_close");
        // The records are read only once the close screen is finishing.
        assertTrue(TicketsApp.waitFor(close::isFinishing));
        com.google.gson.JsonObject ticket = server.data().findById("tickets", 3);
        assertEquals(4.0, ticket.get("ratings_for_equipment").getAsDouble(), 0);
        assertEquals(3.0, ticket.get("ratings_for_serviceagency").getAsDouble(), 0);
        assertEquals(5.0, ticket.get("ratings_for_serviceengineer").getAsDouble(), 0);
    }

    @Test
    public void anInstallationFixHidesTheDowntimeAndOtpFieldsItsCodeHides() throws Exception {
        // With ticket_type 3 on TK-0002, the fixed action must open the installation screen, as
        // the class assert checks.
        server.data().findById("tickets", 2).addProperty("ticket_type", 3);
        Activity fix = tap(openTicket(TicketsApp.home(), "TK-0002"), "txt_fixed");
        assertEquals(TicketInstallationFixedActivity.class, fix.getClass());
        for (String id : new String[]{"edt_down_time_hours", "edt_down_time_mins", "edt_otp", "btn_resend"}) {
            assertFalse(id + " shows", StartApp.view(fix, id).isShown());
        }
        assertOnScreen(StartApp.view(fix, "edt_completion_notes"));
        assertOnScreen(StartApp.view(fix, "btn_submit"));
    }

    @Test
    public void theTicketTabsDrawTheirTitlesAndATappedTitleOpensItsPage() throws Exception {
        Activity home = TicketsApp.home();
        TicketsApp.openTicketTab(home);
        StartApp.layOut(home.getWindow().getDecorView());
        TabLayout tabs = (TabLayout) StartApp.view(home, "tab_layout");
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Each tab draws its title in a custom view, so the title is found through that view's
            // R.id.title.
            android.widget.TextView title = tabs.getTabAt(i).getCustomView().findViewById(R.id.title);
            assertTrue(title.getText().length() > 0);
            assertTrue(title.isShown() && title.getWidth() > 0 && title.getHeight() > 0);
        }
        // The strip's fill colour is compared with the second title's text colour, so a title
        // drawn in the background colour fails.
        int background = ((com.google.android.material.shape.MaterialShapeDrawable) tabs.getBackground())
                .getFillColor().getDefaultColor();
        android.widget.TextView second = tabs.getTabAt(1).getCustomView().findViewById(R.id.title);
        assertTrue(second.getCurrentTextColor() != background);
        // The tab a user taps: the view drawing its title.
        tabs.getTabAt(1).view.performClick();
        StartApp.settle(300);
        // The pager must follow the tapped tab to index 1.
        assertEquals(1, ((ViewPager) StartApp.view(home, "vp_asset_details")).getCurrentItem());
    }
}
