/*
 * Concrete data binding for a badge-style layout of 29 mapped views, with no includes and no bound
 * variables. mapBindings puts the root CoordinatorLayout at slot 0 and fills slots 1 to 28 by view
 * ID. The constructor then casts all 29 slots into the superclass constructor, passing the root
 * last. Because nothing is observed, executeBindings only clears dirtyFlags, and
 * hasPendingBindings returns true only between a requested rebind and the next executeBindings
 * run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;
import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;

public class VisitorBadgeBinding extends VisitorBadgeDetailsBinding
{

    /**
     * Null because the layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit set of pending rebind work. After construction it is touched only inside
     * synchronized(this) blocks.
     */
    private long dirtyFlags;

    public VisitorBadgeBinding(DataBindingComponent bindingComponent, View view)
    {
        // 29 slots: the 28 IDs mapped below plus the root at slot 0.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 29, sIncludes, sViewsWithIds));
    }

    private VisitorBadgeBinding(DataBindingComponent bindingComponent, View view, Object bindings[])
    {
        // Slot 27 is cast to a plain TextView rather than TextViewFont, and slot 9 to
        // CircleImageView. Each cast must match the view class in the layout, or construction
        // fails with a ClassCastException.
        super(bindingComponent, view, 0, (ConstraintLayout)bindings[5], (ConstraintLayout)bindings[26], (ConstraintLayout)bindings[20], (ConstraintLayout)bindings[23], (ConstraintLayout)bindings[15], (ConstraintLayout)bindings[6], (ImageView)bindings[28], (ImageView)bindings[7], (ImageView)bindings[10], (CircleImageView)bindings[9], (LinearLayout)bindings[2], (LinearLayout)bindings[4], (LinearLayout)bindings[1], (TextViewFont)bindings[24], (TextViewFont)bindings[25], (TextViewFont)bindings[21], (TextViewFont)bindings[3], (TextViewFont)bindings[19], (TextViewFont)bindings[17], (TextViewFont)bindings[18], (TextViewFont)bindings[16], (TextViewFont)bindings[22], (TextViewFont)bindings[14], (TextViewFont)bindings[13], (TextViewFont)bindings[12], (TextViewFont)bindings[11], (TextViewFont)bindings[8], (TextView)bindings[27], (CoordinatorLayout)bindings[0]);
        // All bits are set at first; invalidateAll below narrows this to bit 0.
        dirtyFlags = -1L;
        // coordinatorRoot is the superclass field filled from slot 0 by the call above. Its tag is
        // cleared because that view was found by tag, not by ID.
        coordinatorRoot.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings()
    {
        synchronized (this)
        {
            // Only resets the flags, since there are no expressions to evaluate or views to
            // update.
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (dirtyFlags != 0L)
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // Bit 0 alone marks the pending full rebind, because no local fields take lower bits.
            dirtyFlags = 1L;
        }
        // Schedules the pass that will call executeBindings and clear the flag set just above.
        requestRebind();
    }

    static 
    {
        // Each ID maps to a fixed slot. Changing a slot number here must be matched by the cast
        // for that slot in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_toolbar, 1);
        sViewsWithIds.put(R.id.ll_close, 2);
        sViewsWithIds.put(R.id.tv_heading, 3);
        sViewsWithIds.put(R.id.ll_share, 4);
        sViewsWithIds.put(R.id.cl_badge, 5);
        sViewsWithIds.put(R.id.cl_visitor_info, 6);
        sViewsWithIds.put(R.id.iv_company_logo, 7);
        sViewsWithIds.put(R.id.txt_company_name, 8);
        sViewsWithIds.put(R.id.iv_user_img, 9);
        sViewsWithIds.put(R.id.iv_qr_code, 10);
        sViewsWithIds.put(R.id.tv_visitor_name, 11);
        sViewsWithIds.put(R.id.tv_visitor_email, 12);
        sViewsWithIds.put(R.id.tv_visitor_contact_no, 13);
        sViewsWithIds.put(R.id.tv_visitor_appointment_status, 14);
        sViewsWithIds.put(R.id.cl_visitor_details, 15);
        sViewsWithIds.put(R.id.tv_purpose_of_visit, 16);
        sViewsWithIds.put(R.id.tv_host_name, 17);
        sViewsWithIds.put(R.id.tv_host_role, 18);
        sViewsWithIds.put(R.id.tv_host_location, 19);
        sViewsWithIds.put(R.id.cl_date, 20);
        sViewsWithIds.put(R.id.tv_date, 21);
        sViewsWithIds.put(R.id.tv_time, 22);
        sViewsWithIds.put(R.id.cl_tools, 23);
        sViewsWithIds.put(R.id.tv_carrying, 24);
        sViewsWithIds.put(R.id.tv_carrying_details, 25);
        sViewsWithIds.put(R.id.cl_bottom, 26);
        sViewsWithIds.put(R.id.txt_powered_by, 27);
        sViewsWithIds.put(R.id.iv_app_logo, 28);
    }
}
