/*
 * Binds a details screen laid out as a CoordinatorLayout root with an AppBarLayout and a
 * ConstraintLayout. The ConstraintLayout includes meter_reading_asset_list_item and
 * fragment_recyclerview. mapBindings fills six slots, two of them with the included bindings. The
 * superclass stores those as includedVisitorHeader and includedToolbar, and the constructor
 * registers both as contained bindings. Invalidation, the pending check and execution each handle
 * this binding's own flag first, then the two includes in the same order.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.symera.maplesupport.R;

import app.databinding.SectionBinding;
import app.databinding.ProfileDetailBase;
import app.databinding.RefreshListBinding;

public class MonitoringDetailsBinding extends SectionBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new IncludedLayouts(6);
        // Index 2 is the ConstraintLayout, so both includes sit inside it and their bindings fill
        // slots 4 and 5. The first is cast to ProfileDetailBase and the second to
        // RefreshListBinding.
        sIncludes.setIncludes(2,
            new String[] {"meter_reading_asset_list_item", "fragment_recyclerview"},
            new int[] {4, 5},
            new int[] {R.layout.meter_reading_asset_list_item,
                R.layout.fragment_recyclerview});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar, 3);
    }

    // views
    private final CoordinatorLayout mCoordinatorLayout;
    private final AppBarLayout mAppBarLayout;
    private final ConstraintLayout mConstraintLayout;

    // pending rebind flags; -1 until the first invalidation
    private long mDirtyFlags = -1;
    public MonitoringDetailsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MonitoringDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3, the tool bar, goes to the superclass as a plain View. Slots 0 to 2 are kept
        // below as private fields.
        super(bindingComponent, root, 2
            , (ProfileDetailBase) bindings[4]
            , (RefreshListBinding) bindings[5]
            , (View) bindings[3]
            );
        // Both included bindings are linked to this one as their container before the first
        // invalidation below.
        setContainedBinding(includedVisitorHeader);
        setContainedBinding(includedToolbar);
        this.mCoordinatorLayout = (CoordinatorLayout) bindings[0];
        this.mCoordinatorLayout.setTag(null);
        this.mAppBarLayout = (AppBarLayout) bindings[1];
        this.mAppBarLayout.setTag(null);
        this.mConstraintLayout = (ConstraintLayout) bindings[2];
        this.mConstraintLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
        // After the own flags are reset, each include runs its pending work in this same pass,
        // header first.
        ViewDataBinding.executeBindingsOn(includedVisitorHeader);
        ViewDataBinding.executeBindingsOn(includedToolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are read under the lock. The includes are asked outside it, through their own
        // hasPendingBindings().
        if (includedVisitorHeader.hasPendingBindings()) {
            return true;
        }
        if (includedToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x4 sits above the two low bits; the constructor passes 2 as its third argument.
            // Both includes are reset before requestRebind().
            mDirtyFlags = 0x4L;
        }
        includedVisitorHeader.invalidateAll();
        includedToolbar.invalidateAll();
        requestRebind();
    }
}
