/*
 * Tells DiffUtil how two lists of assets differ: two entries count as the same item only when both
 * their id and their model image match, and as unchanged only when the models are equal. An asset
 * whose image changes is therefore handled as a removal plus an insertion rather than as an
 * in-place change.
 */
package assets;

import androidx.recyclerview.widget.DiffUtil;

import com.symera.telranex.feature.asset.model.AssetModel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AssetDiffCallback extends DiffUtil.Callback {
    private final List<AssetModel> newList;
    private final List<AssetModel> oldList;

    public AssetDiffCallback(List<AssetModel> assetModelOldList, List<AssetModel> assetModelNewList) {
        Intrinsics.checkNotNullParameter(assetModelOldList, "assetModelOldList");
        Intrinsics.checkNotNullParameter(assetModelNewList, "assetModelNewList");
        this.oldList = assetModelOldList;
        this.newList = assetModelNewList;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return Intrinsics.areEqual(this.oldList.get(oldItemPosition), this.newList.get(newItemPosition));
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // For example, id 7 with image a.png against id 7 with image b.png gives false here, so
        // that row is replaced instead of rebound.
        return (this.oldList.get(oldItemPosition).getId() == this.newList.get(newItemPosition).getId()) && Intrinsics.areEqual(this.oldList.get(oldItemPosition).getEquipment_model_image(), this.newList.get(newItemPosition).getEquipment_model_image());
    }

    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        // Delegates to the default, which returns no payload, so a changed item is rebound in
        // full.
        return super.getChangePayload(oldItemPosition, newItemPosition);
    }

    @Override
    public int getNewListSize() {
        return this.newList.size();
    }

    @Override
    public int getOldListSize() {
        return this.oldList.size();
    }
}
