/*
 * Shows DetailsModel items in a RecyclerView, inflating one row per item and binding only its
 * title. The caller supplies the list and a click listener. Each DetailViewHolder keeps that
 * listener; when its row is tapped, it reads the model at its current layout position from the
 * adapter's list and passes it to the listener.
 */
package ticket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.AbstractRowBinding;

import com.symera.telranex.feature.common.model.DetailsModel;
import com.symera.maplesupport.R;

import java.util.ArrayList;

public final class DetailsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds the caller's list object itself; the adapter never copies or changes it.
     */
    private ArrayList<DetailsModel> details;
    private final OnDetailClickListener listener;

    public DetailsListAdapter(ArrayList<DetailsModel> detailsList, OnDetailClickListener onItemClickListener) {
        super();
        this.details = detailsList;
        this.listener = onItemClickListener;
    }

    public final void setContext(Context context) {
        // The context is not kept.
    }

    @Override
    public int getItemCount() {
        return this.details.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so RecyclerView only reuses a
        // holder for the same position. onCreateViewHolder ignores the type and inflates the same
        // layout for all rows.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder as a DetailViewHolder, so this check always
        // passes and only the title is set.
        if (holder instanceof DetailViewHolder) {
            ((DetailViewHolder)holder).getBinding().txtRowTitle.setText(this.details.get(position).getTitle());
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        Context context = parent.getContext();
        this.setContext(context);
        // The layout's generated binding must be an AbstractRowBinding, or the cast on the next
        // line throws ClassCastException.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.ticket_close_details_view_item, parent, false);
        return new DetailViewHolder((AbstractRowBinding)binding, this.listener);

    }

    public interface OnDetailClickListener {
        void onDetailClick(DetailsModel detail);
    }

    public final class DetailViewHolder extends RecyclerView.ViewHolder {
        private final OnDetailClickListener listener;
        private final AbstractRowBinding binding;

        public final OnDetailClickListener getListener() {
            return this.listener;
        }

        public final AbstractRowBinding getBinding() {
            return this.binding;
        }

        public DetailViewHolder(AbstractRowBinding ticketCloseDetailsViewItemBinding, OnDetailClickListener listener) {
            super(ticketCloseDetailsViewItemBinding.getRoot());
            this.binding = ticketCloseDetailsViewItemBinding;
            this.listener = listener;
            ticketCloseDetailsViewItemBinding.rootRow.setOnClickListener((v) -> {
              onCloseClick(DetailViewHolder.this,DetailsListAdapter.this,v);
            });
        }

        private final void onCloseClick(DetailViewHolder holder, DetailsListAdapter adapter, View it) {
            OnDetailClickListener clickListener = holder.getListener();
            // The layout position matches what was drawn at the last layout pass, so the model
            // passed on belongs to the row the user touched.
            DetailsModel detail = adapter.details.get(holder.getLayoutPosition());
            clickListener.onDetailClick(detail);
        }
    }


}
