package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

/**
 * The stand-in server's endpoints of monitoring: getMonitoringListUrl() lists the monitoring
 * points (paged, searched by "searchdata") or, with "from": "history", one point's meter readings
 * (newest first); getMonitoringJsonUrl() records a meter reading, which becomes the point's
 * current value and heads its history. Points live in the seed's "monitoring_points" (the fields
 * of MonitoringModel), readings in "meter_readings" (point_id: the point's
 * fk_equipment_traceability_monitoring_points_id).
 */
public final class MonitoringHandlers {
    private static final DateTimeFormatter SERVER_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private MonitoringHandlers() {
    }

    public static void register(StandInServer server) {
        ServerData data = server.data();
        server.route("/monitoring_list", request -> list(data, request));
        server.route("/monitoring_json", request -> saveReading(data, request));
    }

    /**
     * {"page", "count", "searchdata"} -> {"list": monitoring points}; {"from": "history",
     * "filter": {"fk_equipment_traceability_monitoring_points_id"}} -> {"list": its readings}.
     */
    static JsonObject list(ServerData data, StandInServer.Request request) {
        request.user();
        JsonObject body = request.json();
        JsonArray rows = new JsonArray();
        if (body.has("from") && "history".equals(body.get("from").getAsString())) {
            JsonObject filter = body.has("filter") ? body.getAsJsonObject("filter") : new JsonObject();
            int pointId = filter.has("fk_equipment_traceability_monitoring_points_id")
                    ? filter.get("fk_equipment_traceability_monitoring_points_id").getAsInt() : 0;
            for (JsonElement element : ServerData.reversed(data.filter("meter_readings", r -> r.get("point_id").getAsInt() == pointId))) {
                JsonObject reading = element.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.addProperty("id", reading.get("id").getAsString());
                row.add("meter_value", reading.get("meter_value"));
                row.add("meter_reading_date", reading.get("meter_reading_date"));
                rows.add(row);
            }
        } else {
            String text = body.has("searchdata") && body.get("searchdata").isJsonPrimitive()
                    ? body.get("searchdata").getAsString().toLowerCase(Locale.ROOT) : "";
            for (JsonElement point : data.filter("monitoring_points", point -> text.isEmpty() || matches(point, text))) {
                JsonObject row = point.getAsJsonObject().deepCopy();
                row.addProperty("server_date", LocalDateTime.now().format(SERVER_TIME));
                rows.add(row);
            }
        }
        return StandInServer.okList("Monitoring", ServerData.page(rows, body));
    }

    /**
     * {"id": point id, "meter_value", "measuring_type"} -> the reading stored; the reply's
     * response.message is what the list shows.
     */
    static JsonObject saveReading(ServerData data, StandInServer.Request request) {
        request.user();
        JsonObject body = request.json();
        int id = body.has("id") ? body.get("id").getAsInt() : 0;
        JsonObject point = data.findById("monitoring_points", id);
        if (point == null) {
            return StandInServer.fail("Monitoring point not found");
        }
        if (!body.has("meter_value") || body.get("meter_value").getAsString().trim().isEmpty()) {
            return StandInServer.fail("Meter value is required");
        }
        double value = Double.parseDouble(body.get("meter_value").getAsString().trim());
        String now = LocalDateTime.now().format(SERVER_TIME);
        JsonObject reading = new JsonObject();
        reading.addProperty("id", data.nextId("meter_readings"));
        reading.add("point_id", point.get("fk_equipment_traceability_monitoring_points_id"));
        reading.addProperty("meter_value", value);
        reading.addProperty("meter_reading_date", now);
        data.list("meter_readings").add(reading);
        point.add("previous_meter_value", point.get("meter_value"));
        point.addProperty("meter_value", value);
        point.addProperty("meter_reading_date", now);
        JsonObject response = new JsonObject();
        response.addProperty("message", "Meter reading saved");
        response.add("id", reading.get("id"));
        return StandInServer.ok("Meter reading saved", response);
    }

    private static boolean matches(JsonObject point, String text) {
        for (String key : new String[]{"equipments_name", "equipment_model_name", "serialnumber", "monitoring_points_name"}) {
            if (point.has(key) && point.get(key).getAsString().toLowerCase(Locale.ROOT).contains(text)) {
                return true;
            }
        }
        return false;
    }
}
