/*
 * Builds the filter dialog's eight-slot view tree and hands the slots to DetailBottomBarBinding.
 * The tree is a coordinator root with an app bar, a content area holding an included recycler
 * layout, and a bottom bar with clear and apply buttons. Every invalidate, pending check and
 * rebind is forwarded to the superclass's includedToolbar binding after this binding's own
 * dirtyFlags is updated.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.symera.telranex.utils.views.ButtonFont;
import com.symera.maplesupport.R;

public class FilterDialogBinding extends DetailBottomBarBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;
    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(8);
        // The fragment_recyclerview include is nested in slot 2, which becomes contentLayout, and
        // its binding fills slot 4, passed to super as the FragmentRecyclerviewBinding.
        includedLayouts.setIncludes(2, new String[]{"fragment_recyclerview"}
            , new int[]{4}, new int[]{R.layout.fragment_recyclerview});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.tool_bar, 3);
        viewIdMap.put(R.id.bottom_layout, 5);
        viewIdMap.put(R.id.btn_clear, 6);
        viewIdMap.put(R.id.btn_apply, 7);
    }
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    private final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

    public FilterDialogBinding(DataBindingComponent bindingComponent,
            View view) {
        // Slots 0, 1 and 2 are absent from viewIdMap, so mapBindings finds those views by their
        // binding tags, while slot 4 is filled through includedLayouts.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, includedLayouts, viewIdMap));
    }
    private FilterDialogBinding(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (AppBarLayout) bindings[1]
            , (ConstraintLayout) bindings[5]
            , (ButtonFont) bindings[7]
            , (ButtonFont) bindings[6]
            , (FragmentRecyclerviewBinding) bindings[4]
            , (View) bindings[3]
            );
        this.appBar.setTag(null);
        // Registers the nested binding as contained, so its rebind requests go through this
        // binding instead of being scheduled on their own.
        setContainedBinding(this.includedToolbar);
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[2];
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
        // Clearing the flags first and then executing the nested binding means one rebind pass
        // refreshes both.
        executeBindingsOn(includedToolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The nested check runs after the lock is released, so pending work in the nested binding
        // alone makes this return true.
        if (includedToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This sets 0x2, as in the other binding with one local field. The nested binding is
            // marked next, and then requestRebind() runs.
            dirtyFlags = 0x2L;
        }
        includedToolbar.invalidateAll();
        requestRebind();
    }

    // pending-rebind flags, all set until the first invalidation
    private long dirtyFlags = 0xffffffffffffffffL;
}
