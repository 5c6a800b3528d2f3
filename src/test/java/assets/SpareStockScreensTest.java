/*
 * Drives the spare-parts stock screens under Robolectric against the server ServerCase provides.
 * The first test signs in, opens the stock list from home's more sheet and taps the first part. It
 * then checks TelmeVioDetailActivity's titles, its log texts and what lies on screen at a
 * phone-sized configuration. The second test calls TelmeVioViewModel.fetchSparePartDetail directly
 * and checks that a failed request delivers null to the returned LiveData.
 */
package assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import com.symera.telranex.feature.spare_parts_stock.activity.TelmeVioDetailActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import feature.telmevio.TelmeVioViewModel;

import standin.ServerCase;
import start.StartApp;

/**
 * The spare-parts stock (TelmeVio) from home's "more" sheet (FragmentFactoryW's list through
 * TelmeVioViewModel), a part opening TelmeVioDetailActivity with its stock log, against the
 * stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class SpareStockScreensTest extends ServerCase {
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aPartOfTheStockShowsItsLog() throws Exception {
        // Signs in with StartApp's account; the stock fragment is then opened by its more-sheet
        // key, and its list texts must include the seeded part's code and name.
        Activity home = PartScreens.home(StartApp.EMAIL, StartApp.PASSWORD);
        Fragment stock = PartScreens.openMore(home, "ASSIST_SPARE_PARTS_STOCK");
        List<String> texts = StartApp.texts(stock.requireView());
        assertTrue(texts.toString(), texts.contains("SP-11 - Compressor oil filter"));
        // The whole window is laid out before measuring, so getTop of the first row's image
        // reflects a real layout at 360x640dp; a top of 0 means the image starts at the row's top
        // edge.
        StartApp.layOut(home.getWindow().getDecorView());
        assertEquals(0, PartScreens.firstList(stock.requireView()).getChildAt(0).findViewById(com.symera.maplesupport.R.id.spare_image).getTop());

        PartScreens.clickId(PartScreens.firstList(stock.requireView()).getChildAt(0), "cl_spare_adapter");
        // StartApp.next waits up to 3000 ms for the activity the tap started and returns it.
        Activity detail = StartApp.next(home, 3_000);
        assertNotNull(detail);
        assertEquals(TelmeVioDetailActivity.class, detail.getClass());
        // Gives the detail screen time to fill its title, action bar and stock log before they are
        // read.
        StartApp.settle(500);
        assertEquals("Compressor oil filter", detail.getTitle().toString());
        assertEquals("Compressor oil filter", String.valueOf(((androidx.appcompat.app.AppCompatActivity) detail).getSupportActionBar().getTitle()));
        List<String> log = StartApp.texts(detail.getWindow().getDecorView());
        assertTrue(log.toString(), log.contains("Issued to ticket"));
        assertTrue(log.toString(), log.contains("05-Dec-2026 02:15 PM"));
        assertTrue(StartApp.onScreen(detail, StartApp.view(detail, "spare_image")));
        // Both the image and the first log row must lie inside the visible screen, not just exist
        // in the view tree.
        assertTrue(StartApp.onScreen(detail, StartApp.firstList(detail.getWindow().getDecorView()).getChildAt(0)));
    }

    @Test
    public void aPartDetailRequestThatFailsAnswersNull() throws Exception {
        Activity home = PartScreens.home(StartApp.EMAIL, StartApp.PASSWORD);
        // The stand-in server has no spare_part_detail endpoint: the request fails with 404.
        LiveData<JSONObject> detail = new TelmeVioViewModel().fetchSparePartDetail(home, new JSONObject().put("id", 1));
        // A one-element array lets the lambda record its outcome; it turns true only when the
        // reply delivered is null.
        boolean[] answered = {false};
        // observeForever needs no lifecycle owner, so the observer stays attached for the rest of
        // the test.
        detail.observeForever(reply -> answered[0] = reply == null);
        StartApp.waitFor(() -> answered[0]);
        assertTrue(answered[0]);
    }
}
