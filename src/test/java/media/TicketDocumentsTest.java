package media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.symera.telranex.feature.attachment.activity.AttachmentInstallationDocumentActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import start.StartApp;

/**
 * An installation ticket's documents after the start (Splash, Login, Home), opened as the ticket's
 * view opens them ("json_object" with the ticket id, view type 2): the server's documents are
 * listed under their types; a ticket with none shows the screen's own empty message.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketDocumentsTest extends SignedInHome {

    /**
     * The id travels as a JSON string under "json_object", not as an int extra, so the screen
     * parses it from that text.
     */
    private Activity open(int ticketId) throws Exception {
        home();
        Activity screen = StartApp.launch(AttachmentInstallationDocumentActivity.class.getName(), new Intent()
                .putExtra("json_object", new JSONObject().put("id", ticketId).toString())
                .putExtra("attachment_view_type", 2));
        // The 1.5 s settle gives the screen's list request time to come back before any text is
        // read.
        StartApp.settle(1_500);
        View root = screen.getWindow().getDecorView();
        // Laying out the decor view binds the list rows, so their texts can be collected.
        StartApp.layOut(root);
        return screen;
    }

    @Test
    public void theServersDocumentsAreListed() throws Exception {
        JsonObject doc = new JsonObject();
        // The id comes from the server's own counter for ticket_attachments, so the added row gets
        // an id from the same sequence as the others.
        doc.addProperty("id", server.data().nextId("ticket_attachments"));
        doc.addProperty("ticket_id", 2);
        doc.addProperty("ticket_files_name", "Commissioning sheet.pdf");
        doc.addProperty("ticket_files_location", server.baseUrl() + server.data().saveFile("sheet.pdf", "%PDF-1.4".getBytes()));
        doc.addProperty("file_type", "application/pdf");
        doc.addProperty("document_type", 1);
        doc.addProperty("ticket_file_attached_at", "2026-12-14 09:30:00");
        // The row must be in the list before open(2), because the screen fetches its documents
        // when it opens.
        server.data().list("ticket_attachments").add(doc);

        Activity screen = open(2);
        List<String> texts = StartApp.texts(screen.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Commissioning sheet.pdf"));
        assertEquals(View.GONE, StartApp.view(screen, "documents_empty_text").getVisibility());

        // The PDF's row opens it: downloaded from its address, then shown in the PDF viewer.
        StartApp.clickable(StartApp.find(screen.getWindow().getDecorView(), "Commissioning sheet.pdf"::equals)).performClick();
        Intent viewer = null;
        // The viewer starts only after the download, so this polls every 100 ms for up to 10 s;
        // viewer stays null if nothing starts by then.
        for (long deadline = System.currentTimeMillis() + 10_000; viewer == null && System.currentTimeMillis() < deadline; ) {
            StartApp.settle(100);
            viewer = org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity();
        }
        assertEquals("com.symera.telranex.utils.pdf_library.PDFViewActivity", viewer.getComponent().getClassName());
    }

    @Test
    public void aTicketWithoutDocumentsShowsTheEmptyMessage() throws Exception {
        Activity screen = open(3);
        List<String> texts = StartApp.texts(screen.getWindow().getDecorView());
        // The expected text comes from the same label lookup the screen uses, so it matches
        // whichever language is loaded.
        assertTrue(texts.toString(), texts.contains(app.assist3.AssistUtils.Companion.getLocalizedString(screen, "ASSIST_NO_ATTACHMENTS_FOUND")));
    }
}
