/*
 * Robolectric tests that sign in as the admin, open a ticket from the ticket tab, and drive its
 * screens against a server whose data the tests both change and read through server.data(). Each
 * test first gets a TicketsViewActivity from openTicket. It then clicks views by their resource
 * names to reach the assign, attachments or close screens, each caught with StartApp.next or the
 * shadow's started intents. Results are checked on screen (texts, toasts, result codes, view
 * positions) and in the server's tickets and ticket_engineers data. Any server data a test changes
 * is set before openTicket, so the screens load it.
 */
package tickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.assist3.AssistUtils;

import com.symera.maplesupport.R;
import com.symera.telranex.feature.ticket.activity.TicketCloseActivity;
import com.symera.telranex.feature.ticket.activity.TicketsAssignServiceEnggActivity;
import com.symera.telranex.feature.ticket.activity.TicketsViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.ServerCase;
import start.StartApp;

/**
 * A raised ticket opened from the dispatcher's ticket tab (TicketsViewActivity, its status-driven
 * actions) against the stand-in server: its engineers assigned (TicketsAssignServiceEnggActivity),
 * and once fixed, closed (TicketCloseActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class TicketViewTest extends ServerCase {
    /**
     * Opens the first page's first ticket, which the tests expect to be the open TK-0003.
     */
    private Activity openTicket() throws Exception {
        return openTicket(0);
    }

    /** The dispatcher's first ticket on that page of the ticket tab, opened. */
    private Activity openTicket(int page) throws Exception {
        Activity home = TicketsApp.home("admin@example.com", "admin123");
        TicketsApp.openTicketTab(home);
        // The card is searched under the pager's child at the same index as the selected page.
        androidx.viewpager.widget.ViewPager pager = (androidx.viewpager.widget.ViewPager) StartApp.view(home, "vp_asset_details");
        pager.setCurrentItem(page);
        // Rows appear only after the main looper runs, so the click waits for a visible cv_parent.
        TicketsApp.waitFor(() -> TicketsApp.shown(pager.getChildAt(page), R.id.cv_parent) != null);
        TicketsApp.shown(pager.getChildAt(page), R.id.cv_parent).performClick();
        // The card click must start TicketsViewActivity, and settling lets its details fill in
        // before callers read the screen.
        Activity view = StartApp.next(home, 3_000);
        assertNotNull(view);
        assertEquals(TicketsViewActivity.class, view.getClass());
        StartApp.settle(1_500);
        return view;
    }

    /** The seed's engineers on a ticket, as user ids. */
    private String engineersOf(int ticketId) {
        // Joins the matching user ids with commas in the list's own order, for example entries for
        // users 2 then 1 give "2,1". A ticket with no engineers gives "".
        StringBuilder ids = new StringBuilder();
        for (com.google.gson.JsonElement element : server.data().list("ticket_engineers")) {
            com.google.gson.JsonObject entry = element.getAsJsonObject();
            if (entry.get("ticket_id").getAsInt() == ticketId) {
                ids.append(ids.length() == 0 ? "" : ",").append(entry.get("user_id").getAsInt());
            }
        }
        return ids.toString();
    }

    /**
     * Clicking txt_assign_service_engineer must start TicketsAssignServiceEnggActivity.
     */
    private Activity openAssign(Activity view) throws Exception {
        StartApp.click(view, "txt_assign_service_engineer");
        Activity assign = StartApp.next(view, 3_000);
        assertNotNull(assign);
        assertEquals(TicketsAssignServiceEnggActivity.class, assign.getClass());
        return assign;
    }

    @Test
    public void aRaisedTicketShowsItsDetailsAndGetsAnEngineerAssigned() throws Exception {
        Activity view = openTicket();
        List<String> texts = StartApp.texts(view.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("TK-0003"));
        assertTrue(texts.toString(), texts.contains("Open"));

        Activity assign = openAssign(view);
        RecyclerView technicians = TicketsApp.lists(assign.getWindow().getDecorView()).get(0);
        // The technician list fills after loading, so the wait and its assert make sure there is a
        // row 0 for tapRow.
        assertTrue(TicketsApp.waitFor(() -> technicians.getAdapter() != null && technicians.getAdapter().getItemCount() > 0));
        StartApp.settle(200);
        System.out.println("ASSIGN " + StartApp.texts(assign.getWindow().getDecorView()));
        TicketsApp.tapRow(technicians, 0);
        StartApp.click(assign, "btn_update");
        // waitFor returns the final state of the condition, so this fails if the screen never
        // finishes within its limit.
        assertTrue(TicketsApp.waitFor(assign::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(assign).getResultCode());
        // Reads the server's ticket_engineers for ticket 3 after the update, in stored order.
        assertEquals("2,1", engineersOf(3));
    }

    /** At a phone's size, the details dragged up collapse the header under the bar, which shows the title. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theDetailsScrolledUpShowTheTitleOnTheBar() throws Exception {
        // The qualifiers give 360 by 640 dp at xxhdpi, which is 1080 by 1920 px, so x 540 is the
        // screen's centre column.
        Activity view = openTicket();
        View root = view.getWindow().getDecorView();
        StartApp.layOut(root);
        long start = android.os.SystemClock.uptimeMillis();
        // Drags from y 1400 in ten moves 80 px and 20 ms apart up to y 600, 800 px in all, and
        // releases at 240 ms.
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(start, start, android.view.MotionEvent.ACTION_DOWN, 540, 1400, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(start, start + i * 20, android.view.MotionEvent.ACTION_MOVE, 540, 1400 - i * 80, 0));
        }
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(start, start + 240, android.view.MotionEvent.ACTION_UP, 540, 600, 0));
        StartApp.settle(500);
        // The collapsed toolbar's title must be the localized ASSIST_VIEW_TICKET string.
        assertEquals(AssistUtils.Companion.getLocalizedString(context, "ASSIST_VIEW_TICKET"), String.valueOf(
                ((com.google.android.material.appbar.CollapsingToolbarLayout) StartApp.view(view, "collapsing_toolbar")).getTitle()));
        // The header has slid up under the bar, which covers it.
        View bar = StartApp.view(view, "toolbar");
        View header = StartApp.view(view, "cl_ticket_header");
        int[] barAt = new int[2];
        int[] headerAt = new int[2];
        bar.getLocationOnScreen(barAt);
        header.getLocationOnScreen(headerAt);
        // The header's bottom edge must be at or above the bar's bottom edge on screen.
        assertTrue(headerAt[1] + header.getHeight() <= barAt[1] + bar.getHeight());
        // An opaque bar background means the header beneath it cannot show through.
        assertEquals(android.graphics.PixelFormat.OPAQUE, bar.getBackground().getOpacity());
    }

    @Test
    public void aReopenedTicketListsItsUploads() throws Exception {
        // A photo uploaded to TK-0003 earlier, as the attachments screen leaves it on the server.
        com.google.gson.JsonObject upload = new com.google.gson.JsonObject();
        // The upload row is added before openTicket so that the view receives it with the ticket.
        upload.addProperty("id", 1);
        upload.addProperty("ticket_id", 3);
        upload.addProperty("ticket_files_name", "fitting.jpg");
        // A one-byte file is saved, and the URL the server gives for it becomes the stored
        // location.
        upload.addProperty("ticket_files_location", server.data().url(server.data().saveFile("fitting.jpg", new byte[]{1})));
        upload.addProperty("file_type", "image");
        server.data().list("ticket_attachments").add(upload);
        Activity view = openTicket();
        StartApp.click(view, "tv_attachments");
        // Reads the attachments intent's extras instead of launching the screen it names.
        android.content.Intent grid = shadowOf(view).getNextStartedActivity();
        java.util.ArrayList<com.symera.telranex.feature.attachment.model.AttachmentsModel> listed = grid.getParcelableArrayListExtra("attachments");
        assertEquals(1, listed.size());
        // The parcelled model's file path must be the exact stored location.
        assertEquals(upload.get("ticket_files_location").getAsString(), listed.get(0).getFile_path());
    }

    /** The dispatcher's installation ticket TK-0006, fixed: its attachments are its documents, and one opens. */
    @Test
    public void anInstallationTicketsDocumentOpens() throws Exception {
        // What the user grants when the ticket's screens ask for the location.
        shadowOf((android.app.Application) context).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        // Page 1's first card is the installation ticket, whose attachments open a documents
        // screen.
        Activity view = openTicket(1);
        StartApp.click(view, "tv_attachments");
        Activity documents = StartApp.next(view, 3_000);
        assertEquals(com.symera.telranex.feature.attachment.activity.AttachmentInstallationDocumentActivity.class, documents.getClass());
        View root = documents.getWindow().getDecorView();
        // The document row shows only after loading, so the test waits for its name before
        // clicking it.
        StartApp.waitFor(() -> StartApp.find(root, "Dock lift installation report.pdf"::equals) != null);
        StartApp.clickable(StartApp.find(root, "Dock lift installation report.pdf"::equals)).performClick();
        // The PDF viewer is checked by class name from the intent the documents screen starts.
        StartApp.waitFor(() -> shadowOf(documents).peekNextStartedActivity() != null);
        assertEquals("com.symera.telranex.utils.pdf_library.PDFViewActivity",
                shadowOf(documents).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void assigningWithNoEngineerChosenGetsItsMessage() throws Exception {
        // Pressing update with no row tapped must show the localized
        // ASSIST_PLEASE_SELECT_ONE_ENGINEER toast.
        Activity assign = openAssign(openTicket());
        StartApp.click(assign, "btn_update");
        assertEquals(AssistUtils.Companion.getLocalizedString(context, "ASSIST_PLEASE_SELECT_ONE_ENGINEER"),
                ShadowToast.getTextOfLatestToast());
        // The screen stays open, so the user can still choose an engineer.
        assertFalse(assign.isFinishing());
    }

    @Test
    public void aFixedTicketIsClosedFromItsView() throws Exception {
        // The technician fixed TK-0003.
        server.data().findById("tickets", 3).addProperty("ticket_status", 3);
        shadowOf((android.app.Application) context).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        Activity view = openTicket(1);
        StartApp.click(view, "txt_cancel_ticket");
        Activity close = StartApp.next(view, 3_000);
        assertNotNull(close);
        assertEquals(TicketCloseActivity.class, close.getClass());
        StartApp.settle(1_000);
        // btn_close must finish the close screen with RESULT_OK.
        StartApp.click(close, "btn_close");
        assertTrue(TicketsApp.waitFor(close::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(close).getResultCode());
        // Closing raises the ticket's status on the server from 3 to 4.
        assertEquals(4, server.data().findById("tickets", 3).get("ticket_status").getAsInt());
    }

    /** On the close screen of the fixed TK-0003, a character typed inside a solution stays where the cursor is. */
    @Test
    public void aCharacterTypedInsideASolutionStaysAtTheCursor() throws Exception {
        server.data().findById("tickets", 3).addProperty("ticket_status", 3);
        Activity view = openTicket(1);
        StartApp.click(view, "txt_cancel_ticket");
        Activity close = StartApp.next(view, 3_000);
        StartApp.settle(1_000);
        // Picks the list backed by TicketSolutionAdapter, and get() throws if the close screen has
        // none.
        RecyclerView solutions = StartApp.lists(close.getWindow().getDecorView()).stream().filter(list -> list.getAdapter() instanceof ticket.adapter.TicketSolutionAdapter).findFirst().get();
        ((ticket.adapter.TicketSolutionAdapter.SolutionViewHolder) solutions.findViewHolderForAdapterPosition(0))
                .getBinding().etSolution.setText("Reset");
        StartApp.settle(200);
        // The row's EditText is fetched again after settling, so the test edits whichever view the
        // row is bound to now.
        android.widget.EditText solution = ((ticket.adapter.TicketSolutionAdapter.SolutionViewHolder)
                solutions.findViewHolderForAdapterPosition(0)).getBinding().etSolution;
        // Inserting "x" at index 2 of "Reset" gives "Re" + "x" + "set", which is "Rexset", and the
        // cursor should move from 2 to 3.
        solution.setSelection(2);
        solution.getText().insert(2, "x");
        StartApp.settle(200);
        // Fetched once more, so the asserts read the field as shown after the edit has settled.
        solution = ((ticket.adapter.TicketSolutionAdapter.SolutionViewHolder)
                solutions.findViewHolderForAdapterPosition(0)).getBinding().etSolution;
        assertEquals("Rexset", solution.getText().toString());
        assertEquals(3, solution.getSelectionStart());
    }
}
