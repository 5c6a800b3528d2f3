/*
 * Pairs an event date string with an event count that defaults to zero.
 */
package com.symera.telranex.feature.common.model

import androidx.annotation.Keep

@Keep
data class EventModel (
    val event_date: String?,
    val eventcount: Int = 0
)
