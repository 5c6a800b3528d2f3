/*
 * Runs the start flow as the admin, clears cached attachment rows, then launches the manuals
 * screen with a list of AssetManualsModel and taps rows found by their text. Downloads are checked
 * in the Room attachments table: findAttachments is polled with the manual's id until
 * downloading_status is 3, the value these tests treat as downloaded. The file at
 * internal_storage_path is compared byte for byte, and a second tap must then start
 * PDFViewActivity with that path. Each test settles the app after launch before looking for rows.
 */
package media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.symera.telranex.feature.asset.model.AssetManualsModel;
import com.symera.telranex.feature.attachment.model.AttachmentsModel;
import com.symera.telranex.feature.common.activity.AssetManualsActivity;
import com.symera.telranex.utils.database.room.TelranexDatabase;
import com.symera.telranex.utils.pdf_library.PDFViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import start.StartApp;

/**
 * An asset's manuals after the start (Splash, Login as the admin, Home), opened with the "asset_manuals" list
 * the asset and ticket screens pass: the manual is listed, the first tap downloads it from the
 * server, the next opens the downloaded file in the PDF viewer; no manuals shows the empty view.
 */
@RunWith(RobolectricTestRunner.class)
public class AssetManualsTest extends SignedInHome {
    /**
     * Body written to the server and later compared byte for byte with the downloaded file.
     */
    private static final byte[] PDF = "%PDF-1.4 manual".getBytes();

    /**
     * The bottom navigation view of Home is fetched only for its context, to reach the database.
     * Attachment rows are cleared before launch so a row left by an earlier test cannot look
     * already downloaded.
     */
    private Activity open(ArrayList<AssetManualsModel> manuals) throws Exception {
        TelranexDatabase.getDatabase(StartApp.view(home("admin@example.com", "admin123"), "bottom_navigation").getContext()).getDao().clearAttachments();
        return StartApp.launch(AssetManualsActivity.class.getName(), new Intent().putParcelableArrayListExtra("asset_manuals", manuals));
    }

    @Test
    public void manualIsDownloadedThenOpenedAsPdf() throws Exception {
        // saveFile returns the stored relative path; appended to baseUrl it becomes the download
        // address the row fetches.
        String stored = server.data().saveFile("chiller-manual.pdf", PDF);
        ArrayList<AssetManualsModel> manuals = new ArrayList<>();
        manuals.add(new AssetManualsModel(5, "chiller-manual.pdf", server.baseUrl() + stored, "", "application/pdf", 1));
        Activity screen = open(manuals);
        StartApp.settle(500);
        View row = clickableWithText(screen.getWindow().getDecorView(), "chiller-manual.pdf");
        assertNotNull("manual not listed", row);

        row.performClick();
        AttachmentsModel downloaded = null;
        long deadline = System.currentTimeMillis() + 10_000;
        // Polls for up to 10 seconds, settling 100 ms per round, and stops once any row for manual
        // id 5 reports status 3.
        while (downloaded == null && System.currentTimeMillis() < deadline) {
            StartApp.settle(100);
            for (AttachmentsModel model : TelranexDatabase.getDatabase(screen).getDao().findAttachments("1", "0", "5")) {
                if (model.getDownloading_status() == 3) {
                    downloaded = model;
                }
            }
        }
        assertNotNull("the manual was not downloaded", downloaded);
        File local = new File(downloaded.getInternal_storage_path());
        assertTrue(Arrays.equals(PDF, Files.readAllBytes(local.toPath())));

        // The row is looked up again after a fresh layout pass. The file now exists locally, so
        // this tap is expected to open the viewer rather than download.
        clickableWithText(screen.getWindow().getDecorView(), "chiller-manual.pdf").performClick();
        // Robolectric records the started activity instead of launching it, so the viewer's intent
        // and its path extra can be inspected directly.
        Intent viewer = shadowOf(screen).getNextStartedActivity();
        assertNotNull(viewer);
        assertEquals(PDFViewActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(local.getAbsolutePath(), viewer.getStringExtra("path"));
    }

    @Test
    public void manualWithAnUppercaseExtensionOpensInThePdfViewer() throws Exception {
        // Same flow as the first test, but with an uppercase .PDF name, to show the viewer is
        // still chosen for it.
        String stored = server.data().saveFile("PUMP-MANUAL.PDF", PDF);
        ArrayList<AssetManualsModel> manuals = new ArrayList<>();
        manuals.add(new AssetManualsModel(6, "PUMP-MANUAL.PDF", server.baseUrl() + stored, "", "application/pdf", 1));
        Activity screen = open(manuals);
        StartApp.settle(500);
        clickableWithText(screen.getWindow().getDecorView(), "PUMP-MANUAL.PDF").performClick();
        long deadline = System.currentTimeMillis() + 10_000;
        // get(0) relies on the first tap having created the row for id 6; the loop ends at status
        // 3 or at the deadline.
        while (TelranexDatabase.getDatabase(screen).getDao().findAttachments("1", "0", "6").get(0).getDownloading_status() != 3
                && System.currentTimeMillis() < deadline) {
            StartApp.settle(100);
        }

        clickableWithText(screen.getWindow().getDecorView(), "PUMP-MANUAL.PDF").performClick();
        Intent viewer = shadowOf(screen).getNextStartedActivity();
        assertNotNull(viewer.getComponent());
        assertEquals(PDFViewActivity.class.getName(), viewer.getComponent().getClassName());
    }

    @Test
    public void aManualThatFailsToDownloadIsNotRecordedAsDownloaded() throws Exception {
        // The server has no file at this address (it answers 404).
        ArrayList<AssetManualsModel> manuals = new ArrayList<>();
        manuals.add(new AssetManualsModel(7, "boiler-manual.pdf", server.baseUrl() + "uploads/missing-boiler-manual.pdf", "", "application/pdf", 1));
        Activity screen = open(manuals);
        StartApp.settle(500);
        clickableWithText(screen.getWindow().getDecorView(), "boiler-manual.pdf").performClick();
        long deadline = System.currentTimeMillis() + 10_000;
        // Waits for the failure toast, then settles another 300 ms so any row update that follows
        // it has landed before the row is read.
        while (!ShadowToast.showedToast("File Not Fully Downloaded or File Corrupted") && System.currentTimeMillis() < deadline) {
            StartApp.settle(100);
        }
        StartApp.settle(300);
        // Neither downloaded nor left downloading: the next tap fetches it again.
        AttachmentsModel row = TelranexDatabase.getDatabase(screen).getDao().findAttachments("1", "0", "7").get(0);
        assertEquals(0, row.getDownloading_status());
        assertEquals("", row.getInternal_storage_path());
    }

    @Test
    public void anotherAssetsManualsDoNotListTheFirstAssetsManual() throws Exception {
        ArrayList<AssetManualsModel> first = new ArrayList<>();
        first.add(new AssetManualsModel(8, "chiller-manual.pdf", server.baseUrl() + "uploads/chiller-manual.pdf", "", "application/pdf", 1));
        // The first list is opened with the attachments table cleared. The second is launched
        // without clearing, so a row left from manual 8 would show up if the screen listed stored
        // rows instead of its own extra.
        open(first);
        ArrayList<AssetManualsModel> second = new ArrayList<>();
        second.add(new AssetManualsModel(9, "pump-manual.pdf", server.baseUrl() + "uploads/pump-manual.pdf", "", "application/pdf", 1));
        Activity screen = StartApp.launch(AssetManualsActivity.class.getName(), new Intent().putParcelableArrayListExtra("asset_manuals", second));
        StartApp.settle(500);
        assertNotNull(clickableWithText(screen.getWindow().getDecorView(), "pump-manual.pdf"));
        assertNull(clickableWithText(screen.getWindow().getDecorView(), "chiller-manual.pdf"));
    }

    @Test
    public void noManualsShowTheEmptyView() throws Exception {
        // With an empty list nothing needs to load, so visibility is checked straight after launch
        // without settling.
        Activity screen = open(new ArrayList<>());
        assertEquals(View.GONE, StartApp.view(screen, "item_list").getVisibility());
        assertEquals(View.VISIBLE, StartApp.view(screen, "empty_text").getVisibility());
    }

    /** The clickable row holding the text, after a layout pass of the list. */
    private static View clickableWithText(View root, String text) {
        StartApp.layOut(root);
        TextView found = find(root, text);
        View view = found;
        // Climbs from the matched TextView through its parents to the first clickable view, which
        // is the row. The result is null when the text is absent or no ancestor is clickable, and
        // the assertNull in the two-asset test relies on that.
        while (view != null && !view.isClickable()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view;
    }

    /**
     * Depth-first search in child order that returns the first TextView whose text has exactly the
     * same characters as text, or null if none does.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
