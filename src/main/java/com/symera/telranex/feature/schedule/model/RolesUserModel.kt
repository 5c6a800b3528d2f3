/*
 * Holds one role entry with its user's name, email and ticket and task counts, and makes it
 * Parcelable. writeToParcel and CREATOR.createFromParcel mirror each other field by field, so any
 * change to one must be made to the other at the same position.
 */
package com.symera.telranex.feature.schedule.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class RolesUserModel(
    val id: Int = 0,
    val role_name: String = "",
    val ticketcount: Int = 0,
    val taskcount: Int = 0,
    val emailid: String = "",
    val username: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(role_name)
        parcel.writeInt(ticketcount)
        parcel.writeInt(taskcount)
        parcel.writeString(emailid)
        parcel.writeString(username)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads values back in exactly the order written above, because a Parcel is read by position.
     * The !! makes a null string in the parcel throw.
     */
    companion object CREATOR : Parcelable.Creator<RolesUserModel> {
        override fun createFromParcel(parcel: Parcel): RolesUserModel {
            return RolesUserModel(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<RolesUserModel?> {
            return arrayOfNulls(size)
        }
    }
}
