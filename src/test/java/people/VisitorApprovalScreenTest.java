package people;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.symera.telranex.feature.visitor_management.activity.VMApproveDetailsActivity;
import com.symera.telranex.feature.visitor_management.model.VMModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.widget.TextView;

import com.symera.maplesupport.R;

/**
 * VMApproveDetailsActivity opened as the approval list opens it (the row as "vm_model"): the
 * request's details come from the server and fill the visitor card.
 */
@RunWith(RobolectricTestRunner.class)
public class VisitorApprovalScreenTest {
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
    public void pendingRequestDetailsAreShown() throws Exception {
        VMModel row = new VMModel();
        row.setRequest_id("VR-0001");
        Intent intent = new Intent(context, VMApproveDetailsActivity.class).putExtra("vm_model", row);
        VMApproveDetailsActivity activity = Robolectric.buildActivity(VMApproveDetailsActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.txt_visitor_name);
        TextView requestId = activity.findViewById(R.id.txt_visitor_id);
        PeopleTestServer.waitFor(() -> name.getText().toString().contains("Asha"));
        assertTrue(name.getText().toString().contains("Asha"));
        assertTrue(requestId.getText().toString().contains("VR-0001"));
    }
}
