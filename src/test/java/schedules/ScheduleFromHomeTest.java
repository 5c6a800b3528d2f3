/*
 * Robolectric tests that sign in through the app's start screens and drive the preventive
 * maintenance list, its filter and search, the task tab, task details, check lists, QR check-in
 * and the dashboard calendar against the server data that ServerCase exposes as server.data(). A
 * test that needs a particular server state edits the server's JSON records before signing in, so
 * the screens load the edited records, and it reads the same records afterwards to see what the
 * app sent back. FromStart and StartApp do the navigation, typing, clicking and waiting. The
 * private helpers here locate things the shared helpers don't: list contents by adapter or
 * fragment, the row around a given text, and a calendar day cell.
 */
package schedules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.assist3.AssistUtils;
import app.dialog.BleScannerBottomSheet;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.symera.maplesupport.R;
import com.symera.telranex.feature.common.activity.FilterActivity;
import com.symera.telranex.feature.common.activity.QRCodeSearchActivity;
import com.symera.telranex.feature.common.activity.SearchActivity;
import com.symera.telranex.feature.schedule.activity.ScheduleCompleteActivity;
import com.symera.telranex.feature.schedule.activity.ScheduleDetailsActivity;
import com.symera.telranex.feature.schedule.activity.ViewChildScheduleActivity;
import com.symera.telranex.feature.task.activity.TaskDetailsActivity;
import com.symera.telranex.feature.task.activity.AssetTrackingCheckListActivity;
import com.symera.telranex.feature.task.activity.ScheduleViewTasksListActivity;
import com.symera.telranex.feature.task.activity.TaskViewCheckListActivity;
import com.symera.telranex.feature.task.model.TaskModel;
import com.symera.telranex.utils.database.room.TelranexDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import maintenance.PreventiveMaintenanceFragment;

import standin.ServerCase;
import start.StartApp;

/**
 * Scheduled maintenance and tasks from the program's start against the stand-in server: signed in
 * through the splash and login screens, then Home's "more" sheet (preventive maintenance) or its
 * task tab, and the screens these open.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleFromHomeTest extends ServerCase {
    /**
     * The tests rely on the returned object being the server's own record, not a copy: properties
     * added to it before sign-in are what the app loads, and reads after an action show what the
     * app sent. It is looked up on every call, so there is no cached object to go stale.
     */
    private JsonObject schedule(int id) {
        return server.data().findById("schedules", id);
    }

    /**
     * Opens preventive maintenance as the default user and checks the schedule's title and status
     * label in the list, then opens that schedule's details and checks its reference number and
     * status there.
     */
    @Test
    public void preventiveMaintenanceListsTheUsersSchedulesAndOpensOne() throws Exception {
        Activity home = FromStart.preventiveMaintenance();
        // The list fills in only after the server answers, so the texts are read after this wait;
        // reading straight away could give a list without the row.
        StartApp.waitFor(() -> StartApp.texts(home.getWindow().getDecorView()).contains("Generator load test"));
        List<String> texts = StartApp.texts(home.getWindow().getDecorView());
        // The dispatcher's one schedule, new, under the first tab.
        assertTrue(texts.toString(), texts.contains("Generator load test"));
        assertTrue(texts.toString(), texts.contains("Scheduled"));

        // The details screen loads its content after it starts, so the next line waits for the
        // reference number before the texts are read.
        ScheduleDetailsActivity details = FromStart.openListedSchedule(home);
        StartApp.waitFor(() -> StartApp.texts(details.getWindow().getDecorView()).contains("SCH-0003"));
        List<String> shown = StartApp.texts(details.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("SCH-0003"));
        assertTrue(shown.toString(), shown.contains("Scheduled"));
    }

    /**
     * Needs acknowledgement and status 8: the details offer Acknowledge, and the completion screen
     * refuses to submit without a comment. With a comment it moves the server's status from 8 to
     * 9, stores the comment, and returns RESULT_OK with status 9. The phone-size qualifier makes
     * the on-screen check mean a real phone's height.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aDoneScheduleIsAcknowledgedWithRatingsAndAComment() throws Exception {
        // What the server holds once the last task of a schedule needing acknowledgement is done.
        schedule(3).addProperty("schedule_acknowledgement_required", 1);
        // Both properties are set before FromStart signs in, because the list takes the schedule's
        // state from what the server returns at that point.
        schedule(3).addProperty("schedule_status", 8);
        Activity home = FromStart.preventiveMaintenance();
        // It is listed under "In progress".
        ViewPager pager = home.getWindow().getDecorView().findViewById(R.id.vp_asset_details);
        // Page index 1 is the second tab, In progress, where a schedule in status 8 is expected to
        // appear.
        pager.setCurrentItem(1);
        // Gives the newly shown page time to load its rows before openListedSchedule looks for
        // one.
        StartApp.settle(1_000);
        ScheduleDetailsActivity details = FromStart.openListedSchedule(home);
        TextView acknowledge = details.findViewById(R.id.btn_action);
        // Comparing with the localized string keeps the test independent of the device language
        // while still proving the button reads Acknowledge and not Close.
        assertEquals(AssistUtils.Companion.getLocalizedString(details, "ASSIST_ACKNOWLEDGE"), acknowledge.getText().toString());
        // At a phone's size both actions show below the collapsing header.
        assertTrue(StartApp.onScreen(details, acknowledge) && StartApp.onScreen(details, StartApp.view(details, "btn_reopen")));
        acknowledge.performClick();
        // StartApp.next returns the screen the click started, allowing up to 3,000 ms; the
        // instanceof check below fails with its name if it is some other screen.
        Activity complete = StartApp.next(details, 3_000);
        assertTrue(String.valueOf(complete), complete instanceof ScheduleCompleteActivity);

        // No rating of 5 and no comment: the screen asks for one and sends nothing.
        StartApp.click(complete, "btn_submit");
        assertEquals(AssistUtils.Companion.getLocalizedString(complete, "ASSIST_PLEASE_ENTER_YOUR_COMMENTS"), ShadowToast.getTextOfLatestToast());
        // The status is still 8, so the refused submit sent nothing to the server.
        assertEquals(8, schedule(3).get("schedule_status").getAsInt());

        StartApp.type(complete, "edt_comments", "Load test passed");
        StartApp.click(complete, "btn_submit");
        // Submitting waits on the server, so the record and the result are checked only once the
        // screen is finishing.
        StartApp.waitFor(complete::isFinishing);
        assertEquals(9, schedule(3).get("schedule_status").getAsInt());
        assertEquals("Load test passed", schedule(3).get("feedback_comments").getAsString());
        assertTrue(complete.isFinishing());
        // The caller gets RESULT_OK and the new status as the schedule_status extra, 9 here, so it
        // can update its list without fetching again.
        assertEquals(Activity.RESULT_OK, shadowOf(complete).getResultCode());
        assertEquals(9, shadowOf(complete).getResultIntent().getIntExtra("schedule_status", 0));
    }

    /**
     * Status 9 (acknowledged) makes the action button read Close; submitting with no comment moves
     * the schedule to status 3 on the server and in the result intent.
     */
    @Test
    public void anAcknowledgedScheduleIsClosed() throws Exception {
        schedule(3).addProperty("schedule_status", 9);
        Activity home = FromStart.preventiveMaintenance();
        ((ViewPager) home.getWindow().getDecorView().findViewById(R.id.vp_asset_details)).setCurrentItem(1);
        StartApp.settle(1_000);
        ScheduleDetailsActivity details = FromStart.openListedSchedule(home);
        TextView close = details.findViewById(R.id.btn_action);
        assertEquals(AssistUtils.Companion.getLocalizedString(details, "ASSIST_CLOSE"), close.getText().toString());
        close.performClick();
        Activity complete = StartApp.next(details, 3_000);
        // Closing needs no comment.
        StartApp.click(complete, "btn_submit");
        // The result intent is set only after the server has answered, so its presence marks the
        // point where the server record can be checked.
        StartApp.waitFor(() -> shadowOf(complete).getResultIntent() != null);
        assertEquals(3, schedule(3).get("schedule_status").getAsInt());
        assertEquals(3, shadowOf(complete).getResultIntent().getIntExtra("schedule_status", 0));
    }

    /** The schedule numbers a list shows. */
    private static List<String> listed(androidx.fragment.app.Fragment list) {
        List<String> numbers = new java.util.ArrayList<>();
        RecyclerView rows = list.requireView().findViewById(R.id.item_list);
        for (com.symera.telranex.feature.schedule.model.ScheduleModel shown : ((app.schedule.adapter.ScheduleAdapter) rows.getAdapter()).getScheduleList()) {
            numbers.add(shown.getSchedule_reference_id());
        }
        return numbers;
    }

    /**
     * Applying the filter with nothing chosen must rebuild the New tab with SCH-0003 exactly once;
     * comparing with List.of catches a duplicate row. The search then lists nothing for a term
     * that matches no schedule, and SCH-0003 for "generator".
     */
    @Test
    public void afterAFilterAndInTheSearchEachScheduleIsListedOnceAndTheSearchNarrows() throws Exception {
        Activity home = FromStart.preventiveMaintenance();
        // The filter is opened through the fragment's own menu item, so the fragment starts
        // FilterActivity for a result.
        StartApp.menuOf(home, PreventiveMaintenanceFragment.class).performIdentifierAction(R.id.menu_filter, 0);
        // Robolectric only records activities that are started and does not launch them, so the
        // filter screen is built by hand from the captured intent.
        Intent open = shadowOf(home).getNextStartedActivity();
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, open).setup().get();
        filter.findViewById(R.id.btn_apply).performClick();
        // Hands the filter's result code and intent back to home against the same intent, as if
        // the filter screen had returned, which is what triggers the rebuild.
        shadowOf(home).receiveResult(open, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        StartApp.settle(1_500);
        // The rebuilt "New" tab.
        assertEquals(List.of("SCH-0003"), listedInTab(home, 1));

        StartApp.menuOf(home, PreventiveMaintenanceFragment.class).performIdentifierAction(R.id.menu_search, 0);
        // Unlike the filter screen, the search screen is taken through StartApp.next and used as
        // it opens, not built again from its intent.
        SearchActivity search = (SearchActivity) StartApp.next(home, 3_000);
        StartApp.type(search, "ed_search", "zzz-none");
        // With a term that matches nothing there is no later state to wait for, so the test
        // settles for 2,000 ms before expecting an empty list.
        StartApp.settle(2_000);
        assertEquals(List.of(), listed(search.getCurrentFragment()));
        // The lowercase term is expected to find the schedule titled "Generator load test", so the
        // search is expected to ignore case.
        StartApp.type(search, "ed_search", "generator");
        StartApp.waitFor(() -> listed(search.getCurrentFragment()).equals(List.of("SCH-0003")));
        assertEquals(List.of("SCH-0003"), listed(search.getCurrentFragment()));
    }

    /** The schedule numbers the preventive maintenance tab of that schedule type lists. */
    private static List<String> listedInTab(Activity home, int type) {
        List<String> listed = null;
        for (androidx.fragment.app.Fragment part : ((androidx.fragment.app.FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            for (androidx.fragment.app.Fragment tab : part.getChildFragmentManager().getFragments()) {
                if (tab.isAdded() && tab.getArguments() != null && tab.getArguments().getInt("schedule_type") == type) {
                    // There is no break, so if several tabs match, the last one found supplies the
                    // list.
                    listed = listed(tab);
                }
            }
        }
        return listed;
    }

    @Test
    public void theCustomersFilterListsTheSchedulesOfTheUserSeverityOrAssetPickedAndClearingListsAll() throws Exception {
        // Signs in with the customer account's credentials instead of StartApp's default
        // technician, so the filter offers choices across users.
        Activity home = FromStart.home("customer@example.com", "customer123");
        StartApp.openMore(home, "ASSIST_PREVENTIVE_MAINTENANCE");
        // Filtering by user keeps only SCH-0003, listed under New, and leaves In progress empty.
        StartApp.filter(home, StartApp.menuOf(home, PreventiveMaintenanceFragment.class), "ASSIST_USER", "Arun Mehta");
        assertListed(home, List.of("SCH-0003"), List.of());
        // StartApp.filter with no choice clears the filter: all three schedules come back,
        // SCH-0001 and SCH-0003 as new and SCH-0002 in progress.
        StartApp.filter(home, StartApp.menuOf(home, PreventiveMaintenanceFragment.class));
        assertListed(home, List.of("SCH-0001", "SCH-0003"), List.of("SCH-0002"));
        StartApp.filter(home, StartApp.menuOf(home, PreventiveMaintenanceFragment.class), "ASSIST_SEVERITY", "High");
        // Only SCH-0002 has High severity, so New is empty and In progress keeps it.
        assertListed(home, List.of(), List.of("SCH-0002"));
        // Clearing first means the asset filter below is applied alone, not on top of the severity
        // filter.
        StartApp.filter(home, StartApp.menuOf(home, PreventiveMaintenanceFragment.class));
        StartApp.filter(home, StartApp.menuOf(home, PreventiveMaintenanceFragment.class), "ASSIST_ASSET", "Chiller");
        // The Chiller asset narrows the lists to SCH-0001, under New.
        assertListed(home, List.of("SCH-0001"), List.of());
    }

    /** The New and (shown) In progress tabs list those schedules. */
    private static void assertListed(Activity home, List<String> fresh, List<String> started) throws Exception {
        ((ViewPager) StartApp.view(home, "vp_asset_details")).setCurrentItem(1);
        // With In progress shown, the New tab beside it is also kept by the pager, so both tabs
        // can be read by schedule_type.
        StartApp.waitFor(() -> fresh.equals(listedInTab(home, 1)) && started.equals(listedInTab(home, 2)));
        assertEquals(fresh, listedInTab(home, 1));
        assertEquals(started, listedInTab(home, 2));
    }

    /**
     * Filters the task tab on High severity and reads the app's stored tasks instead of the rows:
     * no new tasks remain, and the only in-progress task belongs to SCH-0002.
     */
    @Test
    public void theTaskTabsFilterOnSeverityListsTheTasksOfTheSchedulesOfThatSeverity() throws Exception {
        Activity home = FromStart.home(StartApp.EMAIL, StartApp.PASSWORD);
        ((BottomNavigationView) StartApp.view(home, "bottom_navigation")).setSelectedItemId(R.id.menu_task);
        StartApp.waitFor(() -> StartApp.texts(home.getWindow().getDecorView()).contains("Chiller quarterly service"));
        StartApp.filter(home, StartApp.menuOf(home, app.task.list.TaskTabsFragment.class), "ASSIST_SEVERITY", "High");
        ((ViewPager) StartApp.view(home, "vp_asset_details")).setCurrentItem(1);
        // The argument to getTasksLive picks a stored list by the same numbers the tabs use, as
        // this test reads them: 1 for new, 2 for in progress.
        app.database.TelranexDao dao = TelranexDatabase.Companion.getDatabase(home).getDao();
        LiveData<List<TaskModel>> fresh = dao.getTasksLive(1);
        LiveData<List<TaskModel>> taken = dao.getTasksLive(2);
        // Room only runs a LiveData query while the LiveData has an active observer, so an empty
        // observer is attached so that getValue gets filled.
        fresh.observeForever(tasks -> { });
        taken.observeForever(tasks -> { });
        // Waits for exactly one in-progress task, which is the moment the filtered list has been
        // stored.
        StartApp.waitFor(() -> taken.getValue() != null && taken.getValue().size() == 1);
        assertEquals(List.of(), fresh.getValue());
        assertEquals("SCH-0002", taken.getValue().get(0).getSchedule_reference_id());
    }

    /**
     * Reads task_status from the server's schedule_tasks record on every call, so it shows what
     * the app last sent; a record without task_status makes getAsInt throw.
     */
    private int serverTaskStatus(int id) {
        return server.data().findById("schedule_tasks", id).get("task_status").getAsInt();
    }

    /**
     * Task 1 goes from 1 to 2 only after the punch-in dialog is confirmed. Task 2 is then rejected
     * with a reason and goes to 3, with no second punch-in question.
     */
    @Test
    public void theTaskTabListsTheUsersNewTasksAcceptsOneThenRejectsAnotherWithoutAskingAgain() throws Exception {
        Activity home = FromStart.home(StartApp.EMAIL, StartApp.PASSWORD);
        ((BottomNavigationView) StartApp.view(home, "bottom_navigation")).setSelectedItemId(R.id.menu_task);
        StartApp.waitFor(() -> StartApp.texts(home.getWindow().getDecorView()).contains("Chiller quarterly service"));
        List<String> texts = StartApp.texts(home.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Chiller quarterly service"));

        // The first accept link in the tab is clicked; the punch-in dialog it opens is expected to
        // offer a yes button.
        StartApp.click(home, "txt_accept");
        // The technician must punch in first: the dialog asks, and a yes punches in and accepts.
        Dialog punchIn = ShadowDialog.getLatestDialog();
        assertTrue(StartApp.texts(punchIn.getWindow().getDecorView()).contains(AssistUtils.Companion.getLocalizedString(home, "ASSIST_YES")));
        // Still 1 while the dialog is open: asking about punch-in sends nothing to the server.
        assertEquals(1, serverTaskStatus(1));
        punchIn.findViewById(R.id.btn_yes).performClick();
        // Waiting for the toast marks the accept as done before the status is read.
        StartApp.waitFor(() -> "Task accepted successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Task accepted successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(2, serverTaskStatus(1));

        // Punched in now: rejecting the other task asks its reason straight away.
        StartApp.layOut(home.getWindow().getDecorView());
        // rowWith returns the reject link inside the row showing "Clean condenser coils", so the
        // second task is rejected and not the one just accepted.
        rowWith(home.getWindow().getDecorView(), "Clean condenser coils", R.id.txt_reject).performClick();
        StartApp.settle(300);
        // The latest dialog is the reason dialog itself; there is no punch-in dialog to answer
        // first.
        Dialog reason = ShadowDialog.getLatestDialog();
        ((TextView) reason.findViewById(R.id.edt_comments)).setText("Coils cleaned last week");
        reason.findViewById(R.id.btn_yes).performClick();
        // Rejection with a reason moves task 2 to 3 on the server.
        StartApp.waitFor(() -> serverTaskStatus(2) == 3);
        assertEquals(3, serverTaskStatus(2));
    }

    /**
     * Opens the first task row's details and checks its name and header, and that no payment is
     * offered for a new task.
     */
    @Test
    public void aListedTaskOpensItsDetails() throws Exception {
        Activity home = FromStart.home(StartApp.EMAIL, StartApp.PASSWORD);
        ((BottomNavigationView) StartApp.view(home, "bottom_navigation")).setSelectedItemId(R.id.menu_task);
        // The rows come once the server's tasks are stored.
        StartApp.waitFor(() -> StartApp.view(home, "cv_parent") != null);
        // cv_parent is the card of a task row; clicking it starts TaskDetailsActivity.
        StartApp.click(home, "cv_parent");
        Activity details = StartApp.next(home, 3_000);
        assertTrue(String.valueOf(details), details instanceof TaskDetailsActivity);
        StartApp.waitFor(() -> StartApp.texts(details.getWindow().getDecorView()).contains("Check refrigerant pressure"));
        List<String> shown = StartApp.texts(details.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Check refrigerant pressure"));
        // Reuses the header check from the home screen's phone-size test on the task name.
        start.HomeAtPhoneSizeTest.assertHeaderReadable(details, "txt_task_name");
        // A new task offers no payment.
        assertFalse(StartApp.view(details, "txt_pay_now").isShown());
    }

    /**
     * Switches from the dashboard to the task tab three times and then checks that the stored new
     * tasks equal the server's new tasks for user 1. If each opening added its rows without
     * clearing, the count would grow with every round trip.
     */
    @Test
    public void reopeningTheTaskTabKeepsOneStoredRowATask() throws Exception {
        Activity home = FromStart.home(StartApp.EMAIL, StartApp.PASSWORD);
        BottomNavigationView bar = (BottomNavigationView) StartApp.view(home, "bottom_navigation");
        // With, for example, two new tasks on the server, storing without clearing would leave six
        // rows after three openings; the assertion expects two.
        for (int i = 0; i < 3; i++) {
            // Each opening clears the tab's stored tasks and stores the server's again.
            bar.setSelectedItemId(R.id.menu_dashboard);
            // Short settles let each tab switch finish its loading before the next switch.
            StartApp.settle(300);
            bar.setSelectedItemId(R.id.menu_task);
            StartApp.settle(1_000);
        }
        long newTasks = 0;
        for (JsonElement element : server.data().list("schedule_tasks")) {
            JsonObject task = element.getAsJsonObject();
            // The count covers the tasks assigned to user 1, taken as the signed-in technician,
            // that are still in status 1.
            if (task.get("assigned_to").getAsInt() == 1 && task.get("task_status").getAsInt() == 1) {
                newTasks++;
            }
        }
        // Read after the loop, so it holds what the last opening stored; the observer keeps the
        // Room query running so getValue fills.
        LiveData<List<TaskModel>> stored = TelranexDatabase.Companion.getDatabase(home).getDao().getTasksLive(1);
        stored.observeForever(tasks -> { });
        StartApp.settle(300);
        assertEquals(newTasks, stored.getValue().size());
    }

    /** The view of the given id in the row showing a text that contains part. */
    private static View rowWith(View root, String part, int rowId) {
        // String.valueOf turns a null text into "null", and contains lets a partial title match.
        if (root instanceof TextView && String.valueOf(((TextView) root).getText()).contains(part)) {
            // The nearest view around the text that holds a view of that id.
            View around = root;
            while (around.findViewById(rowId) == null) {
                around = (View) around.getParent();
            }
            return around.findViewById(rowId);
        }
        // Children are tried in order and the first hit is returned, so when several rows contain
        // the text the earliest in the tree wins.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = rowWith(((ViewGroup) root).getChildAt(i), part, rowId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Starts task 3's check list, marks its item done, steps through Next and Submit with the
     * downtime edited to 01:30, and checks on the server that the task reached status 5 with its
     * answers and downtime. Its schedule 2, having no other task, moves to status 3.
     */
    @Test
    public void anAcceptedTasksCheckListIsAnsweredAndTheTaskCompleted() throws Exception {
        // The task asks for its downtime, which the company lets be edited (is_downtime_editable).
        server.data().findById("schedule_tasks", 3).addProperty("downtime", 1);
        // Task 3 (schedule 2's only task) is accepted: it is listed under "In progress".
        Activity details = inProgressPumpTask();
        assertTrue(String.valueOf(details), details instanceof TaskDetailsActivity);
        // txt_start_schedule on the details screen opens the check list for the accepted task.
        StartApp.click(details, "txt_start_schedule");
        Activity checkList = StartApp.next(details, 3_000);
        assertTrue(String.valueOf(checkList), checkList instanceof TaskViewCheckListActivity);
        StartApp.waitFor(() -> StartApp.texts(checkList.getWindow().getDecorView()).contains("1. Pressure and flow noted"));
        List<String> items = StartApp.texts(checkList.getWindow().getDecorView());
        assertTrue(items.toString(), items.contains("1. Pressure and flow noted"));

        // Marking the item done is what later shows up as the answer "1" under item 1004.
        StartApp.click(checkList, "rb_done");
        // Next shows the summary, submit sends the answers: the buttons show their words on screen.
        for (String step : new String[]{"ASSIST_NEXT", "ASSIST_SUBMIT"}) {
            if (step.equals("ASSIST_SUBMIT")) {
                // The summary's downtime, prefilled from the server, is edited.
                StartApp.settle(1_000);
                // The field is enabled because the server allows downtime edits; "01" and "30" are
                // expected to be sent as "01:30".
                assertTrue(StartApp.view(checkList, "edt_down_time_hours").isEnabled());
                StartApp.type(checkList, "edt_down_time_hours", "01");
                StartApp.type(checkList, "edt_down_time_mins", "30");
            }
            View button = FromStart.withText(checkList.getWindow().getDecorView(), AssistUtils.Companion.getLocalizedString(checkList, step));
            assertTrue(step, StartApp.onScreen(checkList, button));
            // StartApp.clickable returns the view that takes the click, which may be an ancestor
            // of the matched text.
            StartApp.clickable(button).performClick();
            StartApp.settle(300);
        }
        StartApp.waitFor(checkList::isFinishing);
        JsonObject task = server.data().findById("schedule_tasks", 3);
        // Status 5 is the value a completed task is expected to carry after submit.
        assertEquals(5, task.get("task_status").getAsInt());
        assertEquals("1", task.getAsJsonObject("checklist_answers").getAsJsonObject("1004").get("answers").getAsString());
        assertEquals("01:30", task.get("downtime").getAsString());
        // It was the schedule's last task.
        assertEquals(3, schedule(2).get("schedule_status").getAsInt());
        assertTrue(checkList.isFinishing());
    }

    /**
     * With task_type 5 the check list's answers must be stored under the task's item 1004, as the
     * has check on checklist_answers confirms.
     */
    @Test
    public void aSparePartsTasksCheckListIsAnsweredForItsItems() throws Exception {
        // Task 3 is a spare parts task (type 5): its answers are kept for its item, 1004.
        server.data().findById("schedule_tasks", 3).addProperty("task_type", 5);
        Activity details = inProgressPumpTask();
        StartApp.click(details, "txt_start_schedule");
        Activity checkList = StartApp.next(details, 3_000);
        assertTrue(String.valueOf(checkList), checkList instanceof TaskViewCheckListActivity);
        // The item's wording is not checked here; any numbered item showing means the check list
        // has loaded.
        StartApp.waitFor(() -> StartApp.texts(checkList.getWindow().getDecorView()).stream().anyMatch(text -> text.startsWith("1. ")));
        StartApp.click(checkList, "rb_done");
        for (String step : new String[]{"ASSIST_NEXT", "ASSIST_SUBMIT"}) {
            // Settles before each step, since the summary and its Submit button appear only after
            // Next.
            StartApp.settle(300);
            View button = FromStart.withText(checkList.getWindow().getDecorView(), AssistUtils.Companion.getLocalizedString(checkList, step));
            StartApp.clickable(button).performClick();
        }
        StartApp.waitFor(checkList::isFinishing);
        JsonObject answers = server.data().findById("schedule_tasks", 3).getAsJsonObject("checklist_answers");
        assertTrue(String.valueOf(answers), answers.has("1004"));
    }

    /**
     * Opens task 3's details at phone size and checks in by scanning. A code that doesn't match
     * gives the mismatch toast; the matching code then asks for a duration, and confirming the
     * picker moves the task to status 4.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void anAcceptedTaskIsCheckedInByScanningItsSchedulesQrCode() throws Exception {
        // What the technician grants when the task's screen asks for the location.
        shadowOf((android.app.Application) context).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        Activity details = inProgressPumpTask();
        // Each call removes one recorded start from Robolectric's queue; emptying it means the
        // next entry read after the check-in click is the scanner's.
        while (shadowOf(details).getNextStartedActivityForResult() != null) {
            // Past the screens started so far (this one among them), to the scanner.
        }
        // Check in shows; Make payment waits for the task's completion.
        assertTrue(StartApp.onScreen(details, StartApp.view(details, "btn_check_in")));
        assertFalse(StartApp.view(details, "txt_pay_now").isShown());
        // The company works offline (mobile_offline): the check-in asks for the site's QR code.
        StartApp.click(details, "btn_check_in");
        StartApp.settle(1_000);
        // The check-in starts the scanner for a result, recorded here rather than launched.
        ShadowActivity.IntentForResult scan = shadowOf(details).getNextStartedActivityForResult();
        assertEquals(QRCodeSearchActivity.class.getName(), scan.intent.getComponent().getClassName());
        // A scanned code other than the task's makes the details show the mismatch toast and go no
        // further.
        shadowOf(details).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("scanned_text", "CH2-0001"));
        assertEquals(AssistUtils.Companion.getLocalizedString(details, "ASSIST_QR_CODE_DOES_NOT_MATCH"), ShadowToast.getTextOfLatestToast());
        // Sending the result again on the same intent with the code the test expects to match lets
        // the check-in continue to the duration picker.
        shadowOf(details).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("scanned_text", "FP3-0007"));
        // The technician gives the time the task should take (the picker's 00:00).
        StartApp.settle(300);
        ((androidx.fragment.app.DialogFragment) ((androidx.fragment.app.FragmentActivity) details).getSupportFragmentManager().findFragmentByTag("duration_picker"))
                .requireDialog().findViewById(R.id.material_timepicker_ok_button).performClick();
        // Confirming the picker at its default finishes the check-in, and task 3 reaches status 4
        // on the server.
        StartApp.waitFor(() -> serverTaskStatus(3) == 4);
        assertEquals(4, serverTaskStatus(3));
    }

    /**
     * The same check-in, started from the task row's start link instead of the details: punch in,
     * a non-matching code leaves the task at 2, and the matching code moves it to 4.
     */
    @Test
    public void anAcceptedTaskIsStartedFromItsRowByScanningItsSchedulesQrCode() throws Exception {
        // Task 3 (schedule 2's, accepted) is listed under "In progress".
        Activity home = inProgressTasks();
        // Empties the queue of recorded starts so the entry read after the punch-in is the
        // scanner's.
        while (shadowOf(home).getNextStartedActivityForResult() != null) {
            // Past the screens started so far, to the scanner.
        }
        // rowWith picks the start link inside the row of task 3, the one showing "Run the pump for
        // 30 minutes".
        rowWith(home.getWindow().getDecorView(), "Run the pump for 30 minutes", R.id.txt_start_task).performClick();
        StartApp.settle(300);
        // The technician punches in first.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        // Lets the punch-in finish before the scanner's start is read from the queue.
        StartApp.settle(1_500);
        // The company works offline (mobile_offline): the start asks for the site's QR code.
        ShadowActivity.IntentForResult scan = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(QRCodeSearchActivity.class.getName(), scan.intent.getComponent().getClassName());
        shadowOf(home).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("scanned_text", "CH2-0001"));
        assertEquals(AssistUtils.Companion.getLocalizedString(home, "ASSIST_QR_CODE_DOES_NOT_MATCH"), ShadowToast.getTextOfLatestToast());
        // The mismatch leaves the server's status at 2, so nothing was sent for the wrong code.
        assertEquals(2, serverTaskStatus(3));
        shadowOf(home).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("scanned_text", "FP3-0007"));
        StartApp.waitFor(() -> serverTaskStatus(3) == 4);
        assertEquals(4, serverTaskStatus(3));
    }

    /**
     * Rejecting task 1 asks for punch-in and then a reason; pressing reject with an empty reason
     * gives the comments toast and leaves status 1, and with a reason it moves the task to 3.
     */
    @Test
    public void aNewTaskIsRejectedOnlyWithAReason() throws Exception {
        Activity home = FromStart.home(StartApp.EMAIL, StartApp.PASSWORD);
        ((BottomNavigationView) StartApp.view(home, "bottom_navigation")).setSelectedItemId(R.id.menu_task);
        // The row appears only after the server's tasks are stored, hence the wait before
        // clicking.
        StartApp.waitFor(() -> rowWith(home.getWindow().getDecorView(), "Check refrigerant pressure", R.id.txt_reject) != null);
        rowWith(home.getWindow().getDecorView(), "Check refrigerant pressure", R.id.txt_reject).performClick();
        StartApp.settle(300);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        StartApp.settle(1_500);
        // After punching in, the reason is asked for; its "reject" button sends it.
        Dialog reason = ShadowDialog.getLatestDialog();
        // The reject button is found by its localized text inside the reason dialog, and the same
        // view is clicked twice below.
        View reject = StartApp.clickable(FromStart.withText(reason.getWindow().getDecorView(), AssistUtils.Companion.getLocalizedString(home, "ASSIST_REJECT")));
        reject.performClick();
        assertEquals(AssistUtils.Companion.getLocalizedString(home, "ASSIST_PLEASE_ENTER_YOUR_COMMENTS"), ShadowToast.getTextOfLatestToast());
        // Still 1 after the refused attempt, so nothing reached the server.
        assertEquals(1, serverTaskStatus(1));

        ((TextView) reason.findViewById(R.id.edt_comments)).setText("Coils replaced last week");
        reject.performClick();
        StartApp.waitFor(() -> "Task rejected".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, serverTaskStatus(1));
        assertEquals("Task rejected", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The shown day cell of the dashboard's calendar whose number is day: the number is in_X, the
     * cell that takes the click cl_X beside it.
     */
    private static View dayCell(View root, String day) {
        if (root instanceof TextView && root.isShown() && root.getId() != View.NO_ID
                && day.equals(String.valueOf(((TextView) root).getText()))) {
            String name = root.getResources().getResourceEntryName(root.getId());
            if (name.startsWith("in_")) {
                // The id is looked up by name at run time, so any suffix after "in_" maps to its
                // "cl_" counterpart without the ids being known here.
                int cell = root.getResources().getIdentifier("cl_" + name.substring(3), "id", root.getContext().getPackageName());
                return ((View) root.getParent()).findViewById(cell);
            }
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = dayCell(((ViewGroup) root).getChildAt(i), day);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Moves schedule 1 to today, picks today on the dashboard's calendar, and checks that the
     * stored day list holds exactly schedule 1's two tasks.
     */
    @Test
    public void aDayPickedOnTheDashboardsCalendarListsThatDaysTasks() throws Exception {
        // Schedule 1, with the technician's tasks 1 and 2, is moved to today (the dashboard's
        // calendar opens on today's fortnight); any other schedule on today moves a day back.
        java.time.LocalDate today = java.time.LocalDate.now();
        // Any other schedule dated today moves back a day, so the day's list can only hold
        // schedule 1's tasks and the count of 2 is exact.
        for (JsonElement other : server.data().list("schedules")) {
            if (other.getAsJsonObject().get("schedule_date").getAsString().startsWith(today.toString())) {
                other.getAsJsonObject().addProperty("schedule_date", today.minusDays(1).toString());
            }
        }
        // Dated today, in the form LocalDate.toString gives, which the startsWith check above also
        // compares against.
        schedule(1).addProperty("schedule_date", today.toString());
        Activity home = FromStart.home(StartApp.EMAIL, StartApp.PASSWORD);
        StartApp.openDashboard(home);
        // The calendar's pager keeps the pages beside the shown one: today is looked for on the
        // shown page (its days are numbered "dd").
        View page = null;
        // The calendar is a child fragment of a top-level fragment; its pager keeps neighbouring
        // pages alive, so only the page whose position argument equals the pager's current item is
        // taken.
        for (androidx.fragment.app.Fragment shown : ((androidx.fragment.app.FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            for (androidx.fragment.app.Fragment child : shown.getChildFragmentManager().getFragments()) {
                if (child instanceof app.calendar2.SingleRowCalendarFragment && child.getView() != null
                        && child.getView().getParent() instanceof ViewPager
                        && child.requireArguments().getInt("position") == ((ViewPager) child.getView().getParent()).getCurrentItem()) {
                    page = child.getView();
                }
            }
        }
        // Fails here if no shown calendar page was found, rather than on a null in dayCell.
        assertNotNull(page);
        // Day numbers are two digits, so the 7th is looked for as "07".
        dayCell(page, String.format("%02d", today.getDayOfMonth())).performClick();
        StartApp.settle(1_500);
        // The day's list under the calendar asks for that day only: what it stores is that day's.
        LiveData<List<TaskModel>> stored = TelranexDatabase.Companion.getDatabase(home).getDao().getTasksLive(0);
        stored.observeForever(tasks -> { });
        StartApp.settle(300);
        // Two tasks, both under the maintenance name "Chiller quarterly service", meaning schedule
        // 1's tasks 1 and 2.
        assertEquals(2, stored.getValue().size());
        for (TaskModel task : stored.getValue()) {
            assertEquals("Chiller quarterly service", task.getMaintenance_name());
        }
    }

    /**
     * With is_parent_schedule 1, view all tasks on the first task's details opens
     * ScheduleViewTasksListActivity, which shows both of schedule 1's task names in the
     * details_concat format.
     */
    @Test
    public void aTasksDetailsOpenItsSchedulesTaskList() throws Exception {
        // Schedule 1 is no parent (is_parent_schedule 1, as the screens read it): its tasks open as a list.
        schedule(1).addProperty("is_parent_schedule", 1);
        Activity next = firstTasksSchedule();
        assertTrue(String.valueOf(next), next instanceof ScheduleViewTasksListActivity);
        List<String> shown = StartApp.texts(next.getWindow().getDecorView());
        String taskName = AssistUtils.Companion.getLocalizedString(next, "ASSIST_TASK_NAME");
        // The expected line is built the same way the screen is expected to build it:
        // details_concat filled with the localized label and the task name.
        assertTrue(shown.toString(), shown.contains(String.format(next.getString(R.string.details_concat), taskName, "Check refrigerant pressure")));
        assertTrue(shown.toString(), shown.contains(String.format(next.getString(R.string.details_concat), taskName, "Clean condenser coils")));
    }

    /**
     * With is_parent_schedule 0 and a child record pointing to it, view all tasks opens
     * ViewChildScheduleActivity, which lists the child's title.
     */
    @Test
    public void aParentSchedulesTaskListsItsChildSchedules() throws Exception {
        // Schedule 1 becomes a parent (is_parent_schedule 0, as the screens read it) with a child made under it.
        schedule(1).addProperty("is_parent_schedule", 0);
        // The child is added to the server's schedules list before sign-in; parent_schedule_id 1
        // ties it to schedule 1.
        server.data().list("schedules").add(com.google.gson.JsonParser.parseString("{\"id\": 4, \"parent_schedule_id\": 1, \"title\": \"Chiller service, unit B\","
                + " \"schedule_status\": 1, \"assigned_to\": 1, \"schedule_date\": \"2026-12-19\", \"due_date\": \"2026-12-19\","
                + " \"schedule_reference_id\": \"SCH-0004\", \"maintenance_name\": \"Chiller service, unit B\", \"is_parent_schedule\": 1}"));
        Activity next = firstTasksSchedule();
        assertTrue(String.valueOf(next), next instanceof ViewChildScheduleActivity);
        List<String> shown = StartApp.texts(next.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Chiller service, unit B"));
    }

    /** The task tab's first task, its "view all tasks": the screen that opens, laid out. */
    private Activity firstTasksSchedule() throws Exception {
        Activity home = FromStart.home(StartApp.EMAIL, StartApp.PASSWORD);
        ((BottomNavigationView) StartApp.view(home, "bottom_navigation")).setSelectedItemId(R.id.menu_task);
        StartApp.waitFor(() -> StartApp.view(home, "cv_parent") != null);
        StartApp.click(home, "cv_parent");
        Activity details = StartApp.next(home, 3_000);
        assertTrue(String.valueOf(details), details instanceof TaskDetailsActivity);
        StartApp.settle(1_000);
        StartApp.click(details, "txt_view_all_tasks");
        Activity next = StartApp.next(details, 3_000);
        StartApp.settle(1_000);
        // Lays out the new screen so list rows exist as views before StartApp.texts reads them.
        StartApp.layOut(next.getWindow().getDecorView());
        return next;
    }

    /** Signs in as the technician and shows the task tab's "In progress" page. */
    private Activity inProgressTasks() throws Exception {
        Activity home = FromStart.home(StartApp.EMAIL, StartApp.PASSWORD);
        ((BottomNavigationView) StartApp.view(home, "bottom_navigation")).setSelectedItemId(R.id.menu_task);
        StartApp.settle(1_500);
        ((ViewPager) home.getWindow().getDecorView().findViewById(R.id.vp_asset_details)).setCurrentItem(1);
        StartApp.settle(1_500);
        return home;
    }

    /** Signs in as the technician and opens task 3 (schedule 2's, accepted) from the task tab's "In progress" page. */
    private Activity inProgressPumpTask() throws Exception {
        Activity home = inProgressTasks();
        rowWith(home.getWindow().getDecorView(), "Run the pump for 30 minutes", R.id.cv_parent).performClick();
        Activity details = StartApp.next(home, 3_000);
        StartApp.settle(1_000);
        return details;
    }

    /**
     * As an asset audit, task 3's start opens the asset tracking check list with the asset out of
     * range. After a scan reports an address the asset shows in range, and checking it and
     * submitting stores status 5 and answers for asset 102.
     */
    @Test
    public void anAssetAuditTaskFindsItsAssetsByBleAndIsSubmitted() throws Exception {
        // Schedule 2 is an asset audit (schedule_system_type 1): its accepted task 3 looks for the fire pump.
        schedule(2).addProperty("schedule_system_type", 1);
        Activity details = inProgressPumpTask();
        StartApp.click(details, "txt_start_schedule");
        Activity next = StartApp.next(details, 3_000);
        assertTrue(String.valueOf(next), next instanceof AssetTrackingCheckListActivity);
        AssetTrackingCheckListActivity audit = (AssetTrackingCheckListActivity) next;
        StartApp.settle(1_000);
        View decor = audit.getWindow().getDecorView();
        StartApp.layOut(decor);
        // Before any scan the asset is expected to be marked as out of range.
        assertTrue(StartApp.texts(decor).toString(), StartApp.texts(decor).contains(AssistUtils.Companion.getLocalizedString(audit, "ASSIST_WITH_OUT_RANGE")));

        // The BLE sheet: no radio under Robolectric, so the beacon ranging would report is put in its set.
        shadowOf(audit).clickMenuItem(R.id.menu_bluetooth);
        StartApp.settle(500);
        BleScannerBottomSheet sheet = null;
        for (androidx.fragment.app.Fragment fragment : audit.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BleScannerBottomSheet) {
                sheet = (BleScannerBottomSheet) fragment;
            }
        }
        assertNotNull(sheet);
        sheet.getScannedAddresses().add("C0:FF:EE:00:01:02");
        // Stopping the scan hands the sheet's set of addresses to the audit, which then shows the
        // asset in range.
        sheet.requireView().findViewById(R.id.stop_button).performClick();
        StartApp.settle(500);
        StartApp.layOut(decor);
        assertTrue(StartApp.texts(decor).toString(), StartApp.texts(decor).contains(AssistUtils.Companion.getLocalizedString(audit, "ASSIST_WITH_IN_RANGE")));

        decor.findViewById(R.id.check_box).performClick();
        // The first submit brings up an alert whose positive button is pressed; a second submit
        // then lets the screen finish, as the wait on isFinishing shows.
        StartApp.click(audit, "btn_submit");
        StartApp.settle(300);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        StartApp.settle(300);
        StartApp.click(audit, "btn_submit");
        StartApp.waitFor(audit::isFinishing);
        JsonObject task = server.data().findById("schedule_tasks", 3);
        assertEquals(5, task.get("task_status").getAsInt());
        JsonObject pump = task.getAsJsonObject("asset_answers").getAsJsonObject("102");
        // Both flags are 1: the asset was found on the premises and checked off.
        assertEquals(1, pump.get("with_in_premises").getAsInt());
        assertEquals(1, pump.get("verified_status").getAsInt());
        assertTrue(audit.isFinishing());
    }
}
