/*
 * Opens the ticket filter screen with filter_type 18 and checks what its Apply button returns in
 * two cases. In the first case a saved selection of locations 4 and 9 is passed in. The test
 * checks that the rows are drawn at phone size, then taps Apply and expects the screen to finish
 * with RESULT_OK, an applied flag, a count of 1 and the same location array. The second test signs
 * in against the seeded server by posting the login and saving the returned tokens. It then opens
 * the screen with no saved filter, taps the location row, picks "Harbor Depot" in the sheet,
 * applies the sheet and then the screen, and expects location [2]. await polls the main looper,
 * rowWithText lays a list out and returns the row showing the exact text, and hasText searches a
 * view tree for it.
 */
package media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.symera.maplesupport.R;
import com.symera.telranex.feature.common.activity.FilterActivity;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.assist.text.ApiEndpoints;
import app.assist.text.SessionPrefs;
import app.assist3.AssistUtils;
import app.network2.ApiClient;
import app.network2.UploadListener;
import standin.StandInServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The ticket filter as the ticket list opens it (filter_type 18 with the filter it applied last):
 * the rows are listed, and Apply hands the kept selection back with its count.
 */
@RunWith(RobolectricTestRunner.class)
public class FilterScreenTest {

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void applyReturnsTheSavedSelection() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // The saved filter has the shape {"searchfilter":{"location":[4,9]}}, the same shape the
        // screen hands back in filter_json.
        JSONObject saved = new JSONObject().put("searchfilter",
                new JSONObject().put("location", new org.json.JSONArray().put(4).put(9)));
        Intent open = new Intent(context, FilterActivity.class)
                .putExtra("filter_type", 18)
                .putExtra("filter_values", saved.toString());
        FilterActivity activity = Robolectric.buildActivity(FilterActivity.class, open).setup().get();

        // The lookup is scoped to the included layout because the sheet's list uses the same
        // item_list id.
        RecyclerView rows = activity.findViewById(R.id.filter_layout_inc_fragment_recyclerview)
                .findViewById(R.id.item_list);
        assertTrue(rows.getAdapter().getItemCount() > 0);
        // At a phone's size the rows take the height under the toolbar and are drawn.
        assertTrue(start.StartApp.onScreen(activity, rows));
        // A nonzero child count shows the rows were laid out as views, not only counted by the
        // adapter.
        assertTrue(rows.getChildCount() > 0);
        assertTrue(start.StartApp.onScreen(activity, activity.findViewById(R.id.btn_apply)));

        activity.findViewById(R.id.btn_apply).performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        assertTrue(result.getBooleanExtra("is_filter_applied", false));
        // Only the location category is selected, so the applied-filter count is 1.
        assertEquals(1, result.getIntExtra("filter_menu_count", 0));
        JSONObject filter = new JSONObject(result.getStringExtra("filter_json")).getJSONObject("searchfilter");
        // JSONArray.toString writes the compact form, so the ids 4 and 9 compare as "[4,9]".
        assertEquals("[4,9]", filter.getJSONArray("location").toString());
    }

    private static void await(java.util.function.BooleanSupplier done) throws Exception {
        // After 10 seconds the loop just returns without failing, and the caller's next step fails
        // instead.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            // Idling runs callbacks queued on the main thread, such as delivered responses, and
            // the short sleep lets background work move on between checks.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static View rowWithText(RecyclerView list, String text) {
        // The raw ints are passed as MeasureSpecs with zero mode bits, so both are UNSPECIFIED
        // with sizes 1000 and 4000; the layout gives the list a 1000 by 4000 box so enough rows
        // become attached children to be searched.
        list.measure(1000, 4000);
        list.layout(0, 0, 1000, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (hasText(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static boolean hasText(View view, String text) {
        // contentEquals compares against the CharSequence itself, so styled text matches as long
        // as its characters are equal.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Location row -> the sheet lists the server's locations -> one picked and applied -> Apply. */
    @Test
    public void locationPickedFromTheServerListIsApplied() throws Exception {
        // The server is stopped in the finally block, so it does not outlive a failed assertion.
        StandInServer server = StandInServer.fromSeedFile().start(0);
        try {
            Context context = ApplicationProvider.getApplicationContext();
            // The server URL is stored before the login request is built, so that request and the
            // later lookups go to this server.
            new SessionPrefs(context).setServerUrl(server.baseUrl());
            // The slot receives either the JSON reply or the Throwable, and await ends on either
            // one.
            Object[] login = new Object[1];
            ApiClient.Companion.postJsonRequest(context, ApiEndpoints.getInstance(false, context).getLoginUrl(),
                    new JSONObject().put("emailid", "tech@example.com").put("password", "tech123"), false, new UploadListener() {
                        @Override
                        public void onResponse(int requestCode, JSONObject json) {
                            login[0] = json;
                        }

                        @Override
                        public void onError(int requestCode, Throwable error) {
                            login[0] = error;
                        }
                    });
            await(() -> login[0] != null);
            // If the login failed, the slot holds a Throwable and this cast throws, which ends the
            // test.
            JSONObject user = ((JSONObject) login[0]).getJSONObject("response");
            // Saving the tokens as the app's session lets the sheet's location lookup run as a
            // signed-in user.
            new SessionPrefs(context).saveTokens(user.getString("access_token"), user.getInt("access_token_validity"),
                    user.getString("token_type"), user.getString("session_token"), user.getInt("refresh_token_validity"));

            // Empty filter_values means the screen starts with nothing selected.
            Intent open = new Intent(context, FilterActivity.class).putExtra("filter_type", 18).putExtra("filter_values", "");
            FilterActivity activity = Robolectric.buildActivity(FilterActivity.class, open).setup().get();
            RecyclerView rows = activity.findViewById(R.id.filter_layout_inc_fragment_recyclerview).findViewById(R.id.item_list);
            rowWithText(rows, AssistUtils.Companion.getLocalizedString(activity, "ASSIST_LOCATION")).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            DialogFragment sheet = null;
            // The last DialogFragment the manager lists is taken as the sheet.
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment) {
                    sheet = (DialogFragment) f;
                }
            }
            assertTrue("no filter sheet", sheet != null);
            View sheetView = sheet.requireView();
            RecyclerView choices = sheetView.findViewById(R.id.item_list);
            // At least two locations must arrive from the server before the row is looked up.
            await(() -> choices.getAdapter() != null && choices.getAdapter().getItemCount() >= 2);
            rowWithText(choices, "Harbor Depot").performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The sheet's Apply hands the pick to the screen, and only then does the screen's
            // Apply return it.
            sheetView.findViewById(R.id.btn_apply).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            activity.findViewById(R.id.btn_apply).performClick();
            Intent result = shadowOf(activity).getResultIntent();
            JSONObject filter = new JSONObject(result.getStringExtra("filter_json")).getJSONObject("searchfilter");
            // "Harbor Depot" is the seeded location with id 2, so the returned array is "[2]".
            assertEquals("[2]", filter.getJSONArray("location").toString());
        } finally {
            server.stop();
        }
    }
}
