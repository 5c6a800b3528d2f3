/*
 * Tells DiffUtil how two lists of LoanerModel differ. A row keeps its identity only while both its
 * id and its selection status stay the same, and matched rows count as unchanged when their models
 * are equal.
 */
package app.schedule.diff;

import androidx.recyclerview.widget.DiffUtil;

import com.symera.telranex.feature.schedule.model.LoanerModel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LoanerDiffCallback extends DiffUtil.Callback {

    private final List<LoanerModel> oldList;
    private final List<LoanerModel> newList;

    public LoanerDiffCallback(List<LoanerModel> oldList, List<LoanerModel> newList) {
        Intrinsics.checkNotNullParameter(oldList, "loanerModelOldList");
        Intrinsics.checkNotNullParameter(newList, "loanerModelNewList");
        // Both lists are kept as passed, without copying.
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
        // Asked only for pairs that passed areItemsTheSame; Intrinsics.areEqual treats two nulls
        // as equal and otherwise defers to the model's equals.
        return Intrinsics.areEqual(this.oldList.get(oldItemPosition), this.newList.get(newItemPosition));
    }

    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // A row matches only when both id and selectedStatus agree under ==. Example: a loaner
        // whose selection flips keeps its id but fails this test, so DiffUtil reports the old row
        // as removed and a new one as inserted, rather than one changed row.
        return this.oldList.get(oldItemPosition).getId() == this.newList.get(newItemPosition).getId() && this.oldList.get(oldItemPosition).getSelectedStatus() == this.newList.get(newItemPosition).getSelectedStatus();
    }

    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        // The inherited result is null, so changed rows carry no payload and are rebound whole.
        return super.getChangePayload(oldItemPosition, newItemPosition);
    }
}
