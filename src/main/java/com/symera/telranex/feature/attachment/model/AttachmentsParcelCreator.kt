/*
 * Rebuilds an AttachmentsModel from a Parcel by reading its 26 values by position and passing them
 * straight into the primary constructor.
 */
package com.symera.telranex.feature.attachment.model

import android.os.Parcel
import android.os.Parcelable

// Reads the fields in the same order as AttachmentsModel.writeToParcel writes them
class AttachmentsParcelCreator : Parcelable.Creator<AttachmentsModel> {
    override fun createFromParcel(parcel: Parcel): AttachmentsModel {
        // readValue resolves the stored id with the model's class loader, and the cast to Any
        // throws if null was read there. Each readString returns null wherever null was written.
        return AttachmentsModel(
            parcel.readInt(),
            parcel.readValue(AttachmentsModel::class.java.classLoader) as Any,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString()
        )
    }

    /**
     * Gives Parcel a null-filled array of the requested size, used when it reads arrays of this
     * type.
     */
    override fun newArray(size: Int): Array<AttachmentsModel?> {
        return arrayOfNulls(size)
    }
}
