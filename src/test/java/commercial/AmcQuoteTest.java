/*
 * Tests the AMC quote and engineer-assignment screens as a technician, checking the contract the
 * server stores after each submit. openQuote signs in, opens the AMC list, lays it out so later
 * rows exist, taps the row with the given request number and waits for the submit button. Tests
 * fill the frequency, asset count or a task price and poll quote_status until it reaches 3.
 * openReassign starts AmcAssignServiceEnggActivity directly with a quote model for contract 1 and
 * the reassign flag. The assignment tests pick an engineer and check the site assignment and the
 * result intent.
 */
package commercial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.assist3.AssistUtils;

import com.google.gson.JsonObject;
import com.symera.maplesupport.R;
import com.symera.telranex.feature.amc.activity.AMCQuoteActivity;
import com.symera.telranex.feature.amc.model.AmcQuoteModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.ServerCase;
import start.StartApp;

/**
 * A contract's quote as a technician opens it from Home's AMC list (AMCQuoteActivity with the
 * row as "model"): the server's quote fills the service row, and a submitted quote is kept on the
 * contract; the site inspection's engineer is assigned as the quote screen opens
 * AmcAssignServiceEnggActivity ("model" the quote, "reassign" true).
 */
@RunWith(RobolectricTestRunner.class)
public class AmcQuoteTest extends ServerCase {
    /**
     * Rereads contract 1 on every call, so polls see the server's latest copy.
     */
    private JsonObject contract() {
        return server.data().findById("amcs", 1);
    }

    private static Activity openQuote() throws Exception {
        return openQuote("AMC-0001");
    }

    private static Activity openQuote(String requestNumber) throws Exception {
        Activity home = CommercialApp.home();
        CommercialApp.openMore(home, "ASSIST_AMC");
        // Waits for the first contract's row whatever number is asked for: it shows the list has
        // loaded and gives a handle on its RecyclerView.
        View row = CommercialApp.waitForText(home, "AMC-0001");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        // The list laid out at a phone's size shows the later rows too.
        StartApp.layOut((View) row.getParent());
        // Searches only inside the list now, after layout has bound the further rows.
        row = CommercialApp.waitForText((View) row.getParent(), requestNumber);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        // Climbing to the RecyclerView's direct child first keeps cv_parent's lookup inside the
        // matched row.
        row.findViewById(R.id.cv_parent).performClick();
        Activity quote = StartApp.next(home, 5_000);
        assertTrue(quote instanceof AMCQuoteActivity);
        // The quote loads from the server; submit shows only for a quote that can still be edited.
        StartApp.waitFor(() -> quote.findViewById(R.id.btn_submit).isShown());
        assertTrue("a requested quote can be edited", quote.findViewById(R.id.btn_submit).isShown());
        // Lets the loaded quote fill its fields before a test types over them.
        StartApp.settle(300);
        return quote;
    }

    @Test
    public void aTechnicianSubmitsTheQuote() throws Exception {
        Activity quote = openQuote();
        ((EditText) quote.findViewById(R.id.edt_nooffreq)).setText("4");
        ((EditText) quote.findViewById(R.id.edt_noofasset)).setText("2");
        CommercialApp.clickText(quote.getWindow().getDecorView(), quote.getString(R.string.commercial_submit));

        // Submitting is asynchronous: polls until quote_status reaches 3, then checks 4 services
        // and 2 assets were stored as numbers.
        StartApp.waitFor(() -> contract().get("quote_status").getAsInt() == 3);
        assertEquals(3, contract().get("quote_status").getAsInt());
        assertEquals(4, contract().get("no_of_service").getAsInt());
        assertEquals(2, contract().get("no_of_asset").getAsInt());
        StartApp.settle(300);
        // After the reload a submitted quote no longer offers submit.
        assertFalse("a submitted quote is no longer edited", quote.findViewById(R.id.btn_submit).isShown());
    }

    @Test
    public void aTaskBasedQuoteIsSentWithTheContractsAssetCount() throws Exception {
        // AMC-0003 is priced by its tasks: the screen hides the asset count, which the contract holds.
        Activity quote = openQuote("AMC-0003");
        // The asset field is hidden for this task-priced contract, so only the frequency is typed.
        assertFalse(quote.findViewById(R.id.edt_noofasset).isShown());
        ((EditText) quote.findViewById(R.id.edt_nooffreq)).setText("2");
        StartApp.click(quote, "btn_submit");
        JsonObject contract = server.data().findById("amcs", 3);
        StartApp.waitFor(() -> contract.get("quote_status").getAsInt() == 3);
        // The latest toast is the failure message, so a refused submit shows what the screen
        // reported.
        assertEquals(ShadowToast.getTextOfLatestToast(), 3, contract.get("quote_status").getAsInt());
        // Asset count 1 reaches the server although no asset count was typed.
        assertEquals(1, contract.get("no_of_asset").getAsInt());
    }

    @Test
    public void aQuoteWithoutServicesIsNotSent() throws Exception {
        Activity quote = openQuote();
        ((EditText) quote.findViewById(R.id.edt_noofasset)).setText("2");
        StartApp.click(quote, "btn_submit");
        StartApp.settle(500);
        // With no frequency typed the screen shows the localized prompt instead of sending.
        assertEquals(AssistUtils.Companion.getLocalizedString(quote, "ASSIST_PLEASE_FILL_NO_OF_FREQUENCY"), ShadowToast.getTextOfLatestToast());
        // Status 1 unchanged proves nothing was sent.
        assertEquals(1, contract().get("quote_status").getAsInt());
    }

    /** Contract 1's engineer assignment, opened to reassign its site inspection. */
    private Activity openReassign() throws Exception {
        // The returned home activity is discarded; the call is kept for what it sets up before the
        // assignment screen is launched directly.
        CommercialApp.home();
        AmcQuoteModel model = new AmcQuoteModel();
        // Contract id 1 and service-user id 1 tie the model to contract 1's site inspection.
        model.setCustomer_amc_id(1);
        model.setCustomer_amc_service_users_id(1);
        return StartApp.launch("com.symera.telranex.feature.amc.activity.AmcAssignServiceEnggActivity",
                new Intent().putExtra("model", model).putExtra("reassign", true));
    }

    @Test
    public void theSiteInspectionGoesToThePickedEngineer() throws Exception {
        Activity assign = openReassign();
        // Picks the engineer by the name the list shows, then assigns.
        CommercialApp.clickText(assign.getWindow().getDecorView(), "Tara Nolan");
        StartApp.click(assign, "btn_assign");

        // The site user field is absent on the seeded contract, so its appearance marks the
        // server's answer.
        StartApp.waitFor(() -> contract().has("amc_service_site_users_id"));
        assertEquals(1, contract().get("amc_service_site_users_id").getAsInt());
        assertEquals(1, contract().get("site_status").getAsInt());
        StartApp.settle(300);
        assertTrue(assign.isFinishing());
        // The screen finishes with a result carrying the chosen technician's id as the string "1".
        Intent result = shadowOf(assign).getResultIntent();
        assertNotNull(result);
        assertEquals("1", result.getStringExtra("technician_id"));
    }

    @Test
    public void aReassignedSiteInspectionGoesToTheNewEngineerOnly() throws Exception {
        // A second technician holds contract 1's site inspection; it is reassigned to Tara Nolan.
        JsonObject other = new JsonObject();
        other.addProperty("id", 9);
        other.addProperty("username", "Ravi Kumar");
        other.addProperty("email", "ravi@example.com");
        other.addProperty("role_id", 6);
        // Appending to the users list makes the assignment screen list this technician as well.
        server.data().list("users").add(other);
        // The contract now starts held by user 9.
        contract().addProperty("amc_service_site_users_id", 9);
        Activity assign = openReassign();
        // Waiting for the extra technician's name shows the list has loaded before the tap.
        CommercialApp.waitForText(assign, "Ravi Kumar");
        CommercialApp.clickText(assign.getWindow().getDecorView(), "Tara Nolan");
        StartApp.click(assign, "btn_assign");

        // amc_service_site_users_id already exists (9), so polling it would pass at once;
        // site_status appears only after the server answers.
        StartApp.waitFor(() -> contract().has("site_status"));
        // User 1 replaced user 9 as the inspection's holder.
        assertEquals(1, contract().get("amc_service_site_users_id").getAsInt());
    }

    @Test
    public void aServiceBasedQuotesTaskPriceIsTypedAndSent() throws Exception {
        // Contract 1's quote is per asset (is_service_based_on 1), its one task not priced yet.
        contract().add("service_task", com.google.gson.JsonParser.parseString("[{\"customer_amc_service_task_id\": 1,"
                + " \"service_task_name\": \"Coil clean\", \"per_frequency_price\": \"\", \"no_of_qty\": 0,"
                + " \"service_task_total_price\": \"0\", \"uom_name\": \"Nos\", \"service_task_items\": []}]"));
        Activity quote = openQuote();
        EditText price = quote.findViewById(R.id.edt_price_quantity);
        assertTrue("the task's price is asked for", price.isShown());
        // The price's label stands in its block, above it.
        assertNotNull(CommercialApp.find((View) price.getParent(), AssistUtils.Companion.getLocalizedString(quote, "ASSIST_PRICE_QUANTITY")));
        price.setText("80");
        ((EditText) quote.findViewById(R.id.edt_nooffreq)).setText("4");
        ((EditText) quote.findViewById(R.id.edt_noofasset)).setText("2");
        CommercialApp.clickText(quote.getWindow().getDecorView(), quote.getString(R.string.commercial_submit));

        StartApp.waitFor(() -> contract().get("quote_status").getAsInt() == 3);
        assertEquals(ShadowToast.getTextOfLatestToast(), 3, contract().get("quote_status").getAsInt());
        // The typed price is stored on the task as the string "80".
        assertEquals("80", contract().getAsJsonArray("service_task").get(0).getAsJsonObject().get("per_frequency_price").getAsString());
    }
}
