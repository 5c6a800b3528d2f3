/*
 * Binds a layout made of a coordinator, an app bar and a toolbar for the data binding library. The
 * coordinator and app bar are found by their layout tags in slots 0 and 1, and the toolbar by id
 * in slot 2. The constructor clears both tags and triggers a first binding pass. Since nothing is
 * bound by expression, that pass only clears the pending flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.symera.maplesupport.R;

public class ToolbarCoordinatorBinding extends AppBarBinding {

    private final CoordinatorLayout coordinator;
    /**
     * Begins nonzero so hasPendingBindings is true until executeBindings first runs.
     */
    private long pendingFlags = -1L;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the toolbar is mapped by id, to slot 2. Slots 0 and 1 come from tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tool_bar, 2);
    }

    public ToolbarCoordinatorBinding(DataBindingComponent bindingComponent, View root) {
        // 3 is the array size: coordinator, app bar and toolbar.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ToolbarCoordinatorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[1]
            , (View) bindings[2]
        );
        // appbar is the superclass field set from slot 1 by the super call, so it is already
        // assigned when its tag is cleared.
        this.appbar.setTag(null);
        this.coordinator = (CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            pendingFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            pendingFlags = 1;
        }
        requestRebind();
    }

}
