/*
 * Carries a current location, its latitude and longitude as strings, two address lines and a zip
 * code between components as a Parcelable. Each field defaults to an empty string.
 */
package com.symera.telranex.feature.common.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class TrackingDetailModel(
    val current_location: String? = "",
    val current_lattitude: String? = "",
    val current_longitude: String?="",
    val address_one: String?="",
    val address_two: String?="",
    val zipcode: String?="") : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * writeString accepts null and readString returns it, so a null field stays null after the
     * round trip rather than becoming "".
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(current_location)
        out.writeString(current_lattitude)
        out.writeString(current_longitude)
        out.writeString(address_one)
        out.writeString(address_two)
        out.writeString(zipcode)
    }

    companion object CREATOR : Parcelable.Creator<TrackingDetailModel> {
        /**
         * The six strings map back by position, so reordering either side would silently swap
         * fields such as latitude and longitude.
         */
        override fun createFromParcel(parcel: Parcel): TrackingDetailModel = TrackingDetailModel(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<TrackingDetailModel?> = arrayOfNulls(size)
    }

}
