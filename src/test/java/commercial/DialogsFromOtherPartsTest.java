/*
 * Opens this part's dialogs through the screens that show them, after seeding the server's data,
 * and checks what the server records once each dialog is answered. A test typically seeds
 * schedules, tasks or tickets, signs in, launches or navigates to a screen, waits for the dialog,
 * fills it and taps yes. It then polls the same JsonObject rows until the expected status or field
 * appears. actOnApprovalTask serves both approval tests: it reaches a task's details and answers
 * the attendance dialog when that one shows first. The permission tests answer the permission
 * request Robolectric records and look up the attendance dialog anywhere in the fragment tree.
 */
package commercial;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.symera.maplesupport.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.ServerCase;
import start.StartApp;

/**
 * This part's dialogs as the screens of other parts open them, against the stand-in server:
 * ReopenTaskDialog from a done schedule's details, RejectTaskDialog and
 * SignatureDialogFragment from an approval task's details, TechRatingDialogFragment from a ticket's fix,
 * EditDefectDialogFragment from a ticket's engineer assignment, PermissionDialogFragment (the punch-in
 * dialog's base) from the task tab.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogsFromOtherPartsTest extends ServerCase {
    /**
     * Shortens the StartApp.waitFor calls that the tests make with a condition to poll.
     */
    private static void waitFor(java.util.function.BooleanSupplier condition) throws Exception {
        StartApp.waitFor(condition);
    }

    /** The first TextView under root whose text contains part. */
    private static android.widget.TextView containing(android.view.View root, String part) {
        // Depth-first and pre-order: a matching TextView is returned before any later sibling is
        // searched. Unlike CommercialApp.find, it matches a substring of the text rather than the
        // exact trimmed text.
        if (root instanceof android.widget.TextView && String.valueOf(((android.widget.TextView) root).getText()).contains(part)) {
            return (android.widget.TextView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                android.widget.TextView found = containing(((android.view.ViewGroup) root).getChildAt(i), part);
                if (found != null) {
                    return found;
                }
            }
        }
        // Reached when neither root nor any descendant contains part, including a leaf that is not
        // a TextView.
        return null;
    }

    @Test
    public void aDoneScheduleIsReopenedFromTheTaskPickedInTheReopenDialog() throws Exception {
        // Schedule SCH-0001 done to closing (status 9), both its tasks completed.
        JsonObject schedule = server.data().findById("schedules", 1);
        schedule.addProperty("schedule_status", 9);
        JsonObject first = server.data().findById("schedule_tasks", 1);
        JsonObject second = server.data().findById("schedule_tasks", 2);
        // Both of the schedule's tasks are marked completed (status 5) before sign-in, so the
        // details screen loads the schedule as done.
        first.addProperty("task_status", 5);
        second.addProperty("task_status", 5);

        // Signs in before the launch, so the details screen opens for the technician.
        CommercialApp.home();
        // As the appointment list opens a schedule: {"id": the schedule}.
        Activity details = StartApp.launch("com.symera.telranex.feature.schedule.activity.ScheduleDetailsActivity",
                new Intent().putExtra("schedule_id", "{\"id\":1}"));
        // Waits until the reopen button is visible, so the click is not made on a hidden view.
        waitFor(() -> StartApp.view(details, "btn_reopen").getVisibility() == android.view.View.VISIBLE);
        StartApp.click(details, "btn_reopen");
        // The dialog counts as ready only when the latest dialog has its yes button, not merely
        // when some dialog exists.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes) != null);
        Dialog reopen = ShadowDialog.getLatestDialog();

        // Taps the start-from field before reading the spinner; by then the spinner holds one
        // entry per task, two here.
        reopen.findViewById(R.id.id_task_start_from).performClick();
        Spinner tasks = reopen.findViewById(R.id.spinner);
        assertEquals(2, tasks.getAdapter().getCount());
        // Picks the second task (index 1). After yes, the schedule is back at status 2, the first
        // task keeps status 5 and the second is reset to 1.
        tasks.setSelection(1);
        ((EditText) reopen.findViewById(R.id.edt_comments)).setText("Second check list incomplete");
        reopen.findViewById(R.id.btn_yes).performClick();

        // Polls the schedule object fetched at the start, so changes the server makes to that row
        // become visible here.
        waitFor(() -> schedule.get("schedule_status").getAsInt() == 2);
        assertEquals(2, schedule.get("schedule_status").getAsInt());
        assertEquals(5, first.get("task_status").getAsInt());
        assertEquals(1, second.get("task_status").getAsInt());
    }

    @Test
    public void theReopenDialogIsShownAgainAfterARotation() throws Exception {
        JsonObject schedule = server.data().findById("schedules", 1);
        schedule.addProperty("schedule_status", 9);
        server.data().findById("schedule_tasks", 1).addProperty("task_status", 5);
        server.data().findById("schedule_tasks", 2).addProperty("task_status", 5);

        CommercialApp.home();
        // Built with an ActivityController rather than StartApp.launch, so that the test can later
        // call recreate on this same activity.
        Intent start = new Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(),
                com.symera.telranex.feature.schedule.activity.ScheduleDetailsActivity.class).putExtra("schedule_id", "{\"id\":1}");
        org.robolectric.android.controller.ActivityController<com.symera.telranex.feature.schedule.activity.ScheduleDetailsActivity> controller =
                org.robolectric.Robolectric.buildActivity(com.symera.telranex.feature.schedule.activity.ScheduleDetailsActivity.class, start).setup();
        StartApp.settle(300);
        Activity details = controller.get();
        waitFor(() -> StartApp.view(details, "btn_reopen").getVisibility() == android.view.View.VISIBLE);
        StartApp.click(details, "btn_reopen");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes) != null);

        // A rotation re-creates the screen and, from its saved state, the dialog shown on it.
        controller.recreate();
        StartApp.settle(500);
        // The re-created activity is read through controller.get(), because recreate replaces the
        // instance; the reopen dialog must be among its fragments.
        org.junit.Assert.assertTrue(controller.get().getSupportFragmentManager().getFragments().stream()
                .anyMatch(shown -> shown instanceof app.appointment.ReopenTaskDialog));
    }

    @Test
    public void anApprovalTaskIsSentBackToTheTaskPickedInTheRejectDialog() throws Exception {
        // The reject dialog is recognised by its task spinner.
        Dialog reject = actOnApprovalTask("btn_reject", R.id.spinner);
        JsonObject first = server.data().findById("schedule_tasks", 1);

        reject.findViewById(R.id.id_task_start_from).performClick();
        Spinner tasks = reject.findViewById(R.id.spinner);
        // With the second of SCH-0001's two tasks made the approval task, the spinner offers a
        // single task.
        assertEquals(1, tasks.getAdapter().getCount());
        ((EditText) reject.findViewById(R.id.edt_comments)).setText("Pressure readings missing");
        reject.findViewById(R.id.btn_yes).performClick();

        // Both rows are polled together: the rejection is complete only when the first task is
        // back at status 1 and the schedule at status 2.
        waitFor(() -> first.get("task_status").getAsInt() == 1
                && server.data().findById("schedules", 1).get("schedule_status").getAsInt() == 2);
        assertEquals(1, first.get("task_status").getAsInt());
        assertEquals(2, server.data().findById("schedules", 1).get("schedule_status").getAsInt());
    }

    /**
     * Opens SCH-0001's second task, made an approval task (type 4) with the first task done, from
     * the technician's task tab, taps the action button and answers the punch-in dialog's yes; the
     * dialog then shown (holding a view of shownId).
     */
    private Dialog actOnApprovalTask(String button, int shownId) throws Exception {
        // The first task is marked done and the second becomes an approval task (type 4) before
        // sign-in, so the task tab loads them that way.
        server.data().findById("schedule_tasks", 1).addProperty("task_status", 5);
        server.data().findById("schedule_tasks", 2).addProperty("task_type", 4);
        Activity home = CommercialApp.home();
        ((com.google.android.material.bottomnavigation.BottomNavigationView) StartApp.view(home, "bottom_navigation")).setSelectedItemId(R.id.menu_task);
        // Waits for the task title on the tab, then climbs from that TextView to the ancestor
        // holding cv_parent, the card that takes the tap.
        waitFor(() -> containing(home.getWindow().getDecorView(), "Clean condenser coils") != null);
        android.view.View row = containing(home.getWindow().getDecorView(), "Clean condenser coils");
        while (row.findViewById(R.id.cv_parent) == null) {
            row = (android.view.View) row.getParent();
        }
        row.findViewById(R.id.cv_parent).performClick();
        // The details screen is the activity started by the card tap.
        Activity details = StartApp.next(home, 3_000);
        waitFor(() -> StartApp.view(details, button).getVisibility() == android.view.View.VISIBLE);
        StartApp.click(details, button);
        // When not yet punched in, the attendance dialog comes first; its yes goes on with the action.
        StartApp.settle(500);
        Dialog first = ShadowDialog.getLatestDialog();
        // A latest dialog that lacks the wanted view but has a yes button is taken for the
        // attendance dialog and answered yes. A dialog that already holds the wanted view is left
        // alone.
        if (first.findViewById(shownId) == null && first.findViewById(R.id.btn_yes) != null) {
            first.findViewById(R.id.btn_yes).performClick();
        }
        // A one-element array lets the lambda store what it finds, because a lambda can only
        // capture effectively final locals.
        Dialog[] shown = new Dialog[1];
        waitFor(() -> {
            // Scans every shown dialog, not just the latest one, and keeps the last that is still
            // showing and holds shownId.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && dialog.findViewById(shownId) != null) {
                    shown[0] = dialog;
                }
            }
            return shown[0] != null;
        });
        return shown[0];
    }

    @Test
    public void anApprovalTaskIsApprovedWithTheSignatureDrawnInTheSignatureDialog() throws Exception {
        // Accepting leads to the signature dialog, recognised by its signature pad.
        Dialog signature = actOnApprovalTask("btn_accept", R.id.signature_pad);
        android.view.View pad = signature.findViewById(R.id.signature_pad);
        // One stroke: down at (20, 40), then ten moves 20 ms apart, each 15 px right and 8 px
        // down, reaching (170, 120), and up there at 240 ms.
        long start = android.os.SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(start, start, android.view.MotionEvent.ACTION_DOWN, 20, 40, 0));
        for (int i = 1; i <= 10; i++) {
            pad.dispatchTouchEvent(android.view.MotionEvent.obtain(start, start + i * 20, android.view.MotionEvent.ACTION_MOVE, 20 + i * 15, 40 + i * 8, 0));
        }
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(start, start + 240, android.view.MotionEvent.ACTION_UP, 170, 120, 0));
        ((EditText) signature.findViewById(R.id.edt_comments)).setText("Approved on site");
        signature.findViewById(R.id.btn_yes).performClick();

        JsonObject approval = server.data().findById("schedule_tasks", 2);
        // The approval is done when the task reaches status 5 and carries user_signature; the
        // assertion message prints the whole row.
        waitFor(() -> approval.get("task_status").getAsInt() == 5 && approval.has("user_signature"));
        assertEquals(5, approval.get("task_status").getAsInt());
        org.junit.Assert.assertTrue(String.valueOf(approval), approval.has("user_signature") && !approval.get("user_signature").getAsString().isEmpty());
    }

    /** The first shown view with the id under root; null when none. */
    private static android.view.View shown(android.view.View root, int id) {
        // A view that is not visible ends the search of its whole subtree, so views under a hidden
        // parent never match.
        if (root.getVisibility() != android.view.View.VISIBLE) {
            return null;
        }
        if (root.getId() == id) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                android.view.View found = shown(((android.view.ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aFixIsSentWithTheCommentOfTheRatingDialog() throws Exception {
        android.content.Context context = androidx.test.core.app.ApplicationProvider.getApplicationContext();
        // Grants both storage permissions on the application before the flow begins.
        org.robolectric.Shadows.shadowOf((android.app.Application) context).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        // The seed's company asks technicians to rate the customer on a fix.
        Activity home = CommercialApp.home();
        // Home's ticket tab, its "in progress" page, TK-0002's view, its fix entry.
        ((com.google.android.material.bottomnavigation.BottomNavigationView) StartApp.view(home, "bottom_navigation")).setSelectedItemId(R.id.menu_ticket);
        // A visible txt_request_no means the ticket tab has shown at least one ticket row.
        waitFor(() -> shown(home.getWindow().getDecorView(), R.id.txt_request_no) != null);
        androidx.viewpager.widget.ViewPager pager = (androidx.viewpager.widget.ViewPager) StartApp.view(home, "vp_asset_details");
        // Switches to page index 1 and waits for #TK-0002 to appear among the screen's texts. It
        // then taps the first shown card under the pager child at the current item index.
        pager.setCurrentItem(1);
        waitFor(() -> StartApp.texts(home.getWindow().getDecorView()).contains("#TK-0002"));
        shown(pager.getChildAt(pager.getCurrentItem()), R.id.cv_parent).performClick();
        Activity view = StartApp.next(home, 3_000);
        StartApp.settle(500);
        StartApp.click(view, "cl_fixed");
        Activity fix = StartApp.next(view, 3_000);
        StartApp.settle(500);
        StartApp.type(fix, "edt_problem", "Door sensor misaligned");
        StartApp.type(fix, "edt_solutions", "Sensor realigned and tested");
        StartApp.click(fix, "btn_submit");
        // Submitting the fix shows the rating dialog, recognised by its rating view.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rv_rating_view) != null);
        Dialog rating = ShadowDialog.getLatestDialog();

        // Below five stars the rating needs a comment.
        ((EditText) rating.findViewById(R.id.edt_comments)).setText("Customer kept the site clear");
        rating.findViewById(R.id.btn_yes).performClick();
        // The dialog's dismissal runs (its view state, the hidden signature pad's too, is saved).
        StartApp.settle(100);
        JsonObject ticket = server.data().findById("tickets", 2);
        // The fix counts as sent when the ticket carries the engineer comment and reaches status
        // 12; ratings_for_customer must be present as well.
        waitFor(() -> ticket.has("serviceenginner_comments") && ticket.get("ticket_status").getAsInt() == 12);
        assertEquals("Customer kept the site clear", ticket.get("serviceenginner_comments").getAsString());
        org.junit.Assert.assertTrue(ticket.has("ratings_for_customer"));
        assertEquals(12, ticket.get("ticket_status").getAsInt());
    }

    /**
     * Depth-first search, starting with view itself, for the first view that has a click listener.
     * It is used to tap a list row whose listener may sit on a child view.
     */
    private static android.view.View withClickListener(android.view.View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.view.View found = withClickListener(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theDefectEditedInItsDialogGoesWithTheEngineersAssignment() throws Exception {
        // The administrator assigns TK-0003 (raised, on the ticket tab's first page) from its view.
        Activity login = StartApp.next(StartApp.launch(StartApp.SPLASH, null), 5_000);
        StartApp.type(login, "edt_email_id", "admin@example.com");
        StartApp.type(login, "edt_password", "admin123");
        StartApp.click(login, "btn_login");
        Activity home = login;
        // Follows the started activities, waiting up to 10 000 ms for each, until Home's class is
        // reached; the loop ends early if next yields null.
        while (home != null && !home.getClass().getName().equals(StartApp.HOME)) {
            home = StartApp.next(home, 10_000);
        }
        ((com.google.android.material.bottomnavigation.BottomNavigationView) StartApp.view(home, "bottom_navigation")).setSelectedItemId(R.id.menu_ticket);
        android.view.View root = home.getWindow().getDecorView();
        waitFor(() -> shown(root, R.id.txt_request_no) != null);
        StartApp.settle(300);
        androidx.viewpager.widget.ViewPager pager = (androidx.viewpager.widget.ViewPager) StartApp.view(home, "vp_asset_details");
        // Waits for a card under the pager's first child, the page that holds the raised ticket.
        waitFor(() -> shown(pager.getChildAt(0), R.id.cv_parent) != null);
        shown(pager.getChildAt(0), R.id.cv_parent).performClick();
        Activity view = StartApp.next(home, 3_000);
        waitFor(() -> StartApp.view(view, "txt_assign_service_engineer").getVisibility() == android.view.View.VISIBLE);
        StartApp.click(view, "txt_assign_service_engineer");
        Activity assign = StartApp.next(view, 3_000);
        StartApp.settle(500);

        // cl_edit_layout opens the defect dialog; the name typed into it is sent later along with
        // the assignment.
        StartApp.click(assign, "cl_edit_layout");
        StartApp.settle(300);
        Dialog defect = ShadowDialog.getLatestDialog();
        ((EditText) defect.findViewById(R.id.edt_defect_name)).setText("Compressor trips on start");
        defect.findViewById(R.id.btn_yes).performClick();
        StartApp.settle(300);

        androidx.recyclerview.widget.RecyclerView technicians = StartApp.firstList(assign.getWindow().getDecorView());
        waitFor(() -> technicians.getAdapter() != null && technicians.getAdapter().getItemCount() > 0);
        StartApp.settle(200);
        // When the adapter has items but the list has no child views yet, it is measured 1080 px
        // wide and at most 1920 px high, then laid out, so that a first row exists to tap.
        if (technicians.getChildCount() == 0) {
            technicians.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                    android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.AT_MOST));
            technicians.layout(0, 0, 1080, technicians.getMeasuredHeight());
        }
        // Taps the first technician through the first view under its row that has a click
        // listener, then submits the assignment.
        withClickListener(technicians.getChildAt(0)).performClick();
        StartApp.click(assign, "btn_update");
        JsonObject ticket = server.data().findById("tickets", 3);
        // The edited defect name is expected to be stored as the ticket's subject.
        waitFor(() -> "Compressor trips on start".equals(ticket.get("subject").getAsString()));
        assertEquals("Compressor trips on start", ticket.get("subject").getAsString());
    }

    @Test
    public void thePunchInDialogAsksForTheLocationItIsNotGranted() throws Exception {
        Activity home = CommercialApp.home();
        ((com.google.android.material.bottomnavigation.BottomNavigationView) StartApp.view(home, "bottom_navigation")).setSelectedItemId(R.id.menu_task);
        // Waits until txt_accept can be found on the task tab.
        waitFor(() -> StartApp.view(home, "txt_accept") != null);
        // Accepting a task before punching in opens AttendanceUpdateDialog (a PermissionDialogFragment).
        StartApp.click(home, "txt_accept");
        StartApp.settle(300);
        // Robolectric records the activity's last permission request, and that request must ask
        // for fine location alone.
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = org.robolectric.Shadows.shadowOf(home).getLastRequestedPermission();
        org.junit.Assert.assertNotNull(asked);
        assertEquals(java.util.Arrays.asList("android.permission.ACCESS_FINE_LOCATION"), java.util.Arrays.asList(asked.requestedPermissions));
    }

    @Test
    public void thePunchInDialogHearsThatTheLocationWasAllowed() throws Exception {
        Activity home = CommercialApp.home();
        // The dashboard asked for the location at the start; the technician declined it there.
        answerLocationRequest(home, android.content.pm.PackageManager.PERMISSION_DENIED);
        ((com.google.android.material.bottomnavigation.BottomNavigationView) StartApp.view(home, "bottom_navigation")).setSelectedItemId(R.id.menu_task);
        waitFor(() -> StartApp.view(home, "txt_accept") != null);
        StartApp.click(home, "txt_accept");
        StartApp.settle(300);
        // The punch-in dialog asks again, and this time it is allowed: the dialog sets up its location client.
        org.robolectric.Shadows.shadowOf((android.app.Application) context).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        // Grants the permission on the application and then delivers a granted result, so both a
        // permission check and the result callback see it allowed.
        answerLocationRequest(home, android.content.pm.PackageManager.PERMISSION_GRANTED);
        StartApp.settle(300);
        app.appointment.AttendanceUpdateDialog dialog = attendanceDialog(((androidx.fragment.app.FragmentActivity) home).getSupportFragmentManager());
        org.junit.Assert.assertNotNull(dialog);
        // Reads the private googleApiClient field declared on LocationFragment through reflection;
        // a non-null value shows the dialog set up its location client.
        java.lang.reflect.Field client = app.permission.LocationFragment.class.getDeclaredField("googleApiClient");
        client.setAccessible(true);
        org.junit.Assert.assertNotNull(client.get(dialog));
    }

    /** The system's permission screen answers the latest request for the location. */
    private static void answerLocationRequest(Activity home, int result) {
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = null;
        org.robolectric.shadows.ShadowActivity.IntentForResult next;
        // Drains every activity started for result and keeps the last permission request, so the
        // answer goes to the latest ask.
        while ((next = org.robolectric.Shadows.shadowOf(home).getNextStartedActivityForResult()) != null) {
            if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(next.intent.getAction())) {
                asked = next;
            }
        }
        org.junit.Assert.assertNotNull("the location was not asked for", asked);
        // Answers in the shape of a permission result: the requested permission names and one
        // result per name.
        org.robolectric.Shadows.shadowOf(home).receiveResult(asked.intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{"android.permission.ACCESS_FINE_LOCATION"})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result}));
    }

    /**
     * Searches depth-first through each fragment and then its child fragments, returning the first
     * AttendanceUpdateDialog found, or null when none is attached.
     */
    private static app.appointment.AttendanceUpdateDialog attendanceDialog(androidx.fragment.app.FragmentManager manager) {
        for (androidx.fragment.app.Fragment fragment : manager.getFragments()) {
            if (fragment instanceof app.appointment.AttendanceUpdateDialog) {
                return (app.appointment.AttendanceUpdateDialog) fragment;
            }
            app.appointment.AttendanceUpdateDialog inside = attendanceDialog(fragment.getChildFragmentManager());
            if (inside != null) {
                return inside;
            }
        }
        return null;
    }
}
