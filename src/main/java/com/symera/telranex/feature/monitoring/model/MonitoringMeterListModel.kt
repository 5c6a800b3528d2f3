/*
 * Holds one meter reading's id, value and date, defaulting absent fields to empty or zero.
 */
package com.symera.telranex.feature.monitoring.model

import androidx.annotation.Keep

@Keep
data class MonitoringMeterListModel(
    val id:String = "",
    val meter_value: Double = 0.0,
    val meter_reading_date: String = ""
)
