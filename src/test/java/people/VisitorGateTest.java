package people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.test.core.app.ApplicationProvider;

import app.visitor.data.VisitorViewModel;

import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The gate (SecurityScanActivity, VMQRScanDetailsActivity) through VisitorViewModel: the request
 * a scanned QR code names comes back with its tools and proofs, and the approved visitor is checked
 * in: scanned again, the request shows the check-in.
 */
@RunWith(RobolectricTestRunner.class)
public class VisitorGateTest {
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

    @Test
    public void scannedVisitorIsCheckedIn() throws Exception {
        VisitorViewModel viewModel = new VisitorViewModel();
        LiveData<JSONObject> record = viewModel.fetchFirstRecord(context, new JSONObject().put("request_id", "VR-0002"));
        PeopleTestServer.waitFor(() -> record.getValue() != null);
        JSONObject visit = record.getValue();
        assertEquals("Ben", visit.getString("first_name"));
        assertEquals(53, visit.getInt("status"));
        assertEquals(0, visit.getJSONArray("toolscarried").length());
        assertEquals(0, visit.getJSONArray("proof").length());

        LiveData<JSONObject> checkIn = viewModel.fetchSchedule(context,
                new JSONObject().put("request_id", visit.getString("request_id")).put("viewtype", "3"));
        PeopleTestServer.waitFor(() -> checkIn.getValue() != null);
        assertEquals("Visitor checked in", checkIn.getValue().getString("message"));
        JsonObject kept = server.server.data().findById("visitor_requests", 2);
        assertEquals(55, kept.get("status").getAsInt());

        LiveData<JSONObject> again = viewModel.fetchFirstRecord(context, new JSONObject().put("request_id", "VR-0002"));
        PeopleTestServer.waitFor(() -> again.getValue() != null);
        assertEquals(55, again.getValue().getInt("status"));
        assertFalse(again.getValue().getString("check_in").isEmpty());
    }
}
