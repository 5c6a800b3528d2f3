/*
 * Binds each GroupItem to a chip with its title and a leading icon, and marks the chip at
 * selectedPosition as selected; the first chip starts selected. A click moves the selection,
 * redraws only the old and new chips, and then passes the new position to the listener. Both
 * setters write the same listener field.
 */
package ui.selfdiagnosis;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.form.model.GroupItem;

import com.symera.maplesupport.R;

import java.util.List;

/**
 * A strip of group chips (GroupTicketsFragment's Assigned/Raised, VisitorManagement's tabs). The
 * chip clicked becomes the selected one and its position goes to the click listener.
 */
public class GroupAdapter extends RecyclerView.Adapter<GroupAdapter.GroupViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final LayoutInflater inflater;
    private final List<GroupItem> items;
    private OnItemClickListener listener;
    /**
     * Starts at 0, so the first chip shows as selected before any click. The value is not adjusted
     * if the items change.
     */
    private int selectedPosition = 0;

    public GroupAdapter(Context context, List<GroupItem> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    /**
     * Shares one field with setOnItemClickListener, so whichever setter is called last replaces
     * the other's listener.
     */
    public void setFilterClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupViewHolder(inflater.inflate(R.layout.item_group_chip, parent, false));
    }

    @Override
    public void onBindViewHolder(GroupViewHolder holder, int position) {
        GroupItem item = items.get(position);
        holder.title.setText(item.getTitle());
        // Only a left-hand drawable is set; the top, right and bottom slots are cleared.
        holder.title.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), null, null, null);
        holder.title.setSelected(position == selectedPosition);
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the click happens rather than taken from the bind-time
            // argument, so it stays right after items shift.
            int clicked = holder.getAdapterPosition();
            if (clicked == RecyclerView.NO_POSITION) {
                return;
            }
            int previous = selectedPosition;
            selectedPosition = clicked;
            // Re-clicking the selected chip makes previous equal clicked; the same chip is redrawn
            // twice and the listener is still called.
            notifyItemChanged(previous);
            notifyItemChanged(clicked);
            if (listener != null) {
                listener.onItemClick(clicked);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class GroupViewHolder extends RecyclerView.ViewHolder {
        final TextView title;

        GroupViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.group_title);
        }
    }
}
