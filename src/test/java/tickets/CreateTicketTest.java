/*
 * Drives the ticket-creation form reached from Home's bottom navigation through Robolectric, then
 * checks both what the screens show and what server.data() holds afterwards. openForm opens the
 * form and waits until its field list has rows. choose finds a row by its visible label, taps it
 * and picks an entry by position in the dialog it opens, so tests can build a form state one step
 * at a time. label turns a localization key into the text the app shows, so assertions compare
 * against the same words as the UI.
 */
package tickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.assist3.AssistUtils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.symera.maplesupport.R;
import com.symera.telranex.feature.asset.activity.RaiseTickets;
import com.symera.telranex.feature.asset.activity.SelfDiagnosisActivity;
import com.symera.telranex.feature.common.activity.QRCodeSearchActivity;
import com.symera.telranex.feature.ticket.activity.NewCreateTicketActivityy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.ServerCase;
import start.StartApp;

/**
 * Creating a ticket from Home's create tab (NewCreateTicketActivityy) against the stand-in server:
 * the company's service categories (features_service_category) head the form, an asset's scanned
 * code fills it, RaiseTickets raises the ticket for that asset in the category picked; the form's
 * required rows get the code's own messages; a generic ticket's attachments offer audio where the
 * company's features_audio says so.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateTicketTest extends ServerCase {
    private String label(String key) {
        // Asserting on the resolved text rather than the key keeps the checks matching whatever
        // language labels the app loaded.
        return AssistUtils.Companion.getLocalizedString(context, key);
    }

    private Activity openForm() throws Exception {
        Activity home = TicketsApp.home();
        ((BottomNavigationView) StartApp.view(home, "bottom_navigation")).setSelectedItemId(R.id.menu_create_ticket);
        // Selecting the create-ticket menu item starts the next activity; StartApp.next gives it
        // up to 3 000 ms to appear.
        Activity form = StartApp.next(home, 3_000);
        assertNotNull(form);
        assertEquals(NewCreateTicketActivityy.class, form.getClass());
        RecyclerView rows = form.findViewById(R.id.rv_fields);
        // The form fills its rows asynchronously, so the test waits for a non-empty adapter and
        // then settles, letting rows be laid out before choose scans the visible children.
        assertTrue(TicketsApp.waitFor(() -> rows.getAdapter().getItemCount() > 0));
        StartApp.settle(300);
        return form;
    }

    /** Taps the form's row with that label and picks the choice at position in the sheet it opens. */
    private void choose(Activity form, String rowLabel, int choice) throws Exception {
        RecyclerView rows = form.findViewById(R.id.rv_fields);
        int row = -1;
        // Only attached children are scanned, so the wanted row must be on screen; the loop stops
        // at the first match and converts that child to its adapter position, because tapRow works
        // by position.
        for (int i = 0; i < rows.getChildCount() && row < 0; i++) {
            if (StartApp.texts(rows.getChildAt(i)).contains(rowLabel)) {
                row = rows.getChildAdapterPosition(rows.getChildAt(i));
            }
        }
        // row stays -1 when no visible row carries the label, and the failure message then names
        // that label.
        assertTrue(rowLabel + " not on the form", row >= 0);
        TicketsApp.tapRow(rows, row);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull(sheet);
        // A one-element array lets the lambda store the list it found, since a lambda can only
        // capture effectively final locals.
        RecyclerView[] choices = new RecyclerView[1];
        assertTrue(TicketsApp.waitFor(() -> {
            choices[0] = TicketsApp.lists(sheet.getWindow().getDecorView()).isEmpty() ? null
                    : TicketsApp.lists(sheet.getWindow().getDecorView()).get(0);
            // The wait succeeds only once the sheet's first list has more entries than the index
            // asked for (choice 1 needs at least 2 items), so tapRow never targets a missing
            // position.
            return choices[0] != null && choices[0].getAdapter() != null && choices[0].getAdapter().getItemCount() > choice;
        }));
        StartApp.settle(200);
        TicketsApp.tapRow(choices[0], choice);
        StartApp.settle(300);
    }

    @Test
    public void aScannedAssetsTicketIsRaisedForThatAssetInTheServiceCategoryPicked() throws Exception {
        Activity form = openForm();
        // Position 1 in the category sheet; the final assertion expects service_category_id 2 for
        // it.
        choose(form, label("ASSIST_SERVICE_CATEGORY"), 1);
        // The toolbar's scan opens the code scanner for request 513; it hands back the code read.
        ((Toolbar) form.findViewById(R.id.tool_bar)).getMenu().performIdentifierAction(R.id.menu_barcode_scanner, 0);
        // The scanner is started for a result, so the test captures that request and answers it
        // itself with a scanned_text extra instead of running the scanner.
        ShadowActivity.IntentForResult scan = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(QRCodeSearchActivity.class.getName(), scan.intent.getComponent().getClassName());
        shadowOf(form).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("scanned_text", "CH2-0001"));
        RecyclerView rows = form.findViewById(R.id.rv_fields);
        // The asset's rows are filled from its serial, the last row.
        assertTrue(TicketsApp.waitFor(() -> {
            // The serial sits in the last row, which may be off screen; scrolling on each poll
            // brings it among the attached children that texts reads.
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            return StartApp.texts(rows).contains("CH2-0001");
        }));

        StartApp.click(form, "btn_submit");
        // The seed's company has self diagnosis: the chiller's defect and its question come first.
        Activity diagnosis = StartApp.next(form, 3_000);
        assertEquals(SelfDiagnosisActivity.class, diagnosis.getClass());
        StartApp.waitFor(() -> StartApp.texts(diagnosis.getWindow().getDecorView()).contains("Not cooling"));
        StartApp.clickable(StartApp.find(diagnosis.getWindow().getDecorView(), "Not cooling"::equals)).performClick();
        Activity questions = StartApp.next(diagnosis, 3_000);
        StartApp.waitFor(() -> StartApp.texts(questions.getWindow().getDecorView()).contains("No"));
        StartApp.clickable(StartApp.find(questions.getWindow().getDecorView(), "No"::equals)).performClick();
        StartApp.click(questions, "txt_issue_still_exist");
        Activity raise = StartApp.next(questions, 3_000);
        assertNotNull(raise);
        assertEquals(RaiseTickets.class, raise.getClass());
        StartApp.type(raise, "edt_comments", "Compressor trips after a minute");
        StartApp.click(raise, "btn_submit");
        // The ticket counts as raised only when RaiseTickets finishes, and its result code must be
        // RESULT_OK.
        assertTrue(TicketsApp.waitFor(raise::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(raise).getResultCode());

        // The required-rows test shows the list holds six tickets before any submit, so index 6 is
        // the ticket this submit added.
        JsonObject ticket = server.data().list("tickets").get(6).getAsJsonObject();
        assertEquals("Compressor trips after a minute", ticket.get("comments").getAsString());
        assertEquals(101, ticket.get("fk_equipment_traceability_id").getAsInt());
        assertEquals(2, ticket.get("service_category_id").getAsInt());
    }

    @Test
    public void theFormsRequiredRowsAndFieldsGetTheirMessages() throws Exception {
        Activity form = openForm();
        StartApp.click(form, "btn_submit");
        // With nothing picked, the category check is the first one reported, and its toast is the
        // latest one.
        assertEquals(label("ASSIST_SELECT_SERVICE_CATEGORY"), ShadowToast.getTextOfLatestToast());
        choose(form, label("ASSIST_SERVICE_CATEGORY"), 0);
        // Asset based (the start): the serial number is required.
        StartApp.click(form, "btn_submit");
        assertEquals(label("ASSIST_SELECT_SERIAL_NO"), ShadowToast.getTextOfLatestToast());

        // After position 1 is picked as service type, the serial message no longer comes back and
        // the severity one is reported instead.
        choose(form, label("ASSIST_SERVICE_TYPE"), 1);
        StartApp.click(form, "btn_submit");
        assertEquals(label("ASSIST_PLEASE_SELECT_TICKET_SEVERITY"), ShadowToast.getTextOfLatestToast());

        // The three rejected submits must not have added a ticket.
        assertEquals(6, server.data().list("tickets").size());
    }

    @Test
    public void aGenericTicketsAttachmentsOfferAudio() throws Exception {
        Activity form = openForm();
        // Service type position 1 is the generic type; once it is picked, the attachments hint
        // carries the audio wording.
        choose(form, label("ASSIST_SERVICE_TYPE"), 1);
        assertEquals(label("ASSIST_ATTACHMENTS_MAX_AUDIO"), ((android.widget.TextView) form.findViewById(R.id.tv_attachments_max)).getText().toString());
    }
}
