/*
 * Pairs a document id of any type and its name with a replaceable, mutable attachments list.
 */
package com.symera.telranex.feature.ticket.model

import androidx.annotation.Keep

import com.symera.telranex.feature.attachment.model.AttachmentsModel

@Keep
data class InstallationDocModel (
    val documentId: Any,
    val documentName: String,
    var attachmentsList: ArrayList<AttachmentsModel>
)
