package standin;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.assist.text.ApiEndpoints;
import app.assist.text.SessionPrefs;
import app.network2.ApiClient;
import app.network2.UploadListener;

import org.json.JSONObject;
import org.junit.Before;

/**
 * The stand-in server on a free loopback port with the app's server setting pointed at it, signed
 * in through the app's own login request as the seed's technician; requests go through ApiClient.
 */
public abstract class SignedInServerCase extends ServerCase {
    @Before
    public void signIn() throws Exception {
        JSONObject user = post(endpoints().getLoginUrl(),
                new JSONObject().put("emailid", "tech@example.com").put("password", "tech123")).getJSONObject("response");
        new SessionPrefs(context).saveTokens(user.getString("access_token"), user.getInt("access_token_validity"),
                user.getString("token_type"), user.getString("session_token"), user.getInt("refresh_token_validity"));
    }

    protected ApiEndpoints endpoints() {
        return ApiEndpoints.getInstance(false, context);
    }

    protected JSONObject post(String url, JSONObject body) throws Exception {
        final Object[] result = new Object[1];
        ApiClient.Companion.postJsonRequest(context, url, body, false, new UploadListener() {
            @Override
            public void onResponse(int requestCode, JSONObject json) {
                result[0] = json;
            }

            @Override
            public void onError(int requestCode, Throwable error) {
                result[0] = error;
            }
        });
        long deadline = System.currentTimeMillis() + 10_000;
        while (result[0] == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("no reply from the stand-in server", result[0]);
        if (result[0] instanceof Throwable) {
            throw new AssertionError("request failed", (Throwable) result[0]);
        }
        return (JSONObject) result[0];
    }
}
