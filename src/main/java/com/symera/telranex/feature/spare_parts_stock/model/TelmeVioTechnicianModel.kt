/*
 * Gson-friendly spare part stock record whose fields default to zero or empty.
 */
package com.symera.telranex.feature.spare_parts_stock.model

import androidx.annotation.Keep

@Keep
data class TelmeVioTechnicianModel(
    val reorderstock: Int = 0,
    val stock: Int = 0,
    val spareparts_price: String = "",
    val name: String = ""
)
