package people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.test.core.app.ApplicationProvider;

import app.visitor.data.VisitorViewModel;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The host's answer to a request (VMApproveDetailsActivity through VisitorViewModel): a request
 * rescheduled onto another approved visit of the same host is confirmed only after the clash
 * alert; a visit in progress is then extended.
 */
@RunWith(RobolectricTestRunner.class)
public class VisitorApprovalTest {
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

    private static JSONObject decision(int action, int checkFlag) throws Exception {
        return new JSONObject().put("request_id", "VR-0001").put("fk_action_id", action)
                .put("meeting_date", "2026-12-21").put("time_from", "14:30").put("time_to", "15:30")
                .put("check_flag", checkFlag).put("fk_action_by", 29).put("fk_next_process", 7).put("comment", "");
    }

    @Test
    public void clashIsConfirmedOnlyAfterTheAlert() throws Exception {
        VisitorViewModel viewModel = new VisitorViewModel();
        assertEquals("Visitor request rescheduled", await(viewModel.fetchRecords(context, decision(34, 0))).getString("message"));

        JSONObject alert = await(viewModel.fetchRecords(context, decision(32, 0)));
        assertEquals(1, alert.getJSONObject("response").getInt("alert_flag"));
        assertEquals(51, server.server.data().findById("visitor_requests", 1).get("status").getAsInt());

        JSONObject confirmed = await(viewModel.fetchRecords(context, decision(32, 1)));
        assertFalse(confirmed.getJSONObject("response").has("alert_flag"));
        assertEquals(48, server.server.data().findById("visitor_requests", 1).get("status").getAsInt());

        JSONObject extended = await(viewModel.fetchWithMessage(context,
                new JSONObject().put("request_id", "VR-0002").put("fk_action_id", 35).put("comment", "")));
        assertEquals("Visit extended", extended.getString("message"));
        assertEquals(56, server.server.data().findById("visitor_requests", 2).get("status").getAsInt());
    }
}
