/*
 * Signs in to Home, then drains every service start Home recorded and keeps the
 * LocationTrackingService intent. That intent is built into a live service, which is handed a
 * location fix directly. The server's location_fixes list is polled until the fix arrives, then
 * its coordinates and user id are checked. The tracking-off test sets update_se_geo_location to 0
 * before Home loads the start-up data. The receiver test sends an explicit broadcast to
 * NotificationPublisher.
 */
package media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.symera.telranex.utils.location.LocationTrackingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/**
 * The background parts: the tracking service as the program starts it (signed in through Splash
 * and Login, Home starts it when the start-up data turns engineer tracking on, update_se_geo_location
 * 1, and each fix it is given reaches the server), and the manifest's reminder receiver.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundServicesTest extends SignedInHome {

    /**
     * getNextStartedService removes one recorded intent per call, so the loop empties the queue.
     * If tracking was started more than once, the last intent wins; null means Home started none.
     */
    private Intent startedByHome() throws Exception {
        home();
        Application app = ApplicationProvider.getApplicationContext();
        Intent tracking = null;
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            if (LocationTrackingService.class.getName().equals(intent.getComponent().getClassName())) {
                tracking = intent;
            }
        }
        return tracking;
    }

    @Test
    public void homeStartsTrackingAndAFixReachesTheServer() throws Exception {
        Intent started = startedByHome();
        assertNotNull("home did not start the tracking service", started);

        // Built from Home's own intent, so whatever extras Home passed reach onStartCommand.
        LocationTrackingService service = Robolectric.buildService(LocationTrackingService.class, started).create().startCommand(0, 1).get();
        Location fix = new Location("fused");
        fix.setLatitude(1.2903);
        fix.setLongitude(103.8519);
        service.onLocationChanged(fix);
        // fixes is fetched once and re-checked in the loop, so this relies on the server adding to
        // that same array.
        JsonArray fixes = server.data().list("location_fixes");
        long deadline = System.currentTimeMillis() + 5_000;
        while (fixes.size() == 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(1, fixes.size());
        JsonObject kept = fixes.get(0).getAsJsonObject();
        assertEquals(1.2903, kept.get("serviceengineer_current_latitude").getAsDouble(), 1e-6);
        assertEquals(103.8519, kept.get("serviceengineer_current_longitude").getAsDouble(), 1e-6);
        assertEquals(1, kept.get("user_id").getAsInt());
    }

    @Test
    public void trackingOffInTheStartUpDataStartsNoService() throws Exception {
        // Must be set before home() runs, so the start-up data Home loads already carries 0.
        server.data().object("company").addProperty("update_se_geo_location", 0);
        assertTrue(startedByHome() == null);
    }

    /** The manifest's reminder receiver: its message is shown as a toast and a notification. */
    @Test
    public void publishedReminderIsShownAsToastAndNotification() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        app.sendBroadcast(new Intent(app, com.symera.telranex.utils.NotificationPublisher.class).putExtra("message", "Chiller service due"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Chiller service due", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        android.app.NotificationManager manager = (android.app.NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        // get(0) takes the first posted notification; the receiver is expected to have posted only
        // this one.
        android.app.Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Chiller service due", shadowOf(shown).getContentText().toString());
    }
}
