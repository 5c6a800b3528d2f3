package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

/**
 * The stand-in server's appointment list (AppointmentListFragment through MaintenanceViewModel
 * .fetchAppointments): maintenance/appointments (appointments()) with {"tabledata":
 * {"appointment_status", "page", "count"}} answers {"list": [AppointmentModel rows]}. An
 * appointment is a schedule's appointment request (ScheduleHandlers sets a schedule's
 * appointment_status and appointment_date), so the rows are the schedules whose appointment_status
 * is the tab's (1 pending, 2 confirmed, 3 rescheduled, 4 cancelled), with the date as dd/MM/yyyy.
 */
public final class AppointmentHandlers {
    private static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    private AppointmentHandlers() {
    }

    public static void register(StandInServer server) {
        ServerData data = server.data();
        server.route("/maintenance/appointments", request -> appointments(data, request));
    }

    static JsonObject appointments(ServerData data, StandInServer.Request request) {
        request.user();
        JsonObject table = request.json().has("tabledata") ? request.json().getAsJsonObject("tabledata") : new JsonObject();
        int status = table.has("appointment_status") ? table.get("appointment_status").getAsInt() : 0;
        int page = table.has("page") ? table.get("page").getAsInt() : 1;
        int count = table.has("count") ? table.get("count").getAsInt() : 10;
        JsonArray matching = new JsonArray();
        for (JsonElement element : data.list("schedules")) {
            JsonObject schedule = element.getAsJsonObject();
            if (schedule.has("appointment_status") && schedule.get("appointment_status").getAsInt() == status) {
                matching.add(row(data, schedule));
            }
        }
        JsonArray rows = new JsonArray();
        for (int i = (Math.max(page, 1) - 1) * count; i < matching.size() && rows.size() < count; i++) {
            rows.add(matching.get(i));
        }
        JsonObject response = new JsonObject();
        response.add("list", rows);
        response.addProperty("total", matching.size());
        return StandInServer.ok("", response);
    }

    private static JsonObject row(ServerData data, JsonObject schedule) {
        String id = schedule.get("id").getAsString();
        String date = schedule.has("appointment_date") ? shown(schedule.get("appointment_date").getAsString()) : "";
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.addProperty("appointment_reference_number", schedule.get("schedule_reference_id").getAsString());
        row.add("appointment_status", schedule.get("appointment_status"));
        row.addProperty("appointment_date", date);
        row.addProperty("appointment_approved_date", schedule.get("appointment_status").getAsInt() == 2 ? date : "");
        row.add("schedule_reference_id", schedule.get("schedule_reference_id"));
        row.addProperty("scheduleref", id);
        JsonObject user = data.findById("users", schedule.get("assigned_to").getAsInt());
        row.addProperty("requestedusername", user == null ? "" : user.get("username").getAsString());
        return row;
    }

    /**
     * A rescheduled appointment's offered days (what "approve" 3 keeps as appointment_date_range),
     * shown as dd/MM/yyyy under appointment_date_range_display (AppointmentRescheduleActivity).
     */
    static void addOfferedDays(JsonObject schedule) {
        if (schedule.has("appointment_date_range") && schedule.get("appointment_status").getAsInt() == ScheduleHandlers.APPOINTMENT_RESCHEDULED) {
            JsonArray days = new JsonArray();
            for (JsonElement day : schedule.getAsJsonArray("appointment_date_range")) {
                days.add(shown(day.getAsString()));
            }
            schedule.add("appointment_date_range_display", days);
        }
    }

    /** A stored yyyy-MM-dd date (as the app sends it) shown as dd/MM/yyyy; any other text as is. */
    private static String shown(String date) {
        try {
            return LocalDate.parse(date.length() > 10 ? date.substring(0, 10) : date).format(SHOWN);
        } catch (DateTimeParseException e) {
            return date;
        }
    }
}
