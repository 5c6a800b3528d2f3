/*
 * Holds one spare-parts request row as a Parcelable data class so it can be passed between Android
 * components. writeToParcel and createFromParcel move the fields by hand in one fixed order, so
 * the two must stay in step. The nullable consume field is sent as a flag int followed, only when
 * non-null, by its value.
 */
package com.symera.telranex.feature.ticket.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class SparePartsModell(
    var sparepartsID: Int = 0,
    var spareparts_request_id: String = "",
    var requestID: Int = 0,
    var spareparts_request_status: Int = 0,
    var spareparts_requested_date: String = "",
    var spareparts_name: String = "",
    var requested_quantity: Double = 0.0,
    var per_unit_cost: Double = 0.0,
    var total_cost: Double = 0.0,
    var serviceengineername: String = "",
    var fk_users_id: Int = 0,
    var fk_ticket_id: Int = 0,
    var fk_equipment_spareparts_id: Int = 0,
    var equipment_spareparts_id: String = "",
    var equipment_spareparts_image: String = "",
    var isSelected: Int = -1,

    var reject_reason: String = "",
    var consume: Int? = -1,
) : Parcelable {

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Android looks up
     * reflectively to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<SparePartsModell> {
        override fun createFromParcel(parcel: Parcel): SparePartsModell {
            // Each read must match the write order exactly; the `!!` calls hold for parcels built
            // by writeToParcel, since every string field is non-null.
            return SparePartsModell(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                // 0 marks a null consume value
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        /**
         * Used when a Parcel reads arrays of this type; the slots start null.
         */
        override fun newArray(size: Int): Array<SparePartsModell?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Adding, removing or reordering a field here without the same change in createFromParcel
     * shifts every later read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(sparepartsID)
        out.writeString(spareparts_request_id)
        out.writeInt(requestID)
        out.writeInt(spareparts_request_status)
        out.writeString(spareparts_requested_date)
        out.writeString(spareparts_name)
        out.writeDouble(requested_quantity)
        out.writeDouble(per_unit_cost)
        out.writeDouble(total_cost)
        out.writeString(serviceengineername)
        out.writeInt(fk_users_id)
        out.writeInt(fk_ticket_id)
        out.writeInt(fk_equipment_spareparts_id)
        out.writeString(equipment_spareparts_id)
        out.writeString(equipment_spareparts_image)
        out.writeInt(isSelected)
        out.writeString(reject_reason)
        // Write Int? (consume)
        if (consume == null) {
            out.writeInt(0) // 0 for null
        } else {
            out.writeInt(1) // 1 for non-null
            // `!!` is needed because a mutable property cannot be smart-cast after the null check.
            out.writeInt(consume!!) // write the actual value
        }
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0
}
