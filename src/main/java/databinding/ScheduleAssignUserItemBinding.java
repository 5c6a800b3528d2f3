/*
 * Maps the list item's root and five id-matched text views into a six-slot array and hands them to
 * the base binding. No variables are bound, so executeBindings only clears mDirtyFlags.
 * invalidateAll sets the flag and calls requestRebind, and hasPendingBindings reports whether the
 * flag is non-zero.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.ScheduleAssignUserListItemBinding;
import com.symera.maplesupport.R;
import com.symera.telranex.utils.views.TextViewFont;

/**
 * Binding for schedule_assign_user_list_item: one user's texts in a clickable row.
 */
public class ScheduleAssignUserItemBinding extends ScheduleAssignUserListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each value is a slot index. Slot 0 is left for the root, which is not in this table.
        sViewsWithIds.put(R.id.name_text, 1);
        sViewsWithIds.put(R.id.status_text, 2);
        sViewsWithIds.put(R.id.email_text, 3);
        sViewsWithIds.put(R.id.role_text, 4);
        sViewsWithIds.put(R.id.phone_text, 5);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Only zero versus non-zero is tested, so -1 makes the binding count as pending from the
     * start.
     */
    private long mDirtyFlags = -1L;

    public ScheduleAssignUserItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the highest slot, 5, plus one. An id placed past slot 5 needs this size raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ScheduleAssignUserItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 5 are passed in order. All five are TextViewFont, so a swapped index still
        // compiles but binds the wrong view.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (TextViewFont) bindings[1]
                , (TextViewFont) bindings[2]
                , (TextViewFont) bindings[3]
                , (TextViewFont) bindings[4]
                , (TextViewFont) bindings[5]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last so that requestRebind runs only after every field is set.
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
