package media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import app.assist3.AssistUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.symera.maplesupport.R;
import com.symera.telranex.feature.attachment.activity.AttachmentAddActivity;
import com.symera.telranex.feature.attachment.activity.AttachmentsViewActivity;
import com.symera.telranex.feature.attachment.model.AttachmentsModel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import start.StartApp;

/**
 * A ticket's attachments after the start (Splash, Login, Home): the attachments screen opened as
 * the ticket's view opens it (an open ticket, so adding is offered), its add action opens the add
 * screen, an edited photo submitted online is uploaded and added to the ticket by the server, and
 * the grid hands the grown list back; a failed upload leaves the add screen open.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketAttachmentsTest extends SignedInHome {

    private Activity grid;
    private Intent addIntent;
    /** What the grid lists as it opens (the ticket's attachments the ticket view hands it). */
    private final ArrayList<AttachmentsModel> listed = new ArrayList<>();

    /** From the start (signed in as that user) to the ticket's attachments, then their add action: the add screen. */
    private AttachmentAddActivity addScreen(String email, String password) throws Exception {
        home(email, password);
        Intent open = new Intent()
                .putParcelableArrayListExtra("attachments", listed)
                .putExtra("json_object", new JSONObject().put("id", 2).put("add_options", true).toString())
                .putExtra("attachment_view_type", 2);
        grid = StartApp.launch(AttachmentsViewActivity.class.getName(), open);
        assertTrue(shadowOf(grid).clickMenuItem(R.id.add));
        addIntent = shadowOf(grid).getNextStartedActivityForResult().intent;
        assertEquals(AttachmentAddActivity.class.getName(), addIntent.getComponent().getClassName());
        return (AttachmentAddActivity) StartApp.launch(AttachmentAddActivity.class.getName(), addIntent);
    }

    /** The add screen with an edited photo. */
    private Activity addScreenWithPhoto() throws Exception {
        Activity add = addScreen(StartApp.EMAIL, StartApp.PASSWORD);
        File photo = new File(add.getCacheDir(), "edited.jpg");
        Files.write(photo.toPath(), new byte[]{4, 5, 6});
        // The image editor's answer (request 7) with the edited photo.
        shadowOf(add).callOnActivityResult(7, Activity.RESULT_OK, new Intent().putExtra("annotate_image", photo.getAbsolutePath()));
        return add;
    }

    @Test
    public void aTicketWithoutAttachmentsSaysSo() throws Exception {
        addScreen(StartApp.EMAIL, StartApp.PASSWORD);
        android.widget.TextView empty = (android.widget.TextView) StartApp.view(grid, "empty_text");
        assertTrue(StartApp.onScreen(grid, empty));
        assertTrue(empty.getText().length() > 0);
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void photoAddedToAnOpenTicketIsKeptAndListed() throws Exception {
        // The ticket holds an earlier photo, listed in the grid: the second upload adds one.
        JsonObject earlier = new JsonObject();
        earlier.addProperty("id", 1);
        earlier.addProperty("ticket_id", 2);
        earlier.addProperty("ticket_files_name", "earlier.jpg");
        earlier.addProperty("ticket_files_location", server.data().url(server.data().saveFile("earlier.jpg", new byte[]{1})));
        server.data().list("ticket_attachments").add(earlier);
        listed.add(new AttachmentsModel(1, "earlier.jpg", earlier.get("ticket_files_location").getAsString(), "image", "", ""));
        Activity add = addScreenWithPhoto();
        // The photo's row shows its thumbnail (a placeholder until drawn) at a phone's size.
        StartApp.settle(300);
        StartApp.layOut(add.getWindow().getDecorView());
        android.view.View row = StartApp.firstList(add.getWindow().getDecorView()).getChildAt(0);
        assertTrue(StartApp.onScreen(add, row.findViewById(R.id.iv_image)));
        ShadowActivity gridShadow = shadowOf(grid);
        StartApp.click(add, "btn_submit");
        long deadline = System.currentTimeMillis() + 10_000;
        while (!add.isFinishing() && System.currentTimeMillis() < deadline) {
            StartApp.settle(100);
        }
        assertTrue("the add screen did not finish", add.isFinishing());

        JsonArray kept = server.data().list("ticket_attachments");
        assertEquals(4, kept.size());
        JsonObject file = kept.get(3).getAsJsonObject();
        assertEquals(2, file.get("ticket_id").getAsInt());
        // Kept at an address on the server, which answers the photo's bytes.
        String location = file.get("ticket_files_location").getAsString();
        assertTrue(location, location.startsWith(server.baseUrl()));
        assertTrue(java.util.Arrays.equals(new byte[]{4, 5, 6}, server.data().file(location.substring(server.baseUrl().length()))));

        gridShadow.receiveResult(addIntent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        StartApp.settle(300);
        ArrayList<AttachmentsModel> handed = gridShadow.getResultIntent().getParcelableArrayListExtra("attachments");
        assertNotNull(handed);
        assertEquals(2, handed.size());

        // The new photo tapped opens the viewer on that address.
        androidx.recyclerview.widget.RecyclerView photos = StartApp.firstList(grid.getWindow().getDecorView());
        StartApp.layOut(photos);
        photos.getChildAt(1).findViewById(R.id.cl_image_parent).performClick();
        Intent viewer = gridShadow.getNextStartedActivity();
        assertEquals(com.symera.telranex.utils.image_utils.PinchInPinchOutActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(location, viewer.getStringExtra("path"));
    }

    /** The add screen's sheet (its add item) offers a supervisor, here the admin, audio and a registered user the gallery. */
    @Test
    public void theAddSheetOffersAudioAndTheGalleryWhereTheUserMay() throws Exception {
        Activity add = addScreen("admin@example.com", "admin123");
        shadowOf(add).clickMenuItem(R.id.add);
        StartApp.settle(300);
        RecyclerView options = StartApp.firstList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        StartApp.layOut(options);
        List<String> texts = StartApp.texts(options);
        assertTrue(texts.toString(), texts.contains(AssistUtils.Companion.getLocalizedString(add, "ASSIST_RECORD_AUDIO")));
        assertTrue(texts.toString(), texts.contains(AssistUtils.Companion.getLocalizedString(add, "ASSIST_ADD_PHOTO")));
    }

    /** The upload fails (the server is gone): the upload dialog closes and the add screen stays open. */
    @Test
    public void failedUploadKeepsTheAddScreenOpen() throws Exception {
        Activity add = addScreenWithPhoto();
        server.stop();
        server = null;
        StartApp.click(add, "btn_submit");
        StartApp.settle(2_000);
        assertTrue(!add.isFinishing());
        for (androidx.fragment.app.Fragment fragment : ((androidx.fragment.app.FragmentActivity) add).getSupportFragmentManager().getFragments()) {
            assertTrue("the upload dialog is still open", !(fragment instanceof app.attachment.ui.AttachmentUploadDialog));
        }
    }
    /**
     * A video taken with the camera goes to the compress dialog. Robolectric has no codec and its
     * media shadow reports only what a test gives it: here a 1 Mbit/s video, under the compressor's
     * minimum, so compression is skipped and the video as taken is kept (its first frame as the
     * thumbnail); Submit uploads it to the ticket.
     */
    @Test
    public void lowBitrateVideoIsKeptAsTakenAndUploaded() throws Exception {
        AttachmentAddActivity add = addScreen(StartApp.EMAIL, StartApp.PASSWORD);
        add.onAttachmentOptionSelected(2);
        File video = new File(shadowOf(add).getNextStartedActivityForResult().intent.getStringExtra("path"));
        byte[] taken = new byte[4096];
        java.util.Arrays.fill(taken, (byte) 7);
        Files.write(video.toPath(), taken);
        org.robolectric.shadows.util.DataSource source = org.robolectric.shadows.util.DataSource.toDataSource(add, android.net.Uri.fromFile(video));
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(source, android.media.MediaMetadataRetriever.METADATA_KEY_BITRATE, "1000000");
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addFrame(source, 1000L, android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888));
        shadowOf(add).callOnActivityResult(2, Activity.RESULT_OK, null);
        StartApp.settle(1_000);
        for (androidx.fragment.app.Fragment fragment : add.getSupportFragmentManager().getFragments()) {
            assertTrue("the compress dialog is still open", !(fragment instanceof app.attachment.ui.VideoCompressFragment));
        }

        StartApp.click(add, "btn_submit");
        long deadline = System.currentTimeMillis() + 10_000;
        while (!add.isFinishing() && System.currentTimeMillis() < deadline) {
            StartApp.settle(100);
        }
        assertTrue("the add screen did not finish", add.isFinishing());
        JsonArray kept = server.data().list("ticket_attachments");
        assertEquals(3, kept.size());
        assertTrue(java.util.Arrays.equals(taken, server.data().file(kept.get(2).getAsJsonObject().get("ticket_files_location").getAsString().substring(server.baseUrl().length()))));
    }
}
