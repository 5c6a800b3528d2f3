/*
 * Carries one service-contract record between Android components through a Parcel. writeToParcel
 * writes the twenty-one non-null ints and strings in declaration order and then the two nullable
 * ints, and CREATOR reads them back by position in the same order. Nothing in the Parcel names the
 * fields, so adding, removing or reordering a property means changing both methods the same way.
 */
package com.symera.telranex.feature.amc.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class AmcModel(
    val primaryId: Int = 0, var id: Int = 0, var tab_type: Int = 0,
    val customer_amc_service_users_id: Int = 0, val customer_amc_service_id: Int = 0,
    val customer_amc_id: Int = 0, val amc_service_id: Int = 0, val service_id: Int = 0,
    val customer_amc_type: Int = 0, val request_number: String = "",
    val customer_contract_duration: Int = 0, val customer_contract_interval: Int = 0,
    val customer_amc_status: Int = 0, val contract_name: String = "", val cusotomer_name: String = "",
    val location_name: String = "", val service_name: String = "", val quote_status: Int = 0,
    var customer_amc_service_site_id: Int = 0, val service_assigned_date: String = "",
    val requested_date: String = "", var renewal_request_status: Int? = 0,
    var renewal_request_type: Int? = 0
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {

        out.writeInt(primaryId)
        out.writeInt(id)
        out.writeInt(tab_type)
        out.writeInt(customer_amc_service_users_id)
        out.writeInt(customer_amc_service_id)

        out.writeInt(customer_amc_id)
        out.writeInt(amc_service_id)
        out.writeInt(service_id)
        out.writeInt(customer_amc_type)
        out.writeString(request_number)

        out.writeInt(customer_contract_duration)
        out.writeInt(customer_contract_interval)
        out.writeInt(customer_amc_status)
        out.writeString(contract_name)
        out.writeString(cusotomer_name)

        out.writeString(location_name)
        out.writeString(service_name)
        out.writeInt(quote_status)
        out.writeInt(customer_amc_service_site_id)
        out.writeString(service_assigned_date)
        out.writeString(requested_date)

        // Each nullable int is written as a presence marker (0 for null, 1 for present), followed
        // by the value only when one is present, so null and 0 stay distinct; for example, status
        // 3 writes 1 then 3, while null writes only 0.
        if (renewal_request_status == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(renewal_request_status!!)
        }

        if (renewal_request_type == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(renewal_request_type!!)
        }
    }

    companion object CREATOR : Parcelable.Creator<AmcModel> {
        override fun createFromParcel(parcel: Parcel): AmcModel {

            // The arguments are positional, so each readInt or readString must line up with the
            // matching write above; the string reads assert non-null because writeToParcel writes
            // only non-null String properties at those positions.
            return AmcModel(
                parcel.readInt(), parcel.readInt(), parcel.readInt(),
                parcel.readInt(), parcel.readInt(), parcel.readInt(),
                parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readString()!!,
                parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readString()!!,
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readInt(),
                parcel.readInt(), parcel.readString()!!, parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<AmcModel?> {
            return arrayOfNulls(size)
        }
    }
}
