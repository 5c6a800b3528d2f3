package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The stand-in server's site-inspection endpoints (SiteInsViewModel): getRenbeVexUrl() lists the
 * inspections (paged) or, given a "customer_amc_service_site_id" without "page", answers that
 * one inspection as SiteInsDetailModel; getSaveInspectionUrl() stores an inspection's comments and
 * status. Inspections live in the seed's "site_inspections" (the fields of SiteInsModel).
 */
public final class SiteInsHandlers {
    private SiteInsHandlers() {
    }

    public static void register(StandInServer server) {
        ServerData data = server.data();
        server.route("/renbe_vex", request -> renbeVex(data, request));
        server.route("/save_inspection", request -> save(data, request));
    }

    static JsonObject renbeVex(ServerData data, StandInServer.Request request) {
        request.user();
        JsonObject body = request.json();
        if (!body.has("page") && body.has("customer_amc_service_site_id")) {
            JsonObject site = find(data, body.get("customer_amc_service_site_id").getAsInt());
            if (site == null) {
                throw new StandInServer.HttpError(404, "Site inspection not found");
            }
            JsonObject detail = site.deepCopy();
            if (!detail.has("asset")) detail.add("asset", new JsonArray());
            if (!detail.has("service_task")) detail.add("service_task", new JsonArray());
            return StandInServer.ok("Site inspection", detail);
        }
        JsonArray all = data.list("site_inspections");
        int page = body.has("page") ? Math.max(1, body.get("page").getAsInt()) : 1;
        int count = body.has("count") ? Math.max(1, body.get("count").getAsInt()) : 10;
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * count; i < Math.min(all.size(), page * count); i++) {
            rows.add(all.get(i));
        }
        JsonObject response = new JsonObject();
        response.add("list", rows);
        return StandInServer.ok("Site inspections", response);
    }

    /** {"customer_amc_service_site_id", "site_status", "comments"} -> the inspection updated. */
    static JsonObject save(ServerData data, StandInServer.Request request) {
        request.user();
        JsonObject body = request.json();
        int id = body.has("customer_amc_service_site_id") ? body.get("customer_amc_service_site_id").getAsInt() : 0;
        JsonObject site = find(data, id);
        if (site == null) {
            throw new StandInServer.HttpError(404, "Site inspection not found");
        }
        if (body.has("site_status")) site.add("site_status", body.get("site_status"));
        if (body.has("comments")) site.add("comments", body.get("comments"));
        JsonObject response = new JsonObject();
        response.addProperty("message", "Inspection saved");
        return StandInServer.ok("Inspection saved", response);
    }

    private static JsonObject find(ServerData data, int siteId) {
        for (JsonElement element : data.list("site_inspections")) {
            JsonObject site = element.getAsJsonObject();
            if (site.has("customer_amc_service_site_id") && site.get("customer_amc_service_site_id").getAsInt() == siteId) {
                return site;
            }
        }
        return null;
    }
}
