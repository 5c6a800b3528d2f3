package commercial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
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

/**
 * A ticket's work order as the ticket details screen opens it (work_order_type 2, the ticket as
 * json_object): with none saved, the server's work order groups fill the group spinner, and
 * picking a group loads that group's items.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkOrderTest extends SignedInServerCase {

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void savingKeepsTheGroupsItemsAsTheTicketsWorkOrder() throws Exception {
        // Tickets enabled; ticket status 3 lets the technician save the work order.
        context.getSharedPreferences("session_prefs", Context.MODE_PRIVATE).edit().putBoolean("feature_enabled", true).commit();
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

    /** A ticket's work order with a group's items and the spare "Air filter" picked from the list. */
    private WorkOrderActivity workOrderWithSpare() throws Exception {
        context.getSharedPreferences("session_prefs", Context.MODE_PRIVATE).edit().putBoolean("feature_enabled", true).commit();
        JSONObject ticket = new JSONObject().put("id", 1).put("work_order_status", 0).put("ticket_status", 3);
        WorkOrderActivity activity = Robolectric.buildActivity(WorkOrderActivity.class, new Intent(context, WorkOrderActivity.class)
                .putExtra("work_order_type", 2).putExtra("json_object", ticket.toString())).setup().get();
        Spinner groups = activity.findViewById(R.id.spinner_work_order_group);
        waitFor(() -> groups.getAdapter() != null && groups.getAdapter().getCount() == 3);
        // A work order needs estimation items: a group's.
        groups.setSelection(1);
        RecyclerView items = activity.findViewById(R.id.rv_view);
        waitFor(() -> items.getAdapter() != null && items.getAdapter().getItemCount() > 0);

        // The toolbar's add item, then the sheet's spare parts entry.
        shadowOf(activity).clickMenuItem(R.id.add_work_order);
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        CommercialApp.clickText(sheet.getWindow().getDecorView(), app.assist3.AssistUtils.Companion.getLocalizedString(activity, "ASSIST_ADD_SPARE_PARTS"));
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(com.symera.telranex.feature.workorder.activity.SpareSelectActivity.class.getName(), pick.intent.getComponent().getClassName());

        // The server's spares are listed; a tap returns the part.
        android.app.Activity select = Robolectric.buildActivity(com.symera.telranex.feature.workorder.activity.SpareSelectActivity.class, pick.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        CommercialApp.clickText(select.getWindow().getDecorView(), "Air filter");
        assertTrue(select.isFinishing());
        shadowOf(activity).receiveResult(pick.intent, android.app.Activity.RESULT_OK, shadowOf(select).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void aSparePickedFromTheListIsSavedWithTheWorkOrder() throws Exception {
        WorkOrderActivity activity = workOrderWithSpare();
        android.view.View save = activity.findViewById(R.id.btn_right).isShown() ? activity.findViewById(R.id.btn_right) : activity.findViewById(R.id.btn_left);
        save.performClick();
        waitFor(() -> server.data().list("work_order_records").size() == 1);
        assertEquals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), 1, server.data().list("work_order_records").size());
        com.google.gson.JsonArray spares = server.data().list("work_order_records").get(0).getAsJsonObject().getAsJsonArray("spare_replacement");
        assertEquals(spares.toString(), 1, spares.size());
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
        ((android.widget.EditText) row.findViewById(R.id.edt_qty)).setText("3");
        assertEquals("36.0", String.valueOf(((android.widget.EditText) row.findViewById(R.id.edt_total_price)).getText()));
        assertTrue(String.valueOf(((android.widget.TextView) row.findViewById(R.id.tv_total_amount)).getText()).endsWith("36.0"));
    }
}
