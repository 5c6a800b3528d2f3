/*
 * Concrete binding for a checklist row: mapBindings fills a 15-slot array with the root in slot 0
 * and the views listed in the static block in slots 1 to 14. The private constructor casts those
 * slots and passes them to ChecklistBaseBinding, which re-routes them onto its fields. No
 * variables are bound; mDirtyFlags only records whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.EditTextFont;
import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;

public class ChecklistItemBinding extends ChecklistBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    public ChecklistItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ChecklistItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Traced through the base, slot 9 (cl_no_of_quantity) lands in both taskLayout and
        // quantityLayout, slot 1 (tv_taskname) in priceText, slot 5 (edt_uom) in totalEdit and
        // slot 14 (edt_total_price) in quantityEdit; reordering these casts changes which view
        // each public field points to.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[9]
                , (ConstraintLayout) bindings[6]
                , (ConstraintLayout) bindings[12]
                , (ConstraintLayout) bindings[3]
                , (ConstraintLayout) bindings[0]
                , (EditTextFont) bindings[11]
                , (EditTextFont) bindings[8]
                , (EditTextFont) bindings[14]
                , (EditTextFont) bindings[5]
                , (AppCompatImageView) bindings[2]
                , (TextViewFont) bindings[10]
                , (TextViewFont) bindings[7]
                , (TextViewFont) bindings[1]
                , (TextViewFont) bindings[13]
                , (TextViewFont) bindings[4]
        );
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Slot 0, the root, has its tag cleared just above; it reaches the base as taskLayout, but
        // no field keeps it, so code reaches the root only through getRoot().
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    // view ids mapped to their index in the bindings array
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_taskname, 1);
        sViewsWithIds.put(R.id.iv_checklist, 2);
        sViewsWithIds.put(R.id.cl_uom, 3);
        sViewsWithIds.put(R.id.tv_uom, 4);
        sViewsWithIds.put(R.id.edt_uom, 5);
        sViewsWithIds.put(R.id.cl_price_quantity, 6);
        sViewsWithIds.put(R.id.tv_price_quantity, 7);
        sViewsWithIds.put(R.id.edt_price_quantity, 8);
        sViewsWithIds.put(R.id.cl_no_of_quantity, 9);
        sViewsWithIds.put(R.id.tv_no_of_quantity, 10);
        sViewsWithIds.put(R.id.edt_no_of_quantity, 11);
        sViewsWithIds.put(R.id.cl_total_price, 12);
        sViewsWithIds.put(R.id.tv_total_price, 13);
        sViewsWithIds.put(R.id.edt_total_price, 14);
    }
}
