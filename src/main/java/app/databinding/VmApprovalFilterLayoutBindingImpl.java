/*
 * Binds a filter layout whose root ConstraintLayout in slot 0 includes a fragment_recyclerview
 * layout in slot 1. Two more ConstraintLayouts, found by id, take slots 2 and 3. The constructor
 * hands these to the superclass and links the included binding as a child. invalidateAll,
 * hasPendingBindings and executeBindings each act on dirtyFlags, guarded by this object's monitor,
 * and then on that child.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.symera.maplesupport.R;

public class VmApprovalFilterLayoutBindingImpl extends ContentHostBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray SPARSE_VIEW_IDS;

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout8;
    private long dirtyFlags = -1;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(4);
        INCLUDES.setIncludes(0, new String[]{"fragment_recyclerview"}, new int[]{1}, new int[]{R.layout.fragment_recyclerview});

        SPARSE_VIEW_IDS = new SparseIntArray();
        SPARSE_VIEW_IDS.put(R.id.cl_search_layout, 2);
        SPARSE_VIEW_IDS.put(R.id.cl_close_layout, 3);
    }

    public VmApprovalFilterLayoutBindingImpl(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, INCLUDES, SPARSE_VIEW_IDS));
    }

    private VmApprovalFilterLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the superclass constructor, so slot 3 is passed before slot 2; the 1
        // counts the one included binding.
        super(bindingComponent, root, 1
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (FragmentRecyclerviewBinding) bindings[1]
        );
        this.rootLayout8 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout8.setTag(null);
        // Needs includedLayout, which the super call set from slot 1.
        setContainedBinding(this.includedLayout);
        setRootTag(root);
        // Last, because it calls includedLayout.invalidateAll().
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is bit 1, the first bit above bit 0, which the single observed child takes.
            dirtyFlags = 0x2L;
        }
        includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // The child's pass runs after the own flag is cleared, so an invalidation arriving during
        // it is kept.
        androidx.databinding.ViewDataBinding.executeBindingsOn(includedLayout);
    }
}
