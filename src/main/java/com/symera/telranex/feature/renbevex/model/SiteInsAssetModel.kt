/*
 * Carries one nullable asset_id between Android components by writing it to a Parcel and
 * rebuilding it through CREATOR.
 */
package com.symera.telranex.feature.renbevex.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class SiteInsAssetModel(var asset_id:String?=""):Parcelable {
    /**
     * Reads the single string that writeToParcel wrote; a null read stays null because asset_id is
     * nullable.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(asset_id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SiteInsAssetModel> {
        override fun createFromParcel(parcel: Parcel): SiteInsAssetModel = SiteInsAssetModel(parcel)
        override fun newArray(size: Int):Array<SiteInsAssetModel?> = arrayOfNulls(size)
    }



}
