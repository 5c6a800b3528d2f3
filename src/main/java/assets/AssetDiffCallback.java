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
    public boolean areContentsTheSame(int i, int i2) {
        // Content equality relies on AssetModel's own equals for the whole object.
        return Intrinsics.areEqual(this.oldList.get(i), this.newList.get(i2));
    }

    @Override
    public boolean areItemsTheSame(int i, int i2) {
        // Identity needs both the same id and the same model image, so a row whose image changes
        // is reported as removed and inserted rather than changed in place.
        return (this.oldList.get(i).getId() == this.newList.get(i2).getId()) && Intrinsics.areEqual(this.oldList.get(i).getEquipment_model_image(), this.newList.get(i2).getEquipment_model_image());
    }

    @Override
    public Object getChangePayload(int i, int i2) {
        return super.getChangePayload(i, i2);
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
