/*
 * Binds a list screen of four views and binds no variables. The toolbar view and the RecyclerView
 * go to RecyclerBinding, while the coordinator and app bar layouts are kept here. invalidateAll
 * sets mDirtyFlags nonzero and requests a rebind. executeBindings then resets the flags, which is
 * all a rebind does.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.symera.maplesupport.R;

public class ChecklistBinding extends RecyclerBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only slots 2 and 3 are looked up by id; slots 0 and 1 are filled from the views' binding
        // tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar, 2);
        sViewsWithIds.put(R.id.rv_checklist, 3);
    }

    // views
    private final CoordinatorLayout mCoordinatorLayout;
    private final AppBarLayout mAppBarLayout;

    // pending rebind flags; -1 until the first invalidation
    private long mDirtyFlags = -1;
    public ChecklistBinding(DataBindingComponent bindingComponent, View root) {
        // 4 covers slots 0 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ChecklistBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[3]
            , (View) bindings[2]
            );
        this.mCoordinatorLayout = (CoordinatorLayout) bindings[0];
        // Each tag cleared here was needed only by mapBindings; setRootTag then ties this binding
        // to root.
        this.mCoordinatorLayout.setTag(null);
        this.mAppBarLayout = (AppBarLayout) bindings[1];
        this.mAppBarLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Both -1 before the first invalidation and 1 after it are nonzero, so both count as
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
