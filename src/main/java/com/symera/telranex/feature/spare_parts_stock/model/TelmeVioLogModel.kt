/*
 * Immutable record of one stock transaction: user, quantity, date, description, price, balance and
 * where it happened. Empty strings and zeros are the defaults when a field is absent.
 */
package com.symera.telranex.feature.spare_parts_stock.model

import androidx.annotation.Keep

@Keep
data class TelmeVioLogModel(
    val fk_user_name : String = "",
    val trans_stock : Int = 0,
    val trans_date  : String= "",
    val trans_description : String = "",
    val trans_price : String= "",
    val balance : Int= 0,
    val id :String = "",
    val location_name : String = "",
    val department_name : String = "",
    val store_name : String = "",
    ) {


}
