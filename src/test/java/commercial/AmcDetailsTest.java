/*
 * Exercises the AMC details screen as a customer under Robolectric at a phone size, reading the
 * contracts the server stores through ServerCase. openFromList signs the customer in once per test
 * and opens the AMC list from the more sheet. It picks the tab from the contract's
 * customer_amc_status, taps the row and waits for a chosen button. openDialog and submit then
 * drive the comment dialog. Each test polls the stored contract until the server records the
 * change, then checks labels and which buttons show.
 */
package commercial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.appointment.CancelDialogFragment;
import app.assist3.AssistUtils;
import com.google.gson.JsonObject;
import com.symera.maplesupport.R;
import com.symera.telranex.feature.amc.activity.AMCDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.ServerCase;
import start.StartApp;

/**
 * AMC details as the customer (the seed's role 5 user, AssistStatus.isCustomer) opens them from
 * Home's AMC list: the server's details decide the accept/reject buttons, accepting sends the
 * customer's comment and the contract becomes accepted on the server; rows and details show the
 * AMC status labels.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AmcDetailsTest extends ServerCase {
    /**
     * Set by the first openFromList call in a test and reused by later calls, so reopening a
     * contract returns to the same list without signing in again.
     */
    private Activity home;

    /**
     * Looks the contract up again on every call, so each read sees what the app has sent by then.
     */
    private JsonObject storedAmc(int id) {
        return server.data().findById("amcs", id);
    }

    /**
     * Waits for the accept button, which a contract awaiting the customer's answer shows.
     */
    private AMCDetailsActivity openFromList(int id) throws Exception {
        return openFromList(id, R.id.btn_accept);
    }

    /**
     * The customer signs in, opens the AMC list's tab of the contract (in progress: awaiting
     * their answer; live: accepted), taps its row and waits for the details to show the button.
     */
    private AMCDetailsActivity openFromList(int id, int buttonId) throws Exception {
        if (home == null) {
            home = CommercialApp.customerHome();
            CommercialApp.openMore(home, "ASSIST_AMC");
        }
        // Status 5 lives on the in-progress tab and any other value on the live tab; contract 1
        // starts at 5 (in progress), contract 2 is accepted (live).
        String tab = storedAmc(id).get("customer_amc_status").getAsInt() == 5 ? "ASSIST_IN_PROGRESS" : "ASSIST_LIVE";
        // The tab a user taps: the view drawing its title.
        View title = CommercialApp.find(home.getWindow().getDecorView(), AssistUtils.Companion.getLocalizedString(home, tab));
        // The text lookup finds the label view; climbing to the enclosing TabLayout.TabView lets
        // performClick select the tab as a tap would.
        while (!(title instanceof com.google.android.material.tabs.TabLayout.TabView)) {
            title = (View) title.getParent();
        }
        title.performClick();
        View row = CommercialApp.waitForText(home, storedAmc(id).get("request_number").getAsString());
        // Climbs from the request number's text to the row that is a direct child of the
        // RecyclerView, so cv_parent is looked up within that row only.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.cv_parent).performClick();
        // Waits up to 5000 ms for the details activity the row's tap started.
        AMCDetailsActivity activity = (AMCDetailsActivity) StartApp.next(home, 5_000);
        View button = activity.findViewById(buttonId);
        // The details load from the server, so the button exists before it is shown; the wait
        // covers that delay.
        StartApp.waitFor(button::isShown);
        assertTrue("the button shows at a phone's size", StartApp.onScreen(activity, button));
        return activity;
    }

    /** Taps the button and returns the comment dialog it opens. */
    private static CancelDialogFragment openDialog(AMCDetailsActivity activity, int buttonId) {
        activity.findViewById(buttonId).performClick();
        // Runs pending main-thread work so the dialog fragment's transaction commits before the
        // fragment list is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the first fragment as the dialog, which holds while the details screen adds no
        // other fragment.
        Fragment dialog = activity.getSupportFragmentManager().getFragments().get(0);
        assertTrue(dialog instanceof CancelDialogFragment);
        return (CancelDialogFragment) dialog;
    }

    /** Types the comment and taps the dialog's button labelled with the action's key. */
    private static void submit(CancelDialogFragment dialog, String text, String actionKey) throws Exception {
        Dialog shown = dialog.getDialog();
        ((EditText) shown.findViewById(R.id.edt_comments)).setText(text);
        // The dialog's button is found by its localized label, so the action key chooses accept
        // (ASSIST_YES) or reject (ASSIST_REJECT).
        CommercialApp.clickText(shown.getWindow().getDecorView(), AssistUtils.Companion.getLocalizedString(dialog.requireContext(), actionKey));
    }

    @Test
    public void customerAcceptsAContractAwaitingTheAnswer() throws Exception {
        AMCDetailsActivity activity = openFromList(1);
        assertNotNull("the row shows the AMC status", CommercialApp.find(home.getWindow().getDecorView(), "Awaiting acceptance"));
        assertNotNull("the row shows its requested date", CommercialApp.find(home.getWindow().getDecorView(), "20-Nov-2026"));
        assertEquals("Awaiting acceptance", ((TextView) activity.findViewById(R.id.txt_amc_status)).getText().toString());
        assertTrue("status 5 offers accept/reject", activity.findViewById(R.id.btn_reject).isShown());

        submit(openDialog(activity, R.id.btn_accept), "Terms agreed", "ASSIST_YES");
        // Accepting is asynchronous: polling until status 6 avoids reading the contract before the
        // server answered.
        StartApp.waitFor(() -> storedAmc(1).get("customer_amc_status").getAsInt() == 6);
        assertEquals(6, storedAmc(1).get("customer_amc_status").getAsInt());
        assertEquals("Terms agreed", storedAmc(1).get("comments").getAsString());
        // Lets the screen reload its details so the status label shows the new state.
        StartApp.settle(300);
        assertEquals("Accepted", ((TextView) activity.findViewById(R.id.txt_amc_status)).getText().toString());
    }

    @Test
    public void anAcceptedContractOffersRenewalInsteadOfAcceptAndReject() throws Exception {
        AMCDetailsActivity activity = openFromList(1);
        submit(openDialog(activity, R.id.btn_accept), "Terms agreed", "ASSIST_YES");
        StartApp.waitFor(() -> storedAmc(1).get("customer_amc_status").getAsInt() == 6);
        StartApp.settle(300);
        assertTrue("an accepted contract may be renewed", activity.findViewById(R.id.btn_renew).isShown());
        assertFalse("it is not accepted or rejected again", activity.findViewById(R.id.btn_reject).isShown());
    }

    @Test
    public void customerRejectsWithAReason() throws Exception {
        AMCDetailsActivity activity = openFromList(1);
        submit(openDialog(activity, R.id.btn_reject), "Too costly", "ASSIST_REJECT");
        // Rejecting moves the contract to status 10 and stores the typed text as reason_for_reject
        // rather than comments.
        StartApp.waitFor(() -> storedAmc(1).get("customer_amc_status").getAsInt() == 10);
        assertEquals(10, storedAmc(1).get("customer_amc_status").getAsInt());
        assertEquals("Too costly", storedAmc(1).get("reason_for_reject").getAsString());
    }

    @Test
    public void anEmptyCommentIsNotSent() throws Exception {
        AMCDetailsActivity activity = openFromList(1);
        CancelDialogFragment dialog = openDialog(activity, R.id.btn_accept);
        submit(dialog, "", "ASSIST_YES");
        // An empty comment only shows the localized prompt toast.
        assertEquals(AssistUtils.Companion.getLocalizedString(activity, "ASSIST_PLEASE_ENTER_YOUR_COMMENTS"), ShadowToast.getTextOfLatestToast());
        assertTrue("the dialog stays open", dialog.getDialog().isShowing());
        // The status is still 5, proving no request reached the server.
        assertEquals(5, storedAmc(1).get("customer_amc_status").getAsInt());
    }

    @Test
    public void customerAsksToRenewAnAcceptedContract() throws Exception {
        // Contract 2 is already accepted, so it opens from the live tab and the wait is on Renew
        // instead of Accept.
        AMCDetailsActivity activity = openFromList(2, R.id.btn_renew);
        assertTrue("no visit scheduled: stopping is offered too", activity.findViewById(R.id.btn_stop_amc).isShown());
        assertFalse("an accepted contract is not rejected", activity.findViewById(R.id.btn_reject).isShown());
        activity.findViewById(R.id.btn_renew).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The renew choice is a plain Dialog, not a fragment, so it is taken from ShadowDialog's
        // latest shown dialog.
        Dialog shown = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        shown.findViewById(R.id.id_renew_without_changes).performClick();
        ((EditText) shown.findViewById(R.id.edt_comments)).setText("Same terms");
        shown.findViewById(R.id.btn_ok).performClick();

        // Choosing renewal without changes stores request status 1 and type 1 with the typed
        // message.
        StartApp.waitFor(() -> storedAmc(2).get("renewal_request_status").getAsInt() == 1);
        assertEquals(1, storedAmc(2).get("renewal_request_type").getAsInt());
        assertEquals("Same terms", storedAmc(2).get("renewal_request_message").getAsString());
        StartApp.settle(300);
        assertFalse("a renewal is asked for once", activity.findViewById(R.id.btn_renew).isShown());

        // Back on the list the contract opens again without Renew.
        activity.finish();
        // home is still set, so the list is reused; the wait is on the status label since Renew
        // must now stay hidden.
        AMCDetailsActivity reopened = openFromList(2, R.id.txt_amc_status);
        TextView status = reopened.findViewById(R.id.txt_amc_status);
        // The label view exists before the reopened details load; a non-empty text shows they
        // arrived before Renew is checked.
        StartApp.waitFor(() -> status.getText().length() > 0);
        assertFalse(reopened.findViewById(R.id.btn_renew).isShown());
    }
}
