package people;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.assist.text.SessionPrefs;

import com.google.gson.JsonObject;

import java.util.function.BooleanSupplier;

import standin.StandInServer;
import start.StartApp;

/**
 * The stand-in server for the people part's tests: started on a free loopback port, the app's
 * server setting pointed at it, and a session of the seed's technician saved as the login screen
 * saves it.
 */
final class PeopleTestServer {
    final StandInServer server;

    PeopleTestServer(Context context) throws Exception {
        server = StartApp.startServer();
        SessionPrefs prefs = new SessionPrefs(context);
        JsonObject user = server.data().userByEmail("tech@example.com");
        String token = server.data().newSession(user);
        prefs.saveTokens(token, 3600, "Bearer", server.data().newSession(user), 86400);
    }

    /** Runs the main looper until the condition holds (the reply has come back), at most 15 s. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        StartApp.waitFor(condition);
        assertTrue("no reply from the stand-in server", condition.getAsBoolean());
    }

    void stop() {
        server.stop();
    }
}
