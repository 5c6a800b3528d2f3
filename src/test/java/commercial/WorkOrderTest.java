package commercial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.symera.maplesupport.R;
import com.symera.telranex.feature.workorder.activity.WorkOrderActivity;

import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.SignedInServerCase;
import start.StartApp;

/**
 * A ticket's work order as the ticket details screen opens it (work_order_type 2, the ticket as
 * json_object): with none saved, the server's work order groups fill the group spinner, and
 * picking a group loads that group's items; from the start, a ticket that goes through a work
 * order offers it in its view, and two spares picked from the server's list are saved with it.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkOrderTest extends SignedInServerCase {

    /** The ticket view workOrderFromTheTicket opened the work order from. */
    private android.app.Activity ticketView;

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        StartApp.waitFor(condition);
    }

    @Test
    public void savingKeepsTheGroupsItemsAsTheTicketsWorkOrder() throws Exception {
        // The start stores the company's features; ticket status 3 lets the technician save the work order.
        StartApp.home(StartApp.EMAIL, StartApp.PASSWORD);
        JSONObject ticket = new JSONObject().put("id", 1).put("work_order_status", 0).put("ticket_status", 3);
        WorkOrderActivity activity = Robolectric.buildActivity(WorkOrderActivity.class, new Intent(context, WorkOrderActivity.class)
                .putExtra("work_order_type", 2).putExtra("json_object", ticket.toString())).setup().get();
        Spinner groups = activity.findViewById(R.id.spinner_work_order_group);
        waitFor(() -> groups.getAdapter() != null && groups.getAdapter().getCount() == 3);
        groups.setSelection(1);
        RecyclerView items = activity.findViewById(R.id.rv_view);
        waitFor(() -> items.getAdapter() != null && items.getAdapter().getItemCount() > 0);

        android.view.View save = activity.findViewById(R.id.btn_right).isShown() ? activity.findViewById(R.id.btn_right) : activity.findViewById(R.id.btn_left);
        save.performClick();
        waitFor(() -> server.data().list("work_order_records").size() == 1);
        com.google.gson.JsonObject record = server.data().list("work_order_records").get(0).getAsJsonObject();
        assertEquals(1, record.get("ticket_id").getAsInt());
        assertEquals(10, record.get("work_order_status").getAsInt());
        assertEquals(2, record.getAsJsonArray("work_order_items").size());
    }

    /**
     * From the start to a ticket's work order: a site manager (role 10, who may price work orders)
     * raised TK-0002 (new), which goes through a work order; their ticket tab's raised tickets, its
     * row, the ticket view's create work order entry.
     */
    private WorkOrderActivity workOrderFromTheTicket() throws Exception {
        com.google.gson.JsonObject manager = server.data().userByEmail("admin@example.com").deepCopy();
        manager.addProperty("id", 4);
        manager.addProperty("emailid", "manager@example.com");
        manager.addProperty("userloginname", "manager");
        manager.addProperty("role_id", 10);
        server.data().list("users").add(manager);
        server.data().findById("tickets", 2).addProperty("raised_by", 4);
        server.data().findById("tickets", 2).addProperty("ticket_status", 1);
        // Signed out, so the start asks who signs in.
        new app.assist.text.SessionPrefs(context).saveTokens("", 0, "", "", 0);
        android.app.Activity home = StartApp.home("manager@example.com", "admin123");
        ((com.google.android.material.bottomnavigation.BottomNavigationView) StartApp.view(home, "bottom_navigation")).setSelectedItemId(R.id.menu_ticket);
        StartApp.settle(1_000);
        CommercialApp.clickText(home.getWindow().getDecorView(), app.assist3.AssistUtils.Companion.getLocalizedString(home, "ASSIST_RAISED"));
        waitFor(() -> StartApp.find(home.getWindow().getDecorView(), "#TK-0002"::equals) != null);
        android.view.View row = StartApp.find(home.getWindow().getDecorView(), "#TK-0002"::equals);
        org.junit.Assert.assertNotNull(StartApp.texts(home.getWindow().getDecorView()).toString(), row);
        while (row.findViewById(R.id.cv_parent) == null) {
            row = (android.view.View) row.getParent();
        }
        row.findViewById(R.id.cv_parent).performClick();
        android.app.Activity ticket = StartApp.next(home, 5_000);
        assertTrue(String.valueOf(ticket), ticket instanceof com.symera.telranex.feature.ticket.activity.TicketsViewActivity);
        StartApp.settle(1_000);
        assertEquals(android.view.View.VISIBLE, StartApp.view(ticket, "txt_create_workorder").getVisibility());
        ticketView = ticket;
        StartApp.click(ticket, "txt_create_workorder");
        android.app.Activity workOrder = StartApp.next(ticket, 3_000);
        assertTrue(String.valueOf(workOrder), workOrder instanceof WorkOrderActivity);
        return (WorkOrderActivity) workOrder;
    }

    /** The toolbar's add item, the sheet's spare parts entry, and the spare of that name picked from the server's list. */
    private static void pickSpare(WorkOrderActivity activity, String name) throws Exception {
        shadowOf(activity).clickMenuItem(R.id.add_work_order);
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        CommercialApp.clickText(sheet.getWindow().getDecorView(), app.assist3.AssistUtils.Companion.getLocalizedString(activity, "ASSIST_ADD_SPARE_PARTS"));
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(com.symera.telranex.feature.workorder.activity.SpareSelectActivity.class.getName(), pick.intent.getComponent().getClassName());
        android.app.Activity select = Robolectric.buildActivity(com.symera.telranex.feature.workorder.activity.SpareSelectActivity.class, pick.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        CommercialApp.clickText(select.getWindow().getDecorView(), name);
        assertTrue(select.isFinishing());
        shadowOf(activity).receiveResult(pick.intent, android.app.Activity.RESULT_OK, shadowOf(select).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The ticket's work order with a group's items. */
    private WorkOrderActivity workOrderWithGroup() throws Exception {
        WorkOrderActivity activity = workOrderFromTheTicket();
        Spinner groups = activity.findViewById(R.id.spinner_work_order_group);
        waitFor(() -> groups.getAdapter() != null && groups.getAdapter().getCount() == 3);
        // A work order needs estimation items: a group's.
        groups.setSelection(1);
        RecyclerView items = activity.findViewById(R.id.rv_view);
        waitFor(() -> items.getAdapter() != null && items.getAdapter().getItemCount() > 0);
        return activity;
    }

    /** The ticket's work order with a group's items and the spare "Air filter" picked from the list. */
    private WorkOrderActivity workOrderWithSpare() throws Exception {
        WorkOrderActivity activity = workOrderWithGroup();
        pickSpare(activity, "Air filter");
        return activity;
    }

    @Test
    public void theWorkEstimationShowsItsTicketAndTotalsTheGroupsItems() throws Exception {
        WorkOrderActivity activity = workOrderFromTheTicket();
        Spinner groups = activity.findViewById(R.id.spinner_work_order_group);
        waitFor(() -> groups.getAdapter() != null && groups.getAdapter().getCount() == 3);
        // Chiller service: 40.00 and 15.50.
        groups.setSelection(1);
        android.widget.TextView total = activity.findViewById(R.id.cl_bottom).findViewById(R.id.tv_total_amount);
        waitFor(() -> String.valueOf(total.getText()).endsWith(" 55.5"));
        assertTrue(String.valueOf(total.getText()), String.valueOf(total.getText()).endsWith(" 55.5"));
        java.util.List<String> shown = StartApp.texts(activity.getWindow().getDecorView());
        String line = activity.getString(R.string.details_concat);
        assertTrue(shown.toString(), shown.contains(String.format(line, app.assist3.AssistUtils.Companion.getLocalizedString(activity, "ASSIST_TICKET_ID"), "TK-0002")));
        assertTrue(shown.toString(), shown.contains(String.format(line, app.assist3.AssistUtils.Companion.getLocalizedString(activity, "ASSIST_TICKET_DATE"), "05-Dec-2026 00:00:00")));
    }

    /** The ticket view's status line, "Work estimation status: " and the status's name. */
    private static android.widget.TextView estimationStatus(android.app.Activity ticket) {
        return StartApp.find(ticket.getWindow().getDecorView(), shown -> shown.startsWith("Work estimation status: "));
    }

    /** Taps the work estimation's button labelled key and hands its result back to the ticket view; the view's status line. */
    private android.widget.TextView submitToTheTicketView(WorkOrderActivity activity, String key) throws Exception {
        CommercialApp.clickText(activity.getWindow().getDecorView(), app.assist3.AssistUtils.Companion.getLocalizedString(activity, key));
        waitFor(activity::isFinishing);
        shadowOf(ticketView).receiveResult(activity.getIntent(), shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        StartApp.settle(300);
        return estimationStatus(ticketView);
    }

    @Test
    public void theTicketViewShowsTheWorkEstimationsStatusOnceSavedAndSent() throws Exception {
        android.widget.TextView status = submitToTheTicketView(workOrderWithGroup(), "ASSIST_SAVE");
        assertEquals(StartApp.texts(ticketView.getWindow().getDecorView()).toString(), "Work estimation status: Saved", status == null ? null : String.valueOf(status.getText()));
        // The seed's colour for a saved estimation.
        assertEquals(android.graphics.Color.parseColor("#FF9800"), status.getCurrentTextColor());

        StartApp.click(ticketView, "txt_create_workorder");
        status = submitToTheTicketView((WorkOrderActivity) StartApp.next(ticketView, 3_000), "ASSIST_SEND_TO_CUSTOMER");
        assertEquals("Work estimation status: Sent to customer", String.valueOf(status.getText()));
        // Reopened from the ticket list's row, the view reads the status from the server.
        android.app.Activity reopened = StartApp.launch(ticketView.getClass().getName(), ticketView.getIntent());
        waitFor(() -> estimationStatus(reopened) != null);
        assertEquals("Work estimation status: Sent to customer", String.valueOf(estimationStatus(reopened).getText()));
    }

    /** The ticket's work order with a group's items and two spares, "Air filter" and "Oil seal" (added to the server's list). */
    private WorkOrderActivity workOrderWithTwoSpares() throws Exception {
        com.google.gson.JsonObject seal = server.data().list("work_order_spares").get(0).getAsJsonObject().deepCopy();
        seal.addProperty("id", 2);
        seal.addProperty("fk_equipment_spareparts_id", 2);
        seal.addProperty("spareparts_name", "Oil seal");
        server.data().list("work_order_spares").add(seal);
        WorkOrderActivity activity = workOrderWithSpare();
        pickSpare(activity, "Oil seal");
        return activity;
    }

    @Test
    public void twoSparesPickedFromTheListAreSavedWithTheTicketsWorkOrder() throws Exception {
        WorkOrderActivity activity = workOrderWithTwoSpares();

        android.view.View save = activity.findViewById(R.id.btn_right).isShown() ? activity.findViewById(R.id.btn_right) : activity.findViewById(R.id.btn_left);
        save.performClick();
        waitFor(() -> server.data().list("work_order_records").size() == 1);
        assertEquals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), 1, server.data().list("work_order_records").size());
        com.google.gson.JsonObject record = server.data().list("work_order_records").get(0).getAsJsonObject();
        assertEquals(2, record.get("ticket_id").getAsInt());
        assertEquals(record.toString(), 2, record.getAsJsonArray("spare_replacement").size());
    }

    @Test
    public void aSavedWorkEstimationReopensWithItsSparesNamesAndIsSentToTheCustomer() throws Exception {
        submitToTheTicketView(workOrderWithTwoSpares(), "ASSIST_SAVE");
        StartApp.click(ticketView, "txt_create_workorder");
        WorkOrderActivity reopened = (WorkOrderActivity) StartApp.next(ticketView, 3_000);
        RecyclerView rows = reopened.findViewById(R.id.rv_view);
        waitFor(() -> rows.getAdapter() != null);
        // Tall enough for the group's items' rows and both spares'.
        StartApp.layOut(reopened.getWindow().getDecorView(), 4000);
        java.util.List<String> shown = StartApp.texts(reopened.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Air filter") && shown.contains("Oil seal"));
        android.widget.TextView status = submitToTheTicketView(reopened, "ASSIST_SEND_TO_CUSTOMER");
        assertEquals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), "Work estimation status: Sent to customer", String.valueOf(status.getText()));
        assertEquals(3, server.data().list("work_order_records").get(0).getAsJsonObject().get("work_order_status").getAsInt());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void typingASparesQuantityUpdatesItsTotals() throws Exception {
        WorkOrderActivity activity = workOrderWithSpare();
        start.StartApp.layOut(activity.getWindow().getDecorView());
        android.view.View row = activity.findViewById(R.id.edt_qty);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (android.view.View) row.getParent();
        }
        // Before any quantity is typed: the spare's 12.0 in its row and in the screen's total (55.5 + 12.0).
        assertTrue(String.valueOf(((android.widget.TextView) row.findViewById(R.id.tv_total_amount)).getText()).endsWith(" 12.0"));
        assertTrue(String.valueOf(((android.widget.TextView) activity.findViewById(R.id.cl_bottom).findViewById(R.id.tv_total_amount)).getText()).endsWith(" 67.5"));
        ((android.widget.EditText) row.findViewById(R.id.edt_qty)).setText("3");
        assertEquals("36.0", String.valueOf(((android.widget.EditText) row.findViewById(R.id.edt_total_price)).getText()));
        assertTrue(String.valueOf(((android.widget.TextView) row.findViewById(R.id.tv_total_amount)).getText()).endsWith("36.0"));
    }
}
