/*
 * Tests site inspections under Robolectric against the server's site_inspections data, signed in
 * as the default user. Tests open the site-inspection tabs and act on SI-0001 from the new tab or
 * SI-0002 from the in-progress tab. site finds a stored inspection by
 * customer_amc_service_site_id, and the assertions read its status and comments after each
 * screen's request. On a new inspection btn_check_in accepts and btn_check_out opens the reject
 * dialog; once accepted, btn_check_in checks in. The photo tests act as the camera: they write a
 * small JPEG to the file the capture intent named and return RESULT_OK.
 */
package assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.symera.maplesupport.R;
import com.symera.telranex.feature.renbevex.activity.RenbeVexStartActivity;
import com.symera.telranex.feature.renbevex.activity.SiteInsServiceTaskItemsActivity;
import com.symera.telranex.feature.renbevex.activity.SiteInsViewActivity;

import app.assist3.AssistUtils2;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.ServerCase;
import start.StartApp;

/**
 * Site inspections from home's "more" sheet (TicketsTabsFragment, its "new" tab's
 * SiteInsListFragment), a row opening SiteInsViewActivity, against the stand-in server: a new
 * inspection offers accept and reject; accepted, it offers check-in; a rejection needs a reason.
 */
@RunWith(RobolectricTestRunner.class)
public class SiteInspectionScreensTest extends ServerCase {
    /**
     * Runs after every test, including failed ones, so the next test starts with an empty cache.
     */
    @After
    public void tearDown() throws Exception {
        // FileProvider keeps the roots it resolved (under this test's own files directory) in a
        // static cache that outlives the test: cleared, so later tests resolve their own.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    private JsonObject site(int id) {
        // A linear search of the server's list; no matching id ends in an AssertionError that
        // names the id.
        for (com.google.gson.JsonElement e : server.data().list("site_inspections")) {
            if (e.getAsJsonObject().get("customer_amc_service_site_id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no site " + id);
    }

    /** The technician's first new inspection, opened from the list. */
    private Activity openNewInspection() throws Exception {
        Activity home = PartScreens.home(StartApp.EMAIL, StartApp.PASSWORD);
        Fragment tabs = PartScreens.openMore(home, "ASSIST_SITE_INSPECTION");
        assertTrue(StartApp.texts(tabs.requireView()).contains("SI-0001"));
        // cv_parent is the row's card, whose click opens the inspection's view screen.
        PartScreens.clickId(PartScreens.firstList(tabs.requireView()).getChildAt(0), "cv_parent");
        Activity view = StartApp.next(home, 3_000);
        assertNotNull(view);
        assertEquals(SiteInsViewActivity.class, view.getClass());
        StartApp.settle(500);
        return view;
    }

    @Test
    public void aNewInspectionIsAcceptedThenCheckedIn() throws Exception {
        Activity view = openNewInspection();
        assertTrue(StartApp.texts(view.getWindow().getDecorView()).contains("Accept"));

        // On a new inspection this button accepts: status becomes 5 and the same button is
        // relabelled "Check in".
        StartApp.click(view, "btn_check_in");
        StartApp.settle(500);
        assertEquals(5, site(1).get("site_status").getAsInt());
        assertEquals("Check in", ((android.widget.TextView) StartApp.view(view, "btn_check_in")).getText().toString());
        // The site status label of 5.
        assertTrue(StartApp.texts(view.getWindow().getDecorView()).contains("Accepted"));

        // The second click on the same button checks in: status 4, one site_checkins record, and
        // the start control appears.
        StartApp.click(view, "btn_check_in");
        StartApp.settle(500);
        assertEquals(4, site(1).get("site_status").getAsInt());
        assertEquals(1, server.data().list("site_checkins").size());
        assertEquals(View.VISIBLE, StartApp.view(view, "txt_start_inspection").getVisibility());
    }

    @Test
    public void aRejectionNeedsAReason() throws Exception {
        Activity view = openNewInspection();
        StartApp.click(view, "btn_check_out");
        StartApp.settle(200);
        View dialog = PartScreens.latestDialog();
        // With the reason empty, the dialog shows the toast and sends nothing, so status stays at
        // the seed's 1.
        PartScreens.clickId(dialog, "btn_accept_reject");
        assertEquals(view.getString(R.string.message_pls_enter_your_comments), ShadowToast.getTextOfLatestToast());
        assertEquals(1, site(1).get("site_status").getAsInt());

        ((EditText) dialog.findViewById(R.id.edt_reject_comments)).setText("Site closed for works");
        // With a reason typed into the same dialog, the rejection goes through: status 6 and the
        // reason kept as comments.
        PartScreens.clickId(dialog, "btn_accept_reject");
        StartApp.settle(500);
        assertEquals(6, site(1).get("site_status").getAsInt());
        assertEquals("Site closed for works", site(1).get("comments").getAsString());
    }

    @Test
    public void theListAcceptsANewInspectionAtOnce() throws Exception {
        Activity home = PartScreens.home(StartApp.EMAIL, StartApp.PASSWORD);
        Fragment tabs = PartScreens.openMore(home, "ASSIST_SITE_INSPECTION");
        View row = PartScreens.firstList(tabs.requireView()).getChildAt(0);
        // The row's accept label acts without opening the inspection, and sends an empty comment.
        PartScreens.clickId(row, "tv_label_accept");
        StartApp.settle(500);
        assertEquals(5, site(1).get("site_status").getAsInt());
        assertEquals("", site(1).get("comments").getAsString());
    }

    @Test
    public void aServiceTasksChecklistOpensFromTheInspection() throws Exception {
        Activity view = openNewInspection();
        List<String> texts = StartApp.texts(view.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Task name : Inspect air handling unit"));
        // clickId searches the whole window and clicks the first iv_checklist it finds, which
        // belongs to the first service task.
        PartScreens.clickId(view.getWindow().getDecorView(), "iv_checklist");
        Activity checklist = StartApp.next(view, 3_000);
        assertNotNull(checklist);
        assertEquals(SiteInsServiceTaskItemsActivity.class, checklist.getClass());
        StartApp.waitFor(() -> StartApp.texts(checklist.getWindow().getDecorView()).contains("Filter condition"));
        assertTrue(StartApp.texts(checklist.getWindow().getDecorView()).contains("Filter condition"));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aCheckedInInspectionIsStartedAndSubmittedWithADescriptionAndAPhoto() throws Exception {
        Activity view = openNewInspection();
        // Two clicks, accept then check in as in the first test, make the start control visible.
        StartApp.click(view, "btn_check_in");
        StartApp.settle(500);
        StartApp.click(view, "btn_check_in");
        StartApp.settle(500);
        StartApp.click(view, "txt_start_inspection");
        Activity start = StartApp.next(view, 3_000);
        assertNotNull(start);
        assertEquals(RenbeVexStartActivity.class, start.getClass());
        // The photo and document controls and the labelled Save and Submit show at a phone's size.
        for (String id : new String[]{"iv_upload", "tv_doc_upload", "btn_save", "btn_submit"}) {
            assertTrue(id, StartApp.onScreen(start, StartApp.view(start, id)));
        }
        assertTrue(((android.widget.TextView) StartApp.view(start, "btn_save")).getText().length() > 0);

        // Validation runs in order: the description first, then the attachment; each toast is read
        // right after its click.
        StartApp.click(start, "btn_submit");
        assertEquals("Please fill all the fields", ShadowToast.getTextOfLatestToast());
        StartApp.type(start, "edt_desc", "Two units need new filters");
        StartApp.click(start, "btn_submit");
        assertEquals("Please add any attachments", ShadowToast.getTextOfLatestToast());

        takePhoto(start);
        StartApp.click(start, "btn_submit");
        // The longer settle covers the photo upload as well as the submit.
        StartApp.settle(2_000);
        // Status 2 and the description as comments show the submit reached the server; the start
        // screen then closes itself.
        assertEquals(2, site(1).get("site_status").getAsInt());
        assertEquals("Two units need new filters", site(1).get("comments").getAsString());
        assertTrue(start.isFinishing());
    }

    /** A photo taken with the camera, which writes it to the file the screen named. */
    private static void takePhoto(Activity start) throws Exception {
        StartApp.click(start, "iv_upload");
        // The dialog's photo choice starts a capture for a result; the screen names the target
        // file in EXTRA_OUTPUT.
        PartScreens.clickId(PartScreens.latestDialog(), "txt_dia_select_photo");
        Intent capture = shadowOf(start).getNextStartedActivityForResult().intent;
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The file is resolved through the same helper by the URI's last path segment, so the test
        // writes where the screen will read.
        File photo = AssistUtils2.Companion.createStorageFile(start, output.getLastPathSegment());
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // An 8x8 bitmap compressed as JPEG at quality 90 is enough to give the screen a real
            // image.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // RESULT_OK with no data intent makes the screen use the file it named.
        shadowOf(start).receiveResult(capture, Activity.RESULT_OK, null);
    }

    /** The in-progress tab's SI-0002 (checked in, status 4) opened, its inspection started. */
    private static Activity startInProgressInspection(Activity home, Fragment tabs) throws Exception {
        Activity view = openInProgressInspection(home, tabs);
        StartApp.click(view, "txt_start_inspection");
        // Returns the started RenbeVexStartActivity, or null if no screen started within 3
        // seconds.
        return StartApp.next(view, 3_000);
    }

    /** The in-progress tab's SI-0002 opened, and checked in where it is not yet. */
    private static Activity openInProgressInspection(Activity home, Fragment tabs) throws Exception {
        ((app.renbevex.ui.TicketsTabsFragment) tabs).layoutBinding.viewPager.setCurrentItem(1);
        // Index 1 is the in-progress tab; its list is read from the second child fragment, which
        // assumes the fragments are kept in tab order.
        StartApp.settle(500);
        PartScreens.clickId(PartScreens.firstList(tabs.getChildFragmentManager().getFragments().get(1).requireView()).getChildAt(0), "cv_parent");
        Activity view = StartApp.next(home, 3_000);
        StartApp.settle(500);
        // Checks in only when the start control is hidden, so opening SI-0002 a second time in one
        // test does not check it in again.
        if (StartApp.view(view, "txt_start_inspection").getVisibility() != View.VISIBLE) {
            StartApp.click(view, "btn_check_in");
            StartApp.settle(500);
        }
        return view;
    }

    @Test
    public void anEditedCountOfServicesGoesOnWithTheInspectionOfAServicePricedPerAsset() throws Exception {
        // SI-0002's service is priced per service and per asset (is_service_based_on 1), on two assets.
        site(2).addProperty("is_service_based_on", 1);
        // Two assets are what double the total below.
        site(2).addProperty("no_of_asset", 2);
        Activity home = PartScreens.home(StartApp.EMAIL, StartApp.PASSWORD);
        Fragment tabs = PartScreens.openMore(home, "ASSIST_SITE_INSPECTION");
        Activity view = openInProgressInspection(home, tabs);
        // The service-count field is editable for this inspection.
        assertTrue(StartApp.view(view, "edit_two").isEnabled());

        // Typing recalculates the total at once; it is built as a double, so 250.00 × 3 × 2 shows
        // as "1500.0".
        StartApp.type(view, "edit_two", "3");
        // 250.00 a service, 3 services, 2 assets.
        assertEquals("1500.0", ((EditText) StartApp.view(view, "edit_three")).getText().toString());
        StartApp.click(view, "txt_start_inspection");
        Activity start = StartApp.next(view, 3_000);
        assertNotNull(start);
        // The start screen receives the edited count and total through the intent's parcelable
        // rather than reloading them from the server.
        com.symera.telranex.feature.renbevex.model.SiteInsDetailModel sent = start.getIntent().getParcelableExtra("siteInsDetailModel");
        assertEquals(3, sent.getNo_of_service());
        assertEquals("1500.0", sent.getService_total_price());
    }

    @Test
    public void aSavedInspectionShowsItsPhotoWhenOpenedAgain() throws Exception {
        Activity home = PartScreens.home(StartApp.EMAIL, StartApp.PASSWORD);
        Fragment tabs = PartScreens.openMore(home, "ASSIST_SITE_INSPECTION");
        Activity start = startInProgressInspection(home, tabs);
        StartApp.type(start, "edt_desc", "Fan belt worn");
        takePhoto(start);
        // Save, not submit: the screen still finishes, and the server keeps the photo's address on
        // SI-0002.
        StartApp.click(start, "btn_save");
        StartApp.settle(2_000);
        assertTrue(start.isFinishing());
        // The stand-in holds the photo at the address the save sent.
        String address = site(2).get("inspection_img_document").getAsString();
        // Stripping the base URL leaves the path the server stored the upload under; null means no
        // file was stored there.
        assertNotNull(address, server.data().file(address.substring(server.baseUrl().length())));

        Activity again = startInProgressInspection(home, tabs);
        // Opening the inspection again loads the saved address; the test waits until the image
        // view holds a decoded bitmap, which also shows the remove button.
        StartApp.waitFor(() -> ((android.widget.ImageView) StartApp.view(again, "iv_upload")).getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        assertEquals(View.VISIBLE, StartApp.view(again, "btn_image_remvoe").getVisibility());
        assertTrue(((android.widget.ImageView) StartApp.view(again, "iv_upload")).getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
    }
}
