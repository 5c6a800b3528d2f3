/*
 * Drives the asset screens under Robolectric against the test server's data. Each test signs in as
 * the seed's admin and opens the asset list from home's "more" sheet. From there a test either
 * checks the list and its filters, or goes through openFirstEquipment into AssetDetailsActivity.
 * On that screen it raises a ticket, downloads and opens a document, or reads the history tab. The
 * tests read both the drawn view texts and the server's stored lists, so a count taken before an
 * action is compared after it. Where a test needs another company feature or an extra ticket, it
 * edits the server data before any screen opens.
 */
package assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.assist3.AssistUtils;
import app.database.TelranexDao;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.symera.telranex.feature.asset.activity.AssetDetailsActivity;
import com.symera.telranex.feature.asset.activity.RaiseTickets;
import com.symera.telranex.utils.database.room.TelranexDatabase;
import com.symera.telranex.utils.pdf_library.PDFViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import standin.ServerCase;
import start.StartApp;

/**
 * Assets from home's "more" sheet (AssetListFragment, shown to the seed's admin), a model's
 * serial number opening AssetDetailsActivity, and a ticket raised from it (request 508), against
 * the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class AssetScreensTest extends ServerCase {
    /** The admin's asset list, the first model opened, its first serial number's details. */
    private Activity openFirstEquipment() throws Exception {
        // The admin is the seed user whose list holds both assets checked below; the texts list is
        // passed as the message so a failure reports everything the list drew.
        Activity home = PartScreens.home("admin@example.com", "admin123");
        Fragment list = PartScreens.openMore(home, "ASSIST_ASSET");
        List<String> texts = StartApp.texts(list.requireView());
        assertTrue(texts.toString(), texts.contains("Chiller") && texts.contains("Fire pump"));
        // The start-up data's asset type 1 shows its manufacturer field.
        assertTrue(texts.toString(), texts.contains("Manufacturer : Carrier"));
        // Clicking the first model row's details area expands its serial list inside the row
        // instead of starting a screen; the settle lets that nested list lay out before it is
        // read.
        View row = PartScreens.firstList(list.requireView()).getChildAt(0);
        PartScreens.clickId(row, "cl_asset_details");
        StartApp.settle(200);
        // Looked up under the row rather than the activity, so it finds this model's own serial
        // list and not another row's.
        RecyclerView serials = row.findViewById(com.symera.maplesupport.R.id.rv_serial_list);
        assertEquals(View.VISIBLE, serials.getVisibility());
        PartScreens.clickId(serials.getChildAt(0), "cl_serial_no");
        // StartApp.next waits up to 3 seconds for an activity started from home; null here means
        // the serial click started nothing.
        Activity details = StartApp.next(home, 3_000);
        assertNotNull(details);
        assertEquals(AssetDetailsActivity.class, details.getClass());
        // Gives the details screen time to load its server data before callers read its texts or
        // tabs.
        StartApp.settle(500);
        return details;
    }

    @Test
    public void theFilterOnAnAssetTypeModelOrDepartmentListsThoseAssetsOnly() throws Exception {
        // Each filter call reopens the menu of the fragment now shown and picks that row's option;
        // "Lift" matches neither seeded asset, so the empty-state text shows and no asset name
        // remains.
        Activity home = PartScreens.home("admin@example.com", "admin123");
        Fragment list = PartScreens.openMore(home, "ASSIST_ASSET");
        StartApp.filter(home, StartApp.menuOf(home, list.getClass()), "ASSIST_ASSET_TYPE", "Lift");
        assertTrue(StartApp.texts(list.requireView()).contains("No data found"));
        assertEquals(List.of(), assetsListed(list));
        StartApp.filter(home, StartApp.menuOf(home, list.getClass()), "ASSIST_ASSET_TYPE", "HVAC");
        // HVAC matches both seeded assets, so the full list comes back after the empty result
        // above.
        assertEquals(List.of("Chiller", "Fire pump"), assetsListed(list));
        // The model and department rows list the seed's assets' models and their serials' departments.
        StartApp.filter(home, StartApp.menuOf(home, list.getClass()), "ASSIST_MODEL", "FP-30");
        assertEquals(List.of("Fire pump"), assetsListed(list));
        StartApp.filter(home, StartApp.menuOf(home, list.getClass()));
        // Engineering is the department of the Chiller's serial only, so the Fire pump drops out.
        StartApp.filter(home, StartApp.menuOf(home, list.getClass()), "ASSIST_DEPARTMENT", "Engineering");
        assertEquals(List.of("Chiller"), assetsListed(list));
    }

    /** Which of the seed's assets the list shows. */
    private static List<String> assetsListed(Fragment list) {
        List<String> texts = StartApp.texts(list.requireView());
        // Only the two seeded names are tested, in this fixed order, so the result can equal a
        // List.of in that order wherever the list draws them; an asset absent from the texts is
        // simply left out.
        return Stream.of("Chiller", "Fire pump").filter(texts::contains).collect(Collectors.toList());
    }

    @Test
    public void aTicketIsRaisedFromAnEquipmentsDetails() throws Exception {
        // A company without self diagnosis (SelfDiagnosisScreensTest walks the seed's).
        server.data().object("company").getAsJsonObject("features").getAsJsonObject("subscribe")
                .getAsJsonObject("asset").addProperty("self_diagnosis", false);
        // With self_diagnosis false, the details' "create ticket" goes straight to RaiseTickets,
        // as asserted below, instead of SelfDiagnosisActivity.
        Activity details = openFirstEquipment();
        // CH2-0001 is the serial that openFirstEquipment clicked.
        assertTrue(StartApp.texts(details.getWindow().getDecorView()).contains("CH2-0001"));
        // Counted before the submit, so the check below needs exactly one new ticket whatever the
        // seed holds.
        int tickets = server.data().list("tickets").size();

        StartApp.click(details, "txt_create_ticket");
        Activity raise = StartApp.next(details, 3_000);
        assertNotNull(raise);
        assertEquals(RaiseTickets.class, raise.getClass());
        StartApp.type(raise, "edt_comments", "Compressor trips on start");
        StartApp.click(raise, "btn_submit");
        StartApp.settle(500);

        JsonArray all = server.data().list("tickets");
        assertEquals(tickets + 1, all.size());
        // The new ticket is read as the last element of the server's list.
        JsonObject ticket = all.get(all.size() - 1).getAsJsonObject();
        assertEquals("Compressor trips on start", ticket.get("comments").getAsString());
        // The raise screen finishes itself once the submit has gone through.
        assertTrue(raise.isFinishing());
        // 101 ties the ticket to the serial opened in openFirstEquipment.
        assertEquals(101, ticket.get("fk_equipment_traceability_id").getAsInt());
    }

    /** Selects the details' tab of that label key and waits for its list. */
    private static void openTab(Activity details, String labelKey) throws InterruptedException {
        TabLayout tabs = (TabLayout) StartApp.view(details, "tabs");
        // Each tab's text is compared with the localized label, so the key must resolve to the
        // text the tab shows; if no tab matches, nothing is selected and the wait below still
        // runs.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (AssistUtils.Companion.getLocalizedString(details, labelKey).contentEquals(tabs.getTabAt(i).getText())) {
                tabs.getTabAt(i).select();
            }
        }
        // A full second lets the selected tab request and draw its list.
        StartApp.settle(1_000);
    }

    @Test
    public void anInstalledDocumentIsListedAndItsRowDownloadsThenOpensIt() throws Exception {
        Activity details = openFirstEquipment();
        openTab(details, "ASSIST_INSTALLED_DOCUMENTS");
        List<String> texts = StartApp.texts(details.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Installation report.pdf"));
        // The first click on the row only starts fetching the file into local storage.
        PartScreens.clickText(details.getWindow().getDecorView(), "Installation report.pdf");
        TelranexDao dao = TelranexDatabase.getDatabase(details).getDao();
        // The seed's document 1 as the tab keeps it (type 2; its id read into an Object, 1.0).
        StartApp.waitFor(() -> dao.findAttachments("2", "0", "1.0").stream().anyMatch(doc -> doc.getDownloading_status() == 3));
        StartApp.settle(300);
        // The second click on the same row opens the file that is now stored; String.valueOf puts
        // null or the wrong class into the failure message.
        PartScreens.clickText(details.getWindow().getDecorView(), "Installation report.pdf");
        Activity viewer = StartApp.next(details, 3_000);
        assertTrue(String.valueOf(viewer), viewer instanceof PDFViewActivity);
    }

    @Test
    public void theHistoryTabListsTheEquipmentsServicesAndTickets() throws Exception {
        // A ticket for equipment 101 is added to the server data before the screens open, so the
        // history request returns it next to the seeded service.
        JsonObject raised = new JsonObject();
        raised.addProperty("id", 900);
        raised.addProperty("ticket_no", "TK-0900");
        raised.addProperty("subject", "Noisy fan");
        raised.addProperty("ticket_status", 1);
        raised.addProperty("ticket_type", 1);
        raised.addProperty("created_date", "2026-12-14");
        raised.addProperty("fk_equipment_traceability_id", 101);
        server.data().list("tickets").add(raised);
        Activity details = openFirstEquipment();
        openTab(details, "ASSIST_HISTORY");
        View entry = PartScreens.withText(details.getWindow().getDecorView(), "Chiller quarterly service");
        assertNotNull(StartApp.texts(details.getWindow().getDecorView()).toString(), entry);
        // The ticket's row follows the seed's service in the history list.
        View list = entry;
        // Climbs the entry's parents until it reaches the RecyclerView holding the history rows.
        while (!(list instanceof RecyclerView)) {
            list = (View) list.getParent();
        }
        ((RecyclerView) list).scrollToPosition(1);
        StartApp.settle(300);
        List<String> texts = StartApp.texts(list);
        assertTrue(texts.toString(), texts.contains("TK-0900"));
    }
}
