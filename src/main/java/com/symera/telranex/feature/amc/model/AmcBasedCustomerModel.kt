/*
 * Pairs a contract id with its contract number and passes them through an Android Parcel, writing
 * the int and then the string and reading them back in that same order.
 */
package com.symera.telranex.feature.amc.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class AmcBasedCustomerModel(
    val customer_amc_id: Int = 0,
    val contract_number: String = ""
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(customer_amc_id)
        out.writeString(contract_number)
    }

    companion object CREATOR : Parcelable.Creator<AmcBasedCustomerModel> {
        override fun createFromParcel(parcel: Parcel): AmcBasedCustomerModel {
            // The non-null assertion relies on writeToParcel always writing the non-null
            // contract_number property.
            return AmcBasedCustomerModel(parcel.readInt(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AmcBasedCustomerModel?> {
            return arrayOfNulls(size)
        }
    }
}
