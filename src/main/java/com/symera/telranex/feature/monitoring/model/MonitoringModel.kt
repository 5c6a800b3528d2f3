package com.symera.telranex.feature.monitoring.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

// Parcelable written out by hand (as AssetModel beside it): the build has no parcelize compiler plugin.
@Keep
data class MonitoringModel(
    val id: Int = 0,
    val equipment_model_name: String = "",
    val equipment_model_image: String = "",
    val equipments_name: String = "",
    val serialnumber: String = "",
    var meter_value: Double = 0.0,
    val meter_reading_date: String = "",
    val fk_equipment_traceability_id: Int = 0,
    val monitoring_points_name: String = "",
    val duration: Int = 0,
    val frequency: Int = 0,
    val fk_equipment_traceability_monitoring_points_id: Int = 0,
    val measuring_type: Int = 0,
    val server_date: String = "",
    val previous_meter_value: Double = 0.0,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(equipment_model_name)
        out.writeString(equipment_model_image)
        out.writeString(equipments_name)
        out.writeString(serialnumber)
        out.writeDouble(meter_value)
        out.writeString(meter_reading_date)
        out.writeInt(fk_equipment_traceability_id)
        out.writeString(monitoring_points_name)
        out.writeInt(duration)
        out.writeInt(frequency)
        out.writeInt(fk_equipment_traceability_monitoring_points_id)
        out.writeInt(measuring_type)
        out.writeString(server_date)
        out.writeDouble(previous_meter_value)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MonitoringModel> = object : Parcelable.Creator<MonitoringModel> {
            override fun createFromParcel(parcel: Parcel): MonitoringModel {
                return MonitoringModel(
                    parcel.readInt(), parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                    parcel.readString()!!, parcel.readDouble(), parcel.readString()!!, parcel.readInt(),
                    parcel.readString()!!, parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(),
                    parcel.readString()!!, parcel.readDouble()
                )
            }

            override fun newArray(size: Int): Array<MonitoringModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
