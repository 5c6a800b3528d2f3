/*
 * Carries one equipment entry's ids, serial, location and Int flags, and implements Parcelable by
 * hand so it can be passed between Android components. writeToParcel and CREATOR.createFromParcel
 * must handle the same thirteen values in the same order.
 */
package com.symera.telranex.feature.asset.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class AssetEquipmentModel(
    val fk_customers_id: Int = 0,
    val fk_equipment_traceability_id: Int = 0,
    val serialnumber: String = "",
    val location_name: String = "",
    val company_name: String = "",
    val is_movable: Int = 0,
    val id: String = "",
    val measuring_equipment_type: Int = 0,
    val asset_reference_number: String = "",
    val fk_customers_locations_id: Int = 0,
    val department_name: String = "",
    val is_running :Int = 0,
    val in_contract_type : Int = 0
) : Parcelable {
    /**
     * Writes each property in constructor order; createFromParcel reads them back by position, so
     * adding or reordering a property means changing both places.
     */
    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeInt(fk_customers_id)
        out.writeInt(fk_equipment_traceability_id)
        // The String properties are non-null, so each string written here is a value the matching
        // readString()!! expects.
        out.writeString(serialnumber)
        out.writeString(location_name)
        out.writeString(company_name)
        out.writeInt(is_movable)
        out.writeString(id)
        out.writeInt(measuring_equipment_type)
        out.writeString(asset_reference_number)
        out.writeInt(fk_customers_locations_id)
        out.writeString(department_name)
        out.writeInt(is_running)
        out.writeInt(in_contract_type)
    }
    override fun describeContents(): Int {
        return 0
    }
    companion object {
        /**
         * Exposed as a static field because Android looks up CREATOR on Parcelable classes.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AssetEquipmentModel> =
            object : Parcelable.Creator<AssetEquipmentModel> {
                override fun createFromParcel(parcel: Parcel): AssetEquipmentModel {
                    // Arguments are positional: the third value read fills serialnumber, and the
                    // sixth fills is_movable.
                    return AssetEquipmentModel(
                        parcel.readInt(), parcel.readInt(), parcel.readString()!!,
                        parcel.readString()!!,  parcel.readString()!!, parcel.readInt(), parcel.readString()!!,parcel.readInt(), parcel.readString()!!,
                        parcel.readInt(), parcel.readString()!!, parcel.readInt(), parcel.readInt()
                    )
                }

                override fun newArray(size: Int): Array<AssetEquipmentModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
