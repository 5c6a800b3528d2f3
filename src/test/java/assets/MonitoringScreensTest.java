/*
 * Tests the monitoring screens under Robolectric, signed in as the default user, with the
 * monitoring list opened from home's "more" sheet. Tests either record a meter reading for point 1
 * through MeterReadingDialog or open that point's history. point returns the server's stored
 * object, so changes made to it before a screen opens are what the screen loads. Assertions read
 * the same object to see what the server kept after the dialog's request. The seed holds three
 * stored readings, so the meter_readings count shows whether a reading was stored.
 */
package assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.symera.maplesupport.R;
import com.symera.telranex.feature.monitoring.activity.MonitoringDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import app.assist3.AssistUtils;
import standin.ServerCase;
import start.StartApp;

/**
 * Monitoring from home's "more" sheet (MonitoringListFragment) against the stand-in server: a
 * point due today takes a meter reading through MeterReadingDialog, which the server keeps as the
 * point's value; a point's history (MonitoringDetailActivity) lists its readings.
 */
@RunWith(RobolectricTestRunner.class)
public class MonitoringScreensTest extends ServerCase {
    private JsonObject point(int id) {
        // The object is edited in place by readingDialog before the list loads, and it is read
        // after requests to see the stored values.
        return server.data().findById("monitoring_points", id);
    }

    /** The monitoring list's first row (the chiller's running hours, point 1). */
    private View firstRow(Fragment list) {
        // getChildAt counts only rows already laid out, so the list must have drawn its first row.
        return PartScreens.firstList(list.requireView()).getChildAt(0);
    }

    private Fragment monitoring() throws Exception {
        Activity home = PartScreens.home(StartApp.EMAIL, StartApp.PASSWORD);
        Fragment list = PartScreens.openMore(home, "ASSIST_MONITORING");
        assertTrue(StartApp.texts(list.requireView()).contains("Chiller"));
        return list;
    }

    /** The meter-reading dialog of point 1, due today. */
    private View readingDialog() throws Exception {
        // Formatted as yyyy-MM-dd HH:mm:ss at the current time and set before the list is opened,
        // so the list reads point 1 as due today and its meter area opens the dialog.
        point(1).addProperty("meter_reading_date", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        Fragment list = monitoring();
        // Clicking the row's meter area shows the dialog; latestDialog then returns the most
        // recently shown dialog's window root.
        PartScreens.clickId(firstRow(list), "cl_meter_layout");
        StartApp.settle(200);
        return PartScreens.latestDialog();
    }

    @Test
    public void aReadingOfAPointDueTodayBecomesItsValue() throws Exception {
        View dialog = readingDialog();
        ((EditText) dialog.findViewById(R.id.edt_current_reading)).setText("1275");
        PartScreens.clickId(dialog, "btn_update");
        StartApp.settle(500);
        // The server keeps the new 1275 as meter_value and moves the old 1250 to
        // previous_meter_value; readings grow from 3 to 4.
        assertEquals(1275.0, point(1).get("meter_value").getAsDouble(), 0.0);
        assertEquals(1250.0, point(1).get("previous_meter_value").getAsDouble(), 0.0);
        assertEquals(4, server.data().list("meter_readings").size());
    }

    @Test
    public void aReadingMustBeGivenAndExceedThePreviousOne() throws Exception {
        View dialog = readingDialog();
        // An empty field is refused with the first toast, before any comparison with the previous
        // value.
        PartScreens.clickId(dialog, "btn_update");
        assertEquals(AssistUtils.Companion.getLocalizedString(dialog.getContext(), "ASSIST_PLEASE_ENTER_THE_METER_READING_VALUE"),
                ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.edt_current_reading)).setText("1200");
        PartScreens.clickId(dialog, "btn_update");
        assertEquals(AssistUtils.Companion.getLocalizedString(dialog.getContext(), "ASSIST_PLEASE_ENTER_GREATER_THAN_PREVIOUS_VALUE"),
                ShadowToast.getTextOfLatestToast());
        StartApp.settle(300);
        // After settling, the value is still 1250 and the reading count is still 3, so neither
        // refused click stored anything.
        assertEquals(1250.0, point(1).get("meter_value").getAsDouble(), 0.0);
        assertEquals(3, server.data().list("meter_readings").size());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aPointsHistoryListsItsReadings() throws Exception {
        Fragment list = monitoring();
        PartScreens.clickId(firstRow(list), "txt_history");
        Activity history = StartApp.next(list.requireActivity(), 3_000);
        assertNotNull(history);
        assertEquals(MonitoringDetailActivity.class, history.getClass());
        // Waits for the history adapter to hold the point's two seeded readings before counting.
        StartApp.waitFor(() -> ((MonitoringDetailActivity) history).getMonitoringReadingAdapter().getItemCount() == 2);
        assertEquals(2, ((MonitoringDetailActivity) history).getMonitoringReadingAdapter().getItemCount());
        // At a phone's size the readings list takes the height under the point and draws its rows.
        PartScreens.toolbarAbove(history, "item_list");
        // getChildCount counts only rows actually laid out, so 2 shows that both readings fit
        // under the point and were drawn, not just held by the adapter.
        assertEquals(2, ((androidx.recyclerview.widget.RecyclerView) StartApp.view(history, "item_list")).getChildCount());
        assertTrue(StartApp.texts(history.getWindow().getDecorView()).toString(),
                StartApp.texts(history.getWindow().getDecorView()).contains("Meter reading history"));
    }
}
