/*
 * Reaches the asset list inside Home through the "more" sheet, signed in with the admin
 * credentials, and tests its search and barcode scanner. assetList selects the more tab, finds the
 * asset entry in the sheet by its localized label, climbs to a clickable ancestor and clicks it.
 * The typing test opens the search screen, expects only "Fire pump" for "pump" and then the empty
 * text for an unmatched query. The scanner test finds the toolbar holding the scanner item and
 * triggers it. It then feeds a decoded code to the scanner's private callback and expects a search
 * screen with that code filled in and the field disabled. withText and toolbarWith search the view
 * tree depth first, and listed reads asset names from the search fragment.
 */
package media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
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
 * The asset list's search and scanner, reached from the start (Splash, Login as the seed's
 * dispatcher, Home's "more" sheet, its asset entry): typed text lists the server's matching assets;
 * a scanned code opens the search fixed to that code.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchScreensTest extends SignedInHome {

    /** Home's "more" sheet, its asset entry (offered to the seed's dispatcher): the asset list in Home. */
    private Activity assetList() throws Exception {
        Activity home = home("admin@example.com", "admin123");
        ((com.google.android.material.bottomnavigation.BottomNavigationView) StartApp.view(home, "bottom_navigation"))
                .setSelectedItemId(com.symera.maplesupport.R.id.menu_more);
        // The pause lets the more sheet open before it is read as the latest dialog.
        StartApp.settle(300);
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        View root = sheet.getWindow().getDecorView();
        StartApp.layOut(root);
        View entry = withText(root, app.assist3.AssistUtils.Companion.getLocalizedString(home, "ASSIST_ASSET"));
        // The label itself may not be clickable, so the search climbs to the nearest clickable
        // ancestor, which is the entry a user taps.
        while (entry != null && !entry.isClickable()) {
            entry = (View) entry.getParent();
        }
        assertNotNull("no asset entry in the more sheet", entry);
        entry.performClick();
        StartApp.settle(1_000);
        // Home is returned because the asset list is shown inside Home rather than on a screen of
        // its own.
        return home;
    }

    private static View withText(View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = withText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void typedTextListsTheServersMatchingAssets() throws Exception {
        Activity home = assetList();
        StartApp.click(home, "edt_search");
        Activity search = StartApp.next(home, 3_000);
        assertNotNull("the asset list's search did not open", search);
        // This search opens with search_type 1, while the scanner below opens with 8.
        assertEquals(1, search.getIntent().getIntExtra("search_type", 0));
        StartApp.type(search, "ed_search", "pump");
        // The list fills in after the server answers, so the test waits until it holds exactly one
        // name and then asserts it.
        StartApp.waitFor(() -> listed(search).equals(List.of("Fire pump")));
        assertEquals(List.of("Fire pump"), listed(search));

        StartApp.type(search, "ed_search", "no such asset");
        android.widget.TextView empty = (android.widget.TextView) StartApp.view(search, "empty_text");
        // isShown is true only when the view and all its ancestors are visible.
        StartApp.waitFor(() -> empty.isShown());
        assertTrue(StartApp.onScreen(search, empty));
        assertTrue(empty.getText().length() > 0);
    }

    private static androidx.appcompat.widget.Toolbar toolbarWith(View view, int item) {
        // Requiring the item to be present selects the toolbar that carries the scanner action, in
        // case the window holds more than one toolbar.
        if (view instanceof androidx.appcompat.widget.Toolbar && ((androidx.appcompat.widget.Toolbar) view).getMenu().findItem(item) != null) {
            return (androidx.appcompat.widget.Toolbar) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                androidx.appcompat.widget.Toolbar found = toolbarWith(((android.view.ViewGroup) view).getChildAt(i), item);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void scannedCodeOpensTheSearchFixedToIt() throws Exception {
        Activity home = assetList();
        androidx.appcompat.widget.Toolbar toolbar = toolbarWith(home.getWindow().getDecorView(), com.symera.maplesupport.R.id.menu_barcode_scanner);
        assertNotNull("the asset list has no scanner item", toolbar);
        // performIdentifierAction runs the item's action as a tap on it would.
        toolbar.getMenu().performIdentifierAction(com.symera.maplesupport.R.id.menu_barcode_scanner, 0);
        Activity scanner = StartApp.next(home, 3_000);
        assertNotNull("the asset list's scanner did not open", scanner);
        assertEquals(8, scanner.getIntent().getIntExtra("search_type", 0));
        // The beep's sound file cannot be closed on this host's JDK without --add-opens java.io.
        QRCodeSearchActivity.getBeepManager((QRCodeSearchActivity) scanner).setBeepEnabled(false);
        // Calling the private callback directly hands the scanner a decoded QR result without a
        // camera frame.
        Field callback = QRCodeSearchActivity.class.getDeclaredField("scanCallback");
        callback.setAccessible(true);
        ((BarcodeCallback) callback.get(scanner)).barcodeResult(
                new BarcodeResult(new Result("FP3-0007", null, null, BarcodeFormat.QR_CODE), null));
        // Handling a code finishes the scanner and starts the search screen, which is read next.
        assertTrue(scanner.isFinishing());

        Activity search = StartApp.next(scanner, 3_000);
        assertNotNull(search);
        assertEquals(SearchActivity.class, search.getClass());
        EditText field = (EditText) StartApp.view(search, "ed_search");
        assertEquals("FP3-0007", field.getText().toString());
        // The disabled field keeps the search fixed to the scanned code.
        assertFalse(field.isEnabled());
    }

    /** The names of the assets the search screen's list holds. */
    private static List<String> listed(Activity search) {
        List<String> names = new java.util.ArrayList<>();
        // The casts require the current fragment to be an AssetListFragment whose items are
        // AssetModel instances.
        for (Object asset : ((AssetListFragment) ((SearchActivity) search).getCurrentFragment()).getAssetList()) {
            names.add(((com.symera.telranex.feature.asset.model.AssetModel) asset).getEquipments_name());
        }
        return names;
    }
}
