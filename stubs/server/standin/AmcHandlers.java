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
 * customer's answer, 6 accepted, 10 rejected.
 */
public final class AmcHandlers {
    static final int STATUS_ACCEPTED = 6;
    static final int STATUS_REJECTED = 10;

    private AmcHandlers() {
    }

    public static void register(StandInServer server) {
        ServerData data = server.data();
        server.route("/amc", request -> list(data, request));
        server.route("/amc_services", request -> service(data, request));
    }

    static JsonObject list(ServerData data, StandInServer.Request request) {
        request.user();
        JsonObject body = request.json();
        int page = body.has("page") ? body.get("page").getAsInt() : 1;
        int count = body.has("count") ? body.get("count").getAsInt() : 10;
        JsonArray all = data.list("amcs");
        JsonArray rows = new JsonArray();
        for (int i = (Math.max(page, 1) - 1) * count; i < all.size() && rows.size() < count; i++) {
            rows.add(row(all.get(i).getAsJsonObject()));
        }
        JsonObject response = new JsonObject();
        response.add("list", rows);
        response.addProperty("total", all.size());
        return StandInServer.ok("", response);
    }

    /** A list row: the contract without its service lines. */
    private static JsonObject row(JsonObject amc) {
        JsonObject row = amc.deepCopy();
        row.remove("service");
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
        details.add("service", amc.has("service") ? amc.get("service").deepCopy() : new JsonArray());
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
