package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * The stand-in server's site-inspection endpoints (SiteInsViewModel): getRenbeVexUrl() lists the
 * inspections of a tab ("amc_tab" 1 new, 2 in progress, 3 completed; paged) or, given a
 * "customer_amc_service_site_id" without "page", answers that one inspection as SiteInsDetailModel
 * (with a "site_status" it stores the inspection, as getSaveInspectionUrl() does). Accept, reject,
 * check-in and check-out share their paths with the tasks' (ScheduleHandlers): the requests whose
 * body has "customer_amc_service_site_id" come here. Inspections live in the seed's
 * "site_inspections" (the fields of SiteInsModel); a user's open check-in in "site_checkins".
 * Statuses: 1 new, 5 accepted, 4 checked in / saved, 2 submitted, 3 completed, 6 rejected.
 */
public final class SiteInsHandlers {
    private static final String SITE = "customer_amc_service_site_id";
    private static final DateTimeFormatter SERVER_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private SiteInsHandlers() {
    }

    public static void register(StandInServer server) {
        ServerData data = server.data();
        server.route("/renbe_vex", request -> renbeVex(data, request));
        server.route("/save_inspection", request -> save(data, request));
        server.routeByBodyKey("/accept", SITE, request -> decide(data, request, 5, "Site inspection accepted"));
        server.routeByBodyKey("/reject", SITE, request -> decide(data, request, 6, "Site inspection rejected"));
        server.routeByBodyKey("/check_in", SITE, request -> checkIn(data, request));
        server.routeByBodyKey("/check_out", SITE, request -> checkOut(data, request));
    }

    static JsonObject renbeVex(ServerData data, StandInServer.Request request) {
        JsonObject user = request.user();
        JsonObject body = request.json();
        if (!body.has("page") && body.has(SITE)) {
            if (body.has("site_status")) {
                return save(data, request);
            }
            JsonObject site = site(data, body);
            JsonObject detail = site.deepCopy();
            if (!detail.has("asset")) detail.add("asset", new JsonArray());
            if (!detail.has("service_task")) detail.add("service_task", new JsonArray());
            // The saved photo and document, at the addresses the screen loads them from.
            for (String kind : new String[]{"img", "pdf"}) {
                String location = detail.has("inspection_" + kind + "_document") ? detail.get("inspection_" + kind + "_document").getAsString() : "";
                if (!location.isEmpty()) {
                    detail.addProperty("inspection_" + kind + "_document_url", data.url(location));
                }
            }
            JsonObject open = openCheckIn(data, user);
            if (open != null) {
                JsonObject checkedIn = find(data, open.get("site_id").getAsInt());
                detail.add("fk_customer_amc_service_site_users_id", open.get("site_id"));
                detail.add("checkedin_reference_number", checkedIn.get("request_number"));
                if (open.get("site_id").getAsInt() == site.get(SITE).getAsInt()) {
                    detail.add("sitetrackingId", open.get("id"));
                    detail.add("checkin_time", open.get("checkin_time"));
                }
            }
            return StandInServer.ok("Site inspection", detail);
        }
        int tab = body.has("amc_tab") ? body.get("amc_tab").getAsInt() : 0;
        JsonArray all = data.filter("site_inspections", site -> tab == 0 || tab == tabOf(site.get("site_status").getAsInt()));
        return StandInServer.okList("Site inspections", ServerData.page(all, body));
    }

    private static int tabOf(int status) {
        if (status == 1) return 1;
        if (status == 4 || status == 5) return 2;
        return 3;
    }

    /**
     * {"customer_amc_service_site_id", "site_status", "comments", "description", "asset",
     * "service_task" (with their answers), "inspection_img_document" / "inspection_pdf_document" (an
     * uploaded file's address) with their "..._details_info"} -> the inspection updated.
     */
    static JsonObject save(ServerData data, StandInServer.Request request) {
        request.user();
        JsonObject body = request.json();
        JsonObject site = site(data, body);
        for (String key : new String[]{"site_status", "comments", "description", "asset", "service_task",
                "inspection_img_document", "inspection_img_details_info", "inspection_pdf_document", "inspection_pdf_details_info"}) {
            if (body.has(key)) site.add(key, body.get(key));
        }
        return StandInServer.okMessage("Inspection saved");
    }

    /** Accept (5) or reject (6) a new inspection, keeping the comments. */
    static JsonObject decide(ServerData data, StandInServer.Request request, int status, String message) {
        request.user();
        JsonObject body = request.json();
        JsonObject site = site(data, body);
        if (site.get("site_status").getAsInt() != 1) {
            return StandInServer.fail("The inspection is no longer new");
        }
        site.addProperty("site_status", status);
        if (body.has("comments")) site.add("comments", body.get("comments"));
        return StandInServer.okMessage(message);
    }

    /**
     * {"customer_amc_service_site_id", "check_lat", "check_long"} -> {"message", "tracking_id",
     * "checkin_time"}; the inspection moves to 4. One open check-in a user.
     */
    static JsonObject checkIn(ServerData data, StandInServer.Request request) {
        JsonObject user = request.user();
        JsonObject site = site(data, request.json());
        int status = site.get("site_status").getAsInt();
        if (status != 4 && status != 5) {
            return StandInServer.fail("Accept the inspection before checking in");
        }
        if (openCheckIn(data, user) != null) {
            return StandInServer.fail("Already checked in to another inspection");
        }
        String now = LocalDateTime.now().format(SERVER_TIME);
        JsonObject checkIn = new JsonObject();
        checkIn.addProperty("id", data.nextId("site_checkins"));
        checkIn.add("user_id", user.get("id"));
        checkIn.add("site_id", site.get(SITE));
        checkIn.addProperty("checkin_time", now);
        checkIn.add("check_lat", request.json().get("check_lat"));
        checkIn.add("check_long", request.json().get("check_long"));
        checkIn.addProperty("checkout_time", "");
        data.list("site_checkins").add(checkIn);
        site.addProperty("site_status", 4);
        JsonObject response = new JsonObject();
        response.addProperty("message", "Checked in successfully");
        response.add("tracking_id", checkIn.get("id"));
        response.addProperty("checkin_time", now);
        return StandInServer.ok("Checked in successfully", response);
    }

    /** {"customer_amc_service_site_id", "tracking_id", ...}: closes that open check-in. */
    static JsonObject checkOut(ServerData data, StandInServer.Request request) {
        JsonObject user = request.user();
        JsonObject open = openCheckIn(data, user);
        int trackingId = request.json().has("tracking_id") ? request.json().get("tracking_id").getAsInt() : 0;
        if (open == null || open.get("id").getAsInt() != trackingId) {
            return StandInServer.fail("Not checked in");
        }
        open.addProperty("checkout_time", LocalDateTime.now().format(SERVER_TIME));
        return StandInServer.okMessage("Checked out successfully");
    }

    private static JsonObject openCheckIn(ServerData data, JsonObject user) {
        return data.first("site_checkins", checkIn -> checkIn.get("user_id").getAsInt() == user.get("id").getAsInt()
                && checkIn.get("checkout_time").getAsString().isEmpty());
    }

    private static JsonObject site(ServerData data, JsonObject body) {
        JsonObject site = find(data, body.has(SITE) ? body.get(SITE).getAsInt() : 0);
        if (site == null) {
            throw new StandInServer.HttpError(404, "Site inspection not found");
        }
        return site;
    }

    private static JsonObject find(ServerData data, int siteId) {
        return data.first("site_inspections", site -> site.has(SITE) && site.get(SITE).getAsInt() == siteId);
    }
}
