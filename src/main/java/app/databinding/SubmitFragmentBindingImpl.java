/*
 * Binds a screen whose content layout includes fragment_recyclerview, with a bottom layout and
 * submit button below it. The includes table puts that include's binding in slot 2 under the
 * content layout in slot 1. viewIdMap places two ids in slots 3 and 4, five slots in all. The
 * included binding is registered as a child, and invalidation, pending checks and binding passes
 * each pass through to it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.ButtonFont;
import com.symera.maplesupport.R;

public class SubmitFragmentBindingImpl extends ButtonRowBinding  {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIdMap;
    static {
        // The 5 must match the slot count passed to mapBindings.
        includes = new ViewDataBinding.IncludedLayouts(5);
        includes.setIncludes(1
            , new String[] {"fragment_recyclerview"}
            , new int[] {2}
            , new int[] {R.layout.fragment_recyclerview});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.bottom_layout, 3);
        viewIdMap.put(R.id.btn_submit, 4);
    }
    // views
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;
    private final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

    public SubmitFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIdMap));
    }
    private SubmitFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 counts the included binding as the one observed local field.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (ButtonFont) bindings[4]
            , (RefreshListBinding) bindings[2]
            );
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        // Runs after the super call has set the field, so the child is registered and its changes
        // reach this binding.
        setContainedBinding(this.includedButtons);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 belongs to the included binding's field, so the whole-binding flag is
                // 0x2.
                mDirtyFlags = 0x2L;
        }
        includedButtons.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Child work counts as pending even when this binding's flag is clear.
        if (includedButtons.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Rebinds the included layout each time this binding runs a pass.
        ViewDataBinding.executeBindingsOn(includedButtons);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
