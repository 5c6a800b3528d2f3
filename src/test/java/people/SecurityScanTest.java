package people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import app.assist3.AssistUtils;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.HashMap;

import start.StartApp;
import standin.ServerCase;

/**
 * The security desk: a contractor's sign-in leads from the splash to the QR scan screen; a
 * visitor's QR code, decoded by the scanner library's decoder, opens the visit's details, where the
 * host-approved visitor is checked in on the server; the visit's status decides the gate's action
 * (a visit in progress waits for its host to close it, a closed one is checked out).
 */
@RunWith(RobolectricTestRunner.class)
public class SecurityScanTest extends ServerCase {
    @Before
    public void setUp() throws Exception {
        // Robolectric's media player plays any sound (the scanner's beep) as a short clip.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        // A contractor (role 14) at the gate.
        JsonObject guard = server.data().userByEmail(StartApp.EMAIL).deepCopy();
        guard.addProperty("id", 4);
        guard.addProperty("emailid", "guard@example.com");
        guard.addProperty("password", "guard123");
        guard.addProperty("userloginname", "guard");
        guard.addProperty("role_id", 14);
        guard.addProperty("role_name", "Contractor");
        server.data().list("users").add(guard);
    }

    /** What the scanner hands its callback when the camera sees a QR code of the text. */
    private static void scan(Activity scanScreen, String text) throws Exception {
        int size = 200;
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                pixels[y * size + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        Result decoded = new DefaultDecoderFactory().createDecoder(new HashMap<>())
                .decode(new RGBLuminanceSource(size, size, pixels));
        assertNotNull("the library's decoder read nothing", decoded);
        BarcodeView view = ((DecoratedBarcodeView) scanScreen.findViewById(com.symera.maplesupport.R.id.zxing_barcode_scanner)).getBarcodeView();
        Field handler = BarcodeView.class.getDeclaredField("resultHandler");
        handler.setAccessible(true);
        Message.obtain((Handler) handler.get(view), com.google.zxing.client.android.R.id.zxing_decode_succeeded,
                new BarcodeResult(decoded, null)).sendToTarget();
        StartApp.settle(100);
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void contractorScansAVisitorAndChecksThemIn() throws Exception {
        Activity scanScreen = PeopleApp.signIn("guard@example.com", "guard123");
        assertEquals("SecurityScanActivity", scanScreen.getClass().getSimpleName());

        scan(scanScreen, "https://visitors.example/VR-0002");
        Activity details = StartApp.next(scanScreen, 5_000);
        assertNotNull(details);
        assertEquals("VMQRScanDetailsActivity", details.getClass().getSimpleName());
        StartApp.settle(300);
        String texts = StartApp.texts(details.getWindow().getDecorView()).toString();
        assertTrue(texts, texts.contains("VR-0002"));

        // The check-in label is white: it shows on its own background, at a phone's size.
        android.view.View checkIn = StartApp.view(details, "btn_check_in");
        assertTrue(StartApp.onScreen(details, checkIn));
        assertNotNull(checkIn.getBackground());
        StartApp.click(details, "btn_check_in");
        PeopleTestServer.waitFor(() -> server.data().findById("visitor_requests", 2).get("status").getAsInt() == 55);
    }

    @Test
    public void visitInProgressWaitsForItsHostAndAClosedOneIsCheckedOut() throws Exception {
        JsonObject visit = server.data().findById("visitor_requests", 2);
        visit.addProperty("status", 55);
        Activity scanScreen = PeopleApp.signIn("guard@example.com", "guard123");

        scan(scanScreen, "https://visitors.example/VR-0002");
        Activity inProgress = StartApp.next(scanScreen, 5_000);
        assertNotNull(inProgress);
        StartApp.settle(300);
        assertEquals(android.view.View.GONE, StartApp.view(inProgress, "btn_check_in").getVisibility());
        assertEquals(AssistUtils.Companion.getLocalizedString(inProgress, "ASSIST_CANT_ABLE_TO_CHECKOUT_KINDLY_ASK_THE_HOST_TO_CLOSE_THE_MEETING"),
                ((android.widget.TextView) StartApp.view(inProgress, "txt_host_to_close")).getText().toString());

        // The host closes the visit; the same code scanned again later.
        visit.addProperty("status", 57);
        StartApp.settle(1_600);
        scan(scanScreen, "https://visitors.example/VR-0002");
        Activity closed = StartApp.next(scanScreen, 5_000);
        assertNotNull(closed);
        StartApp.settle(300);
        android.widget.TextView action = (android.widget.TextView) StartApp.view(closed, "btn_check_in");
        assertEquals(AssistUtils.Companion.getLocalizedString(closed, "ASSIST_CHECK_OUT"), action.getText().toString());
        action.performClick();
        PeopleTestServer.waitFor(() -> visit.get("status").getAsInt() == 58);
    }
}
