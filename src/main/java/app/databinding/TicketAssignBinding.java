/*
 * Binds a ticket-assignment screen made of an app bar, an inner layout holding two included
 * layouts (a header and a list), and a bottom bar with two buttons. The library fills a nine-slot
 * array in which slots 4 and 5 hold the included layouts' bindings. The private constructor passes
 * these to the parent and registers both as contained. invalidateAll, hasPendingBindings and
 * executeBindings each handle this binding's flag first, then the header binding, then the list
 * binding, so one pass covers all three.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.symera.maplesupport.R;

import databinding.ActivityAssignServiceEnggTicketBinding;

public class TicketAssignBinding extends ActivityAssignServiceEnggTicketBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Both includes sit inside the view at slot 2 and are bound at slots 4 and 5, each with
        // its own layout. The 9 matches the array size passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(2,
                new String[] {"header_ticket_assign_view", "fragment_recyclerview"},
                new int[] {4, 5},
                new int[] {R.layout.header_ticket_assign_view, R.layout.fragment_recyclerview});
        sViewsWithIds = new SparseIntArray();
        // Slots 0 to 2 have no id entries and are found by tag. Ids fill slots 3 and 6 to 8.
        sViewsWithIds.put(R.id.tool_bar, 3);
        sViewsWithIds.put(R.id.bottom_layout, 6);
        sViewsWithIds.put(R.id.btn_cancel, 7);
        sViewsWithIds.put(R.id.btn_update, 8);
    }
    // views
    @NonNull
    private final com.google.android.material.appbar.AppBarLayout appBar;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorRoot;

    public TicketAssignBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private TicketAssignBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields, one for each included binding, and these
        // take flag bits 0x1 and 0x2.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.symera.telranex.utils.views.ButtonFont) bindings[7]
            , (com.symera.telranex.utils.views.ButtonFont) bindings[8]
            , (app.databinding.InfoRowBinding) bindings[4]
            , (app.databinding.FragmentRecyclerviewBinding) bindings[5]
            , (android.view.View) bindings[3]
            );
        // Registers the header binding as contained so its rebind requests go through this
        // binding. The list binding is registered the same way after the container views are
        // stored.
        setContainedBinding(toolbarContent);
        this.coordinatorRoot = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorRoot.setTag(null);
        this.appBar = (com.google.android.material.appbar.AppBarLayout) bindings[1];
        this.appBar.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.rootLayout.setTag(null);
        setContainedBinding(listContent);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits 0x1 and 0x2 are left for the two observed fields, so the rebind-everything
                // bit is 0x4.
                mDirtyFlags = 0x4L;
        }
        toolbarContent.invalidateAll();
        listContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Either nested binding with pending work makes this one report pending, even when its own
        // flag is zero.
        if (toolbarContent.hasPendingBindings()) {
            return true;
        }
        if (listContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the header's pass and then the list's, inside this binding's pass.
        ViewDataBinding.executeBindingsOn(this.toolbarContent);
        ViewDataBinding.executeBindingsOn(this.listContent);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
