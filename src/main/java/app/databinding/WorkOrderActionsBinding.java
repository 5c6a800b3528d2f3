/*
 * Binds an actions panel of approval labels and buttons for assigning an engineer, creating a work
 * order, marking fixed, closing, paying, cancelling and reopening. The views are mapped into
 * twelve slots and handed to the base class. The layout has no binding expressions, so the only
 * state is dirtyFlags, set by invalidateAll, read by hasPendingBindings and cleared by
 * executeBindings, each under this object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.maplesupport.R;

public class WorkOrderActionsBinding extends TicketCustActionsBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewIds;
    static {
        // Slot 0 is the root; the eleven ids take slots 1 to 11.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.cl_top_layout, 1);
        viewIds.put(R.id.txt_work_order_approval, 2);
        viewIds.put(R.id.txt_work_order_approval_click, 3);
        viewIds.put(R.id.txt_spare_approval, 4);
        viewIds.put(R.id.txt_assign_service_engineer, 5);
        viewIds.put(R.id.txt_create_workorder, 6);
        viewIds.put(R.id.txt_fixed, 7);
        viewIds.put(R.id.txt_close, 8);
        viewIds.put(R.id.txt_pay_now, 9);
        viewIds.put(R.id.txt_cancel_ticket, 10);
        viewIds.put(R.id.txt_reopen_ticket, 11);
    }
    private long dirtyFlags = -1;
    public WorkOrderActionsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includes, viewIds));
    }
    private WorkOrderActionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields. Casts follow the base constructor's parameter order. Changing a
        // view's type in the layout needs the matching cast changed, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.symera.telranex.utils.views.ButtonFont) bindings[5]
            , (com.symera.telranex.utils.views.ButtonFont) bindings[10]
            , (com.symera.telranex.utils.views.ButtonFont) bindings[8]
            , (com.symera.telranex.utils.views.ButtonFont) bindings[6]
            , (com.symera.telranex.utils.views.ButtonFont) bindings[7]
            , (com.symera.telranex.utils.views.ButtonFont) bindings[9]
            , (com.symera.telranex.utils.views.ButtonFont) bindings[11]
            , (com.symera.telranex.utils.views.TextViewFont) bindings[4]
            , (com.symera.telranex.utils.views.TextViewFont) bindings[2]
            , (com.symera.telranex.utils.views.TextViewFont) bindings[3]
            );
        // Clears the tag mapBindings used to find the root, before setRootTag records this binding
        // on it.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing to bind, so the pass only marks completion by clearing the flag.
            this.dirtyFlags = 0;
        }
    }
}
