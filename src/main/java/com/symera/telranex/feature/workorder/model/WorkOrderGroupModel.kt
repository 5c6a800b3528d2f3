/*
 * Makes a work order group parcelable: writeToParcel writes id then name, and CREATOR reads them
 * back in that order.
 */
package com.symera.telranex.feature.workorder.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class WorkOrderGroupModel(
        val id: Any,
        val work_order_group_name: String = ""): Parcelable {

    /**
     * Prints only the name, so a group with the default empty name prints as blank.
     */
    override fun toString(): String {
        return work_order_group_name
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorkOrderGroupModel> = object : Parcelable.Creator<WorkOrderGroupModel> {

            // A null id or name in the parcel throws here because of !!.
            override fun createFromParcel(source: Parcel): WorkOrderGroupModel = WorkOrderGroupModel(
                    source.readValue(WorkOrderGroupModel::class.java.classLoader)!!,
                    source.readString()!!
            )

            override fun newArray(size: Int): Array<WorkOrderGroupModel?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(id)
        dest.writeString(work_order_group_name)
    }
}
