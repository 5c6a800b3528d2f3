/*
 * Names one service category; its id is untyped and may be null.
 */
package com.symera.telranex.feature.ticket.model

import androidx.annotation.Keep

@Keep
data class ServiceCategoryModel(
    val service_category_id: Any?,
    val service_category_name: String = ""
)
