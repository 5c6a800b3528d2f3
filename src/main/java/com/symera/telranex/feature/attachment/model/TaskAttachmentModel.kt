package com.symera.telranex.feature.attachment.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * One file attached to a task or checklist item, as the server lists it (item_files_*);
 * is_before is 1 for a photo taken before the work, 0 for one after.
 */
@Keep
data class TaskAttachmentModel(
    var item_files_name: String? = "",
    var item_files_location: String? = "",
    var file_type: String? = "",
    var thumb_image: String? = "",
    var item_files_duration: String? = "",
    var item_files_size: String? = "",
    var schedule_file_attached_at: String? = "",
    var is_before: Int = 0
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(item_files_name)
        parcel.writeString(item_files_location)
        parcel.writeString(file_type)
        parcel.writeString(thumb_image)
        parcel.writeString(item_files_duration)
        parcel.writeString(item_files_size)
        parcel.writeString(schedule_file_attached_at)
        parcel.writeInt(is_before)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TaskAttachmentModel> {
        override fun createFromParcel(parcel: Parcel): TaskAttachmentModel {
            return TaskAttachmentModel(parcel)
        }

        override fun newArray(size: Int): Array<TaskAttachmentModel?> {
            return arrayOfNulls(size)
        }
    }
}
