package com.symera.telranex.feature.utils.calendar.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.Date

/**
 * One calendar cell or month tab: its two labels, a status ("1" = current) and the day's
 * selection state ("0" none, "1" selected, "2"/"3" not selectable).
 * CalendarPagerAdapter hands each month's cells to its CalendarFragment in the fragment's
 * arguments (putParcelableArrayList "array_list").
 */
@Parcelize
data class MonthModel(
    var selectedValue: String,
    var unSelectedValue: String,
    var status: String,
    var date: Date,
    var daySelectStatus: String
) : Parcelable
