/*
 * Exercises Home's ticket tab for the seed's technician and for a dispatcher login, driving the UI
 * through Robolectric and checking the server's records afterwards. statusOf reads a ticket's
 * status straight from server data. tabs collects the TicketListFragment pages nested in Home's
 * fragments, indexed by ticket type. listed reads a page's adapter in order, and ticketsToolbar
 * finds the tab's toolbar for the filter and search actions. Several tests edit server data before
 * calling TicketsApp.home, so the app loads the changed records.
 */
package tickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.symera.maplesupport.R;
import com.symera.telranex.feature.common.activity.FilterActivity;
import com.symera.telranex.feature.common.activity.SearchActivity;
import com.symera.telranex.feature.ticket.activity.SolutionBankActivity;
import com.symera.telranex.feature.ticket.activity.SolutionBankDetailsActivity;
import com.symera.telranex.feature.ticket.activity.attend.TicketTechnicianViewActivity;
import com.symera.telranex.utils.database.room.TelranexDatabase;
import com.symera.telranex.utils.offline_sync.OfflineSyncService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.ticket.fragment.TicketListFragment;
import standin.ServerCase;
import start.StartApp;

/**
 * Home's ticket tab as the seed's technician sees it (TicketsFragment's assigned tabs,
 * TicketListFragment pages) against the stand-in server: accept (a manager's asks for a tentative
 * date), the technician's view, the solution bank (SolutionBankActivity), the lists after a filter
 * (its service category row lists the company's categories) and the search.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketListsTest extends ServerCase {
    private int statusOf(int ticketId) {
        // Reads the server's current record on every call, so polling it inside waitFor sees the
        // updates made by the app's requests.
        return server.data().findById("tickets", ticketId).get("ticket_status").getAsInt();
    }

    @Test
    public void theNewTabListsTheTechniciansNewTicketAndAcceptsIt() throws Exception {
        Activity home = TicketsApp.home();
        TicketsApp.openTicketTab(home);
        View root = home.getWindow().getDecorView();
        List<String> texts = StartApp.texts(root);
        assertTrue(texts.toString(), texts.contains("#TK-0001"));
        // TK-0001 belongs on the technician's new tab, while TK-0003 is the dispatcher's raised
        // ticket and must not appear here.
        assertFalse(texts.toString(), texts.contains("#TK-0003"));
        // The tab's labels are the server's words (its language labels), not their keys.
        assertTrue(texts.toString(), texts.stream().noneMatch(text -> text.contains("ASSIST_")));

        TicketsApp.shown(root, R.id.tv_label_accept).performClick();
        // Status 2 on ticket 1 shows that the accept reached the server.
        assertTrue(TicketsApp.waitFor(() -> statusOf(1) == 2));
        // The technician's own status is the one the list saves after an accept (3, in progress).
        int engineers = 0;
        for (com.google.gson.JsonElement element : server.data().list("ticket_engineers")) {
            if (element.getAsJsonObject().get("ticket_id").getAsInt() == 1) {
                assertEquals(3, element.getAsJsonObject().get("status").getAsInt());
                engineers++;
            }
        }
        // Exactly one engineer row for ticket 1, so an accept that added a second assignment
        // instead of updating the existing one would fail.
        assertEquals(1, engineers);
    }

    /**
     * Without a connection the accept is queued (the company's mobile_offline) and the ticket stays
     * new; once the network is back, the offline sync service posts it and the server accepts it.
     * A closed installation ticket's attachments tab (TK-0005 rejected, from the history tab), opened
     * first, keeps its never downloaded documents in the database: the sync does not upload them.
     */
    @Test
    public void aTicketAcceptedOfflineIsAcceptedOnTheServerAfterTheSync() throws Exception {
        // Setting status 18 before Home loads is what puts TK-0005 on the history page opened
        // below.
        server.data().findById("tickets", 5).addProperty("ticket_status", 18);
        Activity home = TicketsApp.home();
        TicketsApp.openTicketTab(home);
        // The database outlives a test in this JVM: earlier tests' queued records go.
        TelranexDatabase.getDatabase(home).getDao().clearTicketSync();
        ViewPager pager = (ViewPager) StartApp.view(home, "vp_asset_details");
        // Pager pages are ticket types minus one, so page 3 is the history tab (type 4).
        pager.setCurrentItem(3);
        assertTrue(TicketsApp.waitFor(() -> StartApp.texts(home.getWindow().getDecorView()).contains("#TK-0005")));
        TicketsApp.shown(pager.getChildAt(3), R.id.cv_parent).performClick();
        Activity closed = StartApp.next(home, 3_000);
        // Waiting for the document's name ensures the attachment screen has loaded before the test
        // returns to page 0.
        assertTrue(TicketsApp.waitFor(() -> StartApp.texts(closed.getWindow().getDecorView()).contains("Air handler installation report.pdf")));
        pager.setCurrentItem(0);
        StartApp.settle(500);
        ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // The current network info is kept so it can be restored later; null makes the app see no
        // connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        TicketsApp.shown(home.getWindow().getDecorView(), R.id.tv_label_accept).performClick();
        StartApp.settle(500);
        // Still 1: without a network the accept was only queued locally.
        assertEquals(1, statusOf(1));
        // Home started the location tracking before: the accept's service is the last one started.
        Intent started = null;
        // Drains Robolectric's queue of started services, keeping only the last one.
        for (Intent next; (next = shadowOf(home.getApplication()).getNextStartedService()) != null; ) {
            started = next;
        }
        assertEquals(OfflineSyncService.class.getName(), started.getComponent().getClassName());

        shadowOf(cm).setActiveNetworkInfo(network);
        // Robolectric does not run started services by itself, so the test builds
        // OfflineSyncService with the captured intent and delivers a start command once the
        // network is back.
        Robolectric.buildService(OfflineSyncService.class, started).create().startCommand(0, 1);
        home.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The test only waits for the outcome: ticket 1 at status 2 on the server.
        assertTrue(TicketsApp.waitFor(() -> statusOf(1) == 2));
        // An empty sync table shows the queued record was posted and removed, with nothing left
        // waiting to upload.
        assertTrue(TicketsApp.waitFor(() -> TelranexDatabase.getDatabase(home).getDao().getAllTicketSync().isEmpty()));
    }

    /** A technician who is also a manager (manager_flag), accepting a new ticket, is asked for a tentative date first. */
    @Test
    public void aManagersAcceptAsksForATentativeDate() throws Exception {
        // Set before Home opens, so the user record the app loads already carries the flag.
        server.data().findById("users", 1).addProperty("manager_flag", 1);
        Activity home = TicketsApp.home();
        TicketsApp.openTicketTab(home);
        TicketsApp.shown(home.getWindow().getDecorView(), R.id.tv_label_accept).performClick();
        StartApp.settle(500);
        assertNotNull(((androidx.fragment.app.FragmentActivity) home).getSupportFragmentManager()
                .findFragmentByTag("tentative_date_picker"));
        // The picker is shown and the ticket stays at 1, because this accept waits for the date.
        assertEquals(1, statusOf(1));
    }

    @Test
    public void aTappedRowOpensTheTechniciansViewOfThatTicket() throws Exception {
        Activity home = TicketsApp.home();
        TicketsApp.openTicketTab(home);
        // The first cv_parent shown belongs to TK-0001, the only ticket listed on the new tab.
        TicketsApp.shown(home.getWindow().getDecorView(), R.id.cv_parent).performClick();
        Activity view = StartApp.next(home, 3_000);
        assertNotNull(view);
        assertEquals(TicketTechnicianViewActivity.class, view.getClass());
        StartApp.settle(1_000);
        List<String> texts = StartApp.texts(view.getWindow().getDecorView());
        // The texts are joined because the number can sit inside a longer text, such as with the
        // '#' prefix.
        assertTrue(texts.toString(), String.join(" ", texts).contains("TK-0001"));
    }

    @Test
    public void aRowsSolutionBankLinkListsTheActiveSolutions() throws Exception {
        Activity home = TicketsApp.home();
        TicketsApp.openTicketTab(home);
        TicketsApp.shown(home.getWindow().getDecorView(), R.id.tv_label_solution_bank).performClick();
        Activity bank = StartApp.next(home, 3_000);
        assertNotNull(bank);
        assertEquals(SolutionBankActivity.class, bank.getClass());
        RecyclerView solutions = TicketsApp.lists(bank.getWindow().getDecorView()).get(0);
        // Waits until the adapter holds exactly two entries, the active solutions.
        assertTrue(TicketsApp.waitFor(() -> solutions.getAdapter() != null && solutions.getAdapter().getItemCount() == 2));

        // A tapped entry opens its details with the solution text the server holds.
        TicketsApp.tapRow(solutions, 0);
        Activity details = StartApp.next(bank, 3_000);
        assertNotNull(details);
        assertEquals(SolutionBankDetailsActivity.class, details.getClass());
        // Entry 0 is checked against solution_bank record 1, so that record must be listed first.
        String solution = server.data().findById("solution_bank", 1).get("solution").getAsString();
        assertTrue(StartApp.texts(details.getWindow().getDecorView()).contains(solution));
    }

    /** The ticket numbers a technician's list shows, in order. */
    private static List<String> listed(TicketListFragment list) {
        List<String> numbers = new ArrayList<>();
        // Reads the adapter's data rather than views, so rows that are off screen count too.
        for (com.symera.telranex.feature.ticket.model.SETicketsModel ticket : TicketListFragment.getTicketsAdapter(list).getTicketsList()) {
            numbers.add(ticket.getTicket_id());
        }
        return numbers;
    }

    /** The tabs' lists under home, by tab (1 new, 2 in progress, 3 overdue, 4 history). */
    private static TicketListFragment[] tabs(Activity home) {
        // The array has five slots so that the ticket type indexes it directly; slot 0 stays null.
        // Only added fragments are kept, so a detached page cannot overwrite the live one.
        TicketListFragment[] tabs = new TicketListFragment[5];
        for (Fragment part : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            for (Fragment tab : part.getChildFragmentManager().getFragments()) {
                if (tab instanceof TicketListFragment && tab.isAdded()) {
                    tabs[TicketListFragment.getTicketType((TicketListFragment) tab)] = (TicketListFragment) tab;
                }
            }
        }
        return tabs;
    }

    /** The toolbar of Home's ticket tab (TicketsFragment), with its filter and search. */
    private static Toolbar ticketsToolbar(Activity home) {
        // Returns the toolbar of the first TicketsFragment found; with none, the test fails with
        // an AssertionError.
        for (Fragment part : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (part instanceof app.ticket.fragment.TicketsFragment) {
                return part.requireView().findViewById(R.id.tool_bar);
            }
        }
        throw new AssertionError("no ticket tab");
    }

    @Test
    public void afterAFilterEachTabListsEachTicketOnceAndTheSearchNarrows() throws Exception {
        // A ticket the technician fixed (12) stays in progress; its row takes the status colour.
        server.data().findById("tickets", 2).addProperty("ticket_status", 12);
        Activity home = TicketsApp.home();
        TicketsApp.openTicketTab(home);
        View root = home.getWindow().getDecorView();
        Toolbar toolbar = ticketsToolbar(home);
        toolbar.getMenu().performIdentifierAction(R.id.menu_filter, 0);
        Intent open = shadowOf(home).getNextStartedActivity();
        FilterActivity filter = org.robolectric.Robolectric.buildActivity(FilterActivity.class, open).setup().get();
        filter.findViewById(R.id.btn_apply).performClick();
        // The filter is started for a result: the test builds FilterActivity itself, applies it
        // unchanged and hands its result code and intent back to Home, as the system would.
        shadowOf(home).receiveResult(open, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        StartApp.settle(1_000);
        ViewPager pager = root.findViewById(R.id.vp_asset_details);
        // Visiting pages 1, 2, 0 and back to 1 makes the pager build and reload the new and
        // in-progress pages after the filter; the exact lists below then prove that no ticket is
        // listed twice.
        for (int page : new int[]{1, 2, 0, 1}) {
            pager.setCurrentItem(page);
            StartApp.settle(1_000);
        }
        TicketListFragment[] tabs = tabs(home);
        assertEquals(List.of("TK-0001"), listed(tabs[1]));
        assertEquals(List.of("TK-0002", "TK-0004", "TK-0005"), listed(tabs[2]));
        RecyclerView inProgress = tabs[2].requireView().findViewById(R.id.item_list);
        StartApp.layOut(inProgress);
        // Three attached rows after layout match the three listed tickets, so every adapter entry
        // draws a row.
        assertEquals(3, inProgress.getChildCount());

        toolbar.getMenu().performIdentifierAction(R.id.menu_search, 0);
        Activity search = StartApp.next(home, 3_000);
        assertEquals(SearchActivity.class, search.getClass());
        TicketListFragment found = (TicketListFragment) ((SearchActivity) search).getCurrentFragment();
        StartApp.type(search, "ed_search", "zzz-none");
        // A term matching nothing must empty the list; the 2 000 ms settle gives the search time
        // to run.
        StartApp.settle(2_000);
        assertEquals(List.of(), listed(found));
        StartApp.type(search, "ed_search", "chiller");
        // The wait's result is not asserted here; the assertEquals on the next line is what fails
        // if chiller does not narrow the list to TK-0001.
        TicketsApp.waitFor(() -> listed(found).equals(List.of("TK-0001")));
        assertEquals(List.of("TK-0001"), listed(found));
    }

    @Test
    public void aFilterOnLocationAndSeverityNarrowsTheInProgressTickets() throws Exception {
        Activity home = TicketsApp.home();
        TicketsApp.openTicketTab(home);
        // Picks a location and a severity by their labels through the filter screen, as a user
        // would.
        StartApp.filter(home, ticketsToolbar(home).getMenu(), "ASSIST_LOCATION", "Harbor Depot", "ASSIST_SEVERITY", "High");
        ((ViewPager) StartApp.view(home, "vp_asset_details")).setCurrentItem(1);
        // The in-progress page may not exist yet after switching, so the wait calls tabs() again
        // on each poll.
        StartApp.waitFor(() -> tabs(home)[2] != null && !listed(tabs(home)[2]).isEmpty());
        // Of the three in-progress tickets, only TK-0002 matches both picks.
        assertEquals(List.of("TK-0002"), listed(tabs(home)[2]));
    }

    @Test
    public void theFilterPicksFromTheCompanysServiceCategories() throws Exception {
        Activity home = TicketsApp.home();
        TicketsApp.openTicketTab(home);
        ticketsToolbar(home).getMenu().performIdentifierAction(R.id.menu_filter, 0);
        FilterActivity filter = org.robolectric.Robolectric.buildActivity(FilterActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView rows = filter.findViewById(R.id.filter_layout_inc_fragment_recyclerview).findViewById(R.id.item_list);
        StartApp.layOut(rows, 4_000);
        // The category row is found by its localized label after layOut has had up to 4 000 ms to
        // draw the list.
        View row = StartApp.find(rows, app.assist3.AssistUtils.Companion.getLocalizedString(filter, "ASSIST_SERVICE_CATEGORY")::equals);
        assertNotNull(StartApp.texts(rows).toString(), row);
        StartApp.clickable(row).performClick();
        StartApp.settle(300);
        List<Fragment> shown = filter.getSupportFragmentManager().getFragments();
        // The sheet that the click opens is the last fragment added to the filter's manager.
        View sheet = shown.get(shown.size() - 1).requireView();
        assertTrue(TicketsApp.waitFor(() -> StartApp.texts(sheet).containsAll(List.of("Electrical", "Plumbing"))));
    }

    @Test
    public void theDispatchersSearchListsEachMatchingTicketOnce() throws Exception {
        // Logs in with the dispatcher's credentials instead of the default technician.
        Activity home = TicketsApp.home("admin@example.com", "admin123");
        ((com.google.android.material.bottomnavigation.BottomNavigationView) StartApp.view(home, "bottom_navigation"))
                .setSelectedItemId(R.id.menu_ticket);
        StartApp.settle(1_000);
        ticketsToolbar(home).getMenu().performIdentifierAction(R.id.menu_search, 0);
        Activity search = StartApp.next(home, 3_000);
        assertEquals(4, search.getIntent().getIntExtra("search_type", 0));
        RecyclerView list = ((SearchActivity) search).getCurrentFragment().requireView().findViewById(R.id.item_list);
        List<String> numbers = new ArrayList<>();
        StartApp.type(search, "ed_search", "lobby");
        StartApp.settle(2_000);
        // The dispatcher's search lists TicketsModel entries through TicketListAdapter, not the
        // technician's SETicketsModel, so its rows are read through that adapter's own getter.
        for (com.symera.telranex.feature.ticket.model.TicketsModel ticket : ((ticket.adapter.TicketListAdapter) list.getAdapter()).getTickets()) {
            numbers.add(ticket.getTicket_id());
        }
        assertEquals(List.of("TK-0003"), numbers);
        StartApp.type(search, "ed_search", "zzz-none");
        StartApp.settle(2_000);
        // After a term that matches nothing, the adapter holds no rows at all.
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
