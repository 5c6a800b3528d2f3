/*
 * Connects a list item layout to its superclass fields. The public constructor has mapBindings
 * fill ten slots from the id table alone, and the private constructor casts each slot to its view
 * type. There are no included layouts and the local field count is zero, so the rebind methods
 * only track mDirtyFlags: invalidateAll sets it and schedules a pass, hasPendingBindings reports
 * it, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.maplesupport.R;

public class RequestItemBinding extends ListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        // A null include table tells mapBindings there are no nested layouts, which is why no
        // contained binding is registered below.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root ConstraintLayout, and ids fill slots 1 to 9. The constructor passes
        // these slots to the superclass out of slot order; for example, slot 5 (txt_company_name)
        // comes before slot 8 (txt_confirm).
        sViewsWithIds.put(R.id.cl_layout, 1);
        sViewsWithIds.put(R.id.cv_parent, 2);
        sViewsWithIds.put(R.id.txt_requested_username, 3);
        sViewsWithIds.put(R.id.txt_email, 4);
        sViewsWithIds.put(R.id.txt_company_name, 5);
        sViewsWithIds.put(R.id.txt_requested_date, 6);
        sViewsWithIds.put(R.id.ll_options, 7);
        sViewsWithIds.put(R.id.txt_confirm, 8);
        sViewsWithIds.put(R.id.txt_reschedule, 9);
    }

    public RequestItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private RequestItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (LinearLayout) bindings[2], (ConstraintLayout) bindings[7], (com.symera.telranex.utils.views.TextViewFont) bindings[5], (com.symera.telranex.utils.views.TextViewFont) bindings[8], (com.symera.telranex.utils.views.TextViewFont) bindings[4], (com.symera.telranex.utils.views.TextViewFont) bindings[6], (com.symera.telranex.utils.views.TextViewFont) bindings[3], (com.symera.telranex.utils.views.TextViewFont) bindings[9]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // A pass has nothing to bind beyond clearing the flag. Running one therefore only
            // makes hasPendingBindings return false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // non-zero while a rebind is pending; starts with every bit set
    private long mDirtyFlags = 0xffffffffffffffffL;
}
