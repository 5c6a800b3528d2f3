/*
 * Holds a unit of measure (an id and a name) and makes it Parcelable by hand, so it can travel
 * between Android components. writeToParcel and CREATOR must agree on field order.
 */
package com.symera.telranex.feature.amc.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class AmcQuoteUomModel(
    var id: Int = 0,
    var uom_name: String = "",
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeInt(id)
            writeString(uom_name)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AmcQuoteUomModel> =
            object : Parcelable.Creator<AmcQuoteUomModel> {
                // Reads the fields in the same order writeToParcel wrote them, int first and then
                // string; the !! throws if the parcel holds a null string at that slot.
                override fun createFromParcel(source: Parcel): AmcQuoteUomModel =
                    AmcQuoteUomModel(
                        source.readInt(),
                        source.readString()!!
                    )

                override fun newArray(size: Int): Array<AmcQuoteUomModel?> = arrayOfNulls(size)
            }
    }

}
