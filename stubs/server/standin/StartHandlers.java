package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * The stand-in server's endpoints of the start: the start-up (splash) data, login, the dashboard
 * counts and calendar, and punch in/out from the dashboard. Paths are those ApiEndpoints builds:
 * getBaseUrl() (the server root, "/"), getLoginUrl(), getDashboardUrl(),
 * getTechnicianDashboardUrl(), getTertiaryUrl() (punch in) and getSecondaryUrl() (punch out).
 */
public final class StartHandlers {
    /** ticket_status / schedule_status values counted as new and in progress. */
    static final int STATUS_NEW = 1;
    static final int STATUS_IN_PROGRESS = 2;

    private StartHandlers() {
    }

    public static void register(StandInServer server) {
        ServerData data = server.data();
        // The app posts the start-up request ({"inno_app": 1}) and the dashboard calendar request
        // ({"eventmgmttype", "day_state", "calendartitle"}) both to getBaseUrl().
        server.routeByBodyKey("/", "inno_app", request -> startup(data, request));
        server.routeByBodyKey("/", "eventmgmttype", request -> calendar(data, request));
        server.route("/login", request -> login(data, request));
        server.route("/dashboard", request -> counts(data, request.user(), false));
        server.route("/technician_dashboard", request -> counts(data, request.user(), true));
        server.route("/tertiary", request -> punchIn(data, request));
        server.route("/secondary", request -> punchOut(data, request));
    }

    /**
     * {"emailid", "password"} -> the user's profile and a new session's tokens, or the message the
     * login screen shows.
     */
    static JsonObject login(ServerData data, StandInServer.Request request) {
        JsonObject body = request.json();
        String email = body.has("emailid") ? body.get("emailid").getAsString() : "";
        String password = body.has("password") ? body.get("password").getAsString() : "";
        JsonObject user = data.userByEmail(email);
        if (user == null || !user.get("password").getAsString().equals(password)) {
            return StandInServer.fail("Invalid email or password");
        }
        if (user.get("status").getAsInt() != 1) {
            return StandInServer.fail("Your account is inactive");
        }
        JsonObject response = user.deepCopy();
        response.remove("password");
        response.addProperty("access_token", data.newSession(user));
        response.addProperty("access_token_validity", 3600);
        response.addProperty("token_type", "Bearer");
        response.addProperty("session_token", data.newSession(user));
        response.addProperty("refresh_token_validity", 86400);
        return StandInServer.ok("Login successful", response);
    }

    /**
     * Everything SplashScreenActivity reads: the company settings of the seed (its labels in the
     * user's language), plus the signed-in user's status, unread notification count and attendance state.
     */
    static JsonObject startup(ServerData data, StandInServer.Request request) {
        JsonObject user = request.user();
        int userId = user.get("id").getAsInt();
        JsonObject response = data.object("company").deepCopy();
        response.add("multi_language", PeopleHandlers.labels(data, user));

        JsonObject userStatus = new JsonObject();
        for (String key : new String[]{"status", "role_name", "push_notification_preference",
                "email_preference", "spare_acknowledge_by_user", "spare_approval_by_user"}) {
            userStatus.add(key, user.get(key));
        }
        response.add("user_status", userStatus);
        response.add("contactno", user.get("contactno"));
        response.add("contact_no_verify", user.get("contact_no_verify"));
        response.add("is_global_serviceengineer", user.get("is_global_serviceengineer"));

        int unread = data.filter("notifications",
                notification -> notification.get("user_id").getAsInt() == userId && notification.get("is_read").getAsInt() == 0).size();
        JsonObject notifyCount = new JsonObject();
        notifyCount.addProperty("count", unread);
        response.add("notify_count", notifyCount);

        JsonObject open = openAttendance(data, userId);
        response.addProperty("is_already_punch_in", open == null ? 0 : 1);
        if (open != null) {
            JsonObject attendance = new JsonObject();
            attendance.add("users_attendance_id", open.get("id"));
            attendance.add("users_attendance_log_id", open.get("log_id"));
            response.add("attendance", attendance);
        }
        return StandInServer.ok("", response);
    }

    /**
     * {"schedule": {new, inprogress, overdue}, "ticket": {...}} over all items, or only those
     * assigned to the user for the technician dashboard. Overdue: new or in progress with a
     * due_date before today.
     */
    static JsonObject counts(ServerData data, JsonObject user, boolean assignedOnly) {
        int userId = user.get("id").getAsInt();
        JsonObject response = new JsonObject();
        response.add("ticket", count(data, "tickets", "ticket_status", assignedOnly, userId));
        response.add("schedule", count(data, "schedules", "schedule_status", assignedOnly, userId));
        return StandInServer.ok("", response);
    }

    private static JsonObject count(ServerData data, String list, String statusKey, boolean assignedOnly, int userId) {
        String today = LocalDate.now().toString();
        int fresh = 0, inProgress = 0, overdue = 0;
        for (JsonElement element : data.filter(list, item -> !assignedOnly || item.get("assigned_to").getAsInt() == userId)) {
            JsonObject item = element.getAsJsonObject();
            int status = item.get(statusKey).getAsInt();
            if (status == STATUS_NEW) {
                fresh++;
            } else if (status == STATUS_IN_PROGRESS) {
                inProgress++;
            }
            if ((status == STATUS_NEW || status == STATUS_IN_PROGRESS)
                    && item.get("due_date").getAsString().compareTo(today) < 0) {
                overdue++;
            }
        }
        JsonObject counts = new JsonObject();
        counts.addProperty("new", fresh);
        counts.addProperty("inprogress", inProgress);
        counts.addProperty("overdue", overdue);
        return counts;
    }

    /**
     * {"eventmgmttype": 1 tickets | 2 schedules, "calendartitle": "MMMM yyyy"} -> {"events":
     * [{"event_date": "yyyy-MM-dd", "eventcount": n}]} for that month (this month without a title),
     * over the user's assigned items (a customer's schedules: their company's) unless the user is an admin (user_type 2).
     */
    static JsonObject calendar(ServerData data, StandInServer.Request request) {
        JsonObject user = request.user();
        JsonObject body = request.json();
        boolean schedules = body.get("eventmgmttype").getAsInt() == 2;
        YearMonth month = body.has("calendartitle")
                ? YearMonth.parse(body.get("calendartitle").getAsString(), DateTimeFormatter.ofPattern("MMMM yyyy", Locale.ENGLISH))
                : YearMonth.now();
        boolean assignedOnly = user.get("user_type").getAsInt() != 2;
        Map<String, Integer> perDay = new TreeMap<>();
        for (JsonElement element : data.filter(schedules ? "schedules" : "tickets",
                item -> !assignedOnly || (schedules ? ScheduleHandlers.theirs(user, item) : item.get("assigned_to").getAsInt() == user.get("id").getAsInt()))) {
            JsonObject item = element.getAsJsonObject();
            String date = item.get(schedules ? "schedule_date" : "created_date").getAsString().substring(0, 10);
            if (YearMonth.from(LocalDate.parse(date)).equals(month)) {
                perDay.merge(date, 1, Integer::sum);
            }
        }
        com.google.gson.JsonArray events = new com.google.gson.JsonArray();
        for (Map.Entry<String, Integer> day : perDay.entrySet()) {
            JsonObject event = new JsonObject();
            event.addProperty("event_date", day.getKey());
            event.addProperty("eventcount", day.getValue());
            events.add(event);
        }
        JsonObject response = new JsonObject();
        response.add("events", events);
        return StandInServer.ok("", response);
    }

    /** The user's open attendance record (punched in, not yet out), or null; punch in keeps one at most. */
    static JsonObject openAttendance(ServerData data, int userId) {
        return data.first("attendance", record -> record.get("user_id").getAsInt() == userId && !record.has("punch_out_time"));
    }

    /**
     * Opens an attendance record; the app reads response.message and response.postdata's ids.
     */
    static JsonObject punchIn(ServerData data, StandInServer.Request request) {
        JsonObject user = request.user();
        int userId = user.get("id").getAsInt();
        if (openAttendance(data, userId) != null) {
            return StandInServer.fail("Already punched in");
        }
        JsonObject body = request.json();
        JsonObject record = new JsonObject();
        record.addProperty("id", data.nextId("attendance"));
        record.addProperty("log_id", record.get("id").getAsInt());
        record.addProperty("user_id", userId);
        record.addProperty("punch_in_time", LocalDateTime.now().toString());
        for (String key : new String[]{"punch_in_lat", "punch_in_lang", "punch_in_location", "location_disable"}) {
            if (body.has(key)) {
                record.add(key, body.get(key));
            }
        }
        data.list("attendance").add(record);

        JsonObject postdata = new JsonObject();
        postdata.add("users_attendance_id", record.get("id"));
        postdata.add("users_attendance_log_id", record.get("log_id"));
        JsonObject response = new JsonObject();
        response.addProperty("message", "Punched in successfully");
        response.add("postdata", postdata);
        return StandInServer.ok("Punched in successfully", response);
    }

    /**
     * Closes the user's attendance record named by users_attendance_id.
     */
    static JsonObject punchOut(ServerData data, StandInServer.Request request) {
        JsonObject user = request.user();
        JsonObject body = request.json();
        JsonObject record = body.has("users_attendance_id")
                ? data.findById("attendance", body.get("users_attendance_id").getAsInt()) : null;
        if (record == null || record.get("user_id").getAsInt() != user.get("id").getAsInt()
                || record.has("punch_out_time")) {
            return StandInServer.fail("Not punched in");
        }
        record.addProperty("punch_out_time", LocalDateTime.now().toString());
        for (String key : new String[]{"punch_out_lat", "punch_out_lang", "punch_out_location"}) {
            if (body.has(key)) {
                record.add(key, body.get(key));
            }
        }
        return StandInServer.okMessage("Punched out successfully");
    }
}
