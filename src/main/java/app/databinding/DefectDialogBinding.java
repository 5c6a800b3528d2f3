/*
 * Binds a defect-entry dialog layout through a six-slot array filled from the inflated tree. The
 * layout has a heading, a text input layout wrapping an edit field, and two buttons. The private
 * constructor passes the views to the parent and keeps the root here. With no bound expressions,
 * the binding's state is one dirty flag that invalidateAll sets, hasPendingBindings reads and
 * executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.symera.maplesupport.R;

public class DefectDialogBinding extends InputFormBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 2 is the input layout and slot 3 is the edit field inside it. Slot 0, the root, has
        // no id and is found by tag, so the array holds 6.
        sViewsWithIds.put(R.id.txt_heading, 1);
        sViewsWithIds.put(R.id.tf_defect, 2);
        sViewsWithIds.put(R.id.edt_defect_name, 3);
        sViewsWithIds.put(R.id.btn_no, 4);
        sViewsWithIds.put(R.id.btn_yes, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public DefectDialogBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DefectDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes the edit field (slot 3) before its input layout (slot 2), and these
        // have distinct types. The two ButtonFont slots 4 and 5, however, could be swapped without
        // a compile error.
        super(bindingComponent, root, 0
            , (com.symera.telranex.utils.views.ButtonFont) bindings[4]
            , (com.symera.telranex.utils.views.ButtonFont) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (com.symera.telranex.utils.views.TextViewFont) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, so the flag is set and the pass scheduled only after all fields and tags are
        // in place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag, because there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
