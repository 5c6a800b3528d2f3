/*
 * Shows monitoring entries as cards in a RecyclerView: each card loads an equipment image and
 * fills its text lines with localized labels and the entry's values, while entries with an id of 0
 * show an indeterminate progress row instead. onCreateViewHolder stores the parent context and
 * reloads six localized labels into fields, and onBindViewHolder reads both, so binding depends on
 * a holder having been created first. updateList diffs the held list against a new one, refills
 * the held list in place and dispatches the changes. Taps on the card or on its history line reach
 * the listener with the row's adapter position and the tapped view.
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

import app.databinding.ProfileDetailBase;

import app.adapter.ProgressViewHolder;

import app.assist.text.ApiEndpoints;
import app.assist.text.LookupKeys;

import app.assist3.AssistUtils;
import app.assist3.AssistUtils2;

import app.image.ImageUtil;

import app.monitoring.diff.MonitoringModelDiffCallback;

import com.symera.telranex.feature.monitoring.model.MonitoringModel;
import com.symera.maplesupport.R;

import database.LookupLabels;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

public final class MonitoringListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type of data cards; onCreateViewHolder gives any other type, in practice
     * placeholderViewType, the progress layout.
     */
    private final int contentViewType = 1;
    /**
     * Public, but filled by onCreateViewHolder through setContext; getContext throws while it is
     * still null.
     */
    public Context context;
    private final OnItemClickListener onItemClickListener;
    /**
     * Never assigned, so it stays 0, which is the view type of the loading row.
     */
    private int placeholderViewType;
    /**
     * Held by reference and refilled in place by updateList, so the list passed to the constructor
     * is the instance that changes.
     */
    private ArrayList<MonitoringModel> monitoringList;
    /**
     * These six label fields start empty and get their localized text in every onCreateViewHolder
     * call; onBindViewHolder pairs each one with a single value of the entry.
     */
    private String serialNumberLabel = "";
    private String modelNameLabel = "";
    private String pointNameLabel = "";
    private String measuringTypeLabel = "";
    private String frequencyLabel = "";
    private String durationLabel = "";

    public MonitoringListAdapter(ArrayList<MonitoringModel> monitoringList, OnItemClickListener onItemClickListener) {
        Intrinsics.checkNotNullParameter(monitoringList, "monitoringList");
        Intrinsics.checkNotNullParameter(onItemClickListener, "onItemClickListener");
        this.monitoringList = monitoringList;
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Returns the stored context, or throws an uninitialized-property exception if none has been
     * set yet, so the return of null after it is never reached.
     */
    public final Context getContext() {
        Context context2 = this.context;
        if (context2 != null) {
            return context2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("context");
        return null;
    }

    public final void setContext(Context context2) {
        Intrinsics.checkNotNullParameter(context2, "<set-?>");
        this.context = context2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (holder instanceof MonitoringViewHolder) {
            Object item = this.monitoringList.get(i);
            Intrinsics.checkNotNullExpressionValue(item, "monitoringList[position]");
            MonitoringModel monitoringModel = (MonitoringModel) item;
            // The image address is the endpoint's image base URL with the model image name
            // appended directly, with no separator added between them.
            ImageUtil.loadImage(getContext(), ApiEndpoints.getInstance(false, getContext()).getImageBaseUrl() + monitoringModel.getEquipment_model_image(), ((MonitoringViewHolder) holder).getBinding().avatarImage);
            ((MonitoringViewHolder) holder).getBinding().detailText1.setText(monitoringModel.getEquipments_name());
            TextView textView = ((MonitoringViewHolder) holder).getBinding().detailText6;
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            String string = getContext().getResources().getString(R.string.details_concat);
            Intrinsics.checkNotNullExpressionValue(string, "context.resources.getStr…(R.string.details_concat)");
            String format = String.format(string, Arrays.copyOf(new Object[]{this.serialNumberLabel, monitoringModel.getSerialnumber()}, 2));
            Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
            textView.setText(format);
            TextView textView2 = ((MonitoringViewHolder) holder).getBinding().emailText;
            String string2 = getContext().getResources().getString(R.string.details_concat);
            Intrinsics.checkNotNullExpressionValue(string2, "context.resources.getStr…(R.string.details_concat)");
            String format2 = String.format(string2, Arrays.copyOf(new Object[]{this.modelNameLabel, monitoringModel.getEquipment_model_name()}, 2));
            Intrinsics.checkNotNullExpressionValue(format2, "java.lang.String.format(format, *args)");
            textView2.setText(format2);
            TextView textView3 = ((MonitoringViewHolder) holder).getBinding().detailText5;
            String string3 = getContext().getResources().getString(R.string.details_concat);
            Intrinsics.checkNotNullExpressionValue(string3, "context.resources.getStr…(R.string.details_concat)");
            String format3 = String.format(string3, Arrays.copyOf(new Object[]{this.pointNameLabel, monitoringModel.getMonitoring_points_name()}, 2));
            Intrinsics.checkNotNullExpressionValue(format3, "java.lang.String.format(format, *args)");
            textView3.setText(format3);
            TextView textView4 = ((MonitoringViewHolder) holder).getBinding().detailText4;
            String string4 = getContext().getResources().getString(R.string.details_concat);
            Intrinsics.checkNotNullExpressionValue(string4, "context.resources.getStr…(R.string.details_concat)");
            // Measuring type and frequency are stored as codes; each is turned into its string
            // form and looked up in its own lookup list to get the text that is shown.
            String format4 = String.format(string4, Arrays.copyOf(new Object[]{this.measuringTypeLabel, LookupLabels.getLookUpLabel(getContext(), LookupKeys.Companion.getMeasuringTypes(), String.valueOf(monitoringModel.getMeasuring_type()))}, 2));
            Intrinsics.checkNotNullExpressionValue(format4, "java.lang.String.format(format, *args)");
            textView4.setText(format4);
            TextView textView5 = ((MonitoringViewHolder) holder).getBinding().detailText3;
            String string5 = getContext().getResources().getString(R.string.details_concat);
            Intrinsics.checkNotNullExpressionValue(string5, "context.resources.getStr…(R.string.details_concat)");
            String format5 = String.format(string5, Arrays.copyOf(new Object[]{this.frequencyLabel, LookupLabels.getLookUpLabel(getContext(), LookupKeys.Companion.getFrequencies(), String.valueOf(monitoringModel.getFrequency()))}, 2));
            Intrinsics.checkNotNullExpressionValue(format5, "java.lang.String.format(format, *args)");
            textView5.setText(format5);
            TextView textView6 = ((MonitoringViewHolder) holder).getBinding().detailText2;
            String string6 = getContext().getResources().getString(R.string.details_concat);
            Intrinsics.checkNotNullExpressionValue(string6, "context.resources.getStr…(R.string.details_concat)");
            // Duration is shown as its plain string form, with no lookup.
            String format6 = String.format(string6, Arrays.copyOf(new Object[]{this.durationLabel, String.valueOf(monitoringModel.getDuration())}, 2));
            Intrinsics.checkNotNullExpressionValue(format6, "java.lang.String.format(format, *args)");
            textView6.setText(format6);
            TextView textView7 = ((MonitoringViewHolder) holder).getBinding().nameText;
            // The meter value uses a separate one-argument pattern and is passed boxed as a
            // Double.
            String string7 = getContext().getResources().getString(R.string.double_string_concat);
            Intrinsics.checkNotNullExpressionValue(string7, "context.resources.getStr…ing.double_string_concat)");
            String format7 = String.format(string7, Arrays.copyOf(new Object[]{Double.valueOf(monitoringModel.getMeter_value())}, 1));
            Intrinsics.checkNotNullExpressionValue(format7, "java.lang.String.format(format, *args)");
            textView7.setText(format7);
            ((MonitoringViewHolder) holder).getBinding().detailText7.setText(AssistUtils2.Companion.formatDate(monitoringModel.getMeter_reading_date(), "yyyy-MM-dd HH:mm:ss", "dd-MMM-yyyy"));
            ((MonitoringViewHolder) holder).getBinding().detailText7.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_calender, 0, 0, 0);
            ((MonitoringViewHolder) holder).getBinding().detailText8.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_menu_history, 0, 0, 0);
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
        setContext(context2);
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        AssistUtils.Companion companion = AssistUtils.Companion;
        // The labels are loaded again for every holder created, from the context stored just
        // above, so cards bound afterwards use these values.
        this.serialNumberLabel = companion.getLocalizedString(getContext(), "ASSIST_SERIAL_NUMBER");
        this.modelNameLabel = companion.getLocalizedString(getContext(), "ASSIST_MODEL_NAME");
        this.pointNameLabel = companion.getLocalizedString(getContext(), "ASSIST_MONITORING_POINT_NAME");
        this.measuringTypeLabel = companion.getLocalizedString(getContext(), "ASSIST_MEASURING_TYPE");
        this.frequencyLabel = companion.getLocalizedString(getContext(), "ASSIST_FREQUENCY");
        this.durationLabel = companion.getLocalizedString(getContext(), "ASSIST_DURATION");
        if (i == this.contentViewType) {
            ProfileDetailBase profileDetailBase = (ProfileDetailBase) DataBindingUtil.inflate(from, R.layout.meter_reading_asset_list_item, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(profileDetailBase, "meterReadingAssetListItemBinding");
            viewHolder = new MonitoringViewHolder(profileDetailBase, this.onItemClickListener);
        } else {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.progress_list_item, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "v");
            viewHolder = new ProgressViewHolder(inflate);
        }
        return viewHolder;
    }

    public final void updateList(ArrayList<MonitoringModel> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "list");
        // The diff must be computed before the clear below, because the callback compares against
        // this.monitoringList, which the next two lines empty and refill.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new MonitoringModelDiffCallback(this.monitoringList, arrayList));
        Intrinsics.checkNotNullExpressionValue(diffResult, "calculateDiff(Monitoring\u2026is.monitoringList, list))");
        this.monitoringList.clear();
        this.monitoringList.addAll(arrayList);
        // Dispatching after the refill makes the notified positions match the list that
        // getItemCount and onBindViewHolder now read.
        diffResult.dispatchUpdatesTo(this);
    }

    public interface OnItemClickListener {
        void onItemClick(int i, View view);
    }

    /**
     * Registers itself on both the card root and the history line, so both taps reach the same
     * listener, which tells them apart by the view passed in.
     */
    public final class MonitoringViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ProfileDetailBase binding;
        private final MonitoringListAdapter.OnItemClickListener listener;

        public MonitoringViewHolder(ProfileDetailBase profileDetailBase, MonitoringListAdapter.OnItemClickListener onItemClickListener) {
            super(profileDetailBase.getRoot());
            Intrinsics.checkNotNullParameter(profileDetailBase, "meterReadingAssetListItemBinding");
            Intrinsics.checkNotNullParameter(onItemClickListener, "listener");
            this.binding = profileDetailBase;
            this.listener = onItemClickListener;
            profileDetailBase.rootLayout.setOnClickListener(this);
            // The history line gets its own listener here, and onBindViewHolder sets its history
            // icon.
            profileDetailBase.detailText8.setOnClickListener(this);
        }

        public final ProfileDetailBase getBinding() {
            return this.binding;
        }

        @Override
        public void onClick(View view) {
            Intrinsics.checkNotNullParameter(view, "p0");
            // Reports the adapter position, the row's index in the current list even while an
            // update is pending; a row without one (NO_POSITION) is ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            this.listener.onItemClick(getAdapterPosition(), view);
        }
    }

    @Override
    public int getItemCount() {
        return this.monitoringList.size();
    }

    // Items without an id are shown as the loading row.
    @Override
    public int getItemViewType(int i) {
        // An id of exactly 0 marks the loading row; any other id, including a negative one, is
        // shown as a data card.
        return this.monitoringList.get(i).getId() != 0 ? this.contentViewType : this.placeholderViewType;
    }
}
