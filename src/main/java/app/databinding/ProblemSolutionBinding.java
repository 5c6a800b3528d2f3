/*
 * Binds a problem and solution form layout for the data binding library. A static id table places
 * the engineer name label and four text input layouts with their edit texts into slots 1 to 9, and
 * the root layout is found by its tag at slot 0. The private constructor passes those views to the
 * superclass and clears the root tag. A single flag, set by invalidateAll and cleared by
 * executeBindings, is all the rebind state, since the layout binds no expressions.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.maplesupport.R;

public class ProblemSolutionBinding extends ProblemFormBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots run from 1 to 9, and slot 0 is left for the root found by tag. Each text input layout
     * sits in the slot just before its edit text, for example tf_problem in 2 and edt_problem in
     * 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_engineer_name, 1);
        sViewsWithIds.put(R.id.tf_problem, 2);
        sViewsWithIds.put(R.id.edt_problem, 3);
        sViewsWithIds.put(R.id.tf_solution, 4);
        sViewsWithIds.put(R.id.edt_solution, 5);
        sViewsWithIds.put(R.id.tf_root_cause, 6);
        sViewsWithIds.put(R.id.edt_root_cause, 7);
        sViewsWithIds.put(R.id.tf_completion_notes, 8);
        sViewsWithIds.put(R.id.edt_completion_notes, 9);
    }
    /**
     * Nonzero at start, so hasPendingBindings is true until the first binding pass clears it.
     */
    private long pendingFlags = -1L;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ProblemSolutionBinding(DataBindingComponent bindingComponent, View root) {
        // 10 is the array size: the root in slot 0 plus the nine mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ProblemSolutionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the superclass parameter order, not slot order: the edit texts come
        // first as 9, 3, 7, 5, then the input layouts as 8, 2, 6, 4, and finally the name label in
        // slot 1.
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (com.symera.telranex.utils.views.TextViewFont) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout tag on the root once it has been found, and setRootTag then stores
        // this binding on the root.
        this.rootLayout.setTag(null);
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
        // Schedules executeBindings through the library rather than running it here.
        requestRebind();
    }

}
