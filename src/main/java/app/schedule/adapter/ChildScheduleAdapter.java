/*
 * Shows a list of child schedules as cards and reports card taps with the tapped
 * ChildScheduleModel. onCreateViewHolder records the parent's context, which onBindViewHolder
 * needs for labels, colours and format strings. updateList swaps in a new list and animates the
 * change by diffing the old and new lists with ChildScheduleDiffCallback. The held list is mutated
 * in place, so the caller's original list sees every update.
 */
package app.schedule.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.assist3.AssistUtils;
import app.assist3.AssistUtils2;
import app.assist3.ScheduleDisplayHelper;
import app.databinding.InfoCardBinding;
import app.schedule.diff.ChildScheduleDiffCallback;

import com.symera.telranex.feature.schedule.model.ChildScheduleModel;
import com.symera.maplesupport.R;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

/**
 * This adapter is used to bind the child schedule list
 */
public final class ChildScheduleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    private ArrayList<ChildScheduleModel> childScheduleList;

    public final Context getContext() {
        return context;
    }

    public final ItemClickListener getOnItemClickListener() {
        return listener;
    }

    public final void setContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "<set-?>");
        this.context = context;
    }

    private ItemClickListener listener;

    public interface ItemClickListener {
        public void onItemClick(View view, ChildScheduleModel m);
    }

    /**
     * The list is held by reference; updateList later clears and refills this same object.
     */
    public ChildScheduleAdapter(ArrayList<ChildScheduleModel> childScheduleList, ItemClickListener onItemClickListener) {
        super();
        Intrinsics.checkNotNullParameter(childScheduleList, "childScheduleList");
        Intrinsics.checkNotNullParameter(onItemClickListener, "onItemClickListener");
        this.childScheduleList = childScheduleList;
        this.listener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return this.childScheduleList.size();
    }

    /**
     * list must be a different object from the held list: clear() runs before addAll(list), so
     * passing the held list itself would leave it empty.
     */
    public final void updateList(ArrayList<ChildScheduleModel> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        // The diff is computed first, while the held list still has the old rows; since that same
        // object is cleared and refilled next, diffing afterwards would compare the new rows with
        // themselves.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ChildScheduleDiffCallback(this.childScheduleList, list));
        Intrinsics.checkNotNullExpressionValue(diffResult, "calculateDiff(ChildSched\u2026childScheduleList, list))");
        this.childScheduleList.clear();
        this.childScheduleList.addAll(list);
        // Updates are dispatched only after the list holds the new rows, so rebinding reads the
        // new data.
        diffResult.dispatchUpdatesTo(this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Status text and colour come from ScheduleDisplayHelper. A colour Color.parseColor
        // rejects is logged and the status text keeps its previous colour. amountText gets the
        // schedule date reformatted from "yyyy-MM-dd HH:mm:ss" to "dd-MMM-yyyy hh:mm a", and
        // dateText gets the maintenance name.
        if (holder instanceof ChildScheduleAdapter.ChildScheduleViewHolder) {
            ((ChildScheduleAdapter.ChildScheduleViewHolder) holder).getBinding().statusText.setText(ScheduleDisplayHelper.Companion.getScheduleStatusLabel(this.getContext(), this.childScheduleList.get(position).getSchedule_status()));
            try {
                ((ChildScheduleAdapter.ChildScheduleViewHolder) holder).getBinding().statusText.setTextColor(Color.parseColor(ScheduleDisplayHelper.Companion.getScheduleStatusColor(this.getContext(), this.childScheduleList.get(position).getSchedule_status())));
            } catch (Exception e) {
                AssistUtils.Companion.logException(e);
            }
            ((ChildScheduleAdapter.ChildScheduleViewHolder) holder).getBinding().amountText.setText(AssistUtils2.Companion.convertDateFormat(this.childScheduleList.get(position).getSchedule_date(),  "yyyy-MM-dd HH:mm:ss","dd-MMM-yyyy hh:mm a"));

            ((ChildScheduleAdapter.ChildScheduleViewHolder) holder).getBinding().dateText.setText(childScheduleList.get(position).getMaintenance_name());
            // nameText shows the localized "ASSIST_SCHEDULE_ID" label and the schedule's reference
            // id, combined through the details_concat format.
            TextView detailsView = ((ChildScheduleAdapter.ChildScheduleViewHolder) holder).getBinding().nameText;
            StringCompanionObject stringFormats = StringCompanionObject.INSTANCE;
            String format = this.getContext().getResources().getString(R.string.details_concat);
            Intrinsics.checkNotNullExpressionValue(format, "context.resources.getStr\u2026(R.string.details_concat)");
            Object[] args = new Object[]{AssistUtils.Companion.getLocalizedString(this.getContext(), "ASSIST_SCHEDULE_ID"), this.childScheduleList.get(position).getSchedule_reference_id()};
            String details = String.format(format, Arrays.copyOf(args, args.length));
            detailsView.setText(details);
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Context parentContext = parent.getContext();
        Intrinsics.checkNotNullExpressionValue(parentContext, "parent.context");
        // The context is refreshed on each row creation and read during binding, which relies on a
        // row being created before it is bound.
        this.setContext(parentContext);
        InfoCardBinding taskListItemBinding = (InfoCardBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.child_schedule_list_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(taskListItemBinding, "taskListItemBinding");
        return new ChildScheduleAdapter.ChildScheduleViewHolder(taskListItemBinding);
    }

    /**
     * Holds the card binding; taps on the card's container are routed through onClick to the
     * listener.
     */
    public final class ChildScheduleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final InfoCardBinding binding;

        public final InfoCardBinding getBinding() {
            return this.binding;
        }

        @Override
        public void onClick(View view) {
            // The model is looked up by the row's current adapter position at click time, not by
            // the position it was bound at.
            int position = this.getAdapterPosition();
            // NO_POSITION comes back when the row has been removed or its data awaits an update,
            // such as right after updateList; the tap is then dropped instead of indexing the list
            // with -1.
            if (position == RecyclerView.NO_POSITION) return;
            ChildScheduleAdapter.this.getOnItemClickListener().onItemClick(view, ChildScheduleAdapter.this.childScheduleList.get(position));
        }

        public ChildScheduleViewHolder(InfoCardBinding childScheduleListItemBinding) {
            super(childScheduleListItemBinding.getRoot());
            Intrinsics.checkNotNullParameter(childScheduleListItemBinding, "childScheduleListItemBinding");
            this.binding = childScheduleListItemBinding;
            // Only infoContainer is registered for clicks here.
            childScheduleListItemBinding.infoContainer.setOnClickListener(this);
        }
    }
}
