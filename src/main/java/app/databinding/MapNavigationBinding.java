/*
 * Binds a toolbar row with a navigation image button. The row has no included layouts and no bound
 * variables. mapBindings fills three slots, the private constructor passes them to
 * ImageButtonRowBinding, and the rebinding methods only track a single invalidate flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.maplesupport.R;

public class MapNavigationBinding extends ImageButtonRowBinding {

    /**
     * Null because the layout pulls in no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        // tool_bar goes to slot 1 and ic_map_navigation to slot 2. Slot 0 is the root, which is
        // why the array size below is 3.
        viewIdMap.put(R.id.tool_bar, 1);
        viewIdMap.put(R.id.ic_map_navigation, 2);
    }

    public MapNavigationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }
    private MapNavigationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes views in its own parameter order, so slot 2, the button, is passed
        // first.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (View) bindings[1]
            );
        this.clRow.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 because the local field count passed to super is 0, so the only flag is the
            // full-invalidate bit.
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
            dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

}
