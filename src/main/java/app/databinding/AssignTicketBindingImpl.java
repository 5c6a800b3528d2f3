/*
 * Binds a coordinator-layout screen that nests an included list layout inside its content
 * container and keeps that child binding in step with its own. The static includes table says slot
 * 2, the content layout, holds one include of fragment_recyclerview whose binding goes in slot 4.
 * viewIdMap places four more ids. Invalidation, pending checks and binding passes each reach both
 * this binding's flag and the included binding, so the child is rebound whenever the parent is.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.symera.telranex.utils.views.ButtonFont;
import com.symera.telranex.utils.views.EditTextFont;
import com.symera.maplesupport.R;

public class AssignTicketBindingImpl extends FormItemBinding  {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIdMap;
    static {
        // The 8 is the slot count and must equal the size passed to mapBindings below.
        includes = new ViewDataBinding.IncludedLayouts(8);
        includes.setIncludes(2
            , new String[] {"fragment_recyclerview"}
            , new int[] {4}
            , new int[] {R.layout.fragment_recyclerview});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.tool_bar, 3);
        viewIdMap.put(R.id.bottom_layout, 5);
        viewIdMap.put(R.id.edt_comments, 6);
        viewIdMap.put(R.id.btn_assign, 7);
    }
    // views
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;
    private final AppBarLayout appBarLayout;
    private final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

    public AssignTicketBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewIdMap));
    }
    private AssignTicketBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares one observed local field, the included binding. That field takes bit 0x1,
        // which pushes the whole-binding flag up to 0x2.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (ButtonFont) bindings[7]
            , (EditTextFont) bindings[6]
            , (RefreshListBinding) bindings[4]
            , (View) bindings[3]
            );
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.appBarLayout = (AppBarLayout) bindings[1];
        this.appBarLayout.setTag(null);
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.contentLayout.setTag(null);
        // Registers the included binding as a child so this binding tracks its changes. This has
        // to run after the super call, which sets the field.
        setContainedBinding(this.includedButtons);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 belongs to the included binding's field, so 0x2 marks the whole binding
                // dirty.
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
        // A pass is still owed when the child has pending work, even if this binding's own flag is
        // clear.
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
        // Runs any pending bindings on the included layout after this binding's flag is reset, so
        // every parent pass also covers the child.
        ViewDataBinding.executeBindingsOn(includedButtons);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
