package com.symera.telranex.feature.schedule.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One row of the offline table `Schedule` (TelranexDatabase): its columns, as the database
 * declares them. Members the screens need beyond the stored columns belong beside them.
 */
data class ScheduleModel(
    var primaryId: Int = 0,
    var tab_type: Int = 0,
    var id: String = "",
    var schedule_reference_id: String = "",
    var schedule_status: Int = 0,
    var schedule_overdue: Int = 0,
    var manufacturer_name: String = "",
    var category_name: String = "",
    var sub_category: String = "",
    var equipments_name: String = "",
    var equipment_model_name: String = "",
    var serialnumber: String = "",
    var is_rescheduled: Int = 0,
    var schedule_date: String = "",
    var maintenance_name: String = "",
    var maintenance_managed_by: Int = 0,
    var maintenance_priority: Int = 0,
    var maintenance_based_on: Int = 0,
    var calender_frequency_duration: Int = 0,
    var calender_frequency_interval: Int = 0,
    var customer_name: String = "",
    var fk_preventive_maintenance_id: Int = 0,
    var location_name: String = "",
    var capacity_rating: String = "",
    var criticality: String = "",
    var asset_reference_number: String = "",
    var schedule_appointment_required: Int = 0,
    var fk_equipment_traceability_loaner_id: Int = 0,
    var schedule_workorder_approval_required: Int = 0,
    var appointment_status: Int = 0,
    var appointment_date: String = "",
    var workorder_id: Int = 0,
    var work_order_status: Int = 0,
    var invoice_document: String = "",
    var ratings_for_service: Double = 0.0,
    var ratings_for_agency: Double = 0.0,
    var ratings_for_asset: Double = 0.0,
    var feedback_comments: String = "",
    var completed_document: String = "",
    var department_name: String = "",
    var building_name: String = "",
    var floor_name: String = "",
    var is_parent_schedule: Int = 0,
    var actual_schedule_date: String = "",
    var asset_type: Int = 0,
    var equipments_name_text: String? = null,
    var schedule_id_text: String = "",
    var schedule_status_text: String = "",
    var priority_color_code_text: String = "",
    var time_text: String = "",
    var appointment_date_text: String = "",
    var asset_location_text: String = "",
    var company_name_text: String = "",
    var status_color_code_text: String = "",
    var taskRejected: Int = 0,
    var alltaskassigned: Int = 0,
    var agency_name: String? = null,
    var showOverDueIcon: Boolean = false,
    var appointment_date_range_display: String? = null,
    var commentsrejected: String? = null,
    var schedule_type: Int = 0,
    var fk_company_tax_group_id: Int = 0,
    var has_attachment: Int = 0,
    var visitorId: String? = null,
    var temperature: String? = null,
    var maskStatus: String? = null,
    var contract_name: String? = null,
    var contract_start_date: String? = null,
    var contract_end_date: String? = null,
    var schedule_system_type: Int? = null,
    var customer_contact_number: String? = null,
    var customer_contact_email: String? = null,
    var customer_geo_location: String? = null
) : Parcelable {
    /**
     * The screens hand a row to the next screen as an intent extra; every field is written and
     * read back in declaration order.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readValue(ScheduleModel::class.java.classLoader) as Int,
        parcel.readValue(ScheduleModel::class.java.classLoader) as Int,
        parcel.readValue(ScheduleModel::class.java.classLoader) as String,
        parcel.readValue(ScheduleModel::class.java.classLoader) as String,
        parcel.readValue(ScheduleModel::class.java.classLoader) as Int,
        parcel.readValue(ScheduleModel::class.java.classLoader) as Int,
        parcel.readValue(ScheduleModel::class.java.classLoader) as String,
        parcel.readValue(ScheduleModel::class.java.classLoader) as String,
        parcel.readValue(ScheduleModel::class.java.classLoader) as String,
        parcel.readValue(ScheduleModel::class.java.classLoader) as String,
        parcel.readValue(ScheduleModel::class.java.classLoader) as String,
        parcel.readValue(ScheduleModel::class.java.classLoader) as String,
        parcel.readValue(ScheduleModel::class.java.classLoader) as Int,
        parcel.readValue(ScheduleModel::class.java.classLoader) as String,
        parcel.readValue(ScheduleModel::class.java.classLoader) as String,
        parcel.readValue(ScheduleModel::class.java.classLoader) as Int,
        parcel.readValue(ScheduleModel::class.java.classLoader) as Int,
        parcel.readValue(ScheduleModel::class.java.classLoader) as Int,
        parcel.readValue(ScheduleModel::class.java.classLoader) as Int,
        parcel.readValue(ScheduleModel::class.java.classLoader) as Int,
        parcel.readValue(ScheduleModel::class.java.classLoader) as String,
        parcel.readValue(ScheduleModel::class.java.classLoader) as Int,
        parcel.readValue(ScheduleModel::class.java.classLoader) as String,
        parcel.readValue(ScheduleModel::class.java.classLoader) as String,
        parcel.readValue(ScheduleModel::class.java.classLoader) as String,
        parcel.readValue(ScheduleModel::class.java.classLoader) as String,
        parcel.readValue(ScheduleModel::class.java.classLoader) as Int,
        parcel.readValue(ScheduleModel::class.java.classLoader) as Int,
        parcel.readValue(ScheduleModel::class.java.classLoader) as Int,
        parcel.readValue(ScheduleModel::class.java.classLoader) as Int,
        parcel.readValue(ScheduleModel::class.java.classLoader) as String,
        parcel.readValue(ScheduleModel::class.java.classLoader) as Int,
        parcel.readValue(ScheduleModel::class.java.classLoader) as Int,
        parcel.readValue(ScheduleModel::class.java.classLoader) as String,
        parcel.readValue(ScheduleModel::class.java.classLoader) as Double,
        parcel.readValue(ScheduleModel::class.java.classLoader) as Double,
        parcel.readValue(ScheduleModel::class.java.classLoader) as Double,
        parcel.readValue(ScheduleModel::class.java.classLoader) as String,
        parcel.readValue(ScheduleModel::class.java.classLoader) as String,
        parcel.readValue(ScheduleModel::class.java.classLoader) as String,
        parcel.readValue(ScheduleModel::class.java.classLoader) as String,
        parcel.readValue(ScheduleModel::class.java.classLoader) as String,
        parcel.readValue(ScheduleModel::class.java.classLoader) as Int,
        parcel.readValue(ScheduleModel::class.java.classLoader) as String,
        parcel.readValue(ScheduleModel::class.java.classLoader) as Int,
        parcel.readValue(ScheduleModel::class.java.classLoader) as String?,
        parcel.readValue(ScheduleModel::class.java.classLoader) as String,
        parcel.readValue(ScheduleModel::class.java.classLoader) as String,
        parcel.readValue(ScheduleModel::class.java.classLoader) as String,
        parcel.readValue(ScheduleModel::class.java.classLoader) as String,
        parcel.readValue(ScheduleModel::class.java.classLoader) as String,
        parcel.readValue(ScheduleModel::class.java.classLoader) as String,
        parcel.readValue(ScheduleModel::class.java.classLoader) as String,
        parcel.readValue(ScheduleModel::class.java.classLoader) as String,
        parcel.readValue(ScheduleModel::class.java.classLoader) as Int,
        parcel.readValue(ScheduleModel::class.java.classLoader) as Int,
        parcel.readValue(ScheduleModel::class.java.classLoader) as String?,
        parcel.readValue(ScheduleModel::class.java.classLoader) as Boolean,
        parcel.readValue(ScheduleModel::class.java.classLoader) as String?,
        parcel.readValue(ScheduleModel::class.java.classLoader) as String?,
        parcel.readValue(ScheduleModel::class.java.classLoader) as Int,
        parcel.readValue(ScheduleModel::class.java.classLoader) as Int,
        parcel.readValue(ScheduleModel::class.java.classLoader) as Int,
        parcel.readValue(ScheduleModel::class.java.classLoader) as String?,
        parcel.readValue(ScheduleModel::class.java.classLoader) as String?,
        parcel.readValue(ScheduleModel::class.java.classLoader) as String?,
        parcel.readValue(ScheduleModel::class.java.classLoader) as String?,
        parcel.readValue(ScheduleModel::class.java.classLoader) as String?,
        parcel.readValue(ScheduleModel::class.java.classLoader) as String?,
        parcel.readValue(ScheduleModel::class.java.classLoader) as Int?,
        parcel.readValue(ScheduleModel::class.java.classLoader) as String?,
        parcel.readValue(ScheduleModel::class.java.classLoader) as String?,
        parcel.readValue(ScheduleModel::class.java.classLoader) as String?
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(primaryId)
        parcel.writeValue(tab_type)
        parcel.writeValue(id)
        parcel.writeValue(schedule_reference_id)
        parcel.writeValue(schedule_status)
        parcel.writeValue(schedule_overdue)
        parcel.writeValue(manufacturer_name)
        parcel.writeValue(category_name)
        parcel.writeValue(sub_category)
        parcel.writeValue(equipments_name)
        parcel.writeValue(equipment_model_name)
        parcel.writeValue(serialnumber)
        parcel.writeValue(is_rescheduled)
        parcel.writeValue(schedule_date)
        parcel.writeValue(maintenance_name)
        parcel.writeValue(maintenance_managed_by)
        parcel.writeValue(maintenance_priority)
        parcel.writeValue(maintenance_based_on)
        parcel.writeValue(calender_frequency_duration)
        parcel.writeValue(calender_frequency_interval)
        parcel.writeValue(customer_name)
        parcel.writeValue(fk_preventive_maintenance_id)
        parcel.writeValue(location_name)
        parcel.writeValue(capacity_rating)
        parcel.writeValue(criticality)
        parcel.writeValue(asset_reference_number)
        parcel.writeValue(schedule_appointment_required)
        parcel.writeValue(fk_equipment_traceability_loaner_id)
        parcel.writeValue(schedule_workorder_approval_required)
        parcel.writeValue(appointment_status)
        parcel.writeValue(appointment_date)
        parcel.writeValue(workorder_id)
        parcel.writeValue(work_order_status)
        parcel.writeValue(invoice_document)
        parcel.writeValue(ratings_for_service)
        parcel.writeValue(ratings_for_agency)
        parcel.writeValue(ratings_for_asset)
        parcel.writeValue(feedback_comments)
        parcel.writeValue(completed_document)
        parcel.writeValue(department_name)
        parcel.writeValue(building_name)
        parcel.writeValue(floor_name)
        parcel.writeValue(is_parent_schedule)
        parcel.writeValue(actual_schedule_date)
        parcel.writeValue(asset_type)
        parcel.writeValue(equipments_name_text)
        parcel.writeValue(schedule_id_text)
        parcel.writeValue(schedule_status_text)
        parcel.writeValue(priority_color_code_text)
        parcel.writeValue(time_text)
        parcel.writeValue(appointment_date_text)
        parcel.writeValue(asset_location_text)
        parcel.writeValue(company_name_text)
        parcel.writeValue(status_color_code_text)
        parcel.writeValue(taskRejected)
        parcel.writeValue(alltaskassigned)
        parcel.writeValue(agency_name)
        parcel.writeValue(showOverDueIcon)
        parcel.writeValue(appointment_date_range_display)
        parcel.writeValue(commentsrejected)
        parcel.writeValue(schedule_type)
        parcel.writeValue(fk_company_tax_group_id)
        parcel.writeValue(has_attachment)
        parcel.writeValue(visitorId)
        parcel.writeValue(temperature)
        parcel.writeValue(maskStatus)
        parcel.writeValue(contract_name)
        parcel.writeValue(contract_start_date)
        parcel.writeValue(contract_end_date)
        parcel.writeValue(schedule_system_type)
        parcel.writeValue(customer_contact_number)
        parcel.writeValue(customer_contact_email)
        parcel.writeValue(customer_geo_location)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ScheduleModel> {
        override fun createFromParcel(parcel: Parcel): ScheduleModel {
            return ScheduleModel(parcel)
        }

        override fun newArray(size: Int): Array<ScheduleModel?> {
            return arrayOfNulls(size)
        }
    }
}
