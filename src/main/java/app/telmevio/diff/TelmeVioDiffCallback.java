/*
 * Computes the difference between two lists of TelmeVioModel for RecyclerView's DiffUtil. Rows are
 * paired by getId(), and a paired row counts as unchanged only when the whole objects are equal.
 * Both lists are kept by reference, so any change to them during the calculation is seen by it.
 */
package app.telmevio.diff;

import androidx.recyclerview.widget.DiffUtil;

import com.symera.telranex.feature.spare_parts_stock.model.TelmeVioModel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TelmeVioDiffCallback extends DiffUtil.Callback {
    private final List<TelmeVioModel> oldList;
    private final List<TelmeVioModel> newList;

    /**
     * Throws NullPointerException naming the parameter if either list is null.
     */
    public TelmeVioDiffCallback(List<TelmeVioModel> telmeVioOldList, List<TelmeVioModel> telmeVioNewList) {
        Intrinsics.checkNotNullParameter(telmeVioOldList, "telmeVioOldList");
        Intrinsics.checkNotNullParameter(telmeVioNewList, "telmeVioNewList");
        this.oldList = telmeVioOldList;
        this.newList = telmeVioNewList;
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
        // DiffUtil asks this only for pairs that areItemsTheSame already matched. It relies on the
        // model's equals, and areEqual treats two nulls as equal. Example: old [id 1, id 2] and
        // new [id 2 with an edited field] gives one removal and one change.
        return Intrinsics.areEqual(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }

    // Items are matched by their id.
    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Ids are compared with null-safe equality, so two rows whose ids are both null are
        // treated as the same item.
        return Intrinsics.areEqual(oldList.get(oldItemPosition).getId(), newList.get(newItemPosition).getId());
    }

    // Change payload, left to the default.
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        // The default payload is null, which asks the adapter for a full rebind of the row.
        return super.getChangePayload(oldItemPosition, newItemPosition);
    }
}
