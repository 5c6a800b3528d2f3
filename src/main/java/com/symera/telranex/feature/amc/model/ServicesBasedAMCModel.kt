/*
 * Holds one service entry under a customer AMC and flattens it into a Parcel by hand for passing
 * between Android components. writeToParcel writes six ints and one string, and CREATOR reads them
 * back. Both sides rely on the same fixed order, so adding or reordering a field means changing
 * both together.
 */
package com.symera.telranex.feature.amc.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ServicesBasedAMCModel(
    val customer_amc_service_id: Int = 0,
    val customer_amc_id: Int = 0,
    val amc_service_id: Int = 0,
    val service_id: Int = 0,
    val service_name: String = "",
    val is_service_based_on: Int = 0,
    val model_id: Int = 0,
) : Parcelable {

    override fun describeContents() = 0

    /**
     * The sequence is int, int, int, int, string, int, int. service_name sits fifth, so
     * createFromParcel must read its string at exactly that position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeInt(customer_amc_service_id)
            writeInt(customer_amc_id)
            writeInt(amc_service_id)
            writeInt(service_id)
            writeString(service_name)
            writeInt(is_service_based_on)
            writeInt(model_id)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ServicesBasedAMCModel> =
            object : Parcelable.Creator<ServicesBasedAMCModel> {
                // Mirrors the write order field by field. The !! on readString throws if the
                // parcel carries null for service_name.
                override fun createFromParcel(source: Parcel): ServicesBasedAMCModel =
                    ServicesBasedAMCModel(
                        source.readInt(),
                        source.readInt(),
                        source.readInt(),
                        source.readInt(),
                        source.readString()!!,
                        source.readInt(),
                        source.readInt()
                    )

                override fun newArray(size: Int): Array<ServicesBasedAMCModel?> = arrayOfNulls(size)
            }
    }
}
