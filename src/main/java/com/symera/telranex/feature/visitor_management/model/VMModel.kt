package com.symera.telranex.feature.visitor_management.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One row of the offline table `VMModel` (TelranexDatabase): its columns, as the database
 * declares them. Members the screens need beyond the stored columns belong beside them.
 * Parcelable: the request lists hand a row to the detail screens as the "vm_model" extra.
 */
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
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(primaryId)
        parcel.writeString(request_id)
        parcel.writeValue(fk_company_id)
        parcel.writeValue(fk_action_by)
        parcel.writeString(first_name)
        parcel.writeString(last_name)
        parcel.writeString(email_id)
        parcel.writeString(mobile_no)
        parcel.writeString(company)
        parcel.writeString(photo)
        parcel.writeValue(fk_host_id)
        parcel.writeValue(fk_purpose)
        parcel.writeString(meeting_date)
        parcel.writeString(time_from)
        parcel.writeString(time_to)
        parcel.writeValue(current_level)
        parcel.writeValue(fk_next_process)
        parcel.writeValue(created_by)
        parcel.writeValue(modified_by)
        parcel.writeString(created_on)
        parcel.writeString(updated_on)
        parcel.writeValue(status)
        parcel.writeValue(dels)
        parcel.writeValue(fk_department_id)
        parcel.writeString(curr_status_value)
        parcel.writeString(name)
        parcel.writeString(check_in)
        parcel.writeString(check_out)
        parcel.writeString(request_by)
        parcel.writeString(purpose_name)
        parcel.writeString(whom_to_meet)
        parcel.writeString(role)
        parcel.writeInt(requestType)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<VMModel> {
        /** Reads in the order writeToParcel writes. */
        override fun createFromParcel(parcel: Parcel): VMModel = VMModel(
            parcel.readInt(),
            parcel.readString(),
            parcel.readValue(Int::class.java.classLoader) as Int?,
            parcel.readValue(Int::class.java.classLoader) as Int?,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Int::class.java.classLoader) as Int?,
            parcel.readValue(Int::class.java.classLoader) as Int?,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Int::class.java.classLoader) as Int?,
            parcel.readValue(Int::class.java.classLoader) as Int?,
            parcel.readValue(Int::class.java.classLoader) as Int?,
            parcel.readValue(Int::class.java.classLoader) as Int?,
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Int::class.java.classLoader) as Int?,
            parcel.readValue(Int::class.java.classLoader) as Int?,
            parcel.readValue(Int::class.java.classLoader) as Int?,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt()
        )

        override fun newArray(size: Int): Array<VMModel?> = arrayOfNulls(size)
    }
}
