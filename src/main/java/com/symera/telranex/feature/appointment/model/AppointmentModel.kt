package com.symera.telranex.feature.appointment.model

import androidx.annotation.Keep

// Appointment data model
@Keep
data class AppointmentModel(
    val primaryId: Int = 0,
    val id: String = "",
    val appointment_reference_number: String = "",
    val appointment_status: Int = 0,
    val appointment_date: String = "",
    val appointment_approved_date: String = "",
    val schedule_reference_id: String = "",
    val scheduleref: String = "",
    val requestedusername: String = "",
    var tab_type: Int = 0

)
