/*
 * Binds a screen with a CoordinatorLayout root, an app bar, a LinearLayout holding two included
 * layouts, and a toolbar view. The static block places the includes at slots 4 and 5 inside slot 2
 * and the toolbar id at slot 3, six slots in all. The constructor registers both included bindings
 * as contained, so they rebind inside this binding's pass. Each lifecycle method acts on this
 * binding's own flag and then on headerInclude and toolbarInclude in turn.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.symera.maplesupport.R;

public class TicketTrackLayoutBindingImpl extends AbstractIncludeBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Both layouts are included inside the view at slot 2, the LinearLayout, and their
        // bindings go to slots 4 and 5 respectively.
        sIncludes.setIncludes(2, new String[]{"header_details_view", "fragment_recyclerview"},
                new int[]{4, 5}, new int[]{R.layout.header_details_view, R.layout.fragment_recyclerview});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar, 3);
    }

    private long mDirtyFlags = -1L;
    private final CoordinatorLayout mCoordinator;
    private final AppBarLayout mAppBar;
    private final LinearLayout mContainer;

    public TicketTrackLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private TicketTrackLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves one observed field per included binding.
        super(bindingComponent, root, 2,
                (FiveTextBase) bindings[4], (FragmentRecyclerviewBinding) bindings[5], (View) bindings[3]);
        // headerInclude and toolbarInclude are assigned by super, so they can be registered only
        // after it returns.
        setContainedBinding(this.headerInclude);
        setContainedBinding(this.toolbarInclude);
        this.mCoordinator = (CoordinatorLayout) bindings[0];
        this.mCoordinator.setTag(null);
        // Slots 1 and 2 have no ids in sViewsWithIds, so mapBindings locates them by layout tag,
        // which is cleared here.
        this.mAppBar = (AppBarLayout) bindings[1];
        this.mAppBar.setTag(null);
        this.mContainer = (LinearLayout) bindings[2];
        this.mContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(headerInclude);
        ViewDataBinding.executeBindingsOn(toolbarInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include makes the whole screen pending; the checks stop at the
        // first true.
        if (headerInclude.hasPendingBindings()) {
            return true;
        }
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // the two lower bits belong to the included bindings
            mDirtyFlags = 4;
        }
        // Both includes are invalidated before requestRebind so the scheduled pass, which calls
        // executeBindingsOn for each, finds them dirty.
        headerInclude.invalidateAll();
        toolbarInclude.invalidateAll();
        requestRebind();
    }
}
