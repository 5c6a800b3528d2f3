/*
 * Computes how an old and a new list of AmcModel differ for RecyclerView's DiffUtil. DiffUtil
 * first asks areItemsTheSame, and asks areContentsTheSame only for pairs that pass it.
 */
package app.amc.diff;

import androidx.recyclerview.widget.DiffUtil;

import com.symera.telranex.feature.amc.model.AmcModel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AmcDiffCallback extends DiffUtil.Callback {
    private final List<AmcModel> oldList;
    private final List<AmcModel> newList;

    /**
     * Keeps the caller's list references without copying them, so changing either list during a
     * diff changes the result.
     */
    public AmcDiffCallback(List<AmcModel> amcOldList, List<AmcModel> amcNewList) {

        this.oldList= amcOldList;
        this.newList= amcNewList;
    }

    @Override
    public int getNewListSize() {
        // getNewListSize() gives the new list's size and getOldListSize() the old one's; swapping them would mismatch the
        // positions passed in.
        return newList.size();
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Intrinsics.areEqual is a null-safe equals, so two null entries count as equal.
        return Intrinsics.areEqual(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // A pair matches only when the id and both status fields are equal under ==. If the id is
        // the same but the quote status has changed, this returns false, so DiffUtil reports a
        // removal plus an insertion rather than an update.
        boolean isAmcId = oldList.get(oldItemPosition).getCustomer_amc_id()== newList.get(newItemPosition).getCustomer_amc_id();
        boolean isQuoteStatus = oldList.get(oldItemPosition).getQuote_status() == newList.get(newItemPosition).getQuote_status();
        boolean isAmcStatus = oldList.get(oldItemPosition).getCustomer_amc_status() == newList.get(newItemPosition).getCustomer_amc_status();

        return isAmcId && isQuoteStatus && isAmcStatus;
    }

    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        // The base Callback returns null, so a changed row is rebound in full with no payload.
        return super.getChangePayload(oldItemPosition, newItemPosition);
    }
}
