/*
 * Tells DiffUtil how two lists of ChildScheduleModel differ, so that an adapter updates only the
 * affected rows. Rows are matched by id with a null-safe equals, and matched rows count as
 * unchanged when their models are equal.
 */
package app.schedule.diff;

import androidx.recyclerview.widget.DiffUtil;

import com.symera.telranex.feature.schedule.model.ChildScheduleModel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ChildScheduleDiffCallback extends DiffUtil.Callback {

    private final List<ChildScheduleModel> oldList;
    private final List<ChildScheduleModel> newList;

    public ChildScheduleDiffCallback(List<ChildScheduleModel> oldList, List<ChildScheduleModel> newList) {
        Intrinsics.checkNotNullParameter(oldList, "old_list");
        Intrinsics.checkNotNullParameter(newList, "new_list");
        // The lists are held by reference and not copied.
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
        // Called only for pairs already matched by id; Intrinsics.areEqual counts two nulls as
        // equal and otherwise calls the model's equals.
        return Intrinsics.areEqual(this.oldList.get(oldItemPosition), this.newList.get(newItemPosition));
    }

    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // The ids are compared with areEqual rather than ==, so two equal id values match even
        // when they are different objects, and two null ids match each other.
        return Intrinsics.areEqual(this.oldList.get(oldItemPosition).getId(), this.newList.get(newItemPosition).getId());
    }

    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        // No payload: the base class gives null, so a changed row is bound again in full.
        return super.getChangePayload(oldItemPosition, newItemPosition);
    }
}
