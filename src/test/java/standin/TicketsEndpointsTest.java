package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import app.assist.text.ApiEndpoints;
import app.assist.text.SessionPrefs;
import app.assist3.TicketHelper;
import app.network2.ApiClient;
import app.network2.UploadListener;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The ticket endpoints through the app's ApiClient and the URLs the ticket screens take
 * (ApiEndpoints, TicketHelper.getSettingsValue for the technician's tabs), signed in as the seed's
 * technician: a created ticket is listed, accepting moves it between tabs and onto its timeline,
 * a comment is kept.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketsEndpointsTest extends SignedInServerCase {

    /** The ids on one tab of a list, as TicketListFragment / TicketsListFragment request it. */
    private String ids(String url, int tab) throws Exception {
        JSONArray list = post(url, new JSONObject().put("count", 10).put("page", 1).put("ticket_type", tab))
                .getJSONObject("response").getJSONArray("list");
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < list.length(); i++) {
            ids.append(ids.length() == 0 ? "" : ",").append(list.getJSONObject(i).getInt("id"));
        }
        return ids.toString();
    }

    @Test
    public void createdTicketIsListedOnTheRaisedNewTab() throws Exception {
        JSONObject reply = post(endpoints().getWorkOrdersUrl(), new JSONObject()
                .put("task_title", "Boiler leaking").put("comments", "Water under the boiler")
                .put("assigntome", 0).put("priority", 2));
        JSONObject response = reply.getJSONObject("response");
        assertEquals("TK-0005", response.getString("ticketid"));
        response.getString("message");

        JSONArray list = post(endpoints().getTicketsByTagUrl(), new JSONObject().put("count", 10).put("page", 1)
                .put("ticket_type", 1).put("filterdata", new JSONObject().put("searchdata", "boiler")))
                .getJSONObject("response").getJSONArray("list");
        assertEquals(1, list.length());
        assertEquals("TK-0005", list.getJSONObject(0).getString("ticket_id"));
        assertEquals("Boiler leaking", list.getJSONObject(0).getString("defect"));
    }

    @Test
    public void acceptingMovesTheTicketToInProgressAndOntoItsTimeline() throws Exception {
        String tabsUrl = TicketHelper.Companion.getSettingsValue(context);
        assertEquals("1", ids(tabsUrl, 1));
        assertEquals("2,4", ids(tabsUrl, 2));

        JSONObject reply = post(endpoints().getAcceptTicketUrl(), new JSONObject().put("id", 1));
        assertTrue(reply.getBoolean("status"));
        assertEquals("", ids(tabsUrl, 1));
        assertEquals("1,2,4", ids(tabsUrl, 2));

        JSONArray steps = post(endpoints().getTicketStatusUrl(), new JSONObject().put("id", 1))
                .getJSONObject("response").getJSONArray("list");
        assertEquals(2, steps.getJSONObject(steps.length() - 1).getInt("service_engineer_ticket_status"));
        assertFalse(post(endpoints().getAcceptTicketUrl(), new JSONObject().put("id", 1)).getBoolean("status"));

        JSONArray workLog = post(endpoints().getHistoryUrl(), new JSONObject().put("id", 1))
                .getJSONObject("response").getJSONArray("history");
        assertEquals(1, workLog.length());
        assertEquals(2, workLog.getJSONObject(0).getInt("ticket_status"));
        workLog.getJSONObject(0).getString("logdate");
    }

    @Test
    public void rejectingNeedsAReason() throws Exception {
        JSONObject reply = post(endpoints().getRejectTicketUrl(), new JSONObject().put("id", 1).put("reason_to_reject", " "));
        assertFalse(reply.getBoolean("status"));
        assertEquals("Enter the reason", reply.getString("message"));
        reply = post(endpoints().getRejectTicketUrl(), new JSONObject().put("id", 1).put("reason_to_reject", "Not my site"));
        assertEquals(18, reply.getJSONObject("response").getInt("assign_status"));
        assertEquals("", ids(TicketHelper.Companion.getSettingsValue(context), 1));
    }

    @Test
    public void solutionBankIsPagedForATicket() throws Exception {
        JSONArray page = post(endpoints().getSolutionBankUrl(), new JSONObject().put("id", 1).put("page", 2).put("count", 1))
                .getJSONObject("response").getJSONArray("list");
        assertEquals(1, page.length());
        assertEquals(2, page.getJSONObject(0).getInt("sno"));
        page.getJSONObject(0).getString("solution");
    }

    @Test
    public void commentIsKeptWithItsAuthor() throws Exception {
        JSONObject reply = post(endpoints().getAddCommentUrl(),
                new JSONObject().put("id", 2).put("comments", "Door sensor replaced").put("ticket_status", 2));
        JSONObject comment = reply.getJSONObject("response");
        assertEquals("Door sensor replaced", comment.getString("comments"));
        assertEquals(2, TicketsHandlers.commentsOf(server.data(), 2).size());
        assertFalse(post(endpoints().getAttendCommentUrl(),
                new JSONObject().put("id", 2).put("comments", "").put("ticket_status", 2)).getBoolean("status"));
    }
}
