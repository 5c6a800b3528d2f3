/*
 * Carries an image choice whose id and image may be any Parcel-supported value, plus a nullable
 * name, through a Parcel via the companion CREATOR.
 */
package com.symera.telranex.feature.common.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class SelectImageModel(
    var id: Any?,
    var name: String?,
    var image: Any?
) : Parcelable {

    /**
     * Reads in writeToParcel's order; this class's loader lets readValue rebuild entries whose
     * classes need loading, such as Parcelable values.
     */
    private constructor(parcel: Parcel) : this(
        id = parcel.readValue(SelectImageModel::class.java.classLoader),
        name = parcel.readString(),
        image = parcel.readValue(SelectImageModel::class.java.classLoader)
    )

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeValue(id)
        out.writeString(name)
        out.writeValue(image)
    }

    companion object CREATOR : Parcelable.Creator<SelectImageModel> {
        override fun createFromParcel(parcel: Parcel): SelectImageModel {
            return SelectImageModel(parcel)
        }

        override fun newArray(size: Int): Array<SelectImageModel?> {
            return arrayOfNulls(size)
        }
    }
}
