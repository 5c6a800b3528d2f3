/*
 * Lets a user answer an appointment reschedule. It reads the appointment fields from the
 * "schedule_details" intent extra, fetches the full schedule by id, and once that arrives binds
 * its details and, for appointment status 1 or 3, builds a month calendar. Dates tapped in the
 * calendar go into the companion's shared selectedDates list. The submit button formats that list
 * as yyyy-MM-dd strings and posts it through the view model: status 1 posts a range approval, any
 * other status posts proposed dates. On reply the Room copy is updated when appointmentFrom is 1,
 * and the activity finishes with RESULT_OK.
 */
package com.symera.telranex.feature.appointment.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.network2.NullStringToEmptyAdapterFactory
import app.assist3.AssistUtils
import app.assist3.AssistUtils2 as CommonUtils
import app.assist3.ScheduleDisplayHelper
import app.calendar.CalendarPagerAdapter
import app.calendar.MonthAdapter
import app.databinding.AppointmentRescheduleLayoutBinding
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.symera.telranex.feature.schedule.model.ScheduleModel
import com.symera.telranex.feature.utils.calendar.model.MonthModel
import com.symera.telranex.utils.BaseActivity
import com.symera.telranex.utils.database.room.TelranexDatabase
import com.symera.maplesupport.R
import telranex.viewmodel.MaintenanceViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

class AppointmentRescheduleActivity : BaseActivity() {
    /**
     * Read from the extra. Only 1 and 3 build a calendar, and 1 also sends submit to
     * submitRescheduleRange.
     */
    private var appointmentStatus = 0
    private var appointmentFrom = 0
    private var appointmentType = 0
    /**
     * Requested date as yyyy-MM-dd text. It is parsed for status 1 and sent back unchanged as
     * approved_date.
     */
    private var appointmentDate = ""
    /**
     * 0 leaves the calendar read-only, 1 keeps one picked date, and 2 toggles any number of dates.
     * It is set in bindScheduleDetails before setupDateSelection passes it to the pager adapter.
     */
    private var selectionMode = 0

    private lateinit var adapter: MonthAdapter
    /**
     * Filled once the schedule loads. The month gallery and the pager index this same list, so a
     * gallery position equals a pager page.
     */
    private val months = ArrayList<MonthModel>()
    private lateinit var layoutBinding: AppointmentRescheduleLayoutBinding
    private lateinit var scheduleViewModel: MaintenanceViewModel
    private lateinit var scheduleModel: ScheduleModel
    /**
     * Kept as the raw value from the extra, so it goes back into requests and the Room lookup with
     * the same JSON type.
     */
    private lateinit var scheduleId: Any

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUseToolbar(true)
        title = AssistUtils.getLocalizedString(this, "ASSIST_RESCHEDULE_AN_APPOINTMENT")
        // The extra must hold id, appointment_type, appointment_from, appointment_date and
        // appointment_status. The JSONObject getters throw JSONException for a missing key, and
        // that includes the "{}" fallback.
        val json = JSONObject(intent.getStringExtra("schedule_details") ?: "{}")
        scheduleId = json.get("id")
        appointmentType = json.getInt("appointment_type")
        appointmentFrom = json.getInt("appointment_from")
        appointmentDate = json.getString("appointment_date")
        appointmentStatus = json.getInt("appointment_status")

        scheduleViewModel = ViewModelProvider.NewInstanceFactory().create(MaintenanceViewModel::class.java)
        layoutBinding = DataBindingUtil.setContentView(this@AppointmentRescheduleActivity, R.layout.appointment_reschedule_layout)
        // details_concat joins a label and a value. The requested date is reformatted from
        // yyyy-MM-dd to month abbreviation, day and weekday name.
        layoutBinding.requestedDate.text = String.format(resources.getString(R.string.details_concat), AssistUtils.getLocalizedString(this, "ASSIST_REQUESTED_DATE"), CommonUtils.convertDateFormat(appointmentDate, "yyyy-MM-dd", "MMM dd, EEEE"))
        layoutBinding.selectDatesLabel.text = AssistUtils.getLocalizedString(this, "ASSIST_SELECT_AVAILABLE_DATES")
        layoutBinding.submitButton.text = AssistUtils.getLocalizedString(this, "ASSIST_SUBMIT")

        // Checks run in order: no selected date shows one toast, an empty comment shows another,
        // and a request is sent only when both are present.
        layoutBinding.submitButton.setOnClickListener {
            if (selectedDates.isEmpty()) {
                CommonUtils.showToast(this, AssistUtils.getLocalizedString(this, "ASSIST_SELECT_AVAILABLE_DATES"))
            } else if (layoutBinding.commentsEdit.text.toString() != "") {
                if (appointmentStatus == 1) submitRescheduleRange() else submitRescheduleDates()
            } else {
                CommonUtils.showToast(this, AssistUtils.getLocalizedString(this, "ASSIST_PLEASE_ENTER_YOUR_COMMENTS"))
            }
        }
        // Fetching starts last, after the binding exists, because its callback writes into the
        // layout.
        loadSchedule()
    }

    private fun bindScheduleDetails() {
        layoutBinding.details.maintenanceName.text = scheduleModel.maintenance_name
        layoutBinding.details.scheduleDate.text = CommonUtils.convertDateFormat(scheduleModel.schedule_date, "yyyy-MM-dd HH:mm:ss", "MMM dd, EEEE")
        layoutBinding.details.referenceId.text = scheduleModel.schedule_reference_id

        // For status 1 the requested date is the only available date, and the user may toggle
        // several dates. A parse failure is logged and leaves availableDates empty, but the
        // calendar is still built.
        if (appointmentStatus == 1) {
            availableDates.clear()
            val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            try {
                availableDates.add(format.parse(appointmentDate)!!)
            } catch (e: Exception) {
                AssistUtils.logException(e)
            }
            selectionMode = 2
            layoutBinding.submitButton.visibility = View.VISIBLE
        } else if (appointmentStatus == 3) {
            // For status 3, operators pick a single date and can submit. Others get a read-only
            // view: the rejection comment sits in the disabled comment box and there is no submit
            // button.
            if (AssistUtils.isOperator(this)) {
                selectionMode = 1
                layoutBinding.submitButton.visibility = View.VISIBLE
            } else {
                selectionMode = 0
                layoutBinding.commentsEdit.isEnabled = false
                layoutBinding.commentsEdit.setText(scheduleModel.commentsrejected)
                layoutBinding.submitButton.visibility = View.GONE
            }
            availableDates.clear()
            val datesDisplay = scheduleModel.appointment_date_range_display as ArrayList<String>
            val simpleDateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())

            // Each entry adds a leading comma, so entries A and B give ",A,B" and substring(1)
            // leaves "A,B". An empty range keeps dates empty, and the label stays hidden.
            var dates = ""
            for (display in datesDisplay) {
                // Entries are dd/MM/yyyy. Both the Date added to the list and the dd-MMM-yyyy text
                // come from the same entry.
                val date = simpleDateFormat.parse(display)
                dates += ("," + CommonUtils.convertDateFormat(display, "dd/MM/yyyy", "dd-MMM-yyyy"))
                availableDates.add(date!!)
            }
            if (dates != "") {
                dates = dates.substring(1)
                layoutBinding.selectedDatesText.text = String.format(resources.getString(R.string.details_concat), AssistUtils.getLocalizedString(this, "ASSIST_AVAILABLE_DATES"), dates)
                layoutBinding.selectedDatesText.visibility = View.VISIBLE
            }
        } else {
            // Other statuses show no calendar
            return
        }
        // Only statuses 1 and 3 reach this call, so selectionMode is already set when the pager
        // adapter is created.
        setupCalendarView()
    }

    private fun submitRescheduleRange() {
        // Locale.ENGLISH keeps the digits and layout fixed whatever the device locale. Each
        // selected Date becomes one yyyy-MM-dd string, in selection order.
        val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        val selectedDays = Array(selectedDates.size) {
            formatter.format(selectedDates[it])
        }

        val data = JSONObject()
        data.put("appointmentdaterange", JSONArray(selectedDays))
        data.put("appointmentfrom", appointmentFrom)
        data.put("appointmenttype", appointmentType)
        data.put("id", scheduleId)
        data.put("approved_date", appointmentDate)
        // approve is sent as 3, which matches the appointment status 3 written to the Room copy
        // below.
        data.put("approve", 3)
        data.put("comment", layoutBinding.commentsEdit.text.toString())
        scheduleViewModel.fetchRecord(this, data).observe(this, Observer { jsonObject: JSONObject ->
            CommonUtils.showToast(this, jsonObject.getJSONObject("response").getString("message"))
            // Only appointments with appointmentFrom 1 keep a Room copy. The status is set first
            // so the status text and colour are recomputed from the new value before the row is
            // written; a schedule opened from outside the lists has none.
            val storedSchedule = TelranexDatabase.getDatabase(this)?.dao?.getScheduleById(scheduleId)
            if (appointmentFrom == 1 && storedSchedule != null) {
                storedSchedule.appointment_status = 3
                storedSchedule.schedule_status_text = ScheduleDisplayHelper.getScheduleStatusText(storedSchedule.schedule_status, storedSchedule.appointment_status, storedSchedule.schedule_appointment_required, storedSchedule.schedule_workorder_approval_required, storedSchedule.work_order_status, this)
                storedSchedule.status_color_code_text = ScheduleDisplayHelper.getStatusColorCode(this, storedSchedule.schedule_status, storedSchedule.schedule_appointment_required, storedSchedule.schedule_workorder_approval_required, storedSchedule.appointment_status, storedSchedule.work_order_status)
                TelranexDatabase.getDatabase(this)!!.dao.updateTaskDetails(storedSchedule.id, storedSchedule.appointment_status, storedSchedule.appointment_date, storedSchedule.appointment_date_text, storedSchedule.schedule_status_text, storedSchedule.status_color_code_text)
            }
            // This result carries no data, unlike the result from submitRescheduleDates.
            setResult(RESULT_OK)
            finish()
        })
    }

    private fun loadSchedule() {
        val data = JSONObject()
        data.put("id", scheduleId)
        // The observer parses response.schedule with null strings mapped to empty. Any parse or
        // binding exception is only logged, so the screen then keeps just what onCreate bound from
        // the extra.
        scheduleViewModel.fetchFlagged(this, data, false).observe(this, Observer { jsonObject: JSONObject ->
            try {
                val schedule = jsonObject.getJSONObject("response").getJSONObject("schedule")
                scheduleModel = GsonBuilder().registerTypeAdapterFactory(NullStringToEmptyAdapterFactory()).create().fromJson(schedule.toString(), object : TypeToken<ScheduleModel?>() {}.type)
                bindScheduleDetails()
            } catch (e: Exception) {
                AssistUtils.logException(e)
            }
        })
    }

    /**
     * Used for every status other than 1. The picked dates are sent as appointment_date.
     */
    private fun submitRescheduleDates() {
        val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        val selectedDays = Array(selectedDates.size) {
            formatter.format(selectedDates[it])
        }
        val data = JSONObject()
        data.put("id", scheduleId)
        data.put("appointment_date", JSONArray(selectedDays))
        data.put("appointmentfrom", appointmentFrom)
        data.put("appointmenttype", appointmentType)
        data.put("comment", layoutBinding.commentsEdit.text.toString())
        scheduleViewModel.fetchPayload(this, data).observe(this, Observer { jsonObject: JSONObject ->
            CommonUtils.showToast(this, jsonObject.getJSONObject("response").getString("message"))
            // The same Room update as in submitRescheduleRange, except the stored appointment
            // status becomes 1.
            val storedSchedule = TelranexDatabase.getDatabase(this)?.dao?.getScheduleById(scheduleId)
            if (appointmentFrom == 1 && storedSchedule != null) {
                storedSchedule.appointment_status = 1
                storedSchedule.schedule_status_text = ScheduleDisplayHelper.getScheduleStatusText(storedSchedule.schedule_status, storedSchedule.appointment_status, storedSchedule.schedule_appointment_required, storedSchedule.schedule_workorder_approval_required, storedSchedule.work_order_status, this)
                storedSchedule.status_color_code_text = ScheduleDisplayHelper.getStatusColorCode(this, storedSchedule.schedule_status, storedSchedule.schedule_appointment_required, storedSchedule.schedule_workorder_approval_required, storedSchedule.appointment_status, storedSchedule.work_order_status)
                TelranexDatabase.getDatabase(this)!!.dao.updateTaskDetails(storedSchedule.id, storedSchedule.appointment_status, storedSchedule.appointment_date, storedSchedule.appointment_date_text, storedSchedule.schedule_status_text, storedSchedule.status_color_code_text)
            }
            // The caller receives the dates that were sent, as a JSON array string under
            // selected_days.
            val intent = Intent()
            intent.putExtra("selected_days", JSONArray(selectedDays).toString())
            setResult(RESULT_OK, intent)
            finish()
        })
    }

    private fun setupDateSelection() {
        val pagerAdapter = CalendarPagerAdapter(supportFragmentManager, months, selectionMode)
        layoutBinding.calendar.pager.adapter = pagerAdapter
        pagerAdapter.setDateClickListener(object : CalendarPagerAdapter.OnDateClickListener {
            // Clicks count only while submit is visible, so mode 0 ignores them. Dates compare by
            // millisecond value, so tapping a picked day again removes it in mode 2. Mode 1
            // replaces the list with the tapped date.
            override fun onDateClick(v: View?, position: Int, date: Date?) {
                if (layoutBinding.submitButton.visibility == View.VISIBLE) {
                    val selectedDates = selectedDates
                    if (selectionMode == 2) {
                        if (selectedDates.contains(date))
                            selectedDates.remove(date)
                        else
                            selectedDates.add(date!!)
                    } else {
                        selectedDates.clear()
                        selectedDates.add(date!!)
                    }
                }
            }
        })
    }

    private fun setupCalendarView() {
        // Months from AssistUtils.getMonthList are appended. The gallery and the pager both read
        // this list.
        months.addAll(AssistUtils.getMonthList())
        val cal = Calendar.getInstance()
        // Moving to the first day of the current week makes the seven labels follow the locale's
        // week order. Each loop step adds one day and formats its short weekday name.
        cal.set(Calendar.DAY_OF_WEEK, cal.firstDayOfWeek)
        val dayLabelFormat = SimpleDateFormat("EE", Locale.getDefault())
        val dayLabels = listOf(
                layoutBinding.calendar.dayLabel0,
                layoutBinding.calendar.dayLabel1,
                layoutBinding.calendar.dayLabel2,
                layoutBinding.calendar.dayLabel3,
                layoutBinding.calendar.dayLabel4,
                layoutBinding.calendar.dayLabel5,
                layoutBinding.calendar.dayLabel6)
        (0..6).forEach {
            dayLabels[it].text = dayLabelFormat.format(cal.time)
            cal.add(Calendar.DAY_OF_WEEK, 1)
        }

        adapter = MonthAdapter(this, months)
        layoutBinding.calendar.monthGallery.adapter = adapter
        layoutBinding.calendar.monthGallery.setSelection(0)
        layoutBinding.calendar.monthGallery.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
                // The arrows hide at the ends: the first month hides previous and the last month
                // hides next. Every other month shows both.
                when (position) {
                    0 -> {
                        layoutBinding.calendar.previousMonth.visibility = View.INVISIBLE
                        layoutBinding.calendar.nextMonth.visibility = View.VISIBLE
                    }
                    months.size - 1 -> {
                        layoutBinding.calendar.previousMonth.visibility = View.VISIBLE
                        layoutBinding.calendar.nextMonth.visibility = View.INVISIBLE
                    }
                    else -> {
                        layoutBinding.calendar.nextMonth.visibility = View.VISIBLE
                        layoutBinding.calendar.previousMonth.visibility = View.VISIBLE
                    }
                }
                layoutBinding.calendar.pager.currentItem = position
                (0 until months.size).forEach {
                    // Status "1" marks the month the gallery is showing and "0" marks every other
                    // month. The gallery then redraws.
                    months[it].status = if (it == position) "1" else "0"
                    adapter.notifyDataSetChanged()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        }
        // The arrows step the pager by one page. The page change listener then moves the gallery,
        // and the gallery's selection callback updates the arrows.
        layoutBinding.calendar.nextMonth.setOnClickListener(View.OnClickListener { layoutBinding.calendar.pager.currentItem = layoutBinding.calendar.pager.currentItem + 1 })
        layoutBinding.calendar.previousMonth.setOnClickListener(View.OnClickListener { layoutBinding.calendar.pager.currentItem = layoutBinding.calendar.pager.currentItem - 1 })
        layoutBinding.calendar.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) // keep the month gallery in step with the pager
            {
                layoutBinding.calendar.monthGallery.setSelection(layoutBinding.calendar.pager.currentItem)
            }

            private var selectedPage = 0
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                selectedPage = position
            }

        })
        // Date selection is wired last, once months is filled and the gallery and arrows are
        // linked to the pager.
        setupDateSelection()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The date lists live in the companion and outlive this instance, so they are emptied here
        // and the next opening starts with no dates.
        selectedDates.clear()
        availableDates.clear()
    }

    companion object {
        /**
         * Shared across instances. The date click listener writes to it, and the submit check and
         * both submit methods read it.
         */
        val selectedDates = ArrayList<Date>()
        val availableDates = ArrayList<Date>()
    }
}
