/*
 * Binds a layout with an image and three text views (a message, an ID and a close label), none
 * with bound expressions. mapBindings fills five slots, root at 0 and the four ids at 1 to 4. The
 * private constructor keeps the root ConstraintLayout in mRoot and hands the other four views to
 * the superclass. invalidateAll sets the dirty flag to 1 and schedules a rebind, executeBindings
 * clears it, and hasPendingBindings reports whether it is still set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;

public class SuccessBinding extends AbstractImageHeaderBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_success, 1);
        sViewsWithIds.put(R.id.tv_success_msg, 2);
        sViewsWithIds.put(R.id.tv_ticket_id, 3);
        sViewsWithIds.put(R.id.tv_close, 4);
    }

    private long mDirtyFlags = -1L;
    private final ConstraintLayout mRoot;

    public SuccessBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SuccessBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed as 1, 4, 2, 3 to match the superclass parameter order, not the id
        // order.
        super(bindingComponent, root, 0,
                (AppCompatImageView) bindings[1], (TextViewFont) bindings[4], (TextViewFont) bindings[2], (TextViewFont) bindings[3]);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }
}
