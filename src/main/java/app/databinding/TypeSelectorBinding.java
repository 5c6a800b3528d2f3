/*
 * Concrete binding for a four-view layout with no bound expressions. The public constructor maps
 * the root into a four-slot array, and the private one hands slots 0 to 3 to ServiceStatusBinding
 * and tags the root with this binding. The dirty flag only records whether a rebind is pending:
 * invalidateAll sets it, executeBindings clears it, and hasPendingBindings reports whether it is
 * nonzero.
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
import com.symera.telranex.utils.views.TextViewFont;

/**
 * Row of the create ticket list: a type label (textView2) over its chosen value or hint (textView1), in a clickable container.
 */
public class TypeSelectorBinding extends ServiceStatusBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Ids map to slots 1 to 3. Slot 0 is not listed, so mapBindings finds the root through its
        // layout tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container_layout, 1);
        sViewsWithIds.put(R.id.text_view1, 2);
        sViewsWithIds.put(R.id.text_view2, 3);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;

    public TypeSelectorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the array length and must stay above the highest slot used, here 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TypeSelectorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 goes to the base class and is also kept as mboundView0 below, so both refer to
        // the same ConstraintLayout.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (ConstraintLayout) bindings[1]
                , (TextViewFont) bindings[2]
                , (TextViewFont) bindings[3]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // No fields are observed, so bit 0 is the only flag. Any nonzero value counts as
            // pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is evaluated, so a rebind only resets the flag.
            mDirtyFlags = 0;
        }
    }
}
