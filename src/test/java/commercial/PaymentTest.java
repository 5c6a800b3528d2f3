/*
 * Robolectric tests that open the home screen, then launch the payment activity by class name with
 * payment_for 2 and customer_id 1. The passing path picks Ticket as the request type and TKT-0001
 * from the references dialog. It then chooses full payment in cash, accepts the date picker and
 * adds remarks. The test then polls invoice 501 in the server data until its balance reaches 0.00.
 * invoice() reads the list again on every call, so each poll sees what the payment request wrote.
 */
package commercial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.assist3.AssistUtils;

import com.google.gson.JsonObject;
import com.symera.maplesupport.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.ServerCase;
import start.StartApp;

/**
 * The payment screen as a ticket's details open it ("payment_for" 2 and the ticket's
 * "customer_id"): the reference is picked from the invoices the server holds with a balance, and
 * the payment, refused without remarks, moves that amount from the invoice's balance to its paid
 * amount.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest extends ServerCase {
    private static final String PAYMENT = "com.symera.telranex.feature.payment.PaymentActivity";

    /**
     * Returns the first invoice whose invoice_id matches, or null when none does.
     */
    private JsonObject invoice(int id) {
        for (com.google.gson.JsonElement element : server.data().list("payment_invoices")) {
            if (element.getAsJsonObject().get("invoice_id").getAsInt() == id) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static Activity openPayment() throws Exception {
        CommercialApp.home();
        return StartApp.launch(PAYMENT, new Intent().putExtra("payment_for", 2).putExtra("customer_id", 1));
    }

    @Test
    public void theWholeBalanceOfAPickedInvoiceIsPaid() throws Exception {
        Activity payment = openPayment();
        StartApp.click(payment, "tv_select_type_of_request");
        CommercialApp.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                AssistUtils.Companion.getLocalizedString(payment, "ASSIST_TICKET"));
        StartApp.click(payment, "tv_select_ref_id");
        StartApp.settle(1_000);
        Dialog references = ShadowDialog.getLatestDialog();
        CommercialApp.waitForText(references.getWindow().getDecorView(), "TKT-0001");
        CommercialApp.clickText(references.getWindow().getDecorView(), "TKT-0001");
        // The picked reference's balance, 400.00, is shown. Paying all of it leaves 0.00 and lifts
        // the paid amount to 500.00, so 100.00 had been paid before.
        assertEquals("400.00", CommercialApp.find(payment.getWindow().getDecorView(), "400.00").getText().toString());

        // Type 2 pays the whole balance, and is labelled so; mode 1 (cash) needs no cheque number.
        assertEquals("Full", ((android.widget.RadioButton) payment.findViewById(R.id.rg_type_of_payment).findViewById(2)).getText().toString());
        ((RadioGroup) payment.findViewById(R.id.rg_type_of_payment)).check(2);
        ((RadioGroup) payment.findViewById(R.id.rg_mode_of_payment)).check(1);
        StartApp.click(payment, "tv_select_payment_date");
        // The picker is a DialogFragment tagged "date_picker", and its OK button is found by the
        // resource name mdtp_ok.
        DialogFragment picker = (DialogFragment) ((FragmentActivity) payment).getSupportFragmentManager().findFragmentByTag("date_picker");
        assertNotNull(picker);
        View ok = picker.getDialog().findViewById(payment.getResources().getIdentifier("mdtp_ok", "id", payment.getPackageName()));
        // Clicking OK without changing anything accepts the date the picker opened on.
        ok.performClick();
        StartApp.settle(300);

        // The remarks are required: without them nothing is sent.
        StartApp.click(payment, "btn_submit");
        assertEquals(AssistUtils.Companion.getLocalizedString(payment, "ASSIST_PLEASE_ENTER_THE_COMMENT"), ShadowToast.getTextOfLatestToast());
        StartApp.settle(300);
        // The refused submit sends nothing, so the payments list is still empty.
        assertTrue(server.data().list("payments").isEmpty());
        StartApp.type(payment, "edt_comments", "Paid at the counter");
        StartApp.click(payment, "btn_submit");
        // Polls in 100 ms steps for up to 10 s until invoice 501's balance reads "0.00".
        long deadline = System.currentTimeMillis() + 10_000;
        while (!"0.00".equals(invoice(501).get("balance_amount").getAsString()) && System.currentTimeMillis() < deadline) {
            StartApp.settle(100);
        }
        assertEquals("0.00", invoice(501).get("balance_amount").getAsString());
        assertEquals("500.00", invoice(501).get("paid_amount").getAsString());
        StartApp.waitFor(() -> ShadowToast.showedToast("Payment recorded"));
        assertTrue(ShadowToast.showedToast("Payment recorded"));
        // The form is cleared for the next payment.
        assertEquals(AssistUtils.Companion.getLocalizedString(payment, "ASSIST_SELECT_REFERENCE_ID"),
                ((android.widget.TextView) payment.findViewById(R.id.tv_select_ref_id)).getText().toString());
        // Exactly one payment exists, so the earlier refused submit added none.
        assertEquals(1, server.data().list("payments").size());
    }

    @Test
    public void nothingIsSentWithoutAReference() throws Exception {
        Activity payment = openPayment();
        // No reference is picked, so the reference check refuses the submit before the remarks are
        // checked.
        StartApp.click(payment, "btn_submit");
        assertEquals(AssistUtils.Companion.getLocalizedString(payment, "ASSIST_SELECT_REFERENCE_ID"), ShadowToast.getTextOfLatestToast());
        assertTrue(server.data().list("payments").isEmpty());
    }
}
