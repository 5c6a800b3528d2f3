/*
 * Holds one service task of a quote, with its scheduling, pricing and unit figures and a nested
 * list of item models, and makes it Parcelable so Android can carry it between components.
 * writeToParcel writes twenty scalar fields in a fixed order, then the item count, then each item
 * through that item's own writer. CREATOR.createFromParcel reads the same sequence back, so any
 * field added, removed or reordered must change both methods in the same position. The prices stay
 * as Strings through the round trip and are never parsed here.
 */
package com.symera.telranex.feature.amc.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import java.util.ArrayList

@Keep
data class AmcQuoteServiceTaskModel(
    var customer_amc_service_users_task_id: Int = 0,
    var uom_id: Int = 0,
    var service_task_type: Int = 0,
    var service_task_sequence: Int = 0,
    var per_frequency: Int = 0,
    var per_frequency_price: String = "",
    var no_of_qty: Int = 0,
    var no_of_frequency: Int = 0,
    var service_task_total_price: String = "",
    var customer_amc_service_task_id: Int = 0,
    var customer_amc_service_id: Int = 0,
    var amc_service_task_id: Int = 0,
    var amc_service_id: Int = 0,
    var service_task_id: Int = 0,
    var service_id: Int = 0,
    var service_task_name: String = "",
    var service_task_assign_to: String = "",
    var service_task_sla_duration: Int = 0,
    var service_task_sla_interval: Int = 0,
    var uom_name: String = "",
    var service_task_items: ArrayList<AmcQuoteServiceTaskItemsModel> = arrayListOf()
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AmcQuoteServiceTaskModel> {
            // Each read consumes the next value in the exact order writeToParcel produced it;
            // reading an Int where a String was written would shift every later field.
            override fun createFromParcel(parcel: Parcel): AmcQuoteServiceTaskModel {
                val customer_amc_service_users_task_id: Int = parcel.readInt()
                val uom_id: Int = parcel.readInt()
                val service_task_type: Int = parcel.readInt()
                val service_task_sequence: Int = parcel.readInt()
                val per_frequency: Int = parcel.readInt()
                val per_frequency_price: String = parcel.readString()!!
                val no_of_qty: Int = parcel.readInt()
                val no_of_frequency: Int = parcel.readInt()
                val service_task_total_price: String = parcel.readString()!!
                val customer_amc_service_task_id: Int = parcel.readInt()
                val customer_amc_service_id: Int = parcel.readInt()
                val amc_service_task_id: Int = parcel.readInt()
                val amc_service_id: Int = parcel.readInt()
                val service_task_id: Int = parcel.readInt()
                val service_id: Int = parcel.readInt()
                val service_task_name: String = parcel.readString()!!
                val service_task_assign_to: String = parcel.readString()!!
                val service_task_sla_duration: Int = parcel.readInt()
                val service_task_sla_interval: Int = parcel.readInt()
                val uom_name: String = parcel.readString()!!

                // This count is the size that writeToParcel wrote just before the items, so the
                // loop below knows how many nested records follow.
                val serviceTaskItemsList = parcel.readInt()
                // The count is passed as the initial capacity, so the list does not need to grow
                // while the items are added.
                val service_task_items: ArrayList<AmcQuoteServiceTaskItemsModel> = ArrayList(serviceTaskItemsList)
                // For a task with 2 items the count is 2, and the loop calls the item creator
                // twice, each call consuming exactly the bytes one item's writeToParcel produced.
                // A count of 0 skips the loop and leaves an empty list.
                for(i in 0 until serviceTaskItemsList) {
                    service_task_items.add(
                        AmcQuoteServiceTaskItemsModel.CREATOR.createFromParcel(
                            (parcel)
                        )
                    )
                }

                // Arguments are positional and follow the constructor order, which is not the same
                // as the parcel order.
                return AmcQuoteServiceTaskModel(
                    customer_amc_service_users_task_id,
                    uom_id,
                    service_task_type,
                    service_task_sequence,
                    per_frequency,
                    per_frequency_price,
                    no_of_qty,
                    no_of_frequency,
                    service_task_total_price,
                    customer_amc_service_task_id,
                    customer_amc_service_id,
                    amc_service_task_id,
                    amc_service_id,
                    service_task_id,
                    service_id,
                    service_task_name,
                    service_task_assign_to,
                    service_task_sla_duration,
                    service_task_sla_interval,
                    uom_name,
                    service_task_items

                )
            }

            override fun newArray(size: Int): Array<AmcQuoteServiceTaskModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(customer_amc_service_users_task_id)
        out.writeInt(uom_id)
        out.writeInt(service_task_type)
        out.writeInt(service_task_sequence)
        out.writeInt(per_frequency)
        out.writeString(per_frequency_price)
        out.writeInt(no_of_qty)
        out.writeInt(no_of_frequency)
        out.writeString(service_task_total_price)
        out.writeInt(customer_amc_service_task_id)
        out.writeInt(customer_amc_service_id)
        out.writeInt(amc_service_task_id)
        out.writeInt(amc_service_id)
        out.writeInt(service_task_id)
        out.writeInt(service_id)
        out.writeString(service_task_name)
        out.writeString(service_task_assign_to)
        out.writeInt(service_task_sla_duration)
        out.writeInt(service_task_sla_interval)
        out.writeString(uom_name)
        // The size is written first so that the reader can tell where the item records end.
        out.writeInt(service_task_items.size)
        // Each item is written with the same flags it was given, and the parent writes nothing
        // between items, so the reader's loop can read them back to back.
        for(service_task_item in service_task_items){
            service_task_item.writeToParcel(out, flags)
        }
    }
}
