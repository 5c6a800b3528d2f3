package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;


import app.assist.text.ApiEndpoints;
import app.assist.text.SessionPrefs;
import app.network2.ApiClient;
import app.network2.UploadListener;


import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The offline sync's ticket records through the app's own call, signed in as the seed's
 * technician, are kept. (A ticket's and a checklist item's files, documents and the tracking fixes
 * are tested through their screens in src/test/java/media.)
 */
@RunWith(RobolectricTestRunner.class)
public class MediaEndpointsTest {
    private StandInServer server;
    private Context context;

    @Before
    public void signIn() throws Exception {
        server = StandInServer.fromSeedFile().start(0);
        context = ApplicationProvider.getApplicationContext();
        new SessionPrefs(context).setServerUrl(server.baseUrl());
        JSONObject user = post(endpoints().getLoginUrl(),
                new JSONObject().put("emailid", "tech@example.com").put("password", "tech123")).getJSONObject("response");
        new SessionPrefs(context).saveTokens(user.getString("access_token"), user.getInt("access_token_validity"),
                user.getString("token_type"), user.getString("session_token"), user.getInt("refresh_token_validity"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private ApiEndpoints endpoints() {
        return ApiEndpoints.getInstance(false, context);
    }

    private static Object await(Object[] result) throws Exception {
        long deadline = System.currentTimeMillis() + 10_000;
        while (result[0] == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("no reply from the stand-in server", result[0]);
        if (result[0] instanceof Throwable) {
            throw new AssertionError("request failed", (Throwable) result[0]);
        }
        return result[0];
    }

    private static UploadListener into(Object[] result) {
        return new UploadListener() {
            @Override
            public void onResponse(int requestCode, JSONObject json) {
                result[0] = json;
            }

            @Override
            public void onError(int requestCode, Throwable error) {
                result[0] = error;
            }
        };
    }

    private JSONObject post(String url, JSONObject body) throws Exception {
        Object[] result = new Object[1];
        ApiClient.Companion.postJsonRequest(context, url, body, false, into(result));
        return (JSONObject) await(result);
    }

    @Test
    public void offlineTicketRecordsAreKeptBySync() throws Exception {
        JSONObject reply = post(endpoints().getOfflineSyncUrl(), new JSONObject().put("syn_to", 1).put("user_id", 1)
                .put("data", new JSONArray().put(new JSONObject().put("ticket_id", 2).put("ticket_engineer_id", 1)
                        .put("ticket_type", 1).put("json_type", 3).put("json_data", "{}"))));
        assertTrue(reply.getBoolean("status"));
        assertEquals(1, server.data().list("offline_sync").size());
        assertEquals(2, server.data().list("offline_sync").get(0).getAsJsonObject().get("ticket_id").getAsInt());
    }
}
