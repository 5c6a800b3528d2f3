/*
 * Holds one service package's contract terms as plain values; every field defaults to zero or an
 * empty string, so it can be built without arguments.
 */
package com.symera.telranex.feature.ticket.model

import androidx.annotation.Keep

@Keep
data class ServicePackageModel(
    val id:Int=0,
    val amc_id:Int=0,
    val contract_type_id:Int=0,
    val contract_name:String="",
    val name:String ="",
    val contract_duration:Int=0,
    val contract_interval:Int=0,
    val threshold_value:String="",
    val total_price:String="",
    val is_callout_restirction:Int=0,
    val no_of_callout:Int=0,
    val is_threshold_restirction:Int=0,
)
