package tickets;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.function.BooleanSupplier;

import start.StartApp;

/** The start's steps for the ticket tests: signed in from the splash to home, and waiting. */
final class TicketsApp {
    private TicketsApp() {
    }

    /** Splash -> login (the seed's technician) -> home. */
    static Activity home() throws Exception {
        return home(StartApp.EMAIL, StartApp.PASSWORD);
    }

    /** Splash -> login (the seed user with that email and password) -> home. */
    static Activity home(String email, String password) throws Exception {
        return StartApp.home(email, password);
    }

    /** Runs the main looper until the condition holds (15 s at most); whether it does. */
    static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        StartApp.waitFor(condition);
        return condition.getAsBoolean();
    }

    /** Home's ticket tab, once the server's first page shows a row. */
    static void openTicketTab(Activity home) throws InterruptedException {
        ((com.google.android.material.bottomnavigation.BottomNavigationView) StartApp.view(home, "bottom_navigation"))
                .setSelectedItemId(com.symera.maplesupport.R.id.menu_ticket);
        View root = home.getWindow().getDecorView();
        waitFor(() -> shown(root, com.symera.maplesupport.R.id.txt_request_no) != null);
        StartApp.settle(300);
    }

    /** The first shown view with the id under root; null when none. */
    static View shown(View root, int id) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root.getId() == id) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = shown(((ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the row at position the way a user does: its first view with a click listener. */
    static void tapRow(RecyclerView list, int position) throws InterruptedException {
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        if (list.findViewHolderForAdapterPosition(position) == null) {
            layOut(list);
        }
        View clickable = withClickListener(list.findViewHolderForAdapterPosition(position).itemView);
        clickable.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays a list out at a phone's size (StartApp.layOut). */
    static void layOut(RecyclerView list) {
        StartApp.layOut(list);
    }

    private static View withClickListener(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withClickListener(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown RecyclerViews under root, in layout order. */
    static List<RecyclerView> lists(View root) {
        return StartApp.lists(root);
    }
}
