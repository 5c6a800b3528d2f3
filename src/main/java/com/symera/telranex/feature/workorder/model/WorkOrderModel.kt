/*
 * Holds a work order id, reference number and string grand total.
 */
package com.symera.telranex.feature.workorder.model

import androidx.annotation.Keep

@Keep
data class WorkOrderModel (
    var id: Int = 0,
    val workorder_reference_number:String = "",
    val grand_total:String

)
