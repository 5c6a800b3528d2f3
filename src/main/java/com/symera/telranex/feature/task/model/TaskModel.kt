package com.symera.telranex.feature.task.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One row of the offline table `Task` (TelranexDatabase): its columns, as the database
 * declares them. Members the screens need beyond the stored columns belong beside them.
 */
data class TaskModel(
    var primaryId: Int = 0,
    var tab_type: Int = 0,
    var users_schedule_id: Int = 0,
    var schedule_reference_id: String = "",
    var schedule_status: Int = 0,
    var schedule_overdue: Int = 0,
    var overdue_message: String = "",
    var comments: String = "",
    var manufacturer_name: String = "",
    var category_name: String = "",
    var sub_category: String = "",
    var equipments_name: String = "",
    var equipment_model_name: String = "",
    var serialnumber: String = "",
    var is_rescheduled: Int = 0,
    var fk_equipment_schedule_mapping_id: Int = 0,
    var schedule_date: String = "",
    var maintenance_name: String = "",
    var maintenance_managed_by: Int = 0,
    var maintenance_priority: Int = 0,
    var maintenance_based_on: Int = 0,
    var calender_frequency_duration: Int = 0,
    var schedule_frequency_type: Int = 0,
    var customer_name: String = "",
    var fk_preventive_maintenance_id: Int = 0,
    var location_name: String = "",
    var model_id: Int = 0,
    var capacity_rating: String = "",
    var criticality: String = "",
    var asset_reference_number: String = "",
    var schedule_on: String = "",
    var schedule_appointment_required: Int = 0,
    var fk_equipment_traceability_loaner_id: Int = 0,
    var schedule_workorder_approval_required: Int = 0,
    var schedule_workorder_pre_approval: Int = 0,
    var appointment_status: Int = 0,
    var appointment_date: String = "",
    var appointment_approved_date: String = "",
    var workorder_id: Int = 0,
    var workorder_comments: String = "",
    var work_order_status: Int = 0,
    var invoice_document: String = "",
    var ratings_for_service: Double = 0.0,
    var ratings_for_agency: Double = 0.0,
    var ratings_for_asset: Double = 0.0,
    var user_signature: String = "",
    var feedback_comments: String = "",
    var completed_document: String = "",
    var department_name: String = "",
    var building_name: String = "",
    var floor_name: String = "",
    var is_parent_schedule: Int = 0,
    var schedule_acknowledgement_required: Int = 0,
    var actual_schedule_date: String = "",
    var asset_type: Int = 0,
    var is_amc_schedule: Int = 0,
    var equipment_model_image: String = "",
    var schedule_updated_on: String = "",
    var current_sequence: Int = 0,
    var current_approval_sequence: Int = 0,
    var id: String = "",
    var fk_schedule_check_list_master_id: Int = 0,
    var task_type: Int = 0,
    var checklist_name: String = "",
    var description_position: Int = 0,
    var is_parallel_approval: Int = 0,
    var escalate_message: String = "",
    var description: String = "",
    var task_users_id: Int = 0,
    var task_sequence: Int = 0,
    var task_status: Int = 0,
    var task_users_sequence: Int = 0,
    var approvalnow: Int = 0,
    var current_equipment_location: String? = null,
    var manufacturer_id: Int = 0,
    var equipment_id: Int = 0,
    var equipments_model_id: Int = 0,
    var equipment_traceability_id: Int = 0,
    var customer_id: Int = 0,
    var serviceagency_id: Int = 0,
    var equipments_schedule_id: Int = 0,
    var fk_company_id: Int = 0,
    var qrcode: String? = null,
    var maintenance_type: Int = 0,
    var schedule_type: Int = 0,
    var schedule_frequency_duration: Int = 0,
    var isupcomming: Int = 0,
    var isAlreadyCheckedIn: Int = 0,
    var checkin_time: String? = null,
    var trackingID: Int = 0,
    var total_time: String? = null,
    var expected_finish_time: String? = null,
    var checkedinanothertask: Int = 0,
    var checkedTaskID: String? = null,
    var downtime: Int = 0,
    var equip_title_text: String = "",
    var schedule_id_text: String = "",
    var task_status_text: String = "",
    var task_color_text: String = "",
    var task_time_text: String = "",
    var company_name_text: String = "",
    var asset_location_text: String = "",
    var schedule_master_id: Int = 0,
    var is_service_based_on: Int = 0,
    var has_attachment: Int = 0,
    var visitorId: String? = null,
    var temperature: String? = null,
    var maskStatus: String? = null,
    var contract_name: String? = null,
    var contract_start_date: String? = null,
    var contract_end_date: String? = null,
    var attach_file_name: String? = null,
    var attachment_file_path: String? = null,
    var is_otp: Int? = null,
    var schedule_system_type: Int? = null,
    var checkout_comments: String? = null
) : Parcelable {
    /**
     * The screens hand a row to the next screen as an intent extra; every field is written and
     * read back in declaration order.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readValue(TaskModel::class.java.classLoader) as Int,
        parcel.readValue(TaskModel::class.java.classLoader) as Int,
        parcel.readValue(TaskModel::class.java.classLoader) as Int,
        parcel.readValue(TaskModel::class.java.classLoader) as String,
        parcel.readValue(TaskModel::class.java.classLoader) as Int,
        parcel.readValue(TaskModel::class.java.classLoader) as Int,
        parcel.readValue(TaskModel::class.java.classLoader) as String,
        parcel.readValue(TaskModel::class.java.classLoader) as String,
        parcel.readValue(TaskModel::class.java.classLoader) as String,
        parcel.readValue(TaskModel::class.java.classLoader) as String,
        parcel.readValue(TaskModel::class.java.classLoader) as String,
        parcel.readValue(TaskModel::class.java.classLoader) as String,
        parcel.readValue(TaskModel::class.java.classLoader) as String,
        parcel.readValue(TaskModel::class.java.classLoader) as String,
        parcel.readValue(TaskModel::class.java.classLoader) as Int,
        parcel.readValue(TaskModel::class.java.classLoader) as Int,
        parcel.readValue(TaskModel::class.java.classLoader) as String,
        parcel.readValue(TaskModel::class.java.classLoader) as String,
        parcel.readValue(TaskModel::class.java.classLoader) as Int,
        parcel.readValue(TaskModel::class.java.classLoader) as Int,
        parcel.readValue(TaskModel::class.java.classLoader) as Int,
        parcel.readValue(TaskModel::class.java.classLoader) as Int,
        parcel.readValue(TaskModel::class.java.classLoader) as Int,
        parcel.readValue(TaskModel::class.java.classLoader) as String,
        parcel.readValue(TaskModel::class.java.classLoader) as Int,
        parcel.readValue(TaskModel::class.java.classLoader) as String,
        parcel.readValue(TaskModel::class.java.classLoader) as Int,
        parcel.readValue(TaskModel::class.java.classLoader) as String,
        parcel.readValue(TaskModel::class.java.classLoader) as String,
        parcel.readValue(TaskModel::class.java.classLoader) as String,
        parcel.readValue(TaskModel::class.java.classLoader) as String,
        parcel.readValue(TaskModel::class.java.classLoader) as Int,
        parcel.readValue(TaskModel::class.java.classLoader) as Int,
        parcel.readValue(TaskModel::class.java.classLoader) as Int,
        parcel.readValue(TaskModel::class.java.classLoader) as Int,
        parcel.readValue(TaskModel::class.java.classLoader) as Int,
        parcel.readValue(TaskModel::class.java.classLoader) as String,
        parcel.readValue(TaskModel::class.java.classLoader) as String,
        parcel.readValue(TaskModel::class.java.classLoader) as Int,
        parcel.readValue(TaskModel::class.java.classLoader) as String,
        parcel.readValue(TaskModel::class.java.classLoader) as Int,
        parcel.readValue(TaskModel::class.java.classLoader) as String,
        parcel.readValue(TaskModel::class.java.classLoader) as Double,
        parcel.readValue(TaskModel::class.java.classLoader) as Double,
        parcel.readValue(TaskModel::class.java.classLoader) as Double,
        parcel.readValue(TaskModel::class.java.classLoader) as String,
        parcel.readValue(TaskModel::class.java.classLoader) as String,
        parcel.readValue(TaskModel::class.java.classLoader) as String,
        parcel.readValue(TaskModel::class.java.classLoader) as String,
        parcel.readValue(TaskModel::class.java.classLoader) as String,
        parcel.readValue(TaskModel::class.java.classLoader) as String,
        parcel.readValue(TaskModel::class.java.classLoader) as Int,
        parcel.readValue(TaskModel::class.java.classLoader) as Int,
        parcel.readValue(TaskModel::class.java.classLoader) as String,
        parcel.readValue(TaskModel::class.java.classLoader) as Int,
        parcel.readValue(TaskModel::class.java.classLoader) as Int,
        parcel.readValue(TaskModel::class.java.classLoader) as String,
        parcel.readValue(TaskModel::class.java.classLoader) as String,
        parcel.readValue(TaskModel::class.java.classLoader) as Int,
        parcel.readValue(TaskModel::class.java.classLoader) as Int,
        parcel.readValue(TaskModel::class.java.classLoader) as String,
        parcel.readValue(TaskModel::class.java.classLoader) as Int,
        parcel.readValue(TaskModel::class.java.classLoader) as Int,
        parcel.readValue(TaskModel::class.java.classLoader) as String,
        parcel.readValue(TaskModel::class.java.classLoader) as Int,
        parcel.readValue(TaskModel::class.java.classLoader) as Int,
        parcel.readValue(TaskModel::class.java.classLoader) as String,
        parcel.readValue(TaskModel::class.java.classLoader) as String,
        parcel.readValue(TaskModel::class.java.classLoader) as Int,
        parcel.readValue(TaskModel::class.java.classLoader) as Int,
        parcel.readValue(TaskModel::class.java.classLoader) as Int,
        parcel.readValue(TaskModel::class.java.classLoader) as Int,
        parcel.readValue(TaskModel::class.java.classLoader) as Int,
        parcel.readValue(TaskModel::class.java.classLoader) as String?,
        parcel.readValue(TaskModel::class.java.classLoader) as Int,
        parcel.readValue(TaskModel::class.java.classLoader) as Int,
        parcel.readValue(TaskModel::class.java.classLoader) as Int,
        parcel.readValue(TaskModel::class.java.classLoader) as Int,
        parcel.readValue(TaskModel::class.java.classLoader) as Int,
        parcel.readValue(TaskModel::class.java.classLoader) as Int,
        parcel.readValue(TaskModel::class.java.classLoader) as Int,
        parcel.readValue(TaskModel::class.java.classLoader) as Int,
        parcel.readValue(TaskModel::class.java.classLoader) as String?,
        parcel.readValue(TaskModel::class.java.classLoader) as Int,
        parcel.readValue(TaskModel::class.java.classLoader) as Int,
        parcel.readValue(TaskModel::class.java.classLoader) as Int,
        parcel.readValue(TaskModel::class.java.classLoader) as Int,
        parcel.readValue(TaskModel::class.java.classLoader) as Int,
        parcel.readValue(TaskModel::class.java.classLoader) as String?,
        parcel.readValue(TaskModel::class.java.classLoader) as Int,
        parcel.readValue(TaskModel::class.java.classLoader) as String?,
        parcel.readValue(TaskModel::class.java.classLoader) as String?,
        parcel.readValue(TaskModel::class.java.classLoader) as Int,
        parcel.readValue(TaskModel::class.java.classLoader) as String?,
        parcel.readValue(TaskModel::class.java.classLoader) as Int,
        parcel.readValue(TaskModel::class.java.classLoader) as String,
        parcel.readValue(TaskModel::class.java.classLoader) as String,
        parcel.readValue(TaskModel::class.java.classLoader) as String,
        parcel.readValue(TaskModel::class.java.classLoader) as String,
        parcel.readValue(TaskModel::class.java.classLoader) as String,
        parcel.readValue(TaskModel::class.java.classLoader) as String,
        parcel.readValue(TaskModel::class.java.classLoader) as String,
        parcel.readValue(TaskModel::class.java.classLoader) as Int,
        parcel.readValue(TaskModel::class.java.classLoader) as Int,
        parcel.readValue(TaskModel::class.java.classLoader) as Int,
        parcel.readValue(TaskModel::class.java.classLoader) as String?,
        parcel.readValue(TaskModel::class.java.classLoader) as String?,
        parcel.readValue(TaskModel::class.java.classLoader) as String?,
        parcel.readValue(TaskModel::class.java.classLoader) as String?,
        parcel.readValue(TaskModel::class.java.classLoader) as String?,
        parcel.readValue(TaskModel::class.java.classLoader) as String?,
        parcel.readValue(TaskModel::class.java.classLoader) as String?,
        parcel.readValue(TaskModel::class.java.classLoader) as String?,
        parcel.readValue(TaskModel::class.java.classLoader) as Int?,
        parcel.readValue(TaskModel::class.java.classLoader) as Int?,
        parcel.readValue(TaskModel::class.java.classLoader) as String?
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(primaryId)
        parcel.writeValue(tab_type)
        parcel.writeValue(users_schedule_id)
        parcel.writeValue(schedule_reference_id)
        parcel.writeValue(schedule_status)
        parcel.writeValue(schedule_overdue)
        parcel.writeValue(overdue_message)
        parcel.writeValue(comments)
        parcel.writeValue(manufacturer_name)
        parcel.writeValue(category_name)
        parcel.writeValue(sub_category)
        parcel.writeValue(equipments_name)
        parcel.writeValue(equipment_model_name)
        parcel.writeValue(serialnumber)
        parcel.writeValue(is_rescheduled)
        parcel.writeValue(fk_equipment_schedule_mapping_id)
        parcel.writeValue(schedule_date)
        parcel.writeValue(maintenance_name)
        parcel.writeValue(maintenance_managed_by)
        parcel.writeValue(maintenance_priority)
        parcel.writeValue(maintenance_based_on)
        parcel.writeValue(calender_frequency_duration)
        parcel.writeValue(schedule_frequency_type)
        parcel.writeValue(customer_name)
        parcel.writeValue(fk_preventive_maintenance_id)
        parcel.writeValue(location_name)
        parcel.writeValue(model_id)
        parcel.writeValue(capacity_rating)
        parcel.writeValue(criticality)
        parcel.writeValue(asset_reference_number)
        parcel.writeValue(schedule_on)
        parcel.writeValue(schedule_appointment_required)
        parcel.writeValue(fk_equipment_traceability_loaner_id)
        parcel.writeValue(schedule_workorder_approval_required)
        parcel.writeValue(schedule_workorder_pre_approval)
        parcel.writeValue(appointment_status)
        parcel.writeValue(appointment_date)
        parcel.writeValue(appointment_approved_date)
        parcel.writeValue(workorder_id)
        parcel.writeValue(workorder_comments)
        parcel.writeValue(work_order_status)
        parcel.writeValue(invoice_document)
        parcel.writeValue(ratings_for_service)
        parcel.writeValue(ratings_for_agency)
        parcel.writeValue(ratings_for_asset)
        parcel.writeValue(user_signature)
        parcel.writeValue(feedback_comments)
        parcel.writeValue(completed_document)
        parcel.writeValue(department_name)
        parcel.writeValue(building_name)
        parcel.writeValue(floor_name)
        parcel.writeValue(is_parent_schedule)
        parcel.writeValue(schedule_acknowledgement_required)
        parcel.writeValue(actual_schedule_date)
        parcel.writeValue(asset_type)
        parcel.writeValue(is_amc_schedule)
        parcel.writeValue(equipment_model_image)
        parcel.writeValue(schedule_updated_on)
        parcel.writeValue(current_sequence)
        parcel.writeValue(current_approval_sequence)
        parcel.writeValue(id)
        parcel.writeValue(fk_schedule_check_list_master_id)
        parcel.writeValue(task_type)
        parcel.writeValue(checklist_name)
        parcel.writeValue(description_position)
        parcel.writeValue(is_parallel_approval)
        parcel.writeValue(escalate_message)
        parcel.writeValue(description)
        parcel.writeValue(task_users_id)
        parcel.writeValue(task_sequence)
        parcel.writeValue(task_status)
        parcel.writeValue(task_users_sequence)
        parcel.writeValue(approvalnow)
        parcel.writeValue(current_equipment_location)
        parcel.writeValue(manufacturer_id)
        parcel.writeValue(equipment_id)
        parcel.writeValue(equipments_model_id)
        parcel.writeValue(equipment_traceability_id)
        parcel.writeValue(customer_id)
        parcel.writeValue(serviceagency_id)
        parcel.writeValue(equipments_schedule_id)
        parcel.writeValue(fk_company_id)
        parcel.writeValue(qrcode)
        parcel.writeValue(maintenance_type)
        parcel.writeValue(schedule_type)
        parcel.writeValue(schedule_frequency_duration)
        parcel.writeValue(isupcomming)
        parcel.writeValue(isAlreadyCheckedIn)
        parcel.writeValue(checkin_time)
        parcel.writeValue(trackingID)
        parcel.writeValue(total_time)
        parcel.writeValue(expected_finish_time)
        parcel.writeValue(checkedinanothertask)
        parcel.writeValue(checkedTaskID)
        parcel.writeValue(downtime)
        parcel.writeValue(equip_title_text)
        parcel.writeValue(schedule_id_text)
        parcel.writeValue(task_status_text)
        parcel.writeValue(task_color_text)
        parcel.writeValue(task_time_text)
        parcel.writeValue(company_name_text)
        parcel.writeValue(asset_location_text)
        parcel.writeValue(schedule_master_id)
        parcel.writeValue(is_service_based_on)
        parcel.writeValue(has_attachment)
        parcel.writeValue(visitorId)
        parcel.writeValue(temperature)
        parcel.writeValue(maskStatus)
        parcel.writeValue(contract_name)
        parcel.writeValue(contract_start_date)
        parcel.writeValue(contract_end_date)
        parcel.writeValue(attach_file_name)
        parcel.writeValue(attachment_file_path)
        parcel.writeValue(is_otp)
        parcel.writeValue(schedule_system_type)
        parcel.writeValue(checkout_comments)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TaskModel> {
        override fun createFromParcel(parcel: Parcel): TaskModel {
            return TaskModel(parcel)
        }

        override fun newArray(size: Int): Array<TaskModel?> {
            return arrayOfNulls(size)
        }
    }
}
