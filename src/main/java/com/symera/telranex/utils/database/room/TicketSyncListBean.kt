/*
 * Holds one queued ticket payload as JSON, with ticket, engineer and type identifiers typed Any, a
 * json_type label, an integer sync status and creation date.
 */
package com.symera.telranex.utils.database.room

import androidx.annotation.Keep
import java.util.Date

@Keep
data class TicketSyncListBean(
    var autoId: Long?,
    var jsonData: String,
    var ticket_id: Any,
    var ticket_engineer_id: Any,
    var ticket_type: Any,
    var json_type: String,
    var syncStatus: Int,
    var createdDate: Date?
) {
    /**
     * Builds an entry without an id: autoId is set to null and every other field takes its
     * argument.
     */
    constructor(
        json_data: String,
        ticket_id: Any,
        ticket_engineer_id: Any,
        ticket_type: Any,
        json_type: String,
        syncStatus: Int,
        created_date: Date
    ):this(
        null,
        json_data,
        ticket_id,
        ticket_engineer_id,
        ticket_type,
        json_type,
        syncStatus,
        created_date,
    )
}
