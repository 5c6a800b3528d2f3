/*
 * Holds one user's assignment on a task, with status, sequence and role ids, and parcels it as a
 * fixed run of one string and seven ints. ScheduleTasksModel calls these two methods directly to
 * embed users in its own parcel, so the field order here also shapes that parcel's layout.
 */
package com.symera.telranex.feature.schedule.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class TaskUserModel(
    val task_status: Int = 0,
    var username: String = "",
    var userID: Int = 0,
    val replaced_status: Int = 0,
    val task_sequence: Int = 0,
    val task_users_id: Int = 0,
    val user_type: Int = 0,
    val role_id: Int = 0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(task_status)
        parcel.writeString(username)
        parcel.writeInt(userID)
        parcel.writeInt(replaced_status)
        parcel.writeInt(task_sequence)
        parcel.writeInt(task_users_id)
        parcel.writeInt(user_type)
        parcel.writeInt(role_id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TaskUserModel> {
        override fun createFromParcel(parcel: Parcel): TaskUserModel {
            // Arguments follow the constructor order, which matches the write order above. A null
            // username in the parcel throws.
            return TaskUserModel(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<TaskUserModel?> {
            return arrayOfNulls(size)
        }
    }
}
