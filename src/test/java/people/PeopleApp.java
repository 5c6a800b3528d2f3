package people;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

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
        return StartApp.signIn(email, password);
    }

    /** Home with the dashboard opened again from the bottom bar (the first launch's one asks nothing). */
    static Activity home() throws Exception {
        Activity home = StartApp.home(StartApp.EMAIL, StartApp.PASSWORD);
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
        Dialog sheet = StartApp.moreSheet(home);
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
        View shown = StartApp.find(root, t -> t.startsWith(text));
        assertNotNull("no view shows " + text, shown);
        StartApp.clickable(shown).performClick();
        StartApp.settle(100);
    }
}
