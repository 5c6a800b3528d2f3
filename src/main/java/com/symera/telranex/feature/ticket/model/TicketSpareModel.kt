/*
 * Describes one spare part on a ticket: quantity, costs, request status, category and a nested
 * request model, and @Parcelize lets it be passed between Android components.
 */
package com.symera.telranex.feature.ticket.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Quantities and costs are stored as strings, and consume defaults to -1 rather than null.
 */
@Keep
@Parcelize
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
):Parcelable
