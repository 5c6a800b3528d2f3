/*
 * Binds a row layout made of a label text view and a divider view, with no bound expressions.
 * mapBindings fills three slots, root at 0, txt_label at 1 and divider at 2, which the private
 * constructor casts and passes to the superclass. invalidateAll sets the dirty flag to 1 and
 * schedules a rebind, executeBindings clears it, and hasPendingBindings reports true only between
 * the two.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;

public class LabelDividerBinding extends AbstractRowBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.txt_label, 1);
        sViewsWithIds.put(R.id.divider, 2);
    }

    private long mDirtyFlags = -1L;

    public LabelDividerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LabelDividerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields; slot 2 (divider) is passed before slot 1 (label) to
        // match the superclass parameter order.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0], (View) bindings[2], (TextViewFont) bindings[1]);
        this.rootRow.setTag(null);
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
