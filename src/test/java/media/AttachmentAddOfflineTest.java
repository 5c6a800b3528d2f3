package media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.symera.maplesupport.R;
import com.symera.telranex.feature.attachment.activity.AttachmentAddActivity;
import com.symera.telranex.feature.attachment.model.AttachmentsModel;
import com.symera.telranex.utils.database.room.TelranexDatabase;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * The attachment add screen with no network, opened as the checklist opens it (mode 1 with the
 * checklist item's json_object): an edited photo comes back from the image editor, Submit queues it
 * in the local database stamped with the item's ids, starts the offline sync service and hands the
 * list back to the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class AttachmentAddOfflineTest {

    @Test
    public void submitOfflineQueuesAttachmentAndStartsSync() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);

        JSONObject item = new JSONObject().put("task_user_id", 7).put("tab_type", 2)
                .put("fk_users_schedule_id", 41).put("fk_schedule_checklist_answers_id", 9)
                .put("fk_schedule_check_list_master_id", 3).put("fk_schedule_check_list_item_master_id", 12);
        Intent open = new Intent(context, AttachmentAddActivity.class)
                .putExtra("task_type", 1)
                .putExtra("json_object", item.toString())
                .putExtra("attachment_view_type", 1);
        ActivityController<AttachmentAddActivity> controller =
                Robolectric.buildActivity(AttachmentAddActivity.class, open).setup();
        AttachmentAddActivity activity = controller.get();

        File photo = File.createTempFile("edited", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        ShadowActivity shadow = shadowOf(activity);
        shadow.callOnActivityResult(7, Activity.RESULT_OK, new Intent().putExtra("annotate_image", photo.getAbsolutePath()));
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.btn_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<AttachmentsModel> queued = TelranexDatabase.getDatabase(context).getDao().getAllAttachments();
        assertEquals(1, queued.size());
        assertEquals(photo.getAbsolutePath(), queued.get(0).getInternal_storage_path());
        assertEquals(41, queued.get(0).getUser_schedule_id());
        assertEquals(7, queued.get(0).getTask_user_id());
        assertEquals(2, queued.get(0).getTab_type());
        assertEquals(12, new JSONObject(queued.get(0).getTask_json_data()).getInt("fk_schedule_check_list_item_master_id"));

        Intent service = shadowOf((android.app.Application) context).getNextStartedService();
        assertNotNull("offline sync not started", service);
        assertEquals("com.symera.telranex.utils.offline_sync.OfflineSyncService", service.getComponent().getClassName());

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        JSONArray returned = new JSONArray(shadow.getResultIntent().getStringExtra("attachments"));
        assertEquals(1, returned.length());
    }
}
