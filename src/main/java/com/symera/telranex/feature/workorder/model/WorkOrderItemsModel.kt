/*
 * Holds one work order line: details, a string price, an untyped mandatory flag, its taxes, and
 * mutable tax and price totals.
 */
package com.symera.telranex.feature.workorder.model

import androidx.annotation.Keep
import com.symera.telranex.feature.common.model.TaxModel

@Keep
data class WorkOrderItemsModel(
    val id: Any,
    var work_order_details: String = "",
    var price: String = "",
    val is_mandatory: Any,
    val tax_list: ArrayList<TaxModel> = ArrayList(),
    var total_tax_amount: Double = 0.0,
    var total_price:Double = 0.0,
    val price_type: Int = 0,
    val fk_uom_details_id: Int = 0
)
