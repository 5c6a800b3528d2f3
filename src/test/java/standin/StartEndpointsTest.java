package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import app.assist.text.ApiEndpoints;
import app.assist.text.JsonImporter;
import app.assist.text.SessionPrefs;
import app.network2.ApiClient;
import app.network2.UploadListener;
import com.symera.telranex.utils.database.DatabaseProvider;
import database.LanguageDao;
import database.LookupLabels;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The start's other endpoints through the app's ApiClient, signed in as the seed's technician:
 * the start-up data the splash screen stores, the dashboard counts and calendar, punch in/out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartEndpointsTest extends SignedInServerCase {

    private JSONObject startUpData() throws Exception {
        JSONObject reply = post(endpoints().getBaseUrl(), new JSONObject().put("inno_app", 1));
        assertTrue(reply.getBoolean("status"));
        return reply.getJSONObject("response");
    }

    @Test
    public void startUpDataHasWhatTheSplashScreenReadsAndTheImportersStoreIt() throws Exception {
        JSONObject data = startUpData();
        // The keys SplashScreenActivity reads without a has() check.
        data.getInt("look_up_lastupdated");
        data.getString("languageUpdatedDate");
        data.getString("companylogofilepath");
        data.getLong("selocationdurationupdate");
        data.getJSONObject("fmss");
        data.getJSONObject("notify_count").getInt("count");
        assertEquals(1, data.getJSONObject("user_status").getInt("status"));
        JSONObject subscribe = data.getJSONObject("features").getJSONObject("subscribe");
        subscribe.getJSONObject("asset").getBoolean("self_diagnosis");
        subscribe.getJSONObject("contract_compliance").getBoolean("general_documets_service_engineer");
        subscribe.getJSONObject("workorder").getBoolean("workorder");
        assertEquals(1, data.getJSONObject("notify_count").getInt("count"));
        assertEquals(0, data.getInt("is_already_punch_in"));

        // The app's provider is not in the manifest yet, so the test registers it.
        Robolectric.setupContentProvider(DatabaseProvider.class, "com.symera.maplesupport.database.databaseprovider");
        JsonImporter.INSTANCE.saveLookupItems(context, data.getJSONObject("look_up"));
        assertTrue(LookupLabels.getCount(context) > 0);
        JsonImporter.INSTANCE.saveLanguageStrings(context, data.getJSONObject("multi_language"));
        assertEquals(data.getJSONObject("multi_language").length(), LanguageDao.getCount(context));
    }

    @Test
    public void dashboardCountsAndCalendarComeFromTheTickets() throws Exception {
        JSONObject counts = post(endpoints().getDashboardUrl(), new JSONObject()).getJSONObject("response");
        assertEquals(2, counts.getJSONObject("ticket").getInt("new"));
        assertEquals(3, counts.getJSONObject("ticket").getInt("new")
                + counts.getJSONObject("ticket").getInt("inprogress"));

        String title = new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH).format(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse("2026-12-01"));
        JSONObject calendar = post(endpoints().getBaseUrl(), new JSONObject()
                .put("eventmgmttype", 1).put("day_state", 3).put("calendartitle", title)).getJSONObject("response");
        // The technician's December tickets: TK-0001 (2 Dec) and TK-0002 (5 Dec).
        assertEquals(2, calendar.getJSONArray("events").length());
        assertEquals("2026-12-02", calendar.getJSONArray("events").getJSONObject(0).getString("event_date"));
        assertEquals(1, calendar.getJSONArray("events").getJSONObject(0).getInt("eventcount"));
    }

    @Test
    public void punchInIsRememberedUntilPunchOut() throws Exception {
        JSONObject in = post(endpoints().getTertiaryUrl(), new JSONObject()
                .put("punch_in_lat", 1.5).put("punch_in_lang", 2.5).put("punch_in_location", "Dock").put("location_disable", 0));
        JSONObject postdata = in.getJSONObject("response").getJSONObject("postdata");
        int attendanceId = postdata.getInt("users_attendance_id");

        JSONObject data = startUpData();
        assertEquals(1, data.getInt("is_already_punch_in"));
        assertEquals(attendanceId, data.getJSONObject("attendance").getInt("users_attendance_id"));
        assertFalse(post(endpoints().getTertiaryUrl(), new JSONObject()).getBoolean("status"));

        JSONObject out = post(endpoints().getSecondaryUrl(), new JSONObject()
                .put("users_attendance_id", attendanceId).put("users_attendance_log_id", postdata.getInt("users_attendance_log_id")));
        assertTrue(out.getBoolean("status"));
        assertEquals("Punched out successfully", out.getJSONObject("response").getString("message"));
        assertEquals(0, startUpData().getInt("is_already_punch_in"));
    }
}
