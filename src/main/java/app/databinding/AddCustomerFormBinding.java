/*
 * Binds the add-customer bottom sheet layout, which has no binding expressions. The public
 * constructor gathers the views from the inflated root into an array. The private constructor
 * passes them to the base class by slot, tags the root and schedules a first pass. The only state
 * is dirtyFlags, guarded by this object's lock: invalidateAll sets it, hasPendingBindings reports
 * it and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.maplesupport.R;

public class AddCustomerFormBinding extends BottomSheetAddNewCustomerBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps each view id to its slot in the bindings array; slot 0 holds the root, so the 13 ids
     * take slots 1 to 13.
     */
    private static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.txt_add_new_heading, 1);
        viewIds.put(R.id.cl_close_layout, 2);
        viewIds.put(R.id.tf_customer_name, 3);
        viewIds.put(R.id.edt_customer_name, 4);
        viewIds.put(R.id.tf_first_name, 5);
        viewIds.put(R.id.edt_first_name, 6);
        viewIds.put(R.id.tf_last_name, 7);
        viewIds.put(R.id.edt_last_name, 8);
        viewIds.put(R.id.tf_email, 9);
        viewIds.put(R.id.edt_email, 10);
        viewIds.put(R.id.tf_contact_number, 11);
        viewIds.put(R.id.edt_number, 12);
        viewIds.put(R.id.btn_submit, 13);
    }
    /**
     * Starts with every bit set. invalidateAll in the constructor replaces it with 0x1L, and any
     * nonzero value means a pass is still owed.
     */
    private long dirtyFlags = -1;
    public AddCustomerFormBinding(DataBindingComponent bindingComponent, View root) {
        // 14 is the array size: the highest slot, 13, plus one. Giving a view a higher slot needs
        // this count raised to match.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includes, viewIds));
    }
    private AddCustomerFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type at that slot in the layout, or it throws
        // ClassCastException. Arguments follow the base constructor's parameter order, not the
        // slot numbers.
        super(bindingComponent, root, 0
            , (com.symera.telranex.utils.views.ButtonFont) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (com.symera.telranex.utils.views.TextViewFont) bindings[1]
            );
        this.titleLayout.setTag(null);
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
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a pass only clears the flag that invalidateAll set.
            this.dirtyFlags = 0;
        }
    }
}
