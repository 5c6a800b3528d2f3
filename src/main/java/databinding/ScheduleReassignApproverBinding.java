/*
 * Maps the approver form's root and six id-matched views into a seven-slot array and hands them to
 * the base binding in slot order. No variables are bound, so executeBindings only resets
 * mDirtyFlags to zero. invalidateAll sets bit 1 and calls requestRebind, and hasPendingBindings
 * reports whether the flag is non-zero. The constructor calls invalidateAll last, so the first
 * pass is scheduled only after every field is set.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.ScheduleReassignApproverLayoutBinding;
import com.symera.maplesupport.R;
import com.symera.telranex.utils.views.ButtonFont;
import com.symera.telranex.utils.views.EditTextFont;

/**
 * Binding for schedule_reassign_approver_layout: the approver field, a comment and the submit button.
 */
public class ScheduleReassignApproverBinding extends ScheduleReassignApproverLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each value is a slot index. Slot 0 is kept for the root, which is not matched by id.
        sViewsWithIds.put(R.id.btn_assign, 1);
        sViewsWithIds.put(R.id.layout, 2);
        sViewsWithIds.put(R.id.edt_comments, 3);
        sViewsWithIds.put(R.id.ll_edit_text, 4);
        sViewsWithIds.put(R.id.divider, 5);
        sViewsWithIds.put(R.id.tv_assigned_to, 6);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ScheduleReassignApproverBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the highest slot, 6, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ScheduleReassignApproverBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 0 and 2 are both ConstraintLayout, and slots 3 and 6 are both EditTextFont, so
        // swapping either pair still compiles but binds the wrong view.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (ButtonFont) bindings[1]
                , (ConstraintLayout) bindings[2]
                , (EditTextFont) bindings[3]
                , (LinearLayout) bindings[4]
                , (View) bindings[5]
                , (EditTextFont) bindings[6]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root is held here as well as by the parent, and its tag is cleared once mapping is
        // done.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Because the reset runs under the same lock as invalidateAll, a concurrent invalidation
        // either happens before it or sets the flag again after it.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
