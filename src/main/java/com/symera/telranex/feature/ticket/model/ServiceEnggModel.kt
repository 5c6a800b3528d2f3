/*
 * Holds one service engineer's details and ticket work and moves it between Android components as
 * a Parcel. writeToParcel writes each property in declaration order, and the Parcel constructor
 * reads them back in that same order, so the two must change together. CREATOR builds instances
 * through that constructor. The tentativetime list travels as a count followed by one parcelable
 * per entry.
 */
package com.symera.telranex.feature.ticket.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * service_engineer_ticket_status is the only var, so it alone can change after construction; every
 * other property is fixed.
 */
@Keep
data class ServiceEnggModel(
    val id: Any,
    val user_firstname: String = "",
    val user_lastname: String = "",
    val name: String = "",
    val contact_no: String = "",
    val assigned_status: Int = 0,
    var service_engineer_ticket_status: Int = 0,
    val replaced_status: Int = 0,
    val completion_notes: String = "",
    val ticket_problems: String = "",
    val ticket_rootcase: String = "",
    val ticket_solution: String = "",
    val profile_image: String = "",
    val trial_period_duration: String = "",
    val trial_period_duration_type: Int = 0,
    val trialperiod_date: String?,
    val dispatched_through: Int = 0,
    val trial_period_end_time: String = "",
    val tentative_time: String = "",
    val tentativetime: ArrayList<ServiceEnggTentativeModel>
    ) :
    Parcelable {

    /**
     * Non-null strings are read with !!, so a null in any of those string slots throws here;
     * trialperiod_date is the one string read without it and may come back null.
     */
    constructor(
        parcel: Parcel
    ) : this(
        parcel.readValue(ServiceEnggModel::class.java.classLoader)!!,
        parcel.readString()!!,
                parcel.readString()!!,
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
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
        // Count followed by each entry written with writeParcelable
        kotlin.run {
            val size = parcel.readInt()
            // readParcelable returns a nullable value, so the list is typed nullable and then cast
            // unchecked to the property's type; for example, a stored count of 2 allocates
            // capacity 2 and reads two entries.
            val list = ArrayList<ServiceEnggTentativeModel?>(size)
            for (i in 0 until size) {
                list.add(parcel.readParcelable(ServiceEnggModel::class.java.classLoader))
            }
            @Suppress("UNCHECKED_CAST")
            list as ArrayList<ServiceEnggTentativeModel>
        },
    ) {
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeString(user_firstname)
        parcel.writeString(user_lastname)
        parcel.writeString(name)
        parcel.writeString(contact_no)
        parcel.writeInt(assigned_status)
        parcel.writeInt(service_engineer_ticket_status)
        parcel.writeInt(replaced_status)
        parcel.writeString(completion_notes)
        parcel.writeString(ticket_problems)
        parcel.writeString(ticket_rootcase)
        parcel.writeString(ticket_solution)
        parcel.writeString(profile_image)
        parcel.writeString(trial_period_duration)
        parcel.writeInt(trial_period_duration_type)
        parcel.writeString(trialperiod_date)
        parcel.writeInt(dispatched_through)
        parcel.writeString(trial_period_end_time)
        parcel.writeString(tentative_time)
        // The size goes first so the reader knows how many writeParcelable entries follow; each
        // entry carries its class name, which the reader resolves through the class loader.
        parcel.writeInt(tentativetime.size)
        tentativetime.forEach {
            parcel.writeParcelable(it, flags)
        }

    }


    /**
     * 0 means no file descriptors are among the flattened contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a static CREATOR field, and naming the companion CREATOR exposes it as that
     * field.
     */
    companion object CREATOR :
        Parcelable.Creator<ServiceEnggModel> {
        override fun createFromParcel(parcel: Parcel): ServiceEnggModel {
            return ServiceEnggModel(parcel)
        }

        override fun newArray(size: Int): Array<ServiceEnggModel?> {
            return arrayOfNulls(size)
        }
    }
}
