/*
 * Holds one asset's traceability record and makes it Parcelable, so it can be passed through a
 * Parcel such as an Intent or Bundle extra. writeToParcel writes every field in declaration order,
 * and CREATOR.createFromParcel reads them back in that same order, passing them positionally to
 * the constructor. Adding, removing or reordering a field means changing the writer, the reader
 * and the constructor together, or later values shift into the wrong fields.
 */
package com.symera.telranex.feature.task.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.symera.telranex.feature.attachment.model.TaskAttachmentModel

@Keep
data class AssetTraceabilityTrackModel(
    val serialnumber: String? = "",
    val qrcode: String? = "",
    var asset_tracking_status: Int? = 0,

    val equipments_name: String? = "",
    val equipment_model_name: String? = "",
    val asset_id: Int? = 0,

    val traceability_id: Int? = 0,
    val is_ble_tracking: Int? = 0,
    val is_qr_tracking: Int? = 0,

    var with_in_premises: Int? = 0,
    var problem_identifies: Int? = 0,
    var verified_status: Int? = 0,

    var ticket_id: String? = "",
    var attachments: ArrayList<TaskAttachmentModel>? = ArrayList(),
    var remarks : String? = ""

) : Parcelable {

    // Nullable values are written as a presence flag (0 = null, 1 = present) followed by the value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Strings need no presence flag because writeString accepts null and readString returns
        // it.
        parcel.writeString(serialnumber)
        parcel.writeString(qrcode)
        asset_tracking_status?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(equipments_name)
        parcel.writeString(equipment_model_name)
        asset_id?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run {
            parcel.writeInt(0)
        }
        traceability_id?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run {
            parcel.writeInt(0)
        }
        is_ble_tracking?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run {
            parcel.writeInt(0)
        }
        is_qr_tracking?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run {
            parcel.writeInt(0)
        }
        with_in_premises?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run {
            parcel.writeInt(0)
        }
        problem_identifies?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run {
            parcel.writeInt(0)
        }
        verified_status?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(ticket_id)
        // The attachment list is written as a presence flag, then its size, then each element's
        // own parcel data. A list of two writes 1, 2 and then two records; an empty list writes 1,
        // 0 and reads back as an empty list, not null.
        attachments?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { attachment ->
                attachment.writeToParcel(parcel, flags)
            }
        }?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(remarks)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AssetTraceabilityTrackModel> {
            override fun createFromParcel(parcel: Parcel): AssetTraceabilityTrackModel {
                // Kotlin evaluates arguments left to right, so reads follow the write order. Each
                // nullable Int consumes one int when its flag is 0 and two when it is 1.
                return AssetTraceabilityTrackModel(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else {
                        val size = parcel.readInt()
                        // Presizing the list to the stored count avoids regrowth while the
                        // elements are read.
                        ArrayList<TaskAttachmentModel>(size).apply {
                            repeat(size) {
                                add(TaskAttachmentModel.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                    parcel.readString()
                )
            }

            // Supports creating arrays of this type from a Parcel; the slots start as nulls.
            override fun newArray(size: Int): Array<AssetTraceabilityTrackModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
