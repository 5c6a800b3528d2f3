/*
 * Creates a TelmeVioItemBinding for each inflated item. mapBindings gathers the root and five id'd
 * views into a six-slot array, and the private constructor casts them into the base fields. With
 * no variables, invalidateAll only sets the dirty flag and schedules a rebind, and executeBindings
 * clears that flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;

public class TelmeVioItemBindingImpl extends TelmeVioItemBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_spare_adapter, 1);
        sViewsWithIds.put(R.id.txt_heading, 2);
        // The view with id txt_spare_stock fills slot 3, which the constructor hands to the
        // txtTelmeVio field.
        sViewsWithIds.put(R.id.txt_spare_stock, 3);
        sViewsWithIds.put(R.id.txt_unit_rate, 4);
        sViewsWithIds.put(R.id.divider, 5);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public TelmeVioItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TelmeVioItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The divider is in slot 5 but is the base constructor's second argument, coming right
        // after the container from slot 1.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[1]
            , (View) bindings[5]
            , (TextViewFont) bindings[2]
            , (TextViewFont) bindings[3]
            , (TextViewFont) bindings[4]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the layout's tag from the root before setRootTag links the root back to this
        // binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0x0L;
        }
    }
}
