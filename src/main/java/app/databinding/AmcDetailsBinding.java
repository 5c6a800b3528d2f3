/*
 * Binds the activity layout's views to typed fields. mapBindings walks the inflated tree once and
 * fills an 18-slot array using the id table. The private constructor casts each slot and passes it
 * to ActivityAmcDetailsBinding. No variables or expressions are bound, so the dirty flag only
 * records whether a rebind is pending: invalidateAll sets it and requests a rebind, and
 * executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import databinding.ActivityAmcDetailsBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.symera.telranex.utils.views.ButtonFont;
import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;

/**
 * DataBinding
 */
public class AmcDetailsBinding extends ActivityAmcDetailsBinding {

    private static final IncludedLayouts includes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slots 0 and 1 are not listed here; they
     * hold the root coordinator and the app bar, which the constructor reads.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tool_bar, 2);
        viewsWithIds.put(R.id.cl_details, 3);
        viewsWithIds.put(R.id.txt_amc_status, 4);
        viewsWithIds.put(R.id.tv_requestno, 5);
        viewsWithIds.put(R.id.tv_contractname, 6);
        viewsWithIds.put(R.id.tv_customername, 7);
        viewsWithIds.put(R.id.tv_location, 8);
        viewsWithIds.put(R.id.rvServiceQuote, 9);
        viewsWithIds.put(R.id.cl_bottom, 10);
        viewsWithIds.put(R.id.cl_accept_reject, 11);
        viewsWithIds.put(R.id.btn_accept, 12);
        viewsWithIds.put(R.id.btn_reject, 13);
        viewsWithIds.put(R.id.cl_renew_options, 14);
        viewsWithIds.put(R.id.btn_renew, 15);
        viewsWithIds.put(R.id.vw_line, 16);
        viewsWithIds.put(R.id.btn_stop_amc, 17);
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor
     * calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    private final AppBarLayout appBarLayout;
    private final CoordinatorLayout coordinatorLayout;

    public AmcDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // 18 is the slot count: indexes 0 to 17, where 17 is the highest index in the id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, includes, viewsWithIds));
    }

    private AmcDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to its widget type. For example, R.id.btn_accept maps to 12, so
        // bindings[12] becomes the first ButtonFont argument. Arguments follow the superclass
        // constructor's parameter order, not slot order.
        super(bindingComponent, root, 0, (ButtonFont) bindings[12], (ButtonFont) bindings[13], (Button) bindings[15], (Button) bindings[17], (ConstraintLayout) bindings[11], (ConstraintLayout) bindings[10], (ConstraintLayout) bindings[3], (ConstraintLayout) bindings[14], (RecyclerView) bindings[9], (View) bindings[2], (TextViewFont) bindings[6], (TextViewFont) bindings[7], (TextViewFont) bindings[8], (TextViewFont) bindings[5], (TextViewFont) bindings[4], (View) bindings[16]);
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        // Drops the tag from the view once it has been mapped.
        this.coordinatorLayout.setTag(null);
        this.appBarLayout = (AppBarLayout) bindings[1];
        this.appBarLayout.setTag(null);
        // Tags the root with this binding so the library can find the binding again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a pass only marks the binding clean.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Called after the lock is released; requestRebind schedules executeBindings instead of
        // running it inline.
        requestRebind();
    }
}
