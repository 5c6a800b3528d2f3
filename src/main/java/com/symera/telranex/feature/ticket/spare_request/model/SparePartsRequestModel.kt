/*
 * Describes one requested spare part with its quantity, costs, status, flags and category, and
 * copies it to and from an Android Parcel. total_cost is carried as its own field, not computed
 * from qty and cost_per_unit.
 */
package com.symera.telranex.feature.ticket.spare_request.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class SparePartsRequestModel(
    var id: String = "",
    val spare_id: Int = 0,
    val spare_image: String = "",
    val parts_name: String = "",
    val qty: Double = 0.0,
    val cost_per_unit: Double = 0.0,
    val total_cost: Double = 0.0,
    val status: Int = 0,
    val action_flag: Int = 0,
    val category: String = "",
    val subCategory: String = ""
) : Parcelable {

    /**
     * Writes all eleven fields in declaration order. createFromParcel reads them back in the same
     * order and with the same types, so both must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(spare_id)
        parcel.writeString(spare_image)
        parcel.writeString(parts_name)
        parcel.writeDouble(qty)
        parcel.writeDouble(cost_per_unit)
        parcel.writeDouble(total_cost)
        parcel.writeInt(status)
        parcel.writeInt(action_flag)
        parcel.writeString(category)
        parcel.writeString(subCategory)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SparePartsRequestModel> {
        override fun createFromParcel(parcel: Parcel): SparePartsRequestModel {
            // Arguments are positional, so they must follow both the constructor and the write
            // order. Swapping two doubles, such as qty and cost_per_unit, would still compile but
            // read the values silently wrong.
            return SparePartsRequestModel(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!)
        }

        /**
         * Returns an all-null array of the requested size for the platform to fill.
         */
        override fun newArray(size: Int): Array<SparePartsRequestModel?> {
            return arrayOfNulls(size)
        }
    }
}
