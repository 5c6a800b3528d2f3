/*
 * Binds a list item layout's views to typed fields for CircleAvatarBinding. mapBindings fills 7
 * slots: slot 0 is the root ConstraintLayout and slots 1 to 6 come from the id table. The dirty
 * flag only records whether a rebind is pending: it is set by invalidateAll and cleared by
 * executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * DataBinding
 */
public class SpareAdapterItemBinding extends CircleAvatarBinding {

    private static final IncludedLayouts includes = null;
    /**
     * Slots 1 to 6 by view id; the root at slot 0 is read directly.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.cl_spare_adapter, 1);
        viewsWithIds.put(R.id.spare_image, 2);
        viewsWithIds.put(R.id.txt_spare_name, 3);
        viewsWithIds.put(R.id.txt_spare_id, 4);
        viewsWithIds.put(R.id.txt_spare_stock, 5);
        viewsWithIds.put(R.id.txt_unit_rate, 6);
    }

    /**
     * Every bit set, so the binding is pending until its first pass.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public SpareAdapterItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    private SpareAdapterItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, R.id.txt_spare_id maps to 4, and bindings[4] is passed before bindings[3]
        // because the superclass constructor takes the id text view ahead of the name.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (CircleImageView) bindings[2], (TextViewFont) bindings[4], (TextViewFont) bindings[3], (TextViewFont) bindings[5], (TextViewFont) bindings[6]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tags the root so the binding can be found again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No bound values, so the pass only clears the flag.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Schedules the pass after the lock is released instead of running it here.
        requestRebind();
    }
}
