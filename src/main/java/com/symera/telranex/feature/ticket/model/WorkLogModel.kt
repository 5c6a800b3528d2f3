/*
 * Represents a work log entry that can hold nested entries of the same type, and copies the whole
 * tree to and from an Android Parcel. Writing and reading go through the fields in one fixed
 * order, recursing depth-first into logs.
 */
package com.symera.telranex.feature.ticket.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class WorkLogModel(
    var id: String = "",
    var date_time: String = "",
    var status: Int = 0,
    var statusMessage: ArrayList<String> = arrayListOf<String>(),
    var logs: ArrayList<WorkLogModel> = arrayListOf<WorkLogModel>()
) : Parcelable {

    /**
     * Fields must be written in exactly the order createFromParcel reads them, or every later
     * value is misread.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(date_time)
        parcel.writeInt(status)
        parcel.writeStringList(statusMessage)
        // Children are written inline after their count, with no type header. A log with two
        // children writes 2, then each child's full fields, including that child's own count.
        parcel.writeInt(logs.size)
        for (actList in logs) {
            actList.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WorkLogModel> {
        override fun createFromParcel(parcel: Parcel): WorkLogModel {
            return WorkLogModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.createStringArrayList()!!,
                arrayListOf<WorkLogModel>().apply {
                    // The count read here must come right after the string list, matching the
                    // write side, before any child is rebuilt.
                    val size: Int = parcel.readInt()
                    for (i in 0 until size) {
                        add(
                            WorkLogModel.CREATOR.createFromParcel(parcel)
                        )
                    }
                })
        }

        override fun newArray(size: Int): Array<WorkLogModel?> {
            return arrayOfNulls(size)
        }
    }

}
