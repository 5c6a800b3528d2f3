/*
 * Carries one solution bank entry and lets Android pass it between components as a Parcelable:
 * writeToParcel flattens the seven fields in declaration order, and CREATOR rebuilds an instance
 * by reading them back in that same order.
 */
package com.symera.telranex.feature.ticket.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class SolutionBankModel(
    var id: String = "",
    var defect_type: String = "",
    var solution_type: Int = 0,
    var rootcase: String = "",
    var solution: String = "",
    var status: Int = 0,
    var sno: String = ""
):Parcelable {
    override fun describeContents(): Int {
       return  0
    }

    /**
     * Field order here must match the reads in createFromParcel exactly, because a Parcel is read
     * by position; the two Ints sit third and sixth.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.id)
        out.writeString(this.defect_type)
        out.writeInt(this.solution_type)
        out.writeString(this.rootcase)
        out.writeString(this.solution)
        out.writeInt(this.status)
        out.writeString(this.sno)
    }
    companion object CREATOR : Parcelable.Creator<SolutionBankModel> {
        override fun createFromParcel(parcel: Parcel): SolutionBankModel {
            return SolutionBankModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<SolutionBankModel?> {
            return arrayOfNulls(size)
        }
    }
}
