/*
 * Holds one schedule entry and makes it Parcelable so it can be sent in an Intent extra.
 * writeToParcel writes id with writeValue and then the three strings, and createFromParcel reads
 * them back in that same order. Both methods must change together.
 */
package com.symera.telranex.feature.appointment.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class AllScheduleModel(
    val id: Any = 0,
    val schedule_reference_id: String = "",
    val schedule_date: String = "",
    val maintenance_name: String = ""

) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(id)
        dest.writeString(schedule_reference_id)
        dest.writeString(schedule_date)
        dest.writeString(maintenance_name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AllScheduleModel> {
        override fun createFromParcel(parcel: Parcel): AllScheduleModel {
            // The !! operators throw if a null was read back for any field.
            return AllScheduleModel(
                parcel.readValue(AllScheduleModel::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<AllScheduleModel?> {
            return arrayOfNulls(size)
        }
    }
}
