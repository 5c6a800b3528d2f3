package com.symera.telranex.feature.utils.calendar.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

/**
 * One calendar cell or month tab: its two labels, a status ("1" = current) and the day's
 * selection state ("0" none, "1" selected, "2"/"3" not selectable).
 */
data class MonthModel(
    var selectedValue: String,
    var unSelectedValue: String,
    var status: String,
    var date: Date,
    var daySelectStatus: String
) : Parcelable {
    /**
     * CalendarPagerAdapter hands each month's cells to its CalendarFragment in the fragment's
     * arguments (putParcelableArrayList "array_list").
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        Date(parcel.readLong()),
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(selectedValue)
        parcel.writeString(unSelectedValue)
        parcel.writeString(status)
        parcel.writeLong(date.time)
        parcel.writeString(daySelectStatus)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MonthModel> {
        override fun createFromParcel(parcel: Parcel): MonthModel {
            return MonthModel(parcel)
        }

        override fun newArray(size: Int): Array<MonthModel?> {
            return arrayOfNulls(size)
        }
    }
}
