/*
 * Binds a six-slot list-item layout with no includes. mapBindings fills the array from the id
 * table, and the constructor hands five views to EditTextPairBinding and keeps the root
 * LinearLayout from slot 0. A single dirty flag is set by invalidateAll and cleared by
 * executeBindings, which binds nothing else.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.EditTextFont;
import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;

import app.databinding.EditTextPairBinding;

/**
 * DataBinding
 */
public class ScheduleApproverItemBinding extends EditTextPairBinding {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    static {
        // There is no entry for slot 0, so the root is located by its tag, which the constructor
        // then clears.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tv_pos, 1);
        viewsWithIds.put(R.id.vertical_line, 2);
        viewsWithIds.put(R.id.ll_users, 3);
        viewsWithIds.put(R.id.tv_assigned_to, 4);
        viewsWithIds.put(R.id.edt_comments, 5);
    }

    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public ScheduleApproverItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    private ScheduleApproverItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing observable is tracked, so only invalidateAll can mark
        // this binding dirty.
        super(bindingComponent, root, 0, (EditTextFont) bindings[5], (LinearLayout) bindings[3], (EditTextFont) bindings[4], (TextViewFont) bindings[1], (View) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock that executeBindings and invalidateAll write under, so the
            // check sees their latest value.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single dirty bit before requestRebind(), so hasPendingBindings() returns true until executeBindings() clears it.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
