package app.diff;

import androidx.recyclerview.widget.DiffUtil;

import com.symera.telranex.feature.ticket.model.SETicketsModel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Diff of two ticket lists for SETicketListAdapter.updateTickets: a row is the same ticket when its id and ticket status
 * match, the same content when the models are equal.
 */
public final class SETicketDiffCallback extends DiffUtil.Callback {

    private final List<SETicketsModel> oldList;
    private final List<SETicketsModel> newList;

    public SETicketDiffCallback(List<SETicketsModel> oldList, List<SETicketsModel> newList) {
        Intrinsics.checkNotNullParameter(oldList, "oldList");
        Intrinsics.checkNotNullParameter(newList, "newList");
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
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        return Intrinsics.areEqual(this.oldList.get(oldPosition), this.newList.get(newPosition));
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        return Intrinsics.areEqual(this.oldList.get(oldPosition).getId(), this.newList.get(newPosition).getId())
                && this.oldList.get(oldPosition).getTicket_status() == this.newList.get(newPosition).getTicket_status();
    }
}
