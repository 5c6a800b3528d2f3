package commercial;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import start.StartApp;

/**
 * The steps this part's tests take from the program's start: sign in through Splash and Login to
 * Home (start.StartApp's steps), open an entry of Home's "more" sheet, find and tap a row by its
 * text.
 */
final class CommercialApp {
    private CommercialApp() {
    }

    /** Splash -> Login (the seed's technician) -> Home. */
    static Activity home() throws Exception {
        return StartApp.home(StartApp.EMAIL, StartApp.PASSWORD);
    }

    /** Splash -> Login (the seed's customer, role 5) -> Home. */
    static Activity customerHome() throws Exception {
        return StartApp.home("customer@example.com", "customer123");
    }

    /** Taps the "more" sheet's entry labelled with the localized key, as a user would. */
    static void openMore(Activity home, String labelKey) throws Exception {
        StartApp.openMore(home, labelKey);
    }

    /** The first visible TextView under root showing exactly text, or null. */
    static TextView find(View root, String text) {
        return StartApp.find(root, shown -> text.equals(shown.trim()));
    }

    /** Waits (running the main looper) until the screen shows text; fails with what it shows. */
    static TextView waitForText(Activity activity, String text) throws Exception {
        return waitForText(activity.getWindow().getDecorView(), text);
    }

    /** Waits (running the main looper) until root shows text; fails with what it shows. */
    static TextView waitForText(View root, String text) throws Exception {
        long deadline = System.currentTimeMillis() + 10_000;
        TextView found = find(root, text);
        while (found == null && System.currentTimeMillis() < deadline) {
            StartApp.settle(100);
            found = find(root, text);
        }
        assertTrue(text + " not shown in " + StartApp.texts(root), found != null);
        return found;
    }

    /** Taps the row or button showing text under root: the nearest view with a click listener. */
    static void clickText(View root, String text) throws Exception {
        View view = find(root, text);
        assertNotNull(text + " not shown in " + StartApp.texts(root), view);
        StartApp.clickable(view).performClick();
        StartApp.settle(300);
    }

    /** The list page of Home's shown tabs fragment whose argument key holds value. */
    static androidx.fragment.app.Fragment tab(Activity home, String key, int value) {
        for (androidx.fragment.app.Fragment shown : ((androidx.fragment.app.FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            for (androidx.fragment.app.Fragment page : shown.getChildFragmentManager().getFragments()) {
                if (page.getArguments() != null && page.getArguments().getInt(key, -1) == value) {
                    return page;
                }
            }
        }
        throw new AssertionError("no tab with " + key + " " + value);
    }
}
