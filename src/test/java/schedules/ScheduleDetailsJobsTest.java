/*
 * Each test reaches the screens through the app's own start: FromStart signs in and opens the
 * schedule, and StartApp clicks, waits and returns the next activity. The server that ServerCase
 * holds is edited before a screen loads to set up each case, and read afterwards to see what the
 * screens sent. Admin tests reach schedule 3 from the preventive maintenance list; technician
 * tests reach schedule 1 through Home's notifications. Robolectric does not return a finished
 * activity's result to its caller by itself, so results that matter are handed back with
 * receiveResult.
 */
package schedules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.assist3.AssistUtils;

import com.google.gson.JsonObject;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.symera.maplesupport.R;
import com.symera.telranex.feature.schedule.activity.RescheduleActivity;
import com.symera.telranex.feature.schedule.activity.ScheduleAssignApprovalTaskActivity;
import com.symera.telranex.feature.schedule.activity.ScheduleAssignUserActivity;
import com.symera.telranex.feature.schedule.activity.ScheduleAssignUserSelectActivity;
import com.symera.telranex.feature.schedule.activity.ScheduleDetailsActivity;
import com.symera.telranex.feature.schedule.activity.ScheduleRaiseTicketActivity;
import com.symera.telranex.feature.schedule.activity.ScheduleReAssignApprovalTaskActivity;
import com.symera.telranex.feature.schedule.activity.ScheduleViewAssignUserActivity;
import com.symera.telranex.feature.schedule.activity.ViewChildScheduleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

import standin.ServerCase;
import start.StartApp;

/**
 * The screens a schedule opens, reached from Home's preventive maintenance list against the
 * stand-in server: its tasks' assigned users, and from its menu the reschedule screen and the cancel.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleDetailsJobsTest extends ServerCase {
    @Test
    public void aTasksAssignedUsersAreListedWithTheirProgress() throws Exception {
        ScheduleDetailsActivity details = FromStart.openListedSchedule(FromStart.preventiveMaintenance());
        start.HomeAtPhoneSizeTest.assertHeaderReadable(details, "txt_sch_name");
        details.findViewById(R.id.txt_view_assigned).performClick();
        // The assigned-users screen is the activity started from details, taken within 3000 ms.
        Activity users = StartApp.next(details, 3_000);
        assertTrue(String.valueOf(users), users instanceof ScheduleViewAssignUserActivity);
        // Its list loads from the server after start, so the screen settles before its shown texts
        // are collected.
        StartApp.settle(1_000);
        List<String> shown = StartApp.texts(users.getWindow().getDecorView());
        // Schedule 3's one task is the dispatcher's, not started.
        assertTrue(shown.toString(), shown.contains("Arun Mehta"));
        assertTrue(shown.toString(), shown.contains("Not started"));
    }

    @Test
    public void rescheduleNeedsADateAndATimeThenMovesTheSchedule() throws Exception {
        ScheduleDetailsActivity details = FromStart.openListedSchedule(FromStart.preventiveMaintenance());
        shadowOf(details).clickMenuItem(R.id.menu_reschedule);
        Activity next = StartApp.next(details, 3_000);
        assertTrue(String.valueOf(next), next instanceof RescheduleActivity);
        RescheduleActivity reschedule = (RescheduleActivity) next;

        // Submitting before any date is picked is refused with the date message.
        StartApp.click(reschedule, "btn_submit");
        assertEquals(AssistUtils.Companion.getLocalizedString(reschedule, "ASSIST_PLEASE_SELECT_THE_RESCHEDULE_DATE"), ShadowToast.getTextOfLatestToast());
        // The date field's picker (today up to a year ahead): a day a week ahead tapped, then OK.
        StartApp.click(reschedule, "tv_reschedule_date");
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 7);
        // The date field shows its picker as a fragment tagged date_picker. The test drives that
        // fragment directly instead of tapping its calendar views.
        DatePickerDialog picker = (DatePickerDialog) reschedule.getSupportFragmentManager().findFragmentByTag("date_picker");
        // The month is zero-based like Calendar.MONTH, so the three values pass through unchanged.
        // Seven days ahead stays inside the picker's range of up to a year.
        picker.onDayOfMonthSelected(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // The dialog's OK button commits the chosen date to the screen.
        picker.getDialog().findViewById(R.id.mdtp_ok).performClick();
        StartApp.click(reschedule, "btn_submit");
        // A date alone is still refused, now with the time message, and the server's schedule
        // keeps the date it was seeded with.
        assertEquals(AssistUtils.Companion.getLocalizedString(reschedule, "ASSIST_PLEASE_SELECT_THE_RESCHEDULE_TIME"), ShadowToast.getTextOfLatestToast());
        JsonObject schedule = server.data().findById("schedules", 3);
        assertEquals("2026-12-18", schedule.get("schedule_date").getAsString());

        // Calls the time picker's callback directly with 14 h 30 min 0 s.
        reschedule.onTimeSet(14, 30, 0);
        StartApp.click(reschedule, "btn_submit");
        StartApp.settle(1_000);
        // %tF formats the picked Calendar as year-month-day, so a day one week from today is
        // stored as that date followed by 14:30:00.
        assertEquals(String.format("%tF 14:30:00", day), schedule.get("schedule_date").getAsString());
        // The server marks the schedule as rescheduled once the move is accepted, and the screen
        // finishes.
        assertEquals(1, schedule.get("is_rescheduled").getAsInt());
        assertTrue(reschedule.isFinishing());
    }

    @Test
    public void anOpenScheduleIsCancelledOnlyWithAReason() throws Exception {
        ScheduleDetailsActivity details = FromStart.openListedSchedule(FromStart.preventiveMaintenance());
        // The skip menu item opens a dialog that asks for a reason.
        shadowOf(details).clickMenuItem(R.id.menu_skip_schedule);
        StartApp.settle(300);
        Dialog reason = ShadowDialog.getLatestDialog();
        // Yes with the comment field empty is refused with a toast, and the dialog stays open for
        // a second try.
        reason.findViewById(R.id.btn_yes).performClick();
        assertEquals(AssistUtils.Companion.getLocalizedString(details, "ASSIST_PLEASE_ENTER_YOUR_COMMENTS"), ShadowToast.getTextOfLatestToast());
        JsonObject schedule = server.data().findById("schedules", 3);
        // Schedule 3 still has status 1 on the server after the refusal.
        assertEquals(1, schedule.get("schedule_status").getAsInt());

        ((TextView) reason.findViewById(R.id.edt_comments)).setText("Generator replaced");
        // The same dialog is used again, now with text in its comment field.
        reason.findViewById(R.id.btn_yes).performClick();
        StartApp.settle(1_000);
        // With a reason given, the cancel reaches the server and sets schedule 3's status to 6.
        assertEquals(6, schedule.get("schedule_status").getAsInt());
    }

    @Test
    public void aScheduleToCloseIsReopenedWhole() throws Exception {
        // Schedule 3 done (to close, 9), its one task completed.
        server.data().findById("schedules", 3).addProperty("schedule_status", 9);
        server.data().findById("schedule_tasks", 4).addProperty("task_status", 3);
        Activity home = FromStart.preventiveMaintenance();
        ((androidx.viewpager.widget.ViewPager) home.getWindow().getDecorView().findViewById(R.id.vp_asset_details)).setCurrentItem(1);
        StartApp.settle(1_000);
        ScheduleDetailsActivity details = FromStart.openListedSchedule(home);
        details.findViewById(R.id.btn_reopen).performClick();
        StartApp.settle(1_000);
        Dialog reopen = ShadowDialog.getLatestDialog();
        // The option to reject the entire schedule, not single tasks, is chosen before the reason
        // is typed.
        reopen.findViewById(R.id.id_reject_entire).performClick();
        ((TextView) reopen.findViewById(R.id.edt_comments)).setText("Load test to be redone");
        reopen.findViewById(R.id.btn_yes).performClick();
        // The schedule and its task are written separately on the server. Waiting for both avoids
        // reading one before the other changes: the schedule goes back to 2 and its task to 1.
        StartApp.waitFor(() -> server.data().findById("schedules", 3).get("schedule_status").getAsInt() == 2
                && server.data().findById("schedule_tasks", 4).get("task_status").getAsInt() == 1);
        assertEquals(2, server.data().findById("schedules", 3).get("schedule_status").getAsInt());
        assertEquals(1, server.data().findById("schedule_tasks", 4).get("task_status").getAsInt());
    }

    @Test
    public void aTechnicianReassignsAManagedSchedulesTaskToAPickedUser() throws Exception {
        // Schedule 1, reached from Home's bell, is managed by maintenance (maintenance_managed_by 1): its tasks show assign.
        ScheduleDetailsActivity details = technicianScheduleWithTasks();
        View assignButton = details.findViewById(R.id.txt_assign);
        assertEquals(View.VISIBLE, assignButton.getVisibility());
        assignButton.performClick();
        Activity next = StartApp.next(details, 3_000);
        assertTrue(String.valueOf(next), next instanceof ScheduleAssignUserActivity);
        ScheduleAssignUserActivity assign = (ScheduleAssignUserActivity) next;

        pickUser(assign, "Dispatcher");

        StartApp.type(assign, "edt_comments", "Needs the dispatcher's key");
        StartApp.click(assign, "btn_assign");
        StartApp.settle(1_000);
        JsonObject task = server.data().findById("schedule_tasks", 1);
        // Picking the row that shows Dispatcher stores user id 2 in the task's assigned_to.
        assertEquals(2, task.get("assigned_to").getAsInt());
        assertTrue(assign.isFinishing());
    }

    @Test
    public void anApprovalTasksApproverIsPickedFromItsRoleAndAssigned() throws Exception {
        // Schedule 1 gets an approval task (type 4, no user yet) that waits for one dispatcher's approval.
        server.data().list("schedule_tasks").add(com.google.gson.JsonParser.parseString("{\"id\": 5, \"schedule_id\": 1, \"task_users_id\": 105,"
                + " \"assigned_to\": 0, \"approver_roles\": [3], \"checklist_name\": \"Supervisor sign-off\", \"task_type\": 4,"
                + " \"task_sequence\": 3, \"task_status\": 1}"));
        ScheduleDetailsActivity details = technicianScheduleWithTasks();
        View decor = details.getWindow().getDecorView();
        StartApp.layOut(decor, 4000);
        // The first view showing the localized Assign label belongs to the added approval task. It
        // opens the approval assign screen, not the plain user assign screen.
        View assignButton = FromStart.withText(details.getWindow().getDecorView(), AssistUtils.Companion.getLocalizedString(details, "ASSIST_ASSIGN"));
        assignButton.performClick();
        Activity next = StartApp.next(details, 3_000);
        assertTrue(String.valueOf(next), next instanceof ScheduleAssignApprovalTaskActivity);
        ScheduleAssignApprovalTaskActivity approval = (ScheduleAssignApprovalTaskActivity) next;
        StartApp.settle(1_000);

        // The select list for an approval task is drawn from its approver role 3; the row picked
        // here is user 2.
        pickUser(approval, "Arun Mehta");
        StartApp.settle(300);

        StartApp.click(approval, "btn_assign");
        StartApp.settle(1_000);
        JsonObject task = server.data().findById("schedule_tasks", 5);
        // The pick is stored as the first entry of the task's approvers array, with userID 2.
        assertEquals(2, task.getAsJsonArray("approvers").get(0).getAsJsonObject().get("userID").getAsInt());
        assertTrue(approval.isFinishing());
    }

    @Test
    public void anApprovalTasksApproverIsReassignedToAPickedUser() throws Exception {
        // Schedule 1's approval task waits for the dispatcher's approval: its row offers reassign.
        server.data().list("schedule_tasks").add(com.google.gson.JsonParser.parseString("{\"id\": 5, \"schedule_id\": 1, \"task_users_id\": 105,"
                + " \"assigned_to\": 0, \"approvers\": [{\"userID\": 2, \"userName\": \"Arun Mehta\", \"comments\": \"\"}],"
                + " \"checklist_name\": \"Supervisor sign-off\", \"task_type\": 4, \"task_sequence\": 3, \"task_status\": 1}"));
        ScheduleDetailsActivity details = technicianScheduleWithTasks();
        View decor = details.getWindow().getDecorView();
        StartApp.layOut(decor, 4000);
        // The approval task is the last row (sequence 3); the others are the technician's own tasks.
        View taskRow = FromStart.withText(decor, String.format(details.getString(R.string.details_concat),
                AssistUtils.Companion.getLocalizedString(details, "ASSIST_TASK_NAME"), "Supervisor sign-off"));
        // Climbs from the matched text to the RecyclerView's direct child, which is the whole task
        // row, so the Reassign search below stays within that row.
        while (!(taskRow.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            taskRow = (View) taskRow.getParent();
        }
        // Reassign on the approval row first opens the assigned-users screen. Its ll_edit then
        // leads on to the approver reassign screen.
        FromStart.withText(taskRow, AssistUtils.Companion.getLocalizedString(details, "ASSIST_REASSIGN")).performClick();
        Activity next = StartApp.next(details, 3_000);
        assertTrue(String.valueOf(next), next instanceof ScheduleViewAssignUserActivity);
        StartApp.settle(500);
        next.findViewById(R.id.ll_edit).performClick();
        // The reassign screen is started from the assigned-users screen, not from details.
        Activity reassignScreen = StartApp.next(next, 3_000);
        assertTrue(String.valueOf(reassignScreen), reassignScreen instanceof ScheduleReAssignApprovalTaskActivity);
        ScheduleReAssignApprovalTaskActivity reassign = (ScheduleReAssignApprovalTaskActivity) reassignScreen;

        pickUser(reassign, "Technician");
        // The picked approver shows on the screen.
        assertTrue(StartApp.onScreen(reassign, reassign.findViewById(R.id.tv_assigned_to)));
        assertTrue(StartApp.texts(reassign.findViewById(R.id.tv_assigned_to)).toString().contains("Technician"));

        StartApp.type(reassign, "edt_comments", "Arun is on leave");
        StartApp.click(reassign, "btn_assign");
        StartApp.settle(1_000);
        JsonObject approver = server.data().findById("schedule_tasks", 5).getAsJsonArray("approvers").get(0).getAsJsonObject();
        // The first approver becomes user 1, the row showing Technician, and keeps the typed
        // comment.
        assertEquals(1, approver.get("userID").getAsInt());
        assertEquals("Arun is on leave", approver.get("comments").getAsString());
        assertTrue(reassign.isFinishing());
    }

    @Test
    public void aParentSchedulesTaskListsItsChildSchedules() throws Exception {
        // Schedule 3 becomes a parent (is_parent_schedule 0, as the screens read it) with a child made under it.
        server.data().findById("schedules", 3).addProperty("is_parent_schedule", 0);
        // The child points back to schedule 3 through parent_schedule_id, and its
        // is_parent_schedule of 1 marks it as not being a parent itself.
        server.data().list("schedules").add(com.google.gson.JsonParser.parseString("{\"id\": 4, \"parent_schedule_id\": 3, \"title\": \"Generator load test, bank B\","
                + " \"schedule_status\": 1, \"assigned_to\": 1, \"schedule_date\": \"2026-12-19\", \"due_date\": \"2026-12-19\","
                + " \"schedule_reference_id\": \"SCH-0004\", \"maintenance_name\": \"Generator load test, bank B\", \"is_parent_schedule\": 1}"));
        ScheduleDetailsActivity details = FromStart.openListedSchedule(FromStart.preventiveMaintenance());
        // With schedule 3 made a parent, this link leads to ViewChildScheduleActivity, which is
        // asserted next.
        details.findViewById(R.id.txt_view_check_list).performClick();
        Activity next = StartApp.next(details, 3_000);
        assertTrue(String.valueOf(next), next instanceof ViewChildScheduleActivity);
        StartApp.settle(500);
        View decor = next.getWindow().getDecorView();
        StartApp.layOut(decor);
        List<String> shown = StartApp.texts(decor);
        assertTrue(shown.toString(), shown.contains("Generator load test, bank B"));
        // The child's reference line uses the details_concat format with the localized Schedule ID
        // label and SCH-0004.
        assertTrue(shown.toString(), shown.contains(String.format(next.getString(R.string.details_concat),
                AssistUtils.Companion.getLocalizedString(next, "ASSIST_SCHEDULE_ID"), "SCH-0004")));
    }

    @Test
    public void aTaskFinishedWithProblemsListsThemForATicket() throws Exception {
        // What the server holds once schedule 3's task was finished with a problem found (status 8).
        JsonObject task = server.data().findById("schedule_tasks", 4);
        // Status 8, together with an answer that carries a problem and its comment, is what makes
        // the raise-ticket link appear on details.
        task.addProperty("task_status", 8);
        task.add("checklist_answers", com.google.gson.JsonParser.parseString("{\"1005\": {\"answers\": \"0\", \"problem_status\": 1,"
                + " \"problem_comments\": \"Load dropped after 40 minutes\"}}"));
        ScheduleDetailsActivity details = FromStart.openListedSchedule(FromStart.preventiveMaintenance());
        View raise = details.findViewById(R.id.txt_raise_ticket);
        assertEquals(View.VISIBLE, raise.getVisibility());
        raise.performClick();
        Activity next = StartApp.next(details, 3_000);
        assertTrue(String.valueOf(next), next instanceof ScheduleRaiseTicketActivity);
        StartApp.settle(1_000);
        View decor = next.getWindow().getDecorView();
        StartApp.layOut(decor);
        List<String> shown = StartApp.texts(decor);
        // The ticket screen lists the problem under the checklist item's name, with its problem
        // comment.
        assertTrue(shown.toString(), shown.contains("Load bank test"));
        assertTrue(shown.toString(), shown.contains("Load dropped after 40 minutes"));
        // No ticket raised for it yet: the raise area shows.
        assertEquals(View.VISIBLE, next.findViewById(R.id.cl_bottom).getVisibility());
    }


    @Test
    public void aWorkEstimationSavedFromTheSchedulesDetailsIsHeldForTheSchedule() throws Exception {
        // Schedule 1 needs its work estimated before the work (schedule_workorder_approval_required 1).
        ScheduleDetailsActivity details = FromStart.technicianSchedule(server);
        // btn_action's label shows the pending step: while schedule 1 still needs its estimate, it
        // reads the localized Work estimation text.
        TextView estimate = details.findViewById(R.id.btn_action);
        assertEquals(AssistUtils.Companion.getLocalizedString(details, "ASSIST_WORK_ESTIMATION"), estimate.getText().toString());
        estimate.performClick();
        Activity workOrder = StartApp.next(details, 3_000);
        android.widget.Spinner groups = workOrder.findViewById(R.id.spinner_work_order_group);
        // The group spinner fills from the server with three entries. Picking position 1 loads
        // that group's items into rv_view, which is awaited before saving.
        StartApp.waitFor(() -> groups.getAdapter() != null && groups.getAdapter().getCount() == 3);
        groups.setSelection(1);
        androidx.recyclerview.widget.RecyclerView items = workOrder.findViewById(R.id.rv_view);
        StartApp.waitFor(() -> items.getAdapter() != null && items.getAdapter().getItemCount() > 0);
        StartApp.clickable(FromStart.withText(workOrder.getWindow().getDecorView(), AssistUtils.Companion.getLocalizedString(workOrder, "ASSIST_SAVE"))).performClick();
        StartApp.waitFor(workOrder::isFinishing);
        // The first stored work-order record is this save. It is tied to schedule 1 and holds two
        // items.
        JsonObject record = server.data().list("work_order_records").get(0).getAsJsonObject();
        assertEquals(1, record.get("schedule_id").getAsInt());
        assertEquals(2, record.getAsJsonArray("work_order_items").size());
        // Back on the details, and once reopened from the server: the estimation's status.
        shadowOf(details).receiveResult(workOrder.getIntent(), shadowOf(workOrder).getResultCode(), shadowOf(workOrder).getResultIntent());
        assertEquals("Work order status: Saved", ((TextView) StartApp.view(details, "txt_status")).getText().toString());
        // Launching details again with the same intent shows that the Saved status also comes back
        // from the server, not only from the returned result.
        Activity reopened = StartApp.launch(details.getClass().getName(), details.getIntent());
        StartApp.waitFor(() -> "Work order status: Saved".equals(((TextView) StartApp.view(reopened, "txt_status")).getText().toString()));
        assertEquals("Work order status: Saved", ((TextView) StartApp.view(reopened, "txt_status")).getText().toString());
    }

    /** Schedule 1 as the technician reaches it from Home, once its task rows are listed. */
    private ScheduleDetailsActivity technicianScheduleWithTasks() throws Exception {
        ScheduleDetailsActivity details = FromStart.technicianSchedule(server);
        // Polls up to 50 times, settling 100 ms each time, for the first assign view to exist. It
        // returns either way, so the callers' own checks decide the outcome.
        for (int i = 0; i < 50 && details.findViewById(R.id.txt_assign) == null; i++) {
            StartApp.settle(100);
        }
        return details;
    }
    /**
     * On an assign screen: submitting with no user gets the code's message; the user list opened
     * from tv_assigned_to picks the row showing the text, and its result comes back to the screen.
     */
    private static void pickUser(Activity screen, String rowText) throws Exception {
        StartApp.click(screen, "btn_assign");
        assertEquals(AssistUtils.Companion.getLocalizedString(screen, "ASSIST_PLEASE_SELECT_USER"), ShadowToast.getTextOfLatestToast());
        StartApp.click(screen, "tv_assigned_to");
        Activity select = StartApp.next(screen, 3_000);
        assertTrue(String.valueOf(select), select instanceof ScheduleAssignUserSelectActivity);
        StartApp.settle(1_000);
        View row = FromStart.withText(select.getWindow().getDecorView(), rowText);
        // Climbs from the matched text to its nearest ancestor with a click listener, so the click
        // reaches the row's handler.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        // Tapping a row finishes the select screen straight away.
        assertTrue(select.isFinishing());
        // Hands the select screen's result to the assign screen, with an intent naming the select
        // activity, so the screen shows the picked user.
        shadowOf(screen).receiveResult(new Intent(screen, ScheduleAssignUserSelectActivity.class),
                shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void anAppointmentToConfirmIsConfirmedFromTheSchedulesDetails() throws Exception {
        JsonObject schedule = server.data().findById("schedules", 1);
        // Schedule 1 is set to need an appointment, with status 1 and a requested date. This test
        // expects that state to offer both Confirm and Reschedule.
        schedule.addProperty("schedule_appointment_required", 1);
        schedule.addProperty("appointment_status", 1);
        schedule.addProperty("appointment_date", "2026-12-20");
        ScheduleDetailsActivity details = FromStart.technicianSchedule(server);
        View reschedule = FromStart.withText(details.getWindow().getDecorView(), AssistUtils.Companion.getLocalizedString(details, "ASSIST_RESCHEDULE"));
        // The Config's 360 by 640 dp window makes this a check that both buttons lie inside the
        // visible screen, not just that they exist.
        assertTrue(StartApp.onScreen(details, reschedule));
        View confirm = FromStart.withText(details.getWindow().getDecorView(), AssistUtils.Companion.getLocalizedString(details, "ASSIST_CONFIRM"));
        assertTrue(StartApp.onScreen(details, confirm));
        StartApp.clickable(confirm).performClick();
        StartApp.settle(300);
        // The effect checked for Confirm is that AppointmentConfirmationDialog is added to the
        // activity's fragments.
        assertTrue(details.getSupportFragmentManager().getFragments().stream()
                .anyMatch(shown -> shown instanceof app.appointment.AppointmentConfirmationDialog));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void anAppointmentIsRescheduledFromTheSchedulesBlock() throws Exception {
        JsonObject schedule = server.data().findById("schedules", 1);
        java.time.LocalDate today = java.time.LocalDate.now();
        schedule.addProperty("schedule_appointment_required", 1);
        schedule.addProperty("appointment_status", 1);
        // The requested day is computed at run time as tomorrow, so on the calendar it is always
        // an upcoming day.
        schedule.addProperty("appointment_date", today.plusDays(1).toString());
        ScheduleDetailsActivity details = FromStart.technicianSchedule(server);
        StartApp.clickable(FromStart.withText(details.getWindow().getDecorView(), AssistUtils.Companion.getLocalizedString(details, "ASSIST_RESCHEDULE"))).performClick();
        Activity reschedule = StartApp.next(details, 3_000);
        StartApp.settle(1_000);
        // The calendar's first page (this month): the user taps today, not the requested day
        // (tomorrow, marked available), and gives a reason.
        View month = ((androidx.fragment.app.FragmentActivity) reschedule).getSupportFragmentManager().getFragments().stream()
                .filter(page -> page.getArguments() != null && page.getArguments().getInt("position", -1) == 0).findFirst().get().requireView();
        StartApp.clickable(FromStart.withText(month, String.valueOf(today.getDayOfMonth()))).performClick();
        StartApp.type(reschedule, "edt_comments", "Engineer away");
        StartApp.click(reschedule, "btn_submit");
        // Sending the new day with a reason sets the server's appointment status to 3, which
        // details then shows as Rescheduled.
        StartApp.waitFor(() -> schedule.get("appointment_status").getAsInt() == 3);
        assertEquals(3, schedule.get("appointment_status").getAsInt());
        StartApp.settle(300);
        assertTrue(reschedule.isFinishing());
        // Back in the schedule's details: its appointment status word and its buttons.
        shadowOf(details).receiveResult(reschedule.getIntent(), shadowOf(reschedule).getResultCode(), shadowOf(reschedule).getResultIntent());
        // The status line joins the localized Appointment status label, a colon and the word
        // Rescheduled.
        assertEquals(AssistUtils.Companion.getLocalizedString(details, "ASSIST_APPOINTMENT_STATUS") + ": Rescheduled",
                ((TextView) StartApp.view(details, "txt_status")).getText().toString());
        // After the reschedule result, the comments button on details is visible.
        assertEquals(View.VISIBLE, StartApp.view(details, "fab_comments").getVisibility());
    }
}
