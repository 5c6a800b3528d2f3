package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;

/**
 * The stand-in server's endpoints of scheduled maintenance and tasks. Data: the seed's "schedules"
 * (also counted by the dashboard, StartHandlers), "schedule_tasks" (the check-list tasks of a
 * schedule, each assigned to one user), "schedule_comments" and "schedule_logs" (the work log).
 * Paths are those ApiEndpoints builds: maintenance/schedules (schedules()), maintenance/flagged
 * (flagged(): one schedule with its tasks), maintenance/work_logs (workLogs()), schedule_comments
 * (getScheduleCommentsUrl()), info (getInfoUrl(): a comment posted), the task list posted to the
 * base URL with "schedule_type" (TaskHelper.getLocalizedLabel), details_by_id (getDetailsByIdUrl()),
 * map_location (where a task's schedule is, asked at its check-in), accept, reject, check_in,
 * check_out and task_details (complete: getTaskDetailsUrl()), and the
 * loaner assets (seed "loaner_assets") a schedule may borrow: maintenance/loaners (loaners()) and
 * maintenance/status (status(): lend one to the schedule); sending work back: maintenance/list and
 * previous_details (the completed tasks before one), maintenance/fetch_detail (reopen a schedule
 * from a task), task_status (reject a task or send it back); maintenance/extras (cancel a schedule);
 * appointments for schedules: maintenance/all_schedules (the schedules to pick), maintenance/payload
 * (request one), maintenance/record (confirm it); assigning: approval, status and re_approval (the
 * users a task can go to), assign_user and reassign_user, assign_approver and maintenance/approvers,
 * url keyed by "reassignedUserID" (an approver replaced);
 * data_timeout (start a task from the list) and maintenance/record_detail (reschedule);
 * a task's check list (seed "schedule_checklist", answers kept on the task): check_list
 * (getCheckListUrl()), maintenance/check_lists (checkLists()) and mark_fixed (getMarkFixedUrl(): the answers sent, the task done);
 * an asset audit's places and assets (seed "schedule_asset_audit", what was found kept on the task):
 * asset_check_list (getAssetCheckListUrl()) and maintenance/asset_checklists (assetChecklists()),
 * answered through mark_fixed too;
 * ScheduleCompleteActivity: maintenance/record_info (acknowledge with ratings), maintenance/detail
 * (close, optionally returning the loaner) and work_order (the schedule's work estimate).
 *
 * Status values: schedule_status 1 scheduled, 2 in progress, 3 completed (the seed's look-up),
 * 8 to acknowledge, 9 to close;
 * task_status 1 new, 2 accepted, 3 rejected, 4 checked in, 5 completed (the values the app's own
 * offline replies give: accept 2, reject 3, check-in 4). List tabs (schedule_type): 1 new,
 * 2 in progress, 3 overdue, 4 upcoming, 5 history.
 */
public final class ScheduleHandlers {
    static final int TASK_NEW = 1;
    static final int TASK_ACCEPTED = 2;
    static final int TASK_REJECTED = 3;
    static final int TASK_CHECKED_IN = 4;
    static final int TASK_COMPLETED = 5;
    /** A check list finished with problems identified (TaskViewCheckListActivity's status 8). */
    static final int TASK_PROBLEMS_FOUND = 8;
    static final int SCHEDULE_SCHEDULED = 1;
    static final int SCHEDULE_IN_PROGRESS = 2;
    static final int SCHEDULE_COMPLETED = 3;
    /**
     * appointment_status: 1 requested, 2 confirmed (the value ScheduleListFragment stores),
     * 3 rescheduled (AppointmentRescheduleActivity's "approve" 3: other days offered).
     */
    static final int APPOINTMENT_REQUESTED = 1;
    static final int APPOINTMENT_CONFIRMED = 2;
    static final int APPOINTMENT_RESCHEDULED = 3;
    /** The status ScheduleDetailsActivity stores after a cancel. */
    static final int SCHEDULE_CANCELLED = 6;
    /**
     * The statuses ScheduleDetailsActivity offers ScheduleCompleteActivity for: 8 done and waiting
     * for the acknowledgement (a schedule with schedule_acknowledgement_required 1 whose tasks are
     * all completed), 9 acknowledged and waiting to be closed.
     */
    static final int SCHEDULE_TO_ACKNOWLEDGE = 8;
    static final int SCHEDULE_TO_CLOSE = 9;

    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private ScheduleHandlers() {
    }

    public static void register(StandInServer server) {
        ServerData data = server.data();
        server.route("/maintenance/schedules", request -> schedules(data, request));
        server.route("/maintenance/flagged", request -> scheduleDetails(data, request));
        server.route("/maintenance/work_logs", request -> workLogs(data, request));
        server.route("/schedule_comments", request -> comments(data, request));
        server.route("/info", request -> addComment(data, request));
        server.routeByBodyKey("/", "schedule_type", request -> tasks(data, request));
        server.route("/details_by_id", request -> taskDetails(data, request));
        server.route("/accept", request -> setTaskStatus(data, request, TASK_ACCEPTED, "Task accepted successfully"));
        server.route("/reject", request -> setTaskStatus(data, request, TASK_REJECTED, "Task rejected"));
        server.route("/map_location", request -> mappedLocation(data, request));
        server.route("/check_in", request -> checkIn(data, request));
        server.route("/check_out", request -> checkOut(data, request));
        server.route("/task_details", request -> complete(data, request));
        server.route("/maintenance/loaners", request -> loaners(data, request));
        server.route("/maintenance/status", request -> assignLoaner(data, request));
        server.route("/maintenance/list", request -> earlierTasks(data, schedule(data, request.json(), "id"), Integer.MAX_VALUE, "list", request));
        server.route("/previous_details", request -> {
            JsonObject task = task(data, request.json(), "taskID");
            return earlierTasks(data, data.findById("schedules", task.get("schedule_id").getAsInt()),
                    task.get("task_sequence").getAsInt(), "previousDetails", request);
        });
        server.route("/maintenance/fetch_detail", request -> reopenSchedule(data, request));
        server.route("/task_status", request -> sendBack(data, request));
        server.route("/maintenance/extras", request -> cancelSchedule(data, request));
        server.route("/maintenance/all_schedules", request -> appointmentSchedules(data, request));
        server.route("/maintenance/payload", request -> requestAppointment(data, request));
        server.route("/maintenance/record", request -> confirmAppointment(data, request));
        for (String path : new String[]{"/approval", "/status", "/re_approval"}) {
            server.routeByBodyKey(path, "taskID", request -> assignableUsers(data, request));
        }
        // /assign_user (by "taskID"): AmcHandlers splits the path with the AMC engineer's assignment.
        server.route("/reassign_user", request -> assignTask(data, request, "reassignedUserID"));
        server.route("/assign_approver", request -> assignApprovers(data, request));
        // /url: TicketsHandlers keys its ticket form by "requested_response"; the approver's reassignment here.
        server.routeByBodyKey("/url", "reassignedUserID", request -> reassignApprover(data, request));
        server.route("/maintenance/approvers", request -> approvers(data, request));
        server.route("/data_timeout", request -> startTask(data, request));
        server.route("/maintenance/record_detail", request -> reschedule(data, request));
        server.route("/maintenance/record_info", request -> acknowledge(data, request));
        server.route("/check_list", request -> checkList(data, request));
        // MaintenanceViewModel.loadCheckLists (ScheduleRaiseTicketActivity): the same list, read the same way.
        server.route("/maintenance/check_lists", request -> checkList(data, request));
        server.route("/mark_fixed", request -> markFixed(data, request));
        server.route("/asset_check_list", request -> assetCheckList(data, request));
        // MaintenanceViewModel.loadAssetChecklists (ScheduleRaiseTicketActivity on an asset audit): the same list.
        server.route("/maintenance/asset_checklists", request -> assetCheckList(data, request));
        server.route("/maintenance/detail", request -> close(data, request));
        // ScheduleCompleteActivity's work estimate: the schedule's work order as WorkOrderActivity saved it.
        server.route("/work_order", request -> WorkOrderHandlers.fetch(data, request, "schedule_id"));
    }

    /**
     * {"scheduleID", "taskID", "page", "count", ...} -> {"usersList": {"params": {"total"}, "list":
     * [user]}}: the users a task can be given to, with their open ticket and task counts
     * (ScheduleAssignUserSelectActivity, on its approval, status or re-approval URL).
     */
    static JsonObject assignableUsers(ServerData data, StandInServer.Request request) {
        request.user();
        JsonArray all = new JsonArray();
        for (JsonElement element : data.list("users")) {
            JsonObject user = element.getAsJsonObject();
            int id = user.get("id").getAsInt();
            JsonObject row = new JsonObject();
            row.addProperty("id", id);
            row.add("role_name", user.get("role_name"));
            row.add("fname", user.get("firstname"));
            row.addProperty("lname", " " + user.get("lastname").getAsString());
            row.add("emailid", user.get("emailid"));
            row.add("profile_image", user.get("profile_image"));
            row.addProperty("skillset", "");
            row.addProperty("ticketcount", countAssigned(data, "tickets", id));
            row.addProperty("taskcount", countAssigned(data, "schedule_tasks", id));
            all.add(row);
        }
        JsonObject params = new JsonObject();
        params.addProperty("total", all.size());
        JsonObject usersList = new JsonObject();
        usersList.add("params", params);
        usersList.add("list", page(all, intOf(request.json(), "page", 1), intOf(request.json(), "count", 10)));
        JsonObject response = new JsonObject();
        response.add("usersList", usersList);
        return StandInServer.ok("Success", response);
    }

    private static int countAssigned(ServerData data, String listName, int userId) {
        int count = 0;
        for (JsonElement element : data.list(listName)) {
            if (element.getAsJsonObject().get("assigned_to").getAsInt() == userId) {
                count++;
            }
        }
        return count;
    }

    /**
     * {"scheduleID", "taskID", "comments", userKey: user id} -> {"message"}: the task goes to that
     * user (assign_user with "userID", reassign_user with "reassignedUserID").
     */
    static JsonObject assignTask(ServerData data, StandInServer.Request request, String userKey) {
        JsonObject user = request.user();
        JsonObject task = task(data, request.json(), "taskID");
        JsonObject assignee = request.json().has(userKey) ? data.findById("users", request.json().get(userKey).getAsInt()) : null;
        if (assignee == null) {
            return StandInServer.fail("Please select the user");
        }
        task.add("assigned_to", assignee.get("id"));
        task.addProperty("task_status", TASK_NEW);
        String comments = request.json().has("comments") ? request.json().get("comments").getAsString() : "";
        log(data, task, "task_status", TASK_NEW, user, "Assigned to " + assignee.get("username").getAsString()
                + (comments.isEmpty() ? "" : ": " + comments));
        return StandInServer.okMessage("User assigned successfully");
    }

    /**
     * {"scheduleID", "taskID", "users": [{"user", "comment"}]} -> {"message"}: the task's approvers,
     * in order (ScheduleAssignApprovalTaskActivity).
     */
    static JsonObject assignApprovers(ServerData data, StandInServer.Request request) {
        request.user();
        JsonObject task = task(data, request.json(), "taskID");
        JsonArray users = request.json().has("users") ? request.json().getAsJsonArray("users") : new JsonArray();
        if (users.size() == 0) {
            return StandInServer.fail("Please select the approvers");
        }
        JsonArray approvers = new JsonArray();
        for (JsonElement element : users) {
            JsonObject chosen = element.getAsJsonObject();
            JsonObject user = data.findById("users", chosen.get("user").getAsInt());
            if (user == null) {
                return StandInServer.fail("Please select the approvers");
            }
            JsonObject approver = new JsonObject();
            approver.add("userID", user.get("id"));
            approver.add("userName", user.get("username"));
            approver.add("comments", chosen.has("comment") ? chosen.get("comment") : new com.google.gson.JsonPrimitive(""));
            approvers.add(approver);
        }
        task.add("approvers", approvers);
        return StandInServer.okMessage("Approvers assigned successfully");
    }

    /**
     * {"scheduleID", "taskID"} -> {"usersList": [{"userID", "userName", "comments",
     * "rolesuserslist"}]}: the task's approvers, each with the users of the same role who could
     * take the place.
     */
    static JsonObject approvers(ServerData data, StandInServer.Request request) {
        request.user();
        JsonObject task = task(data, request.json(), "taskID");
        JsonArray list = new JsonArray();
        if (!task.has("approvers") && task.has("approver_roles")) {
            // Not yet assigned: one open place per approving role (userID 0), any user of that role can take it.
            for (JsonElement role : task.getAsJsonArray("approver_roles")) {
                JsonObject place = new JsonObject();
                place.addProperty("userID", 0);
                place.addProperty("userName", "");
                place.addProperty("comments", "");
                place.add("rolesuserslist", sameRole(data, role.getAsInt()));
                list.add(place);
            }
        }
        if (task.has("approvers")) {
            for (JsonElement element : task.getAsJsonArray("approvers")) {
                JsonObject approver = element.getAsJsonObject().deepCopy();
                JsonObject user = data.findById("users", approver.get("userID").getAsInt());
                approver.add("rolesuserslist", sameRole(data, user.get("role_id").getAsInt()));
                list.add(approver);
            }
        }
        JsonObject response = new JsonObject();
        response.add("usersList", list);
        return StandInServer.ok("Success", response);
    }

    /** The users of the role, as the approver rows' rolesuserslist. */
    private static JsonArray sameRole(ServerData data, int roleId) {
        JsonArray sameRole = new JsonArray();
        for (JsonElement other : data.list("users")) {
            JsonObject candidate = other.getAsJsonObject();
            if (candidate.get("role_id").getAsInt() == roleId) {
                JsonObject row = new JsonObject();
                row.add("id", candidate.get("id"));
                row.add("username", candidate.get("username"));
                row.add("role_name", candidate.get("role_name"));
                row.add("emailid", candidate.get("emailid"));
                row.addProperty("ticketcount", countAssigned(data, "tickets", candidate.get("id").getAsInt()));
                row.addProperty("taskcount", countAssigned(data, "schedule_tasks", candidate.get("id").getAsInt()));
                sameRole.add(row);
            }
        }
        return sameRole;
    }

    /**
     * {"detailsfor": "schedule"} -> "response": [{"id", "schedule_reference_id", "schedule_date",
     * "maintenance_name"}]: the signed-in user's open schedules that need an appointment
     * (SelectScheduleActivity); a customer's (role 5) are those of their company. The reply's
     * response is the list itself.
     */
    static JsonObject appointmentSchedules(ServerData data, StandInServer.Request request) {
        JsonObject user = request.user();
        JsonArray list = new JsonArray();
        for (JsonElement element : data.list("schedules")) {
            JsonObject schedule = element.getAsJsonObject();
            int status = schedule.get("schedule_status").getAsInt();
            if (theirs(user, schedule) && (status == SCHEDULE_SCHEDULED || status == SCHEDULE_IN_PROGRESS)
                    && intOf(schedule, "appointment_status", 0) != APPOINTMENT_CONFIRMED) {
                JsonObject row = new JsonObject();
                JsonObject sent = sent(schedule);
                for (String key : new String[]{"id", "schedule_reference_id", "schedule_date", "maintenance_name"}) {
                    row.add(key, sent.get(key));
                }
                list.add(row);
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", true);
        reply.addProperty("message", "Success");
        reply.add("response", list);
        return reply;
    }

    /**
     * {"id", "appointment_date": [dates], "appointmentfrom", "appointmenttype", "comment"} ->
     * {"message"}: the schedule's appointment is requested for the first date given
     * (AppointmentReqActivity).
     */
    static JsonObject requestAppointment(ServerData data, StandInServer.Request request) {
        request.user();
        JsonObject schedule = schedule(data, request.json(), "id");
        JsonArray dates = request.json().has("appointment_date") ? request.json().getAsJsonArray("appointment_date") : new JsonArray();
        if (dates.size() == 0) {
            return StandInServer.fail("Please select the appointment date");
        }
        schedule.addProperty("schedule_appointment_required", 1);
        schedule.addProperty("appointment_status", APPOINTMENT_REQUESTED);
        schedule.add("appointment_date", dates.get(0));
        return StandInServer.okMessage("Appointment requested successfully");
    }

    /**
     * {"id", "approve", "approved_date", "appointmentdaterange", "comment", ...} -> {"message"}:
     * "approve" 2 confirms the appointment for the approved date (AppointmentConfirmationDialog,
     * from the schedule list); "approve" 3 reschedules it (AppointmentRescheduleActivity): the
     * days of "appointmentdaterange" are offered instead, with the comment as the reason.
     */
    static JsonObject confirmAppointment(ServerData data, StandInServer.Request request) {
        request.user();
        JsonObject schedule = schedule(data, request.json(), "id");
        if (intOf(schedule, "appointment_status", 0) != APPOINTMENT_REQUESTED) {
            return StandInServer.fail("No appointment is waiting for confirmation");
        }
        if (intOf(request.json(), "approve", APPOINTMENT_CONFIRMED) == APPOINTMENT_RESCHEDULED) {
            schedule.addProperty("appointment_status", APPOINTMENT_RESCHEDULED);
            schedule.add("appointment_date_range", request.json().get("appointmentdaterange"));
            schedule.add("commentsrejected", request.json().get("comment"));
            return StandInServer.okMessage("Appointment rescheduled successfully");
        }
        schedule.addProperty("appointment_status", APPOINTMENT_CONFIRMED);
        if (request.json().has("approved_date") && !request.json().get("approved_date").getAsString().isEmpty()) {
            schedule.add("appointment_date", request.json().get("approved_date"));
        }
        return StandInServer.okMessage("Appointment confirmed successfully");
    }

    /**
     * The tasks of a schedule before a sequence number, as {listKey: [{"id", "checklist_name"}]}:
     * the ones a schedule or task can be sent back to.
     */
    static JsonObject earlierTasks(ServerData data, JsonObject schedule, int beforeSequence, String listKey, StandInServer.Request request) {
        request.user();
        JsonArray list = new JsonArray();
        for (JsonObject task : tasksOf(data, schedule.get("id").getAsInt())) {
            if (task.get("task_sequence").getAsInt() < beforeSequence && task.get("task_status").getAsInt() == TASK_COMPLETED) {
                JsonObject row = new JsonObject();
                row.add("id", task.get("id"));
                row.add("checklist_name", task.get("checklist_name"));
                list.add(row);
            }
        }
        JsonObject response = new JsonObject();
        response.add(listKey, list);
        return StandInServer.ok("Success", response);
    }

    /** Tasks from the one to go back to onwards start again (new); the schedule is in progress. */
    private static void resetFrom(ServerData data, JsonObject schedule, JsonObject from, JsonObject user, String reason) {
        int sequence = from == null ? Integer.MIN_VALUE : from.get("task_sequence").getAsInt();
        for (JsonObject task : tasksOf(data, schedule.get("id").getAsInt())) {
            if (task.get("task_sequence").getAsInt() >= sequence) {
                task.addProperty("task_status", TASK_NEW);
                task.addProperty("isAlreadyCheckedIn", 0);
                log(data, task, "task_status", TASK_NEW, user, reason);
            }
        }
        schedule.addProperty("schedule_status", SCHEDULE_IN_PROGRESS);
    }

    /**
     * {"scheduleID", "comments", "rejectType": 2, "skipTaskID"} -> the schedule reopened from that
     * task (ScheduleDetailsActivity.submitRejection); skipTaskID 0 (ReopenTaskDialog's "entire
     * schedule") reopens every task.
     */
    static JsonObject reopenSchedule(ServerData data, StandInServer.Request request) {
        JsonObject user = request.user();
        JsonObject schedule = schedule(data, request.json(), "scheduleID");
        String comments = request.json().has("comments") ? request.json().get("comments").getAsString().trim() : "";
        if (comments.isEmpty()) {
            return StandInServer.fail("Please enter your comments");
        }
        resetFrom(data, schedule, intOf(request.json(), "skipTaskID", 0) == 0 ? null : task(data, request.json(), "skipTaskID"), user, comments);
        return StandInServer.okMessage("Schedule reopened successfully");
    }

    /**
     * {"scheduleID", "taskID", "reason", "skipTaskID", "rejectType"} -> {"task_status", "message"}:
     * the task is rejected and, with a task to go back to ("0" for none), the work restarts there.
     */
    static JsonObject sendBack(ServerData data, StandInServer.Request request) {
        JsonObject user = request.user();
        JsonObject task = task(data, request.json(), "taskID");
        String reason = request.json().has("reason") ? request.json().get("reason").getAsString() : "";
        String skipTo = request.json().has("skipTaskID") ? request.json().get("skipTaskID").getAsString() : "0";
        JsonObject schedule = data.findById("schedules", task.get("schedule_id").getAsInt());
        if (!skipTo.equals("0")) {
            resetFrom(data, schedule, task(data, request.json(), "skipTaskID"), user, reason);
            return taskReply(task.get("task_status").getAsInt(), "Task sent back successfully");
        }
        task.addProperty("task_status", TASK_REJECTED);
        log(data, task, "task_status", TASK_REJECTED, user, reason);
        return taskReply(TASK_REJECTED, "Task rejected");
    }

    /**
     * {"id", "comments"} -> {"message"}: the schedule is cancelled (status 6, listed under history).
     */
    static JsonObject cancelSchedule(ServerData data, StandInServer.Request request) {
        JsonObject user = request.user();
        JsonObject schedule = schedule(data, request.json(), "id");
        String comments = request.json().has("comments") ? request.json().get("comments").getAsString().trim() : "";
        if (comments.isEmpty()) {
            return StandInServer.fail("Please enter the reason");
        }
        schedule.addProperty("schedule_status", SCHEDULE_CANCELLED);
        JsonObject log = new JsonObject();
        log.addProperty("id", data.nextId("schedule_logs"));
        log.add("schedule_id", schedule.get("id"));
        log.addProperty("log_date", LocalDateTime.now().format(STAMP));
        log.addProperty("schedule_status", SCHEDULE_CANCELLED);
        log.add("updated_by", user.get("username"));
        log.addProperty("remarks", comments);
        data.list("schedule_logs").add(log);
        return StandInServer.okMessage("Schedule cancelled successfully");
    }

    /**
     * {"id": schedule id} -> {"loanerlist": [loaner asset]}: the loaner assets not lent to another
     * schedule.
     */
    static JsonObject loaners(ServerData data, StandInServer.Request request) {
        request.user();
        int scheduleId = schedule(data, request.json(), "id").get("id").getAsInt();
        JsonArray list = new JsonArray();
        for (JsonElement element : data.list("loaner_assets")) {
            JsonObject loaner = element.getAsJsonObject();
            if (lentTo(data, loaner.get("id").getAsInt()) == 0 || lentTo(data, loaner.get("id").getAsInt()) == scheduleId) {
                list.add(loaner);
            }
        }
        JsonObject response = new JsonObject();
        response.add("loanerlist", list);
        return StandInServer.ok("Success", response);
    }

    /**
     * {"schedule_id", "loaner_asset_id"} -> {"message"}: the loaner asset is lent to the schedule
     * (its details then carry "loaner").
     */
    static JsonObject assignLoaner(ServerData data, StandInServer.Request request) {
        request.user();
        JsonObject schedule = schedule(data, request.json(), "schedule_id");
        JsonObject loaner = request.json().has("loaner_asset_id")
                ? data.findById("loaner_assets", request.json().get("loaner_asset_id").getAsInt()) : null;
        if (loaner == null) {
            return StandInServer.fail("Please select a loaner asset");
        }
        int lent = lentTo(data, loaner.get("id").getAsInt());
        if (lent != 0 && lent != schedule.get("id").getAsInt()) {
            return StandInServer.fail("The loaner asset is lent to another schedule");
        }
        schedule.add("fk_equipment_traceability_loaner_id", loaner.get("id"));
        return StandInServer.okMessage("Loaner asset assigned successfully");
    }

    /** The id of the schedule a loaner asset is lent to, 0 when none. */
    private static int lentTo(ServerData data, int loanerId) {
        for (JsonElement element : data.list("schedules")) {
            JsonObject schedule = element.getAsJsonObject();
            if (schedule.has("fk_equipment_traceability_loaner_id")
                    && schedule.get("fk_equipment_traceability_loaner_id").getAsInt() == loanerId) {
                return schedule.get("id").getAsInt();
            }
        }
        return 0;
    }

    /**
     * {"tabledata": {"count", "page", "schedule_type"}, "filterdata"} -> {"list": [schedule]}: the
     * signed-in user's schedules of that tab, one page.
     */
    static JsonObject schedules(ServerData data, StandInServer.Request request) {
        JsonObject user = request.user();
        JsonObject table = request.json().has("tabledata") ? request.json().getAsJsonObject("tabledata") : new JsonObject();
        int tab = intOf(table, "schedule_type", 1);
        // A day picked on the dashboard's calendar: filterdata.searchfilter.date_range.
        JsonObject filter = request.json().has("filterdata") ? request.json().getAsJsonObject("filterdata") : new JsonObject();
        JsonObject search = filter.has("searchfilter") ? filter.getAsJsonObject("searchfilter") : new JsonObject();
        String day = search.has("date_range") ? search.get("date_range").getAsString() : "";
        // The search screen's text: filterdata.searchdata, matched in the number or the name.
        String term = filter.has("searchdata") ? filter.get("searchdata").getAsString().toLowerCase(java.util.Locale.ROOT) : "";
        JsonArray matching = new JsonArray();
        for (JsonElement element : data.list("schedules")) {
            JsonObject schedule = element.getAsJsonObject();
            if (theirs(user, schedule)
                    && inTab(tab, schedule.get("schedule_status").getAsInt(), schedule.get("schedule_date").getAsString(),
                    SCHEDULE_SCHEDULED, SCHEDULE_IN_PROGRESS, SCHEDULE_COMPLETED)
                    && onDay(day, schedule) && (schedule.get("schedule_reference_id").getAsString() + " "
                    + schedule.get("maintenance_name").getAsString()).toLowerCase(java.util.Locale.ROOT).contains(term)
                    && TicketsHandlers.matchesFilter(search, key -> filterValue(data, schedule, key))) {
                matching.add(sent(schedule));
            }
        }
        return StandInServer.okList("Success", page(matching, intOf(table, "page", 1), intOf(table, "count", 10)));
    }

    /** The user's schedules: a customer's (role 5) those of their company, anyone else's those assigned to them. */
    static boolean theirs(JsonObject user, JsonObject schedule) {
        return user.get("role_id").getAsInt() == 5 ? schedule.get("customer_name").equals(user.get("company_name"))
                : schedule.get("assigned_to").getAsInt() == user.get("id").getAsInt();
    }

    /**
     * {"id": schedule id} -> {"schedule": schedule + "schedule_list": its tasks, each with its
     * "taskUsers", + "child_Schedule_list": the schedules whose parent_schedule_id it is}.
     */
    static JsonObject scheduleDetails(ServerData data, StandInServer.Request request) {
        request.user();
        JsonObject schedule = schedule(data, request.json(), "id");
        JsonObject detail = sent(schedule);
        AppointmentHandlers.addOfferedDays(detail);
        JsonArray tasks = new JsonArray();
        for (JsonObject task : tasksOf(data, schedule.get("id").getAsInt())) {
            JsonObject row = new JsonObject();
            row.add("id", task.get("id"));
            row.add("checklist_name", task.get("checklist_name"));
            row.add("task_type", task.get("task_type"));
            row.add("task_sequence", task.get("task_sequence"));
            row.addProperty("is_parallel_approval", 0);
            row.addProperty("sla_interval", intOf(task, "sla_interval", 0));
            row.addProperty("sla_duration", intOf(task, "sla_duration", 0));
            row.addProperty("has_attachment", 0);
            JsonArray taskUsers = new JsonArray();
            row.add("taskUsers", taskUsers);
            tasks.add(row);
            if (task.has("approvers")) {
                // An approval task's users are its approvers, in their order.
                int sequence = 1;
                for (JsonElement approver : task.getAsJsonArray("approvers")) {
                    taskUsers.add(taskUser(task, data.findById("users", approver.getAsJsonObject().get("userID").getAsInt()), sequence++));
                }
                continue;
            }
            // An approval task (assigned_to 0) has no user until its approvers are assigned.
            JsonObject user = data.findById("users", task.get("assigned_to").getAsInt());
            if (user == null) {
                continue;
            }
            taskUsers.add(taskUser(task, user, task.get("task_sequence").getAsInt()));
        }
        detail.add("schedule_list", tasks);
        detail.add("child_Schedule_list", children(data, schedule));
        JsonObject response = new JsonObject();
        response.add("schedule", detail);
        if (schedule.has("fk_equipment_traceability_loaner_id")) {
            response.add("loaner", data.findById("loaner_assets", schedule.get("fk_equipment_traceability_loaner_id").getAsInt()));
        }
        return StandInServer.ok("Success", response);
    }

    /** The schedules made under this one (parent_schedule_id), as ViewChildScheduleActivity lists them. */
    private static JsonArray children(ServerData data, JsonObject schedule) {
        JsonArray children = new JsonArray();
        for (JsonElement element : data.list("schedules")) {
            JsonObject child = element.getAsJsonObject();
            if (intOf(child, "parent_schedule_id", 0) == schedule.get("id").getAsInt()) {
                JsonObject row = new JsonObject();
                for (String key : new String[]{"id", "schedule_status", "maintenance_name", "schedule_date", "schedule_reference_id"}) {
                    row.add(key, sent(child).get(key));
                }
                children.add(row);
            }
        }
        return children;
    }

    /** One of a task's "taskUsers" as the schedule's details list them. */
    private static JsonObject taskUser(JsonObject task, JsonObject user, int sequence) {
        JsonObject taskUser = new JsonObject();
        taskUser.add("task_status", task.get("task_status"));
        taskUser.add("username", user.get("username"));
        taskUser.add("userID", user.get("id"));
        taskUser.addProperty("replaced_status", 0);
        taskUser.addProperty("task_sequence", sequence);
        taskUser.add("task_users_id", task.get("task_users_id"));
        taskUser.add("user_type", user.get("user_type"));
        taskUser.add("role_id", user.get("role_id"));
        return taskUser;
    }

    /**
     * {"scheduleID", "taskID", "task_users_id", "userID", "maintenance_id", "comments",
     * "reassignedUserID"} posted to url (ScheduleReAssignApprovalTaskActivity) -> {"message"}: the
     * approver userID gives its place among the task's approvers to reassignedUserID.
     */
    static JsonObject reassignApprover(ServerData data, StandInServer.Request request) {
        JsonObject user = request.user();
        JsonObject body = request.json();
        JsonObject task = task(data, body, "taskID");
        JsonObject chosen = data.findById("users", intOf(body, "reassignedUserID", 0));
        if (chosen == null) {
            return StandInServer.fail("Please select the user");
        }
        int replaced = intOf(body, "userID", 0);
        JsonArray approvers = task.has("approvers") ? task.getAsJsonArray("approvers") : new JsonArray();
        for (JsonElement element : approvers) {
            JsonObject approver = element.getAsJsonObject();
            if (approver.get("userID").getAsInt() == replaced) {
                approver.add("userID", chosen.get("id"));
                approver.add("userName", chosen.get("username"));
                approver.add("comments", body.has("comments") ? body.get("comments") : new com.google.gson.JsonPrimitive(""));
                log(data, task, "task_status", task.get("task_status").getAsInt(), user, "Approver reassigned to " + chosen.get("username").getAsString());
                return StandInServer.okMessage("Approver reassigned successfully");
            }
        }
        return StandInServer.fail("The user is not an approver of this task");
    }

    /**
     * {"id": schedule id} -> {"history": [{"log_date", "schedule_status" | "task_status", "remarks"}]}.
     */
    static JsonObject workLogs(ServerData data, StandInServer.Request request) {
        request.user();
        int scheduleId = schedule(data, request.json(), "id").get("id").getAsInt();
        JsonArray history = new JsonArray();
        for (JsonElement element : data.list("schedule_logs")) {
            JsonObject log = element.getAsJsonObject();
            if (log.get("schedule_id").getAsInt() == scheduleId) {
                JsonObject entry = log.deepCopy();
                entry.remove("schedule_id");
                history.add(entry);
            }
        }
        JsonObject response = new JsonObject();
        response.add("history", history);
        return StandInServer.ok("Success", response);
    }

    /**
     * {"id": schedule id} -> {"list": [{"comments", "created_date", "username"}]}, oldest first.
     */
    static JsonObject comments(ServerData data, StandInServer.Request request) {
        request.user();
        int scheduleId = schedule(data, request.json(), "id").get("id").getAsInt();
        JsonArray list = new JsonArray();
        for (JsonElement element : data.list("schedule_comments")) {
            JsonObject comment = element.getAsJsonObject();
            if (comment.get("schedule_id").getAsInt() == scheduleId) {
                JsonObject row = new JsonObject();
                row.add("comments", comment.get("comments"));
                row.add("created_date", comment.get("created_date"));
                row.add("username", comment.get("username"));
                list.add(row);
            }
        }
        return StandInServer.okList("Success", list);
    }

    /**
     * {"id": schedule id, "comments"} -> the comment kept under the signed-in user's name.
     */
    static JsonObject addComment(ServerData data, StandInServer.Request request) {
        JsonObject user = request.user();
        JsonObject body = request.json();
        int scheduleId = schedule(data, body, "id").get("id").getAsInt();
        String text = body.has("comments") ? body.get("comments").getAsString().trim() : "";
        if (text.isEmpty()) {
            return StandInServer.fail("Please enter the comments");
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("id", data.nextId("schedule_comments"));
        comment.addProperty("schedule_id", scheduleId);
        comment.addProperty("comments", text);
        comment.addProperty("created_date", LocalDateTime.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss")));
        comment.add("username", user.get("username"));
        data.list("schedule_comments").add(comment);
        return StandInServer.okMessage("Comment added successfully");
    }

    /**
     * {"count", "page", "schedule_type", "filterdata"} posted to the base URL -> {"list": [task]}:
     * the signed-in user's tasks of that tab, each with its schedule's fields.
     */
    static JsonObject tasks(ServerData data, StandInServer.Request request) {
        int userId = request.user().get("id").getAsInt();
        JsonObject body = request.json();
        int tab = intOf(body, "schedule_type", 1);
        // The filter sheet's picks (TaskListFragment sends its searchfilter as filterdata).
        JsonObject filter = body.has("filterdata") && body.get("filterdata").isJsonObject() ? body.getAsJsonObject("filterdata") : new JsonObject();
        JsonArray matching = new JsonArray();
        for (JsonElement element : data.list("schedule_tasks")) {
            JsonObject task = element.getAsJsonObject();
            if (task.get("assigned_to").getAsInt() != userId) {
                continue;
            }
            JsonObject schedule = data.findById("schedules", task.get("schedule_id").getAsInt());
            if (inTab(tab, task.get("task_status").getAsInt(), schedule.get("schedule_date").getAsString(),
                    TASK_NEW, TASK_ACCEPTED, TASK_COMPLETED)
                    && onDay(body.has("date_range") ? body.get("date_range").getAsString() : "", schedule)
                    && TicketsHandlers.matchesFilter(filter, key -> filterValue(data, schedule, key))) {
                matching.add(taskModel(data, schedule, task));
            }
        }
        return StandInServer.okList("Success", page(matching, intOf(body, "page", 1), intOf(body, "count", 10)));
    }

    /**
     * {"users_schedule_id", "id": task id, "task_users_id"} -> the task with its schedule's fields
     * and its schedule's "child_Schedule_list".
     */
    static JsonObject taskDetails(ServerData data, StandInServer.Request request) {
        request.user();
        JsonObject task = task(data, request.json(), "id");
        JsonObject schedule = data.findById("schedules", task.get("schedule_id").getAsInt());
        JsonObject model = taskModel(data, schedule, task);
        model.add("child_Schedule_list", children(data, schedule));
        return StandInServer.ok("Success", model);
    }

    /**
     * {"scheduleID", "taskID", ...} -> {"task_status", "message"}; accepting moves the schedule to
     * in progress.
     */
    static JsonObject setTaskStatus(ServerData data, StandInServer.Request request, int status, String message) {
        JsonObject user = request.user();
        JsonObject task = task(data, request.json(), "taskID");
        if (task.get("task_status").getAsInt() == TASK_COMPLETED) {
            return StandInServer.fail("The task is already completed");
        }
        task.addProperty("task_status", status);
        if (request.json().has("tentative_date_time")) {
            task.add("tentative_date_time", request.json().get("tentative_date_time"));
        }
        String reason = request.json().has("reason") ? request.json().get("reason").getAsString() : "";
        log(data, task, "task_status", status, user, reason);
        if (status == TASK_ACCEPTED) {
            startSchedule(data, task, user);
        }
        return taskReply(status, message);
    }

    /**
     * {"id": schedule, "tracking_for": 2} -> {"current_lattitude", "current_longitude"}: the
     * schedule's "latitude" and "longitude", 0, 0 (no location set) when it has none.
     */
    static JsonObject mappedLocation(ServerData data, StandInServer.Request request) {
        request.user();
        JsonObject schedule = schedule(data, request.json(), "id");
        JsonObject response = new JsonObject();
        response.addProperty("current_lattitude", schedule.has("latitude") ? schedule.get("latitude").getAsDouble() : 0.0);
        response.addProperty("current_longitude", schedule.has("longitude") ? schedule.get("longitude").getAsDouble() : 0.0);
        return StandInServer.ok("", response);
    }

    /**
     * {"scheduleID", "taskID", "check_lat", "check_long", ...} -> {"checkinTime", "trackingID",
     * "total_time", "checkinID", "task_status": 4, "message"}.
     */
    static JsonObject checkIn(ServerData data, StandInServer.Request request) {
        JsonObject user = request.user();
        JsonObject task = task(data, request.json(), "taskID");
        int status = task.get("task_status").getAsInt();
        if (status != TASK_ACCEPTED && status != TASK_CHECKED_IN) {
            return StandInServer.fail("Accept the task before checking in");
        }
        String now = LocalDateTime.now().format(STAMP);
        task.addProperty("task_status", TASK_CHECKED_IN);
        task.addProperty("checkin_time", now);
        task.addProperty("isAlreadyCheckedIn", 1);
        task.addProperty("trackingID", data.nextId("schedule_logs"));
        log(data, task, "task_status", TASK_CHECKED_IN, user, "");
        startSchedule(data, task, user);
        JsonObject response = taskReply(TASK_CHECKED_IN, "Checked in successfully").getAsJsonObject("response");
        response.addProperty("checkinTime", now);
        response.add("trackingID", task.get("trackingID"));
        response.addProperty("total_time", "00:00");
        response.addProperty("checkinID", 1);
        return StandInServer.ok("Checked in successfully", response);
    }

    /**
     * {"scheduleID", "taskID", "trackingID", "checkout_comments", ...} -> {"message"}; the task
     * stays in progress, no longer checked in.
     */
    static JsonObject checkOut(ServerData data, StandInServer.Request request) {
        JsonObject user = request.user();
        JsonObject task = task(data, request.json(), "taskID");
        if (!task.has("isAlreadyCheckedIn") || task.get("isAlreadyCheckedIn").getAsInt() != 1) {
            return StandInServer.fail("The task is not checked in");
        }
        task.addProperty("isAlreadyCheckedIn", 0);
        String comments = request.json().has("checkout_comments") ? request.json().get("checkout_comments").getAsString() : "";
        task.addProperty("checkout_comments", comments);
        log(data, task, "task_status", TASK_CHECKED_IN, user, comments);
        return StandInServer.okMessage("Checked out successfully");
    }

    /**
     * {"scheduleID", "taskID", "comments", "user_signature"} -> {"task_status": 5, "message"}; the
     * schedule is completed when all its tasks are. An approval task (type 4) is approved so from
     * new (TaskDetailsActivity's approve with the signature).
     */
    static JsonObject complete(ServerData data, StandInServer.Request request) {
        JsonObject user = request.user();
        JsonObject task = task(data, request.json(), "taskID");
        if (intOf(task, "task_type", 0) != 4 && (task.get("task_status").getAsInt() == TASK_NEW || task.get("task_status").getAsInt() == TASK_REJECTED)) {
            return StandInServer.fail("Accept the task before completing it");
        }
        task.addProperty("task_status", TASK_COMPLETED);
        task.addProperty("isAlreadyCheckedIn", 0);
        if (request.json().has("user_signature")) {
            task.add("user_signature", request.json().get("user_signature"));
        }
        String comments = request.json().has("comments") ? request.json().get("comments").getAsString() : "";
        log(data, task, "task_status", TASK_COMPLETED, user, comments);
        finishScheduleIfDone(data, task, user);
        return taskReply(TASK_COMPLETED, "Task completed successfully");
    }

    /** A task completed, or closed with problems found. */
    private static boolean isDone(JsonObject task) {
        int status = task.get("task_status").getAsInt();
        return status == TASK_COMPLETED || status == TASK_PROBLEMS_FOUND;
    }

    /** When every task of the task's schedule is done, the schedule is too (or waits for acknowledgement). */
    private static void finishScheduleIfDone(ServerData data, JsonObject task, JsonObject user) {
        JsonObject schedule = data.findById("schedules", task.get("schedule_id").getAsInt());
        boolean allDone = true;
        for (JsonObject other : tasksOf(data, schedule.get("id").getAsInt())) {
            allDone &= isDone(other);
        }
        if (allDone) {
            int done = intOf(schedule, "schedule_acknowledgement_required", 0) == 1 ? SCHEDULE_TO_ACKNOWLEDGE : SCHEDULE_COMPLETED;
            schedule.addProperty("schedule_status", done);
            log(data, task, "schedule_status", done, user, "");
        }
    }

    /**
     * A serialized TaskModel ("id": the task), or {"id": schedule, "taskid": task} from the
     * schedule's screens -> {"items": {"checklist_list": [item]}}: the task's
     * check-list items with the answers kept for them (TaskViewCheckListActivity).
     */
    static JsonObject checkList(ServerData data, StandInServer.Request request) {
        request.user();
        // The schedule's screens send {"id": schedule, "taskid": task}.
        JsonObject task = task(data, request.json(), request.json().has("taskid") ? "taskid" : "id");
        JsonObject answers = task.has("checklist_answers") ? task.getAsJsonObject("checklist_answers") : new JsonObject();
        JsonArray list = new JsonArray();
        for (JsonElement element : data.list("schedule_checklist")) {
            JsonObject item = element.getAsJsonObject();
            if (item.get("task_id").getAsInt() != task.get("id").getAsInt()) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.add("id", item.get("id"));
            row.add("checklist_description", item.get("checklist_description"));
            row.add("checklist_type", item.get("checklist_type"));
            row.add("fk_schedule_check_list_item_master_id", item.get("id"));
            row.addProperty("answers", "");
            row.addProperty("problem_status", 0);
            row.addProperty("problem_comments", "");
            row.addProperty("raised_id", "");
            row.add("attachments", new JsonArray());
            JsonObject answer = answers.getAsJsonObject(item.get("id").getAsString());
            if (answer != null) {
                for (String key : answer.keySet()) {
                    row.add(key, answer.get(key));
                }
                // A flagged problem goes out as true: the app reads problem_status untyped (a number
                // arrives as a double, which its "== 1" checks never match).
                if (answer.has("problem_status") && answer.get("problem_status").getAsJsonPrimitive().isNumber()) {
                    row.addProperty("problem_status", answer.get("problem_status").getAsInt() != 0);
                }
            }
            list.add(row);
        }
        JsonObject items = new JsonObject();
        items.add("checklist_list", list);
        JsonObject response = new JsonObject();
        response.add("items", items);
        return StandInServer.ok("Success", response);
    }

    /**
     * {"id": task, "task_status": 4 items left, 5 done or 8 problems found, "completed_comments",
     * "downtime", "taks_list": [{"fk_schedule_check_list_item_master_id", "answers",
     * "problem_status", "problem_comments"}], "user_signature"?} -> {"message"}: the answers are
     * kept and the task takes the status sent; a task not yet accepted can't be worked.
     */
    static JsonObject markFixed(ServerData data, StandInServer.Request request) {
        JsonObject user = request.user();
        JsonObject body = request.json();
        JsonObject task = task(data, body, "id");
        int current = task.get("task_status").getAsInt();
        if (current == TASK_NEW || current == TASK_REJECTED) {
            return StandInServer.fail("Accept the task before completing it");
        }
        JsonObject answers = task.has("checklist_answers") ? task.getAsJsonObject("checklist_answers") : new JsonObject();
        if (body.has("taks_list")) {
            for (JsonElement element : body.getAsJsonArray("taks_list")) {
                JsonObject sent = element.getAsJsonObject();
                if (sent.has("tracebilityTrack")) {
                    keepAssetTracks(task, sent.getAsJsonArray("tracebilityTrack"));
                    continue;
                }
                JsonObject answer = new JsonObject();
                for (String key : new String[]{"answers", "problem_status", "problem_comments"}) {
                    if (sent.has(key)) {
                        answer.add(key, sent.get(key));
                    }
                }
                answers.add(sent.get("fk_schedule_check_list_item_master_id").getAsString(), answer);
            }
        }
        task.add("checklist_answers", answers);
        int status = intOf(body, "task_status", TASK_COMPLETED);
        task.addProperty("task_status", status);
        task.addProperty("isAlreadyCheckedIn", 0);
        for (String key : new String[]{"completed_comments", "downtime", "user_signature"}) {
            if (body.has(key)) {
                task.add(key, body.get(key));
            }
        }
        String comments = body.has("completed_comments") ? body.get("completed_comments").getAsString() : "";
        log(data, task, "task_status", status, user, comments);
        if (status == TASK_COMPLETED || status == TASK_PROBLEMS_FOUND) {
            finishScheduleIfDone(data, task, user);
        }
        return StandInServer.okMessage("Task updated successfully");
    }

    /** The fields of an asset audit's track the app changes, kept on the task by traceability_id. */
    private static final String[] TRACK_ANSWERS = {"with_in_premises", "verified_status", "problem_identifies", "remarks"};

    /** An asset audit's tracks as sent back (AssetTrackingCheckListActivity's "taks_list" items). */
    private static void keepAssetTracks(JsonObject task, JsonArray tracks) {
        JsonObject kept = task.has("asset_answers") ? task.getAsJsonObject("asset_answers") : new JsonObject();
        for (JsonElement element : tracks) {
            JsonObject track = element.getAsJsonObject();
            JsonObject answer = new JsonObject();
            for (String key : TRACK_ANSWERS) {
                if (track.has(key)) {
                    answer.add(key, track.get(key));
                }
            }
            kept.add(track.get("traceability_id").getAsString(), answer);
        }
        task.add("asset_answers", kept);
    }

    /**
     * {"id": schedule, "taskid": task} posted to asset_check_list (an asset audit's task:
     * schedule_system_type 1) -> {"taskDetails": [{"task_item_id", "task_id", "location_name",
     * "building_name", "tracebilityTrack": [track]}]}: the seed's "schedule_asset_audit" places of
     * the task, each with the assets to find there, and what was kept for them.
     */
    static JsonObject assetCheckList(ServerData data, StandInServer.Request request) {
        request.user();
        JsonObject task = task(data, request.json(), request.json().has("taskid") ? "taskid" : "id");
        JsonObject kept = task.has("asset_answers") ? task.getAsJsonObject("asset_answers") : new JsonObject();
        JsonArray details = new JsonArray();
        for (JsonElement element : data.list("schedule_asset_audit")) {
            JsonObject item = element.getAsJsonObject();
            if (item.get("task_id").getAsInt() != task.get("id").getAsInt()) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.add("task_item_id", item.get("id"));
            row.add("task_id", item.get("task_id"));
            for (String key : new String[]{"fk_customers_locations_id", "location_name", "building_name"}) {
                row.add(key, item.get(key));
            }
            JsonArray tracks = new JsonArray();
            for (JsonElement seeded : item.getAsJsonArray("tracks")) {
                JsonObject track = seeded.getAsJsonObject().deepCopy();
                for (String key : TRACK_ANSWERS) {
                    track.addProperty(key, 0);
                }
                track.addProperty("remarks", "");
                track.addProperty("ticket_id", "");
                track.add("attachments", new JsonArray());
                JsonObject answer = kept.getAsJsonObject(track.get("traceability_id").getAsString());
                if (answer != null) {
                    for (String key : answer.keySet()) {
                        track.add(key, answer.get(key));
                    }
                }
                tracks.add(track);
            }
            row.add("tracebilityTrack", tracks);
            details.add(row);
        }
        JsonObject response = new JsonObject();
        response.add("taskDetails", details);
        return StandInServer.ok("Success", response);
    }

    /** A schedule still scheduled goes in progress when one of its tasks is taken up. */
    private static void startSchedule(ServerData data, JsonObject task, JsonObject user) {
        JsonObject schedule = data.findById("schedules", task.get("schedule_id").getAsInt());
        if (schedule.get("schedule_status").getAsInt() == SCHEDULE_SCHEDULED) {
            schedule.addProperty("schedule_status", SCHEDULE_IN_PROGRESS);
            log(data, task, "schedule_status", SCHEDULE_IN_PROGRESS, user, "");
        }
    }

    private static JsonObject taskReply(int status, String message) {
        JsonObject response = new JsonObject();
        response.addProperty("task_status", status);
        response.addProperty("message", message);
        return StandInServer.ok(message, response);
    }

    private static void log(ServerData data, JsonObject task, String key, int status, JsonObject user, String remarks) {
        JsonObject log = new JsonObject();
        log.addProperty("id", data.nextId("schedule_logs"));
        log.add("schedule_id", task.get("schedule_id"));
        log.addProperty("log_date", LocalDateTime.now().format(STAMP));
        log.addProperty(key, status);
        log.add("checklist_name", task.get("checklist_name"));
        log.add("updated_by", user.get("username"));
        log.addProperty("remarks", remarks);
        data.list("schedule_logs").add(log);
    }

    /**
     * A copy of the schedule as the app reads it: a date kept as a day alone (the seed's, which the
     * dashboard's calendar counts by day) goes out as "yyyy-MM-dd HH:mm:ss", the form the schedule
     * and task screens parse.
     */
    static JsonObject sent(JsonObject schedule) {
        JsonObject copy = schedule.deepCopy();
        for (String key : new String[]{"schedule_date", "actual_schedule_date"}) {
            if (copy.has(key) && copy.get(key).getAsString().length() == 10) {
                copy.addProperty(key, copy.get(key).getAsString() + " 00:00:00");
            }
        }
        return copy;
    }

    /**
     * The fields of TaskModel: the schedule's, then the task's own; current_sequence is the lowest
     * sequence of the schedule's tasks not yet done (whose turn it is).
     */
    private static JsonObject taskModel(ServerData data, JsonObject schedule, JsonObject task) {
        JsonObject model = sent(schedule);
        model.add("users_schedule_id", schedule.get("id"));
        for (JsonObject other : tasksOf(data, schedule.get("id").getAsInt())) {
            if (!isDone(other)) {
                model.add("current_sequence", other.get("task_sequence"));
                break;
            }
        }
        // The check list reads is_otp as a number.
        model.addProperty("is_otp", intOf(schedule, "is_otp", 0));
        for (String key : task.keySet()) {
            if (!key.equals("schedule_id") && !key.equals("assigned_to")) {
                model.add(key, task.get(key));
            }
        }
        return model;
    }

    /**
     * Tab of a list: 1 new, 2 in progress (taken up, not finished), 3 overdue (not finished and
     * dated before today), 4 upcoming (new and dated after today), 5 history (finished).
     */
    private static boolean inTab(int tab, int status, String date, int newStatus, int takenStatus, int finishedStatus) {
        LocalDate day = LocalDate.parse(date.substring(0, 10));
        LocalDate today = LocalDate.now();
        boolean finished = status == finishedStatus || (status == TASK_REJECTED || status == TASK_PROBLEMS_FOUND) && finishedStatus == TASK_COMPLETED
                || status == SCHEDULE_CANCELLED && finishedStatus == SCHEDULE_COMPLETED;
        switch (tab) {
            case 1:
                return status == newStatus;
            case 2:
                return !finished && status != newStatus;
            case 3:
                return !finished && day.isBefore(today);
            case 4:
                return status == newStatus && day.isAfter(today);
            case 5:
                return finished;
            default:
                return true;
        }
    }

    /** The schedule fields the filter sheet's keys (FilterActivity.buildScheduleFilters, buildTaskFilters) pick by. */
    private static final Map<String, String> FILTER_FIELDS = Map.of("users", "assigned_to", "asset_type", "asset_type",
            "schedule_status", "schedule_status", "priority", "maintenance_priority");

    /** The look-up (list, name key) and the schedule's name field each key of the filter sheet picks by name. */
    private static final Map<String, String[]> FILTER_NAMES = Map.of(
            "customers", new String[]{"customers", "company_name", "customer_name"},
            "location", new String[]{"lookup_location", "name", "location_name"},
            "building_id", new String[]{"lookup_building", "name", "building_name"});

    /**
     * The schedule's value for a key of the filter sheet's picks: its own field, the id of the
     * customer, location or building it names (of the department its serial names), or its
     * asset's field through its serial number; null for a key it cannot answer.
     */
    static String filterValue(ServerData data, JsonObject schedule, String key) {
        if (FILTER_FIELDS.containsKey(key)) {
            return TicketsHandlers.stringOf(schedule, FILTER_FIELDS.get(key), "");
        }
        if (FILTER_NAMES.containsKey(key)) {
            String[] names = FILTER_NAMES.get(key);
            return TicketsHandlers.idNamed(data, names[0], names[1], TicketsHandlers.stringOf(schedule, names[2], ""));
        }
        String serial = TicketsHandlers.stringOf(schedule, "serialnumber", "");
        if (key.equals("department_id")) {
            return TicketsHandlers.idNamed(data, "lookup_department", "name", TicketsHandlers.assetValue(data, "serialnumber", serial, "department_name"));
        }
        return TicketsHandlers.assetValue(data, "serialnumber", serial, TicketsHandlers.FILTER_ASSET_FIELDS.get(key));
    }

    /** Whether the schedule falls on the day ("dd-MM-yyyy", the dashboard's day code); no day: any. */
    private static boolean onDay(String dayCode, JsonObject schedule) {
        if (dayCode.isEmpty()) {
            return true;
        }
        LocalDate day = LocalDate.parse(dayCode, DateTimeFormatter.ofPattern("dd-MM-yyyy"));
        return LocalDate.parse(schedule.get("schedule_date").getAsString().substring(0, 10)).equals(day);
    }

    private static JsonArray page(JsonArray all, int page, int count) {
        JsonArray out = new JsonArray();
        for (int i = (Math.max(page, 1) - 1) * count; i < all.size() && out.size() < count; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    private static Iterable<JsonObject> tasksOf(ServerData data, int scheduleId) {
        java.util.List<JsonObject> tasks = new java.util.ArrayList<>();
        for (JsonElement element : data.list("schedule_tasks")) {
            if (element.getAsJsonObject().get("schedule_id").getAsInt() == scheduleId) {
                tasks.add(element.getAsJsonObject());
            }
        }
        tasks.sort((a, b) -> a.get("task_sequence").getAsInt() - b.get("task_sequence").getAsInt());
        return tasks;
    }

    private static JsonObject schedule(ServerData data, JsonObject body, String key) {
        JsonObject schedule = body.has(key) ? data.findById("schedules", body.get(key).getAsInt()) : null;
        if (schedule == null) {
            throw new StandInServer.HttpError(404, "No such schedule");
        }
        return schedule;
    }

    private static JsonObject task(ServerData data, JsonObject body, String key) {
        JsonObject task = body.has(key) ? data.findById("schedule_tasks", body.get(key).getAsInt()) : null;
        if (task == null) {
            throw new StandInServer.HttpError(404, "No such task");
        }
        return task;
    }

    private static int intOf(JsonObject json, String key, int fallback) {
        return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsInt() : fallback;
    }

    /**
     * {"scheduleID", "taskID"} posted to data_timeout (TaskListFragment's start button) -> {"message",
     * "schedule": the task with its schedule's fields and its "checklist_list"}; the task is taken up
     * (checked in, the status the app stores for a task it starts itself) and its schedule goes in
     * progress.
     */
    static JsonObject startTask(ServerData data, StandInServer.Request request) {
        JsonObject user = request.user();
        JsonObject task = task(data, request.json(), "taskID");
        int status = task.get("task_status").getAsInt();
        if (status == TASK_COMPLETED || status == TASK_REJECTED) {
            return StandInServer.fail("The task can no longer be started");
        }
        task.addProperty("task_status", TASK_CHECKED_IN);
        log(data, task, "task_status", TASK_CHECKED_IN, user, "");
        startSchedule(data, task, user);
        JsonObject schedule = taskModel(data, data.findById("schedules", task.get("schedule_id").getAsInt()), task);
        if (!schedule.has("checklist_list")) {
            schedule.add("checklist_list", new JsonArray());
        }
        JsonObject response = new JsonObject();
        response.addProperty("message", "Task started");
        response.add("schedule", schedule);
        return StandInServer.ok("Task started", response);
    }

    /**
     * {"id", "re_scheduled_date": dd/MM/yyyy, "re_scheduled_time": HH:mm, ...} posted to
     * maintenance/record_detail (RescheduleActivity) -> {"message"}; the schedule moves to the new
     * date and time, its reschedule count goes up, and its first date stays as actual_schedule_date.
     */
    static JsonObject reschedule(ServerData data, StandInServer.Request request) {
        JsonObject user = request.user();
        JsonObject schedule = schedule(data, request.json(), "id");
        String date = request.json().has("re_scheduled_date") ? request.json().get("re_scheduled_date").getAsString() : "";
        String time = request.json().has("re_scheduled_time") ? request.json().get("re_scheduled_time").getAsString() : "";
        LocalDateTime when;
        try {
            when = LocalDateTime.parse(date + " " + time, DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm"));
        } catch (java.time.format.DateTimeParseException e) {
            return StandInServer.fail("Select the reschedule date and time");
        }
        if (!schedule.has("actual_schedule_date")) {
            schedule.add("actual_schedule_date", schedule.get("schedule_date"));
        }
        schedule.addProperty("schedule_date", when.format(STAMP));
        schedule.addProperty("is_rescheduled", intOf(schedule, "is_rescheduled", 0) + 1);
        JsonObject log = new JsonObject();
        log.addProperty("id", data.nextId("schedule_logs"));
        log.add("schedule_id", schedule.get("id"));
        log.addProperty("log_date", LocalDateTime.now().format(STAMP));
        log.add("schedule_status", schedule.get("schedule_status"));
        log.add("updated_by", user.get("username"));
        log.addProperty("remarks", "Rescheduled to " + when.format(STAMP));
        data.list("schedule_logs").add(log);
        return StandInServer.okMessage("Schedule rescheduled successfully");
    }

    /**
     * {"schedule_id", "ratings_for_service", "ratings_for_agency", "ratings_for_asset", "comments",
     * "user_signature"?} -> {"message", "schedule_status"}: a schedule waiting for acknowledgement
     * keeps the ratings, comments and signature and waits to be closed (status 9).
     */
    static JsonObject acknowledge(ServerData data, StandInServer.Request request) {
        JsonObject user = request.user();
        JsonObject body = request.json();
        JsonObject schedule = schedule(data, body, "schedule_id");
        if (schedule.get("schedule_status").getAsInt() != SCHEDULE_TO_ACKNOWLEDGE) {
            return StandInServer.fail("The schedule is not waiting for acknowledgement");
        }
        for (String key : new String[]{"ratings_for_service", "ratings_for_agency", "ratings_for_asset", "user_signature"}) {
            if (body.has(key)) {
                schedule.add(key, body.get(key));
            }
        }
        String comments = body.has("comments") ? body.get("comments").getAsString() : "";
        schedule.addProperty("feedback_comments", comments);
        return completeStep(data, schedule, SCHEDULE_TO_CLOSE, user, comments, "Schedule acknowledged successfully");
    }

    /**
     * {"schedule_id", "return_loaner", "comments", "user_signature"?} -> {"message",
     * "schedule_status"}: an acknowledged schedule is closed (completed); with return_loaner 1 its
     * loaner asset is given back.
     */
    static JsonObject close(ServerData data, StandInServer.Request request) {
        JsonObject user = request.user();
        JsonObject body = request.json();
        JsonObject schedule = schedule(data, body, "schedule_id");
        if (schedule.get("schedule_status").getAsInt() != SCHEDULE_TO_CLOSE) {
            return StandInServer.fail("The schedule is not waiting to be closed");
        }
        if (intOf(body, "return_loaner", 0) == 1) {
            schedule.remove("fk_equipment_traceability_loaner_id");
        }
        if (body.has("user_signature")) {
            schedule.add("closing_signature", body.get("user_signature"));
        }
        String comments = body.has("comments") ? body.get("comments").getAsString() : "";
        return completeStep(data, schedule, SCHEDULE_COMPLETED, user, comments, "Schedule closed successfully");
    }

    private static JsonObject completeStep(ServerData data, JsonObject schedule, int status, JsonObject user, String remarks, String message) {
        schedule.addProperty("schedule_status", status);
        JsonObject log = new JsonObject();
        log.addProperty("id", data.nextId("schedule_logs"));
        log.add("schedule_id", schedule.get("id"));
        log.addProperty("log_date", LocalDateTime.now().format(STAMP));
        log.addProperty("schedule_status", status);
        log.add("updated_by", user.get("username"));
        log.addProperty("remarks", remarks);
        data.list("schedule_logs").add(log);
        JsonObject response = new JsonObject();
        response.addProperty("message", message);
        response.addProperty("schedule_status", status);
        return StandInServer.ok(message, response);
    }
}
