/*
 * Holds one pending sync record: a JSON payload with its url, a type label, an integer sync status
 * and creation date.
 */
package com.symera.telranex.utils.database.room

import androidx.annotation.Keep
import java.util.Date

@Keep
data class SyncListBean(
    var autoId: Long?,
    var jsonData: String,
    var url: String,
    var type: String,
    var syncStatus: Int,
    var createdDate: Date?
) {
    /**
     * Builds a record without an id by passing null for autoId.
     */
    constructor(
        json_data: String,
        url: String,
        type: String,
        syncStatus: Int,
        created_date: Date
    ):this(
        null,
        json_data,
        url,
        type,
        syncStatus,
        created_date,
    )
}
