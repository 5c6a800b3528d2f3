/*
 * Holds one asset's descriptive fields, its mutable flags and texts, and two nested lists, and
 * moves them through a Parcel with hand-written code. writeToParcel and the CREATOR's
 * createFromParcel must handle every field in the same order and with the same encoding, because
 * the parcel stores no field names. Each nested list is written and read through its element
 * type's own writeToParcel and CREATOR.
 */
package com.symera.telranex.feature.asset.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import java.util.ArrayList

@Keep
data class AssetModel(
    val id: Int = 0,
    val equipments_name: String = "",
    val equipment_model_name: String = "",
    val category_name: String = "",
    val manufacturer_name: String = "",
    val asset_type: Int = 0,
    var equipment_model_image: String = "",
    val equipments_model_id: Int = 0,
    var showManufactureView: Boolean = false,
    var showCategoryView: Boolean = false,
    var showModelView: Boolean = false,
    var txtManufacture: String = "",
    var txtCategory: String = "",
    var txtModel: String = "",
    var isExpanded: Boolean = false,
    val attachments: ArrayList<AssetManualsModel> = arrayListOf(),
    val equip_traceablities: ArrayList<AssetEquipmentModel> = arrayListOf()
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The flags argument is passed on unchanged to every nested element's writeToParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(equipments_name)
        out.writeString(equipment_model_name)
        out.writeString(category_name)
        out.writeString(manufacturer_name)
        out.writeInt(asset_type)
        out.writeString(equipment_model_image)
        out.writeInt(equipments_model_id)
        // Booleans are written as 1 or 0, and the reader treats any nonzero int as true.
        out.writeInt(if (showManufactureView) 1 else 0)
        out.writeInt(if (showCategoryView) 1 else 0)
        out.writeInt(if (showModelView) 1 else 0)
        out.writeString(txtManufacture)
        out.writeString(txtCategory)
        out.writeString(txtModel)
        out.writeInt(if (isExpanded) 1 else 0)
        // Each list is preceded by its size so the reader knows how many element records follow.
        // For example, two attachments write 2, then two AssetManualsModel records, then the
        // traceability count.
        out.writeInt(attachments.size)
        attachments.forEach {
            it.writeToParcel(out, flags)
        }
        out.writeInt(equip_traceablities.size)
        equip_traceablities.forEach {
            it.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AssetModel> = object : Parcelable.Creator<AssetModel> {

            override fun createFromParcel(parcel: Parcel): AssetModel {
                val id = parcel.readInt()
                // Every String property is non-null, so writeString never stores null here. The !!
                // can only fail if the parcel's order or contents differ from what writeToParcel
                // produced.
                val equipmentsName = parcel.readString()!!
                val equipmentModelName = parcel.readString()!!
                val categoryName = parcel.readString()!!
                val manufacturerName = parcel.readString()!!
                val assetType = parcel.readInt()
                val equipmentModelImage = parcel.readString()!!
                val equipmentsModelId = parcel.readInt()
                val showManufactureView = parcel.readInt() != 0
                val showCategoryView = parcel.readInt() != 0
                val showModelView = parcel.readInt() != 0
                val txtManufacture = parcel.readString()!!
                val txtCategory = parcel.readString()!!
                val txtModel = parcel.readString()!!
                val isExpanded = parcel.readInt() != 0
                val size = parcel.readInt()
                // The stored count is also used as the initial capacity. A count of 0 gives an
                // empty list and skips the loop.
                val attachments = ArrayList<AssetManualsModel>(size)
                for (i in 0 until size) {
                    attachments.add(AssetManualsModel.CREATOR.createFromParcel(parcel))
                }
                val size2 = parcel.readInt()
                val equipTraceablities = ArrayList<AssetEquipmentModel>(size2)
                for (i in 0 until size2) {
                    equipTraceablities.add(AssetEquipmentModel.CREATOR.createFromParcel(parcel))
                }
                // The arguments are positional and must follow the constructor's parameter order,
                // which matches the write order.
                return AssetModel(
                    id, equipmentsName, equipmentModelName, categoryName, manufacturerName, assetType,
                    equipmentModelImage, equipmentsModelId, showManufactureView, showCategoryView, showModelView,
                    txtManufacture, txtCategory, txtModel, isExpanded, attachments, equipTraceablities
                )
            }

            // Returns an array of the requested length filled with nulls, as the Creator contract
            // expects.
            override fun newArray(size: Int): Array<AssetModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
