/*
 * Binds a tax row of a type label and an amount label under a ConstraintLayout root, with no
 * expressions; the constructor hands both labels to the base class and the overrides manage one
 * dirty-flag field.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;

public class TaxItemBinding extends TwoTextBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    // Id'd views with their slots in the bindings array
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_tax_type, 1);
        sViewsWithIds.put(R.id.tv_tax_amount, 2);
    }

    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;

    public TaxItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: root at 0, tax type at 1, amount at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TaxItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes the amount first, so slot 2 comes before slot 1; swapping them would
        // still compile and bind the labels the wrong way round.
        super(bindingComponent, root, 0
                , (TextViewFont) bindings[2]
                , (TextViewFont) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag mapBindings used to locate the root.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting the flags is all this pass does.
            this.dirtyFlags = 0;

        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
