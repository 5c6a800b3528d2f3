package app.diff;

import androidx.recyclerview.widget.DiffUtil;

import com.symera.telranex.feature.common.model.DetailsModel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Diff of two detail-row lists for DetailsAdapter.updateItems: a row has no id, so it is the same
 * row when its title matches, the same content when the models are equal.
 */
public final class DetailsDiffCallback extends DiffUtil.Callback {

    private final List<DetailsModel> oldList;
    private final List<DetailsModel> newList;

    public DetailsDiffCallback(List<DetailsModel> oldList, List<DetailsModel> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getNewListSize() {
        return this.newList.size();
    }

    @Override
    public int getOldListSize() {
        return this.oldList.size();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return Intrinsics.areEqual(this.oldList.get(oldItemPosition), this.newList.get(newItemPosition));
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return Intrinsics.areEqual(this.oldList.get(oldItemPosition).getTitle(), this.newList.get(newItemPosition).getTitle());
    }
}
