/*
 * Immutable holder for one location's stock figures of a spare part; every field has a default,
 * and @Keep stops code shrinking from removing or renaming it.
 */
package com.symera.telranex.feature.spare_parts_stock.model

import androidx.annotation.Keep

@Keep
data class TelmeVioLocationModel(
    val reorderstock : Int= 0,
    val stock : Int = 0,
    val spareparts_price : String= "",
    val customer_name : String = "",
    val location_name : String= "",
    val department_name : String= ""

) {
}
