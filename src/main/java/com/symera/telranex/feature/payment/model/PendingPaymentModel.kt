/*
 * Carries one pending invoice payment and flattens it into a Parcel so it can pass between Android
 * components, writing and reading its four fields in one fixed order.
 */
package com.symera.telranex.feature.payment.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class PendingPaymentModel(
    val invoice_id: Int = 0,
    val paid_amount: String = "",
    val balance_amount: String = "",
    val request_number: String = ""
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PendingPaymentModel> = object : Parcelable.Creator<PendingPaymentModel> {
            override fun createFromParcel(source: Parcel): PendingPaymentModel {
                // Reads the fields back in exactly the order writeToParcel wrote them (one int,
                // then three strings), so reordering either side would put values into the wrong
                // properties.
                return PendingPaymentModel(
                    source.readInt(),
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!
                )
            }

            override fun newArray(size: Int): Array<PendingPaymentModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(invoice_id)
        dest.writeString(paid_amount)
        dest.writeString(balance_amount)
        dest.writeString(request_number)
    }
}
