package media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.assist3.AttachmentHelper;

import com.google.gson.JsonObject;
import com.symera.telranex.utils.image_utils.PinchInPinchOutActivity;
import com.symera.telranex.utils.image_utils.ViewPagerImageActivity;
import com.symera.telranex.utils.image_utils.photoeditor.EditImageActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import start.StartApp;

/**
 * The image screens: the viewer as the spare stock list opens it for a technician (edit mode, type
 * 101, the part's id and row position) uploads a photo taken with the camera, the server sets it
 * as the spare part's image, and the viewer hands back the row position and the new image; the
 * image pager and the photo editor as their callers open them.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageViewerTest extends SignedInHome {

    @Test
    public void photoTakenInEditModeBecomesTheSparePartsImage() throws Exception {
        Activity home = home();
        AttachmentHelper.actions.openAttachmentViewer(home, "", 1, true,
                new JSONObject().put("spareparts_id", "1").put("position", 0), 101, 102);
        Activity viewer = StartApp.next(home, 2_000);
        assertNotNull(viewer);
        assertEquals(PinchInPinchOutActivity.class, viewer.getClass());

        View camera = StartApp.view(viewer, "ic_camera");
        assertEquals(View.VISIBLE, camera.getVisibility());
        camera.performClick();
        AlertDialog sources = (AlertDialog) ShadowDialog.getLatestDialog();
        sources.getListView().performItemClick(null, 0, 0);
        StartApp.settle(100);
        Intent capture = shadowOf(viewer).getNextStartedActivityForResult().intent;
        assertNotNull(capture);

        // The camera writes its photo to the file the viewer chose.
        Field chosen = PinchInPinchOutActivity.class.getDeclaredField("cameraFilePath");
        chosen.setAccessible(true);
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(new File((String) chosen.get(viewer)))) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(viewer).callOnActivityResult(3, Activity.RESULT_OK, null);

        long deadline = System.currentTimeMillis() + 10_000;
        while (shadowOf(viewer).getResultIntent() == null && System.currentTimeMillis() < deadline) {
            StartApp.settle(100);
        }
        Intent result = shadowOf(viewer).getResultIntent();
        assertNotNull("no result from the viewer", result);
        assertEquals(Activity.RESULT_OK, shadowOf(viewer).getResultCode());
        assertEquals(0, result.getIntExtra("position", -1));
        JsonObject spare = server.data().findById("spare_stock", 1);
        assertEquals(result.getStringExtra("image"), spare.get("spareparts_image").getAsString());
        // Uploaded to an address on the server, which holds the photo.
        assertTrue(server.data().file(spare.get("spareparts_image").getAsString().substring(server.baseUrl().length())) != null);
    }

    /** The pager as the site inspection screen opens it ("image_list"): the title counts the pages. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void pagerTitleFollowsThePage() throws Exception {
        java.util.ArrayList<String> images = new java.util.ArrayList<>();
        images.add(server.baseUrl() + server.data().saveFile("a.jpg", new byte[]{1}));
        images.add(server.baseUrl() + server.data().saveFile("b.jpg", new byte[]{2}));
        Activity pager = StartApp.launch(ViewPagerImageActivity.class.getName(), new Intent().putStringArrayListExtra("image_list", images));
        androidx.appcompat.app.AppCompatActivity screen = (androidx.appcompat.app.AppCompatActivity) pager;
        assertEquals("1/2", String.valueOf(screen.getSupportActionBar().getTitle()));
        androidx.viewpager.widget.ViewPager pages = (androidx.viewpager.widget.ViewPager) StartApp.view(pager, "view_pager");
        assertTrue(StartApp.onScreen(pager, pages));
        assertTrue(StartApp.onScreen(pager, pages.getChildAt(0)));
        ((androidx.viewpager.widget.ViewPager) StartApp.view(pager, "view_pager")).setCurrentItem(1);
        StartApp.settle(200);
        assertEquals("2/2", String.valueOf(screen.getSupportActionBar().getTitle()));
    }

    /** The editor as the add screen opens it ("file_path"): Apply hands back a new saved JPEG. */
    @Test
    public void editorApplyReturnsTheSavedImage() throws Exception {
        File original = File.createTempFile("taken", ".jpg");
        try (FileOutputStream out = new FileOutputStream(original)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The storage permission the app asks for before it opens the camera.
        shadowOf((android.app.Application) androidx.test.core.app.ApplicationProvider.getApplicationContext())
                .grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity editor = StartApp.launch(EditImageActivity.class.getName(), new Intent().putExtra("file_path", original.getAbsolutePath()));
        StartApp.click(editor, "btn_apply");
        long deadline = System.currentTimeMillis() + 5_000;
        while (shadowOf(editor).getResultIntent() == null && System.currentTimeMillis() < deadline) {
            StartApp.settle(100);
        }
        Intent result = shadowOf(editor).getResultIntent();
        assertNotNull("no result from the editor", result);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        File saved = new File(result.getStringExtra("annotate_image"));
        assertTrue(saved.exists() && saved.length() > 0);
        assertTrue(!saved.equals(original));
    }
    /** Apply saves on today's Android, where the storage write permission is never granted. */
    @Test
    public void editorApplySavesWithoutTheStoragePermission() throws Exception {
        File original = File.createTempFile("taken", ".jpg");
        try (FileOutputStream out = new FileOutputStream(original)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Activity editor = StartApp.launch(EditImageActivity.class.getName(), new Intent().putExtra("file_path", original.getAbsolutePath()));
        StartApp.click(editor, "btn_apply");
        long deadline = System.currentTimeMillis() + 5_000;
        while (shadowOf(editor).getResultIntent() == null && System.currentTimeMillis() < deadline) {
            StartApp.settle(100);
        }
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertTrue(new File(shadowOf(editor).getResultIntent().getStringExtra("annotate_image")).exists());
    }

    /**
     * The PDF viewer as the ticket view opens a breakdown service report (is_from 3, the report's
     * URL) that the server does not hold: the download fails, the progress HUD goes and no pager is
     * added, so only the swipe hint stays. (A PDF that downloads cannot be shown here: PdfRenderer
     * does not run under Robolectric.)
     */
    @Test
    public void reportTheServerDoesNotHoldLeavesOnlyTheSwipeHint() throws Exception {
        Activity viewer = StartApp.launch(com.symera.telranex.utils.pdf_library.PDFViewActivity.class.getName(), new Intent()
                .putExtra("is_from", 3).putExtra("path", server.baseUrl() + "/uploads/no-such-report.pdf"));
        android.app.Dialog hud = ShadowDialog.getLatestDialog();
        assertTrue(hud instanceof app.progress.ProgressHud);
        long deadline = System.currentTimeMillis() + 5_000;
        while (hud.isShowing() && System.currentTimeMillis() < deadline) {
            StartApp.settle(50);
        }
        assertTrue(!hud.isShowing());
        assertEquals(0, ((android.view.ViewGroup) StartApp.view(viewer, "ll_root_view")).getChildCount());
        assertEquals(View.VISIBLE, StartApp.view(viewer, "txt_swipe_hint").getVisibility());
        assertTrue(!viewer.isFinishing());
    }
}
