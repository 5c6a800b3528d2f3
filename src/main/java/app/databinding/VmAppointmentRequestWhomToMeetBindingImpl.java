/*
 * Concrete binding for the whom-to-meet step of an appointment request, with six text fields each
 * wrapped in a text input layout. mapBindings fills a thirteen-slot array: slot 0 is the root, and
 * the id table puts each input layout on an odd slot with its edit text on the next even slot. The
 * private constructor casts the slots into the base class in that class's own order. The dirty
 * flag only tracks a pending rebind, because no variables are bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.maplesupport.R;

public class VmAppointmentRequestWhomToMeetBindingImpl extends VmAppointmentRequestWhomToMeetBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Pairs are 1/2 contact person, 3/4 designation, 5/6 purpose, 7/8 appointment date, 9/10
        // from time and 11/12 to time. The count 13 in mapBindings is these twelve plus the root.
        sViewsWithIds.put(R.id.tf_contact_person, 1);
        sViewsWithIds.put(R.id.edt_contact_person, 2);
        sViewsWithIds.put(R.id.tf_designation, 3);
        sViewsWithIds.put(R.id.edt_designation, 4);
        sViewsWithIds.put(R.id.tf_purpose, 5);
        sViewsWithIds.put(R.id.edt_purpose, 6);
        sViewsWithIds.put(R.id.tf_appointment_date, 7);
        sViewsWithIds.put(R.id.edt_appointment_date, 8);
        sViewsWithIds.put(R.id.tf_from_time, 9);
        sViewsWithIds.put(R.id.edt_from_time, 10);
        sViewsWithIds.put(R.id.tf_to_time, 11);
        sViewsWithIds.put(R.id.edt_to_time, 12);
    }

    public VmAppointmentRequestWhomToMeetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private VmAppointmentRequestWhomToMeetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Edit texts come first in base-parameter order, slots 8, 2, 4, 10, 6, 12 (date, contact,
        // designation, from, purpose, to). Their layouts follow in the same order, slots 7, 1, 3,
        // 9, 5, 11. All six in each half are cast to one type, so a misplaced slot compiles but
        // binds the wrong field.
        super(bindingComponent, root, 0
                , (com.google.android.material.textfield.TextInputEditText) bindings[8]
                , (com.google.android.material.textfield.TextInputEditText) bindings[2]
                , (com.google.android.material.textfield.TextInputEditText) bindings[4]
                , (com.google.android.material.textfield.TextInputEditText) bindings[10]
                , (com.google.android.material.textfield.TextInputEditText) bindings[6]
                , (com.google.android.material.textfield.TextInputEditText) bindings[12]
                , (com.google.android.material.textfield.TextInputLayout) bindings[7]
                , (com.google.android.material.textfield.TextInputLayout) bindings[1]
                , (com.google.android.material.textfield.TextInputLayout) bindings[3]
                , (com.google.android.material.textfield.TextInputLayout) bindings[9]
                , (com.google.android.material.textfield.TextInputLayout) bindings[5]
                , (com.google.android.material.textfield.TextInputLayout) bindings[11]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
