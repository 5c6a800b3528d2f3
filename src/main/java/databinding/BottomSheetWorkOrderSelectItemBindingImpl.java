/*
 * Concrete binding for the work-order select sheet. It finds the close area, two text choices and
 * an included header by slot, then passes them to the abstract superclass. The included header's
 * binding is tied to this one. Invalidation, pending checks and execution all pass through to the
 * header, so the two always rebind together.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;

import app.databinding.BottomSheetWorkOrderSelectItemBinding;
import app.databinding.SingleTextBinding;

/**
 * Binds bottom_sheet_work_order_select_item: the close area, the included header and the two
 * choices. No variables; the included header is rebound with this one.
 */
public class BottomSheetWorkOrderSelectItemBindingImpl extends BottomSheetWorkOrderSelectItemBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the five slots. setIncludes(0, ...) records that the root view, index 0,
        // contains one details_header_item include, whose binding goes in slot 2.
        sIncludes = new IncludedLayouts(5);
        sIncludes.setIncludes(0,
            new String[] {"details_header_item"},
            new int[] {2},
            new int[] {R.layout.details_header_item});
        sViewsWithIds = new SparseIntArray();
        // Slots 1, 3 and 4 are plain views. Slot 2 is taken by the include and slot 0 by the root.
        sViewsWithIds.put(R.id.cl_close_layout, 1);
        sViewsWithIds.put(R.id.txt_add_spare, 3);
        sViewsWithIds.put(R.id.txt_add_estimation, 4);
    }
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    public BottomSheetWorkOrderSelectItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BottomSheetWorkOrderSelectItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[2] holds the include's binding object, not a view, so it is cast to
        // SingleTextBinding. The superclass stores it as includedHeader.
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[1]
            , (SingleTextBinding) bindings[2]
            , (TextViewFont) bindings[3]
            , (TextViewFont) bindings[4]
            );
        // Must follow super(), because includedHeader is assigned there. It links the header
        // binding to this one as its container.
        setContainedBinding(this.includedHeader);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any non-zero value makes hasPendingBindings() return true until executeBindings()
            // runs.
            mDirtyFlags = 0x2L;
        }
        // Marks the header dirty too, so a full invalidation rebinds both.
        includedHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when this binding's own flags are clear but the header still has
        // changes.
        if (includedHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the header's pending bindings once this binding's own flags are cleared.
        ViewDataBinding.executeBindingsOn(includedHeader);
    }
}
