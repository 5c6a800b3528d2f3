/*
 * Binds a list of SelectModel entries to ticket-creation rows, each showing a type label and
 * either the entry's name or its hint. updateItems refills the list the adapter was given and
 * redraws every row. A tap on a row's container goes to the adapter's OnItemClickListener along
 * with the row's current screen position.
 */
package ticket.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ServiceStatusBinding;

import com.symera.telranex.feature.common.model.SelectModel;
import com.symera.maplesupport.R;

import java.util.ArrayList;

/*----------------------Parts Description(START)------------------------------------
1.showing create ticket details

 ----------------------Parts Description(END)------------------------------------*/

public final class CreateTicketAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference, not copied: updateItems empties and refills this same object, so the list
     * the caller passed to the constructor changes with it.
     */
    private ArrayList<SelectModel> arrayList;
    private final OnItemClickListener itemClickListener;

    public CreateTicketAdapter(ArrayList<SelectModel> arrayList, OnItemClickListener itemClickListener) {
        super();
        this.arrayList = arrayList;
        this.itemClickListener = itemClickListener;
    }

    /**
     * Implemented by the screen that owns the list; it gets the row position and the tapped view.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public final OnItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
// create a new view

        ServiceStatusBinding ticketListItemBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.create_ticket_list_item,
                parent, false
        );

        return new CreateTicketViewHolder(ticketListItemBinding, itemClickListener);
    }

    /**
     * Keeps the original list object and copies the new entries into it instead of swapping the
     * reference, then redraws every row because no finer change notice is sent.
     */
    public final void updateItems(ArrayList<SelectModel> list) {
        arrayList.clear();
        arrayList.addAll(list);
        notifyDataSetChanged();
    }

    public final class CreateTicketViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ServiceStatusBinding createTicketListItemBinding;

        private final OnItemClickListener listener;

        public CreateTicketViewHolder(ServiceStatusBinding createTicketListItemBinding, OnItemClickListener listener) {
            super(createTicketListItemBinding.getRoot());
            this.createTicketListItemBinding = createTicketListItemBinding;
            this.listener = listener;
            // Only the container layout takes taps; other parts of the row do not report clicks.
            createTicketListItemBinding.containerLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Sends the layout position, meaning where the row sits on screen now, to the listener
            // the adapter holds rather than the one stored in this holder.
            getItemClickListener().onItemClick(getLayoutPosition(), v);
        }

        public final ServiceStatusBinding getBinding() {
            return createTicketListItemBinding;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CreateTicketViewHolder) {
            CreateTicketViewHolder viewHolder = (CreateTicketViewHolder) holder;
            // The type label is set on every bind, whatever the name holds.
            viewHolder.getBinding().textView2.setText(arrayList.get(position).getType());
            // With an empty name the row shows the hint and clears the text. The clear is needed
            // because a recycled row could still show the name of the item it held before.
            if ("".equals(arrayList.get(position).getName())) {
                viewHolder.getBinding().textView1.setHint(arrayList.get(position).getHint());
                viewHolder.getBinding().textView1.setText("");
            } else {
                viewHolder.getBinding().textView1.setText(
                        arrayList.get(position).getName());
            }
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }
}
