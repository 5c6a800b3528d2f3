/*
 * Pairs a tax name and percentage with an id and an amount of any type. It passes them through a
 * Parcel as two strings followed by two type-tagged values.
 */
package com.symera.telranex.feature.common.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class TaxModel(
    var tax_name: String = "",
    var tax_percentage: String = "",
    var id: Any,
    var tax_amount: Any
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(tax_name)
        out.writeString(tax_percentage)
        out.writeValue(id)
        out.writeValue(tax_amount)
    }

    companion object CREATOR : Parcelable.Creator<TaxModel> {
        /**
         * The !! assertions rely on every field being non-null when written. id must be read
         * before tax_amount, or the two values swap silently.
         */
        override fun createFromParcel(parcel: Parcel): TaxModel =
            TaxModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readValue(TaxModel::class.java.classLoader)!!,
                parcel.readValue(TaxModel::class.java.classLoader)!!
            )

        override fun newArray(size: Int): Array<TaxModel?> = arrayOfNulls(size)
    }
}
