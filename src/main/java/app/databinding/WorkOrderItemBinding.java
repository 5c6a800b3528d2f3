/*
 * Binds a work-order line row. The row has a parent layout with item and price input fields, a tax
 * section with a line, a label, a RecyclerView of taxes and a tax amount, a bottom line, a total
 * amount and a remove icon. mapBindings fills fourteen slots, thirteen of which go to
 * TextInputFormBinding. The ConstraintLayout root is kept privately. No variables are bound, so
 * rebinding only resets one flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;

public class WorkOrderItemBinding extends TextInputFormBinding {

    /**
     * Null because the row includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewIdMap;
    static {
        // Slot 0 is the root and cl_parent is slot 1, an inner layout found by id. Ids run to slot
        // 13, so the array size is 14.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.cl_parent, 1);
        viewIdMap.put(R.id.ti_work_order_item, 2);
        viewIdMap.put(R.id.edt_work_order_item, 3);
        viewIdMap.put(R.id.ti_price, 4);
        viewIdMap.put(R.id.edt_price, 5);
        viewIdMap.put(R.id.cl_tax_layout, 6);
        viewIdMap.put(R.id.tax_line, 7);
        viewIdMap.put(R.id.tv_tax, 8);
        viewIdMap.put(R.id.rv_tax_view, 9);
        viewIdMap.put(R.id.tv_tax_amount, 10);
        viewIdMap.put(R.id.bottom_line, 11);
        viewIdMap.put(R.id.tv_total_amount, 12);
        viewIdMap.put(R.id.iv_work_order_remove, 13);
    }
    // views
    private final ConstraintLayout rootLayout;

    public WorkOrderItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, includedLayouts, viewIdMap));
    }
    private WorkOrderItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the superclass parameters, not the slots. The first argument is slot
        // 11, bottom_line, and slots 7 and 11 are cast only to View.
        super(bindingComponent, root, 0
            , (View) bindings[11]
            , (ConstraintLayout) bindings[1]
            , (ConstraintLayout) bindings[6]
            , (TextInputEditText) bindings[5]
            , (TextInputEditText) bindings[3]
            , (ImageView) bindings[13]
            , (RecyclerView) bindings[9]
            , (View) bindings[7]
            , (TextInputLayout) bindings[4]
            , (TextInputLayout) bindings[2]
            , (TextViewFont) bindings[8]
            , (TextViewFont) bindings[10]
            , (TextViewFont) bindings[12]
            );
        // The root is found through its binding tag, which is cleared after the view is stored.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag used, because the local field count passed to super is 0.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only resets the flag, because no view has a bound expression.
            dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

}
