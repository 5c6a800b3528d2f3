/*
 * Robolectric tests that open lists from the home screen's "more" sheet and check them against the
 * records in the ServerCase's server data. One test signs in a customer instead and checks the
 * dashboard, preventive maintenance and ticket tabs. Some tests change a schedule record before
 * the home screen opens, then poll that same JsonObject until the app's request rewrites its
 * status. row() climbs from a found text view to its list row so that the row's own buttons can be
 * clicked.
 */
package commercial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.assist3.AssistUtils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.symera.maplesupport.R;
import com.symera.telranex.feature.amc.activity.AMCQuoteActivity;
import com.symera.telranex.feature.amc.model.AmcModel;
import com.symera.telranex.feature.common.activity.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import standin.ServerCase;
import start.StartApp;

/**
 * This part's lists as Home's "more" sheet opens them for the signed-in technician: AMC
 * contracts and appointments, each showing what the stand-in server holds, and the actions their
 * rows start. (The spare-parts stock from the sheet: assets.SpareStockScreensTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class HomeEntriesTest extends ServerCase {
    /** The list row (the RecyclerView's child) that holds the view. */
    private static View row(View view) {
        // The view must lie inside a RecyclerView, because the climb only stops at a view whose
        // parent is the RecyclerView.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void theAmcListShowsTheContractsAndARowOpensItsQuote() throws Exception {
        Activity home = CommercialApp.home();
        CommercialApp.openMore(home, "ASSIST_AMC");
        // The row's cv_parent card takes the click, not the text view that waitForText returned.
        row(CommercialApp.waitForText(home, "AMC-0001")).findViewById(R.id.cv_parent).performClick();

        // For a technician (not the AMC customer) a contract opens on its quote.
        Intent started = shadowOf(home).getNextStartedActivity();
        // This is the intent the home activity started in response to the click, and it is null if
        // nothing was started.
        assertNotNull(started);
        assertEquals(AMCQuoteActivity.class.getName(), started.getComponent().getClassName());
        // Contract id 1 in the parcelable "model" extra ties the quote to the row AMC-0001.
        assertEquals(1, ((AmcModel) started.getParcelableExtra("model")).getCustomer_amc_id());
    }

    @Test
    public void eachAmcTabListsTheContractsOfItsStatus() throws Exception {
        Activity home = CommercialApp.home();
        CommercialApp.openMore(home, "ASSIST_AMC");
        // For the technician: 1 new (the quote requested), 3 confirmed (the contract accepted).
        View fresh = CommercialApp.tab(home, "tab_type", 1).requireView();
        CommercialApp.waitForText(fresh, "AMC-0001");
        ((androidx.viewpager.widget.ViewPager) StartApp.view(home, "vp_asset_details")).setCurrentItem(2);
        View confirmed = CommercialApp.tab(home, "tab_type", 3).requireView();
        CommercialApp.waitForText(confirmed, "AMC-0002");
        // Each tab lists only its own status, so find returns null for the other tab's number.
        assertEquals(null, CommercialApp.find(fresh, "AMC-0002"));
        assertEquals(null, CommercialApp.find(confirmed, "AMC-0001"));
    }

    @Test
    public void theAmcSearchListsEachMatchingContractOnce() throws Exception {
        Activity home = CommercialApp.home();
        CommercialApp.openMore(home, "ASSIST_AMC");
        // The search opens through the AmcTabsFragment's menu, and StartApp.next waits up to 3000
        // ms for the activity it starts.
        StartApp.menuOf(home, amc.ui.AmcTabsFragment.class).performIdentifierAction(R.id.menu_search, 0);
        SearchActivity search = (SearchActivity) StartApp.next(home, 3_000);
        List<String> numbers = new ArrayList<>();
        StartApp.type(search, "ed_search", "lift");
        StartApp.settle(2_000);
        RecyclerView rows = search.getCurrentFragment().requireView().findViewById(R.id.item_list);
        for (AmcModel contract : ((amc.adapter.AmcListAdapter) rows.getAdapter()).getAmcItems()) {
            numbers.add(contract.getRequest_number());
        }
        // Comparing the whole list, not just checking that it contains the number, also catches a
        // duplicate row for AMC-0002.
        assertEquals(List.of("AMC-0002"), numbers);
        StartApp.type(search, "ed_search", "zzz-none");
        StartApp.settle(2_000);
        // The same adapter empties when the term matches nothing.
        assertEquals(0, rows.getAdapter().getItemCount());
    }

    /**
     * Sets schedule 1 to status 1 and gives it a date, then returns the live record so a test can
     * read the status the app later writes.
     */
    private JsonObject pendingAppointment() {
        JsonObject schedule = server.data().findById("schedules", 1);
        schedule.addProperty("appointment_status", 1);
        schedule.addProperty("appointment_date", "2026-12-20");
        return schedule;
    }

    private static Dialog openConfirmation(Activity home) throws Exception {
        CommercialApp.openMore(home, "ASSIST_APPOINTMENT");
        row(CommercialApp.waitForText(home, "SCH-0001")).findViewById(R.id.txt_confirm).performClick();
        // The 300 ms settle gives the confirmation dialog time to show before getLatestDialog
        // reads it.
        StartApp.settle(300);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog.findViewById(R.id.edt_comments));
        return dialog;
    }

    @Test
    public void aPendingAppointmentIsConfirmedFromItsRow() throws Exception {
        JsonObject schedule = pendingAppointment();
        Activity home = CommercialApp.home();
        Dialog dialog = openConfirmation(home);
        ((EditText) dialog.findViewById(R.id.edt_comments)).setText("See you then");
        dialog.findViewById(R.id.btn_yes).performClick();

        // Polls in 100 ms steps for up to 10 s until the confirmation request sets the status to
        // 2.
        long deadline = System.currentTimeMillis() + 10_000;
        while (schedule.get("appointment_status").getAsInt() != 2 && System.currentTimeMillis() < deadline) {
            StartApp.settle(100);
        }
        assertEquals(2, schedule.get("appointment_status").getAsInt());
        // The dialog closes once the server has confirmed it.
        StartApp.settle(1_000);
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void confirmingAnAppointmentWithoutACommentIsRefused() throws Exception {
        JsonObject schedule = pendingAppointment();
        Activity home = CommercialApp.home();
        Dialog dialog = openConfirmation(home);
        dialog.findViewById(R.id.btn_yes).performClick();
        StartApp.settle(500);
        // With an empty comment, a toast asks for one, the dialog stays open and the status stays
        // at 1.
        assertEquals(AssistUtils.Companion.getLocalizedString(home, "ASSIST_PLEASE_ENTER_YOUR_COMMENTS"), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals(1, schedule.get("appointment_status").getAsInt());
    }

    /** The customer (role 5) sees their company's schedules and tickets, those others attend too. */
    @Test
    public void theCustomersDashboardMaintenanceAndTicketsListTheirCompanysItems() throws Exception {
        Activity home = CommercialApp.customerHome();
        View root = home.getWindow().getDecorView();
        // Laying out the root each time lets newly bound rows be found, and endsWith matches a
        // label that has text before the number.
        Supplier<android.widget.TextView> sch3 = () -> {
            StartApp.layOut(root);
            return StartApp.find(root, text -> text.endsWith("SCH-0003"));
        };
        StartApp.openDashboard(home);
        StartApp.waitFor(() -> sch3.get() != null);
        assertNotNull(sch3.get());
        CommercialApp.openMore(home, "ASSIST_PREVENTIVE_MAINTENANCE");
        StartApp.waitFor(() -> sch3.get() != null);
        assertTrue(StartApp.onScreen(home, sch3.get()));
        ((BottomNavigationView) StartApp.view(home, "bottom_navigation")).setSelectedItemId(R.id.menu_ticket);
        assertTrue(StartApp.onScreen(home, CommercialApp.waitForText(home, "#TK-0001")));
    }
}
