package assets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;


import app.asset.viewmodel.AssetViewModel;
import com.symera.telranex.feature.asset.model.AssetModel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import standin.SignedInServerCase;

/**
 * The asset list's requests, as AssetListFragment builds them (a page; a scanned QR code's
 * search), through AssetViewModel against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class AssetRequestsTest extends SignedInServerCase {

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
