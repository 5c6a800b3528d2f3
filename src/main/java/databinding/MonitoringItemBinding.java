/*
 * Wires the task-item row layout to its binding. mapBindings walks the root view and fills a
 * 16-slot array: the root LinearLayout goes in slot 0 and the 15 id-mapped views in slots 1 to 15.
 * The constructor hands those views to the superclass in slot order. The layout binds no
 * variables, so the dirty flag only records that a rebind was requested: invalidateAll sets it and
 * schedules a pass, executeBindings clears it, and hasPendingBindings reports it.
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

import app.databinding.AssetEditBinding;
import com.symera.maplesupport.R;
import com.symera.telranex.utils.views.EditTextFont;
import com.symera.telranex.utils.views.TextViewFont;

/**
 * Binding for feature_amc_service_task_monitoring_listitem: the task item, unit, value (or minimum), maximum and measurement type, with their labels.
 */
public class MonitoringItemBinding extends AssetEditBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The layout has no include tags, so no included-layout table is needed.
        sIncludes = null;
        // Each id's value is its slot in the bindings array; slot 0 is left for the root, which
        // mapBindings finds by its tag rather than by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl1, 1);
        sViewsWithIds.put(R.id.cl2, 2);
        sViewsWithIds.put(R.id.cl3, 3);
        sViewsWithIds.put(R.id.cl4, 4);
        sViewsWithIds.put(R.id.cl5, 5);
        sViewsWithIds.put(R.id.layout, 6);
        sViewsWithIds.put(R.id.edt_item_name, 7);
        sViewsWithIds.put(R.id.edt_uom, 8);
        sViewsWithIds.put(R.id.edt_value, 9);
        sViewsWithIds.put(R.id.edt_max_value, 10);
        sViewsWithIds.put(R.id.edt_measurement_type, 11);
        sViewsWithIds.put(R.id.text_view1, 12);
        sViewsWithIds.put(R.id.text_view2, 13);
        sViewsWithIds.put(R.id.text_view3, 14);
        sViewsWithIds.put(R.id.text_view4, 15);
    }

    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public MonitoringItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is one more than the highest slot, 15, so every mapped view has a place in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private MonitoringItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields, which leaves bit 0 of the dirty flags free for the
        // full-rebind mark that invalidateAll sets.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[1]
                , (ConstraintLayout) bindings[2]
                , (ConstraintLayout) bindings[3]
                , (ConstraintLayout) bindings[4]
                , (ConstraintLayout) bindings[5]
                , (ConstraintLayout) bindings[6]
                , (EditTextFont) bindings[7]
                , (EditTextFont) bindings[8]
                , (EditTextFont) bindings[9]
                , (EditTextFont) bindings[10]
                , (EditTextFont) bindings[11]
                , (TextViewFont) bindings[12]
                , (TextViewFont) bindings[13]
                , (TextViewFont) bindings[14]
                , (TextViewFont) bindings[15]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag has already served mapBindings, so it is cleared here.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after every view field is set, so the first scheduled pass sees a complete
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the -1 starting value, leaving only the full-rebind bit set.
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
        synchronized (this) {
            // The flag is cleared under the lock, and there is nothing else to bind, so this is
            // the whole pass.
            mDirtyFlags = 0;
        }
    }
}
