package tickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import app.assist3.AssistUtils;

import com.symera.maplesupport.R;
import com.symera.telranex.feature.ticket.activity.TicketsViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.StandInServer;
import start.StartApp;

/** A raised ticket opened from the dispatcher's ticket tab (TicketsViewActivity). */
@RunWith(RobolectricTestRunner.class)
public class TicketViewTest {
    private StandInServer server;
    private Context context;

    @Before
    public void startServer() throws Exception {
        server = StartApp.startServer();
        context = ApplicationProvider.getApplicationContext();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private Activity openTicket() throws Exception {
        Activity home = TicketsApp.home("admin@example.com", "admin123");
        TicketsApp.openTicketTab(home);
        System.out.println("HOME " + StartApp.texts(home.getWindow().getDecorView()));
        TicketsApp.shown(home.getWindow().getDecorView(), R.id.cv_parent).performClick();
        Activity view = StartApp.next(home, 3_000);
        assertNotNull(view);
        assertEquals(TicketsViewActivity.class, view.getClass());
        StartApp.settle(1_500);
        return view;
    }

    @Test
    public void explore() throws Exception {
        Activity view = openTicket();
        System.out.println("VIEW " + StartApp.texts(view.getWindow().getDecorView()));
    }
}
