package media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.symera.telranex.feature.common.activity.QRCodeSearchActivity;
import com.symera.telranex.feature.common.activity.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

import app.assethistory.AssetListFragment;

import start.StartApp;

/**
 * The asset list's search and scanner, after the start (Splash, Login, Home) as the seed's
 * technician, opened with the extras the list passes (search_type 1 and 8): typed text lists the
 * server's matching assets; a scanned code opens the search fixed to that code.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchScreensTest extends SignedInHome {

    @Test
    public void typedTextListsTheServersMatchingAssets() throws Exception {
        home();
        Activity search = StartApp.launch(SearchActivity.class.getName(), new Intent().putExtra("search_type", 1));
        StartApp.type(search, "ed_search", "pump");
        StartApp.settle(2_000);
        assertEquals(List.of("Fire pump"), listed(search));
    }

    @Test
    public void scannedCodeOpensTheSearchFixedToIt() throws Exception {
        home();
        Activity scanner = StartApp.launch(QRCodeSearchActivity.class.getName(), new Intent().putExtra("search_type", 8));
        // The beep's sound file cannot be closed on this host's JDK without --add-opens java.io.
        QRCodeSearchActivity.getBeepManager((QRCodeSearchActivity) scanner).setBeepEnabled(false);
        Field callback = QRCodeSearchActivity.class.getDeclaredField("scanCallback");
        callback.setAccessible(true);
        ((BarcodeCallback) callback.get(scanner)).barcodeResult(
                new BarcodeResult(new Result("FP3-0007", null, null, BarcodeFormat.QR_CODE), null));
        assertTrue(scanner.isFinishing());

        Activity search = StartApp.next(scanner, 3_000);
        assertNotNull(search);
        assertEquals(SearchActivity.class, search.getClass());
        EditText field = (EditText) StartApp.view(search, "ed_search");
        assertEquals("FP3-0007", field.getText().toString());
        assertFalse(field.isEnabled());
        StartApp.settle(1_500);
        // The list's unfiltered first page may land beside the code's match (AssetListFragment
        // loads both); the code's asset is listed.
        assertTrue(listed(search).toString(), listed(search).contains("Fire pump"));
    }

    /** The names of the assets the search screen's list holds. */
    private static List<String> listed(Activity search) {
        List<String> names = new java.util.ArrayList<>();
        for (Object asset : ((AssetListFragment) ((SearchActivity) search).getCurrentFragment()).getAssetList()) {
            names.add(((com.symera.telranex.feature.asset.model.AssetModel) asset).getEquipments_name());
        }
        return names;
    }
}
