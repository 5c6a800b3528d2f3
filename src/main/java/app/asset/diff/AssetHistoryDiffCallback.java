/*
 * Works out for DiffUtil how two lists of asset history models differ. Rows match when their
 * reference ids are equal, and a matched row counts as unchanged only when the whole models are
 * equal. Both lists are held by reference, so they must not change while the diff runs.
 */
package app.asset.diff;

import androidx.recyclerview.widget.DiffUtil;

import com.symera.telranex.feature.asset.model.AssetHistoryModel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AssetHistoryDiffCallback extends DiffUtil.Callback {

  private final List<AssetHistoryModel> oldList;
  private final List<AssetHistoryModel> newList;

  public AssetHistoryDiffCallback(List<AssetHistoryModel> historyOldList,
      List<AssetHistoryModel> historyNewList) {
    Intrinsics.checkNotNullParameter(historyOldList, "assetHistoryOldList");
    Intrinsics.checkNotNullParameter(historyNewList, "assetHistoryNewList");
    this.oldList = historyOldList;
    this.newList = historyNewList;
  }

  // Size of the new list.
  @Override public int getNewListSize() {
    return this.newList.size();
  }

  // Size of the old list.
  @Override public int getOldListSize() {
    return this.oldList.size();
  }

  // Compares the whole models.
  @Override public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
    return Intrinsics.areEqual(this.oldList.get(oldItemPosition), this.newList.get(newItemPosition));
  }

  // Compares the models by reference id.
  @Override public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
    // Intrinsics.areEqual treats two null reference ids as equal, so entries without an id all
    // match one another.
    return Intrinsics.areEqual(this.oldList.get(oldItemPosition).getReference_id(),
        this.newList.get(newItemPosition).getReference_id());
  }

  @Override public Object getChangePayload(int oldItemPosition, int newItemPosition) {
    // The default payload is null, so a changed row is rebound in full.
    return super.getChangePayload(oldItemPosition, newItemPosition);
  }
}
