/*
 * Holds one queued task payload as JSON, tagged with schedule, task-user, status and type values
 * typed Any, plus a sequence number, tab type and sync status.
 */
package com.symera.telranex.utils.database.room

import androidx.annotation.Keep
import java.util.Date

@Keep
data class TaskSyncListBean(
    var autoId: Long?,
    var jsonData: String,
    var users_schedule_id: Any,
    var task_user_id: Any,
    var schedule_status: Any,
    var task_type: Any,
    var json_type: String,
    var task_sequence: Int,
    var tab_type: Int = 0,
    var syncStatus: Int,
    var createdDate: Date?
) {
    /**
     * Unlike the primary constructor, this one gives tab_type no default, so callers must pass it,
     * and it always sets autoId to null.
     */
    constructor(
        json_data: String,
        users_schedule_id: Any,
        task_user_id: Any,
        schedule_status: Any,
        task_type: Any,
        json_type: String,
        task_sequence: Int,
        tab_type: Int,
        syncStatus: Int,
        created_date: Date
    ):this(
        null,
        json_data,
        users_schedule_id,
        task_user_id,
        schedule_status,
        task_type,
        json_type,
        task_sequence,
        tab_type,
        syncStatus,
        created_date,
    )
}
