/*
 * Describes a child schedule entry (status, maintenance name, date, reference ID) and makes it
 * Parcelable. Its id is typed Any, so it is written and read as a tagged value rather than as a
 * fixed int or string.
 */
package com.symera.telranex.feature.schedule.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ChildScheduleModel(
    var id: Any,
    var schedule_status: Int = 0,
    var maintenance_name: String = "",
    var schedule_date: String = "",
    var schedule_reference_id: String = "",
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // writeValue records a type tag with the value, so id must be a type Parcel can
            // marshal, or this call throws.
            writeValue(id)
            writeInt(schedule_status)
            writeString(maintenance_name)
            writeString(schedule_date)
            writeString(schedule_reference_id)
        }
    }
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChildScheduleModel> {
        override fun createFromParcel(parcel: Parcel): ChildScheduleModel {
            // The class loader lets readValue rebuild id from its tag; !! holds because id is
            // non-null when written.
            return ChildScheduleModel(
                parcel.readValue(ChildScheduleModel::class.java.classLoader)!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ChildScheduleModel?> {
            return arrayOfNulls(size)
        }
    }
}
