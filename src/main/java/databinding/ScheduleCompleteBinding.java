/*
 * Binds a 22-slot completion screen. The include table places header_details_view (slot 5) and
 * signature_pad_view (slot 7) inside slot 2, and loaner_list_item (slot 6) inside slot 3. The id
 * table maps fifteen id'd views to slot 4 and slots 8 to 21. The private constructor casts the
 * slots for DetailScreenBinding, keeps the CoordinatorLayout, AppBarLayout and ConstraintLayout
 * from slots 0 to 2, and registers three contained bindings held by the superclass. invalidateAll,
 * hasPendingBindings and executeBindings act on the local flag and then on headerBinding,
 * progressBinding and toolbarBinding in that order.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.symera.telranex.utils.views.ButtonFont;
import com.symera.telranex.utils.views.EditTextFont;
import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;

import app.databinding.DetailScreenBinding;
import app.databinding.FiveTextBase;
import app.databinding.LoanerListItemBinding;

public class ScheduleCompleteBinding extends DetailScreenBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;
    // views
    private final CoordinatorLayout coordinatorLayout;
    private final AppBarLayout appBarLayout;
    private final ConstraintLayout rootConstraintLayout;
    static {
        // 22 matches the slot count given to mapBindings; each include's binding gets its own
        // slot, separate from the view that holds it.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(
                2,
                new String[] {"header_details_view", "signature_pad_view"},
                new int[] {5, 7},
                new int[] {R.layout.header_details_view, R.layout.signature_pad_view}
        );
        // A second include call for a different holder view: slot 3 contains the loaner list item,
        // whose binding is stored in slot 6.
        sIncludes.setIncludes(
                3,
                new String[] {"loaner_list_item"},
                new int[] {6},
                new int[] {R.layout.loaner_list_item}
        );
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar, 4);
        sViewsWithIds.put(R.id.cl_work_order, 8);
        sViewsWithIds.put(R.id.tv_workorder_heading, 9);
        sViewsWithIds.put(R.id.rv_work_view, 10);
        sViewsWithIds.put(R.id.tv_total_amount, 11);
        sViewsWithIds.put(R.id.tv_loaner, 12);
        sViewsWithIds.put(R.id.cb_loaner_return, 13);
        sViewsWithIds.put(R.id.tv_ratings, 14);
        sViewsWithIds.put(R.id.rv_view, 15);
        sViewsWithIds.put(R.id.tv_ack_heading, 16);
        sViewsWithIds.put(R.id.txt_ack_comments, 17);
        sViewsWithIds.put(R.id.tv_feedback_heading, 18);
        sViewsWithIds.put(R.id.edt_comments, 19);
        sViewsWithIds.put(R.id.bottom_layout, 20);
        sViewsWithIds.put(R.id.btn_submit, 21);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(headerBinding);
        ViewDataBinding.executeBindingsOn(progressBinding);
        // Children run in the same order they are checked and invalidated; clearing the local flag
        // first lets a new invalidateAll during these calls mark the binding pending again.
        ViewDataBinding.executeBindingsOn(toolbarBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Each child is asked in turn, and the first pending one short-circuits to true.
        if(headerBinding.hasPendingBindings()) {
            return true;
        }
        if(progressBinding.hasPendingBindings()) {
            return true;
        }
        if(toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value marks the binding pending; the three children are invalidated too,
            // so the next rebind refreshes all of them.
            mDirtyFlags = 8;
        }
        headerBinding.invalidateAll();
        progressBinding.invalidateAll();
        toolbarBinding.invalidateAll();
        requestRebind();
    }
    public ScheduleCompleteBinding(DataBindingComponent bindingComponent, View p_view) {
        this(bindingComponent, p_view, ViewDataBinding.mapBindings(bindingComponent, p_view, 22, sIncludes, sViewsWithIds));
    }
    private ScheduleCompleteBinding(DataBindingComponent bindingComponent, View p_view,
                            Object[] p_arguments) {
        // Three local field slots are reserved for the superclass; the cast order must match its
        // parameter list rather than slot order, which is why the slots appear shuffled.
        super(bindingComponent, p_view, 3
                , (ConstraintLayout) p_arguments[20]
                , (ButtonFont) p_arguments[21]
                , (CheckBox) p_arguments[13]
                , (ConstraintLayout) p_arguments[3]
                , (ConstraintLayout) p_arguments[8]
                , (EditTextFont) p_arguments[19]
                , (FiveTextBase) p_arguments[5]
                , (LoanerListItemBinding) p_arguments[6]
                , (SignaturePadBinding) p_arguments[7]
                , (RecyclerView) p_arguments[15]
                , (RecyclerView) p_arguments[10]
                , (View) p_arguments[4]
                , (TextViewFont) p_arguments[16]
                , (TextViewFont) p_arguments[18]
                , (TextViewFont) p_arguments[12]
                , (TextViewFont) p_arguments[14]
                , (TextViewFont) p_arguments[11]
                , (TextViewFont) p_arguments[9]
                , (TextViewFont) p_arguments[17]
        );
        // views
        topPanel.setTag(null);
        // These must run after super, which assigns the three child fields, and before
        // invalidateAll, which calls into them.
        setContainedBinding(headerBinding);
        setContainedBinding(progressBinding);
        setContainedBinding(toolbarBinding);
        coordinatorLayout = (CoordinatorLayout) p_arguments[0];
        coordinatorLayout.setTag(null);
        appBarLayout = (AppBarLayout) p_arguments[1];
        appBarLayout.setTag(null);
        rootConstraintLayout = (ConstraintLayout) p_arguments[2];
        rootConstraintLayout.setTag(null);
        setRootTag(p_view);
        // Last step, so every field it reaches is already set.
        invalidateAll();

    }
}
