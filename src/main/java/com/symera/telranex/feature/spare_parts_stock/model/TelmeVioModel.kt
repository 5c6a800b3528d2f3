/*
 * Spare-part record that can be passed between Android components as a Parcelable. writeToParcel
 * writes the fourteen properties in declaration order, and CREATOR.createFromParcel reads them
 * back by position in that same order. Adding, removing or reordering a field on one side without
 * the other shifts every later value. spareparts_image and sub_sparecategory_name are var, so they
 * can change after construction.
 */
package com.symera.telranex.feature.spare_parts_stock.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class TelmeVioModel(
    val spareparts_id : String = "",
    val id : String = "",
    val spareparts_name : String = "",
    val manufacturer : String = "",
    val spareparts_price : String = "",
    var spareparts_image: String = "",
    val stock : Int = 0,
    val reorderstock : Int = 0,
    val sparecategory_name : String = "",
    var sub_sparecategory_name : String = "",
    val uom_name : String = "",
    val qr_code : String = "",
    val fk_equipment_spareparts_id : Int = 0,
    val current_stock : Int = 0
):  Parcelable {

    companion object CREATOR : Parcelable.Creator<TelmeVioModel> {
        override fun createFromParcel(parcel: Parcel): TelmeVioModel {
            // Positional reads must follow writeToParcel exactly: six strings, two ints, four
            // strings, two ints. Each !! throws NullPointerException if a string slot holds null.
            return TelmeVioModel(parcel.readString()!!,parcel.readString()!!,parcel.readString()!!,
                parcel.readString()!!,parcel.readString()!!,parcel.readString()!!,parcel.readInt(),parcel.readInt(),
                parcel.readString()!!,parcel.readString()!!,parcel.readString()!!,parcel.readString()!!,
                parcel.readInt(),parcel.readInt()
                )
        }

        /**
         * arrayOfNulls returns an array of the requested size with every slot null, for the
         * framework to fill.
         */
        override fun newArray(size: Int): Array<TelmeVioModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * flags is not used here; each property goes out in constructor order so createFromParcel can
     * rebuild it by position.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out){
        out.writeString(spareparts_id)
        out.writeString(id)
        out.writeString(spareparts_name)
        out.writeString(manufacturer)
        out.writeString(spareparts_price)
        out.writeString(spareparts_image)
        out.writeInt(stock)
        out.writeInt(reorderstock)
        out.writeString(sparecategory_name)
        out.writeString(sub_sparecategory_name)
        out.writeString(uom_name)
        out.writeString(qr_code)
        out.writeInt(fk_equipment_spareparts_id)
        out.writeInt(current_stock)
    }

    /**
     * Zero means the parcel carries no file descriptors; only strings and ints are written.
     */
    override fun describeContents(): Int {

        return 0
    }
}
