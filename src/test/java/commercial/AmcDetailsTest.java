package commercial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import app.appointment.CancelDialogFragment;
import app.assist3.AssistUtils;
import com.google.gson.JsonObject;
import com.symera.maplesupport.R;
import com.symera.telranex.feature.amc.activity.AMCDetailsActivity;
import com.symera.telranex.feature.amc.model.AmcModel;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.SignedInServerCase;
import start.StartApp;

/**
 * AMC details as the AMC list opens it (the list row as the "model" extra), for the contract's
 * customer (the operator role): the server's details decide the accept/reject buttons, and
 * accepting sends the customer's comment and the contract becomes accepted on the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AmcDetailsTest extends SignedInServerCase {

    @Before
    public void actAsCustomer() {
        // The AMC customer is the operator role (AssistStatus.isCustomer).
        context.getSharedPreferences("session_prefs", Context.MODE_PRIVATE).edit().putInt("role_id", 5).commit();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private JsonObject storedAmc(int id) {
        return server.data().findById("amcs", id);
    }

    private AMCDetailsActivity openFromList(int id) throws Exception {
        return openFromList(id, R.id.btn_accept);
    }

    /** Opens the contract and waits for the server's details to show the button on screen. */
    private AMCDetailsActivity openFromList(int id, int buttonId) throws Exception {
        AmcModel row = new AmcModel();
        row.setId(id);
        Intent intent = new Intent(context, AMCDetailsActivity.class).putExtra("model", row);
        AMCDetailsActivity activity = Robolectric.buildActivity(AMCDetailsActivity.class, intent).setup().get();
        View button = activity.findViewById(buttonId);
        waitFor(button::isShown);
        assertTrue("the button shows at a phone's size", StartApp.onScreen(activity, button));
        return activity;
    }

    /** Taps the button and returns the comment dialog it opens. */
    private static CancelDialogFragment openDialog(AMCDetailsActivity activity, int buttonId) {
        activity.findViewById(buttonId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment dialog = activity.getSupportFragmentManager().getFragments().get(0);
        assertTrue(dialog instanceof CancelDialogFragment);
        return (CancelDialogFragment) dialog;
    }

    /** Types the comment and taps the dialog's button labelled with the action's key. */
    private static void submit(CancelDialogFragment dialog, String text, String actionKey) throws Exception {
        Dialog shown = dialog.getDialog();
        ((EditText) shown.findViewById(R.id.edt_comments)).setText(text);
        CommercialApp.clickText(shown.getWindow().getDecorView(), AssistUtils.Companion.getLocalizedString(dialog.requireContext(), actionKey));
    }

    @Test
    public void customerAcceptsAContractAwaitingTheAnswer() throws Exception {
        AMCDetailsActivity activity = openFromList(1);
        assertTrue("status 5 offers accept/reject", activity.findViewById(R.id.btn_reject).isShown());

        submit(openDialog(activity, R.id.btn_accept), "Terms agreed", "ASSIST_YES");
        waitFor(() -> storedAmc(1).get("customer_amc_status").getAsInt() == 6);
        assertEquals(6, storedAmc(1).get("customer_amc_status").getAsInt());
        assertEquals("Terms agreed", storedAmc(1).get("comments").getAsString());
    }

    @Test
    public void customerRejectsWithAReason() throws Exception {
        AMCDetailsActivity activity = openFromList(1);
        submit(openDialog(activity, R.id.btn_reject), "Too costly", "ASSIST_REJECT");
        waitFor(() -> storedAmc(1).get("customer_amc_status").getAsInt() == 10);
        assertEquals(10, storedAmc(1).get("customer_amc_status").getAsInt());
        assertEquals("Too costly", storedAmc(1).get("reason_for_reject").getAsString());
    }

    @Test
    public void anEmptyCommentIsNotSent() throws Exception {
        AMCDetailsActivity activity = openFromList(1);
        CancelDialogFragment dialog = openDialog(activity, R.id.btn_accept);
        submit(dialog, "", "ASSIST_YES");
        assertEquals(AssistUtils.Companion.getLocalizedString(activity, "ASSIST_PLEASE_ENTER_YOUR_COMMENTS"), ShadowToast.getTextOfLatestToast());
        assertTrue("the dialog stays open", dialog.getDialog().isShowing());
        assertEquals(5, storedAmc(1).get("customer_amc_status").getAsInt());
    }

    @Test
    public void customerAsksToRenewAnAcceptedContract() throws Exception {
        AMCDetailsActivity activity = openFromList(2, R.id.btn_renew);
        assertTrue("no visit scheduled: stopping is offered too", activity.findViewById(R.id.btn_stop_amc).isShown());
        assertFalse("an accepted contract is not rejected", activity.findViewById(R.id.btn_reject).isShown());
        activity.findViewById(R.id.btn_renew).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog shown = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        shown.findViewById(R.id.id_renew_without_changes).performClick();
        ((EditText) shown.findViewById(R.id.edt_comments)).setText("Same terms");
        shown.findViewById(R.id.btn_ok).performClick();

        waitFor(() -> storedAmc(2).get("renewal_request_status").getAsInt() == 1);
        assertEquals(1, storedAmc(2).get("renewal_request_type").getAsInt());
        assertEquals("Same terms", storedAmc(2).get("renewal_request_message").getAsString());
        StartApp.settle(300);
        assertFalse("a renewal is asked for once", activity.findViewById(R.id.btn_renew).isShown());
    }
}
