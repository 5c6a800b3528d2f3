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
    public boolean areContentsTheSame(int i, int i2) {
        return Intrinsics.areEqual(this.oldList.get(i), this.newList.get(i2));
    }

    @Override
    public boolean areItemsTheSame(int i, int i2) {
        return Intrinsics.areEqual(this.oldList.get(i).getTitle(), this.newList.get(i2).getTitle());
    }
}
