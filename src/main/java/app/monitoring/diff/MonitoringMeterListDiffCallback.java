/*
 * Tells DiffUtil how to turn an old list of meter list models into a new one, so a RecyclerView
 * redraws only the rows that changed. Rows are paired by id and then compared whole with equals.
 * Both lists are only read here, by position.
 */
package app.monitoring.diff;

import androidx.recyclerview.widget.DiffUtil;

import com.symera.telranex.feature.monitoring.model.MonitoringMeterListModel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MonitoringMeterListDiffCallback extends DiffUtil.Callback {

    /**
     * Both lists are kept as given rather than copied, so they must not be changed while DiffUtil
     * is running over their positions.
     */
    private final List<MonitoringMeterListModel> oldList;
    private final List<MonitoringMeterListModel> newList;

    public MonitoringMeterListDiffCallback(List<MonitoringMeterListModel> monitoringMeterListModelOldList, List<MonitoringMeterListModel> monitoringMeterListModelNewList) {
        Intrinsics.checkNotNullParameter(monitoringMeterListModelOldList, "monitoringMeterListModelOldList");
        Intrinsics.checkNotNullParameter(monitoringMeterListModelNewList, "monitoringMeterListModelNewList");

        this.oldList = monitoringMeterListModelOldList;
        this.newList = monitoringMeterListModelNewList;
    }

    // Same when the whole items are equal
    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return Intrinsics.areEqual(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }

    // Same when the ids match
    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // The id comparison allows nulls, so two rows whose ids are both null count as the same
        // item. DiffUtil calls this first and asks areContentsTheSame only about pairs that match
        // here.
        return Intrinsics.areEqual(oldList.get(oldItemPosition).getId(), newList.get(newItemPosition).getId());
    }

    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        // The DiffUtil default payload is null, so a changed row is rebound in full rather than
        // partly.
        return super.getChangePayload(oldItemPosition, newItemPosition);
    }

    // Size of the new list
    @Override
    public int getNewListSize() {
        return newList.size();
    }

    // Size of the old list
    @Override
    public int getOldListSize() {
        return oldList.size();
    }

}
