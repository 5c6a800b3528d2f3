/*
 * Binds an app bar layout whose root AppBarLayout sits in slot 0 and whose Toolbar, found by id,
 * sits in slot 1 of the two-slot array mapBindings returns. With no includes and no bound values,
 * the class only tracks dirtyFlags under this object's monitor. invalidateAll sets the flag and
 * requests a rebind, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.symera.maplesupport.R;

public class ToolbarAppBarBinding extends ToolbarLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray SPARSE_VIEW_IDS;

    @NonNull
    private final com.google.android.material.appbar.AppBarLayout appBarLayout;
    /**
     * Starts as -1, all bits set, so hasPendingBindings is true from construction on.
     */
    private long dirtyFlags = -1;

    static {
        INCLUDES = null;
        SPARSE_VIEW_IDS = new SparseIntArray();
        SPARSE_VIEW_IDS.put(R.id.toolbar, 1);
    }

    public ToolbarAppBarBinding(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View view) {
        // The 2 covers slot 0, the root, and slot 1, the toolbar.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, INCLUDES, SPARSE_VIEW_IDS));
    }

    private ToolbarAppBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.Toolbar) bindings[1]
        );
        this.appBarLayout = (com.google.android.material.appbar.AppBarLayout) bindings[0];
        this.appBarLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the invalidate flag, since the super call passes 0 observed fields.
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
            this.dirtyFlags = 0;
        }
    }
}
