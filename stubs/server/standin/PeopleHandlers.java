package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

/**
 * The stand-in server's endpoints of the people part: notifications (list and mark read), change
 * password, availability, mobile number verification, and visitor management (the request lists with their counts, and the request a scanned
 * QR code names). Paths are those ApiEndpoints builds: getNotificationListUrl(),
 * getNotificationUrl(), getChangePasswordUrl(), getVisitorsUrl() and getFirstRecordUrl().
 *
 * Notifications are the seed's "notifications" list (also counted by the start-up data): each has
 * id, user_id, title, is_read, and optionally message, type, reference_id, sub_reference_id and
 * created. Visitor requests are the seed's "visitor_requests" list, rows of the app's VMModel.
 */
public final class PeopleHandlers {
    /** Visitor request status codes (the app's AssistStatus). */
    static final int VISIT_PENDING = 47;
    static final int VISIT_APPROVED = 48;
    static final int VISIT_SCHEDULED = 51;
    static final int VISIT_APPROVED_BY_HOST = 53;
    static final int VISIT_CANCELLED = 49;
    static final int VISIT_CHECKED_IN = 55;
    static final int VISIT_EXTENDED = 56;
    static final int VISIT_COMPLETED = 57;
    static final int VISIT_CHECKED_OUT = 58;

    private PeopleHandlers() {
    }

    public static void register(StandInServer server) {
        ServerData data = server.data();
        server.route("/notification_list", request -> notificationList(data, request));
        server.route("/notification", request -> markRead(data, request));
        server.route("/change_password", request -> changePassword(data, request));
        server.route("/visitors", request -> visitors(data, request));
        server.route("/search", request -> myRequests(data, request));
        server.route("/first_record", request -> firstRecord(data, request));
        server.route("/availability", request -> availability(data, request));
        server.route("/contact_check", request -> contactCheck(data, request));
        server.route("/verify_otp", request -> verifyOtp(data, request));
        // Paths VisitorViewModel shares with the ticket and schedule screens, told apart by a key of
        // the body: the host list ({"fk_master_id": "17", "search_val"}) and the gate's check-in /
        // check-out ({"request_id", "viewtype": "3"}).
        server.routeByBodyKey("/summary", "fk_master_id", request -> hosts(data, request));
        server.routeByBodyKey("/schedule", "viewtype", request -> checkInOut(data, request));
        // A new visitor request, step by step as VMAppointmentReqActivity's pager sends it: the
        // visitor (creates the request), the photo and proofs, the meeting, the tools, and the
        // final submit that sends it for approval.
        server.route("/detail", request -> newRequest(data, request));
        server.routeByBodyKey("/history", "proof_files", request -> requestProofs(data, request));
        server.routeByBodyKey("/status", "fk_host_id", request -> requestMeeting(data, request));
        server.route("/report", request -> requestTools(data, request));
        server.route("/plan", request -> submitRequest(data, request));
        // The host's answer (VMApproveDetailsActivity): confirm, reschedule or cancel a request, and
        // extend or close a visit in progress.
        server.routeByBodyKey("/records", "fk_next_process", request -> hostDecision(data, request));
        server.route("/message", request -> visitAction(data, request));
        // SettingsActivity's requests (JsonRequestViewModel's postJsonResponse, ...Delayed and
        // ...Alt): the user's settings with the company's languages, a language change, and the
        // push / email notification switches.
        server.route("/post_json_response", request -> settings(data, request));
        server.route("/post_json_response_delayed", request -> changeLanguage(data, request));
        server.route("/post_json_response_alt", request -> notificationSetting(data, request));
        // ProfileActivity's requests (the same JsonRequestViewModel: postJsonNoDelay, ...WithDelay,
        // ...Delayed, ...DelayedAlt): the profile, its update, sign out, and the punch out before it.
        server.route("/post_json_no_delay", request -> profile(data, request));
        server.route("/post_json_with_delay", request -> updateProfile(data, request));
        server.route("/post_json_delayed", request -> logout(data, request));
        server.route("/post_json_delayed_alt", request -> profilePunchOut(data, request));
    }

    /**
     * {} -> {"response": {"profileDetails": {...}}}: the signed-in user's profile.
     */
    static JsonObject profile(ServerData data, StandInServer.Request request) {
        JsonObject user = request.user();
        JsonObject details = new JsonObject();
        details.addProperty("user_firstname", text(user, "firstname"));
        details.addProperty("user_lastname", text(user, "lastname"));
        details.addProperty("emailid", text(user, "emailid"));
        details.addProperty("contact_no", text(user, "contactno"));
        details.addProperty("contact_no_verify", user.has("contact_no_verify") ? user.get("contact_no_verify").getAsInt() : 0);
        details.addProperty("profile_image", text(user, "profile_image"));
        details.addProperty("address", text(user, "address"));
        details.addProperty("userloginname", text(user, "userloginname"));
        details.addProperty("company_name", text(user, "company_name"));
        JsonObject response = new JsonObject();
        response.add("profileDetails", details);
        // ContractManagementActivity reads the same reply as a ContractModel: the contract documents.
        JsonObject documents = data.object("contract_documents");
        for (String list : new String[]{"contracts", "compliances", "general"}) {
            response.add(list, documents.has(list) ? documents.get(list).deepCopy() : new JsonArray());
        }
        return StandInServer.ok("Profile", response);
    }

    /**
     * {"userloginname", "contact_no", "user_firstname", "user_lastname", "address", ...} ->
     * {"response": {"contact_no_verify"}}: the profile changed; a new number is unverified.
     */
    static JsonObject updateProfile(ServerData data, StandInServer.Request request) {
        JsonObject user = request.user();
        JsonObject body = request.json();
        String login = body.has("userloginname") ? body.get("userloginname").getAsString().trim() : "";
        if (data.first("users", other -> other != user && login.equalsIgnoreCase(text(other, "userloginname"))) != null) {
            return StandInServer.fail("User login name already exists");
        }
        String contactNo = body.has("contact_no") ? body.get("contact_no").getAsString() : text(user, "contactno");
        if (!contactNo.equals(text(user, "contactno"))) {
            user.addProperty("contact_no_verify", 0);
        }
        user.addProperty("userloginname", login);
        user.addProperty("contactno", contactNo);
        for (String[] key : new String[][]{{"user_firstname", "firstname"}, {"user_lastname", "lastname"}, {"address", "address"}}) {
            if (body.has(key[0])) {
                user.addProperty(key[1], body.get(key[0]).getAsString());
            }
        }
        user.addProperty("username", text(user, "firstname") + " " + text(user, "lastname"));
        JsonObject response = new JsonObject();
        response.addProperty("contact_no_verify", user.has("contact_no_verify") ? user.get("contact_no_verify").getAsInt() : 0);
        return StandInServer.ok("Profile updated successfully", response);
    }

    /**
     * {"refreshtoken", "client_id", "id"} -> {"status": true}: the user's sessions end.
     */
    static JsonObject logout(ServerData data, StandInServer.Request request) {
        int userId = request.user().get("id").getAsInt();
        data.endSessions(userId);
        return StandInServer.ok("Logged out successfully", new JsonObject());
    }

    /**
     * {"punch_out_lat", "punch_out_lang", "punch_out_location", "location_disable"}: closes the
     * user's open attendance record (the profile sends no record id), as the dashboard's punch out.
     */
    static JsonObject profilePunchOut(ServerData data, StandInServer.Request request) {
        int userId = request.user().get("id").getAsInt();
        JsonObject open = StartHandlers.openAttendance(data, userId);
        if (open == null) {
            return StandInServer.fail("Not punched in");
        }
        JsonObject body = request.json();
        open.addProperty("punch_out_time", java.time.LocalDateTime.now().toString());
        for (String key : new String[]{"punch_out_lat", "punch_out_lang", "punch_out_location"}) {
            if (body.has(key)) {
                open.add(key, body.get(key));
            }
        }
        return StandInServer.ok("Punched out successfully", new JsonObject());
    }

    /**
     * {"page", "count", "sorting"} -> {"list": [NotificationModel...]}: the user's unread
     * notifications, newest first, one page of them.
     */
    static JsonObject notificationList(ServerData data, StandInServer.Request request) {
        int userId = request.user().get("id").getAsInt();
        JsonObject body = request.json();
        int page = body.has("page") ? body.get("page").getAsInt() : 1;
        int count = body.has("count") ? body.get("count").getAsInt() : 10;

        JsonArray unread = ServerData.reversed(data.filter("notifications",
                notification -> notification.get("user_id").getAsInt() == userId && notification.get("is_read").getAsInt() == 0));
        JsonArray list = new JsonArray();
        for (JsonElement element : ServerData.page(unread, page, count)) {
            JsonObject notification = element.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("id", notification.get("id").getAsString());
            row.addProperty("notification_title", notification.get("title").getAsString());
            row.addProperty("notification_message", text(notification, "message"));
            row.addProperty("notification_reference_id", text(notification, "reference_id"));
            row.addProperty("notification_sub_reference_id", text(notification, "sub_reference_id"));
            row.addProperty("notification_read_status", notification.get("is_read").getAsInt());
            row.addProperty("notification_type", notification.has("type") ? notification.get("type").getAsInt() : 0);
            row.addProperty("createddatetime", text(notification, "created"));
            list.add(row);
        }
        JsonObject response = new JsonObject();
        response.add("list", list);
        response.addProperty("total", unread.size());
        return StandInServer.ok("Notifications", response);
    }

    /**
     * {"id"} -> {"notification_read_status": 1}: marks the user's notification read.
     */
    static JsonObject markRead(ServerData data, StandInServer.Request request) {
        int userId = request.user().get("id").getAsInt();
        JsonObject notification = data.findById("notifications", request.json().get("id").getAsInt());
        if (notification == null || notification.get("user_id").getAsInt() != userId) {
            return StandInServer.fail("Notification not found");
        }
        notification.addProperty("is_read", 1);
        JsonObject response = new JsonObject();
        response.addProperty("id", notification.get("id").getAsString());
        response.addProperty("notification_read_status", 1);
        return StandInServer.ok("Notification read", response);
    }

    /**
     * {"currentpassword", "password", "confirmpassword"} -> the user's password changed, or the
     * message the screen shows.
     */
    static JsonObject changePassword(ServerData data, StandInServer.Request request) {
        JsonObject user = request.user();
        JsonObject body = request.json();
        String current = text(body, "currentpassword");
        String password = text(body, "password");
        if (!user.get("password").getAsString().equals(current)) {
            return StandInServer.fail("Current password is incorrect");
        }
        if (password.isEmpty()) {
            return StandInServer.fail("Please enter the new password");
        }
        if (!password.equals(text(body, "confirmpassword"))) {
            return StandInServer.fail("New password and confirm password do not match");
        }
        user.addProperty("password", password);
        return StandInServer.ok("Password changed successfully", new JsonObject());
    }

    /**
     * {"page", "count", "status_filter", "fk_host_id"?} -> {"count_details", "table_data"}: the
     * visitor requests of one filter (0, 1 pending, 2 today, 3 checked in, 4 scheduled, 5 approved,
     * 6 invited by the user; the ids of AssistStatus.buildFilterBeans), for one host when fk_host_id is nonzero, and the count of each filter.
     */
    static JsonObject visitors(ServerData data, StandInServer.Request request) {
        return visitorTable(data, request, false, "Visitors");
    }

    /**
     * {"page", "count", "status_filter"} -> {"count_details", "table_data"}: the requests the
     * signed-in user raised (the "my requests" tab), all of them for filter 0, else those of the
     * filter as {@link #visitors} counts them.
     */
    static JsonObject myRequests(ServerData data, StandInServer.Request request) {
        return visitorTable(data, request, true, "My requests");
    }

    /** The table of {@link #visitors} (mine false) or {@link #myRequests} (mine true). */
    private static JsonObject visitorTable(ServerData data, StandInServer.Request request, boolean mine, String message) {
        int userId = request.user().get("id").getAsInt();
        JsonObject body = request.json();
        int page = body.has("page") ? body.get("page").getAsInt() : 1;
        int count = body.has("count") ? body.get("count").getAsInt() : 10;
        int filter = body.has("status_filter") ? body.get("status_filter").getAsInt() : 0;
        int hostId = !mine && body.has("fk_host_id") ? body.get("fk_host_id").getAsInt() : 0;
        // The visitors tab shows the pending requests for filter 0, the "my requests" tab all of them.
        int shown = filter == 0 && !mine ? 1 : filter;
        String today = LocalDate.now().toString();

        String[] keys = {"all", "pending", "today", "checkedin", "scheduled", "approved", "invited"};
        int[] counts = new int[keys.length];
        JsonArray rows = new JsonArray();
        for (JsonElement element : data.list("visitor_requests")) {
            JsonObject visit = element.getAsJsonObject();
            if (mine ? visit.get("created_by").getAsInt() != userId || visit.get("status").getAsInt() == VISIT_DRAFT
                    : hostId != 0 && visit.get("fk_host_id").getAsInt() != hostId) {
                continue;
            }
            for (int f = 1; f < keys.length; f++) {
                if (matches(visit, f, today, userId)) {
                    counts[f]++;
                }
            }
            if (shown == 0 || matches(visit, shown, today, userId)) {
                rows.add(withQrCode(data, visit));
            }
        }
        JsonObject countDetails = new JsonObject();
        for (int f = 1; f < keys.length; f++) {
            countDetails.addProperty(keys[f], String.valueOf(counts[f]));
        }
        JsonObject response = new JsonObject();
        response.add("count_details", countDetails);
        response.add("table_data", ServerData.page(rows, page, count));
        return StandInServer.ok(message, response);
    }

    /**
     * A copy of the visit with its badge's "qrcode": a PNG data URI (as the badge and the gate's
     * details decode it) of a QR code whose text is an address on this server with the path
     * "/request_id", which the gate's scan takes the request id from.
     */
    private static JsonObject withQrCode(ServerData data, JsonObject visit) {
        JsonObject record = visit.deepCopy();
        try {
            com.google.zxing.common.BitMatrix matrix = new com.google.zxing.qrcode.QRCodeWriter()
                    .encode(data.url(text(visit, "request_id")), com.google.zxing.BarcodeFormat.QR_CODE, 200, 200);
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(200, 200, java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < 200; y++) {
                for (int x = 0; x < 200; x++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(image, "png", png);
            record.addProperty("qrcode", "data:image/png;base64," + java.util.Base64.getEncoder().encodeToString(png.toByteArray()));
        } catch (com.google.zxing.WriterException | java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return record;
    }

    private static boolean matches(JsonObject visit, int filter, String today, int userId) {
        int status = visit.get("status").getAsInt();
        switch (filter) {
            case 1:
                return status == VISIT_PENDING;
            case 2:
                return today.equals(text(visit, "meeting_date"));
            case 3:
                return status == VISIT_CHECKED_IN;
            case 4:
                return status == VISIT_SCHEDULED;
            case 5:
                return status == VISIT_APPROVED || status == VISIT_APPROVED_BY_HOST;
            case 6:
                return visit.get("created_by").getAsInt() == userId && status != VISIT_DRAFT;
            default:
                return false;
        }
    }

    /**
     * {"request_id"} (the id a visitor's QR code carries) -> [the visitor request, with its
     * "toolscarried" and "proof" lists], which the scan screen hands to VMQRScanDetailsActivity; "confirm" is
     * true for the visit's host.
     */
    static JsonObject firstRecord(ServerData data, StandInServer.Request request) {
        JsonObject user = request.user();
        String requestId = text(request.json(), "request_id");
        JsonObject visit = data.first("visitor_requests", v -> text(v, "request_id").equals(requestId));
        if (visit == null) {
            return StandInServer.fail("QR code does not match any visitor request");
        }
        JsonArray response = new JsonArray();
        JsonObject record = withQrCode(data, visit);
        // The host may confirm the request (the host screen's "confirm").
        record.addProperty("confirm", visit.has("fk_host_id") && visit.get("fk_host_id").getAsInt() == user.get("id").getAsInt());
        response.add(record);
        JsonObject reply = StandInServer.ok("Visitor request", null);
        reply.add("response", response);
        return reply;
    }

    /**
     * {"unavailability_type" (1 leave, 2 permission), "unavailability_date", "unavailability_date_to",
     * "unavailability_reason", "unavailability_time_from"?, "unavailability_time_to"?} -> the user's
     * unavailability kept in "unavailability"; the screen shows response.message.
     */
    static JsonObject availability(ServerData data, StandInServer.Request request) {
        JsonObject user = request.user();
        JsonObject body = request.json();
        if (text(body, "unavailability_reason").isEmpty()) {
            return StandInServer.fail("Please enter the reason");
        }
        JsonObject entry = body.deepCopy();
        entry.addProperty("id", data.nextId("unavailability"));
        entry.add("user_id", user.get("id"));
        data.list("unavailability").add(entry);
        JsonObject response = new JsonObject();
        response.addProperty("id", entry.get("id").getAsInt());
        response.addProperty("message", "Availability updated");
        return StandInServer.ok("Availability updated", response);
    }

    /**
     * {"contactno"} -> a one-time code for that number, kept in "mobile_otps" (the text message a
     * real server would send).
     */
    static JsonObject contactCheck(ServerData data, StandInServer.Request request) {
        JsonObject user = request.user();
        String contactNo = text(request.json(), "contactno");
        if (contactNo.isEmpty()) {
            return StandInServer.fail("Please enter the mobile number");
        }
        JsonObject otp = new JsonObject();
        otp.addProperty("id", data.nextId("mobile_otps"));
        otp.add("user_id", user.get("id"));
        otp.addProperty("contactno", contactNo);
        otp.addProperty("otp", String.format("%04d", new java.util.Random().nextInt(10000)));
        data.list("mobile_otps").add(otp);
        return StandInServer.ok("OTP sent to " + contactNo, new JsonObject());
    }

    /**
     * {"contactno", "mobile_otp"} -> the user's number saved as verified when the code is the last
     * one sent to that number.
     */
    static JsonObject verifyOtp(ServerData data, StandInServer.Request request) {
        JsonObject user = request.user();
        String contactNo = text(request.json(), "contactno");
        JsonObject last = data.last("mobile_otps",
                otp -> otp.get("user_id").getAsInt() == user.get("id").getAsInt() && text(otp, "contactno").equals(contactNo));
        if (last == null || !text(last, "otp").equals(text(request.json(), "mobile_otp"))) {
            return StandInServer.fail("Invalid verification code");
        }
        user.addProperty("contactno", contactNo);
        user.addProperty("contact_no_verify", 1);
        JsonObject response = new JsonObject();
        response.addProperty("contact_no_verify", 1);
        return StandInServer.ok("Mobile number verified", response);
    }

    /**
     * {"fk_master_id", "search_val"} -> {"users": [{"id", "role_name", "name"}], "master_data":
     * [{"data_id", "title"}]}: the users a visitor can come to meet, those whose name holds
     * search_val, and the purposes of a visit (master 17).
     */
    static JsonObject hosts(ServerData data, StandInServer.Request request) {
        request.user();
        String search = text(request.json(), "search_val").toLowerCase();
        JsonArray users = new JsonArray();
        for (JsonElement element : data.list("users")) {
            JsonObject user = element.getAsJsonObject();
            String name = (text(user, "firstname") + " " + text(user, "lastname")).trim();
            if (name.toLowerCase().contains(search)) {
                JsonObject host = new JsonObject();
                host.add("id", user.get("id"));
                host.add("role_name", user.get("role_name"));
                host.addProperty("name", name);
                users.add(host);
            }
        }
        JsonObject response = new JsonObject();
        response.add("users", users);
        response.add("master_data", data.list("visit_purposes").deepCopy());
        return StandInServer.ok("Users", response);
    }

    /**
     * {"request_id", "viewtype"} from the gate: an approved visit is checked in, a completed one
     * checked out, with the time; any other visit is refused.
     */
    static JsonObject checkInOut(ServerData data, StandInServer.Request request) {
        request.user();
        String requestId = text(request.json(), "request_id");
        String now = java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' ');
        JsonObject visit = data.first("visitor_requests", v -> text(v, "request_id").equals(requestId));
        if (visit == null) {
            return StandInServer.fail("QR code does not match any visitor request");
        }
        int status = visit.get("status").getAsInt();
        if (status == VISIT_APPROVED_BY_HOST) {
            visit.addProperty("status", VISIT_CHECKED_IN);
            visit.addProperty("check_in", now);
            return StandInServer.ok("Visitor checked in", new JsonObject());
        }
        if (status == VISIT_COMPLETED) {
            visit.addProperty("status", VISIT_CHECKED_OUT);
            visit.addProperty("check_out", now);
            return StandInServer.ok("Visitor checked out", new JsonObject());
        }
        return StandInServer.fail("This visit can not be checked in or out now");
    }

    /** Status of a request still being filled in, before the final submit. */
    static final int VISIT_DRAFT = 0;

    /**
     * {"first_name", "last_name", "email_id", "mobile_no", "company", "request_id"} -> a new
     * request ({"request_id"}) of the signed-in user, or that draft updated when request_id names
     * one.
     */
    static JsonObject newRequest(ServerData data, StandInServer.Request request) {
        JsonObject user = request.user();
        JsonObject body = request.json();
        if (text(body, "first_name").isEmpty() || text(body, "mobile_no").isEmpty()) {
            return StandInServer.fail("Please enter the visitor's name and mobile number");
        }
        JsonObject visit = visitByRequestId(data, text(body, "request_id"));
        if (visit == null) {
            int id = data.nextId("visitor_requests");
            visit = new JsonObject();
            visit.addProperty("id", id);
            visit.addProperty("request_id", String.format("VR-%04d", id));
            visit.addProperty("status", VISIT_DRAFT);
            visit.addProperty("check_in", "");
            visit.addProperty("check_out", "");
            visit.add("created_by", user.get("id"));
            visit.addProperty("request_by", (text(user, "firstname") + " " + text(user, "lastname")).trim());
            visit.add("toolscarried", new JsonArray());
            visit.add("proof", new JsonArray());
            data.list("visitor_requests").add(visit);
        }
        for (String key : new String[]{"first_name", "last_name", "email_id", "mobile_no", "company"}) {
            visit.addProperty(key, text(body, key));
        }
        visit.addProperty("company_name", text(body, "company"));
        JsonObject response = new JsonObject();
        response.add("request_id", visit.get("request_id"));
        return StandInServer.ok("Visitor details saved", response);
    }

    /**
     * {"request_id", "photo_file"?: {"file_path"}, "proof_files": [{"file_path"}]} -> the
     * request's photo and proofs.
     */
    static JsonObject requestProofs(ServerData data, StandInServer.Request request) {
        JsonObject visit = namedVisit(data, request);
        JsonObject body = request.json();
        if (body.has("photo_file")) {
            visit.addProperty("photo", text(body.getAsJsonObject("photo_file"), "file_path"));
        }
        JsonArray proofs = new JsonArray();
        for (JsonElement element : body.getAsJsonArray("proof_files")) {
            String path = text(element.getAsJsonObject(), "file_path");
            JsonObject proof = new JsonObject();
            proof.addProperty("name", path.substring(path.lastIndexOf('/') + 1));
            proof.addProperty("url", path);
            proofs.add(proof);
        }
        visit.add("proof", proofs);
        return StandInServer.ok("Proofs saved", new JsonObject());
    }

    /**
     * {"request_id", "fk_host_id", "fk_designation", "fk_purpose", "meeting_date", "time_from",
     * "time_to"} -> the request's meeting with its host.
     */
    static JsonObject requestMeeting(ServerData data, StandInServer.Request request) {
        JsonObject visit = namedVisit(data, request);
        JsonObject body = request.json();
        JsonObject host = data.findById("users", body.get("fk_host_id").getAsInt());
        if (host == null) {
            return StandInServer.fail("Please select whom to meet");
        }
        visit.add("fk_host_id", host.get("id"));
        visit.addProperty("fk_host_name", (text(host, "firstname") + " " + text(host, "lastname")).trim());
        visit.addProperty("whom_to_meet", visit.get("fk_host_name").getAsString());
        visit.addProperty("fk_host_designation", text(body, "fk_designation"));
        visit.add("fk_purpose", body.get("fk_purpose"));
        JsonObject purpose = data.last("visit_purposes", p -> p.get("data_id").equals(body.get("fk_purpose")));
        if (purpose != null) {
            visit.addProperty("purpose_name", text(purpose, "title"));
        }
        for (String key : new String[]{"meeting_date", "time_from", "time_to"}) {
            visit.addProperty(key, text(body, key));
        }
        return StandInServer.ok("Meeting details saved", new JsonObject());
    }

    /**
     * {"request_id", "toolscarried": [{"tool_name", "tool_desc"}]} -> the tools the visitor
     * brings.
     */
    static JsonObject requestTools(ServerData data, StandInServer.Request request) {
        JsonObject visit = namedVisit(data, request);
        JsonObject body = request.json();
        visit.add("toolscarried", body.getAsJsonArray("toolscarried").deepCopy());
        return StandInServer.ok("Tools saved", new JsonObject());
    }

    /**
     * {"request_id", "fk_action_by", "fk_action_id", "comment", "fk_event"} -> the filled-in
     * request sent to its host: pending approval.
     */
    static JsonObject submitRequest(ServerData data, StandInServer.Request request) {
        JsonObject visit = namedVisit(data, request);
        if (!visit.has("fk_host_id")) {
            return StandInServer.fail("Please select whom to meet");
        }
        visit.addProperty("status", VISIT_PENDING);
        visit.addProperty("curr_status_value", "Pending");
        return StandInServer.ok("Visitor request submitted", new JsonObject());
    }

    /** The host's actions (AssistStatus confirm and extend codes). */
    static final int ACTION_CONFIRM = 32;
    static final int ACTION_CANCEL = 33;
    static final int ACTION_RESCHEDULE = 34;
    static final int ACTION_EXTEND = 35;
    static final int ACTION_CLOSE = 36;

    /**
     * {"request_id", "fk_action_id", "meeting_date", "time_from", "time_to", "check_flag",
     * "comment", ...} -> the request confirmed (approved by the host, which the gate checks in),
     * rescheduled to the new date and time, or cancelled. A confirm with check_flag 1 (the
     * screen's first send) while the host already has an approved or scheduled visit overlapping
     * it answers {"alert_flag": 1} and changes nothing; the host's OK confirms again with
     * check_flag 0.
     */
    static JsonObject hostDecision(ServerData data, StandInServer.Request request) {
        JsonObject visit = namedVisit(data, request);
        JsonObject body = request.json();
        int action = body.get("fk_action_id").getAsInt();
        JsonObject response = new JsonObject();
        switch (action) {
            case ACTION_CONFIRM:
                if (body.has("check_flag") && body.get("check_flag").getAsInt() == 1 && hasClash(data, visit)) {
                    response.addProperty("alert_flag", 1);
                    return StandInServer.ok("The host has another visit at this time. Confirm anyway?", response);
                }
                visit.addProperty("status", VISIT_APPROVED_BY_HOST);
                visit.addProperty("curr_status_value", "Approved");
                return StandInServer.ok("Visitor request approved", response);
            case ACTION_RESCHEDULE:
                for (String key : new String[]{"meeting_date", "time_from", "time_to"}) {
                    visit.addProperty(key, text(body, key));
                }
                visit.addProperty("status", VISIT_SCHEDULED);
                visit.addProperty("curr_status_value", "Scheduled");
                return StandInServer.ok("Visitor request rescheduled", response);
            case ACTION_CANCEL:
                visit.addProperty("status", VISIT_CANCELLED);
                visit.addProperty("curr_status_value", "Cancelled");
                visit.addProperty("comment", text(body, "comment"));
                return StandInServer.ok("Visitor request cancelled", response);
            default:
                return StandInServer.fail("Unknown action");
        }
    }

    private static boolean hasClash(ServerData data, JsonObject visit) {
        return data.first("visitor_requests", other -> {
            int status = other.get("status").getAsInt();
            return other != visit && (status == VISIT_APPROVED || status == VISIT_APPROVED_BY_HOST || status == VISIT_SCHEDULED)
                    && other.has("fk_host_id") && visit.has("fk_host_id")
                    && other.get("fk_host_id").getAsInt() == visit.get("fk_host_id").getAsInt()
                    && text(other, "meeting_date").equals(text(visit, "meeting_date"))
                    && text(other, "time_from").compareTo(text(visit, "time_to")) < 0
                    && text(visit, "time_from").compareTo(text(other, "time_to")) < 0;
        }) != null;
    }

    /**
     * {"request_id", "fk_action_id" (35 extend, 36 close), "comment"} -> the visit in progress
     * extended or closed (completed, ready to check out).
     */
    static JsonObject visitAction(ServerData data, StandInServer.Request request) {
        JsonObject visit = namedVisit(data, request);
        JsonObject body = request.json();
        int action = body.get("fk_action_id").getAsInt();
        if (action == ACTION_EXTEND) {
            visit.addProperty("status", VISIT_EXTENDED);
            return StandInServer.ok("Visit extended", new JsonObject());
        }
        if (action == ACTION_CLOSE) {
            visit.addProperty("status", VISIT_COMPLETED);
            return StandInServer.ok("Visit closed", new JsonObject());
        }
        return StandInServer.fail("Unknown action");
    }

    /**
     * {} -> {"user_status": {"push_notification_preference", "email_preference",
     * "language_preference", "is_rtl"}, "languages": [LanguagesModel...]}.
     */
    static JsonObject settings(ServerData data, StandInServer.Request request) {
        JsonObject user = request.user();
        JsonObject userStatus = new JsonObject();
        userStatus.add("push_notification_preference", user.get("push_notification_preference"));
        userStatus.add("email_preference", user.get("email_preference"));
        JsonObject language = language(data, user.has("language_preference") ? text(user, "language_preference") : "English");
        userStatus.add("language_preference", language.get("name"));
        userStatus.add("is_rtl", language.get("is_rtl"));
        JsonObject response = new JsonObject();
        response.add("user_status", userStatus);
        response.add("languages", data.list("languages").deepCopy());
        return StandInServer.ok("Settings", response);
    }

    /**
     * {"language_preference"} -> the user's language changed; {"message", "multi_language"}: the
     * labels in that language (the company's own labels for English and for each key it lacks).
     */
    static JsonObject changeLanguage(ServerData data, StandInServer.Request request) {
        JsonObject user = request.user();
        String name = text(request.json(), "language_preference");
        JsonObject language = language(data, name);
        if (!language.get("name").getAsString().equals(name)) {
            return StandInServer.fail("Language not available");
        }
        user.addProperty("language_preference", name);
        JsonObject response = new JsonObject();
        response.addProperty("message", "Language changed to " + name);
        response.add("multi_language", labels(data, user));
        return StandInServer.ok("Language changed to " + name, response);
    }

    /** The labels in the user's language_preference, the company's English label for each key it lacks. */
    static JsonObject labels(ServerData data, JsonObject user) {
        JsonObject labels = data.object("company").getAsJsonObject("multi_language").deepCopy();
        JsonObject language = data.object("language_labels").getAsJsonObject(
                user.has("language_preference") ? text(user, "language_preference") : "English");
        if (language != null) {
            language.entrySet().forEach(label -> labels.add(label.getKey(), label.getValue().deepCopy()));
        }
        return labels;
    }

    private static JsonObject language(ServerData data, String name) {
        JsonObject language = data.first("languages", l -> text(l, "name").equals(name));
        return language != null ? language : data.list("languages").get(0).getAsJsonObject();
    }

    /**
     * {"notify_type" (1 email, 2 push: the settings screen's two switches), "notification_status" ("1" or "0")} -> the user's
     * preference saved, as the start-up data then reports it.
     */
    static JsonObject notificationSetting(ServerData data, StandInServer.Request request) {
        JsonObject user = request.user();
        JsonObject body = request.json();
        int type = body.get("notify_type").getAsInt();
        // The settings screen sends 1 from its email switch, 2 from its push switch.
        String key = type == 1 ? "email_preference" : type == 2 ? "push_notification_preference" : null;
        if (key == null) {
            return StandInServer.fail("Unknown notification type");
        }
        user.addProperty(key, "1".equals(text(body, "notification_status")) ? 1 : 0);
        return StandInServer.okMessage("Notification settings updated");
    }

    /**
     * The visitor request the body's "request_id" names, for a signed-in user; without one the
     * reply is StandInServer.fail("Visitor request not found") (an HttpError 200 answers just that).
     */
    private static JsonObject namedVisit(ServerData data, StandInServer.Request request) {
        request.user();
        JsonObject visit = visitByRequestId(data, text(request.json(), "request_id"));
        if (visit == null) {
            throw new StandInServer.HttpError(200, "Visitor request not found");
        }
        return visit;
    }

    private static JsonObject visitByRequestId(ServerData data, String requestId) {
        return requestId.isEmpty() ? null : data.first("visitor_requests", visit -> text(visit, "request_id").equals(requestId));
    }

    private static String text(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : "";
    }
}
