/*
 * Holds one site-inspection record as a mutable Parcelable, which lets it travel through a Bundle
 * or Intent. writeToParcel writes every property in constructor order, with each list written as
 * its size followed by its elements. CREATOR.createFromParcel reads the same sequence back and
 * passes it positionally to the primary constructor. Because the reader is positional, adding,
 * removing or reordering a property needs the same change in the constructor, the writer and the
 * reader. The explicit equals, hashCode and toString overrides each walk all 49 properties in
 * declaration order.
 */
package com.symera.telranex.feature.renbevex.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.symera.telranex.feature.amc.model.AmcQuoteModelModel
import com.symera.telranex.feature.amc.model.AmcQuoteServiceTaskModel
import com.symera.telranex.feature.amc.model.AmcQuoteUomModel

@Keep
data class SiteInsDetailModel(
        var customer_amc_service_site_id : Int = 0,
        var customer_amc_service_id : Int = 0,
        var customer_amc_id : Int = 0,
        var model_id : String = "",
        var fk_customer_amc_service_users_id : Int = 0,
        var site_status : Int = 0,
        var comments : String = "",
        var price_per_service : String = "",
        var no_of_service : Int = 0,
        var no_of_asset : Int = 0,
        var service_total_price : String = "",
        var customer_amc_type : Int = 0,
        var request_number : String = "",
        var requested_date : String = "",
        var contract_number : String = "",
        var customer_contract_duration : Int = 0,
        var customer_contract_interval : Int = 0,
        var customer_amc_status : Int = 0,
        var contract_name : String = "",
        var fk_customers_id : Int = 0,
        var cusotomer_name : String = "",
        var fk_customers_locations_id : Int = 0,
        var location_name : String = "",
        var service_id : Int = 0,
        var service_name : String = "",
        var service_priority : Int = 0,
        var is_service_based_on : Int = 0,
        var amc_service_id : Int = 0,
        var customer_amc_service_status : Int = 0,
        var is_assigned : Int = 0,
        var is_assigned_site_inspection : Int = 0,
        var amc_id : Int = 0,
        var is_service_scheduled : Int = 0,
        var inspection_pdf_document: String = "",
        var inspection_pdf_details_info: Any = "",
        var inspection_img_document: String = "",
        var inspection_img_details_info: Any = "",
        var asset : ArrayList<SiteInsAssetModel?> = arrayListOf(),
        var inspection_pdf_document_url : String? = "",
        var inspection_img_document_url : String? = "",
        var sitetrackingId : Int = 0,
        var checkin_time : String? = "",
        var checkout_time:String? = "",
        var fk_customer_amc_service_site_users_id: Int = 0,
        var expected_finish_time: String?  = "",
        var checkedin_reference_number: String?  = "",
        var service_task : ArrayList<AmcQuoteServiceTaskModel> = arrayListOf(),
        var model : ArrayList<AmcQuoteModelModel> = arrayListOf(),
        var uom : ArrayList<AmcQuoteUomModel> = arrayListOf()
) : Parcelable {

    // Reports no special contents such as file descriptors in the flattened form.
    override fun describeContents(): Int {
        return 0
    }

    // Compares property by property and returns false at the first mismatch. Strings compare by
    // content, the two Any fields through their own equals, and lists through ArrayList.equals,
    // which checks size and then each element in order. Two records holding the same assets in a
    // different order are therefore unequal.
    override fun equals(other : Any?) : Boolean {
        // The identity check skips all 49 comparisons when an object is compared with itself.
        if (this === other) return true
        // Rejects null and any other type; a data class cannot be subclassed, so nothing else can
        // pass this check.
        if (other !is SiteInsDetailModel) return false
        if (customer_amc_service_site_id != other.customer_amc_service_site_id) return false
        if (customer_amc_service_id != other.customer_amc_service_id) return false
        if (customer_amc_id != other.customer_amc_id) return false
        if (model_id != other.model_id) return false
        if (fk_customer_amc_service_users_id != other.fk_customer_amc_service_users_id) return false
        if (site_status != other.site_status) return false
        if (comments != other.comments) return false
        if (price_per_service != other.price_per_service) return false
        if (no_of_service != other.no_of_service) return false
        if (no_of_asset != other.no_of_asset) return false
        if (service_total_price != other.service_total_price) return false
        if (customer_amc_type != other.customer_amc_type) return false
        if (request_number != other.request_number) return false
        if (requested_date != other.requested_date) return false
        if (contract_number != other.contract_number) return false
        if (customer_contract_duration != other.customer_contract_duration) return false
        if (customer_contract_interval != other.customer_contract_interval) return false
        if (customer_amc_status != other.customer_amc_status) return false
        if (contract_name != other.contract_name) return false
        if (fk_customers_id != other.fk_customers_id) return false
        if (cusotomer_name != other.cusotomer_name) return false
        if (fk_customers_locations_id != other.fk_customers_locations_id) return false
        if (location_name != other.location_name) return false
        if (service_id != other.service_id) return false
        if (service_name != other.service_name) return false
        if (service_priority != other.service_priority) return false
        if (is_service_based_on != other.is_service_based_on) return false
        if (amc_service_id != other.amc_service_id) return false
        if (customer_amc_service_status != other.customer_amc_service_status) return false
        if (is_assigned != other.is_assigned) return false
        if (is_assigned_site_inspection != other.is_assigned_site_inspection) return false
        if (amc_id != other.amc_id) return false
        if (is_service_scheduled != other.is_service_scheduled) return false
        if (inspection_pdf_document != other.inspection_pdf_document) return false
        // These Any values hold whatever was assigned or whatever readValue produced, so equality
        // here depends on that runtime type's equals.
        if (inspection_pdf_details_info != other.inspection_pdf_details_info) return false
        if (inspection_img_document != other.inspection_img_document) return false
        if (inspection_img_details_info != other.inspection_img_details_info) return false
        // asset may contain null elements, and ArrayList.equals treats two nulls at the same index
        // as equal.
        if (asset != other.asset) return false
        if (inspection_pdf_document_url != other.inspection_pdf_document_url) return false
        if (inspection_img_document_url != other.inspection_img_document_url) return false
        if (sitetrackingId != other.sitetrackingId) return false
        if (checkin_time != other.checkin_time) return false
        if (checkout_time != other.checkout_time) return false
        if (fk_customer_amc_service_site_users_id != other.fk_customer_amc_service_site_users_id) return false
        if (expected_finish_time != other.expected_finish_time) return false
        if (checkedin_reference_number != other.checkedin_reference_number) return false
        if (service_task != other.service_task) return false
        if (model != other.model) return false
        if (uom != other.uom) return false
        return true
    }

    // Uses the usual 31-multiplier fold over the same properties equals reads, so equal records
    // hash alike. Int properties are added directly and the sum wraps silently on overflow.
    // Example: with customer_amc_service_site_id = 2 and customer_amc_service_id = 3, the first
    // two steps give 2, then 31 * 2 + 3 = 65.
    override fun hashCode() : Int {
        var result = customer_amc_service_site_id
        result = 31 * result + customer_amc_service_id
        result = 31 * result + customer_amc_id
        result = 31 * result + model_id.hashCode()
        result = 31 * result + fk_customer_amc_service_users_id
        result = 31 * result + site_status
        result = 31 * result + comments.hashCode()
        result = 31 * result + price_per_service.hashCode()
        result = 31 * result + no_of_service
        result = 31 * result + no_of_asset
        result = 31 * result + service_total_price.hashCode()
        result = 31 * result + customer_amc_type
        result = 31 * result + request_number.hashCode()
        result = 31 * result + requested_date.hashCode()
        result = 31 * result + contract_number.hashCode()
        result = 31 * result + customer_contract_duration
        result = 31 * result + customer_contract_interval
        result = 31 * result + customer_amc_status
        result = 31 * result + contract_name.hashCode()
        result = 31 * result + fk_customers_id
        result = 31 * result + cusotomer_name.hashCode()
        result = 31 * result + fk_customers_locations_id
        result = 31 * result + location_name.hashCode()
        result = 31 * result + service_id
        result = 31 * result + service_name.hashCode()
        result = 31 * result + service_priority
        result = 31 * result + is_service_based_on
        result = 31 * result + amc_service_id
        result = 31 * result + customer_amc_service_status
        result = 31 * result + is_assigned
        result = 31 * result + is_assigned_site_inspection
        result = 31 * result + amc_id
        result = 31 * result + is_service_scheduled
        result = 31 * result + inspection_pdf_document.hashCode()
        // Calls hashCode on whatever runtime value is stored; the non-null Any type means no null
        // guard is applied here.
        result = 31 * result + inspection_pdf_details_info.hashCode()
        result = 31 * result + inspection_img_document.hashCode()
        result = 31 * result + inspection_img_details_info.hashCode()
        // An empty ArrayList hashes to 1, so an all-default record still mixes 1 in for each of
        // asset, service_task, model and uom.
        result = 31 * result + asset.hashCode()
        // Nullable strings contribute 0 when null, in step with the null-safe comparison in
        // equals.
        result = 31 * result + (inspection_pdf_document_url?.hashCode() ?: 0)
        result = 31 * result + (inspection_img_document_url?.hashCode() ?: 0)
        result = 31 * result + sitetrackingId
        result = 31 * result + (checkin_time?.hashCode() ?: 0)
        result = 31 * result + (checkout_time?.hashCode() ?: 0)
        result = 31 * result + fk_customer_amc_service_site_users_id
        result = 31 * result + (expected_finish_time?.hashCode() ?: 0)
        result = 31 * result + (checkedin_reference_number?.hashCode() ?: 0)
        result = 31 * result + service_task.hashCode()
        result = 31 * result + model.hashCode()
        result = 31 * result + uom.hashCode()
        return result
    }

    // Prints every property as name=value in declaration order; nested lists and Any values print
    // through their own toString, so the output includes every string field verbatim.
    override fun toString() : String {
        return "SiteInsDetailModel(customer_amc_service_site_id=$customer_amc_service_site_id, customer_amc_service_id=$customer_amc_service_id, customer_amc_id=$customer_amc_id, model_id=$model_id, fk_customer_amc_service_users_id=$fk_customer_amc_service_users_id, site_status=$site_status, comments=$comments, price_per_service=$price_per_service, no_of_service=$no_of_service, no_of_asset=$no_of_asset, service_total_price=$service_total_price, customer_amc_type=$customer_amc_type, request_number=$request_number, requested_date=$requested_date, contract_number=$contract_number, customer_contract_duration=$customer_contract_duration, customer_contract_interval=$customer_contract_interval, customer_amc_status=$customer_amc_status, contract_name=$contract_name, fk_customers_id=$fk_customers_id, cusotomer_name=$cusotomer_name, fk_customers_locations_id=$fk_customers_locations_id, location_name=$location_name, service_id=$service_id, service_name=$service_name, service_priority=$service_priority, is_service_based_on=$is_service_based_on, amc_service_id=$amc_service_id, customer_amc_service_status=$customer_amc_service_status, is_assigned=$is_assigned, is_assigned_site_inspection=$is_assigned_site_inspection, amc_id=$amc_id, is_service_scheduled=$is_service_scheduled, inspection_pdf_document=$inspection_pdf_document, inspection_pdf_details_info=$inspection_pdf_details_info, inspection_img_document=$inspection_img_document, inspection_img_details_info=$inspection_img_details_info, asset=$asset, inspection_pdf_document_url=$inspection_pdf_document_url, inspection_img_document_url=$inspection_img_document_url, sitetrackingId=$sitetrackingId, checkin_time=$checkin_time, checkout_time=$checkout_time, fk_customer_amc_service_site_users_id=$fk_customer_amc_service_site_users_id, expected_finish_time=$expected_finish_time, checkedin_reference_number=$checkedin_reference_number, service_task=$service_task, model=$model, uom=$uom)"
    }

    // Writes a fixed sequence: Int properties with writeInt, strings with writeString, the two Any
    // values with writeValue, and each list as its size followed by its elements. createFromParcel
    // must consume exactly this sequence, since any mismatch shifts every later read.
    override fun writeToParcel(out : Parcel, flags : Int) {
        out.writeInt(customer_amc_service_site_id)
        out.writeInt(customer_amc_service_id)
        out.writeInt(customer_amc_id)
        out.writeString(model_id)
        out.writeInt(fk_customer_amc_service_users_id)
        out.writeInt(site_status)
        out.writeString(comments)
        out.writeString(price_per_service)
        out.writeInt(no_of_service)
        out.writeInt(no_of_asset)
        out.writeString(service_total_price)
        out.writeInt(customer_amc_type)
        out.writeString(request_number)
        out.writeString(requested_date)
        out.writeString(contract_number)
        out.writeInt(customer_contract_duration)
        out.writeInt(customer_contract_interval)
        out.writeInt(customer_amc_status)
        out.writeString(contract_name)
        out.writeInt(fk_customers_id)
        out.writeString(cusotomer_name)
        out.writeInt(fk_customers_locations_id)
        out.writeString(location_name)
        out.writeInt(service_id)
        out.writeString(service_name)
        out.writeInt(service_priority)
        out.writeInt(is_service_based_on)
        out.writeInt(amc_service_id)
        out.writeInt(customer_amc_service_status)
        out.writeInt(is_assigned)
        out.writeInt(is_assigned_site_inspection)
        out.writeInt(amc_id)
        out.writeInt(is_service_scheduled)
        out.writeString(inspection_pdf_document)
        // writeValue prefixes a type tag so that readValue can rebuild the value. It throws at
        // runtime if the value is a type Parcel cannot marshal, such as an object that is neither
        // Parcelable nor Serializable.
        out.writeValue(inspection_pdf_details_info)
        out.writeString(inspection_img_document)
        out.writeValue(inspection_img_details_info)
        // The size comes first so the reader knows how many elements follow; for example, three
        // assets write 3 and then three parcelables.
        out.writeInt(asset.size)
        // writeParcelable stores each element's class name before its data and accepts null, which
        // lets null entries in asset survive the round trip.
        asset.forEach { out.writeParcelable(it, flags) }
        out.writeString(inspection_pdf_document_url)
        out.writeString(inspection_img_document_url)
        out.writeInt(sitetrackingId)
        out.writeString(checkin_time)
        out.writeString(checkout_time)
        out.writeInt(fk_customer_amc_service_site_users_id)
        out.writeString(expected_finish_time)
        out.writeString(checkedin_reference_number)
        out.writeInt(service_task.size)
        // Unlike asset, these elements are written by calling writeToParcel directly, with no
        // class name. The reader must therefore use the element type's CREATOR directly rather
        // than readParcelable.
        service_task.forEach { it.writeToParcel(out, flags) }
        out.writeInt(model.size)
        model.forEach { it.writeToParcel(out, flags) }
        out.writeInt(uom.size)
        uom.forEach { it.writeToParcel(out, flags) }
    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<SiteInsDetailModel> =
                object : Parcelable.Creator<SiteInsDetailModel> {
                    // The !! on readString and readValue calls relies on the writer having stored
                    // non-null values for the non-null properties, which holds for data written by
                    // writeToParcel. A null in those slots throws NullPointerException.
                    override fun createFromParcel(parcel : Parcel) : SiteInsDetailModel {
                        // Fields are read in the same order writeToParcel writes them
                        return SiteInsDetailModel(
                                parcel.readInt(),
                                parcel.readInt(),
                                parcel.readInt(),
                                parcel.readString()!!,
                                parcel.readInt(),
                                parcel.readInt(),
                                parcel.readString()!!,
                                parcel.readString()!!,
                                parcel.readInt(),
                                parcel.readInt(),
                                parcel.readString()!!,
                                parcel.readInt(),
                                parcel.readString()!!,
                                parcel.readString()!!,
                                parcel.readString()!!,
                                parcel.readInt(),
                                parcel.readInt(),
                                parcel.readInt(),
                                parcel.readString()!!,
                                parcel.readInt(),
                                parcel.readString()!!,
                                parcel.readInt(),
                                parcel.readString()!!,
                                parcel.readInt(),
                                parcel.readString()!!,
                                parcel.readInt(),
                                parcel.readInt(),
                                parcel.readInt(),
                                parcel.readInt(),
                                parcel.readInt(),
                                parcel.readInt(),
                                parcel.readInt(),
                                parcel.readInt(),
                                parcel.readString()!!,
                                parcel.readValue(SiteInsDetailModel::class.java.classLoader)!!,
                                parcel.readString()!!,
                                parcel.readValue(SiteInsDetailModel::class.java.classLoader)!!,
                                mutableListOf<SiteInsAssetModel?>().apply {
                                    // Reads the count written by writeToParcel, then exactly that
                                    // many elements. mutableListOf returns a java.util.ArrayList
                                    // on the JVM, so the cast below succeeds.
                                    repeat(parcel.readInt()) {
                                        // readParcelable resolves each element's stored class name
                                        // with this class's loader and returns null for entries
                                        // that were written as null.
                                        add(parcel.readParcelable(SiteInsDetailModel::class.java.classLoader))
                                    }
                                } as java.util.ArrayList<SiteInsAssetModel?>,
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readInt(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readInt(),
                                parcel.readString(),
                                parcel.readString(),
                                mutableListOf<AmcQuoteServiceTaskModel>().apply {
                                    // Each element is rebuilt straight from the parcel through its
                                    // CREATOR, matching the direct writeToParcel calls that wrote
                                    // it; a count of 0 yields an empty list.
                                    repeat(parcel.readInt()) {
                                        add(AmcQuoteServiceTaskModel.CREATOR.createFromParcel(parcel))
                                    }
                                } as java.util.ArrayList<AmcQuoteServiceTaskModel>,
                                mutableListOf<AmcQuoteModelModel>().apply {
                                    // Uses the same count-then-elements pattern and must stay
                                    // after service_task to match the write order.
                                    repeat(parcel.readInt()) {
                                        add(AmcQuoteModelModel.CREATOR.createFromParcel(parcel))
                                    }
                                } as java.util.ArrayList<AmcQuoteModelModel>,
                                mutableListOf<AmcQuoteUomModel>().apply {
                                    // uom is read last, matching its place as the final block in
                                    // writeToParcel.
                                    repeat(parcel.readInt()) {
                                        add(AmcQuoteUomModel.CREATOR.createFromParcel(parcel))
                                    }
                                } as java.util.ArrayList<AmcQuoteUomModel>
                        )
                    }

                    // Lets the framework allocate typed arrays of this class, such as when
                    // unparcelling an array of these records; every slot starts as null.
                    override fun newArray(size : Int) : Array<SiteInsDetailModel?> {
                        return arrayOfNulls(size)
                    }
                }
    }
}
