/*
 * Shows a list of label/value details in a RecyclerView. A model flagged as a header gets a
 * single-text row, and every other model gets a label, value and divider row. getItemViewType
 * picks the layout from each model, onCreateViewHolder inflates that layout, and onBindViewHolder
 * fills it from the same list position. Both holder kinds send taps to the one listener given to
 * the constructor, together with the row's layout position. That position indexes straight into
 * the list, because headers are list entries and not extra rows.
 */
package app.valsaza.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.form.model.GeneralDetailModel;
import app.databinding.DetailRowBinding;
import app.databinding.SingleTextBinding;

import com.symera.maplesupport.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class GeneralDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<GeneralDetailModel> generalDetails;
    /**
     * Header rows use 1. itemType is never assigned, so detail rows use the int default 0. The two
     * values must stay different, or onCreateViewHolder cannot tell the row kinds apart.
     */
    private final int headerType = 1;
    private int itemType;
    private final OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int pos, View v);
    }

    public GeneralDetailsAdapter(ArrayList<GeneralDetailModel> generalDetailsList, GeneralDetailsAdapter.OnItemClickListener onItemClickListener) {
        Intrinsics.checkNotNullParameter(generalDetailsList, "generalDetailsList");
        Intrinsics.checkNotNullParameter(onItemClickListener, "onItemClickListener");

        this.generalDetails = generalDetailsList;
        this.listener = onItemClickListener;

    }


    @Override
    public int getItemCount() {
        return generalDetails.size();
    }

    @Override
    public int getItemViewType(int position) {

        // checkNotNull throws on a null entry, so a null in the list fails here when its type is
        // asked for.
        GeneralDetailModel  item = generalDetails.get(position);
        Intrinsics.checkNotNull(item);

        return (item.isHeader()) ? headerType : itemType;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        // The holder's class decides which binding gets filled. onCreateViewHolder chose that
        // class earlier from the view type.
        if (holder instanceof GeneralDetailsHeaderViewHolder) {
            ((GeneralDetailsHeaderViewHolder) holder).getBinding().textView.setText(generalDetails.get(position) == null ? null : generalDetails.get(position).getLabel());
        } else if (holder instanceof GeneralDetailsItemViewHolder) {


            ((GeneralDetailsItemViewHolder) holder).getBinding().txtLabel.setText(generalDetails.get(position) == null ? null : generalDetails.get(position).getLabel());

            ((GeneralDetailsItemViewHolder) holder).getBinding().txtValue.setText(generalDetails.get(position) == null ? null : generalDetails.get(position).getValue());

            // hide the divider under the last row
            int arr_size = generalDetails.size()-1;
            // Both branches set visibility because holders are recycled. For example, with 3
            // entries only position 2 hides its divider, and a holder that showed position 2 gets
            // its divider back when it is rebound to position 0 or 1.
            if(position == arr_size){
                ((GeneralDetailsItemViewHolder) holder).getBinding().divider.setVisibility(View.GONE);
            }else{
                ((GeneralDetailsItemViewHolder) holder).getBinding().divider.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        RecyclerView.ViewHolder viewHolder;

        // Any view type other than 1 falls through to the detail layout.
        if (viewType == headerType) {
            SingleTextBinding rowViewHeaderBinding = DataBindingUtil.inflate(layoutInflater, R.layout.details_header_item, parent, false);
            Intrinsics.checkNotNullExpressionValue(rowViewHeaderBinding, "rowViewHeaderBinding");
            viewHolder = new GeneralDetailsHeaderViewHolder(rowViewHeaderBinding, listener);
        } else {
            DetailRowBinding rowViewHeaderBinding = DataBindingUtil.inflate(layoutInflater, R.layout.details_view_item, parent, false);
            Intrinsics.checkNotNullExpressionValue(rowViewHeaderBinding, "rowViewHeaderBinding");
            viewHolder = new GeneralDetailsItemViewHolder(rowViewHeaderBinding, listener);
        }

        return viewHolder;


    }

    public final class GeneralDetailsHeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final SingleTextBinding binding;
        private final GeneralDetailsAdapter.OnItemClickListener listener;

        public GeneralDetailsHeaderViewHolder(SingleTextBinding rowviewHeaderBinding, GeneralDetailsAdapter.OnItemClickListener listener) {
            super(rowviewHeaderBinding.getRoot());
            Intrinsics.checkNotNullParameter(rowviewHeaderBinding, "rowviewHeaderBinding");
            Intrinsics.checkNotNullParameter(listener, "listener");

            binding = rowviewHeaderBinding;
            this.listener = listener;
            // Header rows are clickable as well, and report their position to the listener just
            // like detail rows.
            itemView.setOnClickListener(this);

        }

        public final SingleTextBinding getBinding() {
            return binding;
        }

        @Override
        public void onClick(View p0) {
            Intrinsics.checkNotNullParameter(p0, "p0");

            // getLayoutPosition is the position as currently laid out, which can differ from the
            // adapter position while an adapter change is still pending.
            listener.onItemClick(getLayoutPosition(), p0);
        }
    }

    public final class GeneralDetailsItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final DetailRowBinding binding;
        private final GeneralDetailsAdapter.OnItemClickListener listener;

        public GeneralDetailsItemViewHolder(DetailRowBinding rowviewDetailsBinding, GeneralDetailsAdapter.OnItemClickListener listener) {
            super(rowviewDetailsBinding.getRoot());
            Intrinsics.checkNotNullParameter(rowviewDetailsBinding, "rowviewDetailsBinding");
            Intrinsics.checkNotNullParameter(listener, "listener");

            binding = rowviewDetailsBinding;
            this.listener = listener;
            itemView.setOnClickListener(this);
        }

        public final DetailRowBinding getBinding() {
            return binding;
        }

        @Override
        public void onClick(View p0) {
            Intrinsics.checkNotNullParameter(p0, "p0");

            // The position passed on is a direct index into generalDetails, since this adapter
            // adds no offset rows.
            listener.onItemClick(getLayoutPosition(), p0);
        }
    }

}
