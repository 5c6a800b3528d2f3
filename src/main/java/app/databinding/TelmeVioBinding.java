/*
 * Binds a layout with a toolbar view, an image and a RecyclerView, with no bound expressions. The
 * root ConstraintLayout at slot 0 stays in mRoot, and slots 3, 2 and 1 go to the superclass in
 * that reverse order. The dirty flag starts with every bit set, becomes 1 when the constructor
 * calls invalidateAll, and drops to 0 after executeBindings; hasPendingBindings checks only that
 * flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.maplesupport.R;

public class TelmeVioBinding extends AbstractListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tool_bar, 1);
        sViewsWithIds.put(R.id.spare_image, 2);
        sViewsWithIds.put(R.id.rv_spare_parts_stock, 3);
    }

    private long mDirtyFlags = -1L;
    private final ConstraintLayout mRoot;

    public TelmeVioBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: the root plus the three ids in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TelmeVioBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[3], (ImageView) bindings[2], (View) bindings[1]);
        this.mRoot = (ConstraintLayout) bindings[0];
        // Clears the layout tag that mapBindings used to find the root, before setRootTag stores
        // this binding on the root view.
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
