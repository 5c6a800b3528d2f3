/*
 * Holds one attachment's metadata as a mutable data class and flattens it into a Parcel so it can
 * move between Android components. Each secondary constructor fills only the fields its caller
 * knows and passes 0 or an empty string for every other slot of the 26-argument primary
 * constructor, by position. writeToParcel writes all 26 fields in declaration order. The
 * companion's CREATOR hands reading back to AttachmentsParcelCreator, which must consume the
 * values in exactly that order.
 */
package com.symera.telranex.feature.attachment.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class AttachmentsModel(
    var primaryId: Int,
    var id: Any,
    var files_location: String?,
    var files_type: String?,
    var files_name: String?,
    var files_size: String?,
    var document_type: Int = 0,
    var file_path: String?,
    var thumb_image: String?,
    var file_duration: String?,
    var is_before: Int = 0,
    var progress_count: Int = 0,
    var observer_id: Int = 0,
    var downloading_status: Int = 0,
    var internal_storage_path: String?,

    var attachment_id: Int = 0,
    var attachment_type: Int = 0,
    var thumb_image_file_location: String?,

    var ticket_id: Int = 0,
    var ticket_enginner_id: Int = 0,
    var ticket_type: Int = 0,

    var user_schedule_id: Int = 0,
    var task_user_id: Int = 0,
    var tab_type: Int = 0,

    var task_json_data: String? = "",
    var upload_date: String? = ""
) : Parcelable {

    /**
     * The String attachment_type argument goes into the files_type slot, while the Int
     * attachment_type property stays 0. files_location, files_size and internal_storage_path are
     * left as empty strings.
     */
    constructor(
        id: Any,
        files_name: String,
        file_path: String,
        attachment_type: String,
        document_type: Int
    ) : this(
        0, id, "", attachment_type, files_name, "", document_type, file_path, "", "", 0, 0, 0, 0,
        "", 0, 0, "", 0, 0, 0, 0, 0, 0, "", ""
    )


    /**
     * Built from a locally stored file: id and primaryId are 0, files_location and file_path are
     * empty, and thumb_image and thumb_image_file_location come from the arguments.
     */
    constructor(
        internal_storage_path: String?,
        thumb_image: String?,
        files_size: String,
        files_name: String,
        files_type: String,
        thumb_image_file_location: String?,
        upload_date: String?
    ) : this(
        0, 0, "", files_type, files_name,
        files_size, 0, "", thumb_image, "",
        0, 0, 0, 0, internal_storage_path, 0, 0, thumb_image_file_location, 0, 0, 0, 0, 0, 0, "", upload_date
    )

    /**
     * Only this form sets document_type together with internal_storage_path; files_size and
     * upload_date stay empty.
     */
    constructor(
        internal_storage_path: String?,
        files_name: String,
        files_type: String,
        document_type: Int
    ) : this(
        0, 0, "", files_type, files_name,
        "", document_type, "", "", "", 0, 0, 0, 0, internal_storage_path, 0, 0, "", 0,
        0, 0, 0, 0, 0, "", ""
    )

    /**
     * This five-argument form and the six-argument one below differ only by file_duration, so a
     * call picks one by its argument count. Here file_duration stays empty.
     */
    constructor(
        internal_storage_path: String?,
        files_name: String,
        files_type: String,
        file_size: String,
        upload_date: String?
    ) : this(
        0, 0, "", files_type, files_name,
        file_size, 0, "", "", "", 0, 0, 0, 0, internal_storage_path, 0, 0, "", 0, 0, 0, 0,
        0, 0, "", upload_date
    )

    /**
     * Same mapping as the five-argument form, but file_duration is also taken from the caller.
     */
    constructor(
        internal_storage_path: String?,
        files_name: String,
        files_type: String,
        file_duration: String,
        file_size: String,
        upload_date: String?
    ) : this(
        0, 0, "", files_type, files_name,
        file_size, 0, "", "", file_duration, 0, 0, 0, 0, internal_storage_path, 0, 0, "", 0, 0, 0, 0,
        0, 0, "", upload_date
    )

    // files_type holds the numeric file type as text
    constructor(
        files_name: String?,
        file_path: String?,
        file_type: Int,
        thumb_image: String?,
        file_duration: String?,
        files_size: String?,
        upload_date: String?
    ) : this(
        0, 0, file_path, "$file_type",
        files_name, files_size, 0, file_path, thumb_image, file_duration, 0, 0, 0, 0, "", 0,
        0, "", 0, 0, 0, 0, 0, 0, "", upload_date
    )


    /**
     * ticket_files_location is copied into both files_location and file_path, and the Int id is
     * stored in the Any-typed id property.
     */
    constructor(
        id: Int,
        files_name: String,
        ticket_files_location: String,
        files_type: String,
        thumb_image: String?,
        upload_date: String?
    ) : this(
        0, id, ticket_files_location, files_type, files_name,
        "", 0, ticket_files_location, thumb_image, "", 0, 0, 0, 0,
        "", 0, 0, "", 0, 0, 0, 0, 0, 0, "", upload_date
    )

    /**
     * Returns 0 because none of the written values is marked as a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of these writes is the format: AttachmentsParcelCreator reads back by position.
     * Adding, removing or reordering a write without the same change there shifts every later
     * field. writeString keeps a null string distinct from an empty one.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeInt(primaryId)
            // writeValue stores a type tag with the value, so an Int id comes back as an Int and a
            // String id as a String. A type that Parcel cannot marshal throws here.
            writeValue(id)
            writeString(files_location)
            writeString(files_type)
            writeString(files_name)
            writeString(files_size)
            writeInt(document_type)
            writeString(file_path)
            writeString(thumb_image)
            writeString(file_duration)
            writeInt(is_before)
            writeInt(progress_count)
            writeInt(observer_id)
            writeInt(downloading_status)
            writeString(internal_storage_path)
            writeInt(attachment_id)
            writeInt(attachment_type)
            writeString(thumb_image_file_location)
            writeInt(ticket_id)
            writeInt(ticket_enginner_id)
            writeInt(ticket_type)
            writeInt(user_schedule_id)
            writeInt(task_user_id)
            writeInt(tab_type)
            writeString(task_json_data)
            writeString(upload_date)
        }
    }

    companion object {
        @Keep
        @JvmField
        val CREATOR: Parcelable.Creator<AttachmentsModel> = AttachmentsParcelCreator()
    }
}
