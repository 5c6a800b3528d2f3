/*
 * Pairs a question with a Double rating and parcels both; the Int constructor widens whole
 * numbers, so passing 3 stores 3.0.
 */
package com.symera.telranex.feature.common.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class RatingModel(
    var question: String,
    var rating: Double
) : Parcelable {

    /** A whole-number rating, e.g. the 0 a new, unrated row starts at. */
    constructor(question: String, rating: Int) : this(question, rating.toDouble())

    /**
     * Reads question and then rating in the order writeToParcel writes them; a null question
     * string would fail the non-null assertion.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readDouble()
    )

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(question)
        out.writeDouble(rating)
    }

    companion object CREATOR : Parcelable.Creator<RatingModel> {
        override fun createFromParcel(parcel: Parcel): RatingModel {
            return RatingModel(parcel)
        }

        override fun newArray(size: Int): Array<RatingModel?> {
            return arrayOfNulls(size)
        }
    }
}
