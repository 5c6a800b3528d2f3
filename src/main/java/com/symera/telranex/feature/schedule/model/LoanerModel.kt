/*
 * Describes a loaner asset (reference number, serial, equipment, model, category, manufacturer)
 * plus a mutable selectedStatus flag, and makes it Parcelable. The boolean has no Parcel slot of
 * its own here, so it travels as an int after the seven other fields.
 */
package com.symera.telranex.feature.schedule.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class LoanerModel(
    val id: Int = 0,
    val asset_reference_number: String = "",
    val serialnumber: String = "",
    val equipments_name: String = "",
    val equipment_model_name: String = "",
    val category_name: String = "",
    val manufacturer_name: String = "",
    var selectedStatus: Boolean,
) : Parcelable {
    /**
     * Gives an entry with id 0, empty strings and selectedStatus false.
     */
    constructor() : this(0, "", "", "", "", "", "", false)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(id)
            writeString(asset_reference_number)
            writeString(serialnumber)
            writeString(equipments_name)
            writeString(equipment_model_name)
            writeString(category_name)
            writeString(manufacturer_name)
            // Encodes the flag as 1 for true and 0 for false.
            writeInt(if (selectedStatus) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoanerModel> {
        override fun createFromParcel(parcel: Parcel): LoanerModel {
            // Reads fields in the order writeToParcel wrote them; the last int maps back to a
            // boolean, so 1 gives true and any nonzero value counts as selected.
            return LoanerModel(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<LoanerModel?> {
            return arrayOfNulls(size)
        }
    }

}
