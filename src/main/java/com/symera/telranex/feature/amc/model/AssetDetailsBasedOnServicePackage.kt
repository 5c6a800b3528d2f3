/*
 * Holds one asset entry for a service package. The three identifiers are typed Any and have no
 * defaults, unlike the name fields.
 */
package com.symera.telranex.feature.amc.model

import androidx.annotation.Keep

@Keep
data class AssetDetailsBasedOnServicePackage(
    val equipments_model_id: Any,
    val equipid: Any,
    val manufacturer: Any,
    val equipment_model_name: String = "",
    val equipments_name: String = "",
    val manufacturer_name: String = "",
    val asset_type: Int
)
