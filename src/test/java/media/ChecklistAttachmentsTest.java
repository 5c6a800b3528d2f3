/*
 * Opens the attachments tabs for a checklist item, selects the second tab and presses the add menu
 * item, then launches the add screen with the intent the tabs started for result. The photo is
 * injected through onActivityResult with request code 7 and an annotate_image path, the way the
 * image editor returns it. After submit, the test waits for the add screen to finish and checks
 * the server's checklist_attachments. It then hands the add screen's result back to the tabs and
 * reads the grid fragment's attachments list by reflection.
 */
package media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.symera.maplesupport.R;
import com.symera.telranex.feature.attachment.activity.AttachmentAddActivity;
import com.symera.telranex.feature.attachment.activity.AttachmentsTabActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import start.StartApp;

/**
 * A checklist item's attachments after the start (Splash, Login, Home), opened as the checklist
 * opens them (the item's json_object, task_type 1, adding allowed): on the "after" tab, a photo
 * added online is kept by the server for the item's answer as taken after the work, and the tab's
 * grid lists what the server answered.
 */
@RunWith(RobolectricTestRunner.class)
public class ChecklistAttachmentsTest extends SignedInHome {

    @Test
    public void photoAddedAfterTheWorkIsKeptForTheAnswer() throws Exception {
        home();
        JSONObject item = new JSONObject().put("fk_users_schedule_id", 1).put("fk_schedule_checklist_answers_id", 9)
                .put("fk_schedule_check_list_master_id", 3).put("fk_schedule_check_list_item_master_id", 12).put("status", 2);
        Activity tabs = StartApp.launch(AttachmentsTabActivity.class.getName(), new Intent()
                .putExtra("task_type", 1)
                .putExtra("attachment_add_options", true)
                .putExtra("json_object", item.toString())
                .putExtra("attachment_view_type", 1));
        TabLayout tabLayout = (TabLayout) StartApp.view(tabs, "attachments_tabs");
        // Index 1 is the tab whose add intent is expected to carry is_before 0, as asserted just
        // below.
        tabLayout.getTabAt(1).select();
        StartApp.settle(200);
        ShadowActivity tabsShadow = shadowOf(tabs);
        assertTrue(tabsShadow.clickMenuItem(R.id.add));
        // peek leaves the intent in the queue; it is reused both to launch the add screen and to
        // route its result back.
        Intent addIntent = tabsShadow.peekNextStartedActivityForResult().intent;
        assertEquals(0, addIntent.getIntExtra("is_before", -1));

        Activity add = StartApp.launch(AttachmentAddActivity.class.getName(), addIntent);
        File photo = new File(add.getCacheDir(), "after.jpg");
        Files.write(photo.toPath(), new byte[]{7, 8});
        shadowOf(add).callOnActivityResult(7, Activity.RESULT_OK, new Intent().putExtra("annotate_image", photo.getAbsolutePath()));
        StartApp.click(add, "btn_submit");
        long deadline = System.currentTimeMillis() + 10_000;
        // Finishing marks the end of the upload, so the loop waits for it for up to 10 seconds.
        while (!add.isFinishing() && System.currentTimeMillis() < deadline) {
            StartApp.settle(100);
        }
        assertTrue("the add screen did not finish", add.isFinishing());

        JsonArray kept = server.data().list("checklist_attachments");
        assertEquals(1, kept.size());
        JsonObject file = kept.get(0).getAsJsonObject();
        assertEquals(0, file.get("is_before").getAsInt());
        assertEquals(9, file.get("fk_schedule_checklist_answers_id").getAsInt());

        // The add screen was launched separately rather than by the tabs, so its result has to be
        // delivered to the tabs by hand.
        tabsShadow.receiveResult(addIntent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        StartApp.settle(300);
        Fragment grid = ((FragmentActivity) tabs).getSupportFragmentManager().findFragmentById(R.id.attachments_container);
        // The list has no public getter, so it is read by reflection; renaming the fragment's
        // attachments field breaks this check.
        Field shown = grid.getClass().getDeclaredField("attachments");
        shown.setAccessible(true);
        assertEquals(1, ((List<?>) shown.get(grid)).size());
    }
}
