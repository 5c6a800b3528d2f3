/*
 * Binds a spare-request list row by resolving its views once, handing them to the
 * AvatarOptionsBinding superclass and tracking one dirty flag. The public constructor has
 * ViewDataBinding.mapBindings walk the inflated tree into a 19-slot array. The private constructor
 * then casts those slots into the superclass arguments. No expressions are bound, so
 * executeBindings only clears the flag that invalidateAll sets and hasPendingBindings reads.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SpareRequestItemBindingImpl extends AvatarOptionsBinding {

    /**
     * Null because the row declares no included layouts for mapBindings to expand.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array mapBindings fills; slot 0 is kept for the tagged
     * root LinearLayout, so the ids take slots 1 to 18.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.spare_details, 1);
        sViewsWithIds.put(R.id.spare_image, 2);
        sViewsWithIds.put(R.id.txt_consume_status, 3);
        sViewsWithIds.put(R.id.txt_spare_name, 4);
        sViewsWithIds.put(R.id.txt_request_id, 5);
        sViewsWithIds.put(R.id.txt_quantity, 6);
        sViewsWithIds.put(R.id.txt_unit_cost, 7);
        sViewsWithIds.put(R.id.txt_status, 8);
        sViewsWithIds.put(R.id.vi_break_lines_one, 9);
        sViewsWithIds.put(R.id.cl_request_by, 10);
        sViewsWithIds.put(R.id.txt_request_by, 11);
        sViewsWithIds.put(R.id.txt_request_date, 12);
        sViewsWithIds.put(R.id.txt_total_cost, 13);
        sViewsWithIds.put(R.id.vi_break_lines_two, 14);
        sViewsWithIds.put(R.id.rg_approve_reject, 15);
        sViewsWithIds.put(R.id.rb_reject, 16);
        sViewsWithIds.put(R.id.rb_approve, 17);
        sViewsWithIds.put(R.id.txt_rejected_comments, 18);
    }
    /**
     * Starts at -1 so hasPendingBindings reports true before the first executeBindings; any
     * nonzero value means a pass is pending.
     */
    private long mDirtyFlags = -1;
    // views
    private final LinearLayout rootLayout;

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        // Sets the flag before scheduling executeBindings, so hasPendingBindings stays true until
        // that pass runs.
        requestRebind();
    }
    public SpareRequestItemBindingImpl(DataBindingComponent bindingComponent, View p_view) {
        // The size 19 must exceed the highest slot, 18, or txt_rejected_comments would not fit.
        this(bindingComponent, p_view, ViewDataBinding.mapBindings(bindingComponent, p_view, 19, sIncludes, sViewsWithIds));
    }
    private SpareRequestItemBindingImpl(DataBindingComponent bindingComponent, View p_view
            ,Object[] p_arguments) {
        // Arguments follow the superclass order, not slot order: cl_request_by (slot 10) comes
        // first, and rb_approve (17) precedes rb_reject (16).
        super(bindingComponent, p_view, 0
                , (ConstraintLayout) p_arguments[10]
                , (RadioButton) p_arguments[17]
                , (RadioButton) p_arguments[16]
                , (RadioGroup) p_arguments[15]
                , (ConstraintLayout) p_arguments[1]
                , (de.hdodenhof.circleimageview.CircleImageView) p_arguments[2]
                , (TextViewFont) p_arguments[3]
                , (TextViewFont) p_arguments[6]
                , (TextViewFont) p_arguments[18]
                , (TextViewFont) p_arguments[11]
                , (TextViewFont) p_arguments[12]
                , (TextViewFont) p_arguments[5]
                , (TextViewFont) p_arguments[4]
                , (TextViewFont) p_arguments[8]
                , (TextViewFont) p_arguments[13]
                , (TextViewFont) p_arguments[7]
                , (View) p_arguments[9]
                , (View) p_arguments[14]
        );
        // views
        rootLayout = (LinearLayout) p_arguments[0];
        // The root's tag is cleared once mapping has used it, then setRootTag records this binding
        // on p_view.
        rootLayout.setTag(null);
        setRootTag(p_view);
        invalidateAll();

    }
}
