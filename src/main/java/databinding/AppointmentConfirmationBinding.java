/*
 * Binds the appointment confirmation layout onto OtpEntryBinding's view fields. A static table
 * gives six view ids the slots 1 to 6, and mapBindings fills a seven-slot array with the root in
 * slot 0. The private constructor then passes the slots to the parent in the parent's parameter
 * order. No variables are bound, so executeBindings only clears the flags that invalidateAll sets
 * and hasPendingBindings reads, each under the instance lock.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.ButtonFont;
import com.symera.telranex.utils.views.EditTextFont;
import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;

import app.databinding.OtpEntryBinding;

public class AppointmentConfirmationBinding extends OtpEntryBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.txt_heading, 1);
        viewIdMap.put(R.id.txt_schedule_id, 2);
        viewIdMap.put(R.id.txt_appointment_date, 3);
        viewIdMap.put(R.id.edt_comments, 4);
        viewIdMap.put(R.id.btn_no, 5);
        viewIdMap.put(R.id.btn_yes, 6);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public AppointmentConfirmationBinding(DataBindingComponent bindingComponent,
            View view) {
        // 7 is the root plus the six mapped ids; the included-layouts table is null because this
        // layout includes none.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, includedLayouts, viewIdMap));
    }
    private AppointmentConfirmationBinding(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // Order follows the parent's parameters, not the slot numbers: bindings[5] (btn_no) goes
        // first and bindings[1] (txt_heading) goes fifth.
        super(bindingComponent, root, 0
            , (ButtonFont) bindings[5]
            , (ButtonFont) bindings[6]
            , (EditTextFont) bindings[4]
            , (TextViewFont) bindings[3]
            , (TextViewFont) bindings[1]
            , (TextViewFont) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the root's layout tag before setRootTag leaves the root tagged with this
        // binding only.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 replaces the all-ones start value, and hasPendingBindings() is true from here until executeBindings() clears
            // the flags.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    // pending-rebind flags, all set until the first invalidation
    private long dirtyFlags = 0xffffffffffffffffL;
}
