package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's endpoints of the attachments part: a file upload (getAttachmentUploadUrl,
 * multipart "file", answering the stored path), the profile image upload (getImageUploadUrl), a
 * ticket's attachments added by the add screen (getTicketRawUrl: {"id", "count", "attachments":
 * {"image"|"video"|"audio"|"installation_documents": [{file_name, file_path, ...}]}}) and a
 * checklist item's files (getTicketUrl: {"checklist_files": [...], "task_type"}). Attachments are
 * kept in the lists "ticket_attachments" and "checklist_attachments". Also the engineer's position
 * fixes the tracking service posts (locationTrackingUrl), kept in "location_fixes"; the offline
 * sync's file uploads (getFileUploadUrl) and its ticket / task records (getOfflineSyncUrl: applied
 * to their tickets and tasks, kept in "offline_sync"). And the filter sheet's new customer
 * (getAddCustomerUrl, kept in "customers") and its lists (getLookupUrl, seeded as "lookup_location", ...).
 */
public final class MediaHandlers {
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private MediaHandlers() {
    }

    public static void register(StandInServer server) {
        ServerData data = server.data();
        server.route("/attachment_upload", request -> upload(data, request));
        server.route("/image_upload", request -> uploadImage(data, request));
        server.route("/ticket_raw", request -> addTicketAttachments(data, request));
        server.route("/ticket", request -> addChecklistFiles(data, request));
        server.route("/location_tracking", request -> trackLocation(data, request));
        server.route("/attachments", request -> ticketDocuments(data, request));
        server.route("/file_upload", request -> upload(data, request));
        server.route("/offline_sync", request -> offlineSync(data, request));
        server.route("/add_customer", request -> addCustomer(data, request));
        server.route("/lookup", request -> lookup(data, request));
    }

    /** multipart "file" -> {"filepath": the address it is served at, on this server}. */
    static JsonObject upload(ServerData data, StandInServer.Request request) {
        request.user();
        StandInServer.UploadedFile file = request.file("file");
        if (file == null) {
            return StandInServer.fail("No file uploaded");
        }
        JsonObject response = new JsonObject();
        response.addProperty("filepath", data.url(data.saveFile(file.filename, file.bytes)));
        return StandInServer.ok("File uploaded successfully", response);
    }

    /**
     * multipart "file" -> the signed-in user's profile image, {"imagepath"}. The image viewer's
     * JSON form ({"spareparts_id", "position", "image": an uploaded file's path}) sets the image of
     * a spare part of the stock list instead (list "spare_stock") and answers {"message", "image"}.
     */
    static JsonObject uploadImage(ServerData data, StandInServer.Request request) {
        JsonObject user = request.user();
        StandInServer.UploadedFile file = request.file("file");
        if (file == null && request.json().has("image")) {
            JsonObject body = request.json();
            if (body.has("spareparts_id")) {
                JsonObject spare = data.findById("spare_stock", body.get("spareparts_id").getAsInt());
                if (spare == null) {
                    return StandInServer.fail("Spare part not found");
                }
                spare.add("spareparts_image", body.get("image"));
            }
            JsonObject response = new JsonObject();
            response.addProperty("message", "Image updated");
            response.add("image", body.get("image"));
            return StandInServer.ok("Image updated", response);
        }
        if (file == null) {
            return StandInServer.fail("No file uploaded");
        }
        String path = data.saveFile(file.filename, file.bytes);
        user.addProperty("profile_image", path);
        JsonObject response = new JsonObject();
        response.addProperty("imagepath", path);
        return StandInServer.ok("Profile image updated", response);
    }

    /**
     * Adds the files to the ticket's attachments; the reply's response carries the message and the
     * attachments added (ticket_files_* names, as the app parses them: the grid appends them).
     */
    static JsonObject addTicketAttachments(ServerData data, StandInServer.Request request) {
        JsonObject user = request.user();
        JsonObject body = request.json();
        int ticketId = body.get("id").getAsInt();
        if (data.findById("tickets", ticketId) == null) {
            return StandInServer.fail("Ticket not found");
        }
        return attachmentsAdded(keepTicketAttachments(data, user, ticketId, body));
    }

    /**
     * The body's "attachments" groups kept as the ticket's attachments (ticket_files_* names, a
     * document with its document_type); those added. The add screen's and the fix's files.
     */
    static JsonArray keepTicketAttachments(ServerData data, JsonObject user, int ticketId, JsonObject body) {
        JsonObject groups = body.has("attachments") ? body.getAsJsonObject("attachments") : new JsonObject();
        JsonArray list = data.list("ticket_attachments");
        JsonArray added = new JsonArray();
        String now = LocalDateTime.now().format(STAMP);
        for (String group : new String[]{"image", "video", "audio", "installation_documents"}) {
            if (!groups.has(group)) {
                continue;
            }
            for (JsonElement element : groups.getAsJsonArray(group)) {
                JsonObject file = element.getAsJsonObject();
                JsonObject attachment = new JsonObject();
                attachment.addProperty("id", data.nextId("ticket_attachments"));
                attachment.addProperty("ticket_id", ticketId);
                attachment.add("ticket_files_name", file.get("file_name"));
                attachment.add("ticket_files_location", file.get("file_path"));
                attachment.add("file_type", file.get("file_type"));
                attachment.add("ticket_thumb_image", file.has("video_thumb_image") ? file.get("video_thumb_image") : file.get("file_path"));
                attachment.addProperty("ticket_file_attached_at", now);
                attachment.add("uploaded_by", user.get("id"));
                if (file.has("document_type")) {
                    attachment.add("document_type", file.get("document_type"));
                }
                list.add(attachment);
                added.add(attachment);
            }
        }
        return added;
    }

    /** The reply of an attachments upload: response {"message", "attachments"}. */
    private static JsonObject attachmentsAdded(JsonArray attachments) {
        JsonObject response = new JsonObject();
        response.addProperty("message", "Attachments added successfully");
        response.add("attachments", attachments);
        return StandInServer.ok("Attachments added successfully", response);
    }

    /**
     * Adds checklist files; the reply's response carries the message and the files of the same
     * checklist answer (item_files_* names, as the app parses them).
     */
    static JsonObject addChecklistFiles(ServerData data, StandInServer.Request request) {
        request.user();
        JsonObject body = request.json();
        if (!body.has("checklist_files")) {
            return StandInServer.fail("checklist_files is required");
        }
        JsonArray list = data.list("checklist_attachments");
        String now = LocalDateTime.now().format(STAMP);
        JsonElement answerId = null;
        for (JsonElement element : body.getAsJsonArray("checklist_files")) {
            JsonObject file = element.getAsJsonObject();
            answerId = file.get("fk_schedule_checklist_answers_id");
            JsonObject attachment = file.deepCopy();
            attachment.addProperty("id", data.nextId("checklist_attachments"));
            attachment.add("item_files_name", file.get("file_name"));
            attachment.add("item_files_location", file.get("file_path"));
            attachment.add("item_files_size", file.get("file_size"));
            attachment.add("thumb_image", file.has("video_thumb_image") ? file.get("video_thumb_image") : file.get("file_path"));
            if (file.has("item_files_duration")) {
                attachment.add("item_files_duration", file.get("item_files_duration"));
            }
            attachment.addProperty("schedule_file_attached_at", now);
            list.add(attachment);
        }
        JsonElement lastAnswerId = answerId;
        return attachmentsAdded(data.filter("checklist_attachments", attachment -> attachment.has("fk_schedule_checklist_answers_id")
                && attachment.get("fk_schedule_checklist_answers_id").equals(lastAnswerId)));
    }

    /**
     * {"serviceengineer_current_latitude", "serviceengineer_current_longitude", "users_attendance_id",
     * "users_attendance_log_id", "is_same_location", "user_address"?} -> the fix is kept and becomes
     * the user's current position; the service reads "response_code" 200.
     */
    static JsonObject trackLocation(ServerData data, StandInServer.Request request) {
        JsonObject user = request.user();
        JsonObject body = request.json();
        if (!body.has("serviceengineer_current_latitude") || !body.has("serviceengineer_current_longitude")) {
            JsonObject reply = StandInServer.fail("Latitude and longitude are required");
            reply.addProperty("response_code", 400);
            return reply;
        }
        JsonObject fix = body.deepCopy();
        fix.addProperty("id", data.nextId("location_fixes"));
        fix.add("user_id", user.get("id"));
        fix.addProperty("tracked_at", LocalDateTime.now().format(STAMP));
        data.list("location_fixes").add(fix);
        user.add("serviceengineer_current_latitude", body.get("serviceengineer_current_latitude"));
        user.add("serviceengineer_current_longitude", body.get("serviceengineer_current_longitude"));
        JsonObject reply = StandInServer.ok("Location updated", new JsonObject());
        reply.addProperty("response_code", 200);
        return reply;
    }

    /**
     * {"id": ticket id} -> the ticket's attachments split as the installation documents screen
     * reads them: "installation_docs" (those added with a document_type, in the attachment
     * model's files_* names, file_path the address a document opens at) and "breakdown_docs" (the
     * others, ticket_files_* names). The asset's installed documents tab posts the same body with
     * an equipment's fk_equipment_traceability_id: an id that names an equipment answers its
     * "asset_documents" (AttachmentsModel rows, files_location the address the tab downloads
     * from), "response" the array itself.
     */
    static JsonObject ticketDocuments(ServerData data, StandInServer.Request request) {
        request.user();
        JsonObject body = request.json();
        if (!body.has("id")) {
            return StandInServer.fail("id is required");
        }
        int ticketId = body.get("id").getAsInt();
        if (TicketsHandlers.serialOf(data, String.valueOf(ticketId), null) != null) {
            JsonObject reply = StandInServer.ok("", null);
            JsonArray docs = data.filter("asset_documents", doc -> doc.get("fk_equipment_traceability_id").getAsInt() == ticketId).deepCopy();
            for (JsonElement doc : docs) {
                String location = doc.getAsJsonObject().get("files_location").getAsString();
                doc.getAsJsonObject().addProperty("files_location", data.url(location));
            }
            reply.add("response", docs);
            return reply;
        }
        JsonArray installationDocs = new JsonArray();
        JsonArray breakdownDocs = new JsonArray();
        for (JsonElement element : data.filter("ticket_attachments", a -> a.get("ticket_id").getAsInt() == ticketId)) {
            JsonObject attachment = element.getAsJsonObject();
            if (attachment.has("document_type")) {
                JsonObject doc = new JsonObject();
                doc.add("id", attachment.get("id"));
                doc.add("files_name", attachment.get("ticket_files_name"));
                doc.add("files_location", attachment.get("ticket_files_location"));
                String location = attachment.get("ticket_files_location").getAsString();
                doc.addProperty("file_path", data.url(location));
                doc.add("files_type", attachment.get("file_type"));
                doc.add("document_type", attachment.get("document_type"));
                doc.add("upload_date", attachment.get("ticket_file_attached_at"));
                installationDocs.add(doc);
            } else {
                breakdownDocs.add(attachment);
            }
        }
        JsonObject response = new JsonObject();
        response.add("installation_docs", installationDocs);
        response.add("breakdown_docs", breakdownDocs);
        return StandInServer.ok("", response);
    }

    /**
     * {"syn_to": 1 (tickets) or 2 (tasks), "user_id", "data": [records]} -> each record's action is
     * applied as its online endpoint does (applyRecord) and the record is kept with what it was
     * synced as, by whom, when and the action's "status" and "message".
     */
    static JsonObject offlineSync(ServerData data, StandInServer.Request request) {
        JsonObject user = request.user();
        JsonObject body = request.json();
        if (!body.has("syn_to") || !body.has("data")) {
            return StandInServer.fail("syn_to and data are required");
        }
        String now = LocalDateTime.now().format(STAMP);
        int count = 0;
        for (JsonElement element : body.getAsJsonArray("data")) {
            JsonObject record = element.getAsJsonObject().deepCopy();
            record.addProperty("id", data.nextId("offline_sync"));
            record.add("syn_to", body.get("syn_to"));
            record.add("user_id", user.get("id"));
            record.addProperty("synced_at", now);
            JsonObject reply = applyRecord(data, request, body.get("syn_to").getAsInt(), record);
            record.add("status", reply.get("status"));
            record.add("message", reply.get("message"));
            data.list("offline_sync").add(record);
            count++;
        }
        JsonObject response = new JsonObject();
        response.addProperty("count", count);
        return StandInServer.ok("Offline data synced", response);
    }

    /**
     * A record as the app queues it offline (AssistUtils2.buildTicketSyncPayload / buildTaskSyncPayload):
     * its "json_data" (the request, as text) goes to the online handler of its "json_type" (accept,
     * check_in, check_out, reject, fixed), on the ticket "ticket_id" (syn_to 1) or the task of
     * "task_user_id" in the schedule "users_schedule_id" (syn_to 2); that handler's reply, a failure
     * (no such ticket or task) as a failed reply.
     */
    static JsonObject applyRecord(ServerData data, StandInServer.Request request, int synTo, JsonObject record) {
        JsonObject body = JsonParser.parseString(record.get("json_data").getAsString()).getAsJsonObject();
        StandInServer.Request action = request.withJson(body);
        String type = record.get("json_type").getAsString();
        try {
            if (synTo == 1) {
                body.add("id", record.get("ticket_id"));
                switch (type) {
                    case "accept": return TicketsHandlers.accept(data, action);
                    case "check_in": return TicketsHandlers.checkIn(data, action);
                    case "check_out": return TicketsHandlers.checkOut(data, action);
                    case "reject": return TicketsHandlers.reject(data, action);
                    case "fixed": return TicketsHandlers.fixTicket(data, action);
                    default: return StandInServer.fail("Unknown json_type " + type);
                }
            }
            JsonObject task = data.first("schedule_tasks", t -> t.get("task_users_id").getAsInt() == record.get("task_user_id").getAsInt());
            if (task == null) {
                return StandInServer.fail("No such task");
            }
            body.add("scheduleID", record.get("users_schedule_id"));
            body.add("taskID", task.get("id"));
            body.add("id", task.get("id"));
            switch (type) {
                case "accept": return ScheduleHandlers.setTaskStatus(data, action, ScheduleHandlers.TASK_ACCEPTED, "Task accepted successfully");
                case "check_in": return ScheduleHandlers.checkIn(data, action);
                case "check_out": return ScheduleHandlers.checkOut(data, action);
                case "reject": return ScheduleHandlers.setTaskStatus(data, action, ScheduleHandlers.TASK_REJECTED, "Task rejected");
                case "fixed": return ScheduleHandlers.markFixed(data, action);
                default: return StandInServer.fail("Unknown json_type " + type);
            }
        } catch (StandInServer.HttpError e) {
            return StandInServer.fail(e.getMessage());
        }
    }

    /**
     * The filter sheet's new customer ({"company_name", "firstname", "lastname", "contact_email",
     * "contact_number"}), kept in "customers"; the reply carries the message, "customer_name" and
     * "customer_id" beside "response" (the customer kept), as the sheet reads them.
     */
    static JsonObject addCustomer(ServerData data, StandInServer.Request request) {
        JsonObject user = request.user();
        JsonObject body = request.json();
        if (!body.has("company_name") || body.get("company_name").getAsString().isEmpty()) {
            return StandInServer.fail("company_name is required");
        }
        JsonObject customer = body.deepCopy();
        int id = data.nextId("customers");
        customer.addProperty("id", id);
        customer.add("created_by", user.get("id"));
        data.list("customers").add(customer);
        JsonObject reply = StandInServer.ok("Customer added successfully", customer);
        reply.add("customer_name", body.get("company_name"));
        reply.addProperty("customer_id", id);
        return reply;
    }

    /** The filter sheet's request codes and the reply keys its parsers read. */
    private static final Map<Integer, String> LOOKUP_KEYS = Map.ofEntries(
            Map.entry(0, "service_category"), Map.entry(3, "customers"), Map.entry(4, "location"),
            Map.entry(5, "building"), Map.entry(6, "floor"), Map.entry(7, "department"),
            Map.entry(8, "amc"), Map.entry(9, "amc_services"), Map.entry(10, "manufacturer"),
            Map.entry(11, "categroy"), Map.entry(12, "sub_category"), Map.entry(13, "assets"),
            Map.entry(14, "model"), Map.entry(15, "serialnumber"), Map.entry(17, "users"),
            Map.entry(18, "ticket_priority"), Map.entry(21, "amc"));

    /**
     * The id and name keys of the model each code's parser reads, where it is not a SelectModel
     * ({"id", "name"}): service categories, AMC customers, AMC services, ticket priorities and
     * service packages.
     */
    private static final Map<Integer, String[]> LOOKUP_FIELDS = Map.of(
            0, new String[]{"service_category_id", "service_category_name"},
            8, new String[]{"customer_amc_id", "contract_number"},
            9, new String[]{"service_id", "service_name"},
            18, new String[]{"ticket_priority_id", "priority_label"},
            21, new String[]{"amc_id", "contract_name"});

    /** The asset fields (id, name) each asset look-up code lists: manufacturer .. model from the assets, serial numbers from their serials. */
    private static final Map<Integer, String[]> ASSET_LOOKUPS = Map.of(
            10, new String[]{"manufacturer_id", "manufacturer_name"}, 11, new String[]{"category_id", "category_name"},
            12, new String[]{"sub_category_id", "sub_category_name"}, 13, new String[]{"id", "equipments_name"},
            14, new String[]{"equipments_model_id", "equipment_model_name"},
            15, new String[]{"fk_equipment_traceability_id", "serialnumber"});

    /** A look-up's entries ({"id", "name"}) taken from the assets (or their serials), each id once. */
    private static JsonArray assetLookup(ServerData data, int code) {
        String[] fields = ASSET_LOOKUPS.get(code);
        Map<String, JsonObject> entries = new LinkedHashMap<>();
        for (JsonElement asset : data.list("assets")) {
            for (JsonElement record : code == 15 ? asset.getAsJsonObject().getAsJsonArray("equip_traceablities").asList() : List.of(asset)) {
                JsonObject entry = new JsonObject();
                entry.add("id", record.getAsJsonObject().get(fields[0]));
                entry.add("name", record.getAsJsonObject().get(fields[1]));
                entries.putIfAbsent(entry.get("id").getAsString(), entry);
            }
        }
        JsonArray list = new JsonArray();
        entries.values().forEach(list::add);
        return list;
    }

    /**
     * The filter sheet's lists: {"requested_response": [code], "page", "count", "search_data"} ->
     * response {key: {"params": {"total"}, "list": [{"id", "name"}, under the keys of LOOKUP_FIELDS]}},
     * taken from the list of the same key ("lookup_" + key, or "customers" as added above, named by
     * company_name, or the seed's "users", named by username), from the assets (ASSET_LOOKUPS) or,
     * for service packages, the AMC contracts (by contract_name), filtered by search_data and paged.
     */
    static JsonObject lookup(ServerData data, StandInServer.Request request) {
        request.user();
        JsonObject body = request.json();
        JsonObject response = new JsonObject();
        if (!body.has("requested_response")) {
            return StandInServer.fail("requested_response is required");
        }
        String search = body.has("search_data") ? body.get("search_data").getAsString().toLowerCase() : "";
        int count = body.has("count") ? body.get("count").getAsInt() : 1000;
        int page = body.has("page") ? Math.max(1, body.get("page").getAsInt()) : 1;
        for (JsonElement code : body.getAsJsonArray("requested_response")) {
            String key = LOOKUP_KEYS.get(code.getAsInt());
            if (key == null) {
                continue;
            }
            JsonArray all = new JsonArray();
            JsonArray source = ASSET_LOOKUPS.containsKey(code.getAsInt()) ? assetLookup(data, code.getAsInt())
                    : data.list(code.getAsInt() == 21 ? "amcs" : key.equals("customers") || key.equals("users") ? key : "lookup_" + key);
            for (JsonElement element : source) {
                JsonObject entry = element.getAsJsonObject();
                String name = entry.has("name") ? entry.get("name").getAsString()
                        : entry.has("username") ? entry.get("username").getAsString()
                        : entry.has("contract_name") ? entry.get("contract_name").getAsString() : entry.get("company_name").getAsString();
                if (name.toLowerCase().contains(search)) {
                    String[] fields = LOOKUP_FIELDS.getOrDefault(code.getAsInt(), new String[]{"id", "name"});
                    JsonObject item = new JsonObject();
                    item.add(fields[0], entry.get("id"));
                    item.addProperty(fields[1], name);
                    all.add(item);
                }
            }
            JsonArray list = ServerData.page(all, page, count);
            JsonObject params = new JsonObject();
            params.addProperty("total", all.size());
            JsonObject part = new JsonObject();
            part.add("params", params);
            part.add("list", list);
            response.add(key, part);
        }
        return StandInServer.ok("Lookup", response);
    }
}
