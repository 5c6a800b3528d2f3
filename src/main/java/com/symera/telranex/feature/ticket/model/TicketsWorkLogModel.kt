/*
 * Wraps a single integer id, defaulting to zero, kept from code shrinking.
 */
package com.symera.telranex.feature.ticket.model

import androidx.annotation.Keep

@Keep
data class TicketsWorkLogModel(val id: Int = 0)
