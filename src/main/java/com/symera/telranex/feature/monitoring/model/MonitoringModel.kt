/*
 * Carries one monitoring point's equipment details with its current and previous meter readings,
 * and is Parcelable through @Parcelize so it can be passed in a Bundle or Intent.
 */
package com.symera.telranex.feature.monitoring.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Only meter_value is declared var, so it is the one property that can change after construction.
 */
@Keep
@Parcelize
data class MonitoringModel(
    val id: Int = 0,
    val equipment_model_name: String = "",
    val equipment_model_image: String = "",
    val equipments_name: String = "",
    val serialnumber: String = "",
    var meter_value: Double = 0.0,
    val meter_reading_date: String = "",
    val fk_equipment_traceability_id: Int = 0,
    val monitoring_points_name: String = "",
    val duration: Int = 0,
    val frequency: Int = 0,
    val fk_equipment_traceability_monitoring_points_id: Int = 0,
    val measuring_type: Int = 0,
    val server_date: String = "",
    val previous_meter_value: Double = 0.0,
) : Parcelable
