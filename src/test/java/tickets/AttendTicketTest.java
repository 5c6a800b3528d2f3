/*
 * Attends tickets as the signed-in technician through the app's ticket screens under Robolectric,
 * reading results back from the data of the `server` inherited from ServerCase. inProgressView
 * opens home's ticket tab, moves its pager to the second page and opens a ticket's view; attend
 * then clicks one of that view's entries and checks the class of the screen it opens. Tests fill
 * in those screens, submit, and compare the server's ticket rows, engineer rows, check-ins or
 * attachments with what was entered. rateTheCustomer answers the rating dialog that follows a
 * submitted fix, and setUp grants storage permissions before any test opens a screen.
 */
package tickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import androidx.viewpager.widget.ViewPager;

import app.assist3.AssistUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.symera.maplesupport.R;
import com.symera.telranex.feature.ticket.activity.attend.TicketFixedActivity;
import com.symera.telranex.feature.ticket.activity.attend.TicketInstallationFixedActivity;
import com.symera.telranex.feature.ticket.activity.attend.TicketReqForSupportActivity;
import com.symera.telranex.feature.ticket.activity.attend.TicketTechnicianViewActivity;
import com.symera.telranex.feature.ticket.spare_request.activity.SESparePartsListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.ServerCase;
import start.StartApp;

/**
 * The technician attends an in-progress ticket from Home's ticket tab: its view
 * (TicketTechnicianViewActivity) opens the fix screen (TicketFixedActivity), whose notes fix the
 * ticket, the request for support (TicketReqForSupportActivity), kept on the stand-in server, and
 * the ticket's spare parts (SESparePartsListActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class AttendTicketTest extends ServerCase {
    @Before
    public void setUp() throws Exception {
        // What the user grants when the fix screen asks for storage.
        shadowOf((Application) context).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    /**
     * Reads the status from the server's current tickets data, so it reflects whatever the app's
     * last request changed.
     */
    private int statusOf(int ticketId) {
        return server.data().findById("tickets", ticketId).get("ticket_status").getAsInt();
    }

    /**
     * Home's ticket tab, its "in progress" page, the first ticket's (TK-0002) view, and the screen
     * its entry with that id opens.
     */
    private Activity attend(String entry, Class<?> screen) throws Exception {
        // entry is the id name of a view on the ticket's view; the 500 ms settle after the screen
        // opens lets it finish loading before the test types into it.
        Activity view = inProgressView();
        StartApp.click(view, entry);
        Activity opened = StartApp.next(view, 3_000);
        assertNotNull(opened);
        assertEquals(screen, opened.getClass());
        StartApp.settle(500);
        return opened;
    }

    /** Home's ticket tab, its "in progress" page, the first ticket's (TK-0002) view. */
    private Activity inProgressView() throws Exception {
        return inProgressView("#TK-0002");
    }

    /** Home's ticket tab, its "in progress" page, the view of the ticket with that number. */
    private Activity inProgressView(String number) throws Exception {
        Activity home = TicketsApp.home();
        TicketsApp.openTicketTab(home);
        ViewPager pager = (ViewPager) StartApp.view(home, "vp_asset_details");
        // Page index 1 is the in-progress page; its list may fill in later, so waitFor polls,
        // laying out the pager each time, until the ticket number appears.
        pager.setCurrentItem(1);
        assertTrue(TicketsApp.waitFor(() -> {
            StartApp.layOut(pager);
            return StartApp.texts(pager).contains(number);
        }));
        // The search is limited to the current page's view, so the matching number is the one on
        // the in-progress page.
        StartApp.clickable(StartApp.find(pager.getChildAt(pager.getCurrentItem()), number::equals)).performClick();
        Activity view = StartApp.next(home, 3_000);
        assertNotNull(view);
        assertEquals(TicketTechnicianViewActivity.class, view.getClass());
        StartApp.settle(500);
        return view;
    }

    /** The seed's company asks the customer's rating on a fix: "very good" (4), with a comment. */
    private static void rateTheCustomer(String comment) throws Exception {
        // Waits until the latest dialog has rv_rating_view, since other dialogs may show before
        // the rating one; the dialog is laid out so the recycler's first row exists before its
        // very good option is clicked, the comment set and btn_yes pressed.
        assertTrue(TicketsApp.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.rv_rating_view) != null));
        android.app.Dialog rating = ShadowDialog.getLatestDialog();
        StartApp.layOut(rating.getWindow().getDecorView());
        ((androidx.recyclerview.widget.RecyclerView) rating.findViewById(R.id.rv_rating_view)).getChildAt(0)
                .findViewById(R.id.ll_very_good).performClick();
        ((android.widget.EditText) rating.findViewById(R.id.edt_comments)).setText(comment);
        rating.findViewById(R.id.btn_yes).performClick();
    }

    private Activity openFixScreen() throws Exception {
        return attend("cl_fixed", TicketFixedActivity.class);
    }

    /** The technician's engineer row on a ticket. */
    private JsonObject engineerRow(int ticketId) {
        // Linear scan of ticket_engineers for the row with this ticket and user id 1, the
        // signed-in technician; returns null when there is none, so a caller reading a field from
        // it fails with a NullPointerException.
        for (JsonElement element : server.data().list("ticket_engineers")) {
            JsonObject entry = element.getAsJsonObject();
            if (entry.get("ticket_id").getAsInt() == ticketId && entry.get("user_id").getAsInt() == 1) {
                return entry;
            }
        }
        return null;
    }

    @Test
    public void aRequestForSupportIsKeptWithItsComments() throws Exception {
        // The typed comment must end up in the technician's engineer row for ticket 2, the TK-0002
        // that inProgressView opens.
        Activity support = attend("cl_req_for_support", TicketReqForSupportActivity.class);
        StartApp.type(support, "edt_comments", "Needs a second technician to lift the door");
        StartApp.click(support, "btn_submit");
        // waitFor polls until the screen finishes after the request; the result code it set must
        // be RESULT_OK.
        assertTrue(TicketsApp.waitFor(support::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(support).getResultCode());
        assertEquals("Needs a second technician to lift the door", engineerRow(2).get("support_comments").getAsString());
    }

    @Test
    public void aRequestForSupportWithoutCommentsGetsItsMessage() throws Exception {
        Activity support = attend("cl_req_for_support", TicketReqForSupportActivity.class);
        // Submitting with no comment must show the toast and keep the screen open.
        StartApp.click(support, "btn_submit");
        assertEquals(AssistUtils.Companion.getLocalizedString(context, "ASSIST_PLEASE_ENTER_YOUR_COMMENTS"),
                ShadowToast.getTextOfLatestToast());
        assertFalse(support.isFinishing());
    }

    @Test
    public void theFixScreensNotesFixTheTicket() throws Exception {
        Activity fix = openFixScreen();
        StartApp.type(fix, "edt_problem", "Door sensor misaligned");
        StartApp.type(fix, "edt_solutions", "Sensor realigned and tested");
        StartApp.click(fix, "btn_submit");
        // The fix is completed through the rating dialog, so the test rates before waiting for the
        // screen to finish.
        rateTheCustomer("Customer kept the site clear");
        assertTrue(TicketsApp.waitFor(fix::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(fix).getResultCode());
        // Ticket 2 starts at status 2, as aFixWithoutItsProblemsGetsItsMessage checks, and must be
        // at 12 after the fix.
        assertEquals(12, statusOf(2));
    }

    @Test
    public void aFixWithoutItsProblemsGetsItsMessage() throws Exception {
        Activity fix = openFixScreen();
        // The problem field is cleared and solutions are left empty; the status still being 2
        // shows that no fix reached the server.
        StartApp.type(fix, "edt_problem", "");
        StartApp.click(fix, "btn_submit");
        assertEquals(AssistUtils.Companion.getLocalizedString(context, "ASSIST_PLEASE_FILL_ALL_THE_FIELDS"),
                ShadowToast.getTextOfLatestToast());
        assertFalse(fix.isFinishing());
        assertEquals(2, statusOf(2));
    }

    @Test
    public void theSparePartsEntryOpensTheTicketsSparesAndAnEmptyRequestGetsItsMessage() throws Exception {
        // The extra settle lets the spare parts list load before submitting with nothing added;
        // the server's ticket_spare_requests must then still be empty.
        Activity spares = attend("cl_req_spare", SESparePartsListActivity.class);
        StartApp.settle(500);
        StartApp.click(spares, "btn_submit");
        assertEquals(AssistUtils.Companion.getLocalizedString(context, "ASSIST_PLEASE_ADD_SPARE_PARTS"),
                ShadowToast.getTextOfLatestToast());
        assertTrue(server.data().list("ticket_spare_requests").isEmpty());
    }

    /** Home's ticket tab, the "new" page's TK-0001 (assigned to the technician): its view. */
    private Activity newTicketsView() throws Exception {
        Activity home = TicketsApp.home();
        TicketsApp.openTicketTab(home);
        ViewPager pager = (ViewPager) StartApp.view(home, "vp_asset_details");
        // The pager is left on its current page; the wait is for #TK-0001 anywhere in home's
        // window before the card from that page is opened.
        assertTrue(TicketsApp.waitFor(() -> StartApp.texts(home.getWindow().getDecorView()).contains("#TK-0001")));
        TicketsApp.shown(pager.getChildAt(pager.getCurrentItem()), R.id.cv_parent).performClick();
        Activity view = StartApp.next(home, 3_000);
        assertEquals(TicketTechnicianViewActivity.class, view.getClass());
        StartApp.settle(500);
        return view;
    }

    @Test
    public void aNewTicketIsRejectedWithItsReasonAndAnEmptyReasonGetsItsMessage() throws Exception {
        Activity view = newTicketsView();
        assertEquals(android.view.View.VISIBLE, StartApp.view(view, "btn_reject").getVisibility());
        StartApp.click(view, "btn_reject");
        // Idling runs the click's work so the reject dialog fragment is added; it is taken as the
        // first fragment of the view's support fragment manager.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment)
                ((androidx.fragment.app.FragmentActivity) view).getSupportFragmentManager().getFragments().get(0);
        // Confirming with no reason must show the toast and leave ticket 1 at status 1.
        dialog.requireView().findViewById(R.id.btn_yes).performClick();
        assertEquals(AssistUtils.Companion.getLocalizedString(context, "ASSIST_PLEASE_ENTER_YOUR_COMMENTS"),
                ShadowToast.getTextOfLatestToast());
        assertEquals(1, statusOf(1));
        ((android.widget.EditText) dialog.requireView().findViewById(R.id.edt_comments)).setText("On leave today");
        // With a reason the same button sends the rejection, the view finishes and the reason is
        // kept on ticket 1 as reason_to_reject.
        dialog.requireView().findViewById(R.id.btn_yes).performClick();
        assertTrue(TicketsApp.waitFor(view::isFinishing));
        assertEquals("On leave today", server.data().findById("tickets", 1).get("reason_to_reject").getAsString());
    }

    @Test
    public void anAcceptedTicketIsCheckedInAndOut() throws Exception {
        Activity view = inProgressView();
        assertEquals(android.view.View.VISIBLE, StartApp.view(view, "btn_check_in").getVisibility());
        StartApp.click(view, "btn_check_in");
        JsonObject ticket = server.data().findById("tickets", 2);
        // The has check is needed because the field may be absent from the ticket row until the
        // first check-in.
        assertTrue(TicketsApp.waitFor(() -> ticket.has("isAlreadyCheckedIn") && ticket.get("isAlreadyCheckedIn").getAsInt() == 1));
        StartApp.settle(300);
        StartApp.click(view, "btn_check_out");
        // Check-out must set the flag back to 0, and the first ticket_checkins row, for ticket 2,
        // must then carry checkout_time.
        assertTrue(TicketsApp.waitFor(() -> ticket.get("isAlreadyCheckedIn").getAsInt() == 0));
        JsonObject checkIn = server.data().list("ticket_checkins").get(0).getAsJsonObject();
        assertEquals(2, checkIn.get("ticket_id").getAsInt());
        assertTrue(checkIn.has("checkout_time"));
    }

    /** At a phone's size the view has the back arrow and its title on the bar, and lists the ticket's details. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theViewShowsItsBarAndTheTicketsDetails() throws Exception {
        Activity view = inProgressView();
        // The qualifiers give a 360 by 640 dp xxhdpi screen; the toolbar must have its navigation
        // icon and show the localized view-ticket title.
        androidx.appcompat.widget.Toolbar bar = (androidx.appcompat.widget.Toolbar) StartApp.view(view, "toolbar");
        assertNotNull(bar.getNavigationIcon());
        assertTrue(StartApp.onScreen(view, StartApp.find(bar, AssistUtils.Companion.getLocalizedString(context, "ASSIST_VIEW_TICKET")::equals)));
        java.util.List<String> details = StartApp.texts(StartApp.view(view, "recycler_details"));
        assertTrue(details.toString(), details.containsAll(java.util.List.of("Lift door stuck", "TK-0002", "High")));
        // android.R.id.home is the id the toolbar's navigation button reports as a menu item, so
        // clicking it must finish the view.
        shadowOf(view).clickMenuItem(android.R.id.home);
        assertTrue(view.isFinishing());
    }

    /** The seed's installation ticket TK-0005 (is_otp 1): a wrong OTP stays unverified and can't fix it, the customer's OTP fixes it. */
    @Test
    public void anInstallationTicketIsFixedWithTheCustomersOtp() throws Exception {
        Activity view = inProgressView("#TK-0005");
        StartApp.click(view, "cl_fixed");
        Activity fix = StartApp.next(view, 3_000);
        assertEquals(TicketInstallationFixedActivity.class, fix.getClass());
        // The typed code is the wrong OTP the comment above describes; 2 seconds later the field
        // is still enabled, and submit is refused with the verify toast.
        StartApp.type(fix, "edt_otp", "000000");
        StartApp.settle(2_000);
        assertTrue(StartApp.view(fix, "edt_otp").isEnabled());
        StartApp.click(fix, "btn_submit");
        assertEquals(AssistUtils.Companion.getLocalizedString(context, "ASSIST_PLEASE_VERIFY_OTP_TO_CONTINUE"), ShadowToast.getTextOfLatestToast());

        JsonObject ticket = server.data().findById("tickets", 5);
        // The right code is read from the server's ticket row; the field turning disabled marks it
        // verified, which the server keeps as otp_verified 1.
        StartApp.type(fix, "edt_otp", ticket.get("otp_code").getAsString());
        assertTrue(TicketsApp.waitFor(() -> !StartApp.view(fix, "edt_otp").isEnabled()));
        assertEquals(1, ticket.get("otp_verified").getAsInt());
        StartApp.type(fix, "edt_completion_notes", "Air handler installed and commissioned");
        StartApp.click(fix, "btn_submit");
        rateTheCustomer("Customer signed off the handover");
        assertTrue(TicketsApp.waitFor(fix::isFinishing));
        // Status 12 as in theFixScreensNotesFixTheTicket; the very good choice is kept as 4.0 and
        // the dialog's comment as serviceenginner_comments.
        assertEquals(12, statusOf(5));
        assertEquals(4.0, ticket.get("ratings_for_customer").getAsDouble(), 0);
        assertEquals("Customer signed off the handover", ticket.get("serviceenginner_comments").getAsString());
    }

    /** Fixing TK-0005 lists the seed's document types; a warranty card added to its row reaches the server with the fix. */
    @Test
    public void anInstallationFixListsTheDocumentTypesAndSendsADocumentWithTheFix() throws Exception {
        Activity view = inProgressView("#TK-0005");
        StartApp.click(view, "cl_fixed");
        Activity fix = StartApp.next(view, 3_000);
        androidx.recyclerview.widget.RecyclerView docs = (androidx.recyclerview.widget.RecyclerView) StartApp.view(fix, "rv_doc");
        StartApp.layOut(docs);
        // The seeded document types in list order, so the warranty card is the row at index 1.
        assertEquals(java.util.List.of("Installation report", "Warranty card"), StartApp.texts(docs));

        // The warranty card's add button opens the add screen; there the document picker's answer (request 6).
        docs.getChildAt(1).findViewById(R.id.fab_add_doc).performClick();
        // The add button starts the add screen for a result; Robolectric only records that, so the
        // test launches the screen itself from the recorded intent.
        android.content.Intent addIntent = shadowOf(fix).getNextStartedActivityForResult().intent;
        Activity add = StartApp.launch(addIntent.getComponent().getClassName(), addIntent);
        // A small file in the add screen's cache directory is handed back as the picker's answer,
        // as a file Uri with request code 6 and RESULT_OK.
        java.io.File card = new java.io.File(add.getCacheDir(), "warranty.pdf");
        java.nio.file.Files.write(card.toPath(), "%PDF-1.4 card".getBytes());
        shadowOf(add).callOnActivityResult(6, Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.fromFile(card)));
        assertTrue(TicketsApp.waitFor(() -> StartApp.view(add, "btn_submit").isShown()));
        StartApp.click(add, "btn_submit");
        // The add screen's result is passed to the fix screen by hand, matched by the same intent
        // that started it, because Robolectric does not deliver it on its own.
        shadowOf(fix).receiveResult(addIntent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());

        StartApp.type(fix, "edt_otp", server.data().findById("tickets", 5).get("otp_code").getAsString());
        assertTrue(TicketsApp.waitFor(() -> !StartApp.view(fix, "edt_otp").isEnabled()));
        StartApp.type(fix, "edt_completion_notes", "Installed; warranty card handed over");
        StartApp.click(fix, "btn_submit");
        rateTheCustomer("Customer signed the card");
        assertTrue(TicketsApp.waitFor(fix::isFinishing));
        // The attachment is looked up by ticket 5 and the document_type 2 the test expects for the
        // warranty card; its location is a URL under the server's baseUrl, so stripping that
        // prefix gives the path under which the server's file bytes are read and compared with
        // what was written.
        JsonObject kept = server.data().first("ticket_attachments",
                a -> a.get("ticket_id").getAsInt() == 5 && a.has("document_type") && a.get("document_type").getAsInt() == 2);
        String location = kept.get("ticket_files_location").getAsString();
        assertEquals("%PDF-1.4 card", new String(server.data().file(location.substring(server.baseUrl().length()))));
    }
}
