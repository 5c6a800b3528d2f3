/*
 * Binds a spare-part form inside a CoordinatorLayout. The form has an app bar and toolbar, an
 * image, five input fields for filter, part, quantity, unit price and total cost, each as a layout
 * and edit text pair, and a bottom bar with replace and request buttons. mapBindings fills
 * seventeen slots, fifteen of which go to RegistrationFormBinding. The coordinator root and app
 * bar stay private. No variables are bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.symera.telranex.utils.views.ButtonFont;
import com.symera.maplesupport.R;

public class SparePartBinding extends RegistrationFormBinding {

    /**
     * Null because the form includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        // Ids start at slot 2 because slots 0 and 1 are taken by the coordinator root and the app
        // bar, which have no id entries.
        viewIdMap.put(R.id.tool_bar, 2);
        viewIdMap.put(R.id.sparepart_image, 3);
        viewIdMap.put(R.id.tf_filter_by, 4);
        viewIdMap.put(R.id.edt_filter_by, 5);
        viewIdMap.put(R.id.tf_spare_parts, 6);
        viewIdMap.put(R.id.edt_spare_parts, 7);
        viewIdMap.put(R.id.tf_qty, 8);
        viewIdMap.put(R.id.edt_qty, 9);
        viewIdMap.put(R.id.tf_unit_price, 10);
        viewIdMap.put(R.id.edt_unit_price, 11);
        viewIdMap.put(R.id.tf_total_cost, 12);
        // The total cost field pairs tf_total_cost in slot 12 with edt_total_price in slot 13, and
        // both are passed under those slot numbers.
        viewIdMap.put(R.id.edt_total_price, 13);
        viewIdMap.put(R.id.cl_bottom, 14);
        viewIdMap.put(R.id.btn_replace, 15);
        viewIdMap.put(R.id.btn_request, 16);
    }
    // views
    private final CoordinatorLayout coordinatorRoot;
    private final AppBarLayout appBar;

    public SparePartBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, includedLayouts, viewIdMap));
    }
    private SparePartBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the superclass parameters, not the slots. For example, the edit texts
        // go as slots 5, 9, 7, 13 and 11, and the text layouts as 4, 8, 6, 12 and 10.
        super(bindingComponent, root, 0
            , (ButtonFont) bindings[15]
            , (ButtonFont) bindings[16]
            , (ConstraintLayout) bindings[14]
            , (TextInputEditText) bindings[5]
            , (TextInputEditText) bindings[9]
            , (TextInputEditText) bindings[7]
            , (TextInputEditText) bindings[13]
            , (TextInputEditText) bindings[11]
            , (ImageView) bindings[3]
            , (TextInputLayout) bindings[4]
            , (TextInputLayout) bindings[8]
            , (TextInputLayout) bindings[6]
            , (TextInputLayout) bindings[12]
            , (TextInputLayout) bindings[10]
            , (View) bindings[2]
            );
        this.coordinatorRoot = (CoordinatorLayout) bindings[0];
        this.coordinatorRoot.setTag(null);
        // Slot 1 has no id entry, so like the root it is found through its binding tag. Both tags
        // are cleared once stored.
        this.appBar = (AppBarLayout) bindings[1];
        this.appBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the full-invalidate bit. With a local field count of 0, it is the only one.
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
            // Only resets the flag, because no field or variable is bound.
            dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

}
