/*
 * Binds the customer support screen's layout. mapBindings fills a five-slot array: the root at
 * slot 0, the binding of an included fragment_recyclerview at slot 1, and three id'd views at
 * slots 2 to 4. The private constructor hands these to the superclass. Dirty state is one long
 * guarded by this binding's lock. invalidateAll(), hasPendingBindings() and executeBindings() each
 * also reach into the included binding, so the two are refreshed and queried together.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.maplesupport.R;

import app.databinding.FragmentRecyclerviewBinding;
import app.databinding.MediaBaseBinding;

public class CustomerSupportBinding extends MediaBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIds;
    static {
        // Five slots match the mapBindings count below. setIncludes on index 0 places the include
        // directly under the root view and sends its binding to slot 1.
        includes = new ViewDataBinding.IncludedLayouts(5);
        includes.setIncludes(0, 
            new String[] {"fragment_recyclerview"},
            new int[] {1},
            new int[] {com.symera.maplesupport.R.layout.fragment_recyclerview});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.cl_search_layout, 2);
        viewIds.put(R.id.txt_customer_support, 3);
        viewIds.put(R.id.cl_close_layout, 4);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private long dirtyFlags = -1;
    public CustomerSupportBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIds));
    }
    private CustomerSupportBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument, 1, reserves one local field slot. The views follow the base class's
        // parameter order, so slot 4 comes before slot 2.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (FragmentRecyclerviewBinding) bindings[1]
            , (com.symera.telranex.utils.views.TextViewFont) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Links the included binding to this one as its container before invalidateAll() below
        // calls into it.
        setContainedBinding(this.includedLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        executeBindingsOn(includedLayout);
    }
}
