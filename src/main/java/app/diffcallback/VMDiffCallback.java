/*
 * Gives DiffUtil the identity and content checks for two lists of VMModel, so a RecyclerView can
 * update only the rows that changed. Both sizes come straight from the two lists, which are held
 * by reference and must not change while the diff runs.
 */
package app.diffcallback;

import androidx.recyclerview.widget.DiffUtil;

import com.symera.telranex.feature.visitor_management.model.VMModel;

import java.util.List;
import java.util.Objects;

public final class VMDiffCallback extends DiffUtil.Callback {

    private final List<VMModel> oldList;
    private final List<VMModel> newList;

    public VMDiffCallback(List<VMModel> vmOldList, List<VMModel> vmNewList) {
        this.oldList = vmOldList;
        this.newList = vmNewList;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return Objects.equals(this.oldList.get(oldItemPosition),this.newList.get(newItemPosition));
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Objects.equals makes the request ID comparison safe on null, so two rows that both have
        // null IDs count as the same item.
        return Objects.equals(oldList.get(oldItemPosition).getRequest_id(),newList.get(newItemPosition).getRequest_id());
    }

    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        return super.getChangePayload(oldItemPosition, newItemPosition);
    }

    @Override
    public int getNewListSize() {
        return this.newList.size();
    }

    @Override
    public int getOldListSize() {
        return this.oldList.size();
    }
}
