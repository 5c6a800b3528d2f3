/*
 * Tells RecyclerView's DiffUtil how two lists of attachment models differ, so an adapter can apply
 * only the changed updates. DiffUtil first pairs items through areItemsTheSame and, only for
 * paired items, asks areContentsTheSame whether the row must be rebound.
 */
package feature.attachment.diff;

import androidx.recyclerview.widget.DiffUtil;

import com.symera.telranex.feature.attachment.model.AttachmentsModel;

import java.util.List;
import java.util.Objects;

/**
 * DiffUtil callback for AttachmentsModel lists.
 * Compares items by equality and contents by progress, paths, thumbnail and download status.
 */
public final class AttachmentDiffCallback extends DiffUtil.Callback {

    private final List<AttachmentsModel> oldList;
    private final List<AttachmentsModel> newList;

    public AttachmentDiffCallback(List<AttachmentsModel> attachmentModelOldList, List<AttachmentsModel> attachmentModelNewList) {
        this.oldList = attachmentModelOldList;
        this.newList = attachmentModelNewList;
    }

    /**
     * Identity rests on the model's own equals; Objects.equals also treats two nulls as the same
     * item.
     */
    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        AttachmentsModel oldItem = oldList.get(oldItemPosition);
        AttachmentsModel newItem = newList.get(newItemPosition);
        return Objects.equals(oldItem, newItem);
    }

    /**
     * A row counts as unchanged only when progress count, download status, file path, thumbnail
     * and internal storage path all match; the three strings are compared null-safely.
     */
    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return oldList.get(oldItemPosition).getProgress_count() == newList.get(newItemPosition).getProgress_count() && (Objects.equals(oldList.get(oldItemPosition).getFile_path(), newList.get(newItemPosition).getFile_path())
                && Objects.equals(oldList.get(oldItemPosition).getThumb_image(), newList.get(newItemPosition).getThumb_image())
                && oldList.get(oldItemPosition).getDownloading_status() == newList.get(newItemPosition).getDownloading_status()
                && Objects.equals(oldList.get(oldItemPosition).getInternal_storage_path(), newList.get(newItemPosition).getInternal_storage_path()));
    }

    /**
     * The base implementation returns null, so a changed row is rebound in full with no partial
     * payload.
     */
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        return super.getChangePayload(oldItemPosition, newItemPosition);
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }
}
