/*
 * Computes how an old and a new list of SelectModel differ for DiffUtil. Rows match only when id,
 * name and selected status all agree, and only then are their contents compared.
 */
package app.select.diff;

import androidx.recyclerview.widget.DiffUtil;

import com.symera.telranex.feature.common.model.SelectModel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SelectModelDiffCallback extends DiffUtil.Callback {
    private final List<SelectModel> oldList;
    private final List<SelectModel> newList;

    /**
     * Stores the caller's lists directly, so changing them during a diff changes the result.
     */
    public SelectModelDiffCallback(List<SelectModel> selectModelOldList, List<SelectModel> selectModelNewList) {

        this.oldList=selectModelOldList;
        this.newList=selectModelNewList;
    }

    @Override
    public int getNewListSize() {
        // getNewListSize() gives the new list's size and getOldListSize() the old one's; swapping them would mismatch the
        // positions passed in.
        return newList.size();
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return Intrinsics.areEqual(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Id and name are compared with Intrinsics.areEqual, so two nulls are equal, while
        // selected status is compared with ==. Toggling selection on a row whose id and name are
        // unchanged returns false here, so DiffUtil reports a removal and an insertion instead of
        // a change.
        boolean isId = Intrinsics.areEqual(oldList.get(oldItemPosition).getId(), newList.get(newItemPosition).getId());
        boolean isName = Intrinsics.areEqual(oldList.get(oldItemPosition).getName(), newList.get(newItemPosition).getName());
        boolean isSelectedStatus = oldList.get(oldItemPosition).getSelected_status() == newList.get(newItemPosition).getSelected_status();

        return isId && isName && isSelectedStatus;
    }

    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        // The base implementation returns null, so a changed row is rebound without a partial
        // payload.
        return super.getChangePayload(oldItemPosition, newItemPosition);
    }
}
