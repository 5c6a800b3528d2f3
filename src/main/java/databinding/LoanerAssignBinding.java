/*
 * Binds a screen whose CoordinatorLayout root holds an AppBarLayout and a content
 * ConstraintLayout. The content includes header_details_view and fragment_recyclerview and holds a
 * bottom layout with a submit button. mapBindings fills eight slots, two of them with the included
 * bindings, which the constructor registers as contained bindings. invalidateAll(),
 * hasPendingBindings() and executeBindings() each handle this binding's own flag first, then both
 * includes in header-then-list order.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.maplesupport.R;

import app.databinding.ActionBaseBinding;
import app.databinding.FiveTextBase;
import app.databinding.FragmentRecyclerviewBinding;

public class LoanerAssignBinding extends ActionBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIds;
    static {
        includes = new ViewDataBinding.IncludedLayouts(8);
        // Index 2 is the content ConstraintLayout, so both includes sit inside it. Their bindings
        // go to slots 4 and 5 in the order the names are listed.
        includes.setIncludes(2, 
            new String[] {"header_details_view", "fragment_recyclerview"},
            new int[] {4, 5},
            new int[] {com.symera.maplesupport.R.layout.header_details_view, com.symera.maplesupport.R.layout.fragment_recyclerview});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.tool_bar, 3);
        viewIds.put(R.id.bottom_layout, 6);
        viewIds.put(R.id.btn_submit, 7);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorRoot;
    private final com.google.android.material.appbar.AppBarLayout appBarLayout;
    private long dirtyFlags = -1;
    public LoanerAssignBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewIds));
    }
    private LoanerAssignBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument, 2, reserves two local field slots. The tool bar at slot 3 is passed
        // on as a plain View.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.symera.telranex.utils.views.ButtonFont) bindings[7]
            , (FiveTextBase) bindings[4]
            , (FragmentRecyclerviewBinding) bindings[5]
            , (android.view.View) bindings[3]
            );
        setContainedBinding(this.layoutHeader);
        setContainedBinding(this.layoutList);
        this.coordinatorRoot = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorRoot.setTag(null);
        this.appBarLayout = (com.google.android.material.appbar.AppBarLayout) bindings[1];
        this.appBarLayout.setTag(null);
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the bit just above the two slots the constructor declares. Each include
                // is then invalidated on its own before the rebind request.
                dirtyFlags = 0x4L;
        }
        layoutHeader.invalidateAll();
        layoutList.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The own flag is read under the lock. Each include is then asked through its own check,
        // stopping at the first one that has pending work.
        if (layoutHeader.hasPendingBindings()) {
            return true;
        }
        if (layoutList.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        executeBindingsOn(layoutHeader);
        executeBindingsOn(layoutList);
    }
}
