/*
 * Holds one checklist item of a task, with its spare-part details and attachments, and converts it
 * to and from an Android Parcel. writeToParcel writes every field in a fixed order, and the
 * private Parcel constructor reads them back in that same order. Adding, removing or reordering a
 * property must therefore be done in both places. Attachments go last, as a count followed by each
 * item.
 */
package com.symera.telranex.feature.task.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.symera.telranex.feature.attachment.model.TaskAttachmentModel

@Keep
data class CheckListModel(
    val primaryId: Int = 0,
    val id: Any,
    val checklist_description: String?,
    val checklist_type: Int = 0,
    val inspection_answer_type: Int = 0,
    val parameter_min: String?,
    val parameter_max: String?,
    var problem_status: Any?,
    var problem_comments: String?,
    val raised_id: String?,
    var answers: String?,
    var category: String?,
    var sub_category: String?,
    var spareparts_id: String?,
    var spareparts_name: String?,
    var spare_qty: Int = 0,
    var fk_schedule_check_list_item_master_id: Int = 0,
    val fk_schedule_check_list_master_id: Int = 0,
    val fk_equipment_spareparts_id: Int=0,
    val measurementtype:String?,

    var users_schedule_id : Int = 0,
    var task_user_id : Int = 0,
    var tab_type : Int = 0,
    var attachments : ArrayList<TaskAttachmentModel> = arrayListOf()
) : Parcelable {
    /**
     * Arguments map by position onto the first 23 properties. attachments keeps its default empty
     * list and is filled in the body below. The !! matches the non-null type of id, so a parcel
     * whose id slot held null throws here.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readValue(CheckListModel::class.java.classLoader)!!,
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(CheckListModel::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
    ) {
        // Attachments are written as a count followed by each item
        repeat(parcel.readInt()) {
            // Each item reads only its own fields from the shared parcel, so it must consume
            // exactly what its writeToParcel wrote, or later items are misread.
            attachments.add(TaskAttachmentModel.CREATOR.createFromParcel(parcel))
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(primaryId)
        // writeValue tags the value with its type, so id and problem_status, both typed Any, come
        // back from readValue as the supported type they held.
        parcel.writeValue(id)
        parcel.writeString(checklist_description)
        parcel.writeInt(checklist_type)
        parcel.writeInt(inspection_answer_type)
        parcel.writeString(parameter_min)
        parcel.writeString(parameter_max)
        parcel.writeValue(problem_status)
        parcel.writeString(problem_comments)
        parcel.writeString(raised_id)
        parcel.writeString(answers)
        parcel.writeString(category)
        parcel.writeString(sub_category)
        parcel.writeString(spareparts_id)
        parcel.writeString(spareparts_name)
        parcel.writeInt(spare_qty)
        parcel.writeInt(fk_schedule_check_list_item_master_id)
        parcel.writeInt(fk_schedule_check_list_master_id)
        parcel.writeInt(fk_equipment_spareparts_id)
        parcel.writeString(measurementtype)
        parcel.writeInt(users_schedule_id)
        parcel.writeInt(task_user_id)
        parcel.writeInt(tab_type)

        // Writing the size first tells the reader how many items follow; for two attachments the
        // parcel gets 2, then each item's fields in list order.
        parcel.writeInt(attachments.size)

        attachments.forEach {
            it.writeToParcel(parcel,flags)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Parcel looks up
     * when unmarshalling this class.
     */
    companion object CREATOR : Parcelable.Creator<CheckListModel> {
        override fun createFromParcel(parcel: Parcel): CheckListModel {
            return CheckListModel(parcel)
        }

        override fun newArray(size: Int): Array<CheckListModel?> {
            return arrayOfNulls(size)
        }
    }
}
