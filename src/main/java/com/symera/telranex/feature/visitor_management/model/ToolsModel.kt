/*
 * Carries a tool's name and description through an Android Parcel, with writeToParcel and CREATOR
 * kept in matching field order.
 */
package com.symera.telranex.feature.visitor_management.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class ToolsModel(
    var tool_name: String = "",
    var tool_desc: String = ""
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tool_name)
        parcel.writeString(tool_desc)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ToolsModel> {
        /**
         * Both fields are strings, so swapping these reads would quietly put the description into
         * tool_name.
         */
        override fun createFromParcel(parcel: Parcel): ToolsModel =
            ToolsModel(parcel.readString()!!, parcel.readString()!!)
        override fun newArray(size: Int): Array<ToolsModel?> = arrayOfNulls(size)
    }
}
