package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.assist.text.ApiEndpoints;
import app.assist.text.SessionPrefs;
import app.network2.ApiClient;
import app.network2.UploadListener;
import com.symera.telranex.feature.ticket.activity.SolutionBankActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

/**
 * The solution bank opened as the technician's ticket list opens it (extra "json_object" with the
 * ticket's id, defect, ticket id, assigned date, type and equipment), against the stand-in server,
 * signed in as the seed's technician: it lists the server's active solutions.
 */
@RunWith(RobolectricTestRunner.class)
public class SolutionBankActivityTest {
    private StandInServer server;
    private Context context;

    @Before
    public void signIn() throws Exception {
        server = StandInServer.fromSeedFile().start(0);
        context = ApplicationProvider.getApplicationContext();
        new SessionPrefs(context).setServerUrl(server.baseUrl());
        final Object[] reply = new Object[1];
        ApiClient.Companion.postJsonRequest(context, ApiEndpoints.getInstance(false, context).getLoginUrl(),
                new JSONObject().put("emailid", "tech@example.com").put("password", "tech123"), false, new UploadListener() {
                    @Override
                    public void onResponse(int requestCode, JSONObject json) {
                        reply[0] = json;
                    }

                    @Override
                    public void onError(int requestCode, Throwable error) {
                        reply[0] = error;
                    }
                });
        waitFor(() -> reply[0] != null);
        JSONObject user = ((JSONObject) reply[0]).getJSONObject("response");
        new SessionPrefs(context).saveTokens(user.getString("access_token"), user.getInt("access_token_validity"),
                user.getString("token_type"), user.getString("session_token"), user.getInt("refresh_token_validity"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void listsTheActiveSolutions() throws Exception {
        boolean mapperBuilt;
        try {
            Class.forName("androidx.databinding.DataBinderMapperImpl");
            mapperBuilt = true;
        } catch (ClassNotFoundException e) {
            mapperBuilt = false;
        }
        assumeTrue("the data binding mapper is not in the build yet", mapperBuilt);
        Intent intent = new Intent(context, SolutionBankActivity.class).putExtra("json_object", new JSONObject()
                .put("id", 2).put("defect", "Door stuck").put("ticket_id", "TK-0002")
                .put("assigned_date", "2026-12-05 09:00:00").put("ticket_type", 1).put("equipments_name", "Lift").toString());
        SolutionBankActivity activity = Robolectric.buildActivity(SolutionBankActivity.class, intent).setup().get();
        RecyclerView list = findList(activity.getWindow().getDecorView());
        waitFor(() -> list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.getVisibility());
    }
}
