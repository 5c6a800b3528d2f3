/*
 * Concrete binding for a calibration list item. It maps nine identified views plus the root into
 * ten slots and passes all ten to the EditFormBinding superclass. It has no variables, so
 * rebinding only resets a dirty flag.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.EditFormBinding;
import com.symera.maplesupport.R;
import com.symera.telranex.utils.views.EditTextFont;
import com.symera.telranex.utils.views.TextViewFont;

/**
 * Binding for feature_amc_service_task_calibration_listitem: the task item, its value and its unit, each with a label, in a form container.
 */
public class CalibrationItemBinding extends EditFormBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No included layouts, so mapBindings resolves views only through the id table.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids fill slots 1 to 9. Slot 0 is left out because it is always the root.
        sViewsWithIds.put(R.id.layout2, 1);
        sViewsWithIds.put(R.id.layout3, 2);
        sViewsWithIds.put(R.id.form_container, 3);
        sViewsWithIds.put(R.id.edt_item_name, 4);
        sViewsWithIds.put(R.id.edt_value, 5);
        sViewsWithIds.put(R.id.edt_uom, 6);
        sViewsWithIds.put(R.id.text_view26, 7);
        sViewsWithIds.put(R.id.text_view24, 8);
        sViewsWithIds.put(R.id.text_view25, 9);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;

    public CalibrationItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root in slot 0 plus the nine ids above. A new id needs slot 10 and this
        // count raised to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private CalibrationItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments run in slot order, 0 to 9. Each cast must match the view at that slot, or a
        // ClassCastException is thrown when the binding is built. bindings[0], the root, is passed
        // to the superclass as well as kept below.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (ConstraintLayout) bindings[1]
                , (ConstraintLayout) bindings[2]
                , (ConstraintLayout) bindings[3]
                , (EditTextFont) bindings[4]
                , (EditTextFont) bindings[5]
                , (EditTextFont) bindings[6]
                , (TextViewFont) bindings[7]
                , (TextViewFont) bindings[8]
                , (TextViewFont) bindings[9]);
        // The same root object, kept privately so its tag can be cleared.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, after all fields are assigned, because invalidateAll() ends in
        // requestRebind().
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the all-ones start value. Any non-zero value counts as pending.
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
            // Nothing is bound to the views, so clearing the flag is the whole rebind.
            mDirtyFlags = 0;
        }
    }
}
