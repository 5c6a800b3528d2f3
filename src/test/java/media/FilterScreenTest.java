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
    public void applyReturnsTheSavedSelection() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        JSONObject saved = new JSONObject().put("searchfilter",
                new JSONObject().put("location", new org.json.JSONArray().put(4).put(9)));
        Intent open = new Intent(context, FilterActivity.class)
                .putExtra("filter_type", 18)
                .putExtra("filter_values", saved.toString());
        FilterActivity activity = Robolectric.buildActivity(FilterActivity.class, open).setup().get();

        RecyclerView rows = activity.findViewById(R.id.filter_layout_inc_fragment_recyclerview)
                .findViewById(R.id.item_list);
        assertTrue(rows.getAdapter().getItemCount() > 0);

        activity.findViewById(R.id.btn_apply).performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        assertTrue(result.getBooleanExtra("is_filter_applied", false));
        assertEquals(1, result.getIntExtra("filter_menu_count", 0));
        JSONObject filter = new JSONObject(result.getStringExtra("filter_json")).getJSONObject("searchfilter");
        assertEquals("[4,9]", filter.getJSONArray("location").toString());
    }
}
