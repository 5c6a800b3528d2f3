/*
 * Plain holder for one comment with its author and creation-date text.
 */
package com.symera.telranex.feature.schedule.model

import androidx.annotation.Keep

@Keep
data class ScheduleCommentsModel(
    val comments: String = "",
    val created_date: String = "",
    val username: String = ""
)
