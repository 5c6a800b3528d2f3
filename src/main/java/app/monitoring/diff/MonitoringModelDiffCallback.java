/*
 * Tells DiffUtil how an old list of monitoring models maps onto a new one: rows are paired by id,
 * and then compared whole with equals. The two lists are only read, by position, and their sizes
 * bound every index DiffUtil passes in.
 */
package app.monitoring.diff;

import androidx.recyclerview.widget.DiffUtil;

import com.symera.telranex.feature.monitoring.model.MonitoringModel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MonitoringModelDiffCallback extends DiffUtil.Callback {
    /**
     * Both lists are kept as given rather than copied, so they must stay unchanged while the diff
     * is calculated.
     */
    private final List<MonitoringModel> oldList;
    private final List<MonitoringModel> newList;

    public MonitoringModelDiffCallback(List<MonitoringModel> monitoringModelOldList, List<MonitoringModel> monitoringModelNewList) {
        Intrinsics.checkNotNullParameter(monitoringModelOldList, "monitoringModelOldList");
        Intrinsics.checkNotNullParameter(monitoringModelNewList, "monitoringModelNewList");
        this.oldList = monitoringModelOldList;
        this.newList = monitoringModelNewList;
    }

    // Same when the whole items are equal
    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return Intrinsics.areEqual(this.oldList.get(oldItemPosition), this.newList.get(newItemPosition));
    }

    // Same when the ids match
    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // DiffUtil pairs rows with this check first. A row whose id changed shows up as a removal
        // plus an insertion, not as an update, because areContentsTheSame only runs on pairs that
        // match here.
        return this.oldList.get(oldItemPosition).getId() == this.newList.get(newItemPosition).getId();
    }

    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        // A null payload from the DiffUtil default means a changed row is rebound in full.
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
