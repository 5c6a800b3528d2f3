/*
 * Holds one spare part's name, id, image, price, stock, reorder level and classification strings,
 * each defaulting to empty or zero.
 */
package com.symera.telranex.feature.asset.model

import androidx.annotation.Keep

@Keep
data class AssetSpareModel(
    val spareparts_name: String = "",
    val spareparts_id: String = "",
    val spareparts_image: String = "",
    val spareparts_price: String = "",
    val stock: Int = 0,
    val reorderstock: Int = 0,
    val manufacturer: String = "",
    val category: String = "",
    val sub_category: String = ""
)
