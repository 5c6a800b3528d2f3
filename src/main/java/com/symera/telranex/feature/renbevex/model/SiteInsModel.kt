/*
 * Holds one site record of ints and strings and lets Android pass it between components as a
 * Parcel. writeToParcel flattens all 25 properties in constructor order, and
 * CREATOR.createFromParcel reads them back in that same order straight into the primary
 * constructor. A Parcel holds no field names, so the two sequences must match type by type and
 * position by position. Any property that is added, removed or moved must change both places in
 * the same way.
 */
package com.symera.telranex.feature.renbevex.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class SiteInsModel( val primaryId:Int=0,var tab_type:Int=0, var customer_amc_service_site_id:Int=0,var  customer_amc_service_id:Int=0, var  customer_amc_id:Int=0
                         , var amc_service_id:Int=0, var service_id:Int=0, var  customer_amc_type:Int=0, var  request_number:String=""
                         , var contract_number:String=""
                         , var  customer_contract_duration:Int=0, var  customer_contract_interval:Int=0, var  customer_amc_status:Int=0
                         , var  requested_date:String="", var  amc_start_date:String="", var  amc_end_date:String="", var  contract_name:String=""
                         , var  cusotomer_name:String="", var  location_name:String="", var  service_name:String="", var  service_priority:Int=0
                         , var  is_service_based_on:Int=0, var  site_status:Int=0, var  customer_amc_service_status:Int=0, var  site_assigned_date:String="") :
    Parcelable {
    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    override fun describeContents(): Int {
  return 0
}

    /**
     * Every String property has a non-null type, so each writeString here writes a value that the
     * reader's !! accepts; the p1 flags are not used.
     */
    override fun writeToParcel(out: Parcel, p1: Int) {
        out.writeInt(primaryId);
        out.writeInt(tab_type);
        out.writeInt(customer_amc_service_site_id);
        out.writeInt(customer_amc_service_id);
        out.writeInt(customer_amc_id);
        out.writeInt(amc_service_id);
        out.writeInt(service_id);
        out.writeInt(customer_amc_type);
        out.writeString(request_number);
        out.writeString(contract_number);
        out.writeInt(customer_contract_duration);
        out.writeInt(customer_contract_interval);
        out.writeInt(customer_amc_status);
        out.writeString(requested_date);
        out.writeString(amc_start_date);
        out.writeString(amc_end_date);
        out.writeString(contract_name);
        out.writeString(cusotomer_name);
        out.writeString(location_name);
        out.writeString(service_name);
        out.writeInt(service_priority);
        out.writeInt(is_service_based_on);
        out.writeInt(site_status);
        out.writeInt(customer_amc_service_status);
        out.writeString(site_assigned_date);
    }
companion object CREATOR : Parcelable.Creator<SiteInsModel> {
        override fun createFromParcel(parcel: Parcel): SiteInsModel {
            // Arguments are positional: the first eight ints fill primaryId through
            // customer_amc_type, and any string read as null makes !! throw NullPointerException
            // instead of building the object.
            return SiteInsModel(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() ,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!)
        }

        /**
         * Returns an array of the requested size filled with nulls, as Parcelable.Creator expects
         * for typed arrays.
         */
        override fun newArray(size: Int): Array<SiteInsModel?> {
            return arrayOfNulls(size)
        }
    }
}
