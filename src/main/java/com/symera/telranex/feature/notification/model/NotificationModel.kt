/*
 * Holds one notification record; @Keep stops shrinking from removing or renaming it, and every
 * field has an empty or zero default.
 */
package com.symera.telranex.feature.notification.model

import androidx.annotation.Keep

@Keep
data class NotificationModel(
    val id: String = "",
    val notification_title: String = "",
    val notification_message: String = "",
    val notification_reference_id: String = "",
    val notification_sub_reference_id: String = "",
    val notification_read_status: Int = 0,
    val notification_type: Int = 0,
    val createddatetime: String = ""
)
