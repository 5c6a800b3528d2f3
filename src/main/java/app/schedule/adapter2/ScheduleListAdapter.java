/*
 * Shows schedule entries in a RecyclerView, either as cards with a date title, a reference-id line
 * and a name line, or as spinner rows. The adapter works directly on the list it was given:
 * updateSchedules diffs an incoming list against it, refills it in place and dispatches the
 * changes. Label formats come from localized strings loaded in onCreateViewHolder, and a tap on a
 * card passes that row's model to OnItemClickListener.
 */
package app.schedule.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ProgressViewHolder;
import app.assist3.AssistUtils;
import app.assist3.AssistUtils2;
import app.databinding.CardTextBinding;
import app.obnovex.ScheduleDiffCallback;

import com.symera.telranex.feature.appointment.model.AllScheduleModel;
import com.symera.maplesupport.R;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

public final class ScheduleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor keeps the caller's list itself, not a copy, so updateSchedules clears and
     * refills that same object and every other holder of it sees the change.
     */
    private final ArrayList<AllScheduleModel> scheduleList;
    private final OnItemClickListener onItemClickListener;

    private final int scheduleViewType = 1;
    /**
     * Never assigned, so it holds 0, which keeps it distinct from scheduleViewType 1.
     */
    private int progressViewType;
    /**
     * Each format is built in onCreateViewHolder as a localized label followed by ": %s". For
     * example, a label "Name" gives "Name: %s", which binding a maintenance_name of "Pump" turns
     * into "Name: Pump".
     */
    private String referenceIdFormat, nameFormat;
    private Context context;

    public ScheduleListAdapter(ArrayList<AllScheduleModel> scheduleList, OnItemClickListener onItemClickListener) {
        this.referenceIdFormat = "";
        this.nameFormat = "";
        Intrinsics.checkNotNullParameter(scheduleList, "scheduleList");
        Intrinsics.checkNotNullParameter(onItemClickListener, "onItemClickListener");
        this.scheduleList = scheduleList;
        this.onItemClickListener = onItemClickListener;
    }

    public final class ScheduleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final CardTextBinding binding;
        private final OnItemClickListener listener;

        public ScheduleViewHolder(CardTextBinding scheduleSelectItemBinding, OnItemClickListener listener) {
            super(scheduleSelectItemBinding.getRoot());
            Intrinsics.checkNotNullParameter(scheduleSelectItemBinding, "scheduleSelectItemBinding");
            Intrinsics.checkNotNullParameter(listener, "listener");
            this.binding = scheduleSelectItemBinding;
            this.listener = listener;
            // Clicks are wired to cardView in the binding; onClick looks up the model by adapter
            // position at tap time, so it reports the item currently in that row.
            scheduleSelectItemBinding.cardView.setOnClickListener(this);
        }

        public final CardTextBinding getBinding() {
            return this.binding;
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            Intrinsics.checkNotNullParameter(view, "p0");
            try {
                OnItemClickListener onItemClickListener = this.listener;
                // getAdapterPosition can be NO_POSITION (-1) when the row has no adapter position.
                // get then throws, and the catch below logs it instead of crashing.
                AllScheduleModel allScheduleModel = ScheduleListAdapter.this.scheduleList.get(getAdapterPosition());
                Intrinsics.checkNotNullExpressionValue(allScheduleModel, "scheduleList[layoutPosition]");
                onItemClickListener.onItemClick(allScheduleModel, view);
            } catch (Exception e) {
                AssistUtils.Companion.logException(e);
            }
        }
    }

    public final void updateSchedules(ArrayList<AllScheduleModel> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "list");
        // The diff runs while scheduleList still holds the old items; then the list is replaced
        // and the computed inserts, removals, moves and changes go to the adapter. Passing
        // scheduleList itself would empty it, since clear runs on that same object before addAll.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ScheduleDiffCallback(this.scheduleList, arrayList));
        Intrinsics.checkNotNullExpressionValue(diffResult, "calculateDiff(ScheduleLi\u2026this.scheduleList, list))");
        this.scheduleList.clear();
        this.scheduleList.addAll(arrayList);
        diffResult.dispatchUpdatesTo(this);
    }

    public interface OnItemClickListener {
        void onItemClick(AllScheduleModel allScheduleModel, View view);
    }

    // Items with an empty id are shown as a loading row.
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int i) {
        return !Intrinsics.areEqual(this.scheduleList.get(i).getId(), "") ? this.scheduleViewType : this.progressViewType;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.scheduleList.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // For schedule rows, footerText gets the formatted name and bodyText the formatted
        // reference id, while titleText gets schedule_date reparsed from yyyy-MM-dd HH:mm:ss to
        // dd-MMM-yyyy hh:mm a, a 12-hour time with AM/PM. Any other holder is cast to
        // ProgressViewHolder and only has its spinner set to indeterminate.
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (holder instanceof ScheduleViewHolder) {
            ScheduleViewHolder scheduleViewHolder = (ScheduleViewHolder) holder;
            TextView textView = scheduleViewHolder.getBinding().footerText;
            StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
            String maintenance_name = this.scheduleList.get(i).getMaintenance_name();
            Object[] copyOf = Arrays.copyOf(new Object[]{maintenance_name}, 1);
            String format = String.format(this.nameFormat, Arrays.copyOf(copyOf, copyOf.length));
            Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
            textView.setText(format);
            TextView textView2 = scheduleViewHolder.getBinding().bodyText;
            Object[] copyOf2 = Arrays.copyOf(new Object[]{this.scheduleList.get(i).getSchedule_reference_id()}, 1);
            String format2 = String.format(this.referenceIdFormat, Arrays.copyOf(copyOf2, copyOf2.length));
            Intrinsics.checkNotNullExpressionValue(format2, "java.lang.String.format(format, *args)");
            textView2.setText(format2);
            scheduleViewHolder.getBinding().titleText.setText(AssistUtils2.Companion.convertDateFormat(this.scheduleList.get(i).getSchedule_date(), "yyyy-MM-dd HH:mm:ss", "dd-MMM-yyyy hh:mm a"));
            return;
        }
        ((ProgressViewHolder) holder).getProgressBar().setIndeterminate(true);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Each call reloads both labels from the parent's context. View type 1 inflates the
        // schedule card; any other type, which here is the 0 used for empty ids, inflates the
        // progress row.
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        Context context = viewGroup.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "parent.context");
        this.context = context;
        AssistUtils.Companion companion = AssistUtils.Companion;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            context = null;
        }
        this.referenceIdFormat = Intrinsics.stringPlus(companion.getLocalizedString(context, "ASSIST_SCHEDULE_ID"), ": %s");
        Context context2 = this.context;
        if (context2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            context2 = null;
        }
        this.nameFormat = Intrinsics.stringPlus(companion.getLocalizedString(context2, "ASSIST_SCHEDULE_NAME"), ": %s");
        RecyclerView.ViewHolder scheduleViewHolder;
        if (i == this.scheduleViewType) {
            Context context3 = this.context;
            if (context3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                context3 = null;
            }
            LayoutInflater from = LayoutInflater.from(context3);
            CardTextBinding cardTextBinding = (CardTextBinding) DataBindingUtil.inflate(from, R.layout.schedule_select_item, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(cardTextBinding, "scheduleListItemBinding");
            scheduleViewHolder = new ScheduleViewHolder(cardTextBinding, this.onItemClickListener);
        } else {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.progress_list_item, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "v");
            scheduleViewHolder = new ProgressViewHolder(inflate);
        }
        return scheduleViewHolder;
    }
}
