package commercial;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import app.assist3.AssistUtils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.symera.maplesupport.R;

import org.robolectric.shadows.ShadowDialog;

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
        Activity screen = StartApp.next(StartApp.launch(StartApp.SPLASH, null), 5_000);
        assertNotNull(screen);
        StartApp.type(screen, "edt_email_id", StartApp.EMAIL);
        StartApp.type(screen, "edt_password", StartApp.PASSWORD);
        StartApp.click(screen, "btn_login");
        while (screen != null && !screen.getClass().getName().equals(StartApp.HOME)) {
            screen = StartApp.next(screen, 10_000);
        }
        assertNotNull("home was not reached", screen);
        return screen;
    }

    /** Taps the "more" sheet's entry labelled with the localized key, as a user would. */
    static void openMore(Activity home, String labelKey) throws Exception {
        ((BottomNavigationView) StartApp.view(home, "bottom_navigation")).setSelectedItemId(R.id.menu_more);
        StartApp.settle(300);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull(sheet);
        String label = AssistUtils.Companion.getLocalizedString(ApplicationProvider.getApplicationContext(), labelKey);
        View entry = find(sheet.getWindow().getDecorView(), label);
        assertNotNull(label + " not in " + StartApp.texts(sheet.getWindow().getDecorView()), entry);
        while (entry.getId() != R.id.layout_) {
            entry = (View) entry.getParent();
        }
        entry.performClick();
        StartApp.settle(1_500);
    }

    /** The first visible TextView under root showing exactly text, or null. */
    static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText()).trim())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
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
