/*
 * Displays a list of DetailsModel rows in a RecyclerView and gives each row one of four layouts:
 * header, report, paragraph, or a plain title/value item, chosen from flags on the model.
 * getItemViewType maps each model to a type constant. onCreateViewHolder inflates the matching
 * data-binding layout for that constant and wraps it in its holder class, and onBindViewHolder
 * fills that holder's text views from the model at the position. The items list is the shared
 * state: updateItems replaces its contents in place and dispatches a DiffUtil result, so only the
 * rows that differ are redrawn. Report rows forward taps to the listener given at construction.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ConstraintTextBinding;
import app.databinding.DetailRowBinding;
import app.databinding.DetailsReportBinding;
import app.databinding.SingleTextBinding;
import app.diff.DetailsDiffCallback;

import com.symera.telranex.feature.common.model.DetailsModel;
import com.symera.maplesupport.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class DetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnItemClickListener {
        void onItemClick(int p, View v);
    }

    /**
     * Holds the list passed to the constructor itself rather than a copy, so the clear and addAll
     * in updateItems also change the caller's list.
     */
    private ArrayList<DetailsModel> items;
    private final OnItemClickListener listener;
    /**
     * View-type ids returned by getItemViewType and compared in onCreateViewHolder; they only need
     * to differ from each other.
     */
    private final int TYPE_HEADER		= 1;
    private final int TYPE_ITEM			= 2;
    private final int TYPE_REPORT		= 3;
    private final int TYPE_PARAGRAPH	= 4;

    public DetailsAdapter(ArrayList<DetailsModel> detailsList, OnItemClickListener onItemClickListener) {
        this.items = detailsList;
        this.listener = onItemClickListener;
    }

    public final void setContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "<set-?>");
    }

    public final void updateItems(ArrayList<DetailsModel> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        // calculateDiff runs synchronously while this.items still holds the old rows; clearing
        // before this call would diff the new list against an empty one.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DetailsDiffCallback(this.items, list));
        Intrinsics.checkNotNullExpressionValue(diffResult, "calculateDiff(DetailsDif…(this.detailsList, list))");
        this.items.clear();
        this.items.addAll(list);
        // Dispatch comes after the list holds the new rows, so the positions RecyclerView rebinds
        // read the updated data.
        diffResult.dispatchUpdatesTo(this);
    }

    public int getItemCount() {
        return this.items.size();
    }

    public int getItemViewType(int i) {
        // Flags are checked in a fixed priority: is_header wins over report_type, which wins over
        // paragraph_type, and a model with none set is a plain item. For example, a model with
        // both report_type and paragraph_type true is shown as a report.
        return this.items.get(i).is_header() ? this.TYPE_HEADER : this.items.get(i).getReport_type() ? this.TYPE_REPORT : this.items.get(i).getParagraph_type() ? this.TYPE_PARAGRAPH : this.TYPE_ITEM;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The holder's class decides what is bound, because each holder carries its own binding
        // type. Item rows set both label and value, while the other three kinds set only the
        // title.
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).getBinding().txtLabel.setText(this.items.get(position).getTitle());
            ((ItemViewHolder) holder).getBinding().txtValue.setText(this.items.get(position).getValue());
        } else {
            if (holder instanceof HeaderViewHolder) {
                ((TextView) ((HeaderViewHolder) holder).getBinding().textView).setText(this.items.get(position).getTitle());
                return;
            }
            if (holder instanceof ReportViewHolder) {
                ((ReportViewHolder) holder).getBinding().textLabel.setText(this.items.get(position).getTitle());
                return;
            }

            if (holder instanceof ParagraphViewHolder) {
                ((ParagraphViewHolder) holder).getBinding().titleText.setText(this.items.get(position).getTitle());
            }
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        DetailRowBinding itemBinding;
        RecyclerView.ViewHolder result;
        DetailsReportBinding reportBinding;
        RecyclerView.ViewHolder holder;
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        Context context = viewGroup.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "parent.context");
        this.setContext(context);
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // Each inflate passes false for attachToParent because RecyclerView attaches the returned
        // view itself.
        if (viewType == this.TYPE_HEADER) {
            SingleTextBinding headerBinding = (SingleTextBinding) DataBindingUtil.inflate(inflater, R.layout.details_header_item, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(headerBinding, "detailsHeaderItemBinding");
            holder = new HeaderViewHolder(headerBinding);
        } else if (viewType == this.TYPE_REPORT) {
            reportBinding = (DetailsReportBinding) DataBindingUtil.inflate(inflater, R.layout.details_view_report, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(reportBinding, "detailsViewItemBinding");
            OnItemClickListener reportListener =  this.listener;
            holder = new ReportViewHolder(reportBinding, reportListener);
        } else if (viewType == this.TYPE_PARAGRAPH) {
            ConstraintTextBinding paragraphBinding = (ConstraintTextBinding) DataBindingUtil.inflate(inflater, R.layout.details_view_paragraph, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(paragraphBinding, "detailsViewItemBinding");
            holder = new ParagraphViewHolder(paragraphBinding);
        } else {
            // Any viewType not matched above, TYPE_ITEM included, gets the detail row layout and
            // an ItemViewHolder.
            itemBinding = (DetailRowBinding) DataBindingUtil.inflate(inflater, R.layout.details_view_item, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(itemBinding, "detailsViewItemBinding");
            OnItemClickListener itemListener = this.listener;
            result = new ItemViewHolder(itemBinding, itemListener);
            return result;
        }

        result = holder;
        return result;
    }

    /**
     * Holder for header rows; onBindViewHolder puts the model's title into its textView.
     */
    public final class HeaderViewHolder extends RecyclerView.ViewHolder {
        private final SingleTextBinding binding;

        public HeaderViewHolder(SingleTextBinding detailsHeaderItemBinding) {
            super(detailsHeaderItemBinding.getRoot());
            Intrinsics.checkNotNullParameter(detailsHeaderItemBinding, "detailsHeaderItemBinding");
            this.binding = detailsHeaderItemBinding;
        }

        public final SingleTextBinding getBinding() {
            return this.binding;
        }
    }

    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        private final DetailRowBinding binding;
        private final OnItemClickListener listener;

        public ItemViewHolder(DetailRowBinding detailsViewItemBinding, OnItemClickListener listener) {
            super(detailsViewItemBinding.getRoot());
            Intrinsics.checkNotNullParameter(detailsViewItemBinding, "detailsViewItemBinding");
            Intrinsics.checkNotNullParameter(listener, "listener");
            this.binding = detailsViewItemBinding;
            this.listener = listener;
        }

        public final DetailRowBinding getBinding() {
            return this.binding;
        }
    }

    /**
     * Holder for report rows that turns a tap anywhere on its root layout into a listener callback
     * carrying the row's position.
     */
    public final class ReportViewHolder extends RecyclerView.ViewHolder {
        private final DetailsReportBinding binding;
        private final OnItemClickListener listener;

        public ReportViewHolder(DetailsReportBinding detailsViewReportBinding, OnItemClickListener listener) {
            super(detailsViewReportBinding.getRoot());
            ReportViewHolder self = this;
            Intrinsics.checkNotNullParameter(detailsViewReportBinding, "detailsViewReportBinding");
            Intrinsics.checkNotNullParameter(listener, "listener");
            this.binding = detailsViewReportBinding;
            this.listener = listener;
            // The listener is attached once per holder, so a recycled holder keeps it and reports
            // whichever position it shows at tap time.
            detailsViewReportBinding.layoutRoot.setOnClickListener(view -> {
                onItemClick(self, view);
            });
        }

        /**
         * The position passed on is the adapter position, the row's index in items even while
         * adapter updates are still pending. A row without one (NO_POSITION) is ignored.
         */
        private static final void onItemClick(ReportViewHolder holder, View view) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            OnItemClickListener itemListener = holder.getListener();
            int adapterPosition = holder.getAdapterPosition();
            if (adapterPosition == RecyclerView.NO_POSITION) return;
            Intrinsics.checkNotNullExpressionValue(view, "it");
            itemListener.onItemClick(adapterPosition, view);
        }

        public final DetailsReportBinding getBinding() {
            return this.binding;
        }

        public final OnItemClickListener getListener() {
            return this.listener;
        }
    }

    public final class ParagraphViewHolder extends RecyclerView.ViewHolder {
        private final ConstraintTextBinding binding;

        public ParagraphViewHolder(ConstraintTextBinding detailsViewParagraphBinding) {
            super(detailsViewParagraphBinding.getRoot());
            Intrinsics.checkNotNullParameter(detailsViewParagraphBinding, "detailsViewParagraphBinding");
            this.binding = detailsViewParagraphBinding;
        }

        public final ConstraintTextBinding getBinding() {
            return this.binding;
        }
    }
}
