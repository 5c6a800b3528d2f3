/*
 * Makes a spare part entry on a work order parcelable, keeping its ids, name, string price and
 * quantity, tax totals and tax list. writeToParcel writes the fields in declaration order, then
 * the tax count and each tax. CREATOR must read in exactly that order, or later fields land in the
 * wrong slots. Price and quantity stay strings, while the totals are mutable doubles.
 */
package com.symera.telranex.feature.workorder.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.symera.telranex.feature.common.model.TaxModel

@Keep
data class WorkOrderSpareModel (
    val id: Any?,
    val fk_equipment_spareparts_id: Any?,
    val spareparts_name:String? = "",
    val spareparts_id:String? = "",
    var spareparts_price:String? = "",
    var price: String?,
    var spare_qty: String?,
    var total_tax_amount: Double = 0.0,
    var total_price:Double = 0.0,
    var tax_list: ArrayList<TaxModel> = ArrayList()

): Parcelable {


    // Default constructor
    constructor() : this(0, 0,"","","","","",0.0,0.0, ArrayList())

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorkOrderSpareModel> = object :
            Parcelable.Creator<WorkOrderSpareModel> {

            // Both ids come back through readValue, so a null written for either id returns as
            // null. The tax list is rebuilt from the count read after total_price.
            override fun createFromParcel(source: Parcel): WorkOrderSpareModel = WorkOrderSpareModel(
                source.readValue(WorkOrderSpareModel::class.java.classLoader),
                source.readValue(WorkOrderSpareModel::class.java.classLoader),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),  // price
                source.readString(),  // spare qty
                source.readDouble(),  // total_tax_amount
                source.readDouble(),  // total_price
                tax_list = source.readInt().let { count ->
                    ArrayList<TaxModel>(count).apply {
                        // Read TaxModel objects
                        for (i in 0 until count) {
                            // Uses TaxModel's CREATOR, which pairs with the taxModel.writeToParcel
                            // call in writeToParcel.
                            add(TaxModel.CREATOR.createFromParcel(source))
                        }
                    }
                }
            )

            override fun newArray(size: Int): Array<WorkOrderSpareModel?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(id)
        dest.writeValue(fk_equipment_spareparts_id)
        dest.writeString(spareparts_name)
        dest.writeString(spareparts_id)
        dest.writeString(spareparts_price)
        dest.writeString(price)
        dest.writeString(spare_qty)
        dest.writeDouble(total_tax_amount)
        dest.writeDouble(total_price)
        // The count written here tells CREATOR how many taxes to read. An empty list writes 0 and
        // reads back as an empty list.
        dest.writeInt(tax_list.size)

        // Write each TaxModel object
        tax_list.forEach { taxModel ->
            taxModel.writeToParcel(dest, flags)
        }

    }
}
