/*
 * Concrete binding for a tabbed screen with a coordinator root, an app bar, a toolbar, tabs and a
 * view pager. The public constructor maps the inflated tree into five slots, and the private one
 * casts slots 2 to 4 into the base class fields and keeps the root and app bar privately. With no
 * bound variables, the dirty flag only records that a full rebind is due, and executeBindings
 * merely clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.symera.maplesupport.R;

public class TabsPagerActivityBinding extends ActivitySparePartsAckForTicketBinding {

    /**
     * No layout is included here, so the include table stays null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;


    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final com.google.android.material.appbar.AppBarLayout mboundView1;

    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;
    static {
        sIncludes = null;
        // Views with ids take slots 2 to 4; slots 0 and 1, the root and the app bar, are found
        // through their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar, 2);
        sViewsWithIds.put(R.id.tabs, 3);
        sViewsWithIds.put(R.id.viewpager, 4);
    }


    public TabsPagerActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the slot count: root, app bar, toolbar, tabs and view pager.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TabsPagerActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because this layout observes no variables.
        super(bindingComponent, root, 0
                , (com.symera.telranex.utils.views.CustomTabLayout) bindings[3]
                , (android.view.View) bindings[2]
                , (androidx.viewpager.widget.ViewPager) bindings[4]
        );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clearing the tag removes the marker mapBindings used to find this view, leaving the view
        // tag free for app code.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.appbar.AppBarLayout) bindings[1];
        this.mboundView1.setTag(null);
        // setRootTag lets DataBindingUtil.getBinding find this binding from the root view.
        setRootTag(root);
        // Marks everything dirty and schedules the first bind pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no local fields, bit 0 is the full-invalidate flag.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only the flag is reset; there are no expressions to evaluate.
            mDirtyFlags = 0L;
        }
    }
}
