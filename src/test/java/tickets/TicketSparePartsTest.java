package tickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.symera.maplesupport.R;
import com.symera.telranex.feature.ticket.activity.SparePartsAckForTicket;
import com.symera.telranex.feature.ticket.activity.TicketsDispatchServiceEnggActivity;
import com.symera.telranex.feature.ticket.activity.TicketsViewActivity;
import com.symera.telranex.feature.ticket.spare_request.activity.SpareRequestReassignActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;
import start.StartApp;

/**
 * A ticket's spare parts from the program's start against the stand-in server: approved parts
 * dispatched to an engineer from the dispatcher's ticket view (SparePartsAckForTicket's requested
 * tab opens TicketsDispatchServiceEnggActivity); a suspended ticket's spare requests gone through
 * (SpareRequestReassignActivity) before the technician accepts it from the ticket list.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketSparePartsTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StartApp.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The dispatcher's first ticket on the ticket tab's first page (TK-0003), opened. */
    private Activity dispatchersTicket() throws Exception {
        Activity home = TicketsApp.home("admin@example.com", "admin123");
        TicketsApp.openTicketTab(home);
        TicketsApp.shown(home.getWindow().getDecorView(), R.id.cv_parent).performClick();
        Activity view = StartApp.next(home, 3_000);
        assertNotNull(view);
        assertEquals(TicketsViewActivity.class, view.getClass());
        StartApp.settle(1_000);
        return view;
    }

    /** The part of the ticket's spare request with that spareparts_details_id. */
    private JsonObject part(int requestId, int detailId) {
        for (JsonElement element : server.data().findById("ticket_spare_requests", requestId).getAsJsonArray("details")) {
            if (element.getAsJsonObject().get("spareparts_details_id").getAsInt() == detailId) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** A spare request of that ticket with one part ("Compressor oil filter") at that status. */
    private JsonObject spareRequest(int ticketId, int status) {
        JsonObject spare = new JsonObject();
        spare.addProperty("id", server.data().nextId("ticket_spare_requests"));
        spare.addProperty("ticket_id", ticketId);
        spare.addProperty("user_id", 1);
        spare.addProperty("status", status);
        JsonObject filter = new JsonObject();
        filter.addProperty("spareparts_details_id", 1);
        filter.addProperty("spare_parts_name", "Compressor oil filter");
        filter.addProperty("qty", "1");
        filter.addProperty("unit_cost", "42.00");
        filter.addProperty("total_cost", "42.00");
        filter.addProperty("spareparts_request_status", status);
        JsonArray details = new JsonArray();
        details.add(filter);
        spare.add("details", details);
        server.data().list("ticket_spare_requests").add(spare);
        return spare;
    }

    @Test
    public void aSuspendedTicketsSpareRequestsAreGoneThroughBeforeItIsAccepted() throws Exception {
        // The technician's new TK-0001 is suspended (10) with a spare request.
        server.data().findById("tickets", 1).addProperty("assigned_status", 10);
        spareRequest(1, 2);
        Activity home = TicketsApp.home();
        TicketsApp.openTicketTab(home);
        TicketsApp.shown(home.getWindow().getDecorView(), R.id.tv_label_accept).performClick();
        Intent opened = shadowOf(home).peekNextStartedActivity();
        Activity reassign = StartApp.next(home, 3_000);
        assertNotNull(reassign);
        assertEquals(SpareRequestReassignActivity.class, reassign.getClass());
        assertTrue(TicketsApp.waitFor(() -> StartApp.texts(reassign.getWindow().getDecorView()).contains("Compressor oil filter")));
        StartApp.click(reassign, "txt_ok");
        assertTrue(reassign.isFinishing());
        shadowOf(home).receiveResult(opened, shadowOf(reassign).getResultCode(), shadowOf(reassign).getResultIntent());
        assertTrue(TicketsApp.waitFor(() -> server.data().findById("tickets", 1).get("ticket_status").getAsInt() == 2));
    }

    @Test
    public void approvedPartsAreDispatchedToTheEngineer() throws Exception {
        // The technician's spare request on TK-0003, approved (5), its engineer waiting for the
        // dispatch (8); the dispatcher has full access (user type 3), which dispatching needs.
        server.data().findById("users", 2).addProperty("user_type", 3);
        JsonObject engineer = new JsonObject();
        engineer.addProperty("id", server.data().nextId("ticket_engineers"));
        engineer.addProperty("ticket_id", 3);
        engineer.addProperty("user_id", 1);
        engineer.addProperty("status", 8);
        engineer.addProperty("replaced_status", 0);
        server.data().list("ticket_engineers").add(engineer);
        spareRequest(3, 5);

        Activity view = dispatchersTicket();
        StartApp.click(view, "tv_req_spare");
        Activity spares = StartApp.next(view, 3_000);
        assertNotNull(spares);
        assertEquals(SparePartsAckForTicket.class, spares.getClass());
        StartApp.settle(500);
        TicketsApp.shown(spares.getWindow().getDecorView(), R.id.bt_approve).performClick();
        Activity dispatch = StartApp.next(spares, 3_000);
        assertNotNull(dispatch);
        assertEquals(TicketsDispatchServiceEnggActivity.class, dispatch.getClass());
        RecyclerView engineers = TicketsApp.lists(dispatch.getWindow().getDecorView()).get(0);
        assertTrue(TicketsApp.waitFor(() -> engineers.getAdapter() != null && engineers.getAdapter().getItemCount() > 0));
        TicketsApp.tapRow(engineers, 0);
        StartApp.type(dispatch, "edt_comments", "Sent with the morning van");
        StartApp.click(dispatch, "btn_assign");
        assertTrue(TicketsApp.waitFor(dispatch::isFinishing));
        assertEquals(6, part(1, 1).get("spareparts_request_status").getAsInt());
        assertEquals(1, part(1, 1).get("dispatched_to").getAsInt());
        assertEquals("Sent with the morning van", part(1, 1).get("dispatch_comments").getAsString());
        assertEquals(7, engineer.get("status").getAsInt());
    }
}
