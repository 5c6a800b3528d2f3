/*
 * Hosts the customer sheet in a bare AppCompatActivity, fills its EditTexts and presses submit. It
 * then reads two things: the Intent the sheet's listener received and the server's customers list.
 * The added field is the only state shared between the listener lambda and the assertions. The
 * success test polls with await, because the reply comes back asynchronously. The refusal test
 * idles the main looper once and then checks that the customer count did not change.
 */
package media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.symera.maplesupport.R;

import app.assist3.AssistUtils;
import app.dialog.AddCustomerBottomSheet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.SignedInServerCase;

/**
 * The filter sheet's "add new" customer form, signed in as the seed's technician: a filled form is
 * kept by the server and handed back to the sheet's listener; an empty customer name gets the
 * form's own message and sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class AddCustomerSheetTest extends SignedInServerCase {
    /**
     * Written only by the listener lambda passed in openSheet, so it stays null until the sheet
     * reports a customer; both await and the not-null assertion depend on that.
     */
    private Intent added;

    /**
     * Checks done, running queued main-looper work between checks and sleeping 10 ms so background
     * threads can deliver replies. It gives up after 10 seconds without throwing, leaving the
     * caller's assertion to report the timeout.
     */
    private static void await(java.util.function.BooleanSupplier done) throws Exception {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Shows the sheet in a freshly set-up host and idles the main looper so the fragment
     * transaction commits and its view exists; calling requireView before that idle would throw.
     */
    private View openSheet() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AddCustomerBottomSheet sheet = new AddCustomerBottomSheet(intent -> added = intent);
        sheet.show(host.getSupportFragmentManager(), "");
        shadowOf(Looper.getMainLooper()).idle();
        return sheet.requireView();
    }

    @Test
    public void newCustomerIsKeptAndReturned() throws Exception {
        View sheet = openSheet();
        ((EditText) sheet.findViewById(R.id.edt_customer_name)).setText("Harbor Foods");
        ((EditText) sheet.findViewById(R.id.edt_first_name)).setText("Ann");
        ((EditText) sheet.findViewById(R.id.edt_number)).setText("5550100");
        sheet.findViewById(R.id.btn_submit).performClick();
        await(() -> added != null);

        assertNotNull("listener not called", added);
        JsonArray customers = server.data().list("customers");
        // Takes the last entry as the new customer, so this relies on the server appending new
        // customers to the end of the list.
        JsonObject kept = customers.get(customers.size() - 1).getAsJsonObject();
        assertEquals("Harbor Foods", kept.get("company_name").getAsString());
        assertEquals("5550100", kept.get("contact_number").getAsString());
        assertEquals("Harbor Foods", added.getStringExtra("customer_name"));
        // The default of 0 means a missing customer_id extra fails the check unless the server
        // itself assigned id 0.
        assertEquals(kept.get("id").getAsInt(), added.getIntExtra("customer_id", 0));
    }

    @Test
    public void emptyCustomerNameIsRefused() throws Exception {
        View sheet = openSheet();
        ((EditText) sheet.findViewById(R.id.edt_number)).setText("5550100");
        // Counted just before the click, so whatever earlier tests left in the list does not
        // affect the check that nothing was added.
        int before = server.data().list("customers").size();
        sheet.findViewById(R.id.btn_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The expected text comes from the same localisation lookup the app uses, so the check
        // does not depend on the device language.
        assertEquals(AssistUtils.Companion.getLocalizedString(context, "ASSIST_PLEASE_ENTER_CUSTOMER_NAME"), ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.data().list("customers").size());
    }
}
