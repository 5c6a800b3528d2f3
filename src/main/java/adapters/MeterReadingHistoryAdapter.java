/*
 * Binds a list of meter readings to a RecyclerView, showing each reading as a formatted date and a
 * labelled value, and showing a progress row for any entry whose id is an empty string.
 * onCreateViewHolder stores the parent's context, and onBindViewHolder needs that context to load
 * the format pattern and the localized label, so a holder must be created before binding, which
 * RecyclerView does. updateList diffs the held list against a new one, refills the held list in
 * place and dispatches the computed changes. Row taps go to the given listener with the row's
 * layout position and the tapped view.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.TwoTextBinding;

import app.adapter.ProgressViewHolder;

import app.assist3.AssistUtils;
import app.assist3.AssistUtils2;

import app.monitoring.diff.MonitoringMeterListDiffCallback;

import com.symera.telranex.feature.monitoring.model.MonitoringMeterListModel;
import com.symera.maplesupport.R;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

public final class MeterReadingHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type for real reading rows; onCreateViewHolder inflates the progress row for any other
     * value, in practice placeholderViewType.
     */
    private final int contentViewType = 1;
    private Context context;
    private final OnHistoryClickListener onItemClickListener;
    /**
     * Never assigned, so it keeps the int default of 0, which is the view type of the loading row.
     */
    private int placeholderViewType;

    /**
     * Held by reference and refilled in place by updateList, so the list given to the constructor
     * is the instance that changes.
     */
    private ArrayList<MonitoringMeterListModel> historyList;

    /**
     * The list is kept as given, not copied, and the listener is handed to every content holder
     * this adapter creates.
     */
    public MeterReadingHistoryAdapter(ArrayList<MonitoringMeterListModel> arrayList, OnHistoryClickListener onHistoryClickListener) {
        Intrinsics.checkNotNullParameter(arrayList, "meterReadingHistoryList");
        Intrinsics.checkNotNullParameter(onHistoryClickListener, "onItemClickListener");
        this.historyList = arrayList;
        this.onItemClickListener = onHistoryClickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (holder instanceof HistoryViewHolder) {
            Object item = this.historyList.get(i);
            Intrinsics.checkNotNullExpressionValue(item, "meterReadingHistoryList[position]");
            MonitoringMeterListModel monitoringMeterListModel = (MonitoringMeterListModel) item;
            ((HistoryViewHolder) holder).getBinding().txtLabel.setText(AssistUtils2.Companion.formatDate(monitoringMeterListModel.getMeter_reading_date(), "yyyy-MM-dd HH:mm:ss", "dd-MMM-yyyy HH:mm:ss"));
            // The value line is the details_concat pattern filled with the localized monitoring
            // label and the reading's meter value.
            TextView textView = ((HistoryViewHolder) holder).getBinding().txtValue;
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            Context context2 = this.context;
            Context labelContext = null;
            // A context exists only after onCreateViewHolder has run; without it this throws
            // rather than going on with a null context.
            if (context2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                context2 = null;
            }
            String string = context2.getResources().getString(R.string.details_concat);
            Intrinsics.checkNotNullExpressionValue(string, "context.resources.getStr…(R.string.details_concat)");
            Object[] formatArgs = new Object[2];
            AssistUtils.Companion companion = AssistUtils.Companion;
            Context context3 = this.context;
            if (context3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
            } else {
                labelContext = context3;
            }
            formatArgs[0] = companion.getLocalizedString(labelContext, "ASSIST_MONITORING");
            formatArgs[1] = monitoringMeterListModel.getMeter_value();
            // Arrays.copyOf with length 2 passes both arguments unchanged, so the pattern gets the
            // label first and the meter value second.
            String format = String.format(string, Arrays.copyOf(formatArgs, 2));
            Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
            textView.setText(format);
        } else {
            ((ProgressViewHolder) holder).getProgressBar().setIndeterminate(true);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder viewHolder;
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        Context context2 = viewGroup.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "parent.context");
        this.context = context2;
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        if (i == this.contentViewType) {
            TwoTextBinding twoTextBinding = (TwoTextBinding) DataBindingUtil.inflate(from, R.layout.meter_reading_history_list_item, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(twoTextBinding, "meterReadingAssetListItemBinding");
            viewHolder = new HistoryViewHolder(twoTextBinding, this.onItemClickListener);
        } else {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.progress_list_item, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "v");
            viewHolder = new ProgressViewHolder(inflate);
        }
        return viewHolder;
    }

    public final void updateList(ArrayList<MonitoringMeterListModel> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "list");
        // The diff must be computed before the clear below, because the callback compares against
        // this.historyList, which the next two lines empty and refill.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new MonitoringMeterListDiffCallback(this.historyList, arrayList));
        Intrinsics.checkNotNullExpressionValue(diffResult, "calculateDiff(Monitoring\u2026eadingHistoryList, list))");
        this.historyList.clear();
        this.historyList.addAll(arrayList);
        // Dispatching after the refill makes the notified positions match the list that
        // getItemCount and onBindViewHolder now read.
        diffResult.dispatchUpdatesTo(this);
    }

    public interface OnHistoryClickListener {
        void onItemClick(int i, View view);
    }

    /**
     * Makes the whole row clickable and forwards each tap to the adapter's listener.
     */
    public final class HistoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TwoTextBinding binding;
        private final MeterReadingHistoryAdapter.OnHistoryClickListener listener;

        public HistoryViewHolder(TwoTextBinding twoTextBinding, MeterReadingHistoryAdapter.OnHistoryClickListener onHistoryClickListener) {
            super(twoTextBinding.getRoot());
            Intrinsics.checkNotNullParameter(twoTextBinding, "meterReadingHistoryListItemBinding");
            Intrinsics.checkNotNullParameter(onHistoryClickListener, "listener");
            this.binding = twoTextBinding;
            this.listener = onHistoryClickListener;
            twoTextBinding.getRoot().setOnClickListener(this);
        }

        public final TwoTextBinding getBinding() {
            return this.binding;
        }

        @Override
        public void onClick(View view) {
            Intrinsics.checkNotNullParameter(view, "p0");
            // getLayoutPosition gives the position as last laid out, which can differ from the
            // row's index in the list while changes are still pending.
            this.listener.onItemClick(getLayoutPosition(), view);
        }
    }

    @Override
    public int getItemCount() {
        return this.historyList.size();
    }

    // Items with an empty id are shown as the loading row.
    @Override
    public int getItemViewType(int i) {
        // Only an id exactly equal to the empty string gets the loading row; a null id is not
        // equal to it, so it counts as a content row.
        return !Intrinsics.areEqual(this.historyList.get(i).getId(), "") ? this.contentViewType : this.placeholderViewType;
    }
}
