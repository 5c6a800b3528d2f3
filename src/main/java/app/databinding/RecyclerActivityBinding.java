/*
 * Binds a screen whose root holds an included recycler-view layout and a submit button. The
 * included binding is stored in slot 1 and registered as contained. invalidateAll,
 * hasPendingBindings and executeBindings each handle this binding's own dirtyFlags and then pass
 * through to it.
 */
package app.databinding;

import databinding.ActivityRecyclerViewBinding;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.maplesupport.R;

public class RecyclerActivityBinding extends ButtonBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIds;
    static {
        includes = new ViewDataBinding.IncludedLayouts(3);
        // The root view at slot 0 contains the include, whose binding goes to slot 1; with
        // btn_submit at slot 2 that makes three slots.
        includes.setIncludes(0, 
            new String[] {"activity_recycler_view"},
            new int[] {1},
            new int[] {com.symera.maplesupport.R.layout.activity_recycler_view});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.btn_submit, 2);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private long dirtyFlags = -1;
    public RecyclerActivityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIds));
    }
    private RecyclerActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.symera.telranex.utils.views.ButtonFont) bindings[2]
            , (ActivityRecyclerViewBinding) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Links the included binding to this one, so its rebind requests are routed through this
        // binding.
        setContainedBinding(this.recyclerView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        recyclerView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout also counts, even when this binding's own flags are
        // clear.
        if (recyclerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        // Runs the included binding's pass as part of this one.
        executeBindingsOn(recyclerView);
    }
}
