/*
 * Wraps a single Date so it can travel in a Parcel, stored as a Serializable and rebuilt by the
 * nested creator class.
 */
package com.symera.telranex.feature.common.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.util.Date

@Keep
data class CalendarModel(
    var date: Date
) : Parcelable {
    /**
     * Reads back the one entry writeToParcel writes; the cast fails if that entry is not a Date.
     */
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as Date
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(date)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = CalendarModelCreator()
    }
    class CalendarModelCreator : Parcelable.Creator<CalendarModel> {
        override fun createFromParcel(parcel: Parcel) = CalendarModel(parcel)
        override fun newArray(size: Int) = arrayOfNulls<CalendarModel?>(size)
    }
}
