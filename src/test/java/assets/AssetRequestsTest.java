package assets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import app.asset.viewmodel.AssetViewModel;
import app.assist.text.ApiEndpoints;
import app.assist.text.SessionPrefs;
import app.network2.ApiClient;
import app.network2.UploadListener;
import com.symera.telranex.feature.asset.model.AssetModel;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * The asset list's requests, as AssetListFragment builds them (a page; a scanned QR code's
 * search), through AssetViewModel against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class AssetRequestsTest {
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

    @Test
    public void theListIsPagedAndAScannedCodeFindsItsAsset() throws Exception {
        AssetViewModel all = new AssetViewModel();
        final ArrayList<AssetModel>[] listed = new ArrayList[1];
        all.loadAssets(context, new JSONObject().put("count", 10).put("page", 1), "asset_list").observeForever(list -> listed[0] = list);
        waitFor(() -> listed[0] != null);
        assertEquals(2, listed[0].size());
        assertEquals(Boolean.FALSE, all.getLoading().getValue());

        AssetViewModel scanned = new AssetViewModel();
        final ArrayList<AssetModel>[] found = new ArrayList[1];
        JSONObject filter = new JSONObject().put("searchdata", new JSONObject().put("qrcode", "FP3-0007"));
        scanned.loadAssets(context, new JSONObject().put("count", 10).put("page", 1).put("filter", filter), "asset_list")
                .observeForever(list -> found[0] = list);
        waitFor(() -> found[0] != null);
        assertEquals(1, found[0].size());
        assertEquals("Fire pump", found[0].get(0).getEquipments_name());
        assertEquals("102", found[0].get(0).getEquip_traceablities().get(0).getId());
    }
}
