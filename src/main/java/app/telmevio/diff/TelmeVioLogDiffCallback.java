/*
 * Computes the difference between two lists of TelmeVioLogModel for RecyclerView's DiffUtil.
 * Entries are paired by getId(), and a paired entry is unchanged only when the whole objects are
 * equal. Both lists are stored without copying, so they should stay unmodified while the diff
 * runs.
 */
package app.telmevio.diff;

import androidx.recyclerview.widget.DiffUtil;

import com.symera.telranex.feature.spare_parts_stock.model.TelmeVioLogModel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TelmeVioLogDiffCallback extends DiffUtil.Callback {
    private final List<TelmeVioLogModel> oldList;
    private final List<TelmeVioLogModel> newList;

    /**
     * Throws NullPointerException naming the parameter if either list is null.
     */
    public TelmeVioLogDiffCallback(List<TelmeVioLogModel> telmeVioLogOldList, List<TelmeVioLogModel> telmeVioLogNewList) {
        Intrinsics.checkNotNullParameter(telmeVioLogOldList, "telmeVioLogOldList");
        Intrinsics.checkNotNullParameter(telmeVioLogNewList, "telmeVioLogNewList");
        this.oldList = telmeVioLogOldList;
        this.newList = telmeVioLogNewList;
    }

    // Size of the old list.
    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    // Size of the new list.
    @Override
    public int getNewListSize() {
        return newList.size();
    }

    // Whole items are compared for equality.
    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // DiffUtil calls this only for pairs already matched by id. The model's equals decides it,
        // and null equals null.
        return Intrinsics.areEqual(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }

    // Items are matched by their id.
    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Null-safe id comparison: two entries whose ids are both null match as the same item.
        return Intrinsics.areEqual(oldList.get(oldItemPosition).getId(), newList.get(newItemPosition).getId());
    }

    // Change payload, left to the default.
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        // The default returns null, so a changed entry is rebound in full rather than partially.
        return super.getChangePayload(oldItemPosition, newItemPosition);
    }
}
