/*
 * Binds a visitor request screen layout for the data binding library. A static id table places 15
 * views in slots 2 to 16, and the coordinator root and one constraint layout are found by tag in
 * slots 0 and 1. The private constructor hands all 17 to the superclass in its parameter order,
 * clears two layout tags and triggers the first binding pass. The pass only resets the pending
 * flag, because the layout binds no expressions.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;

public class VisitorRequestBinding extends VmNewRequestBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids cover slots 2 to 16. in_new_request and in_whom_to_meet, in slots 2 and 3, are handled
     * as plain views because no included layouts are declared.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.in_new_request, 2);
        sViewsWithIds.put(R.id.in_whom_to_meet, 3);
        sViewsWithIds.put(R.id.ll_toolbar, 4);
        sViewsWithIds.put(R.id.ll_close, 5);
        sViewsWithIds.put(R.id.tv_heading, 6);
        sViewsWithIds.put(R.id.cl_steps, 7);
        sViewsWithIds.put(R.id.cl_progress_bar, 8);
        sViewsWithIds.put(R.id.circular_determinative_pb, 9);
        sViewsWithIds.put(R.id.txt_progress_level, 10);
        sViewsWithIds.put(R.id.txt_steps_heading, 11);
        sViewsWithIds.put(R.id.txt_next_steps, 12);
        sViewsWithIds.put(R.id.cl_visitor_heading, 13);
        sViewsWithIds.put(R.id.txt_visitor_heading, 14);
        sViewsWithIds.put(R.id.cl_whom_to_meet, 15);
        sViewsWithIds.put(R.id.txt_whom_to_meet_heading, 16);
    }
    /**
     * Stays nonzero until executeBindings runs, so the binding reports pending work until its
     * first pass.
     */
    private long pendingFlags = -1L;

    public VisitorRequestBinding(DataBindingComponent bindingComponent, View root) {
        // 17 is the array size: slots 0 and 1 from tags plus the fifteen mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private VisitorRequestBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. The progress bar in
        // slot 9 comes first, the tagged constraint layout in slot 1 second, and the coordinator
        // root in slot 0 last.
        super(bindingComponent, root, 0
            , (ProgressBar) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (View) bindings[2]
            , (View) bindings[3]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[4]
            , (TextViewFont) bindings[6]
            , (TextViewFont) bindings[12]
            , (TextViewFont) bindings[10]
            , (TextViewFont) bindings[11]
            , (TextViewFont) bindings[14]
            , (TextViewFont) bindings[16]
            , (CoordinatorLayout) bindings[0]
            );
        // clMeetingHeader and viewFrags are superclass fields already set by the super call. Their
        // tags are cleared before setRootTag stores this binding on the root.
        this.clMeetingHeader.setTag(null);
        this.viewFrags.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            pendingFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            pendingFlags = 1;
        }
        // Asks the library to schedule executeBindings instead of running it immediately.
        requestRebind();
    }

}
