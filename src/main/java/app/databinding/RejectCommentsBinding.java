/*
 * Binds a dialog-style layout to typed fields for ButtonEditBinding. It maps a 7-slot array: slot
 * 0 is the root LinearLayout and slots 1 to 6 come from the id table. The dirty flag is set by
 * invalidateAll and cleared by executeBindings, with nothing else bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.ButtonFont;
import com.symera.telranex.utils.views.EditTextFont;
import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;

/**
 * DataBinding
 */
public class RejectCommentsBinding extends ButtonEditBinding {

    private static final IncludedLayouts includes = null;
    /**
     * Slots 1 to 6 by view id; slot 0 is the root and is not listed.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tv_header, 1);
        viewsWithIds.put(R.id.edt_reject_comments, 2);
        viewsWithIds.put(R.id.divider, 3);
        viewsWithIds.put(R.id.ll_options, 4);
        viewsWithIds.put(R.id.btn_cancel, 5);
        viewsWithIds.put(R.id.btn_accept_reject, 6);
    }

    /**
     * -1L sets every bit, so the binding counts as pending until its first pass.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public RejectCommentsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    private RejectCommentsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, R.id.btn_accept_reject maps to 6, so bindings[6] is cast to ButtonFont and
        // passed first.
        super(bindingComponent, root, 0, (ButtonFont) bindings[6], (ButtonFont) bindings[5], (View) bindings[3], (EditTextFont) bindings[2], (LinearLayout) bindings[4], (TextViewFont) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Links the root view back to this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no bound values, clearing the flag is the whole pass.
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
        // Runs after the lock is released and asks the library to schedule executeBindings.
        requestRebind();
    }
}
