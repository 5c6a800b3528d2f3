/*
 * Binds a ticket header in a FrameLayout root. The header has an equipment name and a details row
 * containing a header row, with ticket-id and raised-date labels and their values. The binding
 * sits in the databinding package but extends ValueRowsBinding from app.databinding. mapBindings
 * fills eight slots and the private constructor passes seven of them to that superclass. No
 * includes or variables exist, so rebinding only resets one flag.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;

import app.databinding.ValueRowsBinding;

public class HeaderTicketsBinding extends ValueRowsBinding {

    /**
     * Null because the header includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        // Ids take slots 1 to 7 in layout order. Slot 0 is the root, so 8 slots are passed to
        // mapBindings.
        viewIdMap.put(R.id.tv_equip_name, 1);
        viewIdMap.put(R.id.tkt_details, 2);
        viewIdMap.put(R.id.ll_header, 3);
        viewIdMap.put(R.id.label_ticket_id, 4);
        viewIdMap.put(R.id.ticket_id, 5);
        viewIdMap.put(R.id.label_raised_date, 6);
        viewIdMap.put(R.id.ticket_date, 7);
    }
    // views
    private final FrameLayout rootLayout;

    public HeaderTicketsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap));
    }
    private HeaderTicketsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the superclass parameters: labels 6 and 4 first, then the header row,
        // the values 7 and 5, the details row and the name. Each value is passed after both
        // labels.
        super(bindingComponent, root, 0
            , (TextViewFont) bindings[6]
            , (TextViewFont) bindings[4]
            , (LinearLayout) bindings[3]
            , (TextViewFont) bindings[7]
            , (TextViewFont) bindings[5]
            , (LinearLayout) bindings[2]
            , (TextViewFont) bindings[1]
            );
        // The root is found through its binding tag rather than an id. Clearing the tag removes
        // the lookup marker once the view is stored.
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the full-invalidate bit. With a local field count of 0, it is the only one.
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
            // Only resets the flag, because no view here has a bound expression.
            dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

}
