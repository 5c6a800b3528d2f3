/*
 * Carries one task item's IDs, location, building and equipment names, and its traceability
 * records, and lets Android pass it inside a Parcel. writeToParcel and CREATOR.createFromParcel
 * must stay in step: both handle the fields in the same order, and each nullable Int and the list
 * is preceded by a flag int. The list is written as its size followed by each
 * AssetTraceabilityTrackModel's own parcel data. It is read back through that type's CREATOR, so
 * that type must read exactly what it writes.
 */
package com.symera.telranex.feature.task.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class AssetCheckListModel(
    val task_item_id: Int? = 0,
    val task_id: Int? = 0,
    val fk_customers_locations_id: Int? = 0,
    val fk_building_id: Int? = 0,
    val asset_id: Int? = 0,
    val location_name: String? = "",
    val building_name: String? = "",
    val equipments_name: String? = "",
    var tracebilityTrack: ArrayList<AssetTraceabilityTrackModel>? = arrayListOf()
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are written behind a 0/1 presence flag
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(task_item_id == null){
            parcel.writeInt(0)
        }else {
            parcel.writeInt(1)
            parcel.writeInt(task_item_id!!)
        }
        if(task_id == null){
            parcel.writeInt(0)
        }else {
            parcel.writeInt(1)
            parcel.writeInt(task_id!!)
        }
        if(fk_customers_locations_id == null){
            parcel.writeInt(0)
        }else {
            parcel.writeInt(1)
            parcel.writeInt(fk_customers_locations_id!!)
        }
        if(fk_building_id == null){
            parcel.writeInt(0)
        }else {
            parcel.writeInt(1)
            parcel.writeInt(fk_building_id!!)
        }
        if(asset_id == null){
            parcel.writeInt(0)
        }else {
            parcel.writeInt(1)
            parcel.writeInt(asset_id!!)
        }
        // These strings need no flag, because writeString records null itself and readString
        // returns it as null.
        parcel.writeString(location_name)
        parcel.writeString(building_name)
        parcel.writeString(equipments_name)

        if(tracebilityTrack == null){
            parcel.writeInt(0)
        }else {
            parcel.writeInt(1)
            // The size goes before the rows so the reader knows how many to read; a two-item list
            // writes 1, then 2, then both rows.
            parcel.writeInt(tracebilityTrack!!.size)
            for (i in tracebilityTrack!!) {
                // Each row appends to the same parcel, so its layout must match what
                // AssetTraceabilityTrackModel.CREATOR reads at the matching point below.
                i.writeToParcel(parcel, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<AssetCheckListModel> {
        override fun createFromParcel(parcel: Parcel): AssetCheckListModel {
            // A 0 flag gives null and consumes no value int, while any other flag reads the next
            // int; reads must follow the write order exactly or every later field shifts.
            val task_item_id = if (parcel.readInt() == 0) null else parcel.readInt()
            val task_id = if (parcel.readInt() == 0) null else parcel.readInt()
            val fk_customers_locations_id = if (parcel.readInt() == 0) null else parcel.readInt()
            val fk_building_id = if (parcel.readInt() == 0) null else parcel.readInt()
            val asset_id = if (parcel.readInt() == 0) null else parcel.readInt()
            val location_name = parcel.readString()
            val building_name = parcel.readString()
            val equipments_name = parcel.readString()
            val tracebilityTrack: ArrayList<AssetTraceabilityTrackModel>?
            tracebilityTrack = if (parcel.readInt() == 0) {
                null
            }else{
                val size = parcel.readInt()
                val lists = arrayListOf<AssetTraceabilityTrackModel>()
                for (i in 0 until size) {
                    val row = AssetTraceabilityTrackModel.CREATOR.createFromParcel(parcel)
                    lists.add(row)
                }
                lists
            }

            // Arguments are positional, so they must follow the constructor's parameter order.
            return AssetCheckListModel(task_item_id, task_id, fk_customers_locations_id, fk_building_id, asset_id ,location_name,building_name,equipments_name,tracebilityTrack)
        }

        override fun newArray(size: Int): Array<AssetCheckListModel?> {
            return arrayOfNulls(size)
        }
    }
}
