/*
 * Holds one checklist task of a schedule, with its SLA settings, its flags and the users assigned
 * to it, and makes it Parcelable. The task's users go into the same parcel as a count followed by
 * each TaskUserModel's own fields. createFromParcel rebuilds them in that order, so both methods
 * and TaskUserModel's layout must stay in step.
 */
package com.symera.telranex.feature.schedule.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ScheduleTasksModel(
    val checklist_name: String = "",
    val id: String = "",
    val task_type: Int = 0,
    val task_sequence: Int = 0,
    val is_parallel_approval: Int = 0,
    val sla_interval: Int = 0,
    val sla_duration: Int = 0,
    var isPartiallyCompleted: Boolean = false,
    val has_attachment: Int = 0,
    var taskUsers: ArrayList<TaskUserModel> = arrayListOf()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(checklist_name)
        parcel.writeString(id)
        parcel.writeInt(task_type)
        parcel.writeInt(task_sequence)
        parcel.writeInt(is_parallel_approval)
        parcel.writeInt(sla_interval)
        parcel.writeInt(sla_duration)
        // A Parcel has no Boolean write here, so the flag goes in as 1 or 0. Reading treats any
        // nonzero value as true.
        parcel.writeInt(if (isPartiallyCompleted) 1 else 0)
        parcel.writeInt(has_attachment)
        // The count tells the reader how many users follow. With two users this writes 2 and then
        // two runs of eight TaskUserModel fields; an empty list writes only 0.
        parcel.writeInt(taskUsers.size)
        taskUsers.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ScheduleTasksModel> {
        override fun createFromParcel(parcel: Parcel): ScheduleTasksModel {
            return ScheduleTasksModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt(),
                arrayListOf<TaskUserModel>().apply {
                    val size = parcel.readInt()
                    repeat(size) {
                        add(TaskUserModel.CREATOR.createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<ScheduleTasksModel?> {
            return arrayOfNulls(size)
        }
    }
}
