package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

/**
 * The stand-in server's ticket endpoints: the technician's ticket tabs (TicketAssistViewModel
 * posts them to getOnlineUrl()/getLocalUrl(), the address TicketHelper.getSettingsValue picks),
 * the raised-ticket tabs (MaintenanceViewModel.fetchTicketsByTag, getTicketsByTagUrl()), creating
 * a ticket (NewCreateTicketActivityy through AssetViewModel.loadWorkOrderList, getWorkOrdersUrl()),
 * a ticket's details, its status timeline (getTicketStatusUrl()) and work log (getHistoryUrl()),
 * accept / reject, the solution bank (getSolutionBankUrl()), and comments
 * (getQuotesUrl() lists them, getAddCommentUrl() and getAttendCommentUrl() add one), the ticket
 * view's details (getListUrl()), assigning and reassigning engineers (getTicketAssignUrl() lists
 * them, assignUrl(), reassignUrl()) and marking an engineer's spares received
 * (getSpareReceivedUrl()), cancelling, requesting spares, an engineer's fix confirmed or reopened
 * (getAssignmentsUrl(), getWorkLogUrl(), getScheduleUrl(), getReportsUrl()); the engineers of a
 * ticket live in "ticket_engineers"; the technician's fix (getFixTicketUrl()) and the customer's
 * OTP (getTicketInfoUrl() sends it, getTicketStatusUpdateUrl() verifies it), and closing
 * (getProfileUrl() shows the solutions, getSummaryUrl() closes with them, getDetailsUrl() with
 * ratings), a technician's request for support (getTicketHistoryUrl()), and a ticket's spare parts
 * (getTicketActionUrl() lists them or finds one by QR code, getSubmitSparePartsUrl(),
 * getDeleteSparePartUrl()) in "ticket_spare_requests", and the self diagnosis a ticket was raised
 * with (getRecordsUrl()), and the create-ticket form's lists (getUrl()). Tickets live in the seed's "tickets" list (shared
 * with the dashboard counts of StartHandlers), comments in "ticket_comments", status changes in
 * "ticket_status_history".
 */
public final class TicketsHandlers {
    static final int STATUS_NEW = 1;
    static final int STATUS_ACCEPTED = 2;
    /**
     * The technician's own (service engineer) status on an accepted ticket: what
     * TicketListFragment saves after an accept (saveServiceStatus(3)), in progress for TicketHelper.
     */
    static final int ENGINEER_ACCEPTED = 3;
    /** Statuses TicketHelper.isCompletedStatus counts as closed. */
    static final int[] CLOSED = {4, 14, 15, 18};
    /** assign_status TicketAssistViewModel stores for a rejected ticket. */
    static final int STATUS_REJECTED = 18;

    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.US);

    private TicketsHandlers() {
    }

    public static void register(StandInServer server) {
        ServerData data = server.data();
        server.route("/online", request -> ticketList(data, request, true));
        server.route("/local", request -> ticketList(data, request, true));
        server.route("/tickets_by_tag", request -> ticketList(data, request, false));
        server.route("/work_orders", request -> createTicket(data, request));
        server.route("/ticket_detail", request -> ticketDetail(data, request));
        server.route("/ticket_status", request -> statusTimeline(data, request));
        // WorkLogFragment posts {"id"} (MaintenanceViewModel.fetchHistory).
        server.routeByBodyKey("/history", "id", request -> workLog(data, request));
        server.route("/accept_ticket", request -> accept(data, request));
        server.route("/solution_bank", request -> solutionBank(data, request));
        server.route("/reject_ticket", request -> reject(data, request));
        // TicketTechnicianViewActivity checks in and out with {"id"} (ScheduleHandlers has the path
        // for "taskID", SiteInsHandlers for its site key).
        server.routeByBodyKey("/check_in", "id", request -> checkIn(data, request));
        server.routeByBodyKey("/check_out", "id", request -> checkOut(data, request));
        server.route("/add_comment", request -> addComment(data, request, false));
        server.route("/attend_comment", request -> addComment(data, request, true));
        // TicketsCommentActivity reads a ticket's comments through MaintenanceViewModel.fetchQuotes
        // (/quotes, by "id": AmcHandlers splits the path with the AMC quote).
        // TicketsViewActivity's details (MaintenanceViewModel.fetchList) and engineer actions.
        server.route("/list", request -> ticketView(data, request));
        server.route("/ticket_assign", request -> assignableEngineers(data, request));
        server.route("/assign", request -> assign(data, request));
        server.route("/reassign", request -> reassign(data, request));
        server.route("/spare_received", request -> spareReceived(data, request));
        // The ticket view's cancel (fetchAssignments), spare request (fetchWorkLog), an engineer's
        // fix confirmed (fetchSchedule; PeopleHandlers takes the check-in body) and reopened
        // (fetchReports).
        // (/assignments, by "id": AmcHandlers splits the path with the AMC engineers.)
        server.route("/work_log", request -> requestSpares(data, request));
        server.routeByBodyKey("/schedule", "serviceengineerID", request -> engineerFixed(data, request));
        server.route("/reports", request -> engineerReopened(data, request));
        // The technician's fix (TicketFixedActivity, TicketInstallationFixedActivity): the
        // customer's OTP sent again (fetchTicketInfo) and verified (fetchTicketStatusUpdate).
        server.route("/fix_ticket", request -> fixTicket(data, request));
        server.route("/ticket_info", request -> sendOtp(data, request));
        server.route("/ticket_status_update", request -> verifyOtp(data, request));
        // TicketCloseActivity: the ticket and its engineers' solutions (fetchProfile), closing with
        // the solutions (fetchSummary; PeopleHandlers takes the host body) or with ratings
        // (fetchDetails).
        server.route("/profile", request -> closeView(data, request));
        server.routeByBodyKey("/summary", "engineers", request -> closeWithSolutions(data, request));
        server.route("/details", request -> closeWithRatings(data, request));
        // TicketReqForSupportActivity (TicketAssistViewModel.fetchTicketHistory).
        server.route("/ticket_history", request -> requestSupport(data, request));
        // A ticket's spare parts (SparePartsFragment: TicketAssistViewModel.postTicketAction with
        // {"id"} lists them, submit_spare_parts and delete_spare_part change them) and the spare a
        // QR code names (AddTicketSparePartsActivity: {"id", "qr_code"}).
        server.routeByBodyKey("/ticket_action", "qr_code", request -> spareByQrCode(data, request));
        // AddTicketSparePartsActivity's spare picker (SparePartsSelectDialog: {"id", "filter_based_on"}).
        server.routeByBodyKey("/ticket_action", "filter_based_on", request -> sparesToPick(data, request));
        server.routeByBodyKey("/ticket_action", "id", request -> ticketSpares(data, request));
        server.route("/submit_spare_parts", request -> submitSpares(data, request));
        server.route("/delete_spare_part", request -> deleteSpare(data, request));
        // TicketViewSelfDiagnosis (MaintenanceViewModel.fetchRecords {"id"}; PeopleHandlers takes
        // the visitor body).
        server.routeByBodyKey("/records", "id", request -> ticketSelfDiagnosis(data, request));
        // NewCreateTicketActivityy's form (getUrl() with {"requested_response": [code]}): the
        // customers and locations, a customer's info, an asset's info, a scanned serial.
        server.routeByBodyKey("/url", "requested_response", request -> createTicketForm(data, request));

        // Locations on a ticket: an engineer's (SELocTrackActivity) and the ticket's site
        // (MapsActivity); handlers in the block at the end of this class.
        server.route("/se_location_track", request -> engineerLocation(data, request));
        server.route("/tracking", request -> siteLocation(data, request));
        // A ticket's spare parts approved (SparePartsRequestFragment) or dispatched
        // (TicketsDispatchServiceEnggActivity).
        server.route("/update_spare_parts_status", request -> updateSparePartsStatus(data, request));
        // SpareRequestReassignActivity lists a suspended ticket's spare requests with {"id"} on
        // getUrl() (the create-ticket form's bodies carry "requested_response").
        server.routeByBodyKey("/url", "id", request -> spareRequestsToReassign(data, request));
    }

    /**
     * {"dependency_for": 6, "requested_response": [3]} -> {"customers"}; [4] -> {"location"};
     * [24] with "customer_id" -> {"customer_info"}; [23] with "trace_id" -> {"asset_info"}; [15]
     * with "barcode" -> {"serialnumber": the serials of that number}. Customers live in the
     * "customers" list, locations in "lookup_location", serials in the "assets"' traceabilities.
     */
    static JsonObject createTicketForm(ServerData data, StandInServer.Request request) {
        request.user();
        JsonObject body = request.json();
        JsonObject response = new JsonObject();
        for (JsonElement code : body.getAsJsonArray("requested_response")) {
            switch (code.getAsInt()) {
                case 3:
                    JsonArray customers = new JsonArray();
                    for (JsonElement customer : data.list("customers")) {
                        customers.add(customerInfo(customer.getAsJsonObject()));
                    }
                    response.add("customers", customers);
                    break;
                case 4:
                    response.add("location", data.list("lookup_location").deepCopy());
                    break;
                case 24:
                    JsonObject customer = data.findById("customers", intOf(body, "customer_id", 0));
                    if (customer == null) {
                        return StandInServer.fail("No such customer");
                    }
                    response.add("customer_info", customerInfo(customer));
                    break;
                case 23:
                    JsonObject serial = serialOf(data, stringOf(body, "trace_id", ""), null);
                    if (serial == null) {
                        return StandInServer.fail("No such asset");
                    }
                    response.add("asset_info", serial);
                    break;
                case 15:
                    JsonArray serials = new JsonArray();
                    JsonObject match = serialOf(data, null, stringOf(body, "barcode", ""));
                    if (match != null) {
                        serials.add(match);
                    }
                    response.add("serialnumber", serials);
                    break;
                default:
                    break;
            }
        }
        return StandInServer.ok("", response);
    }

    /** A customer as the form's SelectModel reads it. */
    static JsonObject customerInfo(JsonObject customer) {
        JsonObject info = new JsonObject();
        info.add("id", customer.get("id"));
        info.addProperty("name", stringOf(customer, "company_name", stringOf(customer, "name", "")));
        info.addProperty("amc_count", intOf(customer, "amc_count", 0));
        info.addProperty("customer_workorder_approval", intOf(customer, "customer_workorder_approval", 0));
        return info;
    }

    /**
     * The asset serial (SerialNoModel) with that traceability id, or with that serial number; null
     * when none.
     */
    static JsonObject serialOf(ServerData data, String traceId, String serialNumber) {
        for (JsonElement element : data.list("assets")) {
            JsonObject asset = element.getAsJsonObject();
            for (JsonElement trace : asset.getAsJsonArray("equip_traceablities")) {
                JsonObject t = trace.getAsJsonObject();
                if (traceId != null ? stringOf(t, "fk_equipment_traceability_id", "").equals(traceId)
                        : stringOf(t, "serialnumber", "").equalsIgnoreCase(serialNumber)) {
                    JsonObject serial = new JsonObject();
                    serial.add("id", t.get("fk_equipment_traceability_id"));
                    serial.addProperty("name", stringOf(t, "serialnumber", ""));
                    serial.add("fk_equipments_id", asset.get("id"));
                    serial.addProperty("fk_equipments_model_id", intOf(asset, "equipments_model_id", 0));
                    serial.addProperty("equipments_name", stringOf(asset, "equipments_name", ""));
                    serial.addProperty("equipment_model_name", stringOf(asset, "equipment_model_name", ""));
                    serial.addProperty("manufacturer_name", stringOf(asset, "manufacturer_name", ""));
                    serial.addProperty("category_name", stringOf(asset, "category_name", ""));
                    serial.addProperty("asset_type", intOf(asset, "asset_type", 0));
                    serial.addProperty("fk_customers_id", intOf(t, "fk_customers_id", 0));
                    serial.addProperty("customer_name", stringOf(t, "company_name", ""));
                    serial.addProperty("fk_customers_locations_id", intOf(t, "fk_customers_locations_id", 0));
                    serial.addProperty("location_name", stringOf(t, "location_name", ""));
                    serial.addProperty("department_name", stringOf(t, "department_name", ""));
                    serial.addProperty("is_movable", intOf(t, "is_movable", 0));
                    serial.addProperty("is_running", intOf(t, "is_running", 0));
                    return serial;
                }
            }
        }
        return null;
    }

    /**
     * {"ticket_type": tab 1 new | 2 in progress | 3 overdue | 4 history, "page", "count",
     * "searchdata" or "filterdata": {"searchdata"}} -> {"list": one page of tickets}. Assigned
     * (technician) lists hold the user's assigned tickets, raised lists the tickets the user raised;
     * a customer's lists also hold their company's tickets.
     */
    static JsonObject ticketList(ServerData data, StandInServer.Request request, boolean assigned) {
        JsonObject body = request.json();
        int userId = request.user().get("id").getAsInt();
        int tab = intOf(body, "ticket_type", 1);
        int page = Math.max(1, intOf(body, "page", 1));
        int count = Math.max(1, intOf(body, "count", 10));
        String search = stringOf(body, "searchdata", "");
        if (search.isEmpty() && body.has("filterdata") && body.get("filterdata").isJsonObject()) {
            search = stringOf(body.getAsJsonObject("filterdata"), "searchdata", "");
        }
        JsonElement filter = body.has("filterdata") && body.get("filterdata").isJsonObject()
                ? body.getAsJsonObject("filterdata").get("searchfilter") : null;
        List<JsonObject> matches = new ArrayList<>();
        for (JsonElement element : data.list("tickets")) {
            JsonObject ticket = element.getAsJsonObject();
            int owner = assigned ? intOf(ticket, "assigned_to", 0) : intOf(ticket, "raised_by", intOf(ticket, "assigned_to", 0));
            if (owner != userId && !ofCustomer(data, request.user(), ticket) || !inTab(ticket, tab)) {
                continue;
            }
            if (!search.isEmpty() && !(stringOf(ticket, "ticket_no", "") + " " + stringOf(ticket, "subject", ""))
                    .toLowerCase(Locale.ROOT).contains(search.toLowerCase(Locale.ROOT))) {
                continue;
            }
            if (filter != null && filter.isJsonObject() && !matchesFilter(data, ticket, filter.getAsJsonObject())) {
                continue;
            }
            matches.add(ticket);
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * count; i < Math.min(matches.size(), page * count); i++) {
            list.add(row(data, matches.get(i), tab));
        }
        JsonObject response = new JsonObject();
        response.add("list", list);
        response.addProperty("total_count", matches.size());
        return StandInServer.ok("", response);
    }

    /** A customer's (role 5) ticket: one of the customer record of their company. */
    static boolean ofCustomer(ServerData data, JsonObject user, JsonObject ticket) {
        JsonObject customer = data.findById("customers", intOf(ticket, "customer_id", 0));
        return user.get("role_id").getAsInt() == 5 && customer != null && customer.get("company_name").equals(user.get("company_name"));
    }

    /** The ticket field each key of the filter screen's "searchfilter" (FilterActivity) picks by. */
    private static final Map<String, String> FILTER_FIELDS = Map.ofEntries(
            Map.entry("customers", "customer_id"), Map.entry("location", "location_id"),
            Map.entry("building_id", "building_id"), Map.entry("floor_id", "floor_id"),
            Map.entry("department_id", "department_id"), Map.entry("users", "assigned_to"),
            Map.entry("service_category", "service_category_id"), Map.entry("ticket_type", "ticket_type"),
            Map.entry("serialnumber", "fk_equipment_traceability_id"), Map.entry("amc_id", "amc_id"),
            Map.entry("priority", "priority"), Map.entry("working_in_problem", "working_in_problem"));
    /** The keys it picks by in the ticket's asset (or the asset's serial, where the asset has no such field). */
    static final Map<String, String> FILTER_ASSET_FIELDS = Map.of("asset_type", "asset_type",
            "assets", "id", "model", "equipments_model_id", "manufacturer", "manufacturer_id",
            "category", "category_id", "sub_category", "sub_category_id", "contract_type", "in_contract_type",
            "serialnumber", "fk_equipment_traceability_id");

    /** Whether the ticket holds, for each key of the filter, one of the values picked. */
    static boolean matchesFilter(ServerData data, JsonObject ticket, JsonObject filter) {
        return matchesFilter(filter, key -> key.equals("status") ? String.valueOf(engineerStatus(intOf(ticket, "ticket_status", STATUS_NEW)))
                : FILTER_FIELDS.containsKey(key) ? stringOf(ticket, FILTER_FIELDS.get(key), "")
                : assetValue(data, "fk_equipment_traceability_id", stringOf(ticket, "fk_equipment_traceability_id", null), FILTER_ASSET_FIELDS.get(key)));
    }

    /**
     * Whether a record holds, for each key of the filter, one of the values picked (an array, or
     * one value); valueOf gives the record's value for a key, null for a key it cannot answer
     * (passed over).
     */
    static boolean matchesFilter(JsonObject filter, Function<String, String> valueOf) {
        for (String key : filter.keySet()) {
            String value = valueOf.apply(key);
            if (value == null) {
                continue;
            }
            JsonElement picked = filter.get(key);
            boolean found = false;
            for (JsonElement each : picked.isJsonArray() ? picked.getAsJsonArray() : List.of(picked)) {
                found |= each.isJsonPrimitive() && each.getAsString().equals(value);
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }

    /** The id of the entry of a list whose nameKey is name ("" when none is). */
    static String idNamed(ServerData data, String list, String nameKey, String name) {
        for (JsonElement element : data.list(list)) {
            if (name.equals(stringOf(element.getAsJsonObject(), nameKey, null))) {
                return element.getAsJsonObject().get("id").getAsString();
            }
        }
        return "";
    }

    /**
     * The field of the asset whose serial's traceKey is traceValue, or of that serial where the
     * asset has no such field (null for no field, "" when no serial has it).
     */
    static String assetValue(ServerData data, String traceKey, String traceValue, String field) {
        if (field == null) {
            return null;
        }
        for (JsonElement element : data.list("assets")) {
            for (JsonElement trace : element.getAsJsonObject().getAsJsonArray("equip_traceablities")) {
                if (stringOf(trace.getAsJsonObject(), traceKey, "").equals(traceValue)) {
                    return stringOf(element.getAsJsonObject().has(field) ? element.getAsJsonObject() : trace.getAsJsonObject(), field, "");
                }
            }
        }
        return "";
    }

    /**
     * The ticket fields the list rows and the detail screen read (SETicketsModel / TicketsModel).
     */
    static JsonObject row(ServerData data, JsonObject ticket, int tab) {
        JsonObject row = new JsonObject();
        int status = intOf(ticket, "ticket_status", STATUS_NEW);
        row.addProperty("id", intOf(ticket, "id", 0));
        row.addProperty("ticket_id", stringOf(ticket, "ticket_no", ""));
        row.addProperty("ticket_type", intOf(ticket, "ticket_type", 1));
        row.addProperty("ticket_status", status);
        row.addProperty("status", status);
        // The technician's rows are coloured and labelled by it (TicketHelper.prepareSETicketModel).
        row.addProperty("service_engineer_ticket_status", engineerStatus(status));
        row.addProperty("defect", stringOf(ticket, "subject", ""));
        row.addProperty("isAlreadyCheckedIn", intOf(ticket, "isAlreadyCheckedIn", 0));
        row.addProperty("checkin_time", stringOf(ticket, "checkin_time", ""));
        row.addProperty("ticket_comments", stringOf(ticket, "comments", ""));
        row.addProperty("created_date", stringOf(ticket, "created_date", ""));
        // A breakdown ticket's (type 1) date carries its time (TicketHelper.prepareTicketModel).
        String created = stringOf(ticket, "created_date", "");
        row.addProperty("ticket_date", created.length() == 10 ? created + " 00:00:00" : created);
        row.addProperty("assigned_date", stringOf(ticket, "created_date", ""));
        row.addProperty("overdue_date", stringOf(ticket, "due_date", ""));
        row.addProperty("ticket_overdue", isOverdue(ticket) ? 1 : 0);
        row.addProperty("priority", intOf(ticket, "priority", 0));
        // The row's severity and its colour bar (TicketListAdapter's vLine) are its priority's.
        JsonObject priority = data.findById("lookup_ticket_priority", intOf(ticket, "priority", 0));
        if (priority != null) {
            row.addProperty("priority_label", stringOf(priority, "name", ""));
            row.addProperty("color_code", stringOf(priority, "color_code", ""));
        }
        // 3: an installation ticket (TicketHelper.isInstallationTicket: ticket_type for the
        // technician's view, working_in_problem for the raiser's), fixed with the customer's OTP when is_otp is 1.
        row.addProperty("working_in_problem", intOf(ticket, "working_in_problem", 0));
        row.addProperty("is_otp", intOf(ticket, "is_otp", 0));
        // A ticket raised for an asset names its serial: the views' asset rows (their labels by its asset type).
        JsonObject serial = serialOf(data, stringOf(ticket, "fk_equipment_traceability_id", ""), null);
        for (String key : new String[]{"equipments_name", "equipment_model_name", "manufacturer_name", "category_name"}) {
            row.addProperty(key, stringOf(serial != null ? serial : ticket, key, ""));
        }
        row.addProperty("serialnumber", serial != null ? stringOf(serial, "name", "") : "");
        row.addProperty("asset_type", serial != null ? intOf(serial, "asset_type", 0) : 0);
        row.addProperty("customer_id", intOf(ticket, "customer_id", 0));
        // The customer's fields the customer screen shows (CustomerInfoActivity reads the row).
        JsonObject customer = data.findById("customers", intOf(ticket, "customer_id", 0));
        if (customer != null) {
            row.addProperty("company_name", stringOf(customer, "company_name", ""));
            row.addProperty("customer_name", stringOf(customer, "company_name", ""));
            row.addProperty("zipcode", stringOf(customer, "zipcode", ""));
            row.addProperty("customer_contact_number", stringOf(customer, "contact_number", ""));
            row.addProperty("contact_no", stringOf(customer, "contact_number", ""));
            row.addProperty("user_firstname", stringOf(customer, "firstname", ""));
            row.addProperty("user_lastname", stringOf(customer, "lastname", ""));
        }
        // Whether the ticket goes through a work order (1) and that work order's status, saved
        // from the ticket's work order screen: the ticket view's work order entries and the
        // payment button read them.
        row.addProperty("workorder_approved", intOf(ticket, "workorder_approved", 0));
        JsonObject workOrder = data.first("work_order_records", record -> intOf(record, "ticket_id", 0) == intOf(ticket, "id", 0));
        row.addProperty("work_order_status", workOrder != null ? intOf(workOrder, "work_order_status", 0) : intOf(ticket, "work_order_status", 0));
        row.addProperty("location_id", intOf(ticket, "location_id", 0));
        row.addProperty("service_category_id", intOf(ticket, "service_category_id", 0));
        int raisedBy = intOf(ticket, "raised_by", intOf(ticket, "assigned_to", 0));
        row.addProperty("fk_users_id", raisedBy);
        // The names the ticket views' details list (Location, Service category, Raised by).
        JsonObject location = data.findById("lookup_location", intOf(ticket, "location_id", 0));
        row.addProperty("location_name", location != null ? stringOf(location, "name", "") : "");
        JsonObject category = data.findById("lookup_service_category", intOf(ticket, "service_category_id", 0));
        row.addProperty("service_category_name", category != null ? stringOf(category, "name", "") : "");
        JsonObject raiser = data.findById("users", raisedBy);
        row.addProperty("raisedby", raiser != null ? stringOf(raiser, "username", "") : "");
        row.addProperty("tab_type", tab);
        // 10: suspended (TicketHelper.isSuspendedStatus); accepting it goes through its spare requests first.
        row.addProperty("assigned_status", intOf(ticket, "assigned_status", 0));
        return row;
    }

    /**
     * The create-ticket form: {"task_title", "comments", "assigntome", "priority",
     * "service_category_id", "customer_id", "location_id", "tracebility_id", ...} -> {"message", "ticketid"}.
     */
    static JsonObject createTicket(ServerData data, StandInServer.Request request) {
        JsonObject body = request.json();
        int userId = request.user().get("id").getAsInt();
        String title = stringOf(body, "task_title", "").trim();
        String comments = stringOf(body, "comments", "").trim();
        if (title.isEmpty() && comments.isEmpty()) {
            return StandInServer.fail("Enter the problem");
        }
        int id = data.nextId("tickets");
        JsonObject ticket = new JsonObject();
        ticket.addProperty("id", id);
        ticket.addProperty("ticket_no", String.format(Locale.US, "TK-%04d", id));
        ticket.addProperty("subject", title.isEmpty() ? comments : title);
        ticket.addProperty("comments", comments);
        ticket.addProperty("ticket_status", STATUS_NEW);
        ticket.addProperty("ticket_type", 1);
        ticket.addProperty("raised_by", userId);
        ticket.addProperty("assigned_to", intOf(body, "assigntome", 0) == 1 ? userId : 0);
        for (String key : new String[]{"priority", "service_category_id", "customer_id", "location_id",
                "building_id", "floor_id", "department_id", "defect_id", "diag_ques"}) {
            if (body.has(key) && !body.get(key).isJsonNull()) {
                ticket.add(key, body.get(key));
            }
        }
        // A ticket raised for an asset (RaiseTickets) names it by "tracebility_id": it shows in
        // that asset's history.
        if (body.has("tracebility_id") && !body.get("tracebility_id").isJsonNull()) {
            ticket.add("fk_equipment_traceability_id", body.get("tracebility_id"));
        }
        LocalDate today = LocalDate.now();
        ticket.addProperty("created_date", today.toString());
        ticket.addProperty("due_date", today.plusDays(7).toString());
        data.list("tickets").add(ticket);
        recordStatus(data, id, STATUS_NEW, request.user());
        JsonObject response = new JsonObject();
        response.addProperty("message", "Ticket created successfully");
        response.addProperty("ticketid", ticket.get("ticket_no").getAsString());
        return StandInServer.ok("Ticket created successfully", response);
    }

    /**
     * {"id"} -> the ticket's fields, with "downtimecalculation": the "hours:minutes" since it was
     * raised (TicketFixedActivity's downtime fields).
     */
    static JsonObject ticketDetail(ServerData data, StandInServer.Request request) {
        JsonObject ticket = ticketOf(data, request.json());
        JsonObject row = row(data, ticket, 0);
        String created = stringOf(ticket, "created_date", "");
        long minutes = created.isEmpty() ? 0
                : Math.max(0, java.time.Duration.between(LocalDate.parse(created.substring(0, 10)).atStartOfDay(), LocalDateTime.now()).toMinutes());
        row.addProperty("downtimecalculation", String.format(Locale.US, "%02d:%02d", minutes / 60, minutes % 60));
        return StandInServer.ok("", row);
    }

    /**
     * {"id"} -> {"list": [{"service_engineer_ticket_status", "log_date"}]}: the statuses the ticket
     * passed through, in order (TicketsTrackActivity's timeline); with "ticketDetails" (the ticket's
     * fields, "attachments", "tracking_detail", "ratings"), "checkedinanotherticket",
     * "checkedticketID" and "fixedOnTrial" for TicketCloseDetailsActivity's tabs.
     */
    static JsonObject statusTimeline(ServerData data, StandInServer.Request request) {
        JsonObject ticket = ticketOf(data, request.json());
        JsonArray list = new JsonArray();
        for (JsonObject entry : historyOf(data, ticket.get("id").getAsInt())) {
            JsonObject step = new JsonObject();
            step.addProperty("service_engineer_ticket_status", entry.get("status").getAsInt());
            step.addProperty("log_date", entry.get("date_time").getAsString());
            list.add(step);
        }
        JsonObject details = row(data, ticket, 0);
        details.add("attachments", attachmentsOf(data, ticket.get("id").getAsInt()));
        details.add("tracking_detail", new JsonObject());
        JsonObject ratings = new JsonObject();
        ratings.addProperty("ratings_for_customer", intOf(ticket, "ratings_for_customer", 0));
        details.add("ratings", ratings);
        JsonObject response = new JsonObject();
        response.add("list", list);
        response.add("ticketDetails", details);
        response.addProperty("checkedinanotherticket", 0);
        response.addProperty("checkedticketID", "");
        response.addProperty("fixedOnTrial", 0);
        return StandInServer.ok("", response);
    }

    /**
     * The work log, {"id"} -> {"history": [{"id", "logdate", "ticket_status", "updated_by",
     * "comments"?}]}: one entry per status change and comment, oldest first (WorkLogFragment lists
     * every other non-empty key as a labelled line).
     */
    static JsonObject workLog(ServerData data, StandInServer.Request request) {
        request.user();
        JsonObject ticket = ticketOf(data, request.json());
        int id = ticket.get("id").getAsInt();
        List<JsonObject> entries = new ArrayList<>();
        for (JsonObject entry : historyOf(data, id)) {
            JsonObject log = new JsonObject();
            log.addProperty("id", entries.size() + 1);
            log.addProperty("logdate", entry.get("date_time").getAsString());
            log.addProperty("ticket_status", entry.get("status").getAsInt());
            log.addProperty("updated_by", stringOf(entry, "updated_by", ""));
            entries.add(log);
        }
        for (JsonElement element : commentsOf(data, id)) {
            JsonObject comment = element.getAsJsonObject();
            JsonObject log = new JsonObject();
            log.addProperty("id", entries.size() + 1);
            log.addProperty("logdate", comment.get("created_date").getAsString());
            log.addProperty("ticket_status", intOf(ticket, "ticket_status", STATUS_NEW));
            log.addProperty("updated_by", stringOf(comment, "username", ""));
            log.addProperty("comments", comment.get("comments").getAsString());
            entries.add(log);
        }
        entries.sort((a, b) -> a.get("logdate").getAsString().compareTo(b.get("logdate").getAsString()));
        JsonArray history = new JsonArray();
        entries.forEach(history::add);
        JsonObject response = new JsonObject();
        response.add("history", history);
        return StandInServer.ok("", response);
    }

    static List<JsonObject> historyOf(ServerData data, int ticketId) {
        List<JsonObject> entries = new ArrayList<>();
        for (JsonElement element : data.list("ticket_status_history")) {
            if (element.getAsJsonObject().get("ticket_id").getAsInt() == ticketId) {
                entries.add(element.getAsJsonObject());
            }
        }
        return entries;
    }

    /**
     * SolutionBankActivity's {"id": ticket, "page", "count"} -> {"list": one page of the active
     * solutions (SolutionBankModel: id, defect_type, solution_type, rootcase, solution, status,
     * sno)}.
     */
    static JsonObject solutionBank(ServerData data, StandInServer.Request request) {
        request.user();
        JsonObject body = request.json();
        ticketOf(data, body);
        int page = Math.max(1, intOf(body, "page", 1));
        int count = Math.max(1, intOf(body, "count", 10));
        List<JsonObject> active = new ArrayList<>();
        for (JsonElement element : data.list("solution_bank")) {
            if (intOf(element.getAsJsonObject(), "status", 1) == 1) {
                active.add(element.getAsJsonObject());
            }
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * count; i < Math.min(active.size(), page * count); i++) {
            JsonObject row = active.get(i).deepCopy();
            row.addProperty("sno", i + 1);
            list.add(row);
        }
        return StandInServer.okList("", list);
    }

    /** {"id", "tentative_date_time"?} -> the ticket is accepted. */
    static JsonObject accept(ServerData data, StandInServer.Request request) {
        JsonObject ticket = ticketOf(data, request.json());
        if (intOf(ticket, "ticket_status", STATUS_NEW) != STATUS_NEW) {
            return StandInServer.fail("The ticket is not new");
        }
        ticket.addProperty("ticket_status", STATUS_ACCEPTED);
        ticket.addProperty("assigned_to", request.user().get("id").getAsInt());
        for (JsonObject entry : engineersOf(data, ticket.get("id").getAsInt())) {
            if (entry.get("user_id").getAsInt() == request.user().get("id").getAsInt() && intOf(entry, "replaced_status", 0) == 0) {
                entry.addProperty("status", ENGINEER_ACCEPTED);
            }
        }
        if (request.json().has("tentative_date_time")) {
            ticket.add("tentative_date_time", request.json().get("tentative_date_time"));
        }
        recordStatus(data, ticket.get("id").getAsInt(), STATUS_ACCEPTED, request.user());
        JsonObject response = new JsonObject();
        response.addProperty("ticket_status", STATUS_ACCEPTED);
        response.addProperty("downtime", 0);
        response.addProperty("message", "The ticket has been accepted successfully");
        return StandInServer.ok("The ticket has been accepted successfully", response);
    }

    /**
     * {"id"} -> {"checkin_time", "total_time", "checkin_id", "message"} (the keys
     * TicketAssistViewModel.checkIn builds offline): the technician is checked in on an accepted ticket.
     */
    static JsonObject checkIn(ServerData data, StandInServer.Request request) {
        JsonObject ticket = ticketOf(data, request.json());
        int status = intOf(ticket, "ticket_status", STATUS_NEW);
        if (status == STATUS_NEW || isClosed(status)) {
            return StandInServer.fail("Accept the ticket before checking in");
        }
        String now = LocalDateTime.now().format(DATE_TIME);
        ticket.addProperty("isAlreadyCheckedIn", 1);
        ticket.addProperty("checkin_time", now);
        JsonObject response = new JsonObject();
        response.addProperty("checkin_time", now);
        response.addProperty("total_time", "00:00");
        JsonObject checkIn = new JsonObject();
        checkIn.addProperty("id", data.nextId("ticket_checkins"));
        checkIn.addProperty("ticket_id", ticket.get("id").getAsInt());
        checkIn.addProperty("user_id", request.user().get("id").getAsInt());
        checkIn.addProperty("checkin_time", now);
        data.list("ticket_checkins").add(checkIn);
        response.add("checkin_id", checkIn.get("id"));
        response.addProperty("message", "ASSIST_CHECK_IN_UPDATED_SUCCESSFULLY");
        return StandInServer.ok("Checked in successfully", response);
    }

    /** {"id"} -> {"message"}: the technician checked in on the ticket is checked out. */
    static JsonObject checkOut(ServerData data, StandInServer.Request request) {
        JsonObject ticket = ticketOf(data, request.json());
        if (intOf(ticket, "isAlreadyCheckedIn", 0) != 1) {
            return StandInServer.fail("The ticket is not checked in");
        }
        ticket.addProperty("isAlreadyCheckedIn", 0);
        for (JsonElement element : data.list("ticket_checkins")) {
            JsonObject checkIn = element.getAsJsonObject();
            if (checkIn.get("ticket_id").getAsInt() == ticket.get("id").getAsInt() && !checkIn.has("checkout_time")) {
                checkIn.addProperty("checkout_time", LocalDateTime.now().format(DATE_TIME));
            }
        }
        JsonObject response = new JsonObject();
        response.addProperty("message", "ASSIST_CHECK_OUT_UPDATED_SUCCESSFULLY");
        return StandInServer.ok("Checked out successfully", response);
    }

    /** {"id", "reason_to_reject"} -> the ticket is rejected with that reason. */
    static JsonObject reject(ServerData data, StandInServer.Request request) {
        JsonObject body = request.json();
        JsonObject ticket = ticketOf(data, body);
        String reason = stringOf(body, "reason_to_reject", "").trim();
        if (reason.isEmpty()) {
            return StandInServer.fail("Enter the reason");
        }
        ticket.addProperty("ticket_status", STATUS_REJECTED);
        ticket.addProperty("reason_to_reject", reason);
        recordStatus(data, ticket.get("id").getAsInt(), STATUS_REJECTED, request.user());
        JsonObject response = new JsonObject();
        response.addProperty("assign_status", STATUS_REJECTED);
        response.addProperty("message", "Ticket has been rejected");
        return StandInServer.ok("Ticket has been rejected", response);
    }

    /**
     * {"id", "comments", "ticket_status", attend: "comment_type", "check_lat", "check_long"} -> the
     * comment as stored (CommentsModel fields).
     */
    static JsonObject addComment(ServerData data, StandInServer.Request request, boolean attend) {
        JsonObject body = request.json();
        JsonObject ticket = ticketOf(data, body);
        String text = stringOf(body, "comments", "").trim();
        if (text.isEmpty()) {
            return StandInServer.fail("Enter the comment");
        }
        JsonObject user = request.user();
        JsonObject comment = new JsonObject();
        comment.addProperty("id", data.nextId("ticket_comments"));
        comment.addProperty("ticket_id", ticket.get("id").getAsInt());
        comment.addProperty("comments", text);
        comment.addProperty("comment_type", attend ? intOf(body, "comment_type", 0) : 0);
        comment.addProperty("created_date", LocalDateTime.now().format(DATE_TIME));
        comment.addProperty("user_type", intOf(user, "user_type", 0));
        comment.addProperty("username", stringOf(user, "username", ""));
        comment.addProperty("profile_image", stringOf(user, "profile_image", ""));
        data.list("ticket_comments").add(comment);
        return StandInServer.ok("Comment added successfully", comment.deepCopy());
    }

    /** {"id"} -> {"list": the ticket's comments, oldest first}. */
    static JsonObject comments(ServerData data, StandInServer.Request request) {
        request.user();
        return StandInServer.okList("", commentsOf(data, ticketOf(data, request.json()).get("id").getAsInt()));
    }

    /** The comments of one ticket, oldest first. */
    static JsonArray commentsOf(ServerData data, int ticketId) {
        JsonArray list = new JsonArray();
        for (JsonElement element : data.list("ticket_comments")) {
            if (element.getAsJsonObject().get("ticket_id").getAsInt() == ticketId) {
                list.add(element.deepCopy());
            }
        }
        return list;
    }

    /** The assigned technician's status on a ticket of that status (accepted: ENGINEER_ACCEPTED). */
    static int engineerStatus(int ticketStatus) {
        return ticketStatus == STATUS_ACCEPTED ? ENGINEER_ACCEPTED : ticketStatus;
    }

    static boolean inTab(JsonObject ticket, int tab) {
        int status = intOf(ticket, "ticket_status", STATUS_NEW);
        boolean closed = isClosed(status);
        switch (tab) {
            case 1:
                return status == STATUS_NEW;
            case 2:
                return status != STATUS_NEW && !closed;
            case 3:
                return !closed && isOverdue(ticket);
            case 4:
                return closed;
            default:
                return true;
        }
    }

    static boolean isClosed(int status) {
        for (int closed : CLOSED) {
            if (closed == status) {
                return true;
            }
        }
        return false;
    }

    static boolean isOverdue(JsonObject ticket) {
        String due = stringOf(ticket, "due_date", "");
        return !due.isEmpty() && !isClosed(intOf(ticket, "ticket_status", STATUS_NEW))
                && LocalDate.parse(due).isBefore(LocalDate.now());
    }

    static void recordStatus(ServerData data, int ticketId, int status, JsonObject user) {
        JsonObject entry = new JsonObject();
        entry.addProperty("updated_by", stringOf(user, "firstname", "") + " " + stringOf(user, "lastname", ""));
        entry.addProperty("ticket_id", ticketId);
        entry.addProperty("status", status);
        entry.addProperty("date_time", LocalDateTime.now().format(DATE_TIME));
        data.list("ticket_status_history").add(entry);
    }

    static JsonObject ticketOf(ServerData data, JsonObject body) {
        if (!body.has("id")) {
            throw new StandInServer.HttpError(400, "id is required");
        }
        JsonObject ticket = data.findById("tickets", body.get("id").getAsInt());
        if (ticket == null) {
            throw new StandInServer.HttpError(404, "No such ticket");
        }
        return ticket;
    }

    static int intOf(JsonObject object, String key, int fallback) {
        JsonElement value = object.get(key);
        if (value == null || value.isJsonNull()) {
            return fallback;
        }
        try {
            return value.getAsInt();
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    static String stringOf(JsonObject object, String key, String fallback) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() || !value.isJsonPrimitive() ? fallback : value.getAsString();
    }

    /**
     * TicketsViewActivity's {"id"} -> {"ticketDetails": the ticket's fields, "comments",
     * "attachments", and, once engineers are assigned, "accordionData": [{"serviceEnginners"}]}.
     */
    static JsonObject ticketView(ServerData data, StandInServer.Request request) {
        request.user();
        JsonObject ticket = ticketOf(data, request.json());
        int id = ticket.get("id").getAsInt();
        JsonObject details = row(data, ticket, 0);
        details.add("comments", commentsOf(data, id));
        details.add("attachments", attachmentsOf(data, id));
        details.add("sparePartsDetails", sparePartsDetails(data, id));
        JsonArray engineers = new JsonArray();
        for (JsonObject entry : engineersOf(data, id)) {
            JsonObject user = data.findById("users", entry.get("user_id").getAsInt());
            JsonObject engineer = new JsonObject();
            engineer.addProperty("id", entry.get("user_id").getAsInt());
            engineer.addProperty("user_firstname", user == null ? "" : stringOf(user, "firstname", ""));
            engineer.addProperty("user_lastname", user == null ? "" : stringOf(user, "lastname", ""));
            engineer.addProperty("contact_no", user == null ? "" : stringOf(user, "contactno", ""));
            engineer.addProperty("service_engineer_ticket_status", entry.get("status").getAsInt());
            engineer.addProperty("replaced_status", intOf(entry, "replaced_status", 0));
            engineer.addProperty("assigned_status", intOf(entry, "assigned_status", 0));
            engineer.add("tentativetime", new JsonArray());
            engineer.addProperty("tentative_time", stringOf(entry, "tentative_time", ""));
            engineer.addProperty("dispatched_through", intOf(entry, "dispatched_through", 0));
            engineers.add(engineer);
        }
        if (engineers.size() > 0) {
            JsonObject accordion = new JsonObject();
            accordion.add("serviceEnginners", engineers);
            JsonArray accordionData = new JsonArray();
            accordionData.add(accordion);
            details.add("accordionData", accordionData);
        }
        JsonObject response = new JsonObject();
        response.add("ticketDetails", details);
        return StandInServer.ok("", response);
    }

    /** The ticket's uploaded attachments (ticket_files_* names, as AttachmentHelper.parseAttachments reads them). */
    static JsonArray attachmentsOf(ServerData data, int ticketId) {
        return data.filter("ticket_attachments", attachment -> attachment.get("ticket_id").getAsInt() == ticketId).deepCopy();
    }

    /**
     * The engineers assigned to a ticket ({"ticket_id", "user_id", "status", "replaced_status"}), in
     * order. A ticket with none but an "assigned_to" user (the seed's, or one accepted before any
     * assignment) gets that user's row, at the ticket's status.
     */
    static List<JsonObject> engineersOf(ServerData data, int ticketId) {
        List<JsonObject> entries = new ArrayList<>();
        for (JsonElement element : data.list("ticket_engineers")) {
            if (element.getAsJsonObject().get("ticket_id").getAsInt() == ticketId) {
                entries.add(element.getAsJsonObject());
            }
        }
        JsonObject ticket = data.findById("tickets", ticketId);
        if (entries.isEmpty() && ticket != null && intOf(ticket, "assigned_to", 0) > 0
                && data.findById("users", intOf(ticket, "assigned_to", 0)) != null) {
            addEngineer(data, ticketId, intOf(ticket, "assigned_to", 0));
            JsonObject entry = data.list("ticket_engineers").get(data.list("ticket_engineers").size() - 1).getAsJsonObject();
            entry.addProperty("status", engineerStatus(intOf(ticket, "ticket_status", STATUS_NEW)));
            entries.add(entry);
        }
        return entries;
    }

    /**
     * TicketsAssignServiceEnggActivity's {"id", "page", "count", "search_data"?} -> {"users":
     * {"params": {"total"}, "list": one page of the technicians (AssignEnggListModel)}}.
     */
    static JsonObject assignableEngineers(ServerData data, StandInServer.Request request) {
        request.user();
        JsonObject body = request.json();
        ticketOf(data, body);
        int page = Math.max(1, intOf(body, "page", 1));
        int count = Math.max(1, intOf(body, "count", 10));
        String search = stringOf(body, "search_data", "").toLowerCase(Locale.ROOT);
        List<JsonObject> matches = new ArrayList<>();
        for (JsonElement element : data.list("users")) {
            JsonObject user = element.getAsJsonObject();
            String name = (stringOf(user, "firstname", "") + " " + stringOf(user, "lastname", "")).toLowerCase(Locale.ROOT);
            if (intOf(user, "role_type", 0) == 0 && name.contains(search)) {
                matches.add(user);
            }
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * count; i < Math.min(matches.size(), page * count); i++) {
            JsonObject user = matches.get(i);
            int userId = user.get("id").getAsInt();
            int tickets = 0;
            for (JsonElement element : data.list("tickets")) {
                JsonObject ticket = element.getAsJsonObject();
                if (intOf(ticket, "assigned_to", 0) == userId && !isClosed(intOf(ticket, "ticket_status", STATUS_NEW))) {
                    tickets++;
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", userId);
            row.addProperty("fname", stringOf(user, "firstname", ""));
            row.addProperty("lname", stringOf(user, "lastname", ""));
            row.addProperty("emailid", stringOf(user, "emailid", ""));
            row.addProperty("role_name", stringOf(user, "role_name", ""));
            row.addProperty("profile_image", stringOf(user, "profile_image", ""));
            row.addProperty("contact_no", stringOf(user, "contactno", ""));
            row.addProperty("ticketcount", tickets);
            row.addProperty("taskcount", 0);
            list.add(row);
        }
        JsonObject params = new JsonObject();
        params.addProperty("total", matches.size());
        JsonObject users = new JsonObject();
        users.add("params", params);
        users.add("list", list);
        JsonObject response = new JsonObject();
        response.add("users", users);
        return StandInServer.ok("", response);
    }

    /** {"id", "user_id": [engineer ids], "comments", "defect"} -> each engineer assigned (status 1, to accept). */
    static JsonObject assign(ServerData data, StandInServer.Request request) {
        request.user();
        JsonObject body = request.json();
        JsonObject ticket = ticketOf(data, body);
        if (!body.has("user_id") || !body.get("user_id").isJsonArray() || body.getAsJsonArray("user_id").size() == 0) {
            return StandInServer.fail("Please select one engineer");
        }
        int id = ticket.get("id").getAsInt();
        for (JsonElement userId : body.getAsJsonArray("user_id")) {
            addEngineer(data, id, userId.getAsInt());
        }
        ticket.addProperty("assigned_to", body.getAsJsonArray("user_id").get(0).getAsInt());
        updateDefect(ticket, body);
        return StandInServer.ok("Service engineer assigned successfully", new JsonObject());
    }

    /** {"id", "user_id": the current engineer, "reassigned_user_id", "defect"} -> the current one replaced. */
    static JsonObject reassign(ServerData data, StandInServer.Request request) {
        request.user();
        JsonObject body = request.json();
        JsonObject ticket = ticketOf(data, body);
        int id = ticket.get("id").getAsInt();
        int current = intOf(body, "user_id", 0);
        int next = intOf(body, "reassigned_user_id", 0);
        if (next == 0) {
            return StandInServer.fail("Please select one engineer");
        }
        for (JsonObject entry : engineersOf(data, id)) {
            if (entry.get("user_id").getAsInt() == current && intOf(entry, "replaced_status", 0) == 0) {
                entry.addProperty("status", 4);
                entry.addProperty("replaced_status", 1);
            }
        }
        addEngineer(data, id, next);
        ticket.addProperty("assigned_to", next);
        updateDefect(ticket, body);
        return StandInServer.ok("Service engineer reassigned successfully", new JsonObject());
    }

    /** {"id", "serviceengineerID"} -> that engineer's status on the ticket becomes 10 (spares received). */
    static JsonObject spareReceived(ServerData data, StandInServer.Request request) {
        request.user();
        JsonObject body = request.json();
        JsonObject ticket = ticketOf(data, body);
        activeEngineer(data, ticket.get("id").getAsInt(), intOf(body, "serviceengineerID", 0)).addProperty("status", 10);
        return StandInServer.ok("Spare parts marked as received", new JsonObject());
    }

    static void addEngineer(ServerData data, int ticketId, int userId) {
        if (data.findById("users", userId) == null) {
            throw new StandInServer.HttpError(404, "No such user");
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("id", data.nextId("ticket_engineers"));
        entry.addProperty("ticket_id", ticketId);
        entry.addProperty("user_id", userId);
        entry.addProperty("status", STATUS_NEW);
        entry.addProperty("replaced_status", 0);
        data.list("ticket_engineers").add(entry);
    }

    /** A non-empty "defect" replaces the ticket's problem text (the assign screen can edit it). */
    static void updateDefect(JsonObject ticket, JsonObject body) {
        String defect = stringOf(body, "defect", "").trim();
        if (!defect.isEmpty()) {
            ticket.addProperty("subject", defect);
        }
    }

    /** {"id", "reason"} -> the ticket is cancelled (status 5) with that reason. */
    static JsonObject cancel(ServerData data, StandInServer.Request request) {
        JsonObject body = request.json();
        JsonObject ticket = ticketOf(data, body);
        String reason = stringOf(body, "reason", "").trim();
        if (reason.isEmpty()) {
            return StandInServer.fail("Enter the reason");
        }
        ticket.addProperty("ticket_status", 5);
        ticket.addProperty("cancel_reason", reason);
        recordStatus(data, ticket.get("id").getAsInt(), 5, request.user());
        return StandInServer.okMessage("Ticket has been cancelled");
    }

    /**
     * {"ticket_id", "comments"} -> spare parts requested: every engineer of the ticket goes to
     * status 4 and the ticket to 2. MaintenanceViewModel.fetchWorkLog passes on "response", and
     * the ticket view reads the message from a "response" inside it.
     */
    static JsonObject requestSpares(ServerData data, StandInServer.Request request) {
        JsonObject body = request.json();
        JsonObject ticket = data.findById("tickets", intOf(body, "ticket_id", 0));
        if (ticket == null) {
            throw new StandInServer.HttpError(404, "No such ticket");
        }
        int id = ticket.get("id").getAsInt();
        for (JsonObject entry : engineersOf(data, id)) {
            if (intOf(entry, "replaced_status", 0) == 0) {
                entry.addProperty("status", 4);
            }
        }
        ticket.addProperty("ticket_status", STATUS_ACCEPTED);
        ticket.addProperty("spare_request_comments", stringOf(body, "comments", ""));
        recordStatus(data, id, STATUS_ACCEPTED, request.user());
        JsonObject inner = new JsonObject();
        inner.addProperty("message", "Spare parts requested");
        JsonObject response = new JsonObject();
        response.add("response", inner);
        return StandInServer.ok("Spare parts requested", response);
    }

    /** {"id", "serviceengineerID"} -> that engineer's fix confirmed (12); all confirmed: the ticket goes to 6. */
    static JsonObject engineerFixed(ServerData data, StandInServer.Request request) {
        JsonObject body = request.json();
        JsonObject ticket = ticketOf(data, body);
        int id = ticket.get("id").getAsInt();
        JsonObject engineer = activeEngineer(data, id, intOf(body, "serviceengineerID", 0));
        engineer.addProperty("status", 12);
        boolean allDone = true;
        for (JsonObject entry : engineersOf(data, id)) {
            allDone &= intOf(entry, "replaced_status", 0) == 1 || intOf(entry, "status", 0) == 12;
        }
        if (allDone) {
            ticket.addProperty("ticket_status", 6);
            recordStatus(data, id, 6, request.user());
        }
        return StandInServer.okMessage("Issue marked as fixed");
    }

    /** {"id", "comments", "serviceengineerID"} -> that engineer's work reopened (4), the comment kept. */
    static JsonObject engineerReopened(ServerData data, StandInServer.Request request) {
        JsonObject body = request.json();
        JsonObject ticket = ticketOf(data, body);
        String text = stringOf(body, "comments", "").trim();
        if (text.isEmpty()) {
            return StandInServer.fail("Enter the comment");
        }
        activeEngineer(data, ticket.get("id").getAsInt(), intOf(body, "serviceengineerID", 0)).addProperty("status", 4);
        JsonObject user = request.user();
        JsonObject comment = new JsonObject();
        comment.addProperty("id", data.nextId("ticket_comments"));
        comment.addProperty("ticket_id", ticket.get("id").getAsInt());
        comment.addProperty("comments", text);
        comment.addProperty("comment_type", 0);
        comment.addProperty("created_date", LocalDateTime.now().format(DATE_TIME));
        comment.addProperty("user_type", intOf(user, "user_type", 0));
        comment.addProperty("username", stringOf(user, "username", ""));
        comment.addProperty("profile_image", stringOf(user, "profile_image", ""));
        data.list("ticket_comments").add(comment);
        return StandInServer.okMessage("The issue has been reopened");
    }

    /** The engineer (not replaced) of that user on the ticket; 404 when there is none. */
    static JsonObject activeEngineer(ServerData data, int ticketId, int userId) {
        for (JsonObject entry : engineersOf(data, ticketId)) {
            if (entry.get("user_id").getAsInt() == userId && intOf(entry, "replaced_status", 0) == 0) {
                return entry;
            }
        }
        throw new StandInServer.HttpError(404, "The engineer is not assigned to this ticket");
    }

    /**
     * {"id", "ticket_status" (12 fixed, 11 fixed on trial), "completion_notes", "ticket_problems",
     * "ticket_rootcase", "ticket_solution", "downtime"?, "attachments", "ratings_for_customer"?, ...}
     * -> {"message", "ticket_status"}: the ticket takes the status the request says and keeps the
     * notes and, as its attachments, the files sent (an installation's documents with their types);
     * the technician's own engineer row goes to the same status.
     */
    static JsonObject fixTicket(ServerData data, StandInServer.Request request) {
        JsonObject body = request.json();
        JsonObject ticket = ticketOf(data, body);
        int status = intOf(ticket, "ticket_status", STATUS_NEW);
        if (status == STATUS_NEW || isClosed(status)) {
            return StandInServer.fail("The ticket is not in progress");
        }
        int id = ticket.get("id").getAsInt();
        int userId = request.user().get("id").getAsInt();
        for (String key : new String[]{"completion_notes", "ticket_problems", "ticket_rootcase", "ticket_solution",
                "downtime", "attachments", "ratings_for_customer", "serviceenginner_comments"}) {
            if (body.has(key)) {
                ticket.add(key, body.get(key));
            }
        }
        MediaHandlers.keepTicketAttachments(data, request.user(), id, body);
        int fixed = intOf(body, "ticket_status", 12);
        ticket.addProperty("ticket_status", fixed);
        for (JsonObject entry : engineersOf(data, id)) {
            if (entry.get("user_id").getAsInt() == userId && intOf(entry, "replaced_status", 0) == 0) {
                entry.addProperty("status", fixed);
                for (String key : new String[]{"completion_notes", "ticket_problems", "ticket_rootcase", "ticket_solution"}) {
                    if (body.has(key)) {
                        entry.add(key, body.get(key));
                    }
                }
            }
        }
        recordStatus(data, id, fixed, request.user());
        JsonObject response = new JsonObject();
        response.addProperty("message", "Ticket has been fixed");
        response.addProperty("ticket_status", fixed);
        return StandInServer.ok("Ticket has been fixed", response);
    }

    /** {"ticket_id"} -> a new six-digit OTP for the customer, kept on the ticket as "otp_code". */
    static JsonObject sendOtp(ServerData data, StandInServer.Request request) {
        request.user();
        JsonObject ticket = otpTicket(data, request.json());
        ticket.addProperty("otp_code", String.format(Locale.US, "%06d", new java.util.Random().nextInt(1_000_000)));
        ticket.addProperty("otp_verified", 0);
        return StandInServer.okMessage("OTP sent to the customer");
    }

    /** {"ticket_id", "otp_code"} -> the OTP sent last is verified; any other code is a 400. */
    static JsonObject verifyOtp(ServerData data, StandInServer.Request request) {
        request.user();
        JsonObject body = request.json();
        JsonObject ticket = otpTicket(data, body);
        String sent = stringOf(ticket, "otp_code", "");
        if (sent.isEmpty() || !sent.equals(stringOf(body, "otp_code", "").trim())) {
            // A failed request: fetchTicketStatusUpdate hands on only successful ones, so the code stays unverified.
            throw new StandInServer.HttpError(400, "Invalid OTP");
        }
        ticket.addProperty("otp_verified", 1);
        return StandInServer.okMessage("OTP verified");
    }

    static JsonObject otpTicket(ServerData data, JsonObject body) {
        JsonObject ticket = data.findById("tickets", intOf(body, "ticket_id", 0));
        if (ticket == null) {
            throw new StandInServer.HttpError(404, "No such ticket");
        }
        return ticket;
    }

    /** Status of a closed ticket (one of CLOSED). */
    static final int STATUS_CLOSED = 4;

    /**
     * {"id"} -> {"ticket": the ticket's fields, "engineers": its engineers' solutions
     * (TicketSolutionsModel: ticketEngID, fk_users_id, name, contact_no, completion_notes,
     * ticket_problems, ticket_rootcase, ticket_solution)}.
     */
    static JsonObject closeView(ServerData data, StandInServer.Request request) {
        request.user();
        JsonObject ticket = ticketOf(data, request.json());
        JsonArray engineers = new JsonArray();
        for (JsonObject entry : engineersOf(data, ticket.get("id").getAsInt())) {
            if (intOf(entry, "replaced_status", 0) == 1) {
                continue;
            }
            JsonObject user = data.findById("users", entry.get("user_id").getAsInt());
            JsonObject solution = new JsonObject();
            solution.addProperty("ticketEngID", entry.get("id").getAsInt());
            solution.addProperty("fk_users_id", entry.get("user_id").getAsInt());
            solution.addProperty("name", user == null ? "" : stringOf(user, "firstname", "") + " " + stringOf(user, "lastname", ""));
            solution.addProperty("contact_no", user == null ? "" : stringOf(user, "contactno", ""));
            for (String key : new String[]{"completion_notes", "ticket_problems", "ticket_rootcase", "ticket_solution"}) {
                solution.addProperty(key, stringOf(entry, key, stringOf(ticket, key, "")));
            }
            engineers.add(solution);
        }
        JsonObject response = new JsonObject();
        response.add("ticket", row(data, ticket, 0));
        response.add("engineers", engineers);
        return StandInServer.ok("", response);
    }

    /**
     * {"id", "comments"?, "user_signature"?, "engineers": [{"ticketEngID", "completion_notes",
     * "ticket_problems", "ticket_rootcase", "ticket_solution", ...}]} -> each engineer's solution
     * kept and the ticket closed.
     */
    static JsonObject closeWithSolutions(ServerData data, StandInServer.Request request) {
        JsonObject body = request.json();
        JsonObject ticket = ticketOf(data, body);
        int id = ticket.get("id").getAsInt();
        for (JsonElement element : body.getAsJsonArray("engineers")) {
            JsonObject solution = element.getAsJsonObject();
            for (JsonObject entry : engineersOf(data, id)) {
                if (entry.get("id").getAsInt() == intOf(solution, "ticketEngID", 0)) {
                    for (String key : new String[]{"completion_notes", "ticket_problems", "ticket_rootcase", "ticket_solution"}) {
                        if (solution.has(key)) {
                            entry.add(key, solution.get(key));
                        }
                    }
                }
            }
        }
        return close(data, request, ticket, body, new String[0]);
    }

    /**
     * {"id", "ratings_for_equipment"?, "ratings_for_serviceagency", "ratings_for_serviceengineer",
     * "comments", "user_signature"?} -> the ratings kept and the ticket closed.
     */
    static JsonObject closeWithRatings(ServerData data, StandInServer.Request request) {
        JsonObject body = request.json();
        return close(data, request, ticketOf(data, body), body,
                new String[]{"ratings_for_equipment", "ratings_for_serviceagency", "ratings_for_serviceengineer"});
    }

    static JsonObject close(ServerData data, StandInServer.Request request, JsonObject ticket, JsonObject body, String[] keys) {
        if (isClosed(intOf(ticket, "ticket_status", STATUS_NEW))) {
            return StandInServer.fail("The ticket is already closed");
        }
        for (String key : keys) {
            if (body.has(key)) {
                ticket.add(key, body.get(key));
            }
        }
        for (String key : new String[]{"comments", "user_signature"}) {
            if (body.has(key)) {
                ticket.add("close_" + key, body.get(key));
            }
        }
        ticket.addProperty("ticket_status", STATUS_CLOSED);
        recordStatus(data, ticket.get("id").getAsInt(), STATUS_CLOSED, request.user());
        return StandInServer.okMessage("Ticket has been closed");
    }

    /** assigned_status of an engineer who asked for support (TicketHelper.getServiceEngineerStatusText). */
    static final int ASSIGNED_SUPPORT = 3;

    /**
     * {"id", "ticket_status": 4, "comments", "completed_status": 1 partly | 2 not completed, ...} ->
     * {"message", "assign_status"}: the technician's engineer row leaves the ticket (status 4) asking
     * for support, the comments kept.
     */
    static JsonObject requestSupport(ServerData data, StandInServer.Request request) {
        JsonObject body = request.json();
        JsonObject ticket = ticketOf(data, body);
        String text = stringOf(body, "comments", "").trim();
        if (text.isEmpty()) {
            return StandInServer.fail("Enter the comments");
        }
        JsonObject engineer = activeEngineer(data, ticket.get("id").getAsInt(), request.user().get("id").getAsInt());
        engineer.addProperty("status", intOf(body, "ticket_status", 4));
        engineer.addProperty("assigned_status", ASSIGNED_SUPPORT);
        engineer.addProperty("support_comments", text);
        engineer.addProperty("completed_status", intOf(body, "completed_status", 0));
        JsonObject response = new JsonObject();
        response.addProperty("message", "Support has been requested");
        response.addProperty("assign_status", ASSIGNED_SUPPORT);
        return StandInServer.ok("Support has been requested", response);
    }

    /** Status of a spare request submitted by the technician (TicketHelper.isAssignedStage). */
    static final int SPARE_REQUESTED = 2;

    /**
     * {"id"} -> {"spareparts": the ticket's spare requests, each {"sparepartsRequestID",
     * "spareparts_request_status", "sparepartsrequest_date", "ticket_id", "requestDetails": its
     * parts (TicketSpareModel)}}. Requests live in "ticket_spare_requests".
     */
    static JsonObject ticketSpares(ServerData data, StandInServer.Request request) {
        request.user();
        JsonObject ticket = ticketOf(data, request.json());
        JsonArray list = new JsonArray();
        for (JsonElement element : data.list("ticket_spare_requests")) {
            JsonObject spareRequest = element.getAsJsonObject();
            if (spareRequest.get("ticket_id").getAsInt() == ticket.get("id").getAsInt()) {
                JsonObject row = new JsonObject();
                row.addProperty("sparepartsRequestID", spareRequest.get("id").getAsInt());
                row.addProperty("spareparts_request_id", String.valueOf(spareRequest.get("id").getAsInt()));
                row.addProperty("spareparts_request_status", spareRequest.get("status").getAsInt());
                row.addProperty("spareparts_request_estimated_cost", stringOf(spareRequest, "total_cost", "0"));
                row.addProperty("sparepartsrequest_date", stringOf(spareRequest, "date", ""));
                row.addProperty("ticket_id", stringOf(ticket, "ticket_no", ""));
                row.add("requestDetails", spareRequest.getAsJsonArray("details").deepCopy());
                list.add(row);
            }
        }
        JsonObject response = new JsonObject();
        response.add("spareparts", list);
        return StandInServer.ok("", response);
    }

    /**
     * {"id", "sparepartsRequestID": 0 for a new request, "spareparts_request_status",
     * "spare_parts_total_cost", "spare_parts_details": [{"id", "spareparts_details_id",
     * "spare_parts_name", "spareparts_request_status", "qty", "unit_cost", "total_cost",
     * "consume"}]} -> the request stored with those parts; {"ticket_status": the technician's
     * status on the ticket}.
     */
    static JsonObject submitSpares(ServerData data, StandInServer.Request request) {
        JsonObject body = request.json();
        JsonObject ticket = ticketOf(data, body);
        JsonArray parts = body.has("spare_parts_details") && body.get("spare_parts_details").isJsonArray()
                ? body.getAsJsonArray("spare_parts_details") : new JsonArray();
        if (parts.size() == 0) {
            return StandInServer.fail("Please add spare parts");
        }
        int ticketId = ticket.get("id").getAsInt();
        JsonObject spareRequest = data.findById("ticket_spare_requests", intOf(body, "sparepartsRequestID", 0));
        if (spareRequest == null) {
            spareRequest = new JsonObject();
            spareRequest.addProperty("id", data.nextId("ticket_spare_requests"));
            spareRequest.addProperty("ticket_id", ticketId);
            spareRequest.addProperty("date", LocalDateTime.now().format(DATE_TIME));
            data.list("ticket_spare_requests").add(spareRequest);
        } else if (spareRequest.get("ticket_id").getAsInt() != ticketId) {
            return StandInServer.fail("The spare request is not of this ticket");
        }
        JsonArray details = new JsonArray();
        int nextDetailId = nextDetailId(data);
        for (JsonElement element : parts) {
            nextDetailId = Math.max(nextDetailId, intOf(element.getAsJsonObject(), "spareparts_details_id", 0) + 1);
        }
        for (JsonElement element : parts) {
            JsonObject part = element.getAsJsonObject().deepCopy();
            if (intOf(part, "spareparts_details_id", 0) == 0) {
                part.addProperty("spareparts_details_id", nextDetailId++);
            }
            part.addProperty("id", String.valueOf(part.get("spareparts_details_id").getAsInt()));
            for (String key : new String[]{"qty", "unit_cost", "total_cost"}) {
                part.addProperty(key, stringOf(part, key, "0"));
            }
            if (intOf(part, "spareparts_request_status", 0) == 0) {
                part.addProperty("spareparts_request_status", SPARE_REQUESTED);
            }
            part.addProperty("updated_on", LocalDateTime.now().format(DATE_TIME));
            details.add(part);
        }
        spareRequest.add("details", details);
        spareRequest.addProperty("status", intOf(body, "spareparts_request_status", SPARE_REQUESTED));
        spareRequest.addProperty("total_cost", stringOf(body, "spare_parts_total_cost", "0"));
        int engineerStatus = intOf(ticket, "ticket_status", STATUS_NEW);
        for (JsonObject entry : engineersOf(data, ticketId)) {
            if (entry.get("user_id").getAsInt() == request.user().get("id").getAsInt() && intOf(entry, "replaced_status", 0) == 0) {
                engineerStatus = entry.get("status").getAsInt();
            }
        }
        JsonObject response = new JsonObject();
        response.addProperty("message", "Spare parts submitted");
        response.addProperty("ticket_status", engineerStatus);
        return StandInServer.ok("Spare parts submitted", response);
    }

    /** One more than the largest spareparts_details_id of every request. */
    static int nextDetailId(ServerData data) {
        int max = 0;
        for (JsonElement element : data.list("ticket_spare_requests")) {
            JsonArray details = element.getAsJsonObject().getAsJsonArray("details");
            if (details != null) {
                for (JsonElement part : details) {
                    max = Math.max(max, intOf(part.getAsJsonObject(), "spareparts_details_id", 0));
                }
            }
        }
        return max + 1;
    }

    /** {"id": spareparts_details_id, "spare_parts_request_id"} -> that part leaves its request. */
    static JsonObject deleteSpare(ServerData data, StandInServer.Request request) {
        request.user();
        JsonObject body = request.json();
        JsonObject spareRequest = data.findById("ticket_spare_requests", intOf(body, "spare_parts_request_id", 0));
        if (spareRequest != null) {
            JsonArray details = spareRequest.getAsJsonArray("details");
            for (int i = 0; i < details.size(); i++) {
                if (intOf(details.get(i).getAsJsonObject(), "spareparts_details_id", 0) == intOf(body, "id", 0)) {
                    details.remove(i);
                    return StandInServer.ok("Spare part deleted", new JsonObject());
                }
            }
        }
        return StandInServer.fail("No such spare part");
    }

    /**
     * {"id": the ticket, "qr_code"} -> {"equipment_spareparts": the spares of the ticket's asset
     * ("asset_id", an asset's fk_equipment_traceability_id) whose spareparts_id is that code
     * (SparePartsModel), with its owner keys}; empty when the ticket has no asset or none matches.
     */
    static JsonObject spareByQrCode(ServerData data, StandInServer.Request request) {
        request.user();
        JsonObject body = request.json();
        JsonObject ticket = ticketOf(data, body);
        String code = stringOf(body, "qr_code", "").trim();
        JsonArray list = new JsonArray();
        int assetId = intOf(ticket, "asset_id", 0);
        for (JsonElement element : data.list("asset_spareparts")) {
            JsonObject spare = element.getAsJsonObject();
            if (assetId != 0 && intOf(spare, "fk_equipment_traceability_id", 0) == assetId
                    && !code.isEmpty() && code.equals(stringOf(spare, "spareparts_id", ""))) {
                JsonObject row = spare.deepCopy();
                row.addProperty("qr_code", code);
                // The spare's owner (customer, location, department, technician), empty where the
                // seed holds none: the screen takes the stock it comes from from these.
                for (String owner : new String[] {"fk_customers_id", "fk_customers_locations_id", "fk_department_id", "fk_users_id"}) {
                    if (!row.has(owner)) {
                        row.addProperty(owner, "");
                    }
                }
                list.add(row);
            }
        }
        JsonObject response = new JsonObject();
        response.add("equipment_spareparts", list);
        return StandInServer.ok("", response);
    }

    /**
     * {"id"} -> {"self_diagnosis": {"self_diagnosis": the answers the ticket was raised with
     * (RaiseTickets' "diag_ques"), each {"id", "title", "type", "nodes": the question's options in
     * the seed's "asset_self_diagnosis" trees, "answer": the text, or a choice's option id}}}.
     */
    static JsonObject ticketSelfDiagnosis(ServerData data, StandInServer.Request request) {
        request.user();
        JsonObject ticket = ticketOf(data, request.json());
        JsonArray answers = new JsonArray();
        JsonElement asked = ticket.get("diag_ques");
        if (asked != null && asked.isJsonArray()) {
            for (JsonElement element : asked.getAsJsonArray()) {
                JsonObject answer = element.getAsJsonObject();
                JsonObject question = null;
                for (JsonElement tree : data.list("asset_self_diagnosis")) {
                    question = question != null ? question : findQuestion(tree.getAsJsonObject().getAsJsonObject("question"), intOf(answer, "id", 0));
                }
                JsonObject row = new JsonObject();
                row.addProperty("id", intOf(answer, "id", 0));
                row.addProperty("title", stringOf(answer, "title", question == null ? "" : stringOf(question, "title", "")));
                row.addProperty("type", question == null ? "1" : stringOf(question, "type", "1"));
                JsonArray nodes = new JsonArray();
                if (question != null && question.has("nodes")) {
                    for (JsonElement node : question.getAsJsonArray("nodes")) {
                        JsonObject option = new JsonObject();
                        option.addProperty("id", intOf(node.getAsJsonObject(), "id", 0));
                        option.addProperty("title", stringOf(node.getAsJsonObject(), "title", ""));
                        nodes.add(option);
                    }
                }
                row.add("nodes", nodes);
                // RaiseTickets sends a choice question's answer as the chosen option's index among
                // its nodes; the screen checks the option whose id the answer names.
                String given = stringOf(answer, "answer", "");
                if ("1".equals(stringOf(row, "type", "")) && given.matches("\\d+") && Integer.parseInt(given) < nodes.size()) {
                    given = String.valueOf(intOf(nodes.get(Integer.parseInt(given)).getAsJsonObject(), "id", 0));
                }
                row.addProperty("answer", given);
                answers.add(row);
            }
        }
        JsonObject inner = new JsonObject();
        inner.add("self_diagnosis", answers);
        JsonObject response = new JsonObject();
        response.add("self_diagnosis", inner);
        return StandInServer.ok("", response);
    }

    /** The question node of that id in a self-diagnosis tree (a question's options are its "nodes"). */
    static JsonObject findQuestion(JsonObject node, int id) {
        if (node == null) {
            return null;
        }
        if (node.has("question") && intOf(node, "id", 0) == id && node.has("nodes")) {
            return node;
        }
        if (node.has("nodes") && node.get("nodes").isJsonArray()) {
            for (JsonElement child : node.getAsJsonArray("nodes")) {
                JsonObject found = child.isJsonObject() ? findQuestion(child.getAsJsonObject(), id) : null;
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // ---- Locations on a ticket (SELocTrackActivity, MapsActivity) ----

    /**
     * SELocTrackActivity's {"id": the engineer's user id, "ticket_id"} -> {"selist":
     * {"serviceengineer_current_latitude", "serviceengineer_current_longitude": the engineer's last
     * position (what LocationTrackingService posts to location_tracking), "customer_geo_lattitude",
     * "customer_geo_longitude": the ticket's site}, "refreshtime": the company's position update
     * interval, in minutes}. An engineer with no known position fails.
     */
    static JsonObject engineerLocation(ServerData data, StandInServer.Request request) {
        request.user();
        JsonObject body = request.json();
        JsonObject engineer = data.findById("users", intOf(body, "id", 0));
        if (engineer == null) {
            throw new StandInServer.HttpError(404, "No such user");
        }
        if (!engineer.has("serviceengineer_current_latitude") || !engineer.has("serviceengineer_current_longitude")) {
            return StandInServer.fail("The engineer's location is not known yet");
        }
        JsonObject site = siteOf(data, intOf(body, "ticket_id", 0));
        JsonObject selist = new JsonObject();
        selist.add("serviceengineer_current_latitude", engineer.get("serviceengineer_current_latitude"));
        selist.add("serviceengineer_current_longitude", engineer.get("serviceengineer_current_longitude"));
        selist.add("customer_geo_lattitude", site.get("latitude"));
        selist.add("customer_geo_longitude", site.get("longitude"));
        JsonObject response = new JsonObject();
        response.add("selist", selist);
        response.addProperty("refreshtime", intOf(data.object("company"), "selocationdurationupdate", 5));
        return StandInServer.ok("", response);
    }

    /**
     * MapsActivity's {"id": ticket, "tracking_for": 1 (the customer)} -> {"current_lattitude",
     * "current_longitude"}: the ticket's site.
     */
    static JsonObject siteLocation(ServerData data, StandInServer.Request request) {
        request.user();
        JsonObject body = request.json();
        if (intOf(body, "tracking_for", 0) != 1) {
            return StandInServer.fail("Unknown tracking_for");
        }
        JsonObject site = siteOf(data, ticketOf(data, body).get("id").getAsInt());
        JsonObject response = new JsonObject();
        response.add("current_lattitude", site.get("latitude"));
        response.add("current_longitude", site.get("longitude"));
        return StandInServer.ok("", response);
    }

    /** The seed's "ticket_sites" entry of the ticket ({"latitude", "longitude"}); 0, 0 when none. */
    static JsonObject siteOf(ServerData data, int ticketId) {
        for (JsonElement element : data.list("ticket_sites")) {
            if (intOf(element.getAsJsonObject(), "ticket_id", 0) == ticketId) {
                return element.getAsJsonObject();
            }
        }
        JsonObject none = new JsonObject();
        none.addProperty("latitude", 0.0);
        none.addProperty("longitude", 0.0);
        return none;
    }

    /**
     * The ticket's requested parts as the ticket view reads them ("sparePartsDetails",
     * SparePartsModell): one row a part of its "ticket_spare_requests", sparepartsID its
     * spareparts_details_id and requestID its request's id.
     */
    static JsonArray sparePartsDetails(ServerData data, int ticketId) {
        JsonArray rows = new JsonArray();
        for (JsonElement element : data.list("ticket_spare_requests")) {
            JsonObject spareRequest = element.getAsJsonObject();
            if (spareRequest.get("ticket_id").getAsInt() != ticketId || !spareRequest.has("details")) {
                continue;
            }
            JsonObject requester = data.findById("users", intOf(spareRequest, "user_id", 0));
            for (JsonElement detail : spareRequest.getAsJsonArray("details")) {
                JsonObject part = detail.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.addProperty("sparepartsID", intOf(part, "spareparts_details_id", 0));
                row.addProperty("requestID", spareRequest.get("id").getAsInt());
                row.addProperty("spareparts_request_id", String.valueOf(spareRequest.get("id").getAsInt()));
                row.addProperty("spareparts_request_status", intOf(part, "spareparts_request_status", SPARE_REQUESTED));
                row.addProperty("spareparts_requested_date", stringOf(spareRequest, "date", ""));
                row.addProperty("spareparts_name", stringOf(part, "spare_parts_name", ""));
                row.addProperty("requested_quantity", Double.parseDouble(stringOf(part, "qty", "0")));
                row.addProperty("per_unit_cost", Double.parseDouble(stringOf(part, "unit_cost", "0")));
                row.addProperty("total_cost", Double.parseDouble(stringOf(part, "total_cost", "0")));
                row.addProperty("serviceengineername", requester == null ? ""
                        : (stringOf(requester, "firstname", "") + " " + stringOf(requester, "lastname", "")).trim());
                row.addProperty("fk_users_id", intOf(spareRequest, "user_id", 0));
                row.addProperty("fk_ticket_id", ticketId);
                row.addProperty("fk_equipment_spareparts_id", intOf(part, "fk_equipment_spareparts_id", 0));
                row.addProperty("reject_reason", stringOf(part, "reject_reason", ""));
                rows.add(row);
            }
        }
        return rows;
    }

    /**
     * {"ticket_id", "spare_request_status", and either "spareparts_id": the rows approved
     * (SparePartsRequestFragment: a selected row takes that status, its quantity, costs and requested date, an
     * unselected one is rejected, 7) or "spareparts": the approved rows dispatched (6) to "user_id" with "comments"} -> the
     * parts (by requestID and sparepartsID) take their new status. The engineer the parts are
     * dispatched to, waiting for them (8), goes to 7: the technician's turn to take them
     * (TicketHelper.hasPendingEngineerAction).
     */
    static JsonObject updateSparePartsStatus(ServerData data, StandInServer.Request request) {
        request.user();
        JsonObject body = request.json();
        JsonObject ticket = data.findById("tickets", intOf(body, "ticket_id", 0));
        if (ticket == null) {
            throw new StandInServer.HttpError(404, "No such ticket");
        }
        int ticketId = ticket.get("id").getAsInt();
        int status = intOf(body, "spare_request_status", 0);
        boolean dispatch = body.has("spareparts");
        JsonArray rows = body.getAsJsonArray(dispatch ? "spareparts" : "spareparts_id");
        if (rows == null || rows.size() == 0) {
            return StandInServer.fail("Please select spare parts");
        }
        int dispatchedTo = intOf(body, "user_id", 0);
        if (dispatch && data.findById("users", dispatchedTo) == null) {
            return StandInServer.fail("Please select one engineer");
        }
        for (JsonElement element : rows) {
            JsonObject row = element.getAsJsonObject();
            JsonObject spareRequest = data.findById("ticket_spare_requests", intOf(row, "requestID", 0));
            if (spareRequest == null || spareRequest.get("ticket_id").getAsInt() != ticketId) {
                continue;
            }
            for (JsonElement detail : spareRequest.getAsJsonArray("details")) {
                JsonObject part = detail.getAsJsonObject();
                if (intOf(part, "spareparts_details_id", 0) != intOf(row, "sparepartsID", 0)) {
                    continue;
                }
                if (dispatch) {
                    part.addProperty("spareparts_request_status", status);
                    part.addProperty("dispatched_to", dispatchedTo);
                    part.addProperty("dispatch_comments", stringOf(body, "comments", ""));
                } else if (intOf(row, "selected", 1) == 1) {
                    part.addProperty("spareparts_request_status", status);
                    // As the approver left them (EditSATicketSparePartsActivity edits them first).
                    part.addProperty("qty", stringOf(row, "requested_quantity", stringOf(part, "qty", "0")));
                    part.addProperty("unit_cost", stringOf(row, "per_unit_cost", stringOf(part, "unit_cost", "0")));
                    part.addProperty("total_cost", stringOf(row, "total_cost", stringOf(part, "total_cost", "0")));
                    part.addProperty("spareparts_requested_date", stringOf(row, "spareparts_requested_date", ""));
                } else {
                    part.addProperty("spareparts_request_status", 7);
                    part.addProperty("reject_reason", stringOf(row, "reject_reason", ""));
                }
                part.addProperty("updated_on", LocalDateTime.now().format(DATE_TIME));
            }
        }
        if (dispatch) {
            for (JsonObject entry : engineersOf(data, ticketId)) {
                if (entry.get("user_id").getAsInt() == dispatchedTo && intOf(entry, "status", 0) == 8) {
                    entry.addProperty("status", 7);
                }
            }
        }
        return StandInServer.ok(dispatch ? "Spare parts dispatched" : "Spare parts status updated", new JsonObject());
    }

    /**
     * {"id": a ticket} -> {"spareparts": its spare requests, each {"spareparts_request_id",
     * "requestDetails": its parts as SpareRequestReassignActivity reads them}}.
     */
    static JsonObject spareRequestsToReassign(ServerData data, StandInServer.Request request) {
        request.user();
        JsonObject ticket = ticketOf(data, request.json());
        JsonArray list = new JsonArray();
        for (JsonElement element : data.list("ticket_spare_requests")) {
            JsonObject spareRequest = element.getAsJsonObject();
            if (spareRequest.get("ticket_id").getAsInt() != ticket.get("id").getAsInt()) {
                continue;
            }
            JsonArray details = new JsonArray();
            for (JsonElement detail : spareRequest.getAsJsonArray("details")) {
                JsonObject part = detail.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.addProperty("equipment_spareparts_image", stringOf(part, "equipment_spareparts_image", ""));
                row.addProperty("spareparts_name", stringOf(part, "spare_parts_name", ""));
                row.addProperty("requested_quantity", Double.parseDouble(stringOf(part, "qty", "0")));
                row.addProperty("per_unit_cost", Double.parseDouble(stringOf(part, "unit_cost", "0")));
                row.addProperty("total_cost", Double.parseDouble(stringOf(part, "total_cost", "0")));
                row.addProperty("spareparts_request_status", intOf(part, "spareparts_request_status", SPARE_REQUESTED));
                details.add(row);
            }
            JsonObject row = new JsonObject();
            row.addProperty("spareparts_request_id", String.valueOf(spareRequest.get("id").getAsInt()));
            row.add("requestDetails", details);
            list.add(row);
        }
        JsonObject response = new JsonObject();
        response.add("spareparts", list);
        return StandInServer.ok("", response);
    }

    /**
     * {"id": a ticket, "filter_based_on": where the spares come from (0 general stock, 1 customer,
     * 2 location, 3 department, 4 technician)} -> {"equipment_spareparts": the spares to pick
     * (SparePartsModel)}: the general stock is the seed's "spare_stock"; no other stock is held.
     */
    static JsonObject sparesToPick(ServerData data, StandInServer.Request request) {
        request.user();
        JsonObject body = request.json();
        ticketOf(data, body);
        JsonArray list = new JsonArray();
        if (intOf(body, "filter_based_on", -1) == 0) {
            for (JsonElement element : data.list("spare_stock")) {
                JsonObject stock = element.getAsJsonObject();
                JsonObject spare = new JsonObject();
                spare.addProperty("id", stringOf(stock, "id", ""));
                spare.addProperty("spare_id", intOf(stock, "fk_equipment_spareparts_id", 0));
                spare.addProperty("spareparts_name", stringOf(stock, "spareparts_name", ""));
                spare.addProperty("spareparts_id", stringOf(stock, "spareparts_id", ""));
                spare.addProperty("equipment_spareparts_image", stringOf(stock, "spareparts_image", ""));
                spare.addProperty("spareparts_price", stringOf(stock, "spareparts_price", ""));
                spare.addProperty("stock", intOf(stock, "current_stock", 0));
                spare.addProperty("reorderstock", intOf(stock, "reorderstock", 0));
                spare.addProperty("manufacturer", stringOf(stock, "manufacturer", ""));
                spare.addProperty("qr_code", stringOf(stock, "qr_code", ""));
                spare.addProperty("category", stringOf(stock, "sparecategory_name", ""));
                spare.addProperty("sub_category", stringOf(stock, "sub_sparecategory_name", ""));
                spare.addProperty("consume", 0);
                list.add(spare);
            }
        }
        JsonObject response = new JsonObject();
        response.add("equipment_spareparts", list);
        return StandInServer.ok("", response);
    }
}
