/*
 * Holds direct references to the views of a calendar layout: a heading row with previous and next
 * controls and a title, a row of seven weekday labels, and a paging view. The public constructor
 * walks the inflated hierarchy once through mapBindings, which fills a 15-slot array using the
 * viewsWithIds table, and the private constructor casts each slot and passes it to the superclass.
 * No variables are bound, so executeBindings, hasPendingBindings and invalidateAll only track
 * whether a rebind has been requested.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.calendarhelpers.CustomViewPager;
import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;

public class CalendarBinding extends CalendarBindingBase
{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    /**
     * Starts at -1, which has every bit set, so hasPendingBindings reports true even before the
     * constructor's invalidateAll replaces it with 1.
     */
    private long dirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout rootLayout;


    static
    {
        includes = null;

        // Maps each view ID to its slot in the array that mapBindings returns. Slot 0 is the root,
        // so the IDs take slots 1 to 14, and the array size passed to mapBindings is 15.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.cl_month_heading, 1);
        viewsWithIds.put(R.id.btn_prev_month, 2);
        viewsWithIds.put(R.id.txt_month_name, 3);
        viewsWithIds.put(R.id.btn_next_month, 4);
        viewsWithIds.put(R.id.cl_date_format, 5);
        viewsWithIds.put(R.id.calendar_header, 6);
        viewsWithIds.put(R.id.sunTextView, 7);
        viewsWithIds.put(R.id.monTextView, 8);
        viewsWithIds.put(R.id.tueTextView, 9);
        viewsWithIds.put(R.id.wedTextView, 10);
        viewsWithIds.put(R.id.thuTextView, 11);
        viewsWithIds.put(R.id.friTextView, 12);
        viewsWithIds.put(R.id.satTextView, 13);
        viewsWithIds.put(R.id.rv_calendar, 14);
    }


    public CalendarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
    {
        // The slot count 15 must be one more than the highest slot in viewsWithIds, or mapBindings
        // has no room for that view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includes,
                viewsWithIds));
    }

    private CalendarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Each cast must match the view class declared in the layout, or construction fails with
        // ClassCastException. For example, slot 14, found through rv_calendar, is cast to
        // CustomViewPager.
        super(bindingComponent, root, 0, (LinearLayout) bindings[4], (LinearLayout) bindings[2],
                (LinearLayout) bindings[6], (RelativeLayout) bindings[5], (LinearLayout) bindings[1],
                (TextView) bindings[12], (TextView) bindings[8]
                , (CustomViewPager) bindings[14], (TextView) bindings[13], (TextView) bindings[7],
                (TextView) bindings[11], (TextView) bindings[9], (TextViewFont) bindings[3],
                (TextView) bindings[10]);

        rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings read to put the root in slot 0, since the root is not in
        // the ID table.
        rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, so the first rebind is requested only after every field has been assigned.
        invalidateAll();
    }


    @Override
    protected void executeBindings()
    {
        // Reads and writes of dirtyFlags all take the instance lock, so a reset here cannot
        // interleave with invalidateAll on another thread.
        synchronized (this)
        {
            dirtyFlags = 0;
        }
    }


    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (dirtyFlags != 0)
            {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

}
