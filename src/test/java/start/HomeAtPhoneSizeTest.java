package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.symera.maplesupport.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.ServerCase;

/** Home and its dashboard drawn at a phone's size (1080x1920), used as a user would. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class HomeAtPhoneSizeTest extends ServerCase {
    /** The view is shown, has a size and lies inside the 1080x1920 window. */
    public static void assertOnScreen(View view) {
        assertNotNull(view);
        Rect box = new Rect();
        assertTrue("not shown: " + view, view.isShown() && view.getGlobalVisibleRect(box));
        assertTrue("no size: " + view, view.getWidth() > 0 && view.getHeight() > 0);
        assertTrue("outside the window: " + box, box.top >= 0 && box.bottom <= 1920 && box.left >= 0 && box.right <= 1080);
    }

    /** A collapsing header laid out at a phone's size: expanded, no title drawn over its lines. */
    public static void assertHeaderReadable(Activity screen, String lineId) {
        assertTrue(StartApp.onScreen(screen, StartApp.view(screen, lineId)));
        CharSequence title = ((com.google.android.material.appbar.CollapsingToolbarLayout) StartApp.view(screen, "collapsing_toolbar")).getTitle();
        assertTrue("title over the header: " + title, title == null || title.length() == 0);
    }

    @Test
    public void everyBottomBarItemIsDrawnWithItsLabelAndTheTicketItemOpensTheTickets() throws Exception {
        Activity home = StartApp.home(StartApp.EMAIL, StartApp.PASSWORD);
        StartApp.layOut(home.getWindow().getDecorView());
        BottomNavigationView bar = (BottomNavigationView) StartApp.view(home, "bottom_navigation");
        for (int i = 0; i < bar.getMenu().size(); i++) {
            MenuItem item = bar.getMenu().getItem(i);
            if (item.isVisible()) {
                View itemView = bar.findViewById(item.getItemId());
                assertNotNull(item.getTitle() + " has no icon", item.getIcon());
                assertOnScreen(itemView);
                assertOnScreen(StartApp.find(itemView, String.valueOf(item.getTitle())::equals));
            }
        }
        View fab = StartApp.view(home, "fab_create_ticket");
        assertOnScreen(fab);
        assertNotNull(((android.widget.ImageView) fab).getDrawable());
        assertTrue(fab.getBottom() <= bar.getTop());
        bar.findViewById(R.id.menu_ticket).performClick();
        StartApp.settle(2_000);
        assertNotNull(StartApp.find(home.getWindow().getDecorView(), text -> text.startsWith("#TK-")));
    }

    @Test
    public void theDashboardShowsItsControlsAboveItsListAndADayTappedIsShown() throws Exception {
        Activity home = StartApp.home(StartApp.EMAIL, StartApp.PASSWORD);
        StartApp.openDashboard(home);
        StartApp.layOut(home.getWindow().getDecorView());
        for (String id : new String[]{"txt_user_name", "cl_punch_status", "btn_schedule", "btn_ticket",
                "txt_value_new", "txt_value_overdue", "btn_prev_month", "btn_next_month", "content_frame"}) {
            assertOnScreen(StartApp.view(home, id));
        }
        assertTrue(StartApp.view(home, "rv_calendar").getHeight() < 1920 / 4);
        assertOnScreen(StartApp.firstList(StartApp.view(home, "content_frame")));

        TextView day = StartApp.shownPage((ViewGroup) StartApp.view(home, "rv_calendar")).findViewById(R.id.in_first);
        assertOnScreen(day);
        assertEquals("a day is drawn round", day.getWidth(), day.getHeight());
        TextView selected = (TextView) StartApp.view(home, "tv_selected_status");
        String before = String.valueOf(selected.getText());
        StartApp.clickable(day).performClick();
        StartApp.settle(500);
        assertNotEquals(before, String.valueOf(selected.getText()));
        assertTrue(selected.getText() + " names day " + day.getText(),
                String.valueOf(selected.getText()).contains(day.getText() + " "));
    }
}
