/*
 * Holds one asset's descriptive, location and contract details as an immutable value. Every
 * property defaults to an empty string or zero, so Kotlin also generates a no-argument
 * constructor.
 */
package com.symera.telranex.feature.asset.model

import androidx.annotation.Keep

/**
 * Stops the shrinker from removing or renaming the class and its snake_case properties.
 */
@Keep
data class AssetDetailsModel(
    val equipment_model_name: String = "",
    val manufacturer_name: String = "",
    val equipment_description: String = "",
    val serialnumber: String = "",
    val year_of_manufacturing: Int = 0,
    val equipments_name: String = "",
    val category_name: String = "",
    val sub_category: String = "",
    val asset_type: Int = 0,
    val capacity_rating: String = "",
    val asset_reference_number: String = "",
    val criticality: String = "",
    val installation_date: String = "",
    val location_name: String = "",
    val department_name: String = "",
    val building_name: String = "",
    val floor_name: String = "",
    val in_contract_type: Int = 0,
    val contract_name: String = "",
    val contract_start_date: String = "",
    val contract_end_date: String = "",
)
