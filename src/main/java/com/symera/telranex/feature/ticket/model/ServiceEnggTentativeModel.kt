/*
 * Holds one set of tentative check-in, check-out and expected finish times for a service engineer
 * and moves it through a Parcel. All eight nullable strings are written and read back in the same
 * order, and CREATOR rebuilds instances through the Parcel constructor.
 */
package com.symera.telranex.feature.ticket.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class ServiceEnggTentativeModel(
    val checkin_time: String?,
    val checkout_time: String?,
    val expected_finish_time: String?,
    val total_time: String?,
    val checkin_format: String?,
    val checkout_format: String?,
    val expected_finishdatetime: String?,
    val expected_completetime: String?
) :
    Parcelable {

    /**
     * Reads without !!, so a null written for any field comes back as null; the read order must
     * match writeToParcel.
     */
    constructor(
        parcel: Parcel
    ) : this(
        parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
    ) {
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(checkin_time)
        parcel.writeString(checkout_time)
        parcel.writeString(expected_finish_time)
        parcel.writeString(total_time)
        parcel.writeString(checkin_format)
        parcel.writeString(checkout_format)
        parcel.writeString(expected_finishdatetime)
        parcel.writeString(expected_completetime)

    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * newArray returns an array of nulls of the requested size for the framework to fill.
     */
    companion object CREATOR : Parcelable.Creator<ServiceEnggTentativeModel> {
        override fun createFromParcel(parcel: Parcel): ServiceEnggTentativeModel {
            return ServiceEnggTentativeModel(parcel)
        }

        override fun newArray(size: Int): Array<ServiceEnggTentativeModel?> {
            return arrayOfNulls(size)
        }
    }
}
