/*
 * Binds a four-slot card item: slot 0 is the CardView root, slots 1 to 3 are id'd text views, and
 * all four go to CardTextBinding. invalidateAll sets one dirty bit that executeBindings clears,
 * while setVariable and onFieldChange bind nothing.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.maplesupport.R;

import app.databinding.CardTextBinding;

public class ScheduleSelectItemBinding extends CardTextBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_sch_id, 1);
        sViewsWithIds.put(R.id.txt_sch_name, 2);
        sViewsWithIds.put(R.id.tv_date, 3);
    }

    /**
     * Starts with all bits set, so hasPendingBindings is true until the first executeBindings.
     */
    private long dirtyFlags = -1L;

    public ScheduleSelectItemBinding(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root
    ) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4,
                sIncludes, sViewsWithIds));
    }
    private ScheduleSelectItemBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings){
        // The root is passed up as well, so the superclass holds cardView and its tag is cleared
        // through that field.
        super(bindingComponent, root, 0
                , (androidx.cardview.widget.CardView) bindings[0]
                , (com.symera.telranex.utils.views.TextViewFont) bindings[3]
                , (com.symera.telranex.utils.views.TextViewFont) bindings[1]
                , (com.symera.telranex.utils.views.TextViewFont) bindings[2]
                );
        // The root was found by tag because the id table has no slot 0.
        this.cardView.setTag(null);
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
        // Returns true for any id and value without storing either, so callers see every variable
        // as accepted.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields are observed, so there is no field change to react to and false is
        // returned.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flag is reset; no view values depend on it.
            this.dirtyFlags = 0;
        }
    }
}
