/*
 * Binds a row layout holding a text view and a check box. The public constructor has mapBindings
 * fill three slots from the id table, and the private constructor passes them to the superclass
 * and tags the root with this binding. invalidateAll then schedules a rebind, and executeBindings
 * only resets dirtyFlags, since nothing in the row is bound to data.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.maplesupport.R;

public class FilterItemBindingImpl extends CheckBoxRowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Two id'd views take slots 1 and 2 and the root takes slot 0, which gives the count of 3
        // passed to mapBindings.
        sViewsWithIds.put(R.id.txt_filter_item, 1);
        sViewsWithIds.put(R.id.check_box, 2);
    }

    private long dirtyFlags = -1L;

    public FilterItemBindingImpl(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root
    ) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3,
                sIncludes, sViewsWithIds));
    }
    private FilterItemBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings){
        // The check box in slot 2 is passed first and the text view in slot 1 last. Positions
        // follow the superclass parameters, and a view of another type fails its cast.
        super(bindingComponent, root, 0
                , (android.widget.CheckBox) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (com.symera.telranex.utils.views.TextViewFont) bindings[1]
                );
        this.rowContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
