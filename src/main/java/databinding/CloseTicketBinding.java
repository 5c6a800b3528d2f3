/*
 * Binds a layout whose only mapped view is its LinearLayout root. The constructor maps that root,
 * tags it with this binding and marks the binding dirty. A later executeBindings only clears the
 * dirty flag, because there are no variables or views for it to update.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for dialog_close_ticket. No screen inflates this layout and no view of it is named
 * anywhere, so the binding holds only its root.
 */
public class CloseTicketBinding extends ViewDataBinding {

    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public CloseTicketBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 1 with no includes and no id map means mapBindings fills only slot 0, the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private CloseTicketBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, and this binding watches none.
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
            mDirtyFlags = 0;
        }
    }
}
