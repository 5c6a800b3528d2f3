/*
 * Describes one ticket priority option with its id, label and color code, plus a mutable
 * selected_status for marking the chosen one, and crosses a Parcel by writing and reading its four
 * fields in one fixed order.
 */
package com.symera.telranex.feature.ticket.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class PriorityModel(
    val ticket_priority_id: Int = 0,
    val priority_label: String = "",
    val color_code: String = "",
    var selected_status: Boolean = false,
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(ticket_priority_id)
        out.writeString(priority_label)
        out.writeString(color_code)
        // The flag is stored as an int, 1 for true and 0 for false, and the reader maps any
        // nonzero value back to true.
        out.writeInt(if (selected_status) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }
    companion object {
        @JvmField final val CREATOR: Parcelable.Creator<PriorityModel> = object :
            Parcelable.Creator<PriorityModel> {
            override fun createFromParcel(parcel: Parcel): PriorityModel {
                return PriorityModel(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<PriorityModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
