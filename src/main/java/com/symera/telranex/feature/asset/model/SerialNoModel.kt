/*
 * Holds one asset record's ids, flags and display names and flattens it into an Android Parcel so
 * it can pass between components. writeToParcel emits fields in a fixed sequence that
 * SerialNoModelCreator reads back by position, so the two must change together. Nullable id fields
 * typed Any? go through writeValue, while ints and names use typed writes.
 */
package com.symera.telranex.feature.asset.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class SerialNoModel(
    val id: Int = 0,
    val name: String = "",

    val fk_manufacturer_id: Any?,
    val fk_equipments_id: Any?,
    val fk_equipments_model_id: Any?,
    val fk_customers_id: Any?,

    var is_movable: Int = 0,
    val is_running: Int = 0,
    var fk_customers_locations_id: Any?,
    var asset_type: Int = 0,

    val fk_category_id: Any?,
    val fk_building_id: Any?,
    val fk_floor_id: Any?,
    val fk_department_id: Any?,

    val customer_name: String = "",
    val location_name: String = "",
    val building_name: String = "",
    val floor_name: String = "",
    val department_name: String = "",
    val manufacturer_name: String = "",
    val category_name: String = "",
    val equipments_name: String = "",
    val equipment_model_name: String = "",
    val customer_workorder_approval: Int = 0

) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SerialNoModel> = SerialNoModelCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(this.id)
        out.writeString(this.name)

        // writeValue stores a type tag before each value, so null and any boxed type round-trip,
        // and the reader must call readValue at the same position.
        out.writeValue(this.fk_manufacturer_id)
        out.writeValue(this.fk_equipments_id)
        out.writeValue(this.fk_equipments_model_id)
        out.writeValue(this.fk_customers_id)

        out.writeInt(this.is_movable)
        out.writeInt(this.is_running)

        out.writeValue(this.fk_customers_locations_id)
        out.writeInt(this.asset_type)


        out.writeValue(this.fk_category_id)
        out.writeValue(this.fk_building_id)
        out.writeValue(this.fk_floor_id)
        out.writeValue(this.fk_department_id)

        // These names are non-null Strings, so the reader's readString()!! holds as long as the
        // order matches.
        out.writeString(this.customer_name)
        out.writeString(this.location_name)
        out.writeString(this.building_name)
        out.writeString(this.floor_name)
        out.writeString(this.department_name)
        out.writeString(this.manufacturer_name)
        out.writeString(this.category_name)
        out.writeString(this.equipments_name)
        out.writeString(this.equipment_model_name)

        out.writeInt(this.customer_workorder_approval)
    }
}
