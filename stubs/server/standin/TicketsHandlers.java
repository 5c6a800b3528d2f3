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

/**
 * The stand-in server's ticket endpoints: the technician's ticket tabs (TicketAssistViewModel
 * posts them to getOnlineUrl()/getLocalUrl(), the address TicketHelper.getSettingsValue picks),
 * the raised-ticket tabs (MaintenanceViewModel.fetchTicketsByTag, getTicketsByTagUrl()), creating
 * a ticket (NewCreateTicketActivityy through AssetViewModel.loadWorkOrderList, getWorkOrdersUrl()),
 * a ticket's details, its status timeline (getTicketStatusUrl()) and work log (getHistoryUrl()),
 * accept / reject, and comments
 * (getQuotesUrl() lists them, getAddCommentUrl() and getAttendCommentUrl() add one). Tickets live in the seed's "tickets" list (shared
 * with the dashboard counts of StartHandlers), comments in "ticket_comments", status changes in
 * "ticket_status_history".
 */
public final class TicketsHandlers {
    static final int STATUS_NEW = 1;
    static final int STATUS_ACCEPTED = 2;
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
        server.route("/reject_ticket", request -> reject(data, request));
        server.route("/add_comment", request -> addComment(data, request, false));
        server.route("/attend_comment", request -> addComment(data, request, true));
        // TicketsCommentActivity reads a ticket's comments through MaintenanceViewModel.fetchQuotes.
        server.route("/quotes", request -> comments(data, request));
    }

    /**
     * {"ticket_type": tab 1 new | 2 in progress | 3 overdue | 4 history, "page", "count",
     * "searchdata" or "filterdata": {"searchdata"}} -> {"list": one page of tickets}. Assigned
     * (technician) lists hold the user's assigned tickets, raised lists the tickets the user raised.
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
        List<JsonObject> matches = new ArrayList<>();
        for (JsonElement element : data.list("tickets")) {
            JsonObject ticket = element.getAsJsonObject();
            int owner = assigned ? intOf(ticket, "assigned_to", 0) : intOf(ticket, "raised_by", intOf(ticket, "assigned_to", 0));
            if (owner != userId || !inTab(ticket, tab)) {
                continue;
            }
            if (!search.isEmpty() && !(stringOf(ticket, "ticket_no", "") + " " + stringOf(ticket, "subject", ""))
                    .toLowerCase(Locale.ROOT).contains(search.toLowerCase(Locale.ROOT))) {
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
        row.addProperty("defect", stringOf(ticket, "subject", ""));
        row.addProperty("ticket_comments", stringOf(ticket, "comments", ""));
        row.addProperty("created_date", stringOf(ticket, "created_date", ""));
        row.addProperty("ticket_date", stringOf(ticket, "created_date", ""));
        row.addProperty("assigned_date", stringOf(ticket, "created_date", ""));
        row.addProperty("overdue_date", stringOf(ticket, "due_date", ""));
        row.addProperty("ticket_overdue", isOverdue(ticket) ? 1 : 0);
        row.addProperty("priority", intOf(ticket, "priority", 0));
        row.addProperty("equipments_name", stringOf(ticket, "equipments_name", ""));
        row.addProperty("equipment_model_name", stringOf(ticket, "equipment_model_name", ""));
        row.addProperty("customer_id", intOf(ticket, "customer_id", 0));
        row.addProperty("location_id", intOf(ticket, "location_id", 0));
        row.addProperty("service_category_id", intOf(ticket, "service_category_id", 0));
        int raisedBy = intOf(ticket, "raised_by", intOf(ticket, "assigned_to", 0));
        row.addProperty("fk_users_id", raisedBy);
        JsonObject raiser = data.findById("users", raisedBy);
        if (raiser != null) {
            row.addProperty("user_firstname", stringOf(raiser, "firstname", ""));
            row.addProperty("user_lastname", stringOf(raiser, "lastname", ""));
        }
        row.addProperty("tab_type", tab);
        return row;
    }

    /**
     * The create-ticket form: {"task_title", "comments", "assigntome", "priority",
     * "service_category_id", "customer_id", "location_id", ...} -> {"message", "ticketid"}.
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
                "building_id", "floor_id", "department_id"}) {
            if (body.has(key) && !body.get(key).isJsonNull()) {
                ticket.add(key, body.get(key));
            }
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

    /** {"id"} -> the ticket's fields. */
    static JsonObject ticketDetail(ServerData data, StandInServer.Request request) {
        JsonObject ticket = ticketOf(data, request.json());
        return StandInServer.ok("", row(data, ticket, 0));
    }

    /**
     * {"id"} -> {"list": [{"service_engineer_ticket_status", "log_date"}]}: the statuses the ticket
     * passed through, in order (TicketsTrackActivity's timeline).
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
        JsonObject response = new JsonObject();
        response.add("list", list);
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

    /** {"id", "tentative_date_time"?} -> the ticket is accepted. */
    static JsonObject accept(ServerData data, StandInServer.Request request) {
        JsonObject ticket = ticketOf(data, request.json());
        if (intOf(ticket, "ticket_status", STATUS_NEW) != STATUS_NEW) {
            return StandInServer.fail("The ticket is not new");
        }
        ticket.addProperty("ticket_status", STATUS_ACCEPTED);
        ticket.addProperty("assigned_to", request.user().get("id").getAsInt());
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
        JsonObject response = new JsonObject();
        response.add("list", commentsOf(data, ticketOf(data, request.json()).get("id").getAsInt()));
        return StandInServer.ok("", response);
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
}
