package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The stand-in server's endpoints of the AMC (annual maintenance contract) screens, as
 * viewmodel.AmcViewModel calls them: getAmcUrl() lists the contracts (paged by "page"/"count"),
 * getAmcServicesUrl() answers one contract's details and takes its accept ("comments"), reject
 * ("reason_for_reject") and renewal/stop ("renewal_request_type") requests, changing the contract
 * kept under the seed's "amcs" list. Status codes as AMCDetailsActivity sets them: 5 awaiting the
 * customer's answer, 6 accepted, 10 rejected. A contract's quote, the engineers of its site
 * inspection and their assignment come through paths other parts share (see register).
 */
public final class AmcHandlers {
    /** The quote sent, awaiting the customer's answer (AMCDetailsActivity's accept/reject). */
    static final int STATUS_QUOTED = 5;
    static final int STATUS_ACCEPTED = 6;
    static final int STATUS_REJECTED = 10;

    private AmcHandlers() {
    }

    public static void register(StandInServer server) {
        ServerData data = server.data();
        server.route("/amc", request -> list(data, request));
        server.route("/amc_services", request -> service(data, request));
        // Paths the AMC screens share with other parts, split by a key of the body:
        // /quotes: a contract's quote (AMCQuoteActivity) and a ticket's comments (TicketsCommentActivity);
        server.routeByBodyKey("/quotes", "customer_amc_id", request -> quote(data, request));
        server.routeByBodyKey("/quotes", "id", request -> TicketsHandlers.comments(data, request));
        // /assignments: the engineers of a contract's site inspection (AmcAssignServiceEnggActivity)
        // and a ticket's cancellation;
        server.routeByBodyKey("/assignments", "customer_amc_service_users_id", request -> engineers(data, request));
        server.routeByBodyKey("/assignments", "id", request -> TicketsHandlers.cancel(data, request));
        // /assign_user: a contract's site inspection engineer and a schedule task's user.
        server.routeByBodyKey("/assign_user", "assign_users", request -> assign(data, request));
        server.routeByBodyKey("/assign_user", "taskID", request -> ScheduleHandlers.assignTask(data, request, "userID"));
    }

    /** The quote fields AMCQuoteActivity posts with a save (quote_status 2) or submit (3). */
    private static final String[] QUOTE_KEYS = {"quote_status", "price_per_service", "no_of_service", "no_of_asset",
            "service_total_price", "model_id", "is_service_based_on", "service_task"};

    /**
     * {"customer_amc_id", ...} -> the contract's quote (AmcQuoteModel); with "quote_status" the
     * posted quote is kept on the contract and {"message"} answers.
     */
    static JsonObject quote(ServerData data, StandInServer.Request request) {
        request.user();
        JsonObject body = request.json();
        JsonObject amc = find(data, body.get("customer_amc_id").getAsInt());
        if (amc == null) {
            return StandInServer.fail("Contract not found");
        }
        if (body.has("quote_status")) {
            for (String key : QUOTE_KEYS) {
                if (body.has(key)) {
                    amc.add(key, body.get(key));
                }
            }
            String message = body.get("quote_status").getAsInt() == 3 ? "Quote submitted" : "Quote saved";
            return StandInServer.okMessage(message);
        }
        return StandInServer.ok("", quoteOf(amc));
    }

    /** The contract's quote (AmcQuoteModel). */
    private static JsonObject quoteOf(JsonObject amc) {
        JsonObject quote = amc.deepCopy();
        for (String list : new String[]{"service_task", "model", "uom"}) {
            if (!quote.has(list)) {
                quote.add(list, new JsonArray());
            }
        }
        return quote;
    }

    /**
     * {"customer_amc_service_users_id", "customer_amc_id"} -> {"workgroup_users_inspection":
     * [{"user_id", "username", "select_status"}]}: the technicians (role 6), the one assigned to
     * the contract's site inspection selected.
     */
    static JsonObject engineers(ServerData data, StandInServer.Request request) {
        request.user();
        JsonObject amc = find(data, request.json().has("customer_amc_id") ? request.json().get("customer_amc_id").getAsInt() : 0);
        int assigned = amc != null && amc.has("amc_service_site_users_id") ? amc.get("amc_service_site_users_id").getAsInt() : 0;
        JsonArray list = new JsonArray();
        for (JsonElement element : data.list("users")) {
            JsonObject user = element.getAsJsonObject();
            if (user.get("role_id").getAsInt() == 6) {
                JsonObject row = new JsonObject();
                row.add("user_id", user.get("id"));
                row.add("username", user.get("username"));
                row.addProperty("select_status", user.get("id").getAsInt() == assigned);
                list.add(row);
            }
        }
        JsonObject response = new JsonObject();
        response.add("workgroup_users_inspection", list);
        return StandInServer.ok("", response);
    }

    /**
     * {"customer_amc_id", "assign_users": [{"user_id", "comments", ...}]} -> the contract's site
     * inspection goes to that engineer (site_status 1, assigned).
     */
    static JsonObject assign(ServerData data, StandInServer.Request request) {
        request.user();
        JsonObject body = request.json();
        JsonObject amc = find(data, body.has("customer_amc_id") ? body.get("customer_amc_id").getAsInt() : 0);
        if (amc == null) {
            return StandInServer.fail("Contract not found");
        }
        for (JsonElement element : body.getAsJsonArray("assign_users")) {
            JsonObject assignment = element.getAsJsonObject();
            JsonObject engineer = data.findById("users", assignment.get("user_id").getAsInt());
            if (engineer == null) {
                return StandInServer.fail("Please select one engineer");
            }
            amc.add("amc_service_site_users_id", engineer.get("id"));
            amc.add("amc_service_site_users_name", engineer.get("username"));
            amc.addProperty("is_assigned_site_inspection", 1);
            amc.addProperty("site_status", 1);
            if (assignment.has("comments")) {
                amc.add("site_inspection_comments", assignment.get("comments"));
            }
        }
        return StandInServer.ok("Engineer assigned", new JsonObject());
    }

    /**
     * {"amc_tab", "page", "count"} -> {"list", "total"}: the contracts of AmcTabsFragment's tab,
     * by the status its rows show (AmcListAdapter). Others than the customer see the quote:
     * 1 new (quote_status 1, requested), 2 in progress (quote saved 2 or submitted 3), 3 confirmed
     * (the contract accepted, 6), 4 rejected (10). The customer (role 5, the tabs
     * AssistStatus.isAmcEnabled gives) sees the contract: 1 new (status below 5, no quote sent
     * yet), 2 in progress (5, the quote awaits their answer), 3 live and 4 expired (accepted, its
     * term -- customer_contract_duration times customer_contract_interval months from
     * service_assigned_date -- not over / over), 5 rejected. No "amc_tab", or 0 (the search
     * screen), lists every contract.
     */
    static JsonObject list(ServerData data, StandInServer.Request request) {
        boolean customer = request.user().get("role_id").getAsInt() == 5;
        JsonObject body = request.json();
        int page = body.has("page") ? body.get("page").getAsInt() : 1;
        int count = body.has("count") ? body.get("count").getAsInt() : 10;
        int tab = body.has("amc_tab") ? body.get("amc_tab").getAsInt() : 0;
        // The search screen's text: filterdata.searchdata, matched in the request number or the name.
        JsonObject filter = body.has("filterdata") ? body.getAsJsonObject("filterdata") : new JsonObject();
        String term = filter.has("searchdata") ? filter.get("searchdata").getAsString().toLowerCase(java.util.Locale.ROOT) : "";
        JsonArray all = new JsonArray();
        for (JsonElement element : data.list("amcs")) {
            JsonObject amc = element.getAsJsonObject();
            if ((tab == 0 || tabOf(amc, customer) == tab) && (amc.get("request_number").getAsString() + " "
                    + amc.get("contract_name").getAsString()).toLowerCase(java.util.Locale.ROOT).contains(term)) {
                all.add(element);
            }
        }
        JsonArray rows = new JsonArray();
        for (int i = (Math.max(page, 1) - 1) * count; i < all.size() && rows.size() < count; i++) {
            rows.add(row(all.get(i).getAsJsonObject()));
        }
        JsonObject response = new JsonObject();
        response.add("list", rows);
        response.addProperty("total", all.size());
        return StandInServer.ok("", response);
    }

    private static int tabOf(JsonObject amc, boolean customer) {
        int status = amc.get("customer_amc_status").getAsInt();
        if (status == STATUS_REJECTED) {
            return customer ? 5 : 4;
        }
        if (status == STATUS_ACCEPTED) {
            if (!customer) {
                return 3;
            }
            java.time.LocalDate end = java.time.LocalDate.parse(amc.get("service_assigned_date").getAsString().substring(0, 10))
                    .plusMonths((long) amc.get("customer_contract_duration").getAsInt() * amc.get("customer_contract_interval").getAsInt());
            return end.isAfter(java.time.LocalDate.now()) ? 3 : 4;
        }
        if (!customer) {
            return amc.get("quote_status").getAsInt() == 1 ? 1 : 2;
        }
        return status == STATUS_QUOTED ? 2 : 1;
    }

    /** A list row: the contract without is_scheduled. */
    private static JsonObject row(JsonObject amc) {
        JsonObject row = amc.deepCopy();
        row.remove("is_scheduled");
        return row;
    }

    static JsonObject service(ServerData data, StandInServer.Request request) {
        request.user();
        JsonObject body = request.json();
        JsonObject amc = find(data, body.has("customer_amc_id") ? body.get("customer_amc_id").getAsInt() : 0);
        if (amc == null) {
            return StandInServer.fail("Contract not found");
        }
        if (body.has("reason_for_reject")) {
            amc.addProperty("customer_amc_status", STATUS_REJECTED);
            amc.addProperty("reason_for_reject", body.get("reason_for_reject").getAsString());
            return StandInServer.ok("Contract rejected", new JsonObject());
        }
        if (body.has("renewal_request_type")) {
            amc.addProperty("renewal_request_type", body.get("renewal_request_type").getAsInt());
            amc.addProperty("renewal_request_status", 1);
            amc.addProperty("renewal_request_message", body.has("renewal_request_message") ? body.get("renewal_request_message").getAsString() : "");
            return StandInServer.ok("Request sent", new JsonObject());
        }
        if (body.has("comments")) {
            amc.addProperty("customer_amc_status", STATUS_ACCEPTED);
            amc.addProperty("comments", body.get("comments").getAsString());
            return StandInServer.ok("Contract accepted", new JsonObject());
        }
        JsonObject details = new JsonObject();
        details.addProperty("customerAmcId", amc.get("customer_amc_id").getAsInt());
        details.addProperty("customerAmcStatus", amc.get("customer_amc_status").getAsInt());
        details.addProperty("isScheduled", amc.has("is_scheduled") ? amc.get("is_scheduled").getAsInt() : 0);
        details.addProperty("renewalRequestStatus", amc.get("renewal_request_status").getAsInt());
        // The contract's service, as its quote gives it (AMCDetailsActivity's service rows).
        JsonArray services = new JsonArray();
        services.add(quoteOf(amc));
        details.add("service", services);
        details.add("uom", new JsonArray());
        return StandInServer.ok("", details);
    }

    private static JsonObject find(ServerData data, int customerAmcId) {
        for (JsonElement element : data.list("amcs")) {
            JsonObject amc = element.getAsJsonObject();
            if (amc.get("customer_amc_id").getAsInt() == customerAmcId) {
                return amc;
            }
        }
        return null;
    }
}
