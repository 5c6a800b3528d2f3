/*
 * Concrete binding for the service task form. It maps the view tree into twenty-two slots, casts
 * each slot into the ServiceTaskBinding constructor and then tracks one dirty flag. No variables
 * or observable fields are bound. After the first invalidateAll, the only work executeBindings
 * does is clear that flag. Unlike the other Impl classes here, the root is a public base field,
 * rootLayout, taken from slot 0.
 */
package app.databinding;

import com.symera.maplesupport.R;

public class ServiceTaskBindingImpl extends ServiceTaskBinding  {

    /**
     * No layouts are included. Slots 1 through 21 all come from sViewsWithIds, and the root is
     * read from slot 0.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_servicename, 1);
        sViewsWithIds.put(R.id.cl_nooffreq, 2);
        sViewsWithIds.put(R.id.tv_nooffreq, 3);
        sViewsWithIds.put(R.id.edt_nooffreq, 4);
        sViewsWithIds.put(R.id.cl_noofasset, 5);
        sViewsWithIds.put(R.id.tv_noofasset, 6);
        sViewsWithIds.put(R.id.edt_noofasset, 7);
        sViewsWithIds.put(R.id.cl_serviceprice, 8);
        sViewsWithIds.put(R.id.tv_serviceprice, 9);
        sViewsWithIds.put(R.id.edt_serviceprice, 10);
        sViewsWithIds.put(R.id.cl_assetmodel, 11);
        sViewsWithIds.put(R.id.tv_assetmodel, 12);
        sViewsWithIds.put(R.id.spr_assetmodel, 13);
        sViewsWithIds.put(R.id.cl_se, 14);
        sViewsWithIds.put(R.id.cl, 15);
        sViewsWithIds.put(R.id.tv_se_name, 16);
        sViewsWithIds.put(R.id.tv_se_status, 17);
        sViewsWithIds.put(R.id.tv_reassign, 18);
        // The tv_assign_site_inspection id fills slot 19, which the constructor passes on as
        // tvAssignRenbeVex.
        sViewsWithIds.put(R.id.tv_assign_site_inspection, 19);
        sViewsWithIds.put(R.id.tv_view, 20);
        sViewsWithIds.put(R.id.rv_servicetask, 21);
    }

    public ServiceTaskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // 22 slots means indexes 0 through 21; the last slot holds the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ServiceTaskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, java.lang.Object[] bindings) {
        // Slot numbers follow the id map, not the parameter list. For example, slot 15, from the
        // cl id, goes first, and slot 0 is seventh and becomes rootLayout. Slot 13 feeds both
        // spinnerAssetModel and its alias sprAssetmodel.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.symera.telranex.utils.views.EditTextFont) bindings[7]
            , (com.symera.telranex.utils.views.EditTextFont) bindings[4]
            , (com.symera.telranex.utils.views.EditTextFont) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[13]
            , (com.symera.telranex.utils.views.TextViewFont) bindings[12]
            , (com.symera.telranex.utils.views.TextViewFont) bindings[19]
            , (com.symera.telranex.utils.views.TextViewFont) bindings[6]
            , (com.symera.telranex.utils.views.TextViewFont) bindings[3]
            , (com.symera.telranex.utils.views.TextViewFont) bindings[18]
            , (com.symera.telranex.utils.views.TextViewFont) bindings[16]
            , (com.symera.telranex.utils.views.TextViewFont) bindings[17]
            , (com.symera.telranex.utils.views.TextViewFont) bindings[1]
            , (com.symera.telranex.utils.views.TextViewFont) bindings[9]
            , (com.symera.telranex.utils.views.TextViewFont) bindings[20]
            );
        // The root's tag is cleared only after super() has stored the root in rootLayout.
        // setRootTag then attaches this binding to that view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single flag bit. The field starts with all bits set, so the binding
                // already counts as pending before this first call.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending until executeBindings has run once after the latest invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is written to the views; clearing the flag under the lock is the entire
            // pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
