/*
 * Binds one work order spare item to FeatureWorkOrderSpareItemBinding's fields from a 19-slot
 * array filled by mapBindings, and keeps the root ConstraintLayout itself. The item has inputs for
 * the item, unit price, quantity and total, a tax section with its own list, totals, and a remove
 * icon. The only state is the dirty flag: the constructor's invalidateAll sets it and schedules a
 * rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;

import app.databinding.FeatureWorkOrderSpareItemBinding;

/**
 * DataBinding
 */
public class WorkOrderSpareBinding extends FeatureWorkOrderSpareItemBinding {

    private static final IncludedLayouts includes = null;
    /**
     * The ids take slots 1 to 18 in layout order. Slot 0 is left for the root, which mapBindings
     * finds through its layout tag.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.cl_parent, 1);
        viewsWithIds.put(R.id.ti_spare_item, 2);
        viewsWithIds.put(R.id.edt_spare_item, 3);
        viewsWithIds.put(R.id.cl_price, 4);
        viewsWithIds.put(R.id.ti_unit_price, 5);
        viewsWithIds.put(R.id.edt_price, 6);
        viewsWithIds.put(R.id.ti_quantity, 7);
        viewsWithIds.put(R.id.edt_qty, 8);
        viewsWithIds.put(R.id.ti_total_price, 9);
        viewsWithIds.put(R.id.edt_total_price, 10);
        viewsWithIds.put(R.id.cl_tax_layout, 11);
        viewsWithIds.put(R.id.tax_line, 12);
        viewsWithIds.put(R.id.tv_tax, 13);
        viewsWithIds.put(R.id.rv_tax_view, 14);
        viewsWithIds.put(R.id.tv_tax_amount, 15);
        viewsWithIds.put(R.id.bottom_line, 16);
        viewsWithIds.put(R.id.tv_total_amount, 17);
        viewsWithIds.put(R.id.iv_spare_remove, 18);
    }

    /**
     * Any nonzero value counts as pending. The constructor's invalidateAll sets it to 1 before the
     * binding is used.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public WorkOrderSpareBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, includes, viewsWithIds));
    }

    private WorkOrderSpareBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass's order: bottom_line (16) comes first, then the
        // three layouts cl_parent (1), cl_price (4) and cl_tax_layout (11). A cast that does not
        // match the view at that id throws ClassCastException.
        super(bindingComponent, root, 0, (View) bindings[16], (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[4], (ConstraintLayout) bindings[11], (TextInputEditText) bindings[6], (TextInputEditText) bindings[8], (TextInputEditText) bindings[3], (TextInputEditText) bindings[10], (ImageView) bindings[18], (RecyclerView) bindings[14], (View) bindings[12], (TextInputLayout) bindings[7], (TextInputLayout) bindings[2], (TextInputLayout) bindings[9], (TextInputLayout) bindings[5], (TextViewFont) bindings[13], (TextViewFont) bindings[15], (TextViewFont) bindings[17]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's binding tag before setRootTag stores this binding as the root's tag
        // for later lookup.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // The flag is cleared under the same lock that hasPendingBindings() reads it with.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
