/*
 * Holds a name and URL pair that Android can pass between components as a Parcel, writing both
 * strings and reading them back in the same order.
 */
package com.symera.telranex.feature.visitor_management.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class ProofModel(var name: String = "", var url: String = "") : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(url)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ProofModel> {
        /**
         * Reads name first, then url, matching the order in writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): ProofModel =
            ProofModel(parcel.readString()!!, parcel.readString()!!)
        override fun newArray(size: Int): Array<ProofModel?> = arrayOfNulls(size)
    }
}
