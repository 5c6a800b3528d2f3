package assets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import app.assist.text.ApiEndpoints;
import app.assist.text.SessionPrefs;
import app.network2.ApiClient;
import app.network2.UploadListener;
import com.symera.telranex.feature.monitoring.activity.MonitoringDetailActivity;
import com.symera.telranex.feature.monitoring.model.MonitoringModel;
import feature.monitoring.viewmodel.MonitoringViewModel;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * A monitoring point's reading history, opened as the monitoring list opens it (the point as the
 * "list" extra), against the stand-in server: it lists the point's readings, and a reading saved
 * through the view model's meter-reading request heads the history afterwards.
 */
@RunWith(RobolectricTestRunner.class)
public class MonitoringDetailScreenTest {
    private StandInServer server;
    private Context context;

    @Before
    public void signIn() throws Exception {
        server = StandInServer.fromSeedFile().start(0);
        context = ApplicationProvider.getApplicationContext();
        new SessionPrefs(context).setServerUrl(server.baseUrl());
        final JSONObject[] reply = new JSONObject[1];
        ApiClient.Companion.postJsonRequest(context, ApiEndpoints.getInstance(false, context).getLoginUrl(),
                new JSONObject().put("emailid", "tech@example.com").put("password", "tech123"), false, new UploadListener() {
                    @Override
                    public void onResponse(int requestCode, JSONObject json) {
                        reply[0] = json;
                    }

                    @Override
                    public void onError(int requestCode, Throwable error) {
                    }
                });
        waitFor(() -> reply[0] != null);
        JSONObject user = reply[0].getJSONObject("response");
        new SessionPrefs(context).saveTokens(user.getString("access_token"), user.getInt("access_token_validity"),
                user.getString("token_type"), user.getString("session_token"), user.getInt("refresh_token_validity"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private MonitoringDetailActivity open() {
        // The seed's first point: running hours of the chiller, monitoring point 11.
        MonitoringModel point = new MonitoringModel(1, "CH-200", "", "Chiller", "CH2-0001", 1250.0,
                "2026-12-10 08:30:00", 101, "Running hours", 1, 1, 11, 1, "", 1210.0);
        Intent intent = new Intent(context, MonitoringDetailActivity.class).putExtra("list", point);
        return Robolectric.buildActivity(MonitoringDetailActivity.class, intent).setup().get();
    }

    @Test
    public void theHistoryListsThePointsReadingsAndASavedReadingJoinsIt() throws Exception {
        MonitoringDetailActivity activity = open();
        waitFor(() -> activity.getMonitoringReadingAdapter().getItemCount() == 2);
        assertEquals(2, activity.getMonitoringReadingAdapter().getItemCount());

        final JSONObject[] saved = new JSONObject[1];
        new MonitoringViewModel().loadJsonResponse(activity, new JSONObject().put("id", 1).put("meter_value", "1275")
                .put("measuring_type", 1)).observeForever(reply -> saved[0] = reply);
        waitFor(() -> saved[0] != null);
        assertEquals("Meter reading saved", saved[0].getJSONObject("response").getString("message"));

        MonitoringDetailActivity reopened = open();
        waitFor(() -> reopened.getMonitoringReadingAdapter().getItemCount() == 3);
        assertEquals(3, reopened.getMonitoringReadingAdapter().getItemCount());
    }
}
