package com.symera.telranex.feature.ticket.model

import android.os.Parcelable
import androidx.annotation.Keep

/**
 * Parcelled whole as its JSON form, ticketReqSpareBean included; consume defaults to -1, not zero.
 */
@Keep
data class TicketSpareModel(
    var id: String="",
    val spare_id: Int = 0,
    val spareparts_details_id: Int=0,
    var qty: String="",
    var unit_cost: String="",
    var total_cost: String="",
    var updated_on: String="",
    val spare_parts_name: String="",
    val spareparts_id: String="",
    val equipment_spareparts_image: String="",
    var spareparts_request_status: Int=0,
    val category: String="",
    val sub_category: String="",
    var ticketReqSpareBean: TicketReqSpareModel= TicketReqSpareModel(),
    var consume: Int? =-1
):Parcelable {
    override fun writeToParcel(dest: android.os.Parcel, flags: Int) = dest.writeString(com.google.gson.Gson().toJson(this))

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<TicketSpareModel> {
        override fun createFromParcel(source: android.os.Parcel): TicketSpareModel = com.google.gson.Gson().fromJson(source.readString(), TicketSpareModel::class.java)

        override fun newArray(size: Int) = arrayOfNulls<TicketSpareModel>(size)
    }
}
