package com.symera.telranex.feature.contract_management.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * One contract/compliance document row of ContractModel, with the policy fields and the
 * download/upload state the document list keeps per row.
 */
@Keep
data class DocumentModel(
    var id: String = "",
    var cid: String = "",
    var contract_name: String = "",
    var contracttype: String = "",
    var contract_document: String = "",
    var contract_document_path: String = "",
    var contract_absolute_path: String = "",
    var contract_start_date: String = "",
    var contract_end_date: String = "",
    var expiry_date: String = "",
    var insurance: String = "",
    var policy_number: String = "",
    var policy_producer: String = "",
    var policy_producer_phone_number: String = "",
    var policy_effective_date: String = "",
    var policy_expiry_date: String = "",
    var policy_document: String = "",
    var policy_document_path: String = "",
    var policy_absolute_path: String = "",
    var verification_status: Int = 0,
    var isReqExpiryDate: Int = 0,
    var is_policy_include: Int = 0,
    var contractDocprogress: Int = 0,
    var policyDocprogress: Int = 0,
    var isContractDownlading: Boolean = false,
    var isPolicyDownlading: Boolean = false,
    var isDocumentUploaded: Boolean = false
) : Parcelable {
    var producer_contact_no: String
        get() = policy_producer_phone_number
        set(value) { policy_producer_phone_number = value }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf(id, cid, contract_name, contracttype, contract_document, contract_document_path, contract_absolute_path,
            contract_start_date, contract_end_date, expiry_date, insurance, policy_number, policy_producer,
            policy_producer_phone_number, policy_effective_date, policy_expiry_date, policy_document,
            policy_document_path, policy_absolute_path).forEach { parcel.writeString(it) }
        listOf(verification_status, isReqExpiryDate, is_policy_include, contractDocprogress, policyDocprogress).forEach { parcel.writeInt(it) }
        listOf(isContractDownlading, isPolicyDownlading, isDocumentUploaded).forEach { parcel.writeInt(if (it) 1 else 0) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DocumentModel> = object : Parcelable.Creator<DocumentModel> {
            override fun createFromParcel(parcel: Parcel): DocumentModel {
                val s = Array(19) { parcel.readString() ?: "" }
                val i = IntArray(5) { parcel.readInt() }
                val b = BooleanArray(3) { parcel.readInt() == 1 }
                return DocumentModel(s[0], s[1], s[2], s[3], s[4], s[5], s[6], s[7], s[8], s[9], s[10], s[11], s[12],
                    s[13], s[14], s[15], s[16], s[17], s[18], i[0], i[1], i[2], i[3], i[4], b[0], b[1], b[2])
            }
            override fun newArray(size: Int): Array<DocumentModel?> = arrayOfNulls(size)
        }
    }
}
