/*
 * Maps an approval screen's inflated views into twenty slots and defers all real binding work to
 * the embedded child binding visitorDetails. The public constructor calls mapBindings with the
 * static include and id tables. The private constructor then hands seventeen slots to the
 * superclass and keeps slots 0 to 2 locally. After construction, invalidateAll, hasPendingBindings
 * and executeBindings each touch this binding's dirty flag and forward to visitorDetails, so the
 * child is always refreshed in the same pass as its container.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.symera.maplesupport.R;

/**
 * Binding for a form that embeds one child binding, visitorDetails, in its content view. It has
 * no bound expressions of its own.
 */
public class AppointmentApprovalBindingImpl extends databinding.VmApprovalDetailsLayoutBinding {

    /**
     * Records that the view in slot 2 holds an include whose binding object lands in slot 4; sized
     * to the same twenty slots as mapBindings.
     */
    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout view ids to slot 3 and slots 5 to 19; mapBindings uses it to place each view
     * that has an id.
     */
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @androidx.annotation.NonNull
    private final CoordinatorLayout rootLayout6;
    @androidx.annotation.NonNull
    private final AppBarLayout appBarLayout;
    @androidx.annotation.NonNull
    private final ConstraintLayout contentLayout;

    /**
     * Twenty is the slot count; it must exceed the highest index in either static table (19), or
     * mapBindings has no slot for that view.
     */
    public AppointmentApprovalBindingImpl(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    /**
     * Slots 0 to 2 are assigned in the body and the other seventeen go to the superclass, so each
     * of the twenty slots is used exactly once; slot 4 is the child binding object mapBindings
     * created for the include, cast to ProfileBinding.
     */
    private AppointmentApprovalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is counted, so the invalidate bit used below is 0x2. Arguments are
        // positional and several share a type, so slot order must match
        // VmApprovalDetailsLayoutBinding's parameter order exactly.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (com.symera.telranex.utils.views.ButtonFont) bindings[18]
            , (com.symera.telranex.utils.views.ButtonFont) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[11]
            , (com.symera.telranex.utils.views.EditTextFont) bindings[16]
            , (com.google.android.material.textfield.TextInputEditText) bindings[13]
            , (com.google.android.material.textfield.TextInputEditText) bindings[15]
            , (ProfileBinding) bindings[4]
            , (com.jaredrummler.materialspinner.MaterialSpinner) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (android.view.View) bindings[3]
            , (com.symera.telranex.utils.views.TextViewFont) bindings[7]
            );
        // visitorDetails is set by the superclass constructor, so this call must follow super; it
        // registers this binding as the child's container.
        setContainedBinding(visitorDetails);
        // Slots 0 to 2 are not in the id table, so mapBindings located them by their binding tags;
        // each tag is cleared once the view is stored.
        this.rootLayout6 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout6.setTag(null);
        this.appBarLayout = (com.google.android.material.appbar.AppBarLayout) bindings[1];
        this.appBarLayout.setTag(null);
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.contentLayout.setTag(null);
        // Associates the root view with this binding; invalidateAll then schedules the first pass
        // for both this binding and the child.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Own flags are read under the lock, but the child is queried after it is released, so only
     * one monitor is held at a time. Example: right after executeBindings, dirtyFlags is 0 and the
     * answer rests on visitorDetails alone.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (visitorDetails.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Overwrites the flag rather than OR-ing into it, then invalidates the child before
     * requestRebind, so the one scheduled pass refreshes both.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x2L;
        }
        visitorDetails.invalidateAll();
        requestRebind();
    }

    /**
     * No views are bound here, so the pass only clears the flag and then runs the child's pending
     * bindings immediately, within this pass.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(visitorDetails);
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    static {
        // the meeting detail layout is included at binding index 4 inside the view at index 2
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        // The first argument, 2, is the parent view's slot; the three arrays line up by position,
        // so the layout name, slot 4 and layout resource must stay in the same order.
        sIncludes.setIncludes(
            2, new String[] { "vm_meet_detail_layout"}
            , new int[] { 4}
            , new int[] { R.layout.vm_meet_detail_layout});
        // Slots 0 to 2 and 4 are absent from this table because those views are found by tag or
        // come through the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar, 3);
        sViewsWithIds.put(R.id.cl_view, 5);
        sViewsWithIds.put(R.id.cl_appointment_approval, 6);
        sViewsWithIds.put(R.id.txt_label_status, 7);
        sViewsWithIds.put(R.id.ms_update_status, 8);
        sViewsWithIds.put(R.id.cl_select_date_time, 9);
        sViewsWithIds.put(R.id.tf_appointment_date, 10);
        sViewsWithIds.put(R.id.edt_appointment_date, 11);
        sViewsWithIds.put(R.id.tf_from_time, 12);
        sViewsWithIds.put(R.id.edt_from_time, 13);
        sViewsWithIds.put(R.id.tf_to_time, 14);
        sViewsWithIds.put(R.id.edt_to_time, 15);
        sViewsWithIds.put(R.id.edt_comments, 16);
        sViewsWithIds.put(R.id.bottom_layout, 17);
        sViewsWithIds.put(R.id.btn_left, 18);
        sViewsWithIds.put(R.id.btn_right, 19);
    }
}
