/*
 * Hosts a ViewPager with CalendarPagerAdapter in a bare FragmentActivity and picks out the visible
 * CalendarFragment page. It then checks both the page's cells list and the view holders of its
 * RecyclerView grid. A day's state is read from its select-status string: past days are asserted
 * to hold "3" and a tapped day "1". Every date comparison goes through java.util.Calendar in the
 * default time zone, the same way the cells' dates are read.
 */
package schedules;

import start.StartApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.assist.text.SessionPrefs;
import app.assist3.AssistUtils;
import app.calendar.CalendarPagerAdapter;
import app.calendar2.CalendarFragment;
import com.symera.maplesupport.R;
import com.symera.telranex.feature.utils.calendar.model.MonthModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * The month calendar as AppointmentRescheduleActivity builds it: CalendarPagerAdapter's first page
 * is a CalendarFragment whose six-week grid greys past days and hands a day the technician taps to
 * the pager's date listener, marking it selected.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarTest {

    @Test
    public void theMonthGridGreysPastDaysAndPassesATappedDayToThePager() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The range selection the reschedule screen uses (status 2) is open to technicians.
        new SessionPrefs(activity).saveUser("1", "1", "Tara Nolan", 6, 0, 1, 1);

        ViewPager pager = new ViewPager(activity);
        pager.setId(View.generateViewId());
        activity.setContentView(pager, new FrameLayout.LayoutParams(1080, 1920));
        // AssistUtils' month list is what the pager pages through. The page shown first must be
        // the current month, because today's cell is looked up on it.
        ArrayList<MonthModel> months = AssistUtils.Companion.getMonthList();
        CalendarPagerAdapter adapter = new CalendarPagerAdapter(activity.getSupportFragmentManager(), months, 2);
        // A one-element array lets the lambda record the tapped date, since a lambda can only
        // capture effectively final locals.
        final Date[] tapped = new Date[1];
        adapter.setDateClickListener((view, position, date) -> tapped[0] = date);
        pager.setAdapter(adapter);
        // Idling the main looper lets the pager's fragment transaction run, so its pages exist
        // before the fragment manager is searched.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));

        CalendarFragment page = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Depends on the pager adapter marking only its primary page as menu-visible. This
            // skips the neighbouring pages the pager keeps alive.
            if (fragment instanceof CalendarFragment && fragment.isMenuVisible()) {
                page = (CalendarFragment) fragment;
            }
        }
        assertNotNull(page);
        ArrayList<MonthModel> cells = page.getCells();
        // Six weeks of seven days gives 42 cells, whatever the month's length or the weekday it
        // starts on.
        assertEquals(42, cells.size());

        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // Yesterday falls in another month only on the first day of a month, and on that day this
        // check is skipped.
        if (yesterday.get(Calendar.MONTH) == Calendar.getInstance().get(Calendar.MONTH)) {
            int yesterdayCell = -1;
            for (int i = 0; i < cells.size(); i++) {
                Calendar c = Calendar.getInstance();
                c.setTime(cells.get(i).getDate());
                if (c.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR) && c.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR)) {
                    yesterdayCell = i;
                }
            }
            // If no cell matched yesterday, yesterdayCell stays -1 and cells.get throws instead of
            // the assertion failing.
            assertEquals("3", cells.get(yesterdayCell).getDaySelectStatus());
        }

        // A day of this month that is not past: the last such cell.
        RecyclerView grid = page.getGridView();
        // Laying the grid out binds its view holders, so findViewHolderForAdapterPosition can
        // return them.
        StartApp.layOut(grid);
        int target = -1;
        Calendar now = Calendar.getInstance();
        for (int i = 0; i < cells.size(); i++) {
            Calendar c = Calendar.getInstance();
            c.setTime(cells.get(i).getDate());
            // Scanning to the end keeps the last matching index, which is the month's last day
            // that is not past. On the last day of a month that day is today.
            if (c.get(Calendar.MONTH) == now.get(Calendar.MONTH) && !cells.get(i).getDaySelectStatus().equals("3")) {
                target = i;
            }
        }
        assertTrue(target >= 0);
        RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(target);
        assertNotNull(holder);
        // daysLayout is the view the day adapter listens on. One click has to both call the
        // pager's listener with the cell's date and set the cell's status to "1".
        holder.itemView.findViewById(R.id.daysLayout).performClick();
        assertEquals(cells.get(target).getDate(), tapped[0]);
        assertEquals("1", cells.get(target).getDaySelectStatus());
        // Today's cell shows its day number (the adapter renumbers each day text's view id).
        CalendarFragment.CalendarAdapter.DayViewHolder today =
                (CalendarFragment.CalendarAdapter.DayViewHolder) grid.findViewHolderForAdapterPosition(indexOfToday(cells));
        assertEquals(String.valueOf(now.get(Calendar.DAY_OF_MONTH)), today.getDayText().getText().toString());
    }

    /**
     * Matches on both day of year and year, so the same date in another year never matches.
     * Returns -1 when today is not among the cells.
     */
    private static int indexOfToday(ArrayList<MonthModel> cells) {
        Calendar now = Calendar.getInstance();
        for (int i = 0; i < cells.size(); i++) {
            Calendar c = Calendar.getInstance();
            c.setTime(cells.get(i).getDate());
            if (c.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR) && c.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
                return i;
            }
        }
        return -1;
    }
}
