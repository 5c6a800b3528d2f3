/*
 * Holds one service-task item row, including its measurement parameters, notify and ticket
 * settings and spare-part details, and lets Android pass it between components as a Parcelable.
 * writeToParcel flattens the 29 constructor fields in declaration order, and
 * CREATOR.createFromParcel rebuilds an instance by reading them back in that same order. The two
 * methods share no state; they are tied only by that field order. Any field added, removed or
 * reordered must change both of them together.
 */
package com.symera.telranex.feature.amc.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming the class and its members. As a data class
 * with var properties, its equals and hashCode cover all 29 fields. Changing a field after the
 * object is placed in a hashed set or map key changes its hash.
 */
@Keep
data class AmcQuoteServiceTaskItemsModel(
    var customer_amc_service_task_users_items_id: Int = 0,
    var customer_amc_service_task_items_id: Int = 0,
    var customer_amc_service_task_id: Int = 0,
    var amc_service_task_items_id: Int = 0,
    var amc_service_task_id: Int = 0,
    var service_task_items_id: Int = 0,
    var service_task_type: Int = 0,
    var service_task_item: String = "",
    var service_task_item_answer_type: Int = 0,
    var service_task_item_uom: Int = 0,
    var service_task_item_measurement_type: Int = 0,
    var service_task_item_parameter_min: String = "",
    var service_task_item_parameter_max: String = "",
    var service_task_item_parameter_value: String = "",
    var service_task_item_is_notify: Int = 0,
    var service_task_item_parameter_notification_message: String = "",
    var service_task_item_is_ticket: Int = 0,
    var service_task_item_parameter_ticket_message: String = "",
    var service_task_id: Int = 0,
    var customer_amc_service_task_spareparts_id: Int = 0,
    var amc_service_task_spareparts_id: Int = 0,
    var service_task_spare_qty: Int = 0,
    var company_id: Int = 0,
    var service_task_spareparts_id: Int = 0,
    var equipment_spareparts_id: Int = 0,
    var spareparts_name: String = "",
    var spareparts_id: String = "",
    var spareparts_price: String = "",
    var manufacturer: String = ""
) : Parcelable {
    companion object {
        /**
         * JvmField exposes CREATOR as a static field, not a getter, because Android's Parcelable
         * lookup expects a static field with that name.
         */
        @JvmField
        val CREATOR = object: Parcelable.Creator<AmcQuoteServiceTaskItemsModel> {
            // Arguments are positional and follow writeToParcel exactly: 19 readInt and 10
            // readString calls. Swapping two Int reads gives no error but silently exchanges their
            // values. Putting a readString where an Int was written shifts every later read. Each
            // readString is forced non-null with !!, which matches the writer, since every String
            // field is non-nullable and is never written as null.
            override fun createFromParcel(parcel: Parcel) = AmcQuoteServiceTaskItemsModel(
                parcel.readInt(), // customer_amc_service_task_users_items_id
                parcel.readInt(), // customer_amc_service_task_items_id
                parcel.readInt(), // customer_amc_service_task_id
                parcel.readInt(), // amc_service_task_items_id
                parcel.readInt(), // amc_service_task_id
                parcel.readInt(), // service_task_items_id
                parcel.readInt(), // service_task_type
                parcel.readString()!!,// service_task_item
                parcel.readInt(), // service_task_item_answer_type
                parcel.readInt(), // service_task_item_uom
                parcel.readInt(), // service_task_item_measurement_type
                parcel.readString()!!,// service_task_item_parameter_min
                parcel.readString()!!,// service_task_item_parameter_max
                parcel.readString()!!,// service_task_item_parameter_value
                parcel.readInt(), // service_task_item_is_notify
                parcel.readString()!!,// service_task_item_parameter_notification_message
                parcel.readInt(), // service_task_item_is_ticket
                parcel.readString()!!,// service_task_item_parameter_ticket_message
                parcel.readInt(), // service_task_id
                parcel.readInt(), // customer_amc_service_task_spareparts_id
                parcel.readInt(), // amc_service_task_spareparts_id
                parcel.readInt(), // service_task_spare_qty
                parcel.readInt(), // company_id
                parcel.readInt(), // service_task_spareparts_id
                parcel.readInt(), // equipment_spareparts_id
                parcel.readString()!!,// spareparts_name
                parcel.readString()!!,// spareparts_id
                parcel.readString()!!,// spareparts_price
                parcel.readString()!!// manufacturer
            )

            // Parcel calls this when it reads typed arrays of this class; it returns an array of
            // the given size with every slot null.
            override fun newArray(size: Int) = arrayOfNulls<AmcQuoteServiceTaskItemsModel>(size)
        }
    }

    /**
     * Zero means no file descriptors are among the written contents.
     */
    override fun describeContents() = 0

    /**
     * The flags argument is ignored, and every field is written each time. For example,
     * service_task_item is the eighth value written and must be read eighth, as a String.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(customer_amc_service_task_users_items_id)
        out.writeInt(customer_amc_service_task_items_id)
        out.writeInt(customer_amc_service_task_id)
        out.writeInt(amc_service_task_items_id)
        out.writeInt(amc_service_task_id)
        out.writeInt(service_task_items_id)
        out.writeInt(service_task_type)
        out.writeString(service_task_item)
        out.writeInt(service_task_item_answer_type)
        out.writeInt(service_task_item_uom)
        out.writeInt(service_task_item_measurement_type)
        out.writeString(service_task_item_parameter_min)
        out.writeString(service_task_item_parameter_max)
        out.writeString(service_task_item_parameter_value)
        out.writeInt(service_task_item_is_notify)
        out.writeString(service_task_item_parameter_notification_message)
        out.writeInt(service_task_item_is_ticket)
        out.writeString(service_task_item_parameter_ticket_message)
        out.writeInt(service_task_id)
        out.writeInt(customer_amc_service_task_spareparts_id)
        out.writeInt(amc_service_task_spareparts_id)
        out.writeInt(service_task_spare_qty)
        out.writeInt(company_id)
        out.writeInt(service_task_spareparts_id)
        out.writeInt(equipment_spareparts_id)
        out.writeString(spareparts_name)
        out.writeString(spareparts_id)
        out.writeString(spareparts_price)
        out.writeString(manufacturer)
    }
}
