/*
 * Concrete binding for a stepped appointment-request screen: a coordinator layout with an app bar,
 * a toolbar, a step indicator, a custom view pager and a bottom bar with previous and next
 * buttons. mapBindings fills a 10-slot array from the id table, and the constructor casts the
 * slots into StepperBinding's fields. The dirty-flag methods track one full-rebind bit, since
 * nothing is observed or bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.symera.maplesupport.R;

public class VmAppointmentRequestBindingImpl extends StepperBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 0 and 1 hold the root coordinator layout and the app bar; the id'd views take
        // slots 2 to 9, matching the casts in the constructor.
        sViewsWithIds.put(R.id.tool_bar, 2);
        sViewsWithIds.put(R.id.stepsIndicator, 3);
        sViewsWithIds.put(R.id.vp_appointment_req, 4);
        sViewsWithIds.put(R.id.cl_bottom, 5);
        sViewsWithIds.put(R.id.cl_btn_prev, 6);
        sViewsWithIds.put(R.id.btn_left, 7);
        sViewsWithIds.put(R.id.cl_btn_next, 8);
        sViewsWithIds.put(R.id.btn_right, 9);
    }
    // views
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    private final com.google.android.material.appbar.AppBarLayout appBarLayout;
    // bit mask of pending bindings
    private long mDirtyFlags;

    public VmAppointmentRequestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private VmAppointmentRequestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields. StepperBinding takes the left and right buttons (slots 7 and 9), then
        // the bottom, next and previous containers (5, 8 and 6), the step view (3), the toolbar
        // (2) and the pager (4), in that order.
        super(bindingComponent, root, 0
                , (com.symera.telranex.utils.views.ButtonFont) bindings[7], (com.symera.telranex.utils.views.ButtonFont) bindings[9]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5], (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6], (com.symera.telranex.utils.stepper_indicator.StepView) bindings[3]
                , (android.view.View) bindings[2], (com.symera.telranex.utils.CustomViewPager) bindings[4]
                );
        this.mDirtyFlags = -1;

        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.appBarLayout = (com.google.android.material.appbar.AppBarLayout) bindings[1];
        this.appBarLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Accepts any variable id without storing it and reports success.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields exist, so every change report returns false and triggers no rebind.
        switch (localFieldId) {
        }
        return false;
    }

}
