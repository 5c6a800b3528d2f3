/*
 * Concrete binding for the work order list screen: a coordinator root, an app bar, a header
 * constraint layout that includes workorder_heading_layout, a group spinner, a recycler with a
 * no-result text, a total amount and two bottom buttons. The public constructor maps fifteen
 * slots, and the private one passes twelve of them to ListBaseBinding and registers the included
 * header as a child binding. hasPendingBindings, invalidateAll and executeBindings each handle
 * this binding first and then the header, so both rebind in one pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.symera.maplesupport.R;

public class WorkOrderListBinding extends ListBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final com.google.android.material.appbar.AppBarLayout mboundView1;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;

    /**
     * All bits set, so the binding reads as pending from creation.
     */
    private long mDirtyFlags = -1L;
    static {
        // Sized to the 15 slots; setIncludes says the view in slot 2, mboundView2, holds
        // workorder_heading_layout, whose binding lands in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes
                .setIncludes(2, new String[]{"workorder_heading_layout"},
                        new int[]{4},
                        new int[]{com.symera.maplesupport.R.layout.workorder_heading_layout});
        // Id-bearing views fill slots 3 and 5 to 14; slots 0 to 2 are the tagged root, app bar and
        // header container.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar, 3);
        sViewsWithIds.put(R.id.cl_work_order_group, 5);
        sViewsWithIds.put(R.id.label_work_order_approval, 6);
        sViewsWithIds.put(R.id.spinner_work_order_group, 7);
        sViewsWithIds.put(R.id.rv_view, 8);
        sViewsWithIds.put(R.id.txt_no_result, 9);
        sViewsWithIds.put(R.id.cl_bottom, 10);
        sViewsWithIds.put(R.id.tv_total_amount, 11);
        sViewsWithIds.put(R.id.bottom_layout, 12);
        sViewsWithIds.put(R.id.btn_left, 13);
        sViewsWithIds.put(R.id.btn_right, 14);
    }


    public WorkOrderListBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 covers slots 0 through 14.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private WorkOrderListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves one tracked field, hence the 2L invalidate bit below; slot 4
        // is passed as a WorkOrderHeadingBinding, and the two buttons come from slots 13 and 14.
        super(bindingComponent, root, 1
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
                , (com.symera.telranex.utils.views.ButtonFont) bindings[13]
                , (com.symera.telranex.utils.views.ButtonFont) bindings[14]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (WorkOrderHeadingBinding) bindings[4]
                , (com.symera.telranex.utils.views.TextViewFont) bindings[6]
                , (androidx.recyclerview.widget.RecyclerView) bindings[8]
                , (android.widget.Spinner) bindings[7]
                , (android.view.View) bindings[3]
                , (com.symera.telranex.utils.views.TextViewFont) bindings[11]
                , (com.symera.telranex.utils.views.TextViewFont) bindings[9]
                );
        // Registering the header as a child makes its rebind requests go through this binding; it
        // comes before invalidateAll at the end, so the header's invalidation is routed here.
        setContainedBinding(this.headerBinding);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clearing the tags frees them once mapBindings has found these views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.appbar.AppBarLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Lets DataBindingUtil.getBinding recover this binding from the root.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included header also counts as pending for the screen.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2L is the full-invalidate bit above the single local field.
            mDirtyFlags = 2L;
        }
        // Invalidates the header too, so the next pass refreshes it along with this binding.
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        // Runs the header's bindings in this pass, since a contained binding leaves scheduling to
        // its parent.
        executeBindingsOn(headerBinding);
    }
}
