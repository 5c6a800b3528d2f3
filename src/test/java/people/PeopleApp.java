package people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.symera.maplesupport.R;

import org.robolectric.shadows.ShadowDialog;

import start.StartApp;

/**
 * The people part's screens reached as the program reaches them: the start's steps (splash, login
 * with the seed's technician or another seeded user, home) and then the screen's own caller.
 */
final class PeopleApp {
    private PeopleApp() {
    }

    /** Splash -> login (the given user) -> the first screen after login: home, or a contractor's scan screen. */
    static Activity signIn(String email, String password) throws Exception {
        Activity login = StartApp.next(StartApp.launch(StartApp.SPLASH, null), 5_000);
        assertNotNull(login);
        assertEquals(StartApp.LOGIN, login.getClass().getName());
        StartApp.type(login, "edt_email_id", email);
        StartApp.type(login, "edt_password", password);
        StartApp.click(login, "btn_login");
        // Login hands over to the splash again, which opens the user's first screen.
        Activity screen = StartApp.next(login, 10_000);
        while (screen != null && screen.getClass().getName().equals(StartApp.SPLASH)) {
            screen = StartApp.next(screen, 10_000);
        }
        assertNotNull("login led nowhere", screen);
        return screen;
    }

    /** Home with the dashboard opened again from the bottom bar (the first launch's one asks nothing). */
    static Activity home() throws Exception {
        Activity home = signIn(StartApp.EMAIL, StartApp.PASSWORD);
        assertEquals(StartApp.HOME, home.getClass().getName());
        StartApp.openDashboard(home);
        return home;
    }

    /** Clicks the view and launches the activity that click starts. */
    static Activity open(Activity from, String idName) throws Exception {
        StartApp.click(from, idName);
        Activity next = StartApp.next(from, 5_000);
        assertNotNull(idName + " opened nothing", next);
        return next;
    }

    /** Home's "more" sheet (bottom bar) -> the entry with the text; the screen it opens. */
    static Activity more(Activity home, String entry) throws Exception {
        ((BottomNavigationView) StartApp.view(home, "bottom_navigation")).setSelectedItemId(R.id.menu_more);
        StartApp.settle(300);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull(sheet);
        clickText(sheet.getWindow().getDecorView(), entry);
        Activity next = StartApp.next(home, 5_000);
        assertNotNull(entry + " opened nothing", next);
        return next;
    }

    /**
     * Clicks the first view under root whose text starts with the given one (or its nearest
     * clickable parent).
     */
    static void clickText(View root, String text) throws InterruptedException {
        View shown = find(root, text);
        assertNotNull("no view shows " + text, shown);
        View target = shown;
        while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
            ViewParent parent = target.getParent();
            target = (View) parent;
        }
        target.performClick();
        StartApp.settle(100);
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
