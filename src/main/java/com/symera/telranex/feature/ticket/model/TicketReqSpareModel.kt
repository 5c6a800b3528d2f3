/*
 * Describes one spare parts request tied to a ticket and its equipment, and makes it Parcelable by
 * hand so it can be passed through Android parcels. writeToParcel and the creator must handle the
 * same ten values in the same order.
 */
package com.symera.telranex.feature.ticket.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class TicketReqSpareModel(
    val id: String = "",
    val sparepartsRequestID: Int = 0,
    val spareparts_request_id: String = "",
    val spareparts_request_status: Int = 0,
    val spareparts_request_estimated_cost: String = "",
    val sparepartsrequest_date: String = "",
    val equipment_model_name: String = "",
    val equipments_name: String = "",
    val ticket_id: String = "",
    val ticket_status: Int = 0
) : Parcelable {

    /**
     * Writes the fields in constructor order. createFromParcel reads them back by position, so
     * adding or moving a field means changing both methods together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(sparepartsRequestID)
        parcel.writeString(spareparts_request_id)
        parcel.writeInt(spareparts_request_status)
        parcel.writeString(spareparts_request_estimated_cost)
        parcel.writeString(sparepartsrequest_date)
        parcel.writeString(equipment_model_name)
        parcel.writeString(equipments_name)
        parcel.writeString(ticket_id)
        parcel.writeInt(ticket_status)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TicketReqSpareModel> = TicketReqSpareCreator()

        private class TicketReqSpareCreator: Parcelable.Creator<TicketReqSpareModel> {
            // Reads values in the order they were written. The !! would throw on a null string,
            // but writeToParcel only writes non-null properties.
            override fun createFromParcel(parcel: Parcel): TicketReqSpareModel {
                return TicketReqSpareModel(
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt()
                )
            }

            // Gives the framework an array of nulls for it to fill.
            override fun newArray(size: Int): Array<TicketReqSpareModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
