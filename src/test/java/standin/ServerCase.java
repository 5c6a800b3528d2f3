package standin;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Before;

import start.StartApp;

/**
 * A test against the seeded stand-in server (StartApp.startServer), started before each test and
 * stopped after it, once the replies still on their way have reached the test's own screens.
 */
public abstract class ServerCase {
    protected StandInServer server;
    protected Context context;

    @Before
    public void startServer() throws Exception {
        server = StartApp.startServer();
        context = ApplicationProvider.getApplicationContext();
    }

    @After
    public void stopServer() throws InterruptedException {
        if (server != null) {
            StartApp.settle(300);
            server.stop();
        }
    }
}
