/*
 * Binds the tab-and-pager screen. mapBindings fills a 4-slot array from the inflated view, and the
 * private constructor casts the slots into the TabPagerBinding superclass. A dirty flag set by
 * invalidateAll and cleared by executeBindings tells hasPendingBindings whether a pass is queued.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.symera.telranex.utils.views.CustomTabLayout;
import com.symera.maplesupport.R;

public class TabsPagerBindingImpl extends TabPagerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar, 1);
        sViewsWithIds.put(R.id.tabs, 2);
        // Slots 1 to 3 come from ids; slot 0 is the root ConstraintLayout, found by mapBindings
        // through its tag.
        sViewsWithIds.put(R.id.viewpager, 3);
    }
    private long mDirtyFlags = -1;

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }
    public TabsPagerBindingImpl(DataBindingComponent bindingComponent, View p_view) {
        // Size 4 covers slot 0 plus the three ids.
        this(bindingComponent, p_view, ViewDataBinding.mapBindings(bindingComponent, p_view, 4, sIncludes, sViewsWithIds));
    }
    private TabsPagerBindingImpl(DataBindingComponent bindingComponent, View p_view
            ,Object[] p_arguments) {
        // Slot 0 is passed as the first view, and tool_bar (slot 1) is cast only to View.
        super(bindingComponent, p_view, 0
                , (ConstraintLayout) p_arguments[0]
                , (CustomTabLayout) p_arguments[2]
                , (View) p_arguments[1]
                , (ViewPager) p_arguments[3]
        );
        // views
        rootPanel.setTag(null);
        setRootTag(p_view);
        invalidateAll();

    }
}
