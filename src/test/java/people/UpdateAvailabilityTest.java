/*
 * Builds the UpdateAvailability screen straight through Robolectric, fills its start and end date
 * fields and presses Update, while a PeopleTestServer made fresh for each test records what the
 * screen saves. One test leaves the reason empty and expects the localized reason prompt as a
 * toast, with the server's unavailability list still empty. The other types a reason too and waits
 * for the stored record. setUp must create the server before a test builds its activity, and
 * tearDown stops it after every test.
 */
package people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import app.assist3.AssistUtils;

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
 * The technician's availability (Settings -> UpdateAvailability; the leave kept by the server is
 * in ProfileScreenTest): a missing reason is refused on the screen with the code's own message.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateAvailabilityTest {
    /**
     * Reached through its inner server field, whose data() holds the stored lists these tests
     * read.
     */
    private PeopleTestServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = ApplicationProvider.getApplicationContext();
        // A new server per test, so a record saved by one test is never seen by the next.
        server = new PeopleTestServer(context);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void missingReasonIsRefusedOnTheScreen() throws Exception {
        // setup() drives the activity through create, start and resume, so its views exist and can
        // be filled.
        UpdateAvailability activity = Robolectric.buildActivity(UpdateAvailability.class).setup().get();
        ((TextView) activity.findViewById(R.id.start_date)).setText("2026-12-24");
        ((TextView) activity.findViewById(R.id.end_date)).setText("2026-12-26");
        activity.findViewById(R.id.btn_update).performClick();

        // The refusal's message is compared with the localized string for the same key, not with
        // fixed text.
        assertEquals(AssistUtils.Companion.getLocalizedString(context, "ASSIST_PLEASE_ENTER_THE_REASON"),
                ShadowToast.getTextOfLatestToast());
        // An empty list shows the refusal happened before anything was sent to the server.
        assertTrue(server.server.data().list("unavailability").isEmpty());
    }

    @Test
    public void leaveSendsItsEndDate() throws Exception {
        UpdateAvailability activity = Robolectric.buildActivity(UpdateAvailability.class).setup().get();
        ((TextView) activity.findViewById(R.id.start_date)).setText("2026-12-24");
        ((TextView) activity.findViewById(R.id.end_date)).setText("2026-12-26");
        ((TextView) activity.findViewById(R.id.edt_reason)).setText("Family function");
        activity.findViewById(R.id.btn_update).performClick();

        // Polls until exactly one record is stored, instead of reading the list right after the
        // click.
        PeopleTestServer.waitFor(() -> server.server.data().list("unavailability").size() == 1);
        JsonObject leave = server.server.data().list("unavailability").get(0).getAsJsonObject();
        // The text typed into end_date must come back unchanged as unavailability_date_to.
        assertEquals("2026-12-26", leave.get("unavailability_date_to").getAsString());
    }
}
