/*
 * Carries one comment entry with its type, text, creation date, author name and profile image, and
 * can travel in a Parcel: writeToParcel writes the seven fields in declaration order and CREATOR
 * reads them back in that same order.
 */
package com.symera.telranex.feature.ticket.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class CommentsModel(
    val id: String="",
    val comment_type: Int = 0,
    val comments: String = "",
    val created_date: String = "",
    val user_type: Int = 0,
    val username: String = "",
    val profile_image: String = "",
) : Parcelable {
    /**
     * This write order must match the read order in createFromParcel exactly; swapping two fields
     * of the same kind would silently mix their values.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeInt(comment_type)
        out.writeString(comments)
        out.writeString(created_date)
        out.writeInt(user_type)
        out.writeString(username)
        out.writeString(profile_image)
    }

    override fun describeContents(): Int {
        return 0
    }
    companion object {
        @JvmField final val CREATOR: Parcelable.Creator<CommentsModel> = object :
            Parcelable.Creator<CommentsModel> {
            // Each readString result is forced non-null with !!, so a parcel holding a null string
            // throws here.
            override fun createFromParcel(parcel: Parcel): CommentsModel {
                return CommentsModel(
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<CommentsModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
