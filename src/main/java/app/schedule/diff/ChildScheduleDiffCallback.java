package app.schedule.diff;

import androidx.recyclerview.widget.DiffUtil;

import com.symera.telranex.feature.schedule.model.ChildScheduleModel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Diffs child-schedule lists for DiffUtil. Identity is the id and content equality is the model's
 * equals.
 */
public final class ChildScheduleDiffCallback extends DiffUtil.Callback {

    private final List<ChildScheduleModel> oldList;
    private final List<ChildScheduleModel> newList;

    public ChildScheduleDiffCallback(List<ChildScheduleModel> oldList, List<ChildScheduleModel> newList) {
        Intrinsics.checkNotNullParameter(oldList, "old_list");
        Intrinsics.checkNotNullParameter(newList, "new_list");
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
    public boolean areContentsTheSame(int i, int i2) {
        return Intrinsics.areEqual(this.oldList.get(i), this.newList.get(i2));
    }

    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public boolean areItemsTheSame(int i, int i2) {
        // areEqual compares ids with equals and tolerates null on either side, so two rows with
        // null ids count as the same item.
        return Intrinsics.areEqual(this.oldList.get(i).getId(), this.newList.get(i2).getId());
    }

    /**
     * The default payload is null, so a changed row is rebound in full.
     */
    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public Object getChangePayload(int i, int i2) {
        return super.getChangePayload(i, i2);
    }
}
