/*
 * Binds a list item layout to typed fields: a card container, an options row and several text
 * views for ids, dates and the confirm and reschedule actions. The public constructor asks
 * mapBindings for 12 slots. The private constructor passes slots 1 to 11 to the superclass, keeps
 * the root from slot 0, tags the root and calls invalidateAll. The rebind that call schedules runs
 * executeBindings, which clears dirtyFlags without touching any view, because the item has no
 * bound variables or observed fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.maplesupport.R;

public class VmMyRequestListItemBindingImpl extends LabelGridBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Indices run 1 to 11 in layout order, with slot 0 taken by the root, which gives 12
        // slots.
        sViewsWithIds.put(R.id.cl_layout, 1);
        sViewsWithIds.put(R.id.cv_parent, 2);
        sViewsWithIds.put(R.id.txt_schedule_id, 3);
        sViewsWithIds.put(R.id.txt_appointment_number, 4);
        sViewsWithIds.put(R.id.txt_appointment_date, 5);
        sViewsWithIds.put(R.id.txt_confirmedDate, 6);
        sViewsWithIds.put(R.id.txt_raised_by, 7);
        sViewsWithIds.put(R.id.layout_reschedule, 8);
        sViewsWithIds.put(R.id.ll_options, 9);
        sViewsWithIds.put(R.id.txt_confirm, 10);
        sViewsWithIds.put(R.id.txt_reschedule, 11);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;

    public VmMyRequestListItemBindingImpl(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root
    ) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12,
                sIncludes, sViewsWithIds));
    }
    private VmMyRequestListItemBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings){
        // The four containers go first (slots 1, 2, 8, 9), then the texts in parameter order 5, 4,
        // 10, 6, 7, 11, 3. The casts differ by slot: cl_layout and ll_options are
        // ConstraintLayouts, while cv_parent and layout_reschedule are LinearLayouts.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[8]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
                , (com.symera.telranex.utils.views.TextViewFont) bindings[5]
                , (com.symera.telranex.utils.views.TextViewFont) bindings[4]
                , (com.symera.telranex.utils.views.TextViewFont) bindings[10]
                , (com.symera.telranex.utils.views.TextViewFont) bindings[6]
                , (com.symera.telranex.utils.views.TextViewFont) bindings[7]
                , (com.symera.telranex.utils.views.TextViewFont) bindings[11]
                , (com.symera.telranex.utils.views.TextViewFont) bindings[3]
                );
        // The root ConstraintLayout comes from slot 0 by tag and is held here, not in the
        // superclass.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
