package tickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.symera.maplesupport.R;
import com.symera.telranex.feature.ticket.activity.SolutionBankActivity;
import com.symera.telranex.feature.ticket.activity.SolutionBankDetailsActivity;
import com.symera.telranex.feature.ticket.activity.attend.TicketTechnicianViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.ServerCase;
import start.StartApp;

/**
 * Home's ticket tab as the seed's technician sees it (TicketsFragment's assigned tabs,
 * TicketListFragment pages) against the stand-in server: accept (a manager's asks for a tentative date), the technician's view, the
 * solution bank (SolutionBankActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class TicketListsTest extends ServerCase {
    private int statusOf(int ticketId) {
        return server.data().findById("tickets", ticketId).get("ticket_status").getAsInt();
    }

    @Test
    public void theNewTabListsTheTechniciansNewTicketAndAcceptsIt() throws Exception {
        Activity home = TicketsApp.home();
        TicketsApp.openTicketTab(home);
        View root = home.getWindow().getDecorView();
        List<String> texts = StartApp.texts(root);
        assertTrue(texts.toString(), texts.contains("#TK-0001"));
        assertFalse(texts.toString(), texts.contains("#TK-0003"));

        TicketsApp.shown(root, R.id.tv_label_accept).performClick();
        assertTrue(TicketsApp.waitFor(() -> statusOf(1) == 2));
        // The technician's own status is the one the list saves after an accept (3, in progress).
        int engineers = 0;
        for (com.google.gson.JsonElement element : server.data().list("ticket_engineers")) {
            if (element.getAsJsonObject().get("ticket_id").getAsInt() == 1) {
                assertEquals(3, element.getAsJsonObject().get("status").getAsInt());
                engineers++;
            }
        }
        assertEquals(1, engineers);
    }

    /** A technician who is also a manager (manager_flag), accepting a new ticket, is asked for a tentative date first. */
    @Test
    public void aManagersAcceptAsksForATentativeDate() throws Exception {
        server.data().findById("users", 1).addProperty("manager_flag", 1);
        Activity home = TicketsApp.home();
        TicketsApp.openTicketTab(home);
        TicketsApp.shown(home.getWindow().getDecorView(), R.id.tv_label_accept).performClick();
        StartApp.settle(500);
        assertNotNull(((androidx.fragment.app.FragmentActivity) home).getSupportFragmentManager()
                .findFragmentByTag("tentative_date_picker"));
        assertEquals(1, statusOf(1));
    }

    @Test
    public void aTappedRowOpensTheTechniciansViewOfThatTicket() throws Exception {
        Activity home = TicketsApp.home();
        TicketsApp.openTicketTab(home);
        TicketsApp.shown(home.getWindow().getDecorView(), R.id.cv_parent).performClick();
        Activity view = StartApp.next(home, 3_000);
        assertNotNull(view);
        assertEquals(TicketTechnicianViewActivity.class, view.getClass());
        StartApp.settle(1_000);
        List<String> texts = StartApp.texts(view.getWindow().getDecorView());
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
        assertTrue(TicketsApp.waitFor(() -> solutions.getAdapter() != null && solutions.getAdapter().getItemCount() == 2));

        // A tapped entry opens its details with the solution text the server holds.
        TicketsApp.tapRow(solutions, 0);
        Activity details = StartApp.next(bank, 3_000);
        assertNotNull(details);
        assertEquals(SolutionBankDetailsActivity.class, details.getClass());
        String solution = server.data().findById("solution_bank", 1).get("solution").getAsString();
        assertTrue(StartApp.texts(details.getWindow().getDecorView()).contains(solution));
    }
}
