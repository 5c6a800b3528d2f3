/*
 * Binds a terms-and-conditions row holding a checkbox and a text view. mapBindings fills a 3-slot
 * array, and the superclass receives the checkbox (slot 2) before the text (slot 1). The root
 * ConstraintLayout in slot 0 stays in this class.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;

public class TermsConditionBindingImpl extends AbstractCheckableItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_agree_terms, 1);
        sViewsWithIds.put(R.id.cb_terms_condition, 2);
    }
    /**
     * Nonzero means a rebind is pending; the initial -1 makes the first check true before any
     * pass.
     */
    private long mDirtyFlags = -1;
    // views
    private final ConstraintLayout rootLayout;

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        // Queues executeBindings, which resets the flag to 0.
        requestRebind();
    }
    public TermsConditionBindingImpl(DataBindingComponent bindingComponent, View p_view) {
        this(bindingComponent, p_view, ViewDataBinding.mapBindings(bindingComponent, p_view, 3, sIncludes, sViewsWithIds));
    }
    private TermsConditionBindingImpl(DataBindingComponent bindingComponent, View p_view
            ,Object[] p_arguments) {
        super(bindingComponent, p_view, 0
                , (CheckBox) p_arguments[2]
                , (TextViewFont) p_arguments[1]
        );
        // views
        rootLayout = (ConstraintLayout) p_arguments[0];
        // The tag is cleared once mapping has read it, then setRootTag links this binding to
        // p_view.
        rootLayout.setTag(null);
        setRootTag(p_view);
        invalidateAll();

    }
}
