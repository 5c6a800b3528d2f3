/*
 * Holds one title-value row with flags for header, report and paragraph rows, an optional type,
 * and editability.
 */
package com.symera.telranex.feature.common.model

import androidx.annotation.Keep

@Keep
data class DetailsModel(
    var title: String = "",
    var value: String?,
    var is_header: Boolean = false,
    var report_type: Boolean = false,
    var paragraph_type: Boolean = false,
    var type: Int? = 0,
    var isEditable: Boolean = false
) {
    /**
     * Takes a title and type only: the value is empty, and every flag and isEditable is false.
     */
    constructor(title: String, type: Int) : this(title, "", false, false, false, type)
    constructor(title: String, value : String?,
                is_header: Boolean, report_type: Boolean) : this(title, value, is_header, report_type, false, 0)
}
