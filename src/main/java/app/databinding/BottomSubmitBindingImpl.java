/*
 * Concrete binding that fills BottomSubmitBinding from a seven-slot view array. mapBindings fills
 * the slots, the private constructor casts each slot into a base field, and the nested list is
 * registered as a contained binding. A single dirty-flag word records pending work: invalidateAll
 * and onFieldChange set bits, and requestRebind schedules executeBindings. executeBindings clears
 * the flags and then runs the nested binding, since this binding holds no variables of its own.
 */
package app.databinding;

import com.symera.maplesupport.R;

public class BottomSubmitBindingImpl extends BottomSubmitBinding  {

    /**
     * There are seven slots in all. Slot 2, the inner ConstraintLayout, hosts one included list
     * layout, and that layout's binding is placed in slot 4.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes.setIncludes(2, 
            new String[] {"fragment_recyclerview"},
            new int[] {4},
            new int[] {com.symera.maplesupport.R.layout.fragment_recyclerview});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar, 3);
        sViewsWithIds.put(R.id.bottom_layout, 5);
        sViewsWithIds.put(R.id.btn_submit, 6);
    }
    // views
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    private final com.google.android.material.appbar.AppBarLayout appBarLayout;
    private final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;

    public BottomSubmitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The count 7 sizes the slot array. The highest index read below is 6, the submit button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private BottomSubmitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, java.lang.Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.symera.telranex.utils.views.ButtonFont) bindings[6]
            , (RefreshListBinding) bindings[4]
            , (android.view.View) bindings[3]
            );
        // Links the nested list binding to this one, so its rebind requests go through this
        // binding and it is executed from executeBindings below.
        setContainedBinding(this.recyclerViewInclude);
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Each container's tag is cleared once mapBindings has read it.
        this.coordinatorLayout.setTag(null);
        this.appBarLayout = (com.google.android.material.appbar.AppBarLayout) bindings[1];
        this.appBarLayout.setTag(null);
        this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.constraintLayout.setTag(null);
        // setRootTag attaches this binding to the root view, and invalidateAll then queues the
        // first bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means a full rebind, and bit 0x1 is the one onFieldChange sets. Any
                // nonzero value makes hasPendingBindings return true.
                mDirtyFlags = 0x2L;
        }
        // The include is invalidated as well, so a full invalidate covers both bindings.
        recyclerViewInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here, because executeBindings is what
        // flushes it.
        if (recyclerViewInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Reports every variable id as accepted but stores nothing, so setting a variable has no
     * effect on the views.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Only local field 0 is watched, which matches the local field count of 1 passed to the base.
     * A change there sets bit 0x1 and returns true, and the base then schedules a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared under the lock before any work starts. A change that arrives
            // during the bind therefore sets fresh bits and causes another pass.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs the include's pending bindings now, in step with this one.
        executeBindingsOn(recyclerViewInclude);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
