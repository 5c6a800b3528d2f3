package people;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.test.core.app.ApplicationProvider;

import app.network.json.JsonRequestViewModel;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * SettingsActivity's requests through the view model it uses (JsonRequestViewModel): the settings
 * it loads, the email switch turned on, and a change to a right-to-left language with its labels;
 * reloaded, the settings show both changes.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsRequestsTest {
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
    public void emailSwitchAndLanguageAreKept() throws Exception {
        JsonRequestViewModel viewModel = new JsonRequestViewModel();
        JSONObject settings = await(viewModel.postJsonResponse(context, new JSONObject()));
        assertEquals(0, settings.getJSONObject("user_status").getInt("email_preference"));
        assertEquals("English", settings.getJSONObject("user_status").getString("language_preference"));
        assertEquals(2, settings.getJSONArray("languages").length());

        JSONObject toggled = await(viewModel.postJsonResponseAlt(context,
                new JSONObject().put("notify_type", 1).put("notification_status", "1")));
        assertEquals("Notification settings updated", toggled.getString("message"));

        JSONObject changed = await(viewModel.postJsonResponseDelayed(context, new JSONObject().put("language_preference", "Arabic")));
        assertEquals("Language changed to Arabic", changed.getString("message"));
        assertEquals("\u0627\u0644\u0645\u0632\u064a\u062f", changed.getJSONObject("multi_language").getString("ASSIST_MORE"));

        JSONObject reloaded = await(new JsonRequestViewModel().postJsonResponse(context, new JSONObject()));
        assertEquals(1, reloaded.getJSONObject("user_status").getInt("email_preference"));
        assertEquals("Arabic", reloaded.getJSONObject("user_status").getString("language_preference"));
        assertEquals(1, reloaded.getJSONObject("user_status").getInt("is_rtl"));
    }
}
