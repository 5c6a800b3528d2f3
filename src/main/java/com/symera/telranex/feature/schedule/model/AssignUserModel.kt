/*
 * Carries an assignable user's role, ticket and task counts, name, email, profile image and
 * skillset so it can be passed through an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel must agree on one layout: an int, a string, two ints, then five
 * strings.
 */
package com.symera.telranex.feature.schedule.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class AssignUserModel(
    val id: Int = 0,
    val role_name: String = "",
    val ticketcount: Int = 0,
    val taskcount: Int = 0,
    val fname: String = "",
    val lname: String = "",
    val emailid: String = "",
    val profile_image: String = "",
    val skillset: String = "",
) : Parcelable {
    // An empty user is marked with id -1
    constructor() : this(-1, "", 0, 0, "", "", "", "", "")

    /**
     * This write order is the wire format, since createFromParcel reads values back in exactly
     * this sequence; reordering or adding a field on one side only shifts every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(id)
            writeString(role_name)
            writeInt(ticketcount)
            writeInt(taskcount)
            writeString(fname)
            writeString(lname)
            writeString(emailid)
            writeString(profile_image)
            writeString(skillset)
        }
    }
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this companion by the name CREATOR; each readString !! holds because
     * writeToParcel only ever writes non-null String fields.
     */
    companion object CREATOR : Parcelable.Creator<AssignUserModel> {
        override fun createFromParcel(parcel: Parcel): AssignUserModel {
            return AssignUserModel(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<AssignUserModel?> {
            return arrayOfNulls(size)
        }
    }
}
