/*
 * Binds a list row with three mapped views (slots 1 to 3) plus the root at slot 0. It has no
 * variables, so the binding work is only the dirty-flag cycle. The constructor marks the row
 * dirty, executeBindings clears it, and hasPendingBindings reports it in between. All of them read
 * and write mDirtyFlags under a lock on this.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;

/**
 * Reassign row binding (a radio button, its container and the engineer name) with no variables,
 * so a rebind only clears the dirty flag.
 */
public class EngineerItemBindingImpl extends RadioOptionBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * The slot numbers here must match the bindings indexes cast in the private constructor.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.cl_top_layout, 1);
        viewIdMap.put(R.id.rb_engineer, 2);
        viewIdMap.put(R.id.engineer_name, 3);
    }
    // views
    private final ConstraintLayout rootLayout;

    public EngineerItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 slots are the root plus the three ids in viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIdMap));
    }
    private EngineerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is rb_engineer as RadioButton, 1 is cl_top_layout, and 3 is engineer_name. The
        // argument order follows the parent's parameters.
        super(bindingComponent, root, 0
            , (RadioButton) bindings[2]
            , (ConstraintLayout) bindings[1]
            , (TextViewFont) bindings[3]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // mDirtyFlags is declared further down with all bits set. Its initializer runs right after
        // super() returns, before these lines, so this call leaves it at 1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit marks a full rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
