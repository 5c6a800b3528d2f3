/*
 * Holds one ticket's engineer visit: contact details, problems, root cause, solution, completion
 * notes, customer signature and check-in/out times, with every field defaulting to 0 or an empty
 * string so a partly filled record can be built.
 */
package com.symera.telranex.feature.ticket.model

import androidx.annotation.Keep

@Keep
data class TicketSolutionsModel(
    val ticketEngID: Int = 0,
    val name: String? = "",
    val contact_no: String? = "",
    var completion_notes: String? = "",
    var ticket_problems: String? = "",
    val customer_signature: String? = "",
    val fk_users_id: Int = 0,
    val tentative_time: String? = "",
    var ticket_rootcase: String? = "",
    var ticket_solution: String? = "",
    val checkin_time: String? = "",
    val checkout_time: String? = "",
    val total_time_consumed: String? = ""
)
