/*
 * Holds one tracking step of a ticket as mutable strings, with completion stored as an integer.
 */
package com.symera.telranex.feature.ticket.model

import androidx.annotation.Keep

@Keep
data class TicketTrackingModel(
    var status_id: String,
    var recordDateTime: String,
    var status: String,
    var isCompleted: Int,
    var tentativeTime: String
)
