package com.symera.telranex.feature.attachment.model

import androidx.annotation.Keep

/**
 * One file attached to a ticket, as the server lists it (ticket_files_*).
 */
@Keep
data class TicketAttachmentModel(
    var ticket_files_name: String? = "",
    var ticket_files_location: String? = "",
    var file_type: String? = "",
    var ticket_thumb_image: String? = "",
    var ticket_file_attached_at: String? = ""
)
