package databinding;

import databinding.ActivityRecyclerViewBinding;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.ButtonFont;
import com.symera.maplesupport.R;

import app.databinding.ButtonBarBinding;

/**
 * Wraps an included layout in slot 1 and a button bar. Slot 0 goes to the superclass as clButtons,
 * so there is no root field here.
 */
public class ScheduleAssignApproverBinding extends ButtonBarBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    static {
        includedLayouts =
            new ViewDataBinding.IncludedLayouts(4);
        // The include sits under the root (index 0), and its binding fills slot 1.
        includedLayouts.setIncludes(0,
            new String[] {"activity_recycler_view"},
            new int[] {1},
            new int[] {R.layout.activity_recycler_view});
    }
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        // Ids start at 2 because the root and the include hold slots 0 and 1.
        viewIdMap.put(R.id.bottom_layout, 2);
        viewIdMap.put(R.id.btn_assign, 3);
    }

    public ScheduleAssignApproverBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }
    private ScheduleAssignApproverBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 accounts for the included binding.
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[2]
            , (ButtonFont) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (ActivityRecyclerViewBinding) bindings[1]
            );
        this.clParent.setTag(null);
        // Registers the include as a child of this binding.
        setContainedBinding(this.includedToolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 belongs to the one local field. Bit 1 (0x2) marks invalidate-all.
            dirtyFlags = 0x2L;
        }
        // Invalidates the include too, so both rebind together.
        includedToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here.
        if (includedToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // Runs the include's bindings in the same pass.
        ViewDataBinding.executeBindingsOn(includedToolbar);
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

}
