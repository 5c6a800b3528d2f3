/*
 * Concrete binding for the inspection detail screen. The public constructor maps the view tree
 * into a sixteen-slot array. The private constructor casts slots into the base fields and keeps
 * the coordinator layout and app bar privately. Nothing is bound from variables or observed
 * fields. The dirty flag therefore only records that a bind is pending, and executeBindings just
 * clears it.
 */
package app.databinding;

import com.symera.maplesupport.R;

public class InspectionDetailBindingImpl extends InspectionDetailBinding  {

    /**
     * Null means no included layouts are mapped, so sViewsWithIds alone places each view that has
     * an id.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 0 and 1 do not appear in this map. The constructor still reads the coordinator
        // layout and the app bar from those two slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar, 2);
        sViewsWithIds.put(R.id.constraintLayout, 3);
        sViewsWithIds.put(R.id.cl_details, 4);
        sViewsWithIds.put(R.id.tv_status, 5);
        sViewsWithIds.put(R.id.tv_requestno, 6);
        sViewsWithIds.put(R.id.tv_contractname, 7);
        sViewsWithIds.put(R.id.tv_customername, 8);
        sViewsWithIds.put(R.id.tv_location, 9);
        sViewsWithIds.put(R.id.tv_already_check_in, 10);
        sViewsWithIds.put(R.id.cl_check_layout, 11);
        sViewsWithIds.put(R.id.btn_check_in, 12);
        sViewsWithIds.put(R.id.btn_check_out, 13);
        sViewsWithIds.put(R.id.txt_start_inspection, 14);
        sViewsWithIds.put(R.id.rvServiceQuote, 15);
    }
    // views
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    private final com.google.android.material.appbar.AppBarLayout appBarLayout;

    public InspectionDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // 16 is one more than the highest slot, slot 15, which holds the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private InspectionDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, java.lang.Object[] bindings) {
        // The 0 is the local field count, meaning no fields are observed. The casts must follow
        // the base parameter list, not the slot numbers. For example, slot 12 becomes btnCheckIn,
        // slot 3 becomes constraintLayout and slot 5 becomes tvStatus.
        super(bindingComponent, root, 0
            , (com.symera.telranex.utils.views.TextViewFont) bindings[12]
            , (com.symera.telranex.utils.views.TextViewFont) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.view.View) bindings[2]
            , (com.symera.telranex.utils.views.TextViewFont) bindings[10]
            , (com.symera.telranex.utils.views.TextViewFont) bindings[7]
            , (com.symera.telranex.utils.views.TextViewFont) bindings[8]
            , (com.symera.telranex.utils.views.TextViewFont) bindings[9]
            , (com.symera.telranex.utils.views.TextViewFont) bindings[6]
            , (com.symera.telranex.utils.views.TextViewFont) bindings[5]
            , (com.symera.telranex.utils.views.ButtonFont) bindings[14]
            );
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.appBarLayout = (com.google.android.material.appbar.AppBarLayout) bindings[1];
        this.appBarLayout.setTag(null);
        // setRootTag attaches this binding to the root view. invalidateAll then queues a first
        // bind that writes nothing.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit. hasPendingBindings returns true until executeBindings
                // resets the flag.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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

    /**
     * Every variable id is reported as set, and nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, java.lang.Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * With no observed fields, a field change never triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, java.lang.Object object, int fieldId) {
        return false;
    }

    /**
     * No view is written here; clearing the flag is the whole bind.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
