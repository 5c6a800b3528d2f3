package people;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.test.core.app.ApplicationProvider;

import app.visitor.data.VisitorViewModel;

import com.google.gson.JsonObject;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A new visitor request the way VMAppointmentReqActivity's pager sends it through VisitorViewModel:
 * the host list, the visitor (which creates the request), the meeting, the tools and the final
 * submit; the server then holds it pending for the host, and a final submit without a request is
 * refused with the server's message.
 */
@RunWith(RobolectricTestRunner.class)
public class VisitorRequestTest {
    private PeopleTestServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = ApplicationProvider.getApplicationContext();
        server = new PeopleTestServer(context);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static JSONObject await(LiveData<JSONObject> reply) throws Exception {
        PeopleTestServer.waitFor(() -> reply.getValue() != null);
        return reply.getValue();
    }

    @Test
    public void filledInRequestIsPendingForItsHost() throws Exception {
        VisitorViewModel viewModel = new VisitorViewModel();
        JSONArray hosts = await(viewModel.fetchSummary(context,
                new JSONObject().put("fk_master_id", "17").put("search_val", ""))).getJSONObject("response").getJSONArray("users");
        JSONObject host = hosts.getJSONObject(0);

        JSONObject created = await(viewModel.fetchDetail(context, new JSONObject().put("request_id", "")
                .put("first_name", "Dana").put("last_name", "Park").put("email_id", "dana@visitor.example")
                .put("mobile_no", "9000000003").put("company", "Park Pumps")));
        String requestId = created.getJSONObject("response").getString("request_id");

        await(viewModel.fetchStatus(context, new JSONObject().put("request_id", requestId)
                .put("fk_host_id", host.getInt("id")).put("fk_designation", host.getString("role_name"))
                .put("fk_purpose", 1).put("meeting_date", "2026-12-22").put("time_from", "09:00").put("time_to", "10:00")));
        await(viewModel.fetchReport(context, new JSONObject().put("request_id", requestId)
                .put("toolscarried", new JSONArray().put(new JSONObject().put("tool_name", "Drill").put("tool_desc", "Cordless")))));
        JSONObject submitted = await(viewModel.fetchPlan(context, new JSONObject().put("request_id", requestId)
                .put("fk_action_by", 59).put("fk_action_id", 31).put("comment", "").put("fk_event", 4)));
        assertEquals("Visitor request submitted", submitted.getString("message"));

        JSONObject visit = await(viewModel.fetchFirstRecord(context, new JSONObject().put("request_id", requestId)));
        assertEquals(47, visit.getInt("status"));
        assertEquals(host.getInt("id"), visit.getInt("fk_host_id"));
        assertEquals("Drill", visit.getJSONArray("toolscarried").getJSONObject(0).getString("tool_name"));
        JsonObject kept = server.server.data().list("visitor_requests").get(2).getAsJsonObject();
        assertEquals("Dana", kept.get("first_name").getAsString());
    }

    @Test
    public void submitWithoutARequestIsRefused() throws Exception {
        JSONObject reply = await(new VisitorViewModel().fetchPlan(context, new JSONObject().put("request_id", "VR-9999")
                .put("fk_action_by", 59).put("fk_action_id", 31).put("comment", "").put("fk_event", 4)));
        assertEquals(false, reply.getBoolean("status"));
        assertEquals("Visitor request not found", reply.getString("message"));
    }
}
