/*
 * Wraps a single id of any parcel-supported type and passes it through an Android Parcel as one
 * type-tagged value.
 */
package com.symera.telranex.feature.task.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class RejectPreviousTaskModel(
    val id: Any,

    ):Parcelable {
    /**
     * readValue rebuilds the id with its original type; the !! rejects a null, matching the
     * non-null property.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readValue(RejectPreviousTaskModel::class.java.classLoader)!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static field that Parcel looks up.
     */
    companion object CREATOR : Parcelable.Creator<RejectPreviousTaskModel> {
        override fun createFromParcel(parcel: Parcel): RejectPreviousTaskModel {
            return RejectPreviousTaskModel(parcel)
        }

        override fun newArray(size: Int): Array<RejectPreviousTaskModel?> {
            return arrayOfNulls(size)
        }
    }
}
