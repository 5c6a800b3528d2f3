package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the stand-in server on a free loopback port, points the app's server setting at it and
 * signs in through the app's own ApiClient and ApiEndpoints.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginThroughApiClientTest {
    private StandInServer server;
    private Context context;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.fromSeedFile().start(0);
        context = ApplicationProvider.getApplicationContext();
        new SessionPrefs(context).setServerUrl(server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Posts through ApiClient and runs the main looper until the listener hears back.
     */
    private JSONObject post(String url, JSONObject body) throws Exception {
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
        }, 7, "");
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

    private JSONObject login(String email, String password) throws Exception {
        return post(ApiEndpoints.getInstance(false, context).getLoginUrl(),
                new JSONObject().put("emailid", email).put("password", password));
    }

    @Test
    public void rightPasswordOpensASessionTheServerAccepts() throws Exception {
        assertTrue(ApiEndpoints.getInstance(false, context).getLoginUrl().startsWith("http://127.0.0.1:"));

        JSONObject reply = login("tech@example.com", "tech123");
        assertTrue(reply.getBoolean("status"));
        JSONObject user = reply.getJSONObject("response");
        assertEquals(1, user.getInt("id"));
        assertFalse(user.has("password"));

        SessionPrefs prefs = new SessionPrefs(context);
        prefs.saveTokens(user.getString("access_token"), user.getInt("access_token_validity"),
                user.getString("token_type"), user.getString("session_token"), user.getInt("refresh_token_validity"));
        assertTrue(prefs.isLoggedIn());

        // The session's token rides along: the technician dashboard counts the user's own items.
        JSONObject counts = post(ApiEndpoints.getInstance(false, context).getTechnicianDashboardUrl(), new JSONObject())
                .getJSONObject("response");
        assertEquals(1, counts.getJSONObject("ticket").getInt("new"));
        assertEquals(1, counts.getJSONObject("ticket").getInt("inprogress"));
    }

    @Test
    public void wrongPasswordGetsTheServersMessage() throws Exception {
        JSONObject reply = login("tech@example.com", "not-the-password");
        assertFalse(reply.getBoolean("status"));
        assertEquals("Invalid email or password", reply.getString("message"));
        assertFalse(reply.has("response"));
    }

    @Test
    public void withoutASessionTheServerRefuses() throws Exception {
        final Object[] result = new Object[1];
        ApiClient.Companion.postJsonRequest(context, ApiEndpoints.getInstance(false, context).getDashboardUrl(),
                new JSONObject(), false, new UploadListener() {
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
        assertTrue(result[0] instanceof retrofit2.HttpException);
        assertEquals(401, ((retrofit2.HttpException) result[0]).code());
    }

    @Test
    public void uploadFileRequestSendsTheFileAsAMultipartPartWithProgress() throws Exception {
        // A route of this test only: it keeps the upload and answers its path.
        server.route("/test_upload", request -> {
            StandInServer.UploadedFile file = request.file("file");
            com.google.gson.JsonObject response = new com.google.gson.JsonObject();
            response.addProperty("filepath", server.data().saveFile(file.filename, file.bytes));
            return StandInServer.ok("Uploaded", response);
        });
        java.io.File file = java.io.File.createTempFile("photo", ".jpg");
        byte[] bytes = new byte[5000];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) i;
        }
        java.nio.file.Files.write(file.toPath(), bytes);

        final Object[] result = new Object[1];
        final java.util.List<Integer> progress = new java.util.ArrayList<>();
        ApiClient.Companion.uploadFileRequest(context, server.baseUrl() + "test_upload", file.getPath(), false, new UploadListener() {
            @Override
            public void onProgress(int percent) {
                progress.add(percent);
            }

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
        assertTrue(String.valueOf(result[0]), result[0] instanceof JSONObject);
        String path = ((JSONObject) result[0]).getJSONObject("response").getString("filepath");
        assertTrue(progress.contains(0));
        assertTrue(progress.contains(40));

        okhttp3.Response stored = ApiClient.getOkHttpClient(context)
                .newCall(new okhttp3.Request.Builder().url(server.baseUrl() + path).build()).execute();
        org.junit.Assert.assertArrayEquals(bytes, stored.body().bytes());
    }
}
