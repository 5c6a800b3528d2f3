/*
 * Holds one spare-part record and lets it travel between Android components by hand-written
 * Parcelable serialization. writeToParcel emits the fields in constructor order, and
 * CREATOR.createFromParcel reads them back in that same order to rebuild the object. Parcel data
 * has no field names, so the two member lists must stay aligned; adding, removing or reordering a
 * field means editing both.
 */
package com.symera.telranex.feature.ticket.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * Every constructor parameter has a default, so an instance can be built with no arguments. The
 * var fields can be changed after construction.
 */
@Keep
data class SparePartsModel(
    val id: String = "",
    val spare_id: Int = 0,
    val spareparts_name: String = "",
    val spareparts_id: String = "",
    val equipment_spareparts_id: String = "",
    val equipment_spareparts_image: String = "",
    var spareparts_price: String = "",
    val stock: Int = 0,
    val reorderstock: Int = 0,
    val manufacturer: String = "",
    val qr_code: String = "",
    val category: String = "",
    val sub_category: String = "",
    var location_spareparts_price: String = "",
    var quantitiy: Double = 0.0,
    var total_cost: String = "",
    var request_type: Int = 0,
    val is_mapped: Int = 0,
    var consume: Int? = 0,
    val location_price: String? = "",
    val location_stock: String? = "",
    val fk_users_id: Any? = -1,
    val fk_customers_locations_id: Any? = -1,
    val fk_customers_id: Any? = -1,
    val fk_department_id: Any? = -1,
    var consume_name: String? = "",
) : Parcelable {

    /**
     * Each write here is matched by a read at the same position in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(spare_id)
        parcel.writeString(spareparts_name)
        parcel.writeString(spareparts_id)
        parcel.writeString(equipment_spareparts_id)
        parcel.writeString(equipment_spareparts_image)
        parcel.writeString(spareparts_price)
        parcel.writeInt(stock)
        parcel.writeInt(reorderstock)
        parcel.writeString(manufacturer)
        parcel.writeString(qr_code)
        parcel.writeString(category)
        parcel.writeString(sub_category)
        parcel.writeString(location_spareparts_price)
        parcel.writeDouble(quantitiy)
        parcel.writeString(total_cost)
        parcel.writeInt(request_type)
        parcel.writeInt(is_mapped)
        // Presence flag, followed by the value only when it is non-null
        val consume = consume
        if (consume == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(consume)
        }
        parcel.writeString(location_price)
        parcel.writeString(location_stock)
        // writeValue stores a type tag before each value, so these Any? fields come back with
        // their runtime type. For example, the default -1 returns as an Int, and null returns as
        // null.
        parcel.writeValue(fk_users_id)
        parcel.writeValue(fk_customers_locations_id)
        parcel.writeValue(fk_customers_id)
        parcel.writeValue(fk_department_id)
        parcel.writeString(consume_name)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SparePartsModel> {
        /**
         * Arguments are passed positionally in constructor order. Strings read with !! throw if
         * the parcel holds a null at that position. The nullable fields take the value read as is.
         * consume reads its presence flag first, so a flag of 0 yields null and 1 is followed by
         * the value.
         */
        override fun createFromParcel(parcel: Parcel): SparePartsModel {
            return SparePartsModel(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readValue(SparePartsModel::class.java.classLoader),
                parcel.readValue(SparePartsModel::class.java.classLoader),
                parcel.readValue(SparePartsModel::class.java.classLoader),
                parcel.readValue(SparePartsModel::class.java.classLoader),
                parcel.readString(),
            )
        }

        /**
         * Array slots start as null.
         */
        override fun newArray(size: Int): Array<SparePartsModel?> {
            return arrayOfNulls(size)
        }
    }
}
