package people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.test.core.app.ApplicationProvider;

import app.notification.NotificationRepository;

import com.symera.telranex.feature.notification.model.NotificationModel;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The notification list the way NotificationActivity loads it (page 1, 10 a page) and the mark-read
 * request it sends when an unread row is tapped: the row is read on the server afterwards and no
 * longer listed.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationRepositoryTest {
    private PeopleTestServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = ApplicationProvider.getApplicationContext();
        server = new PeopleTestServer(context);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static JSONObject firstPage() throws Exception {
        return new JSONObject().put("page", 1).put("count", 10).put("sorting", new JSONObject());
    }

    @Test
    public void unreadNotificationIsListedThenMarkedRead() throws Exception {
        NotificationRepository repository = new NotificationRepository();
        LiveData<ArrayList<NotificationModel>> list = repository.loadNotifications(context, firstPage());
        PeopleTestServer.waitFor(() -> list.getValue() != null);
        assertEquals(1, list.getValue().size());
        NotificationModel unread = list.getValue().get(0);
        assertEquals("1", unread.getId());
        assertEquals("Ticket TK-0001 assigned to you", unread.getNotification_title());
        assertEquals(0, unread.getNotification_read_status());

        LiveData<JSONObject> read = repository.loadResponse(context, new JSONObject().put("id", unread.getId()));
        PeopleTestServer.waitFor(() -> read.getValue() != null);
        assertEquals(1, read.getValue().getJSONObject("response").getInt("notification_read_status"));
        assertEquals(1, server.server.data().findById("notifications", 1).get("is_read").getAsInt());

        NotificationRepository again = new NotificationRepository();
        LiveData<ArrayList<NotificationModel>> after = again.loadNotifications(context, firstPage());
        PeopleTestServer.waitFor(() -> after.getValue() != null);
        assertTrue(after.getValue().isEmpty());
    }
}
