package people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.test.core.app.ApplicationProvider;

import app.visitor.data.VisitorViewModel;

import com.symera.maplesupport.R;
import com.symera.telranex.feature.visitor_management.activity.VMQRScanDetailsActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * VMQRScanDetailsActivity opened as SecurityScanActivity opens it (the scanned request's record as
 * "json_data"): the visitor card shows the request, and the check-in tap checks the host-approved
 * visitor in on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class VisitorScanScreenTest {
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
    public void scannedVisitorIsCheckedInFromTheScreen() throws Exception {
        LiveData<JSONObject> record = new VisitorViewModel().fetchFirstRecord(context, new JSONObject().put("request_id", "VR-0002"));
        PeopleTestServer.waitFor(() -> record.getValue() != null);

        Intent intent = new Intent(context, VMQRScanDetailsActivity.class).putExtra("json_data", record.getValue().toString());
        ActivityController<VMQRScanDetailsActivity> controller = Robolectric.buildActivity(VMQRScanDetailsActivity.class, intent).setup();
        VMQRScanDetailsActivity activity = controller.get();
        assertTrue(activity.getBinding().visitorInfo.usernameText.getText().toString().contains("Ben"));
        assertTrue(activity.getBinding().visitorInfo.detailsText.getText().toString().contains("VR-0002"));

        View checkIn = activity.findViewById(R.id.btn_check_in);
        assertEquals(View.VISIBLE, checkIn.getVisibility());
        checkIn.performClick();
        PeopleTestServer.waitFor(() -> server.server.data().findById("visitor_requests", 2).get("status").getAsInt() == 55);
        assertEquals(55, server.server.data().findById("visitor_requests", 2).get("status").getAsInt());
    }
}
