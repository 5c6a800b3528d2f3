package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.Map;

/**
 * The stand-in server's endpoints of the assets part: the asset list (getAssetsUrl(), paged,
 * searched by text or QR code), an equipment's details with its spare parts
 * (getAssetDetailUrl()) and its history
 * (getAssetHistoryUrl(): the seed's "asset_history" entries of that equipment plus the tickets
 * raised against it, so a ticket raised from an asset shows up there; dates "dd/MM/yyyy HH:mm:ss"). Assets live in the seed's
 * "assets" list (asset models, each with its "equip_traceablities"), spare parts in
 * "asset_spareparts", keyed by fk_equipment_traceability_id. The installed documents
 * (getAttachmentsUrl(), {"id": fk_equipment_traceability_id}, "response" the array itself) are not
 * answered here: MediaHandlers holds that path for the ticket documents, with the same body.
 */
public final class AssetHandlers {
    private AssetHandlers() {
    }

    public static void register(StandInServer server) {
        ServerData data = server.data();
        server.route("/assets", request -> assets(data, request));
        server.route("/asset_detail", request -> detail(data, request));
        server.route("/asset_history", request -> history(data, request));
        // Self diagnosis before a ticket is raised (SelfDiagnosisActivity, QuestionsActivity).
        server.route("/asset_extras", request -> defectTypes(data, request));
        server.route("/asset_status", request -> defectReport(data, request, false));
        server.route("/issue_still_exists", request -> defectReport(data, request, true));
        server.route("/self_diagnosis", request -> diagnosis(data, request));
        server.route("/feedback", request -> feedback(data, request));
        // A ticket raised from an asset (RaiseTickets) shares getWorkOrdersUrl() with the tickets'
        // own create request: the body with the asset's "tracebility_id" comes here.
        server.routeByBodyKey("/work_orders", "tracebility_id", request -> raiseTicket(data, request));
    }

    /**
     * The ticket created as TicketsHandlers creates one, kept against the asset's equipment
     * (fk_equipment_traceability_id), so the equipment's history lists it.
     */
    static JsonObject raiseTicket(ServerData data, StandInServer.Request request) {
        JsonObject reply = TicketsHandlers.createTicket(data, request);
        if (reply.get("status").getAsBoolean()) {
            JsonArray tickets = data.list("tickets");
            JsonObject ticket = tickets.get(tickets.size() - 1).getAsJsonObject();
            ticket.add("fk_equipment_traceability_id", request.json().get("tracebility_id"));
        }
        return reply;
    }

    /**
     * {"page", "count", "filter": {"searchdata": {"qrcode"} | the filter sheet's picks} | {"searchgriddata": text}} ->
     * {"list": one page of asset models}. A QR code matches an equipment's serial or reference
     * number; a search text any of the model's names or an equipment's serial number.
     */
    static JsonObject assets(ServerData data, StandInServer.Request request) {
        request.user();
        JsonObject body = request.json();
        String qr = "";
        String text = "";
        JsonObject picks = new JsonObject();
        if (body.has("filter") && body.get("filter").isJsonObject()) {
            JsonObject filter = body.getAsJsonObject("filter");
            if (filter.has("searchdata") && filter.get("searchdata").isJsonObject()) {
                picks = filter.getAsJsonObject("searchdata");
            }
            if (picks.has("qrcode")) {
                qr = picks.get("qrcode").getAsString();
            }
            if (filter.has("searchgriddata") && filter.get("searchgriddata").isJsonPrimitive()) {
                text = filter.get("searchgriddata").getAsString().toLowerCase(Locale.ROOT);
            }
        }
        JsonArray matching = new JsonArray();
        for (JsonElement element : data.list("assets")) {
            JsonObject asset = element.getAsJsonObject();
            if (!qr.isEmpty() && !hasEquipment(asset, qr)) {
                continue;
            }
            if (!text.isEmpty() && !matchesText(asset, text)) {
                continue;
            }
            if (!picks.keySet().isEmpty() && !matchesPicks(data, asset, picks)) {
                continue;
            }
            matching.add(asset);
        }
        return StandInServer.okList("Assets", ServerData.page(matching, body));
    }

    /** The serial's field each key of the filter sheet's picks (FilterActivity.buildAssetFilters) names. */
    private static final Map<String, String> FILTER_SERIAL_FIELDS = Map.of("customers", "fk_customers_id",
            "location", "fk_customers_locations_id", "serialnumber", "fk_equipment_traceability_id");

    /**
     * Whether one of the asset's serials holds the filter sheet's picks: the customer, location,
     * serial number and department (by the name the serial holds) from the serial, the rest from
     * the asset model (TicketsHandlers.FILTER_ASSET_FIELDS).
     */
    private static boolean matchesPicks(ServerData data, JsonObject asset, JsonObject picks) {
        for (JsonElement trace : asset.getAsJsonArray("equip_traceablities")) {
            if (TicketsHandlers.matchesFilter(picks, key -> key.equals("department_id")
                    ? TicketsHandlers.idNamed(data, "lookup_department", "name", TicketsHandlers.stringOf(trace.getAsJsonObject(), "department_name", ""))
                    : FILTER_SERIAL_FIELDS.containsKey(key)
                    ? TicketsHandlers.stringOf(trace.getAsJsonObject(), FILTER_SERIAL_FIELDS.get(key), "")
                    : TicketsHandlers.FILTER_ASSET_FIELDS.containsKey(key) ? TicketsHandlers.stringOf(asset, TicketsHandlers.FILTER_ASSET_FIELDS.get(key), "") : null)) {
                return true;
            }
        }
        return false;
    }

    /**
     * {"id": equipment id} -> the equipment with its asset model's fields and "spareparts".
     */
    static JsonObject detail(ServerData data, StandInServer.Request request) {
        request.user();
        String id = request.json().has("id") ? request.json().get("id").getAsString() : "";
        for (JsonElement element : data.list("assets")) {
            JsonObject asset = element.getAsJsonObject();
            for (JsonElement e : asset.getAsJsonArray("equip_traceablities")) {
                JsonObject equipment = e.getAsJsonObject();
                if (!equipment.get("id").getAsString().equals(id)) {
                    continue;
                }
                JsonObject response = equipment.deepCopy();
                for (String key : asset.keySet()) {
                    if (!key.equals("equip_traceablities") && !key.equals("id")) {
                        response.add(key, asset.get(key));
                    }
                }
                int traceabilityId = equipment.get("fk_equipment_traceability_id").getAsInt();
                response.add("spareparts", data.filter("asset_spareparts",
                        spare -> spare.get("fk_equipment_traceability_id").getAsInt() == traceabilityId));
                return StandInServer.ok("Asset details", response);
            }
        }
        return StandInServer.fail("Asset not found");
    }

    /**
     * {"id": equipment id, "page", "count"} -> {"list": one page of the equipment's history, the
     * seed's entries and its tickets (history_type 1)}.
     */
    static JsonObject history(ServerData data, StandInServer.Request request) {
        request.user();
        JsonObject body = request.json();
        String id = body.has("id") ? body.get("id").getAsString() : "";
        JsonArray entries = data.filter("asset_history", entry -> entry.get("equipment_id").getAsString().equals(id));
        for (JsonElement element : data.filter("tickets", ticket -> ticket.has("fk_equipment_traceability_id")
                && ticket.get("fk_equipment_traceability_id").getAsString().equals(id))) {
            JsonObject ticket = element.getAsJsonObject();
            JsonObject entry = new JsonObject();
            entry.add("id", ticket.get("id"));
            entry.addProperty("reference_id", ticket.has("ticket_no") ? ticket.get("ticket_no").getAsString() : "");
            entry.add("reference_status", ticket.get("ticket_status"));
            entry.addProperty("maintenance_name", ticket.has("subject") ? ticket.get("subject").getAsString() : "");
            entry.addProperty("history_type", 1);
            entry.addProperty("referencedate", ticket.has("created_date") ? historyDate(ticket.get("created_date").getAsString()) : "");
            entry.addProperty("ticket_type", ticket.has("ticket_type") ? ticket.get("ticket_type").getAsInt() : 0);
            entries.add(entry);
        }
        return StandInServer.okList("Asset history", ServerData.page(entries, body));
    }

    /** A ticket's "yyyy-MM-dd[ HH:mm:ss]" date as the history shows dates: "dd/MM/yyyy HH:mm:ss". */
    private static String historyDate(String date) {
        String time = date.length() > 10 ? date.substring(11) : "00:00:00";
        return date.substring(8, 10) + "/" + date.substring(5, 7) + "/" + date.substring(0, 4) + " " + time;
    }

    private static boolean hasEquipment(JsonObject asset, String code) {
        for (JsonElement e : asset.getAsJsonArray("equip_traceablities")) {
            JsonObject equipment = e.getAsJsonObject();
            if (code.equalsIgnoreCase(equipment.get("serialnumber").getAsString())
                    || code.equalsIgnoreCase(equipment.get("asset_reference_number").getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static boolean matchesText(JsonObject asset, String text) {
        for (String key : new String[]{"equipments_name", "equipment_model_name", "category_name", "manufacturer_name"}) {
            if (asset.get(key).getAsString().toLowerCase(Locale.ROOT).contains(text)) {
                return true;
            }
        }
        for (JsonElement e : asset.getAsJsonArray("equip_traceablities")) {
            if (e.getAsJsonObject().get("serialnumber").getAsString().toLowerCase(Locale.ROOT).contains(text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * {"id": model id} -> {"list": [{"id", "defect_type"}]}: the seed's "asset_defect_types" of
     * that model.
     */
    static JsonObject defectTypes(ServerData data, StandInServer.Request request) {
        request.user();
        String modelId = request.json().has("id") ? request.json().get("id").getAsString() : "";
        return StandInServer.okList("Defect types", data.filter("asset_defect_types", defect -> defect.get("model_id").getAsString().equals(modelId)));
    }

    /**
     * {"modelid", "selectmodelno", "selectserialno": {"id", "name"}, "defecttypes": {"id", "name"},
     * "otherdefects"} -> a defect reported for a serial number, kept in "asset_defect_reports"
     * (still_exists: reported again after the diagnosis questions did not fix it).
     */
    static JsonObject defectReport(ServerData data, StandInServer.Request request, boolean stillExists) {
        request.user();
        JsonObject body = request.json();
        JsonObject defect = body.has("defecttypes") && body.get("defecttypes").isJsonObject()
                ? body.getAsJsonObject("defecttypes") : new JsonObject();
        String name = defect.has("name") ? defect.get("name").getAsString().trim() : "";
        if (name.isEmpty()) {
            return StandInServer.fail("Enter the defect");
        }
        JsonObject report = new JsonObject();
        report.addProperty("id", data.nextId("asset_defect_reports"));
        report.add("model_id", body.get("modelid"));
        if (body.has("selectserialno") && body.get("selectserialno").isJsonObject()) {
            report.add("serial", body.getAsJsonObject("selectserialno").get("name"));
        }
        report.add("defect_id", defect.get("id"));
        report.addProperty("defect", name);
        report.addProperty("still_exists", stillExists);
        data.list("asset_defect_reports").add(report);
        return StandInServer.okMessage("Defect recorded");
    }

    /**
     * {"id": defect type id} -> {"self_diagnosis": the question tree of that defect} from the
     * seed's "asset_self_diagnosis" list; without the key when the defect has none.
     */
    static JsonObject diagnosis(ServerData data, StandInServer.Request request) {
        request.user();
        String defectId = request.json().has("id") ? request.json().get("id").getAsString() : "";
        JsonObject response = new JsonObject();
        JsonObject entry = data.last("asset_self_diagnosis", e -> e.get("defect_id").getAsString().equals(defectId));
        if (entry != null) {
            response.add("self_diagnosis", entry.get("question"));
        }
        return StandInServer.ok("Self diagnosis", response);
    }

    /**
     * {"defect_types_id", "model_id", and with a rating "comments", "ratings_for_equipment"}: the
     * issue was fixed by the diagnosis; kept in "asset_feedback".
     */
    static JsonObject feedback(ServerData data, StandInServer.Request request) {
        JsonObject user = request.user();
        JsonObject entry = request.json().deepCopy();
        entry.addProperty("id", data.nextId("asset_feedback"));
        entry.add("user_id", user.get("id"));
        data.list("asset_feedback").add(entry);
        return StandInServer.okMessage("Thank you for your feedback");
    }
}
