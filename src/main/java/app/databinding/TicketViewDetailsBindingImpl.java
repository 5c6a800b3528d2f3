/*
 * Concrete binding for a ticket details screen built on a coordinator layout with a collapsing app
 * bar, two recyclers and an included ticket_cust_actions_layout. The public constructor maps
 * seventeen slots; the private one passes fourteen of them to ToolbarBaseBinding, keeps the root
 * and two constraint layouts privately and registers the included actions binding as a child.
 * hasPendingBindings, invalidateAll and executeBindings each act on this binding and then on that
 * child, so the two rebind together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.symera.maplesupport.R;

public class TicketViewDetailsBindingImpl extends ToolbarBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rl_main;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rl_sub;
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    /**
     * All bits set until the first pass, so the binding reads as pending from creation.
     */
    private long mDirtyFlags = -1L;
    static {
        // The table is sized to the 17 binding slots; setIncludes says the view in slot 2 contains
        // ticket_cust_actions_layout, whose binding is stored in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes
                .setIncludes(2, new String[]{"ticket_cust_actions_layout"},
                        new int[]{4},
                        new int[]{com.symera.maplesupport.R.layout.ticket_cust_actions_layout});
        // Id-bearing views fill slots 3 and 5 to 16; slots 0 to 2 are the tagged root, rl_main and
        // rl_sub, and slot 4 is the included binding.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ticket_menu, 3);
        sViewsWithIds.put(R.id.app_bar, 5);
        sViewsWithIds.put(R.id.collapsing_toolbar, 6);
        sViewsWithIds.put(R.id.view_container, 7);
        sViewsWithIds.put(R.id.cl_ticket_header, 8);
        sViewsWithIds.put(R.id.txt_defect_type, 9);
        sViewsWithIds.put(R.id.tct_tid, 10);
        sViewsWithIds.put(R.id.txt_status, 11);
        sViewsWithIds.put(R.id.iv_overdue, 12);
        sViewsWithIds.put(R.id.toolbar, 13);
        sViewsWithIds.put(R.id.txt_service_engineers, 14);
        sViewsWithIds.put(R.id.recycle_se, 15);
        sViewsWithIds.put(R.id.recycler_details, 16);
    }


    public TicketViewDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 covers slots 0 through 16.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private TicketViewDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 gives one tracked field, which pushes the full-invalidate bit up to
        // 2L; slot 4, the included actions layout, is passed as a TicketCustActionsBinding.
        super(bindingComponent, root, 1
                , (com.google.android.material.appbar.AppBarLayout) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
                , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[6]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
                , (androidx.recyclerview.widget.RecyclerView) bindings[15]
                , (androidx.recyclerview.widget.RecyclerView) bindings[16]
                , (com.symera.telranex.utils.views.TextViewFont) bindings[10]
                , (TicketCustActionsBinding) bindings[4]
                , (android.view.View) bindings[3]
                , (androidx.appcompat.widget.Toolbar) bindings[13]
                , (com.symera.telranex.utils.views.TextViewFont) bindings[9]
                , (com.symera.telranex.utils.views.TextViewFont) bindings[14]
                , (com.symera.telranex.utils.views.TextViewFont) bindings[11]
                , (android.widget.FrameLayout) bindings[7]
                );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clearing each tag frees it for app use once mapBindings has found the view.
        this.mboundView0.setTag(null);
        this.rl_main = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.rl_main.setTag(null);
        this.rl_sub = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.rl_sub.setTag(null);
        // Registers the actions binding as a child so its rebind requests go through this binding
        // instead of scheduling their own pass.
        setContainedBinding(this.actionButtons);
        setRootTag(root);
        // Runs last, after the child is registered, so the child's invalidation is routed to this
        // binding.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The screen is pending if either this binding or the actions layout has work queued.
        if (actionButtons.hasPendingBindings()) {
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
        // Invalidating the child too makes the next pass rebind the actions layout, not only this
        // binding.
        actionButtons.invalidateAll();
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        // Runs the child's pending bindings in the same pass, since as a contained binding it
        // leaves scheduling to this parent.
        executeBindingsOn(actionButtons);
    }
}
