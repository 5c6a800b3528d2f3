/*
 * Binds a ticket list item layout to typed view fields. The static table gives each view id a
 * slot, the public constructor has the library fill an 18-slot array from the inflated tree, and
 * the private constructor hands those slots to the parent's fields. The binding has no bound
 * expressions, so its only state is a dirty flag: invalidateAll sets it and schedules a rebind,
 * hasPendingBindings reports it, and executeBindings just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.symera.maplesupport.R;

public class AmcTicketItemBinding extends DetailsPanelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each id maps to a slot from 1 to 17. Slot 0 is the root, which has no entry here and is
        // found by its tag, so the array size passed to mapBindings is 18.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_priority, 1);
        sViewsWithIds.put(R.id.parent_layout, 2);
        sViewsWithIds.put(R.id.cv_parent, 3);
        sViewsWithIds.put(R.id.rl_content, 4);
        sViewsWithIds.put(R.id.rl_ticket_details, 5);
        sViewsWithIds.put(R.id.ll_txt_amc_status, 6);
        sViewsWithIds.put(R.id.txt_amc_status, 7);
        sViewsWithIds.put(R.id.txt_amc_reqno, 8);
        sViewsWithIds.put(R.id.txt_packagename, 9);
        sViewsWithIds.put(R.id.txt_servicename, 10);
        sViewsWithIds.put(R.id.txt_duration, 11);
        sViewsWithIds.put(R.id.divider, 12);
        sViewsWithIds.put(R.id.ll_company_details, 13);
        sViewsWithIds.put(R.id.txt_customer_name, 14);
        sViewsWithIds.put(R.id.txt_location, 15);
        sViewsWithIds.put(R.id.txt_date, 16);
        sViewsWithIds.put(R.id.txt_time, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public AmcTicketItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and returns an array indexed by these slots. A view id
        // absent from the layout leaves its slot null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private AmcTicketItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, and none are used. The casts follow the
        // parent constructor's parameter order, not slot order: slot 3 (cv_parent) comes first and
        // slot 1 (view_priority) last. Reordering two lines of the same type would compile and
        // give a field the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.view.View) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.symera.telranex.utils.views.TextViewFont) bindings[8]
            , (com.symera.telranex.utils.views.TextViewFont) bindings[7]
            , (com.symera.telranex.utils.views.TextViewFont) bindings[14]
            , (com.symera.telranex.utils.views.TextViewFont) bindings[16]
            , (com.symera.telranex.utils.views.TextViewFont) bindings[11]
            , (com.symera.telranex.utils.views.TextViewFont) bindings[15]
            , (com.symera.telranex.utils.views.TextViewFont) bindings[9]
            , (com.symera.telranex.utils.views.TextViewFont) bindings[10]
            , (com.symera.telranex.utils.views.TextViewFont) bindings[17]
            , (android.view.View) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tag that located the root in slot 0 comes first, and setRootTag then tags
        // the root with this binding so it can be looked up from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, so the all-ones initial flag is replaced with 0x1 and the first bind pass is
        // scheduled on a fully built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single rebind-everything bit. With no observed fields, no other bits
                // are in use.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules the pass rather than running it now, so several invalidations
        // before the next frame lead to one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones value a new instance holds
            // before invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing bound, executing only clears the flag. After this, hasPendingBindings
            // returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
