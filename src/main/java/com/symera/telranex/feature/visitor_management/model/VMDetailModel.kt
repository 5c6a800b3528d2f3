package com.symera.telranex.feature.visitor_management.model

import androidx.annotation.Keep

/**
 * One visitor request as the detail screens show it (parsed from the request's JSON): the visitor,
 * the host, the meeting, its status code (AssistStatus) and the pass's QR code image (a
 * "data:image/png;base64," string). confirm tells the host screen that the request can be
 * confirmed. Defaults give the no-argument constructor Gson needs.
 */
@Keep
data class VMDetailModel(
    var request_id: String = "",
    var first_name: String = "",
    var last_name: String = "",
    var email_id: String = "",
    var mobile_no: String = "",
    var company_name: String = "",
    var photo: String = "",
    var fk_host_name: String = "",
    var fk_host_designation: String = "",
    var purpose_name: String = "",
    var meeting_date: String = "",
    var time_from: String = "",
    var time_to: String = "",
    var status: Int = 0,
    var qrcode: String = "",
    var confirm: Boolean = false
)
