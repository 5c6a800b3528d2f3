package assets;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.maplesupport.R;

import org.robolectric.shadows.ShadowDialog;


import start.StartApp;

/**
 * The steps of this part's screen tests, beside start.StartApp's: signing in through the start's
 * screens as a seed user, opening an entry of home's "more" sheet, clicking a list row.
 */
final class PartScreens {
    private PartScreens() {
    }

    /** Splash -> Login (the user typed in) -> Home; the home screen. */
    static Activity home(String email, String password) throws Exception {
        return StartApp.home(email, password);
    }

    /** Opens the "more" sheet and clicks the entry of that label key; the fragment shown. */
    static Fragment openMore(Activity home, String labelKey) throws Exception {
        StartApp.openMore(home, labelKey);
        return ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    static View withText(View root, String text) {
        return StartApp.find(root, text::equals);
    }

    /** Clicks the first view under root showing that text, or the nearest clickable parent. */
    static void clickText(View root, String text) {
        View view = withText(root, text);
        if (view == null) {
            throw new AssertionError("no " + text + " in " + StartApp.texts(root));
        }
        StartApp.clickable(view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static RecyclerView firstList(View root) {
        return StartApp.firstList(root);
    }

    /** Clicks the first view of that id name under root (a list row's own view). */
    static void clickId(View root, String idName) {
        android.content.Context context = root.getContext();
        View view = root.findViewById(context.getResources().getIdentifier(idName, "id", context.getPackageName()));
        if (view == null) {
            throw new AssertionError("no view " + idName);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * At a phone's size: the screen's toolbar comes first, above the view (its header or list), and
     * both show.
     */
    static void toolbarAbove(Activity screen, String idName) {
        View toolbar = StartApp.view(screen, "tool_bar");
        View below = StartApp.view(screen, idName);
        assertTrue(StartApp.onScreen(screen, toolbar));
        assertTrue(idName, StartApp.onScreen(screen, below));
        int[] bar = new int[2];
        int[] under = new int[2];
        toolbar.getLocationInWindow(bar);
        below.getLocationInWindow(under);
        assertTrue(idName + " above the toolbar", bar[1] < under[1]);
    }

    /** The dialog fragment's (or dialog's) window root shown last. */
    static View latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null) {
            throw new AssertionError("no dialog shown");
        }
        return dialog.getWindow().getDecorView();
    }
}
