/*
 * Binds a search bar layout made of a top container, a search field, a frame and two linear
 * layouts, with no bound expressions. mapBindings fills six slots, the root plus the five ids. The
 * private constructor passes the five id-mapped views to the superclass and keeps the root
 * ConstraintLayout privately in mRoot. invalidateAll sets the dirty flag to 1 and requests a
 * rebind, executeBindings resets it to 0, and hasPendingBindings is true only while it is nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.maplesupport.R;

public class SearchBarBinding extends AbstractLinearFormBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cl_top_layout, 1);
        sViewsWithIds.put(R.id.ll_close, 2);
        sViewsWithIds.put(R.id.ed_search, 3);
        sViewsWithIds.put(R.id.ll_clear, 4);
        sViewsWithIds.put(R.id.fl_search_layout, 5);
    }

    private long mDirtyFlags = -1L;
    /**
     * Root view from slot 0, held here because the superclass receives only the id-mapped views.
     */
    private final ConstraintLayout mRoot;

    public SearchBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SearchBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order rather than slot order: slots 1, 3, 5, 4, 2.
        super(bindingComponent, root, 0,
                (ConstraintLayout) bindings[1], (EditText) bindings[3], (FrameLayout) bindings[5],
                (LinearLayout) bindings[4], (LinearLayout) bindings[2]);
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
