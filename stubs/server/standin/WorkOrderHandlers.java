package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The stand-in server's work order endpoints, as WorkOrderActivity calls them for a ticket
 * (ticket_id) or a schedule (schedule_id): getTicketWorkOrderUrl()/getScheduleWorkOrderUrl() answer
 * the saved work order with its items and spares, or, when none is saved, the groups of the seed's
 * "work_order_groups" to start from; getTicketGroupItemsUrl()/getScheduleGroupItemsUrl() answer
 * one group's items ("work_oder_group_id"); the save and submit endpoints keep the posted work
 * order under "work_order_records" (one per ticket or schedule) with the posted status.
 */
public final class WorkOrderHandlers {
    private WorkOrderHandlers() {
    }

    public static void register(StandInServer server) {
        ServerData data = server.data();
        server.route("/ticket_work_order", request -> fetch(data, request, "ticket_id"));
        server.route("/schedule_work_order", request -> fetch(data, request, "schedule_id"));
        server.route("/ticket_group_items", request -> groupItems(data, request));
        server.route("/schedule_group_items", request -> groupItems(data, request));
        server.route("/ticket_work_order_save", request -> save(data, request, "ticket_id"));
        server.route("/schedule_work_order_save", request -> save(data, request, "schedule_id"));
        server.route("/ticket_submit", request -> save(data, request, "ticket_id"));
        server.route("/schedule_submit", request -> save(data, request, "schedule_id"));
    }

    private static int id(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsInt() : 0;
    }

    private static JsonObject record(ServerData data, String ownerKey, int ownerId) {
        for (JsonElement element : data.list("work_order_records")) {
            JsonObject record = element.getAsJsonObject();
            if (record.has(ownerKey) && record.get(ownerKey).getAsInt() == ownerId) {
                return record;
            }
        }
        return null;
    }

    static JsonObject fetch(ServerData data, StandInServer.Request request, String ownerKey) {
        request.user();
        int ownerId = id(request.json(), ownerKey);
        JsonObject response = new JsonObject();
        JsonObject record = record(data, ownerKey, ownerId);
        if (record != null) {
            JsonObject workOrder = new JsonObject();
            workOrder.add("id", record.get("id"));
            workOrder.add("workorder_reference_number", record.get("workorder_reference_number"));
            workOrder.add("grand_total", record.get("grand_total"));
            response.add("workorder", workOrder);
            response.add("work_order_items", record.get("work_order_items").deepCopy());
            JsonArray saved = record.getAsJsonArray("spare_replacement").deepCopy();
            // Each saved spare with its name and number, from the spare it names, as spareparts_list carries them.
            for (JsonElement element : saved) {
                JsonObject row = element.getAsJsonObject();
                JsonObject spare = data.first("work_order_spares", s -> s.get("fk_equipment_spareparts_id").getAsInt() == row.get("fk_equipment_spareparts_id").getAsInt());
                row.add("spareparts_name", spare.get("spareparts_name"));
                row.add("spareparts_id", spare.get("spareparts_id"));
            }
            response.add("spare_replacement", saved);
        } else {
            response.add("work_order_items", new JsonArray());
            response.add("spare_replacement", new JsonArray());
        }
        JsonArray groups = new JsonArray();
        for (JsonElement element : data.list("work_order_groups")) {
            JsonObject group = new JsonObject();
            group.add("id", element.getAsJsonObject().get("id"));
            group.add("work_order_group_name", element.getAsJsonObject().get("work_order_group_name"));
            groups.add(group);
        }
        response.add("work_order_group_list", groups);
        response.add("default_taxes", new JsonArray());
        JsonArray spares = data.list("work_order_spares").deepCopy();
        // Each spare's price for its quantity with its taxes, as its row shows and the total sums it.
        for (JsonElement element : spares) {
            JsonObject spare = element.getAsJsonObject();
            addTotals(spare, Double.parseDouble(spare.get("spareparts_price").getAsString())
                    * Double.parseDouble(spare.get("spare_qty").getAsString()));
        }
        response.add("spareparts_list", spares);
        String ownerList = ownerKey.equals("ticket_id") ? "tickets" : "schedules";
        JsonObject owner = data.findById(ownerList, ownerId);
        if (owner != null) {
            // A ticket goes out as its list row does: the header reads its "ticket_id" and "ticket_date";
            // a schedule as the schedule screens get it, its "schedule_date" with a time.
            response.add(ownerKey.equals("ticket_id") ? "ticket" : "schedule",
                    ownerKey.equals("ticket_id") ? TicketsHandlers.row(data, owner, 0) : ScheduleHandlers.sent(owner));
        }
        return StandInServer.ok("", response);
    }

    static JsonObject groupItems(ServerData data, StandInServer.Request request) {
        request.user();
        int groupId = id(request.json(), "work_oder_group_id");
        JsonObject group = data.findById("work_order_groups", groupId);
        if (group == null) {
            return StandInServer.fail("Work order group not found");
        }
        JsonArray items = group.getAsJsonArray("items").deepCopy();
        // Each item's price with its taxes (percentages of the price), as the screen's total sums them.
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            addTotals(item, Double.parseDouble(item.get("price").getAsString()));
        }
        JsonObject response = new JsonObject();
        response.add("work_order_items", items);
        return StandInServer.ok("", response);
    }

    /** A row's taxes (percentages of its price) and its price with them, rounded to cents. */
    private static void addTotals(JsonObject row, double price) {
        double tax = 0;
        for (JsonElement entry : row.getAsJsonArray("tax_list")) {
            tax += Double.parseDouble(entry.getAsJsonObject().get("tax_percentage").getAsString()) * price / 100;
        }
        row.addProperty("total_tax_amount", Math.round(tax * 100) / 100.0);
        row.addProperty("total_price", Math.round((price + tax) * 100) / 100.0);
    }

    static JsonObject save(ServerData data, StandInServer.Request request, String ownerKey) {
        request.user();
        JsonObject body = request.json();
        int ownerId = id(body, ownerKey);
        JsonObject record = record(data, ownerKey, ownerId);
        if (record == null) {
            record = new JsonObject();
            int id = data.nextId("work_order_records");
            record.addProperty("id", id);
            record.addProperty(ownerKey, ownerId);
            record.addProperty("workorder_reference_number", String.format("WO-%04d", id));
            data.list("work_order_records").add(record);
        }
        record.addProperty("work_order_status", id(body, "work_order_status"));
        record.add("work_order_items", body.has("work_order_items") ? body.get("work_order_items") : new JsonArray());
        record.add("spare_replacement", body.has("spare_replacement") ? body.get("spare_replacement") : new JsonArray());
        record.addProperty("grand_total", body.has("grand_total") ? body.get("grand_total").getAsString() : "0");
        if (ownerKey.equals("schedule_id")) {
            // The schedule's replies carry its work order's status, as its details and list read it.
            data.findById("schedules", ownerId).add("work_order_status", record.get("work_order_status"));
        }
        JsonObject response = new JsonObject();
        response.add("workorder_id", record.get("id"));
        response.add("work_order_status", record.get("work_order_status"));
        return StandInServer.ok("Work order saved", response);
    }
}
