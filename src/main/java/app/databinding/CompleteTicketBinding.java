/*
 * Binds a ticket completion form that contains two included layouts: a header view whose binding
 * sits in slot 5 and a signature pad whose binding sits in slot 6. The constructor resolves 34
 * slots through mapBindings and passes most views and both included bindings to FilterFormBinding.
 * It keeps four layouts itself and registers the two included bindings as contained.
 * invalidateAll, executeBindings and hasPendingBindings each handle this binding's own mDirtyFlags
 * and then forward to toolbar and signaturePad, so invalidating, rebinding or checking the form
 * covers all three bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.symera.telranex.utils.views.ButtonFont;
import com.symera.telranex.utils.views.EditTextFont;
import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;
import com.jaredrummler.materialspinner.MaterialSpinner;

public class CompleteTicketBinding extends FilterFormBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // 34 matches the slot count later passed to mapBindings. Each include record is attached
        // to the slot of the parent view that holds the include.
        sIncludes = new IncludedLayouts(34);
        // The header_details_view included inside the view at slot 2 yields its binding in slot 5.
        sIncludes.setIncludes(2,
            new String[] {"header_details_view"},
            new int[] {5},
            new int[] {R.layout.header_details_view});
        // Likewise, the signature_pad_view included inside slot 3 yields its binding in slot 6.
        sIncludes.setIncludes(3,
            new String[] {"signature_pad_view"},
            new int[] {6},
            new int[] {R.layout.signature_pad_view});
        // Slot 4 and slots 7 to 33 are found by id. Slots 0 to 3 are filled from view tags, and
        // slots 5 and 6 from the include records above.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar, 4);
        sViewsWithIds.put(R.id.tv_downtime, 7);
        sViewsWithIds.put(R.id.cl_downtime, 8);
        sViewsWithIds.put(R.id.edt_down_time_hours, 9);
        sViewsWithIds.put(R.id.tv_downtime_hours, 10);
        sViewsWithIds.put(R.id.edt_down_time_mins, 11);
        sViewsWithIds.put(R.id.tv_downtime_mins, 12);
        sViewsWithIds.put(R.id.label_ticket_monitor, 13);
        sViewsWithIds.put(R.id.cl_monitoring_time, 14);
        sViewsWithIds.put(R.id.edt_monitoring_time, 15);
        sViewsWithIds.put(R.id.spinner_unit, 16);
        sViewsWithIds.put(R.id.label_completion_notes, 17);
        sViewsWithIds.put(R.id.edt_completion_notes, 18);
        sViewsWithIds.put(R.id.label_problem_notes, 19);
        sViewsWithIds.put(R.id.edt_problem, 20);
        sViewsWithIds.put(R.id.label_root_cause_notes, 21);
        sViewsWithIds.put(R.id.edt_root_cause, 22);
        sViewsWithIds.put(R.id.label_solutions_notes, 23);
        sViewsWithIds.put(R.id.edt_solutions, 24);
        sViewsWithIds.put(R.id.rv_attachments, 25);
        sViewsWithIds.put(R.id.cl_attachments, 26);
        sViewsWithIds.put(R.id.tv_attachment, 27);
        sViewsWithIds.put(R.id.cl_verify_otp, 28);
        sViewsWithIds.put(R.id.tv_verify_otp, 29);
        sViewsWithIds.put(R.id.edt_otp, 30);
        sViewsWithIds.put(R.id.btn_resend, 31);
        sViewsWithIds.put(R.id.bottom_layout, 32);
        sViewsWithIds.put(R.id.btn_submit, 33);
    }

    // views
    private final CoordinatorLayout mCoordinatorLayout;
    private final AppBarLayout mAppBarLayout;
    private final ConstraintLayout mContainerOne;
    private final ConstraintLayout mContainerTwo;

    // pending rebind flags; -1 until the first invalidation
    private long mDirtyFlags = -1;
    public CompleteTicketBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 2 to the superclass as its count of observed local fields, where every other binding
     * in this package passes 0.
     */
    private CompleteTicketBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order is fixed by the superclass parameters, not by slot. The FiveTextBase from slot 5
        // and the SignaturePadBinding from slot 6 are the included bindings. Each cast must match
        // its slot's view type.
        super(bindingComponent, root, 2
            , (ConstraintLayout) bindings[32]
            , (ButtonFont) bindings[31]
            , (ButtonFont) bindings[33]
            , (ConstraintLayout) bindings[26]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[14]
            , (ConstraintLayout) bindings[28]
            , (EditTextFont) bindings[18]
            , (EditTextFont) bindings[9]
            , (EditTextFont) bindings[11]
            , (EditTextFont) bindings[15]
            , (EditTextFont) bindings[30]
            , (EditTextFont) bindings[20]
            , (EditTextFont) bindings[22]
            , (EditTextFont) bindings[24]
            , (FiveTextBase) bindings[5]
            , (databinding.SignaturePadBinding) bindings[6]
            , (TextViewFont) bindings[17]
            , (TextViewFont) bindings[19]
            , (TextViewFont) bindings[21]
            , (TextViewFont) bindings[23]
            , (TextViewFont) bindings[13]
            , (RecyclerView) bindings[25]
            , (MaterialSpinner) bindings[16]
            , (View) bindings[4]
            , (TextViewFont) bindings[27]
            , (TextViewFont) bindings[7]
            , (TextViewFont) bindings[10]
            , (TextViewFont) bindings[12]
            , (TextViewFont) bindings[29]
            );
        // Marks both included bindings as contained by this one, so their rebind requests are
        // routed here. Both fields are set by the super call above and are dereferenced here, so
        // they must not be null.
        setContainedBinding(toolbar);
        setContainedBinding(signaturePad);
        this.mCoordinatorLayout = (CoordinatorLayout) bindings[0];
        // Clearing each tag removes the marker mapBindings used to locate that view.
        this.mCoordinatorLayout.setTag(null);
        this.mAppBarLayout = (AppBarLayout) bindings[1];
        this.mAppBarLayout.setTag(null);
        this.mContainerOne = (ConstraintLayout) bindings[2];
        this.mContainerOne.setTag(null);
        this.mContainerTwo = (ConstraintLayout) bindings[3];
        this.mContainerTwo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
        // Runs after the own flags are cleared. Because the contained bindings hand their rebind
        // requests to this binding, their pending work is carried out here.
        ViewDataBinding.executeBindingsOn(toolbar);
        ViewDataBinding.executeBindingsOn(signaturePad);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked first; if they are clear, an included binding with pending
            // work still makes the whole form report as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (signaturePad.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is nonzero, so hasPendingBindings reports true until executeBindings resets the
            // flags.
            mDirtyFlags = 0x4L;
        }
        // Both included bindings are invalidated before requestRebind, so the single rebind that
        // follows refreshes them too.
        toolbar.invalidateAll();
        signaturePad.invalidateAll();
        requestRebind();
    }
}
