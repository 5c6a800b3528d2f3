package people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.assist3.AssistUtils;

import com.google.gson.JsonObject;
import com.symera.maplesupport.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import start.StartApp;
import standin.StandInServer;

/**
 * Visitor management from home's "more" sheet: the approval list and a request confirmed from
 * its details (a comment required first).
 */
@RunWith(RobolectricTestRunner.class)
public class VisitorScreensTest {
    private StandInServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = StartApp.startServer();
        context = ApplicationProvider.getApplicationContext();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private JsonObject visit(int id) {
        return server.data().findById("visitor_requests", id);
    }

    private Activity visitorManagement() throws Exception {
        Activity screen = PeopleApp.more(PeopleApp.home(), "Visitor management");
        assertEquals("VisitorManagement", screen.getClass().getSimpleName());
        StartApp.settle(1_000);
        return screen;
    }

    /** The list under root, laid out on a phone-sized area so its rows are bound. */
    static RecyclerView rows(View root, int idRes) {
        RecyclerView rows = root.findViewById(idRes);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        return rows;
    }

    @Test
    public void pendingRequestIsConfirmedFromTheApprovalList() throws Exception {
        Activity screen = visitorManagement();
        RecyclerView list = rows(screen.findViewById(R.id.frame_container), R.id.item_list);
        List<String> texts = StartApp.texts(list);
        assertTrue(texts.toString(), texts.toString().contains("Asha"));

        PeopleApp.clickText(list, texts.stream().filter(t -> t.contains("Asha")).findFirst().get());
        Activity details = StartApp.next(screen, 5_000);
        assertNotNull(details);
        assertEquals("VMApproveDetailsActivity", details.getClass().getSimpleName());
        StartApp.settle(500);
        assertTrue(StartApp.texts(details.getWindow().getDecorView()).toString().contains("VR-0001"));

        StartApp.click(details, "btn_right");
        assertEquals(AssistUtils.Companion.getLocalizedString(context, "ASSIST_PLEASE_ENTER_YOUR_COMMENTS"), ShadowToast.getTextOfLatestToast());
        assertEquals(47, visit(1).get("status").getAsInt());

        StartApp.type(details, "edt_comments", "Welcome");
        StartApp.click(details, "btn_right");
        PeopleTestServer.waitFor(() -> visit(1).get("status").getAsInt() == 48);
    }
}
