/*
 * Holds one selectable user entry (id, name and a mutable selection flag) for passing in an
 * Android Parcel; the Parcel constructor reads the fields back in the order writeToParcel writes
 * them.
 */
package com.symera.telranex.feature.amc.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class AmcAssignEnggModel(
    val user_id: Int = 0, val username: String? = "",
    var select_status: Boolean = false,
) : Parcelable {

    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readString(),
        select_status = parcel.readByte() != 0.toByte()) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(user_id)
        parcel.writeString(username)
        // The flag is written as a byte, 1 for true and 0 for false, and the reading constructor
        // treats any nonzero byte as true.
        parcel.writeByte(if (select_status) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<AmcAssignEnggModel> {
        override fun createFromParcel(parcel: Parcel): AmcAssignEnggModel {
            return AmcAssignEnggModel(parcel)
        }

        override fun newArray(size: Int): Array<AmcAssignEnggModel?> {
            return arrayOfNulls(size)
        }
    }

}
