/*
 * Plain holder pairing a display text with an integer type.
 */
package com.symera.telranex.feature.attachment.model

import androidx.annotation.Keep

@Keep
data class AttachmentBottomSheetModel(
    var text: String,
    var type: Int
)
