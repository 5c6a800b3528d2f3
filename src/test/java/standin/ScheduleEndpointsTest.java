package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import app.assist.text.ApiEndpoints;
import app.assist.text.SessionPrefs;
import app.assist3.TaskHelper;
import app.network2.ApiClient;
import app.network2.NullStringToEmptyAdapterFactory;
import app.network2.UploadListener;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import app.assist2.AssistTaskViewModel;
import com.symera.telranex.feature.schedule.model.LoanerModel;
import com.symera.telranex.feature.schedule.model.ScheduleCommentsModel;
import com.symera.telranex.feature.schedule.model.ScheduleModel;
import com.symera.telranex.feature.schedule.model.ScheduleTasksModel;
import com.symera.telranex.feature.task.model.TaskModel;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import androidx.lifecycle.LiveData;
import telranex.viewmodel.MaintenanceViewModel;

import java.util.ArrayList;

/**
 * Scheduled maintenance and tasks against the stand-in server through the app's ApiClient and
 * ApiEndpoints, signed in as the seed's technician; replies are read into the app's models the
 * way its view models read them.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleEndpointsTest extends SignedInServerCase {

    private static <T> T read(Object json, TypeToken<T> type) {
        return new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create()
                .fromJson(json.toString(), type.getType());
    }

    /** The body ScheduleListFragment sends for a tab. */
    private ArrayList<ScheduleModel> schedules(int tab) throws Exception {
        JSONObject body = new JSONObject().put("tabledata", new JSONObject().put("count", 10).put("page", 1).put("schedule_type", tab))
                .put("filterdata", new JSONObject());
        JSONArray list = post(endpoints().schedules(), body).getJSONObject("response").getJSONArray("list");
        return read(list, new TypeToken<ArrayList<ScheduleModel>>() { });
    }

    /** The body TaskListFragment sends for a tab, to the URL AssistTaskViewModel.fetchTasks uses. */
    private ArrayList<TaskModel> tasks(int tab) throws Exception {
        JSONObject body = new JSONObject().put("count", 10).put("page", 1).put("schedule_type", tab);
        JSONArray list = post(TaskHelper.actions.getLocalizedLabel(context), body).getJSONObject("response").getJSONArray("list");
        return read(list, new TypeToken<ArrayList<TaskModel>>() { });
    }

    @Test
    public void scheduleTabsListTheTechniciansSchedulesAndDetailsCarryTheTasks() throws Exception {
        ArrayList<ScheduleModel> fresh = schedules(1);
        assertEquals(1, fresh.size());
        assertEquals("SCH-0001", fresh.get(0).getSchedule_reference_id());
        assertEquals("Fire pump test", schedules(2).get(0).getMaintenance_name());

        JSONObject schedule = post(endpoints().flagged(), new JSONObject().put("id", fresh.get(0).getId()))
                .getJSONObject("response").getJSONObject("schedule");
        ArrayList<ScheduleTasksModel> tasks = read(schedule.getJSONArray("schedule_list"), new TypeToken<ArrayList<ScheduleTasksModel>>() { });
        assertEquals(2, tasks.size());
        assertEquals("Check refrigerant pressure", tasks.get(0).getChecklist_name());
        assertEquals("Tara Nolan", tasks.get(0).getTaskUsers().get(0).getUsername());
    }

    @Test
    public void acceptingCheckingInAndCompletingTasksMovesTheTaskAndTheSchedule() throws Exception {
        // The calls TaskDetailsActivity makes through AssistTaskViewModel, with its request keys.
        AssistTaskViewModel viewModel = new AssistTaskViewModel();
        TaskModel task = tasks(1).get(0);
        assertEquals(1, task.getUsers_schedule_id());
        JSONObject ids = new JSONObject().put("scheduleID", task.getUsers_schedule_id()).put("taskID", task.getId());

        // Completing a task not yet accepted gets the server's message.
        JSONObject early = post(endpoints().getTaskDetailsUrl(), new JSONObject(ids.toString()).put("comments", "done"));
        assertFalse(early.getBoolean("status"));

        assertEquals(2, first(viewModel.acceptTask(context, new JSONObject(ids.toString())
                .put("tentative_date_time", "2026-12-15 10:00:00+0000"), task)).getInt("task_status"));
        assertEquals(2, schedules(2).size());
        JSONObject in = first(viewModel.checkIn(context, new JSONObject(ids.toString()).put("check_lat", 1.0).put("check_long", 2.0), task));
        assertEquals(4, in.getInt("task_status"));
        assertEquals("Checked out successfully", first(viewModel.checkOut(context, new JSONObject(ids.toString())
                .put("trackingID", in.getInt("trackingID")).put("checkout_comments", "Pressure normal"), task)).getString("message"));
        assertEquals(5, first(viewModel.fetchTaskDetails(context, new JSONObject(ids.toString()).put("comments", "done")))
                .getInt("task_status"));

        // The schedule finishes with its second task.
        TaskModel second = tasks(1).get(0);
        JSONObject ids2 = new JSONObject().put("scheduleID", second.getUsers_schedule_id()).put("taskID", second.getId());
        first(viewModel.acceptTask(context, ids2, second));
        first(viewModel.fetchTaskDetails(context, ids2));
        assertEquals("SCH-0001", schedules(5).get(0).getSchedule_reference_id());
        JSONArray history = post(endpoints().workLogs(), new JSONObject().put("id", 1)).getJSONObject("response").getJSONArray("history");
        assertTrue(history.length() >= 5);
    }

    @Test
    public void aCommentPostedIsListedAndAnEmptyOneIsRefused() throws Exception {
        // ScheduleCommentsActivity posts through fetchInfo and lists through fetchScheduleComments.
        AssistTaskViewModel viewModel = new AssistTaskViewModel();
        assertFalse(post(endpoints().getInfoUrl(), new JSONObject().put("id", 1).put("comments", " ")).getBoolean("status"));
        assertEquals("Comment added successfully", first(viewModel.fetchInfo(context,
                new JSONObject().put("id", 1).put("comments", "Coils very dirty"))).getString("message"));
        ArrayList<ScheduleCommentsModel> list = first(viewModel.fetchScheduleComments(context, new JSONObject().put("id", 1)));
        assertEquals(1, list.size());
        assertEquals("Coils very dirty", list.get(0).getComments());
        assertEquals("Tara Nolan", list.get(0).getUsername());
    }

    /** The first value a view model's LiveData gets, waiting for the server's reply. */
    private static <T> T first(LiveData<T> liveData) throws Exception {
        final Object[] value = new Object[1];
        liveData.observeForever(v -> value[0] = v);
        long deadline = System.currentTimeMillis() + 10_000;
        while (value[0] == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("no value from the view model", value[0]);
        @SuppressWarnings("unchecked") T result = (T) value[0];
        return result;
    }

    @Test
    public void aLoanerLentToOneScheduleIsNoLongerOfferedToAnother() throws Exception {
        // The calls LoanerAssignActivity makes: loadLoaners on open, fetchStatus on assign.
        MaintenanceViewModel viewModel = new MaintenanceViewModel();
        ArrayList<LoanerModel> offered = first(viewModel.loadLoaners(context, new JSONObject().put("id", 1)));
        assertEquals(2, offered.size());
        JSONObject reply = first(viewModel.fetchStatus(context, new JSONObject().put("schedule_id", 1).put("loaner_asset_id", offered.get(0).getId())));
        assertEquals("Loaner asset assigned successfully", reply.getJSONObject("response").getString("message"));

        assertEquals("LN-001", post(endpoints().flagged(), new JSONObject().put("id", 1)).getJSONObject("response")
                .getJSONObject("loaner").getString("asset_reference_number"));
        ArrayList<LoanerModel> forAnother = first(new MaintenanceViewModel().loadLoaners(context, new JSONObject().put("id", 2)));
        assertEquals(1, forAnother.size());
        assertEquals("LN-002", forAnother.get(0).getAsset_reference_number());
    }

    @Test
    public void aScheduleReopenedFromADoneTaskStartsThatTaskAgainAndACancelNeedsAReason() throws Exception {
        // Schedule 2's only task is done first, so it is the one the schedule can go back to.
        JSONObject ids = new JSONObject().put("scheduleID", 2).put("taskID", 3);
        post(endpoints().getTaskDetailsUrl(), ids);
        JSONArray earlier = post(endpoints().list(), new JSONObject().put("id", 2).put("fk_preventive_maintenance_id", 12))
                .getJSONObject("response").getJSONArray("list");
        assertEquals(1, earlier.length());

        assertFalse(post(endpoints().fetchDetail(), new JSONObject().put("scheduleID", 2).put("comments", "")
                .put("rejectType", 2).put("skipTaskID", 3)).getBoolean("status"));
        assertTrue(post(endpoints().fetchDetail(), new JSONObject().put("scheduleID", 2).put("comments", "Flow too low")
                .put("rejectType", 2).put("skipTaskID", 3)).getBoolean("status"));
        assertEquals(1, post(endpoints().getDetailsByIdUrl(), new JSONObject().put("id", 3)).getJSONObject("response").getInt("task_status"));

        assertFalse(post(endpoints().extras(), new JSONObject().put("id", 2).put("comments", " ")).getBoolean("status"));
        assertTrue(post(endpoints().extras(), new JSONObject().put("id", 2).put("comments", "Pump replaced")).getBoolean("status"));
        assertEquals("SCH-0002", schedules(5).get(0).getSchedule_reference_id());
    }

    @Test
    public void anAppointmentRequestedForAScheduleIsConfirmedOnceAndTheScheduleLeavesThePickList() throws Exception {
        // AppointmentReqActivity and AppointmentConfirmationDialog call these through MaintenanceViewModel.
        MaintenanceViewModel viewModel = new MaintenanceViewModel();
        assertEquals(2, first(viewModel.loadAllSchedules(context, new JSONObject().put("detailsfor", "schedule"))).size());
        assertFalse(first(viewModel.fetchPayload(context, new JSONObject().put("id", 1).put("appointment_date", new JSONArray())))
                .getBoolean("status"));
        assertEquals("Appointment requested successfully", first(viewModel.fetchPayload(context, new JSONObject().put("id", 1)
                .put("appointment_date", new JSONArray().put("2026-12-16")).put("appointmentfrom", 1).put("appointmenttype", 1).put("comment", "")))
                .getJSONObject("response").getString("message"));
        JSONObject confirm = new JSONObject().put("id", 1).put("appointmentdaterange", new JSONArray()).put("approve", 2)
                .put("approved_date", "2026-12-16 10:00:00").put("comment", "");
        assertTrue(first(viewModel.fetchRecord(context, confirm)).getBoolean("status"));
        assertFalse(first(new MaintenanceViewModel().fetchRecord(context, confirm)).getBoolean("status"));
        ArrayList<ScheduleModel> fresh = schedules(1);
        assertEquals(2, fresh.get(0).getAppointment_status());
        assertEquals(1, first(new MaintenanceViewModel().loadAllSchedules(context, new JSONObject().put("detailsfor", "schedule"))).size());
    }

    @Test
    public void aTaskGivenToAnotherUserLeavesTheTechniciansListAndItsApproversAreKept() throws Exception {
        // ScheduleAssignUserSelectActivity lists users, ScheduleAssignUserActivity and
        // ScheduleAssignApprovalTaskActivity post, ScheduleViewAssignUserActivity reads the approvers.
        MaintenanceViewModel viewModel = new MaintenanceViewModel();
        JSONObject users = first(viewModel.postUrlAndStore(context, new JSONObject().put("scheduleID", 1).put("taskID", 2)
                .put("page", 1).put("count", 1000).put("is_paginate", 1), endpoints().getApprovalUrl()));
        assertEquals(2, users.getJSONObject("usersList").getJSONObject("params").getInt("total"));
        assertEquals(3, users.getJSONObject("usersList").getJSONArray("list").getJSONObject(0).getInt("taskcount"));

        assertFalse(first(new MaintenanceViewModel().postToUrl(context, new JSONObject().put("scheduleID", 1).put("taskID", 2)
                .put("comments", ""), endpoints().assignUserUrl())).getBoolean("status"));
        assertEquals("User assigned successfully", first(new MaintenanceViewModel().postToUrl(context, new JSONObject()
                .put("scheduleID", 1).put("taskID", 2).put("comments", "").put("userID", 2), endpoints().assignUserUrl()))
                .getJSONObject("response").getString("message"));
        assertEquals(1, tasks(1).size());

        first(new MaintenanceViewModel().postToUrl(context, new JSONObject().put("scheduleID", 1).put("taskID", 1)
                .put("users", new JSONArray().put(new JSONObject().put("user", 2).put("comment", "Check the readings"))),
                endpoints().assignApproverUrl()));
        ArrayList<com.symera.telranex.feature.schedule.model.ApproverUserModel> approvers =
                first(new MaintenanceViewModel().loadApprovers(context, new JSONObject().put("scheduleID", 1).put("taskID", 1)));
        assertEquals(1, approvers.size());
        assertEquals("Arun Mehta", approvers.get(0).getUserName());
        assertEquals("Check the readings", approvers.get(0).getComments());
    }
}
