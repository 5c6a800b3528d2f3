/*
 * Carries a filter's id, name and selected values of any type through a Parcel, with the companion
 * CREATOR rebuilding it through the private parcel constructor.
 */
package com.symera.telranex.feature.common.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class FilterBean(
    var id: Int = 0,
    var name: String = "",
    var selected_values: Any?
) : Parcelable {

    /**
     * Reads id, name and selected_values in the order writeToParcel writes them, so a change to
     * one side must be mirrored in the other.
     */
    private constructor(parcel: Parcel) : this(
        id = parcel.readInt(),
        name = parcel.readString()!!,
        selected_values = parcel.readValue(FilterBean::class.java.classLoader)
    )

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(name)
        out.writeValue(selected_values)
    }

    companion object CREATOR : Parcelable.Creator<FilterBean> {
        override fun createFromParcel(parcel: Parcel): FilterBean {
            return FilterBean(parcel)
        }

        override fun newArray(size: Int): Array<FilterBean?> {
            return arrayOfNulls(size)
        }
    }
}
