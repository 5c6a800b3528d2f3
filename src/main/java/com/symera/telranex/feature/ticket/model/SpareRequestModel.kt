/*
 * Holds one spare part line of a request as plain values; since every property has a default,
 * Kotlin also generates a no-argument constructor.
 */
package com.symera.telranex.feature.ticket.model

import androidx.annotation.Keep

@Keep
data class SpareRequestModel(
    val id: String = "",
    val spare_id :Int = 0,
    val spareparts_name : String = "",
    val spareparts_id :String = "",
    val equipment_spareparts_id: String = "",
    val equipment_spareparts_image : String = "",
    val spareparts_price : String = "",
    val qty:String = "",
    val total_cost:String = "",
    val qr_code: String = "",
    val is_mapped : Int = 0) {
}
