/*
 * Holds one assignable person's profile, contact details, workload counts and team as fixed
 * fields, with select_status as the only var, so a list can toggle selection in place.
 */
package com.symera.telranex.feature.ticket.model

import androidx.annotation.Keep

@Keep
data class AssignEnggListModel(
    val id: Int = 0,
    val fname: String = "",
    val lname: String = "",
    val emailid: String = "",
    val role_name: String = "",
    val profile_image: String = "",
    val contact_no: String = "",
    val skillset: String = "",
    val ticketcount: Int = 0,
    val taskcount: Int = 0,
    val team: String = "",
    var select_status: Boolean = false,
) {
    // The parameterless form marks the model with id -1
    constructor() : this(-1, "", "", "", "", "", "", "", 0, 0, "", false)
}
