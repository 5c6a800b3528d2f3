package app.diff;

import androidx.recyclerview.widget.DiffUtil;

import com.symera.telranex.feature.task.model.TaskModel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Diff of two task lists for TaskScheduleAdapter.updateList: a row is the same task when its id and
 * task status match, the same content when the models are equal.
 */
public final class TaskDiffCallback extends DiffUtil.Callback {

    private final List<TaskModel> oldList;
    private final List<TaskModel> newList;

    public TaskDiffCallback(List<TaskModel> oldList, List<TaskModel> newList) {
        Intrinsics.checkNotNullParameter(oldList, "taskOldList");
        Intrinsics.checkNotNullParameter(newList, "taskNewList");
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getNewListSize() {
        return this.newList.size();
    }

    @Override
    public int getOldListSize() {
        return this.oldList.size();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return Intrinsics.areEqual(this.oldList.get(oldItemPosition), this.newList.get(newItemPosition));
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return Intrinsics.areEqual(this.oldList.get(oldItemPosition).getId(), this.newList.get(newItemPosition).getId()) && this.oldList.get(oldItemPosition).getTask_status() == this.newList.get(newItemPosition).getTask_status();
    }
}
