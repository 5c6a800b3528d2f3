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

import com.symera.telranex.utils.offline_sync.OfflineSyncService;

import standin.SignedInServerCase;

/**
 * The attachment add screen with no network, opened as the checklist opens it (mode 1 with the
 * checklist item's json_object): an edited photo comes back from the image editor, Submit queues it
 * in the local database stamped with the item's ids, starts the offline sync service and hands the
 * list back to the caller; when the network returns, the service uploads it and the queued ticket
 * changes.
 */
@RunWith(RobolectricTestRunner.class)
public class AttachmentAddOfflineTest extends SignedInServerCase {
    private File photo;
    private AttachmentAddActivity activity;

    /** Offline: the checklist's add screen gets an edited photo and Submit is pressed. */
    private void submitOffline() throws Exception {
        // The app's database instance outlives a test in this runner: start from an empty queue.
        TelranexDatabase.getDatabase(context).getDao().clearAttachments();
        TelranexDatabase.getDatabase(context).getDao().clearTicketSync();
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
        activity = controller.get();

        photo = File.createTempFile("edited", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        shadowOf(activity).callOnActivityResult(7, Activity.RESULT_OK, new Intent().putExtra("annotate_image", photo.getAbsolutePath()));
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.btn_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void submitOfflineQueuesAttachmentAndStartsSync() throws Exception {
        submitOffline();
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

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        JSONArray returned = new JSONArray(shadow.getResultIntent().getStringExtra("attachments"));
        assertEquals(1, returned.length());
    }

    /**
     * The network comes back: the sync service uploads the queued photo, then posts the ticket
     * changes queued offline (an accept), and the queued attachments and ticket changes are cleared.
     */
    @Test
    public void queuedPhotoAndTicketChangeAreSentWhenTheNetworkReturns() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = cm.getActiveNetworkInfo();
        submitOffline();
        Intent started = shadowOf((android.app.Application) context).getNextStartedService();
        assertNotNull("offline sync not started", started);
        // What the ticket list's accept stores offline (TicketAssistViewModel).
        TelranexDatabase.getDatabase(context).getDao().insertTicketSync(new com.symera.telranex.utils.database.room.TicketSyncListBean(
                "{\"id\":2}", 2, 1, 1, "accept", 0, new java.util.Date()));

        shadowOf(cm).setActiveNetworkInfo(network);
        Robolectric.buildService(OfflineSyncService.class, started).create().startCommand(0, 1);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        long deadline = System.currentTimeMillis() + 10_000;
        while (!TelranexDatabase.getDatabase(context).getDao().getAllTicketSync().isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(java.util.Arrays.equals(new byte[]{1, 2, 3}, server.data().file("uploads/1-" + photo.getName())));
        assertEquals(1, server.data().list("offline_sync").size());
        com.google.gson.JsonObject record = server.data().list("offline_sync").get(0).getAsJsonObject();
        assertEquals(2, record.get("ticket_id").getAsInt());
        assertEquals("accept", record.get("json_type").getAsString());
        assertTrue(TelranexDatabase.getDatabase(context).getDao().getAllAttachments().isEmpty());
        assertTrue(TelranexDatabase.getDatabase(context).getDao().getAllTicketSync().isEmpty());
    }

    /** The server refuses the ticket changes (the session has ended): the notification says so and they stay queued for the next sync. */
    @Test
    public void ticketChangesRefusedByTheServerStayQueued() throws Exception {
        TelranexDatabase.getDatabase(context).getDao().clearAttachments();
        TelranexDatabase.getDatabase(context).getDao().clearTicketSync();
        TelranexDatabase.getDatabase(context).getDao().insertTicketSync(new com.symera.telranex.utils.database.room.TicketSyncListBean(
                "{\"id\":2}", 2, 1, 1, "accept", 0, new java.util.Date()));
        server.data().endSessions(server.data().userByEmail("tech@example.com").get("id").getAsInt());
        // The request runs on the calling thread, so its failure has been handled once the main looper is idle.
        io.reactivex.plugins.RxJavaPlugins.setIoSchedulerHandler(scheduler -> io.reactivex.schedulers.Schedulers.trampoline());
        try {
            Robolectric.buildService(OfflineSyncService.class).create().startCommand(0, 1);
            context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            io.reactivex.plugins.RxJavaPlugins.reset();
        }
        android.app.NotificationManager manager = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("Something went wrong", shadowOf(shadowOf(manager).getNotification(100)).getContentTitle().toString());
        assertEquals(0, server.data().list("offline_sync").size());
        assertEquals(1, TelranexDatabase.getDatabase(context).getDao().getAllTicketSync().size());
    }
}
