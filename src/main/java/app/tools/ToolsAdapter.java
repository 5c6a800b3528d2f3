/*
 * Shows a list of tool models in a RecyclerView, each row giving the tool name and description
 * from one data-binding layout. Two button areas in each row are shown or hidden for the whole
 * list by the flag passed at construction. Taps on either area go from the view holder to one
 * OnToolClickListener with the row's adapter position and the tapped view. The listener tells the
 * two actions apart by the view.
 */
package app.tools;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.DetailHeaderBinding;

import com.symera.telranex.feature.visitor_management.model.ToolsModel;
import com.symera.maplesupport.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ToolsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private ArrayList<ToolsModel> tools;
  private final ToolsAdapter.OnToolClickListener listener;
  /**
   * Fixed for the adapter's life. Every bind sets both visibilities from it, so a recycled row
   * never keeps what its last binding left.
   */
  private final boolean showButtons;

  public ToolsAdapter(ArrayList<ToolsModel> toolsList, ToolsAdapter.OnToolClickListener onItemClickListener,
      boolean showButtons) {
    super();
    Intrinsics.checkNotNullParameter(toolsList, "toolsList");
    Intrinsics.checkNotNullParameter(onItemClickListener, "onItemClickListener");
    this.tools = toolsList;
    this.listener = onItemClickListener;
    this.showButtons = showButtons;
  }


  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    // onCreateViewHolder returns only ToolViewHolder, so every holder reaching here is filled.
    if (holder instanceof ToolsAdapter.ToolViewHolder) {
      ((ToolsAdapter.ToolViewHolder) holder).getBinding().textView2.setText(this.tools.get(position).getTool_name());
      ((ToolsAdapter.ToolViewHolder) holder).getBinding().textView1.setText(this.tools.get(position).getTool_desc());
      if (this.showButtons) {
        ((ToolsAdapter.ToolViewHolder) holder).getBinding().layout1.setVisibility(View.VISIBLE);
        ((ToolsAdapter.ToolViewHolder) holder).getBinding().layout2.setVisibility(View.VISIBLE);
      } else {
        ((ToolsAdapter.ToolViewHolder) holder).getBinding().layout1.setVisibility(View.GONE);
        ((ToolsAdapter.ToolViewHolder) holder).getBinding().layout2.setVisibility(View.GONE);
      }
    }
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    DetailHeaderBinding ticketListItemBinding = (DetailHeaderBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.vm_appointment_request_tools_list_item, parent, false);
    Intrinsics.checkNotNullExpressionValue(ticketListItemBinding, "ticketListItemBinding");
    // Every view type gets the same row holder, and each holder receives the listener given to the
    // adapter.
    return (RecyclerView.ViewHolder) (new ToolsAdapter.ToolViewHolder(
        ticketListItemBinding, this.listener));
  }

  @Override public int getItemCount() {
    return this.tools.size();


  }

  public final class ToolViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private final DetailHeaderBinding binding;
    private final OnToolClickListener listener;

    public final DetailHeaderBinding getBinding() {
      return this.binding;
    }

    public ToolViewHolder( DetailHeaderBinding itemBinding, OnToolClickListener listener) {
      super(itemBinding.getRoot());
      Intrinsics.checkNotNullParameter(itemBinding, "visitorManagementAppointmentRequestToolsListItemBinding");
      Intrinsics.checkNotNullParameter(listener, "listener");
      this.binding = itemBinding;
      this.listener = listener;
      // The listener is set once per holder, not on each bind, and reads the position at tap time,
      // so it follows rows that have moved.
      itemBinding.layout2.setOnClickListener(this);
      itemBinding.layout1.setOnClickListener(this);

    }

    @Override public void onClick( View p0) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      // getAdapterPosition gives the row's current position in the data, which can differ from the
      // one it was bound at after moves.
      this.listener.onToolClick(this.getAdapterPosition(), p0);
    }
  }

  public interface OnToolClickListener {
    void onToolClick(int position, View view);
  }
}
