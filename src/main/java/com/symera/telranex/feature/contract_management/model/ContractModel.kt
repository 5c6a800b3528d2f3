/*
 * Holds three lists of DocumentModel and writes them to and reads them from a Parcel by hand. Each
 * list is stored as its size followed by its entries. Because of this, writeToParcel and CREATOR
 * must use the same order: general, contracts, compliances.
 */
package com.symera.telranex.feature.contract_management.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * Keeps the class and its property names from being stripped or renamed by code shrinking, which
 * Gson relies on to map JSON fields by name.
 */
@Keep
data class ContractModel(
    var general: ArrayList<DocumentModel> = arrayListOf(),
    var contracts: ArrayList<DocumentModel> = arrayListOf(),
    var compliances: ArrayList<DocumentModel> = arrayListOf()
): Parcelable {
    //region Parcel
    override fun describeContents(): Int = 0

    /**
     * Each size comes before its entries, so the reader knows how many DocumentModel records to
     * read for each list.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(general.size); general.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(contracts.size); contracts.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(compliances.size); compliances.forEach { it.writeToParcel(parcel, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContractModel> = object : Parcelable.Creator<ContractModel> {
            override fun createFromParcel(parcel: Parcel): ContractModel {
                // For example, written sizes 2, 0 and 1 read two general entries, no contracts,
                // then one compliance.
                val generalSize = parcel.readInt()
                val general = ArrayList<DocumentModel>(generalSize).apply {
                    repeat(generalSize) { add(DocumentModel.CREATOR.createFromParcel(parcel)) }
                }
                val contractsSize = parcel.readInt()
                val contracts = ArrayList<DocumentModel>(contractsSize).apply {
                    repeat(contractsSize) { add(DocumentModel.CREATOR.createFromParcel(parcel)) }
                }
                val compliancesSize = parcel.readInt()
                val compliances = ArrayList<DocumentModel>(compliancesSize).apply {
                    repeat(compliancesSize) { add(DocumentModel.CREATOR.createFromParcel(parcel)) }
                }
                return ContractModel(general, contracts, compliances)
            }
            // The returned array is filled with nulls.
            override fun newArray(size: Int): Array<ContractModel?> = arrayOfNulls(size)
        }
    }
    //endregion
}
