/*
 * Concrete binding for the work-order heading layout: mapBindings fills a six-slot array with the
 * root ConstraintLayout in slot 0 and the five texts from the static block in slots 1 to 5, and
 * the private constructor passes the texts to WorkOrderHeadingBinding. It binds no variables, so
 * mDirtyFlags only tracks a pending rebind. ListBaseBinding exposes a binding of this base type as
 * headerBinding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;

public class WorkorderHeadingLayoutBindingImpl extends WorkOrderHeadingBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout constraintLayout;
    private long mDirtyFlags;

    public WorkorderHeadingLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private WorkorderHeadingLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The texts follow the superclass parameter order, not slot order: txt_customer_address
        // (2), txt_customer_name (1), txt_schedule_date (4), txt_schedule_id (3), then
        // txt_wo_reference (5). Swapping two TextViewFont casts compiles but shows the wrong text.
        super(bindingComponent, root, 0
                , (TextViewFont) bindings[2]
                , (TextViewFont) bindings[1]
                , (TextViewFont) bindings[4]
                , (TextViewFont) bindings[3]
                , (TextViewFont) bindings[5]
        );
        this.mDirtyFlags = -1L;
        this.constraintLayout = (ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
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
        sViewsWithIds.put(R.id.txt_customer_name, 1);
        sViewsWithIds.put(R.id.txt_customer_address, 2);
        sViewsWithIds.put(R.id.txt_schedule_id, 3);
        sViewsWithIds.put(R.id.txt_schedule_date, 4);
        sViewsWithIds.put(R.id.txt_wo_reference, 5);
    }
}
