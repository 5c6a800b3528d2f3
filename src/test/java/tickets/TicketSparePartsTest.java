/*
 * Runs a ticket's spare-part flows under Robolectric: each test seeds the server's data (users,
 * ticket engineers, spare requests), signs in as the technician or the dispatcher, taps through
 * the screens, and then reads the same records back to check what the screens sent. Screens that
 * return a result are driven by hand: the test peeks the intent the caller started, lets the child
 * finish, then hands the child's result code and intent back with receiveResult, because
 * Robolectric does not deliver activity results on its own. spareRequest builds a request record
 * with a details array keyed by spareparts_details_id, and part looks a detail up again by request
 * id and detail id. dispatchersTicket, techniciansSpareParts, pickInDialog and scan are shared
 * steps that the tests call in the order the screens appear.
 */
package tickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.symera.maplesupport.R;
import com.symera.telranex.feature.common.activity.QRCodeSearchActivity;
import com.symera.telranex.feature.ticket.activity.SparePartsAckForTicket;
import com.symera.telranex.feature.ticket.activity.EditSATicketSparePartsActivity;
import com.symera.telranex.feature.ticket.activity.TicketsDispatchServiceEnggActivity;
import com.symera.telranex.feature.ticket.activity.TicketsViewActivity;
import com.symera.telranex.feature.ticket.activity.attend.TicketTechnicianViewActivity;
import com.symera.telranex.feature.ticket.spare_request.activity.AddTicketSparePartsActivity;
import com.symera.telranex.feature.ticket.spare_request.activity.SESparePartsListActivity;
import com.symera.telranex.feature.ticket.spare_request.activity.SpareRequestReassignActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.assist3.AssistUtils;

import standin.ServerCase;
import start.StartApp;

/**
 * A ticket's spare parts from the program's start against the stand-in server: approved parts
 * dispatched to an engineer from the dispatcher's ticket view (SparePartsAckForTicket's requested
 * tab opens TicketsDispatchServiceEnggActivity); a suspended ticket's spare requests gone through
 * (SpareRequestReassignActivity) before the technician accepts it from the ticket list; a part
 * picked from the general stock (AddTicketSparePartsActivity) and requested from the technician's
 * spare parts (SESparePartsListActivity); a requested part's quantity edited
 * (EditSATicketSparePartsActivity) and approved from the ticket view's spare parts.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketSparePartsTest extends ServerCase {
    /** The dispatcher's first ticket on the ticket tab's first page (TK-0003), opened. */
    private Activity dispatchersTicket() throws Exception {
        // Signs in as the dispatcher; the default TicketsApp.home used elsewhere is the
        // technician.
        Activity home = TicketsApp.home("admin@example.com", "admin123");
        TicketsApp.openTicketTab(home);
        // No page is chosen, so the click goes to the first visible row card that shown finds.
        TicketsApp.shown(home.getWindow().getDecorView(), R.id.cv_parent).performClick();
        Activity view = StartApp.next(home, 3_000);
        assertNotNull(view);
        assertEquals(TicketsViewActivity.class, view.getClass());
        StartApp.settle(1_000);
        return view;
    }

    /**
     * Resolves a localized message key through the application context, so toasts are compared
     * with the exact text the screens use.
     */
    private static String message(String key) {
        return AssistUtils.Companion.getLocalizedString(androidx.test.core.app.ApplicationProvider.getApplicationContext(), key);
    }

    /** The part of the ticket's spare request with that spareparts_details_id. */
    private JsonObject part(int requestId, int detailId) {
        // Reads the server's own record, so it reflects whatever the screens have sent; returns
        // null when no detail has that id, and the caller's get then fails the test.
        for (JsonElement element : server.data().findById("ticket_spare_requests", requestId).getAsJsonArray("details")) {
            if (element.getAsJsonObject().get("spareparts_details_id").getAsInt() == detailId) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** A spare request of that ticket with one part ("Compressor oil filter") at that status. */
    private JsonObject spareRequest(int ticketId, int status) {
        // Takes the next id from the server's data; the later part(1, 1) lookups expect this to be
        // the first request, with id 1.
        JsonObject spare = new JsonObject();
        spare.addProperty("id", server.data().nextId("ticket_spare_requests"));
        spare.addProperty("ticket_id", ticketId);
        spare.addProperty("user_id", 1);
        spare.addProperty("status", status);
        JsonObject filter = new JsonObject();
        filter.addProperty("spareparts_details_id", 1);
        filter.addProperty("spare_parts_name", "Compressor oil filter");
        // Quantity and costs are stored as strings and parsed with Double.parseDouble on the way
        // back; one unit at 42.00 is the base of the 84.00 and 126.00 totals checked for
        // quantities 2 and 3.
        filter.addProperty("qty", "1");
        filter.addProperty("unit_cost", "42.00");
        filter.addProperty("total_cost", "42.00");
        // The part's own status starts equal to the request's status.
        filter.addProperty("spareparts_request_status", status);
        JsonArray details = new JsonArray();
        details.add(filter);
        spare.add("details", details);
        // The record is added to the server's list, where the screens' requests will find it.
        server.data().list("ticket_spare_requests").add(spare);
        return spare;
    }

    @Test
    public void aSuspendedTicketsSpareRequestsAreGoneThroughBeforeItIsAccepted() throws Exception {
        // The technician's new TK-0001 is suspended (10) with a spare request.
        server.data().findById("tickets", 1).addProperty("assigned_status", 10);
        // TK-0001 gets a request at status 2, so the reassign screen has a part to show.
        spareRequest(1, 2);
        // The list shows the tickets the app's database holds: not as an earlier test stored them.
        com.symera.telranex.utils.database.room.TelranexDatabase
                .getDatabase(androidx.test.core.app.ApplicationProvider.getApplicationContext()).getDao().clearSeTickets();
        // The signed-in user here is the technician.
        Activity home = TicketsApp.home();
        TicketsApp.openTicketTab(home);
        // The accept label is waited for because it appears only once the ticket list has loaded.
        assertTrue(TicketsApp.waitFor(() -> TicketsApp.shown(home.getWindow().getDecorView(), R.id.tv_label_accept) != null));
        TicketsApp.shown(home.getWindow().getDecorView(), R.id.tv_label_accept).performClick();
        // The intent is peeked before next takes the activity, and is kept as the request that
        // receiveResult answers.
        Intent opened = shadowOf(home).peekNextStartedActivity();
        Activity reassign = StartApp.next(home, 3_000);
        assertNotNull(reassign);
        assertEquals(SpareRequestReassignActivity.class, reassign.getClass());
        assertTrue(TicketsApp.waitFor(() -> StartApp.texts(reassign.getWindow().getDecorView()).contains("Compressor oil filter")));
        // Its "no result" line is for an empty list only.
        assertNull(TicketsApp.shown(reassign.getWindow().getDecorView(), R.id.txt_no_result));
        // txt_ok ends the screen at once; its result is then handed to home by hand so the accept
        // can go on, which the server records as ticket_status 2.
        StartApp.click(reassign, "txt_ok");
        assertTrue(reassign.isFinishing());
        shadowOf(home).receiveResult(opened, shadowOf(reassign).getResultCode(), shadowOf(reassign).getResultIntent());
        assertTrue(TicketsApp.waitFor(() -> server.data().findById("tickets", 1).get("ticket_status").getAsInt() == 2));
    }

    @Test
    public void approvedPartsAreDispatchedToTheEngineerAndNoEngineerChosenGetsItsMessage() throws Exception {
        // The technician's spare request on TK-0003, approved (5), its engineer waiting for the
        // dispatch (8); the dispatcher has full access (user type 3), which dispatching needs.
        server.data().findById("users", 2).addProperty("user_type", 3);
        // The engineer entry is kept as a reference, and the server changes this same object, so
        // its status can be checked after the dispatch.
        JsonObject engineer = new JsonObject();
        engineer.addProperty("id", server.data().nextId("ticket_engineers"));
        engineer.addProperty("ticket_id", 3);
        engineer.addProperty("user_id", 1);
        engineer.addProperty("status", 8);
        engineer.addProperty("replaced_status", 0);
        server.data().list("ticket_engineers").add(engineer);
        spareRequest(3, 5);

        Activity view = dispatchersTicket();
        StartApp.click(view, "tv_req_spare");
        Activity spares = StartApp.next(view, 3_000);
        assertNotNull(spares);
        assertEquals(SparePartsAckForTicket.class, spares.getClass());
        StartApp.settle(500);
        // On this screen, bt_approve on an approved part opens the dispatch screen rather than
        // approving again.
        TicketsApp.shown(spares.getWindow().getDecorView(), R.id.bt_approve).performClick();
        Activity dispatch = StartApp.next(spares, 3_000);
        assertNotNull(dispatch);
        assertEquals(TicketsDispatchServiceEnggActivity.class, dispatch.getClass());
        RecyclerView engineers = TicketsApp.lists(dispatch.getWindow().getDecorView()).get(0);
        assertTrue(TicketsApp.waitFor(() -> engineers.getAdapter() != null && engineers.getAdapter().getItemCount() > 0));
        // The first assign is made with no engineer tapped: only the toast appears, and the part
        // stays at status 5, so nothing reached the server.
        StartApp.click(dispatch, "btn_assign");
        assertEquals(message("ASSIST_PLEASE_SELECT_ONE_ENGINEER"), ShadowToast.getTextOfLatestToast());
        assertEquals(5, part(1, 1).get("spareparts_request_status").getAsInt());
        // Now an engineer is picked and a comment entered, and the assign is made again.
        TicketsApp.tapRow(engineers, 0);
        StartApp.type(dispatch, "edt_comments", "Sent with the morning van");
        StartApp.click(dispatch, "btn_assign");
        assertTrue(TicketsApp.waitFor(dispatch::isFinishing));
        // The part moves from status 5 to 6 and records dispatched_to user 1 with the comment; the
        // engineer's entry moves from status 8 to 7.
        assertEquals(6, part(1, 1).get("spareparts_request_status").getAsInt());
        assertEquals(1, part(1, 1).get("dispatched_to").getAsInt());
        assertEquals("Sent with the morning van", part(1, 1).get("dispatch_comments").getAsString());
        assertEquals(7, engineer.get("status").getAsInt());
    }

    /** The technician's in-progress TK-0002, its spare parts entry opened. */
    private Activity techniciansSpareParts() throws Exception {
        // Signs in as the technician, who holds TK-0002.
        Activity home = TicketsApp.home();
        TicketsApp.openTicketTab(home);
        androidx.viewpager.widget.ViewPager pager = (androidx.viewpager.widget.ViewPager) StartApp.view(home, "vp_asset_details");
        // TK-0002 is listed on the pager's second page, and its text is waited for before the row
        // is tapped.
        pager.setCurrentItem(1);
        assertTrue(TicketsApp.waitFor(() -> StartApp.texts(home.getWindow().getDecorView()).contains("#TK-0002")));
        TicketsApp.shown(pager.getChildAt(pager.getCurrentItem()), R.id.cv_parent).performClick();
        Activity view = StartApp.next(home, 3_000);
        assertEquals(TicketTechnicianViewActivity.class, view.getClass());
        StartApp.settle(500);
        // The spare parts entry on the technician's view opens SESparePartsListActivity.
        StartApp.click(view, "cl_req_spare");
        Activity spares = StartApp.next(view, 3_000);
        assertEquals(SESparePartsListActivity.class, spares.getClass());
        StartApp.settle(500);
        return spares;
    }

    /** The dialog fragment shown last on the screen, once its list has rows; its row at position tapped. */
    private void pickInDialog(FragmentActivity screen, int position) throws InterruptedException {
        // The settle lets the fragment transaction that shows the dialog commit before the
        // fragment list is read.
        StartApp.settle(300);
        java.util.List<Fragment> fragments = screen.getSupportFragmentManager().getFragments();
        // The last fragment in the manager is taken to be the dialog just shown.
        DialogFragment dialog = (DialogFragment) fragments.get(fragments.size() - 1);
        RecyclerView rows = TicketsApp.lists(dialog.requireView()).get(0);
        // The list must hold more rows than position, so tapRow has a row to tap.
        assertTrue(TicketsApp.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > position));
        // Laying out creates the view holders that tapRow needs.
        TicketsApp.layOut(rows);
        TicketsApp.tapRow(rows, position);
        StartApp.settle(300);
    }

    @Test
    public void aPartPickedFromTheGeneralStockIsRequestedForTheTicketAndNoFilterGetsItsMessage() throws Exception {
        Activity spares = techniciansSpareParts();
        // The add item is fired through the activity's options menu.
        shadowOf(spares).clickMenuItem(R.id.add_menu);
        // Peeked now, so the add screen's result can be handed back to the list later.
        Intent opened = shadowOf(spares).peekNextStartedActivity();
        Activity add = StartApp.next(spares, 3_000);
        assertNotNull(add);
        assertEquals(AddTicketSparePartsActivity.class, add.getClass());
        // Tapping the parts field before any filter is chosen only shows a toast.
        StartApp.click(add, "edt_spare_parts");
        assertEquals(message("ASSIST_PLEASE_SELECT_FILTER_BY_OPTIONS"), ShadowToast.getTextOfLatestToast());
        StartApp.click(add, "edt_filter_by");
        // Row 0 of the filter dialog is chosen, and then row 0 of the parts dialog, which is the
        // compressor oil filter.
        pickInDialog((FragmentActivity) add, 0);
        StartApp.click(add, "edt_spare_parts");
        pickInDialog((FragmentActivity) add, 0);
        assertEquals("Compressor oil filter", ((android.widget.TextView) StartApp.view(add, "edt_spare_parts")).getText().toString());
        StartApp.type(add, "edt_qty", "2");
        StartApp.click(add, "btn_request");
        // Checked straight after the click, with no wait.
        assertTrue(add.isFinishing());
        shadowOf(spares).receiveResult(opened, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        StartApp.settle(300);
        // Submit asks for confirmation, and its positive button sends the request.
        StartApp.click(spares, "btn_submit");
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Exactly one request must exist, the one this submit sent.
        assertTrue(TicketsApp.waitFor(() -> server.data().list("ticket_spare_requests").size() == 1));
        JsonObject requested = server.data().list("ticket_spare_requests").get(0).getAsJsonObject();
        assertEquals(2, requested.get("ticket_id").getAsInt());
        JsonObject filter = requested.getAsJsonArray("details").get(0).getAsJsonObject();
        assertEquals("Compressor oil filter", filter.get("spare_parts_name").getAsString());
        assertEquals(2.0, Double.parseDouble(filter.get("qty").getAsString()), 0.0);
        // The total is quantity times unit cost: 2 × 42.00 = 84.00.
        assertEquals(84.0, Double.parseDouble(filter.get("total_cost").getAsString()), 0.0);
    }

    /** The screen's scan menu item tapped, the scanner fed that code as its camera hands it over, the result back. */
    private static void scan(Activity add, String code) throws Exception {
        // The scan item is found by walking the view tree for a Toolbar whose menu holds scan_qr,
        // and is fired through that menu.
        androidx.appcompat.widget.Toolbar toolbar = toolbarWith(add.getWindow().getDecorView());
        assertNotNull("the screen has no scan item", toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.scan_qr, 0);
        Intent opened = shadowOf(add).peekNextStartedActivity();
        Activity scanner = StartApp.next(add, 3_000);
        assertNotNull(scanner);
        // The scanner must have been started with search type 18, the value this screen passes.
        assertEquals(18, scanner.getIntent().getIntExtra("search_type", 0));
        // The beep's sound file cannot be closed on this host's JDK without --add-opens java.io.
        QRCodeSearchActivity.getBeepManager((QRCodeSearchActivity) scanner).setBeepEnabled(false);
        // scanCallback is private, so reflection reaches it; calling barcodeResult directly hands
        // the code over the way a camera decode would.
        java.lang.reflect.Field callback = QRCodeSearchActivity.class.getDeclaredField("scanCallback");
        callback.setAccessible(true);
        ((BarcodeCallback) callback.get(scanner)).barcodeResult(
                new BarcodeResult(new Result(code, null, null, BarcodeFormat.QR_CODE), null));
        // The scanner finishes as soon as it has a result, and that result is then delivered to
        // the add screen by hand.
        assertTrue(scanner.isFinishing());
        shadowOf(add).receiveResult(opened, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    /**
     * Searches depth first and returns the first Toolbar whose menu holds scan_qr, or null when
     * the tree has none.
     */
    private static androidx.appcompat.widget.Toolbar toolbarWith(View view) {
        if (view instanceof androidx.appcompat.widget.Toolbar
                && ((androidx.appcompat.widget.Toolbar) view).getMenu().findItem(R.id.scan_qr) != null) {
            return (androidx.appcompat.widget.Toolbar) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                androidx.appcompat.widget.Toolbar found = toolbarWith(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aScannedSparesCodePicksItFromTheScanSheetAndAnUnknownCodeGetsItsMessage() throws Exception {
        // TK-0002 is raised on asset 101, whose spare SP-11 is the "Compressor oil filter".
        server.data().findById("tickets", 2).addProperty("asset_id", 101);
        Activity spares = techniciansSpareParts();
        shadowOf(spares).clickMenuItem(R.id.add_menu);
        Activity add = StartApp.next(spares, 3_000);
        assertNotNull(add);
        assertEquals(AddTicketSparePartsActivity.class, add.getClass());
        // An unknown code goes first: SP-99 gets the mismatch toast, which is waited for rather
        // than read at once.
        scan(add, "SP-99");
        assertTrue(TicketsApp.waitFor(() -> message("ASSIST_QR_CODE_DOES_NOT_MATCH").equals(ShadowToast.getTextOfLatestToast())));
        // A known code opens the pick list, and row 0 is chosen; the filter field then reads
        // general stock without being tapped.
        scan(add, "SP-11");
        pickInDialog((FragmentActivity) add, 0);
        assertEquals("Compressor oil filter", ((android.widget.TextView) StartApp.view(add, "edt_spare_parts")).getText().toString());
        assertEquals(message("ASSIST_GENERAL_STOCK"), ((android.widget.TextView) StartApp.view(add, "edt_filter_by")).getText().toString());
    }

    @Test
    public void aRequestedPartsQuantityIsEditedAndApprovedAndNoQuantityGetsItsMessage() throws Exception {
        // A custom role (15) edits requested parts; TK-0003's part awaits acknowledgement (3).
        server.data().findById("users", 2).addProperty("role_id", 15);
        // The request is seeded at status 3, as a part awaiting acknowledgement.
        spareRequest(3, 3);
        Activity view = dispatchersTicket();
        StartApp.click(view, "tv_req_spare");
        Activity spares = StartApp.next(view, 3_000);
        assertEquals(SparePartsAckForTicket.class, spares.getClass());
        StartApp.settle(500);
        RecyclerView parts = TicketsApp.lists(spares.getWindow().getDecorView()).get(0);
        // Tapping the part's row opens the edit screen, whose intent is peeked for receiveResult.
        TicketsApp.tapRow(parts, 0);
        Intent opened = shadowOf(spares).peekNextStartedActivity();
        Activity edit = StartApp.next(spares, 3_000);
        assertNotNull(edit);
        assertEquals(EditSATicketSparePartsActivity.class, edit.getClass());
        // A quantity of 0 is rejected with a toast, and the screen stays open.
        StartApp.type(edit, "edt_qty", "0");
        StartApp.click(edit, "btn_request");
        assertEquals(message("ASSIST_ENTER_THE_QUANTITY"), ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        // A quantity of 3 is accepted, and the screen finishes.
        StartApp.type(edit, "edt_qty", "3");
        StartApp.click(edit, "btn_request");
        assertTrue(edit.isFinishing());
        shadowOf(spares).receiveResult(opened, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        StartApp.settle(300);
        // Approve sends the edited part; the list screen finishing marks it done.
        TicketsApp.shown(spares.getWindow().getDecorView(), R.id.bt_approve).performClick();
        assertTrue(TicketsApp.waitFor(spares::isFinishing));
        assertEquals(5, part(1, 1).get("spareparts_request_status").getAsInt());
        assertEquals(3.0, Double.parseDouble(part(1, 1).get("qty").getAsString()), 0.0);
        // The approved part keeps the new quantity, and its total is recomputed: 3 × 42.00 =
        // 126.00.
        assertEquals(126.0, Double.parseDouble(part(1, 1).get("total_cost").getAsString()), 0.0);
    }

    @Test
    public void anApprovedPartKeepsItsRequestedDate() throws Exception {
        server.data().findById("users", 2).addProperty("role_id", 15);
        // The request carries a set date, which the approval must copy into the part's
        // spareparts_requested_date.
        spareRequest(3, 3).addProperty("date", "2024-05-02 10:15:00");
        Activity view = dispatchersTicket();
        StartApp.click(view, "tv_req_spare");
        Activity spares = StartApp.next(view, 3_000);
        StartApp.settle(500);
        TicketsApp.tapRow(TicketsApp.lists(spares.getWindow().getDecorView()).get(0), 0);
        Intent opened = shadowOf(spares).peekNextStartedActivity();
        Activity edit = StartApp.next(spares, 3_000);
        // A quantity of 1 leaves the part unchanged but passes the edit screen's check.
        StartApp.type(edit, "edt_qty", "1");
        StartApp.click(edit, "btn_request");
        shadowOf(spares).receiveResult(opened, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        StartApp.settle(300);
        TicketsApp.shown(spares.getWindow().getDecorView(), R.id.bt_approve).performClick();
        assertTrue(TicketsApp.waitFor(spares::isFinishing));
        assertEquals("2024-05-02 10:15:00", part(1, 1).get("spareparts_requested_date").getAsString());
    }

    @Test
    public void aDecimalQuantityOfARequestedPartGetsItsMessage() throws Exception {
        server.data().findById("users", 2).addProperty("role_id", 15);
        spareRequest(3, 3);
        Activity view = dispatchersTicket();
        StartApp.click(view, "tv_req_spare");
        Activity spares = StartApp.next(view, 3_000);
        StartApp.settle(500);
        TicketsApp.tapRow(TicketsApp.lists(spares.getWindow().getDecorView()).get(0), 0);
        Activity edit = StartApp.next(spares, 3_000);
        assertEquals(EditSATicketSparePartsActivity.class, edit.getClass());
        // 1.5 gets the same message that 0 got, and the screen does not finish.
        StartApp.type(edit, "edt_qty", "1.5");
        StartApp.click(edit, "btn_request");
        assertEquals(message("ASSIST_ENTER_THE_QUANTITY"), ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
    }
}
