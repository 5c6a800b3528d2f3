/*
 * Holds a numeric id and a name and makes them Parcelable so Android can pass them between
 * components; writeToParcel writes the int then the string, and CREATOR reads them back in that
 * same order.
 */
package com.symera.telranex.feature.amc.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class AmcQuoteModelModel(
    var model_id: Int = 0,
    var model_name: String = ""
): Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AmcQuoteModelModel> {
            override fun createFromParcel(parcel: Parcel): AmcQuoteModelModel {

                // Reads must mirror the writes exactly, because a Parcel has no field names and
                // only position tells the values apart.
                val model_id: Int = parcel.readInt()
                val model_name: String = parcel.readString()!!

                return AmcQuoteModelModel(model_id,model_name)
            }

            override fun newArray(size: Int): Array<AmcQuoteModelModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(model_id)
        out.writeString(model_name)
    }
}
