package people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.test.core.app.ApplicationProvider;

import app.assist.text.SessionPrefs;
import app.network.json.JsonRequestViewModel;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * ProfileActivity's requests through the view model it uses (JsonRequestViewModel): the profile
 * it loads, an edit kept by the server (a new number is unverified), a sign-in name another user
 * holds refused, and sign out ending the session.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileRequestsTest {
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

    private static JSONObject edit(String loginName, String contactNo) throws Exception {
        return new JSONObject().put("userloginname", loginName).put("contact_no", contactNo)
                .put("user_firstname", "Tara").put("user_lastname", "Nolan").put("address", "7 Quay Street");
    }

    @Test
    public void profileIsEditedThenSignOutEndsTheSession() throws Exception {
        JsonRequestViewModel viewModel = new JsonRequestViewModel();
        JSONObject profile = await(viewModel.postJsonNoDelay(context, new JSONObject()))
                .getJSONObject("response").getJSONObject("profileDetails");
        assertEquals("tara", profile.getString("userloginname"));
        assertEquals("5550101", profile.getString("contact_no"));

        JSONObject taken = await(viewModel.postJsonWithDelay(context, edit("arun", "5550101")));
        assertFalse(taken.getBoolean("status"));

        JSONObject updated = await(viewModel.postJsonWithDelay(context, edit("tara", "5550199")));
        assertTrue(updated.getBoolean("status"));
        assertEquals(0, updated.getJSONObject("response").getInt("contact_no_verify"));
        JSONObject reloaded = await(new JsonRequestViewModel().postJsonNoDelay(context, new JSONObject()))
                .getJSONObject("response").getJSONObject("profileDetails");
        assertEquals("7 Quay Street", reloaded.getString("address"));
        assertEquals("5550199", reloaded.getString("contact_no"));

        JSONObject loggedOut = await(viewModel.postJsonDelayed(context, new JSONObject().put("id", 1)));
        assertTrue(loggedOut.getBoolean("status"));
        assertNull(server.server.data().userForToken(new SessionPrefs(context).getAuthToken()));
    }
}
