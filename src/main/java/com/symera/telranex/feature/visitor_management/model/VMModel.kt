package com.symera.telranex.feature.visitor_management.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One row of the offline table `VMModel` (TelranexDatabase): its columns, as the database
 * declares them. Members the screens need beyond the stored columns belong beside them.
 * Parcelable: the request lists hand a row to the detail screens as the "vm_model" extra.
 */
@Parcelize
data class VMModel(
    var primaryId: Int = 0,
    var request_id: String? = null,
    var fk_company_id: Int? = null,
    var fk_action_by: Int? = null,
    var first_name: String? = null,
    var last_name: String? = null,
    var email_id: String? = null,
    var mobile_no: String? = null,
    var company: String? = null,
    var photo: String? = null,
    var fk_host_id: Int? = null,
    var fk_purpose: Int? = null,
    var meeting_date: String? = null,
    var time_from: String? = null,
    var time_to: String? = null,
    var current_level: Int? = null,
    var fk_next_process: Int? = null,
    var created_by: Int? = null,
    var modified_by: Int? = null,
    var created_on: String? = null,
    var updated_on: String? = null,
    var status: Int? = null,
    var dels: Int? = null,
    var fk_department_id: Int? = null,
    var curr_status_value: String? = null,
    var name: String? = null,
    var check_in: String? = null,
    var check_out: String? = null,
    var request_by: String? = null,
    var purpose_name: String? = null,
    var whom_to_meet: String? = null,
    var role: String? = null,
    var requestType: Int = 0
) : Parcelable
