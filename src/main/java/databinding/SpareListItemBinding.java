/*
 * Binds one spare-part row to the fields of FieldsBaseBinding, using a 10-slot array filled by
 * mapBindings: a spare id, a name and a quantity, each with a label and an edit field. With no
 * bound variables, the only state is the dirty flag, which invalidateAll sets, executeBindings
 * clears and hasPendingBindings reads.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.maplesupport.R;

import app.databinding.FieldsBaseBinding;

public class SpareListItemBinding extends FieldsBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Slot 0 holds the row's root, found through its layout tag, so the ids start at slot 1.
     */
    private static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.cl_spare_id, 1);
        viewIds.put(R.id.tv_spare_id, 2);
        viewIds.put(R.id.edt_spare_id, 3);
        viewIds.put(R.id.cl_spare_name, 4);
        viewIds.put(R.id.tv_spare_name, 5);
        viewIds.put(R.id.edt_spare_name, 6);
        viewIds.put(R.id.cl_quantity, 7);
        viewIds.put(R.id.tv_quantity, 8);
        viewIds.put(R.id.edt_quantity, 9);
    }
    private long dirtyFlags = -1;
    public SpareListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewIds));
    }
    private SpareListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0], the root ConstraintLayout, is the fourth layout passed, after cl_quantity
        // (7), cl_spare_id (1) and cl_spare_name (4). The argument order follows the superclass
        // constructor, not the slot numbers.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.symera.telranex.utils.views.EditTextFont) bindings[9]
            , (com.symera.telranex.utils.views.EditTextFont) bindings[3]
            , (com.symera.telranex.utils.views.EditTextFont) bindings[6]
            , (com.symera.telranex.utils.views.TextViewFont) bindings[8]
            , (com.symera.telranex.utils.views.TextViewFont) bindings[2]
            , (com.symera.telranex.utils.views.TextViewFont) bindings[5]
            );
        this.fieldsLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 1 marks the whole layout as needing a rebind. requestRebind runs only
                // after the lock is released.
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
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
