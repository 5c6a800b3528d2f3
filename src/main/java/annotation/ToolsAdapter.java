/*
 * Feeds a RecyclerView one row per editing tool, each with a localized label and an icon, and
 * reports a tapped row's ToolType to a listener. The constructor fixes the list at three entries.
 * onCreateViewHolder inflates a row and wires its click handler. onBindViewHolder fills the row
 * from the item at that position.
 */
package annotation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.assist3.AssistUtils;

import com.symera.maplesupport.R;

import java.util.ArrayList;
import java.util.List;

public class ToolsAdapter extends RecyclerView.Adapter<ToolsAdapter.ToolViewHolder> {
    class ToolItem {
        private ToolType type;
        private int iconRes;
        private String label;
        ToolItem(String label, int iconRes, ToolType type) {
            this.label = label;
            this.iconRes = iconRes;
            this.type = type;
        }
    }

    class ToolViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView labelView;
        ToolViewHolder(View view) {
            super(view);
            this.iconView = view.findViewById(R.id.imgToolIcon);
            this.labelView = view.findViewById(R.id.txtTool);
            view.setOnClickListener(this::onToolClick);
        }

        private void onToolClick(View view) {
            // The current layout position picks the tapped item, so the reported type matches the
            // row as laid out. The listener from the constructor is called directly here, so it
            // must be non-null.
            listener.onToolSelected(items.get(getLayoutPosition()).type);
        }
    }

    public interface OnToolSelectedListener {
        void onToolSelected(ToolType tool);
    }

    private List<ToolItem> items = new ArrayList<>();
    private OnToolSelectedListener listener;

    public ToolsAdapter(Context context,OnToolSelectedListener listener) {
        this.listener = listener;
        // The order of these adds sets the row order: shape at position 0, text at 1 and eraser at
        // 2.
        items.add(new ToolItem(AssistUtils.Companion.getLocalizedString(context, "ASSIST_SHAPE"),R.drawable.ic_oval, ToolType.SHAPE));
        items.add(new ToolItem(AssistUtils.Companion.getLocalizedString(context, "ASSIST_TEXT"),R.drawable.ic_text,ToolType.TEXT));
        items.add(new ToolItem(AssistUtils.Companion.getLocalizedString(context, "ASSIST_ERASER"),R.drawable.ic_eraser,ToolType.ERASER));
    }

    @Override
    public void onBindViewHolder(ToolViewHolder holder, int position) {
        ToolItem item = items.get(position);
        holder.labelView.setText(item.label);
        holder.iconView.setImageResource(item.iconRes);
    }

    @Override
    public ToolViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_editing_tools, parent,false);
        return new ToolViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


}
