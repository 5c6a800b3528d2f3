/*
 * Binds a layout whose only mapped view is its root LinearLayout. There are no variables and no
 * observed fields: setVariable and onFieldChange both return false. The dirty flag moves the same
 * way as in the other variable-free bindings. invalidateAll sets it and requests a rebind,
 * hasPendingBindings reads it, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the dispatch-engineer list layout. Nothing reads its views by field yet, so it maps only
 * the root and has no variables.
 */
public class DispatchBinding extends ViewDataBinding {

    /**
     * With no include table and no id table, mapBindings fills only the root's slot.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    public DispatchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A count of 1 leaves room for slot 0, the root, and nothing more.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private DispatchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means that no observable is watched, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A single bit is enough to mark a full rebind, since there are no variables.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returning false tells the caller that no variable id is handled here, whatever the
        // value.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This is never a reason to rebind, because no fields are registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flag is cleared under the same lock that invalidateAll takes, so a concurrent
        // invalidate is either seen before this point or set again afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
