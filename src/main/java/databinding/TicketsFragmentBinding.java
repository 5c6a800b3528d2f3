/*
 * Builds the fragment_tickets binding: the public constructor has mapBindings fill a five-slot
 * array (root in slot 0, four id views in slots 1 to 4), and the private one casts those slots
 * into the TabsBaseBinding fields and keeps the root. The layout binds no variables, so the dirty
 * flag is the only state. The constructor's invalidateAll() sets it to 1, executeBindings() clears
 * it to 0, and hasPendingBindings() reports whether it is nonzero, each under the instance lock.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.databinding.TabsBaseBinding;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.symera.maplesupport.R;
import com.symera.telranex.utils.views.CustomTabLayout;

/**
 * Binding for fragment_tickets: a tab strip over a view pager of lists, with an add button.
 */
public class TicketsFragmentBinding extends TabsBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fab_add_asset, 1);
        sViewsWithIds.put(R.id.tab_layout, 2);
        sViewsWithIds.put(R.id.tool_tab_divider, 3);
        sViewsWithIds.put(R.id.vp_asset_details, 4);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Stays -1 only until the constructor's invalidateAll() sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public TicketsFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the root plus the four ids in sViewsWithIds, and it must grow together with that
        // map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private TicketsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes its views in slot order 1 to 4. A view type changed in the layout
        // fails here with ClassCastException.
        super(bindingComponent, root, 0
                , (FloatingActionButton) bindings[1]
                , (CustomTabLayout) bindings[2]
                , (View) bindings[3]
                , (ViewPager) bindings[4]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    protected void executeBindings() {
        // Cleared under the same lock that hasPendingBindings() reads the flag with.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
