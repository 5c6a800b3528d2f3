/*
 * Represents one service entry of an AMC quote as a data class whose defaults let any field be
 * omitted, and makes it Parcelable by hand. writeToParcel flattens the scalar fields in
 * declaration order, then each nested list as its size followed by its items. createFromParcel
 * reads everything back in the same order and rebuilds the object through the positional
 * constructor. The three nested item types supply their own writeToParcel and CREATOR. Their
 * formats must match exactly, because no per-item length or marker is written to resync on.
 */
package com.symera.telranex.feature.amc.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * Tells the androidx shrinking rules to keep this class and its members, so the field names used
 * when data is mapped into it survive minification.
 */
@Keep
data class AmcQuoteModel(
    var customer_amc_service_users_id: Int = 0,
    var customer_amc_service_id: Int = 0,
    var customer_amc_id: Int = 0,
    var amc_service_id: Int = 0,
    var service_id: Int = 0,
    var customer_amc_type: Int = 0,
    var request_number: String = "",
    var contract_number: String = "",
    var customer_amc_status: Int = 0,
    var service_name: String = "",
    var service_priority: Int = 0,
    var is_service_based_on: Int = 0,
    var quote_status: Int = 0,
    var customer_amc_service_status: Int = 0,
    var price_per_service: String = "",
    var no_of_service: Int = 0,
    var no_of_asset: Int = 0,
    var service_total_price: String = "",
    var is_assigned: Int = 0,
    var is_assigned_site_inspection: Int = 0,
    var amc_id: Int = 0,
    var is_service_scheduled: Int = 0,
    var model_id: String = "",
    var fk_customers_id: Int = 0,
    var amc_service_site_users_id: Int = 0,
    var amc_service_site_users_name: String = "",
    var site_status: Int = 0,
    var customer_amc_service_site_id: Int = 0,
    var service_task: ArrayList<AmcQuoteServiceTaskModel> = arrayListOf(),
    var model: ArrayList<AmcQuoteModelModel> = arrayListOf(),
    var uom: ArrayList<AmcQuoteUomModel> = arrayListOf()
) : Parcelable {

    /**
     * The Parcel stores no field names, only values in sequence. Adding, removing or reordering a
     * field here needs the identical change in createFromParcel, or every later read is shifted
     * and misinterpreted.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(customer_amc_service_users_id)
        parcel.writeInt(customer_amc_service_id)
        parcel.writeInt(customer_amc_id)
        parcel.writeInt(amc_service_id)
        parcel.writeInt(service_id)
        parcel.writeInt(customer_amc_type)
        // String fields are non-null with empty defaults, so no null is written. The reader's !!
        // relies on this.
        parcel.writeString(request_number)
        parcel.writeString(contract_number)
        parcel.writeInt(customer_amc_status)
        parcel.writeString(service_name)
        parcel.writeInt(service_priority)
        parcel.writeInt(is_service_based_on)
        parcel.writeInt(quote_status)
        parcel.writeInt(customer_amc_service_status)
        parcel.writeString(price_per_service)
        parcel.writeInt(no_of_service)
        parcel.writeInt(no_of_asset)
        parcel.writeString(service_total_price)
        parcel.writeInt(is_assigned)
        parcel.writeInt(is_assigned_site_inspection)
        parcel.writeInt(amc_id)
        parcel.writeInt(is_service_scheduled)
        parcel.writeString(model_id)
        parcel.writeInt(fk_customers_id)
        parcel.writeInt(amc_service_site_users_id)
        parcel.writeString(amc_service_site_users_name)
        parcel.writeInt(site_status)
        parcel.writeInt(customer_amc_service_site_id)
        // Each list is written as a length prefix and then its items back to back. For example,
        // two tasks become the int 2, then all of task 0's values, then all of task 1's. An empty
        // list writes just 0.
        parcel.writeInt(service_task.size)
        for (item in service_task) {
            item.writeToParcel(parcel, flags)
        }
        parcel.writeInt(model.size)
        for (item in model) {
            item.writeToParcel(parcel, flags)
        }
        parcel.writeInt(uom.size)
        for (item in uom) {
            item.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that the Parcelable mechanism
     * looks up on the class.
     */
    companion object CREATOR : Parcelable.Creator<AmcQuoteModel> {
        override fun createFromParcel(parcel: Parcel): AmcQuoteModel {
            val asuId = parcel.readInt()
            val csId = parcel.readInt()
            val amcId = parcel.readInt()
            val asId = parcel.readInt()
            val svcId = parcel.readInt()
            val amcType = parcel.readInt()
            // The !! throws NullPointerException if a null string is read. That happens only when
            // the bytes were not produced by writeToParcel above, or the reads have drifted out of
            // order.
            val reqNo = parcel.readString()!!
            val contractNo = parcel.readString()!!
            val amcStatus = parcel.readInt()
            val svcName = parcel.readString()!!
            val priority = parcel.readInt()
            val svcBased = parcel.readInt()
            val qStatus = parcel.readInt()
            val csStatus = parcel.readInt()
            val price = parcel.readString()!!
            val noSvc = parcel.readInt()
            val noAsset = parcel.readInt()
            val total = parcel.readString()!!
            val isAssigned = parcel.readInt()
            val siteInsp = parcel.readInt()
            val amcIdVal = parcel.readInt()
            val isScheduled = parcel.readInt()
            val modelIdVal = parcel.readString()!!
            val fkCust = parcel.readInt()
            val siteUserId = parcel.readInt()
            val siteUserName = parcel.readString()!!
            val siteStatus = parcel.readInt()
            val csSiteId = parcel.readInt()

            // This size drives both the list capacity and the loop count. A size of 0 gives an
            // empty list and no item reads. A negative value from corrupt data makes the ArrayList
            // constructor throw IllegalArgumentException.
            val taskSize = parcel.readInt()
            val tasks = ArrayList<AmcQuoteServiceTaskModel>(taskSize)
            for (i in 0 until taskSize) {
                tasks.add(AmcQuoteServiceTaskModel.CREATOR.createFromParcel(parcel))
            }

            val modelSize = parcel.readInt()
            val models = ArrayList<AmcQuoteModelModel>(modelSize)
            for (i in 0 until modelSize) {
                models.add(AmcQuoteModelModel.CREATOR.createFromParcel(parcel))
            }

            val uomSize = parcel.readInt()
            val uoms = ArrayList<AmcQuoteUomModel>(uomSize)
            for (i in 0 until uomSize) {
                uoms.add(AmcQuoteUomModel.CREATOR.createFromParcel(parcel))
            }

            // Arguments are positional and must follow the constructor's parameter order. Swapping
            // two Int or two String values still compiles but silently assigns them to the wrong
            // fields.
            return AmcQuoteModel(
                asuId, csId, amcId, asId, svcId, amcType, reqNo, contractNo,
                amcStatus, svcName, priority, svcBased, qStatus, csStatus, price,
                noSvc, noAsset, total, isAssigned, siteInsp, amcIdVal, isScheduled,
                modelIdVal, fkCust, siteUserId, siteUserName, siteStatus,
                csSiteId, tasks, models, uoms
            )
        }

        /**
         * Supplies an array of the requested size filled with nulls, for unparcelling arrays of
         * this type.
         */
        override fun newArray(size: Int): Array<AmcQuoteModel?> {
            return arrayOfNulls(size)
        }
    }
}
