/*
 * Tells DiffUtil how an old and a new list of notification models differ: rows match when their
 * ids are equal, and a matched row is unchanged when the two models are equal.
 */
package app.notification2;

import androidx.recyclerview.widget.DiffUtil;

import com.symera.telranex.feature.notification.model.NotificationModel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationDiffCallback extends DiffUtil.Callback {
    private final List<NotificationModel> oldList;
    private final List<NotificationModel> newList;

    /**
     * Both lists are kept by reference, so they must not change while DiffUtil computes from them.
     */
    public NotificationDiffCallback(List<NotificationModel> notificationModelOldList, List<NotificationModel> notificationModelNewList) {
        Intrinsics.checkNotNullParameter(notificationModelOldList, "notificationModelOldList");
        Intrinsics.checkNotNullParameter(notificationModelNewList, "notificationModelNewList");
        this.oldList = notificationModelOldList;
        this.newList = notificationModelNewList;
    }

    @Override
    public int getNewListSize() {
        // Returns the new list's size and getOldListSize() returns the old list's size. Keep them unswapped.
        return this.newList.size();
    }

    @Override
    public int getOldListSize() {
        return this.oldList.size();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Null-safe comparison through the models' equals, so unchanged content means whatever
        // NotificationModel equality defines.
        return Intrinsics.areEqual(this.oldList.get(oldItemPosition), this.newList.get(newItemPosition));
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Ids are compared null-safe, so two null ids count as the same item.
        return Intrinsics.areEqual(this.oldList.get(oldItemPosition).getId(), this.newList.get(newItemPosition).getId());
    }

    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        // The default returns null, so changed rows are rebound in full with no partial payload.
        return super.getChangePayload(oldItemPosition, newItemPosition);
    }
}
