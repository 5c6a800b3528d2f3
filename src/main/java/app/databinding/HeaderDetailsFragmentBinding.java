/*
 * Concrete binding for a header-details screen: a coordinator layout holding an app bar and a
 * constraint layout that includes a header view and a recycler-view fragment layout. The static
 * tables tell mapBindings where each view and include lands in a six-slot array. The constructor
 * hands those slots to ItemHeaderBinding and registers the two included bindings as children. The
 * dirty-flag methods forward invalidation, pending checks and execution to both children, so the
 * whole tree rebinds together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.symera.maplesupport.R;

public class HeaderDetailsFragmentBinding extends ItemHeaderBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Slot 2, the constraint layout, contains both includes; their bindings go to slots 4 and
        // 5 and are inflated from the listed layout resources.
        sIncludes.setIncludes(2, new String[] {"header_details_view", "fragment_recyclerview"},
                new int[] {4, 5},
                new int[] {R.layout.header_details_view, R.layout.fragment_recyclerview});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar, 3);
    }
    // views
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    private final com.google.android.material.appbar.AppBarLayout appBarLayout;
    private final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;
    // bit mask of pending bindings
    private long mDirtyFlags;

    public HeaderDetailsFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private HeaderDetailsFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (FiveTextBase) bindings[4], (FragmentRecyclerviewBinding) bindings[5]
                , (android.view.View) bindings[3]
                );
        // All bits start set; invalidateAll replaces them with 0x4 at the end of construction.
        this.mDirtyFlags = -1;

        this.setContainedBinding(this.toolbarLayout);
        this.setContainedBinding(this.contentLayout);
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.appBarLayout = (com.google.android.material.appbar.AppBarLayout) bindings[1];
        this.appBarLayout.setTag(null);
        this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.constraintLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(this.toolbarLayout);
        executeBindingsOn(this.contentLayout);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.toolbarLayout.hasPendingBindings()) {
            return true;
        }
        if (this.contentLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 sits above the bits for the two local fields declared in the super call and
                // marks everything dirty. The children are invalidated as well, then requestRebind
                // schedules executeBindings.
                mDirtyFlags = 0x4L;
        }
        this.toolbarLayout.invalidateAll();
        this.contentLayout.invalidateAll();
        requestRebind();
    }

}
