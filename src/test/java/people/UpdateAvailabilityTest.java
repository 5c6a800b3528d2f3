package people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import app.assist3.AssistUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.symera.maplesupport.R;
import com.symera.telranex.feature.profile.activity.UpdateAvailability;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The technician's availability (Settings -> UpdateAvailability): a leave with its date and reason
 * is kept by the server; a missing reason is refused on the screen with the code's own message.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateAvailabilityTest {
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
    public void leaveIsKeptByTheServer() throws Exception {
        UpdateAvailability activity = Robolectric.buildActivity(UpdateAvailability.class).setup().get();
        ((TextView) activity.findViewById(R.id.start_date)).setText("2026-12-24");
        ((TextView) activity.findViewById(R.id.end_date)).setText("2026-12-26");
        ((TextView) activity.findViewById(R.id.edt_reason)).setText("Family function");
        activity.findViewById(R.id.btn_update).performClick();

        JsonArray kept = server.server.data().list("unavailability");
        PeopleTestServer.waitFor(() -> ((TextView) activity.findViewById(R.id.edt_reason)).getText().length() == 0);
        assertEquals(1, kept.size());
        JsonObject leave = kept.get(0).getAsJsonObject();
        assertEquals(1, leave.get("unavailability_type").getAsInt());
        assertEquals("2026-12-24", leave.get("unavailability_date").getAsString());
        assertEquals("Family function", leave.get("unavailability_reason").getAsString());
        assertEquals(1, leave.get("user_id").getAsInt());
        assertEquals("Availability updated", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void missingReasonIsRefusedOnTheScreen() throws Exception {
        UpdateAvailability activity = Robolectric.buildActivity(UpdateAvailability.class).setup().get();
        ((TextView) activity.findViewById(R.id.start_date)).setText("2026-12-24");
        ((TextView) activity.findViewById(R.id.end_date)).setText("2026-12-26");
        activity.findViewById(R.id.btn_update).performClick();

        assertEquals(AssistUtils.Companion.getLocalizedString(context, "ASSIST_PLEASE_ENTER_THE_REASON"),
                ShadowToast.getTextOfLatestToast());
        assertTrue(server.server.data().list("unavailability").isEmpty());
    }
}
