package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.test.core.app.ApplicationProvider;

import com.symera.telranex.feature.attachment.model.AttachmentsModel;

import app.assist.text.ApiEndpoints;
import app.assist.text.SessionPrefs;
import app.assist3.AttachmentHelper;
import app.assist3.TicketHelper;
import app.network2.ApiClient;
import app.network2.UploadListener;
import app.request.JsonRequestRepository;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The attachment endpoints through the app's own calls, signed in as the seed's technician: a
 * photo uploaded the way AttachmentUploadDialog does it and added to a ticket the way
 * AttachmentAddActivity does it (JsonRequestRepository.loadWithTicketRaw) comes back in the reply
 * the ticket's attachment grid parses, and in the ticket's documents list; checklist files are
 * kept per answer; the tracking service's fixes are accepted; the offline sync's records are kept.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaEndpointsTest {
    private StandInServer server;
    private Context context;

    @Before
    public void signIn() throws Exception {
        server = StandInServer.fromSeedFile().start(0);
        context = ApplicationProvider.getApplicationContext();
        new SessionPrefs(context).setServerUrl(server.baseUrl());
        JSONObject user = post(endpoints().getLoginUrl(),
                new JSONObject().put("emailid", "tech@example.com").put("password", "tech123")).getJSONObject("response");
        new SessionPrefs(context).saveTokens(user.getString("access_token"), user.getInt("access_token_validity"),
                user.getString("token_type"), user.getString("session_token"), user.getInt("refresh_token_validity"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private ApiEndpoints endpoints() {
        return ApiEndpoints.getInstance(false, context);
    }

    private static Object await(Object[] result) throws Exception {
        long deadline = System.currentTimeMillis() + 10_000;
        while (result[0] == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("no reply from the stand-in server", result[0]);
        if (result[0] instanceof Throwable) {
            throw new AssertionError("request failed", (Throwable) result[0]);
        }
        return result[0];
    }

    private static UploadListener into(Object[] result) {
        return new UploadListener() {
            @Override
            public void onResponse(int requestCode, JSONObject json) {
                result[0] = json;
            }

            @Override
            public void onError(int requestCode, Throwable error) {
                result[0] = error;
            }
        };
    }

    private JSONObject post(String url, JSONObject body) throws Exception {
        Object[] result = new Object[1];
        ApiClient.Companion.postJsonRequest(context, url, body, false, into(result));
        return (JSONObject) await(result);
    }

    private static JSONObject value(LiveData<JSONObject> live) throws Exception {
        Object[] result = new Object[1];
        live.observeForever(value -> result[0] = value);
        return (JSONObject) await(result);
    }

    @Test
    public void photoAddedToATicketIsInItsAttachments() throws Exception {
        File photo = new File(context.getCacheDir(), "IMG1.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        Object[] uploaded = new Object[1];
        ApiClient.Companion.uploadFileRequest(context, endpoints().getAttachmentUploadUrl(), photo.getAbsolutePath(), false, into(uploaded), 515, "");
        String path = ((JSONObject) await(uploaded)).getJSONObject("response").getString("filepath");
        assertTrue(path.endsWith("IMG1.jpg"));

        AttachmentsModel model = new AttachmentsModel(photo.getAbsolutePath(), "IMG1.jpg", "image/jpeg", "0.0", "2026-12-14 10:00:00+0000");
        model.setFiles_location(path);
        ArrayList<AttachmentsModel> files = new ArrayList<>();
        files.add(model);
        JSONObject request = new JSONObject().put("id", 2).put("count", 1)
                .put("attachments", TicketHelper.Companion.buildAttachmentsJson(files, 1));
        JSONObject response = value(new JsonRequestRepository().loadWithTicketRaw(context, request));

        assertEquals("Attachments added successfully", response.getString("message"));
        ArrayList<AttachmentsModel> shown = AttachmentHelper.actions.parseAttachments(response.getJSONArray("attachments"));
        assertEquals(1, shown.size());
        assertEquals("IMG1.jpg", shown.get(0).getFiles_name());

        JSONArray breakdownDocs = post(endpoints().getAttachmentsUrl(), new JSONObject().put("id", 2))
                .getJSONObject("response").getJSONArray("breakdown_docs");
        assertEquals(1, breakdownDocs.length());
        assertEquals(path, breakdownDocs.getJSONObject(0).getString("ticket_files_location"));
    }

    @Test
    public void checklistFilesAreListedForTheirAnswer() throws Exception {
        JSONObject file = new JSONObject().put("fk_schedule_check_list_item_master_id", 5).put("fk_users_schedule_id", 1)
                .put("fk_schedule_checklist_answers_id", 9).put("fk_schedule_check_list_master_id", 3)
                .put("file_name", "AUD1.m4a").put("file_path", "uploads/1-AUD1.m4a").put("file_size", "0.1")
                .put("file_type", "audio/m4a").put("is_before", 1).put("media_type", 3).put("item_files_duration", "00:05");
        JSONObject response = value(new JsonRequestRepository().loadWithTicket(context,
                new JSONObject().put("checklist_files", new JSONArray().put(file)).put("task_type", 1)));

        JSONArray attachments = response.getJSONArray("attachments");
        assertEquals(1, attachments.length());
        assertEquals("AUD1.m4a", attachments.getJSONObject(0).getString("item_files_name"));
        assertEquals(1, attachments.getJSONObject(0).getInt("is_before"));
    }

    @Test
    public void trackedFixIsAcceptedWithResponseCode200() throws Exception {
        JSONObject reply = post(endpoints().locationTrackingUrl, new JSONObject()
                .put("serviceengineer_current_latitude", 1.29).put("serviceengineer_current_longitude", 103.85)
                .put("users_attendance_id", 1).put("users_attendance_log_id", 1).put("is_same_location", 0));
        assertEquals(200, reply.getInt("response_code"));
    }

    @Test
    public void offlineTicketRecordsAreKeptBySync() throws Exception {
        JSONObject reply = post(endpoints().getOfflineSyncUrl(), new JSONObject().put("syn_to", 1).put("user_id", 1)
                .put("data", new JSONArray().put(new JSONObject().put("ticket_id", 2).put("ticket_engineer_id", 1)
                        .put("ticket_type", 1).put("json_type", 3).put("json_data", "{}"))));
        assertTrue(reply.getBoolean("status"));
        assertEquals(1, server.data().list("offline_sync").size());
        assertEquals(2, server.data().list("offline_sync").get(0).getAsJsonObject().get("ticket_id").getAsInt());
    }
}
