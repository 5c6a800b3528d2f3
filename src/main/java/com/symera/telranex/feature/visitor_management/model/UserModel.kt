/*
 * Packs a user's numeric id, role name and name into a Parcel and rebuilds it, with writeToParcel
 * and createFromParcel agreeing on field order.
 */
package com.symera.telranex.feature.visitor_management.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class UserModel(
    val id: Int = 0,
    val role_name: String = "",
    val name: String = ""
    ) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(role_name)
        parcel.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<UserModel> {
        /**
         * Reads an int, then two strings, to match writeToParcel; both strings come from non-null
         * fields.
         */
        override fun createFromParcel(parcel: Parcel): UserModel =
            UserModel(parcel.readInt(), parcel.readString()!!, parcel.readString()!!)
        override fun newArray(size: Int): Array<UserModel?> = arrayOfNulls(size)
    }
}
