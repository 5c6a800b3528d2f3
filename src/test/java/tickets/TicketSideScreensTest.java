package tickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.symera.maplesupport.R;
import com.symera.telranex.feature.ticket.activity.SELocTrackActivity;
import com.symera.telranex.feature.ticket.activity.TicketCloseDetailsActivity;
import com.symera.telranex.feature.ticket.activity.TicketViewSelfDiagnosis;
import com.symera.telranex.feature.ticket.activity.TicketWorkLogActivity;
import com.symera.telranex.feature.ticket.activity.TicketsAssignServiceEnggActivity;
import com.symera.telranex.feature.ticket.activity.TicketsViewActivity;
import com.symera.telranex.feature.ticket.activity.attend.MapsActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.List;

import standin.ServerCase;
import start.StartApp;
import ticket.adapter.ServiceEnggAdapter;

/**
 * The side screens a ticket opens, against the stand-in server: its work log
 * (TicketWorkLogActivity, from the dispatcher's ticket view), the self diagnosis it was raised with
 * (TicketViewSelfDiagnosis, from a closed ticket's details, and from the ticket view's "more"
 * menu when the company has self diagnosis), the ticket view's engineer row
 * (the actions its status shows: call, location (SELocTrackActivity), fix confirmed, reopened,
 * spares received, reassigned (TicketsAssignServiceEnggActivity)) and a ticket's site (MapsActivity,
 * from the technician's ticket row). Under Robolectric the served Maps library finds no Google Play
 * services and shows its message instead of a map; the screens still ask the server for the
 * positions, and the site's directions use the position it answers.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketSideScreensTest extends ServerCase {
    /** The dispatcher's first ticket on that page of the ticket tab, opened. */
    private Activity openTicket(int page) throws Exception {
        Activity home = TicketsApp.home("admin@example.com", "admin123");
        TicketsApp.openTicketTab(home);
        ViewPager pager = (ViewPager) StartApp.view(home, "vp_asset_details");
        pager.setCurrentItem(page);
        TicketsApp.waitFor(() -> TicketsApp.shown(pager.getChildAt(page), R.id.cv_parent) != null);
        TicketsApp.shown(pager.getChildAt(page), R.id.cv_parent).performClick();
        Activity view = StartApp.next(home, 3_000);
        assertNotNull(view);
        assertEquals(TicketsViewActivity.class, view.getClass());
        StartApp.settle(1_500);
        return view;
    }

    /** The ticket view's "more" menu entry with that item id, chosen: the screen it opens. */
    private Activity fromMoreMenu(Activity view, int itemId) throws Exception {
        StartApp.click(view, "tv_more");
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertNotNull(popup);
        MenuItem item = popup.getMenu().findItem(itemId);
        assertNotNull(item);
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
        Activity opened = StartApp.next(view, 3_000);
        assertNotNull(opened);
        return opened;
    }

    @Test
    public void aCommentOnTheTicketShowsInItsWorkLog() throws Exception {
        JsonObject comment = new JsonObject();
        comment.addProperty("id", server.data().nextId("ticket_comments"));
        comment.addProperty("ticket_id", 3);
        comment.addProperty("comments", "Ballast ordered, lamp stays off");
        comment.addProperty("created_date", "2026-12-07 09:00:00");
        comment.addProperty("username", "Arun Mehta");
        server.data().list("ticket_comments").add(comment);
        Activity view = openTicket(0);
        StartApp.click(view, "txt_worklog");
        Activity log = StartApp.next(view, 3_000);
        assertNotNull(log);
        assertEquals(TicketWorkLogActivity.class, log.getClass());
        RecyclerView entries = log.findViewById(R.id.item_list);
        assertTrue(TicketsApp.waitFor(() -> entries.getAdapter() != null && entries.getAdapter().getItemCount() == 1));
        TicketsApp.layOut(entries);
        String entry = String.join(" ", StartApp.texts(entries));
        assertTrue(entry, entry.contains(": Ballast ordered, lamp stays off"));
        assertTrue(entry, entry.contains(": Arun Mehta"));
    }

    @Test
    public void aTicketRaisedForAnAssetOffersItsSelfDiagnosisWhenTheCompanyHasIt() throws Exception {
        // The seed's company has self diagnosis (what the splash stores), and TK-0003 was raised
        // for the chiller CH2-0001 (asset type 1).
        server.data().findById("tickets", 3).addProperty("fk_equipment_traceability_id", 101);
        Activity view = openTicket(0);
        Activity diagnosis = fromMoreMenu(view, 2);
        assertEquals(TicketViewSelfDiagnosis.class, diagnosis.getClass());
        assertEquals(3, new JSONObject(diagnosis.getIntent().getStringExtra("json_data")).getInt("id"));
    }

    /** Home's ticket tab, its history page: the closed ticket's (TK-0004) details. */
    private static Activity closedTicketDetails() throws Exception {
        Activity home = TicketsApp.home();
        TicketsApp.openTicketTab(home);
        ViewPager pager = (ViewPager) StartApp.view(home, "vp_asset_details");
        pager.setCurrentItem(3);
        assertTrue(TicketsApp.waitFor(() -> StartApp.texts(home.getWindow().getDecorView()).contains("#TK-0004")));
        TicketsApp.shown(pager.getChildAt(3), R.id.cv_parent).performClick();
        Activity details = StartApp.next(home, 3_000);
        assertNotNull(details);
        assertEquals(TicketCloseDetailsActivity.class, details.getClass());
        StartApp.settle(1_000);
        return details;
    }

    @Test
    public void aClosedTicketWithAWorkOrderIsPaidFromItsDetails() throws Exception {
        // TK-0004 goes through a work order (workorder_approved 1) and is closed.
        server.data().findById("tickets", 4).addProperty("ticket_status", 4);
        Activity details = closedTicketDetails();
        android.widget.Button pay = (android.widget.Button) TicketsApp.shown(details.getWindow().getDecorView(), R.id.txt_pay_now);
        assertNotNull(pay);
        assertEquals(app.assist3.AssistUtils.Companion.getLocalizedString(details, "ASSIST_MAKE_PAYMENT"), pay.getText().toString());
        pay.performClick();
        Activity payment = StartApp.next(details, 3_000);
        assertNotNull(payment);
        assertEquals("com.symera.telranex.feature.payment.PaymentActivity", payment.getClass().getName());
        assertEquals(1, payment.getIntent().getIntExtra("customer_id", 0));
    }

    @Test
    public void aClosedTicketsSelfDiagnosisShowsTheAnswerItWasRaisedWith() throws Exception {
        // The technician's TK-0004 was raised with a self diagnosis (as RaiseTickets sends it: the
        // chosen option's index, "No") and is closed.
        JsonObject ticket = server.data().findById("tickets", 4);
        ticket.addProperty("ticket_status", 4);
        JsonObject answer = new JsonObject();
        answer.addProperty("id", 1);
        answer.addProperty("title", "Is the condenser fan running?");
        answer.addProperty("answer", "1");
        JsonArray answers = new JsonArray();
        answers.add(answer);
        ticket.add("diag_ques", answers);
        Activity details = closedTicketDetails();
        ViewPager tabs = (ViewPager) StartApp.view(details, "viewpager");
        tabs.setCurrentItem(3);
        StartApp.settle(300);
        // The "Others" tab: work estimation (TK-0004 goes through a work order), manual, solution
        // bank, self diagnosis, comments, work log.
        TicketsApp.tapRow(TicketsApp.lists(tabs.getChildAt(3)).get(0), 3);
        Activity diagnosis = StartApp.next(details, 3_000);
        assertNotNull(diagnosis);
        assertEquals(TicketViewSelfDiagnosis.class, diagnosis.getClass());

        RecyclerView questions = TicketsApp.lists(diagnosis.getWindow().getDecorView()).get(0);
        assertTrue(TicketsApp.waitFor(() -> questions.getAdapter() != null && questions.getAdapter().getItemCount() == 1));
        TicketsApp.layOut(questions);
        List<String> texts = StartApp.texts(diagnosis.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("TK-0004"));
        assertEquals(List.of("Is the condenser fan running?", "Yes", "No"), StartApp.texts(questions));
        RadioGroup options = questions.getChildAt(0).findViewById(R.id.options);
        assertFalse(((RadioButton) options.getChildAt(0)).isChecked());
        assertTrue(((RadioButton) options.getChildAt(1)).isChecked());
    }

    /** Runs the main looper until the screen's "Please wait" dialog is gone: its request was answered. */
    private static void awaitReply() throws InterruptedException {
        android.app.Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof ProgressDialog);
        assertTrue(TicketsApp.waitFor(() -> !loading.isShowing()));
    }

    /** TK-0003, in progress, gets an engineer (that user) at that status of theirs on it. */
    private JsonObject onTicket3(int userId, int status) {
        server.data().findById("tickets", 3).addProperty("ticket_status", 2);
        JsonObject engineer = new JsonObject();
        engineer.addProperty("id", server.data().nextId("ticket_engineers"));
        engineer.addProperty("ticket_id", 3);
        engineer.addProperty("user_id", userId);
        engineer.addProperty("status", status);
        server.data().list("ticket_engineers").add(engineer);
        return engineer;
    }

    /** A technician the seed lacks, to be assigned. */
    private void addTechnician(int id, String firstName) {
        JsonObject user = new JsonObject();
        user.addProperty("id", id);
        user.addProperty("firstname", firstName);
        user.addProperty("lastname", "Rao");
        user.addProperty("contactno", "555010" + id);
        user.addProperty("role_type", 0);
        server.data().list("users").add(user);
    }

    /** The view with that id in the ticket view's engineer row at that position. */
    private static View action(Activity view, int position, int id) {
        RecyclerView engineers = null;
        for (RecyclerView list : TicketsApp.lists(view.getWindow().getDecorView())) {
            if (list.getAdapter() instanceof ServiceEnggAdapter) {
                engineers = list;
            }
        }
        assertNotNull(engineers);
        TicketsApp.layOut(engineers);
        return engineers.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** The engineer row's actions shown, by id name. */
    private static List<String> shownActions(Activity view, int position) {
        List<String> shown = new java.util.ArrayList<>();
        for (int id : new int[]{R.id.iv_call, R.id.txt_track_loc, R.id.txt_issue_fixed, R.id.txt_reopen,
                R.id.txt_spare_received, R.id.txt_reassign}) {
            if (action(view, position, id).getVisibility() == View.VISIBLE) {
                shown.add(view.getResources().getResourceEntryName(id));
            }
        }
        return shown;
    }

    /** The technician's entry on TK-0003 in the server's data. */
    private JsonObject engineerOnTicket3(int userId) {
        for (com.google.gson.JsonElement element : server.data().list("ticket_engineers")) {
            JsonObject entry = element.getAsJsonObject();
            if (entry.get("ticket_id").getAsInt() == 3 && entry.get("user_id").getAsInt() == userId) {
                return entry;
            }
        }
        return null;
    }

    @Test
    public void anEngineerRowsActionsFollowTheirStatusOnTheTicket() throws Exception {
        // The dispatcher sees four engineers on TK-0003: one to confirm or reopen (1), one
        // waiting for spares (3), one dispatched through the schedule (9, dispatched_through 2)
        // and one whose work is over (5).
        onTicket3(1, 1);
        onTicket3(2, 3);
        addTechnician(3, "Ravi");
        onTicket3(3, 9).addProperty("dispatched_through", 2);
        addTechnician(4, "Meena");
        onTicket3(4, 5);
        Activity view = openTicket(1);
        assertEquals(List.of("iv_call", "txt_issue_fixed", "txt_reopen"), shownActions(view, 0));
        assertEquals(List.of("iv_call", "txt_track_loc", "txt_spare_received"), shownActions(view, 1));
        assertEquals(List.of("iv_call", "txt_reassign"), shownActions(view, 2));
        assertEquals(List.of("txt_track_loc"), shownActions(view, 3));
    }

    @Test
    public void anEngineerIsCalledFromTheirRow() throws Exception {
        onTicket3(1, 3);
        Activity view = openTicket(1);
        action(view, 0, R.id.iv_call).performClick();
        Intent dial = shadowOf(view).getNextStartedActivity();
        assertNotNull(dial);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5550101", dial.getDataString());
    }

    @Test
    public void anEngineersFixConfirmedMovesTheTicketOn() throws Exception {
        onTicket3(1, 1);
        Activity view = openTicket(1);
        action(view, 0, R.id.txt_issue_fixed).performClick();
        assertTrue(TicketsApp.waitFor(() -> engineerOnTicket3(1).get("status").getAsInt() == 12));
        // The only engineer's fix confirmed: the ticket goes on to 6.
        assertEquals(6, server.data().findById("tickets", 3).get("ticket_status").getAsInt());
        assertTrue(TicketsApp.waitFor(() -> action(view, 0, R.id.txt_issue_fixed).getVisibility() != View.VISIBLE));
    }

    @Test
    public void anEngineersWorkIsReopenedOnlyWithAComment() throws Exception {
        onTicket3(1, 1);
        Activity view = openTicket(1);
        action(view, 0, R.id.txt_reopen).performClick();
        StartApp.settle(300);
        android.app.Dialog reason = ShadowDialog.getLatestDialog();
        reason.findViewById(R.id.btn_yes).performClick();
        assertEquals(app.assist3.AssistUtils.Companion.getLocalizedString(view, "ASSIST_PLEASE_ENTER_YOUR_COMMENTS"),
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        int before = server.data().list("ticket_comments").size();
        ((android.widget.TextView) reason.findViewById(R.id.edt_comments)).setText("Fan still noisy");
        reason.findViewById(R.id.btn_yes).performClick();
        // The server sets the status before it stores the comment: both are waited for.
        assertTrue(TicketsApp.waitFor(() -> engineerOnTicket3(1).get("status").getAsInt() == 4
                && server.data().list("ticket_comments").size() > before));
        assertEquals(before + 1, server.data().list("ticket_comments").size());
        assertTrue(server.data().list("ticket_comments").toString().contains("Fan still noisy"));
    }

    @Test
    public void anEngineersSparesAreMarkedReceived() throws Exception {
        onTicket3(1, 3);
        Activity view = openTicket(1);
        action(view, 0, R.id.txt_spare_received).performClick();
        assertTrue(TicketsApp.waitFor(() -> engineerOnTicket3(1).get("status").getAsInt() == 10));
        assertTrue(TicketsApp.waitFor(() -> action(view, 0, R.id.txt_spare_received).getVisibility() != View.VISIBLE));
    }

    @Test
    public void anEngineerIsReassignedFromTheirRow() throws Exception {
        onTicket3(1, 9).addProperty("dispatched_through", 2);
        addTechnician(3, "Ravi");
        Activity view = openTicket(1);
        action(view, 0, R.id.txt_reassign).performClick();
        Activity assign = StartApp.next(view, 3_000);
        assertNotNull(assign);
        assertEquals(TicketsAssignServiceEnggActivity.class, assign.getClass());
        assertEquals(1, new JSONObject(assign.getIntent().getStringExtra("json_data")).getInt("service_engg_id"));
        RecyclerView technicians = TicketsApp.lists(assign.getWindow().getDecorView()).get(0);
        assertTrue(TicketsApp.waitFor(() -> technicians.getAdapter() != null && technicians.getAdapter().getItemCount() == 2));
        TicketsApp.tapRow(technicians, 1);
        StartApp.click(assign, "btn_update");
        assertTrue(TicketsApp.waitFor(assign::isFinishing));
        assertEquals(1, engineerOnTicket3(1).get("replaced_status").getAsInt());
        assertNotNull(engineerOnTicket3(3));
    }

    @Test
    public void theEngineersLocationOpensFromTheTicketsEngineerRow() throws Exception {
        // TK-0003 is in progress with the technician, whose device last sent its position.
        onTicket3(1, 3);
        JsonObject technician = server.data().findById("users", 1);
        technician.addProperty("serviceengineer_current_latitude", 12.9611);
        technician.addProperty("serviceengineer_current_longitude", 77.6387);

        Activity view = openTicket(1);
        View track = action(view, 0, R.id.txt_track_loc);
        assertEquals(View.VISIBLE, track.getVisibility());
        track.performClick();
        Activity location = StartApp.next(view, 3_000);
        assertNotNull(location);
        assertEquals(SELocTrackActivity.class, location.getClass());
        JSONObject extras = new JSONObject(location.getIntent().getStringExtra("json_data"));
        assertEquals(3, extras.getInt("id"));
        assertEquals(1, extras.getInt("service_engg_id"));
        // The served Maps library opens without Google Play services: its message, no map.
        String shown = String.join(" ", StartApp.texts(location.getWindow().getDecorView()));
        assertTrue(shown, shown.contains("won't run without Google Play services"));
        // The screen asks the server for the engineer's position ("Please wait" shows). Its answer
        // goes to a marker, which the Maps library can't make without Play services, so nothing of
        // it shows here and the test doesn't check it.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertFalse(location.isFinishing());
    }

    @Test
    public void aTicketRowsTrackLinkOpensTheSiteAndItsDirections() throws Exception {
        // Home's ticket tab, the technician's TK-0001: its row's track link.
        Activity home = TicketsApp.home();
        TicketsApp.openTicketTab(home);
        TicketsApp.shown(home.getWindow().getDecorView(), R.id.tv_label_track).performClick();
        Activity maps = StartApp.next(home, 3_000);
        assertNotNull(maps);
        assertEquals(MapsActivity.class, maps.getClass());
        String shown = String.join(" ", StartApp.texts(maps.getWindow().getDecorView()));
        assertTrue(shown, shown.contains("won't run without Google Play services"));
        awaitReply();

        // Directions lead to the site the server holds for the ticket.
        StartApp.click(maps, "ic_map_navigation");
        Intent directions = shadowOf(maps).getNextStartedActivity();
        assertNotNull(directions);
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        assertEquals("com.google.android.apps.maps", directions.getPackage());
        assertEquals("http://maps.google.com/maps?daddr=12.9716,77.5946", directions.getDataString());
    }
}
