/*
 * Rebuilds a SerialNoModel from a Parcel by reading values in exactly the order writeToParcel
 * wrote them and passing them by position to the constructor. A missing or reordered read shifts
 * every later field and shows up as a type mismatch or an exception.
 */
package com.symera.telranex.feature.asset.model

import android.os.Parcel
import android.os.Parcelable

class SerialNoModelCreator : Parcelable.Creator<SerialNoModel> {
    override fun createFromParcel(`in`: Parcel): SerialNoModel {
        // Type-tagged values are resolved with the model's class loader, and each readString()!!
        // throws if the parcel holds null at that position.
        return SerialNoModel(
            `in`.readInt(),
            `in`.readString()!!,

            `in`.readValue(SerialNoModel::class.java.classLoader),
            `in`.readValue(SerialNoModel::class.java.classLoader),
            `in`.readValue(SerialNoModel::class.java.classLoader),
            `in`.readValue(SerialNoModel::class.java.classLoader),

            `in`.readInt(),
            `in`.readInt(),

            `in`.readValue(SerialNoModel::class.java.classLoader),         /*fk_customers_locations_id*/
            `in`.readInt(),                                                        /*asset_type*/

            `in`.readValue(SerialNoModel::class.java.classLoader),
            `in`.readValue(SerialNoModel::class.java.classLoader),
            `in`.readValue(SerialNoModel::class.java.classLoader),
            `in`.readValue(SerialNoModel::class.java.classLoader),

            `in`.readString()!!,
            `in`.readString()!!,
            `in`.readString()!!,
            `in`.readString()!!,
            `in`.readString()!!,
            `in`.readString()!!,
            `in`.readString()!!,
            `in`.readString()!!,
            `in`.readString()!!,
            `in`.readInt(),
        )
    }

    /**
     * Supplies an empty array of the requested size for Parcel's array reads.
     */
    override fun newArray(size: Int): Array<SerialNoModel?> {
        return arrayOfNulls(size)
    }
}
