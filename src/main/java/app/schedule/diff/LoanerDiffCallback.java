package app.schedule.diff;

import androidx.recyclerview.widget.DiffUtil;

import com.symera.telranex.feature.schedule.model.LoanerModel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Diffs loaner lists for DiffUtil. Content equality is the model's equals.
 */
public final class LoanerDiffCallback extends DiffUtil.Callback {

    private final List<LoanerModel> oldList;
    private final List<LoanerModel> newList;

    public LoanerDiffCallback(List<LoanerModel> oldList, List<LoanerModel> newList) {
        Intrinsics.checkNotNullParameter(oldList, "loanerModelOldList");
        Intrinsics.checkNotNullParameter(newList, "loanerModelNewList");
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
        // Selected status is part of identity, so toggling selection makes DiffUtil treat the row
        // as removed and reinserted, not changed in place.
        return this.oldList.get(i).getId() == this.newList.get(i2).getId() && this.oldList.get(i).getSelectedStatus() == this.newList.get(i2).getSelectedStatus();
    }

    /**
     * The default payload is null, so a changed row is rebound in full.
     */
    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public Object getChangePayload(int i, int i2) {
        return super.getChangePayload(i, i2);
    }
}
