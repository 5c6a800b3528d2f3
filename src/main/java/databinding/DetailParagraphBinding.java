/*
 * Binds a two-slot layout: a ConstraintLayout root in slot 0 and a label text view in slot 1, both
 * handed to the superclass. No includes or variables take part. executeBindings() only clears the
 * dirty flag that invalidateAll() sets, and hasPendingBindings() reads that flag under the same
 * lock.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;

import app.databinding.ConstraintTextBinding;

/**
 * DataBinding
 */
public class DetailParagraphBinding extends ConstraintTextBinding {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.txt_label, 1);
    }

    /**
     * This stays -1L until invalidateAll() in the constructor replaces it with 1L.
     */
    private long mDirtyFlags = -1L;

    public DetailParagraphBinding(DataBindingComponent bindingComponent, View root) {
        // The count 2 is one more than the highest slot in viewsWithIds, because slot 0 is the
        // root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    private DetailParagraphBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (TextViewFont) bindings[1]);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returning inside the synchronized block still releases the lock on exit.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
