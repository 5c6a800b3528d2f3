/*
 * Holds one approver's user ID, name, comments and role-user list; only rolesuserslist must be
 * supplied.
 */
package com.symera.telranex.feature.schedule.model

import androidx.annotation.Keep

@Keep
data class ApproverUserModel(
    var userID: Int = 0,
    var userName: String = "",
    var comments: String = "",
    var rolesuserslist: ArrayList<RolesUserModel>,
)
