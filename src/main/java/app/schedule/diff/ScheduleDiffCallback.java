/*
 * Tells DiffUtil how two lists of ScheduleModel differ. A row keeps its identity only while its id
 * and its schedule_status both stay the same, and matched rows count as unchanged when their
 * models are equal.
 */
package app.schedule.diff;

import androidx.recyclerview.widget.DiffUtil;

import com.symera.telranex.feature.schedule.model.ScheduleModel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ScheduleDiffCallback extends DiffUtil.Callback {

    private final List<ScheduleModel> oldList;
    private final List<ScheduleModel> newList;

    public ScheduleDiffCallback(List<ScheduleModel> oldList, List<ScheduleModel> newList) {
        Intrinsics.checkNotNullParameter(oldList, "scheduleOldList");
        Intrinsics.checkNotNullParameter(newList, "scheduleNewList");
        this.oldList = oldList;
        // The lists are kept by reference and are not copied.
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
        // Called only for pairs that areItemsTheSame accepted; Intrinsics.areEqual treats two
        // nulls as equal and otherwise uses the model's equals.
        return Intrinsics.areEqual(this.oldList.get(oldItemPosition), this.newList.get(newItemPosition));
    }

    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // The id is compared null-safely with areEqual and schedule_status with ==. Example: a
        // schedule whose status changes keeps its id but fails this test, so DiffUtil reports a
        // removal and an insertion instead of one changed row.
        return Intrinsics.areEqual(this.oldList.get(oldItemPosition).getId(), this.newList.get(newItemPosition).getId()) && this.oldList.get(oldItemPosition).getSchedule_status() == this.newList.get(newItemPosition).getSchedule_status();
    }

    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        // The base class returns null here, so a changed schedule row is rebound in full.
        return super.getChangePayload(oldItemPosition, newItemPosition);
    }
}
