/*
 * Carries an asset manual's attachment details and makes them Parcelable. writeToParcel writes the
 * six fields in constructor order, and CREATOR reads them back in exactly that order, so any added
 * or reordered field must change both together.
 */
package com.symera.telranex.feature.asset.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class AssetManualsModel(
    val id: Any? = 0,
    val manual_file_name: String? = "",
    val attachment_file_path: String? = "",
    val attachmentfilepath: String? = "",
    val attach_type: String? = "",
    val attachmenttype: Int = 0
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeValue is used because id is typed Any?, which neither writeString nor writeInt can
        // carry.
        out.writeValue(id)
        out.writeString(manual_file_name)
        out.writeString(attachment_file_path)
        out.writeString(attachmentfilepath)
        out.writeString(attach_type)
        out.writeInt(attachmenttype)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AssetManualsModel> = object : Parcelable.Creator<AssetManualsModel> {
            override fun createFromParcel(parcel: Parcel): AssetManualsModel {
                // Reads mirror the write order; readString may return null, which the nullable
                // String fields accept.
                return AssetManualsModel(
                    parcel.readValue(AssetManualsModel::class.java.classLoader),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<AssetManualsModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
