/*
 * Concrete binding for a request row layout. The public constructor has mapBindings collect the
 * root and seven id'd views into an eight-slot array. The private constructor casts the slots and
 * passes them to TextRowBinding, then keeps slot 0 as the root. mDirtyFlags tracks whether a
 * binding pass is pending: invalidateAll sets it and requests a rebind, and executeBindings only
 * clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;

public class RequestDetailBinding extends TextRowBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Values are slots in the bindings array; for example, R.id.cv_parent maps to 2, so
     * bindings[2] is passed as the LinearLayout argument.
     */
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mRoot;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_layout, 1);
        sViewsWithIds.put(R.id.cv_parent, 2);
        sViewsWithIds.put(R.id.txt_requested_username, 3);
        sViewsWithIds.put(R.id.txt_email, 4);
        sViewsWithIds.put(R.id.txt_company_name, 5);
        sViewsWithIds.put(R.id.txt_requested_date, 6);
        sViewsWithIds.put(R.id.txt_raised_by, 7);
    }

    public RequestDetailBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root at 0, plus the seven ids in sViewsWithIds. No included layouts are
        // mapped, because sIncludes is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private RequestDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The text views go up in slot order 5, 4, 7, 6, 3, that is company name, email, raised
        // by, requested date and requested username.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[1]
                , (LinearLayout) bindings[2]
                , (TextViewFont) bindings[5]
                , (TextViewFont) bindings[4]
                , (TextViewFont) bindings[7]
                , (TextViewFont) bindings[6]
                , (TextViewFont) bindings[3]
        );
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 1, so hasPendingBindings stays true until the requested pass runs
        // executeBindings.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound here; only the pending state is cleared.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock that invalidateAll and executeBindings use to write the
            // flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
