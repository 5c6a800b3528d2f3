/*
 * Holds one selectable entry (type, hint, display name, an id of any type, warning, request code,
 * a JSON string and flags) and passes it between Android components as a Parcelable. The secondary
 * constructors fill omitted fields with empty strings, 0 or the declared defaults. writeToParcel
 * and CREATOR must handle all eleven fields in the same order.
 */
package com.symera.telranex.feature.common.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class SelectModel(
    var type: String?,
    var hint: String?,
    var name: String?,
    var id: Any?,
    var warning_msg: String?,
    var request_code: Int = 0,
    var jsonObject: String?,
    var selected_status: Boolean = false,
    var customer_workorder_approval: Int = 0,
    val amc_count: Int = 0,
    var clickable: Boolean = true
) : Parcelable {

    /**
     * Passes an empty string as id, not 0, so id is a String here. The last three fields keep
     * their defaults, so clickable is true.
     */
    constructor() : this("", "", "", "", "", 0, "", false, 0)

    /**
     * A call whose first argument is typed String? resolves here rather than to the (id, name)
     * form, because String? is more specific than Any?. In that case id becomes the Int 0.
     */
    constructor(type: String?, name: String?) : this(
        type = type,
        hint = "",
        name = name,
        id = 0,
        warning_msg = "",
        request_code = 0,
        jsonObject = ""
    )

    constructor(id: Any?, name: String?) : this(
        type = "",
        hint = "",
        name = name,
        id = id,
        warning_msg = "",
        request_code = 0,
        jsonObject = ""
    )

    constructor(id: Any?, name: String?, request_code: Int, selected_status: Boolean) : this(
        type = "",
        hint = "",
        name = name,
        id = id,
        warning_msg = "",
        request_code = request_code,
        jsonObject = "",
        selected_status = selected_status
    )

    constructor(id: Any?, name: String?, selected_status: Boolean) : this(
        type = "",
        hint = "",
        name = name,
        id = id,
        warning_msg = "",
        jsonObject = "",
        selected_status = selected_status
    )

    constructor(id: Any?, name: String?, request_code: Int) : this(
        type = "",
        hint = "",
        name = name,
        id = id,
        warning_msg = "",
        request_code = request_code,
        jsonObject = ""
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type)
        out.writeString(hint)
        out.writeString(name)
        // writeValue records the runtime type, so the id is read back as the same kind of value,
        // for example an Int stays an Int. A type that Parcel cannot write throws at runtime.
        out.writeValue(id)
        out.writeString(warning_msg)
        out.writeInt(request_code)
        out.writeString(jsonObject)
        out.writeInt(if (selected_status) 1 else 0)
        out.writeInt(customer_workorder_approval)
        out.writeInt(amc_count)
        out.writeInt(if (clickable) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<SelectModel> {
        /**
         * Reads positionally in the exact write order, with each boolean rebuilt from its int by
         * != 0.
         */
        override fun createFromParcel(parcel: Parcel): SelectModel =
            SelectModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readValue(SelectModel::class.java.classLoader),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0
            )

        override fun newArray(size: Int): Array<SelectModel?> = arrayOfNulls(size)
    }
}
