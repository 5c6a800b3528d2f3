/*
 * Tells DiffUtil how two lists of RolesUserModel differ, so that an adapter touches only the rows
 * that changed. Rows are matched by id, and matched rows count as unchanged when their models are
 * equal.
 */
package app.schedule.diff;

import androidx.recyclerview.widget.DiffUtil;

import com.symera.telranex.feature.schedule.model.RolesUserModel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RolesUserDiffCallback extends DiffUtil.Callback {

    private final List<RolesUserModel> oldList;
    private final List<RolesUserModel> newList;

    public RolesUserDiffCallback(List<RolesUserModel> oldList, List<RolesUserModel> newList) {
        Intrinsics.checkNotNullParameter(oldList, "old_list");
        Intrinsics.checkNotNullParameter(newList, "new_list");
        // The two lists are stored by reference, not copied.
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public int getNewListSize() {
        return this.newList.size();
    }

    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public int getOldListSize() {
        return this.oldList.size();
    }

    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Runs only for pairs matched by id; Intrinsics.areEqual treats two nulls as equal and
        // otherwise uses the model's equals.
        return Intrinsics.areEqual(this.oldList.get(oldItemPosition), this.newList.get(newItemPosition));
    }

    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Items match when getId returns the same result under ==, so a row whose position changes
        // but whose id stays the same is reported as a move.
        return this.oldList.get(oldItemPosition).getId() == this.newList.get(newItemPosition).getId();
    }

    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        // The base class supplies null, so no partial payload is sent and a changed row is fully
        // rebound.
        return super.getChangePayload(oldItemPosition, newItemPosition);
    }
}
