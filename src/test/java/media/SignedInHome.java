package media;

import android.app.Activity;

import standin.ServerCase;
import start.StartApp;

/**
 * The program's start for this part's tests: the seeded stand-in server, then Splash and Login
 * (the seed's technician) until Home, so the start-up data (lookups, labels, settings) is stored as
 * the app stores it.
 */
public abstract class SignedInHome extends ServerCase {
    protected Activity home() throws Exception {
        return home(StartApp.EMAIL, StartApp.PASSWORD);
    }

    /** Home, signed in as the seed's user with this email and password. */
    protected Activity home(String email, String password) throws Exception {
        return StartApp.home(email, password);
    }
}
