/*
 * Builds a six-week grid of days for one month taken from a month list in the fragment arguments
 * and shows it in a seven-column RecyclerView. When the fragment becomes menu-visible, it rebuilds
 * the cells list and gives each day a selection code: "0" for plain, "1" for selected, "2" for
 * available, or "3" for an earlier day of today's month. It reads these codes from static date
 * lists on the appointment activities. The grid is then attached after a short delay. Taps change
 * the codes in the same cells list the adapter holds and are passed on to dateClickListener.
 */
package app.calendar2

import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.assist3.AssistUtils
import com.symera.telranex.feature.appointment.activity.AppointmentReqActivity
import com.symera.telranex.feature.appointment.activity.AppointmentRescheduleActivity
import com.symera.telranex.feature.utils.calendar.model.MonthModel
import com.symera.maplesupport.R
import java.util.Calendar
import java.util.Date

class CalendarFragment : Fragment() {
    private var models: java.util.ArrayList<MonthModel> = ArrayList()

    var cells: java.util.ArrayList<MonthModel>? = null
        private set
    private var currentModel: MonthModel? = null
    var adapter: CalendarAdapter? = null
    /**
     * 6 rows × 7 columns is enough for any month: 31 days plus at most 6 leading days is 37, which
     * is under 42.
     */
    private val totalCells = 42
    var gridView: RecyclerView? = null
        private set
    private var position = 0
    /**
     * Selection mode from the arguments: 1 allows one selected day, 2 toggles many days, and any
     * other value only marks available days.
     */
    var status = 0
        private set
    var calendar: Calendar? = null
        private set

    fun setFragment(context: CalendarFragment){
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.month_value_adapter, container, false)
        // setupGrid dereferences gridView with !!, so it must run after this assignment.
        gridView = view.findViewById<View>(R.id.gridCalendar) as RecyclerView
        return view
    }

    /**
     * Runs every time the fragment becomes menu-visible, so the grid is rebuilt on each visit. The
     * arguments must hold "array_list", and "position" must index into it, or the !! and the list
     * access throw.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if(menuVisible) {
            setFragment(this)
            val context = this
            val bundle = arguments!!
            position = bundle.getInt("position")
            status = bundle.getInt("status", 0)
            models = bundle.getParcelableArrayList("array_list")!!
            // A fresh list on each visit stops cells from piling up past 42 across repeated
            // visits.
            cells = ArrayList()

            calendar = Calendar.getInstance()
            calendar?.set(Calendar.HOUR_OF_DAY, 0);
            calendar?.set(Calendar.MINUTE, 0);
            calendar?.set(Calendar.SECOND, 0);
            calendar?.time = models[position].date
            // A clone is walked so that calendar still holds the month date, which setupGrid
            // passes to the adapter as currentMonth.
            val month_calendar = (calendar?.clone() as Calendar)
            month_calendar.set(Calendar.HOUR_OF_DAY, 0);
            month_calendar.set(Calendar.MINUTE, 0);
            month_calendar.set(Calendar.SECOND, 0);
            // Cell dates are exact midnights, so the Date.equals checks against the activity lists
            // only match entries stored at midnight too.
            month_calendar.set(Calendar.MILLISECOND, 0);
            month_calendar.set(Calendar.DAY_OF_MONTH, 1)
            val firstDayOfMonth = month_calendar[Calendar.DAY_OF_WEEK]
            // DAY_OF_WEEK runs from Sunday=1 to Saturday=7. If the 1st is a Wednesday (4), this
            // steps back 3 days to the Sunday before it.
            month_calendar.add(Calendar.DAY_OF_MONTH, -( firstDayOfMonth- 1))
            while (cells!!.size < totalCells) {
                val month_date = month_calendar.time
                currentModel = MonthModel("","",  "0", month_date, "0")

                // mp status selection
                if (status == 1) { // single selection
                    currentModel!!.daySelectStatus = singleSelectStatus(month_calendar.time)
                }
                // In modes 1 and 2 a day is marked available only if it is not already selected,
                // and a match in the reschedule selected list then forces "1". In other modes only
                // availability is marked.
                if (status == 2 || status == 1) { // for 2 sections
                    if (currentModel!!.daySelectStatus == "0") currentModel!!.daySelectStatus = rescheduleStatusA(month_calendar.time)
                    if (rescheduleStatusB(month_calendar.time) == "1") currentModel!!.daySelectStatus = "1"
                } else {
                    currentModel!!.daySelectStatus = rescheduleStatusA(month_calendar.time)
                }

                // outdated status
                if (outdatedStatus(month_calendar) == "3") currentModel!!.daySelectStatus = "3"
                cells!!.add(currentModel!!)
                month_calendar.add(Calendar.DAY_OF_MONTH, 1)
            }

            // fill it
            Handler().postDelayed({ setupGrid(context) }, 50)
        }
    }

    /**
     * Returns "2" only when the list holds a Date with the exact same millisecond value.
     */
    private fun rescheduleStatusA(date: Date): String{
        return if (AppointmentRescheduleActivity.availableDates.size > 0 && AppointmentRescheduleActivity.availableDates.contains(date))
            "2" else "0"
    }

    private fun rescheduleStatusB(date: Date): String {
        return if (AppointmentRescheduleActivity.selectedDates.size > 0 && AppointmentRescheduleActivity.selectedDates.contains(date))
            "1" else "0"
    }

    /**
     * Only the first stored date is compared, so in single mode at most one cell starts as "1".
     */
    private fun singleSelectStatus(date: Date): String {
        val arr = AppointmentReqActivity.selectedDatesAccessor.dates
        return if (arr.size > 0 && arr[0] == date) "1" else "0"
    }

    /**
     * Flags only earlier days of today's month and year. If today is the 15th, the 10th of this
     * month gives "3", but the 10th of last month gives "".
     */
    private fun outdatedStatus(date: Calendar): String{
        val todayDate = Date()
        val c = Calendar.getInstance()
        c.time = todayDate

        return if (date.get(Calendar.DAY_OF_MONTH)  < c.get(Calendar.DAY_OF_MONTH) &&
                date.get(Calendar.MONTH) == c.get(Calendar.MONTH) &&
                date.get(Calendar.YEAR) == c.get(Calendar.YEAR))
        "3" else ""
    }

    /**
     * The context parameter is this fragment itself. The adapter shares the same cells list and
     * gets the month date, and the layout shows 7 columns, one per weekday.
     */
    private fun setupGrid(context: CalendarFragment) {
        adapter = CalendarAdapter(context.activity, context.cells!!, context.calendar?.time!!, context.status)
        val layoutManager: RecyclerView.LayoutManager = GridLayoutManager(context.activity, 7)
        gridView!!.layoutManager = layoutManager
        gridView!!.adapter = context.adapter
        context.adapter!!.setOnItemClickListener(object : CalendarAdapter.OnItemClickListener {
            override fun onItemClick(v: View?, position: Int, date: Date?) {
                // Taps are dropped quietly if no host has set dateClickListener.
                if (context.dateClickListener != null) {
                    context.dateClickListener!!.onDateClick(v, position, date)
                }
            }
        })
    }

    class CalendarAdapter(activity: Activity?, cells: ArrayList<MonthModel>, currentMonth: Date, status: Int) :
        RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
        val cells: ArrayList<MonthModel>
        private val currentMonth: Date
        val activity: Activity?
        var itemClickListener: OnItemClickListener? = null
            private set
        val status: Int
        /**
         * Fixed when the adapter is built, so the today highlight does not move past midnight
         * while the grid stays open.
         */
        private val today = Date()

        inner class DayViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
            View.OnClickListener {
            val daysLayout : RelativeLayout = itemView.findViewById<View>(R.id.daysLayout) as RelativeLayout
            val dayText: TextView = itemView.findViewById<View>(R.id.calendarGridValue) as TextView

            init {
                daysLayout.setOnClickListener(this)
            }

            // Mode 2 allows tapping only for technician, custom-role or site-manager users, and
            // only on cells not marked available ("2").
            private fun canSelectInRange(): Boolean {
                if (status == 2 &&
                    (AssistUtils.isTechnician(activity!!) || AssistUtils.isCustomRole(activity) ||
                            AssistUtils.isSiteManager(activity)) &&
                    !cells[layoutPosition].daySelectStatus.equals("2", true)){
                    return true
                }
                return false
            }

            // Mode 1 allows tapping only for operators.
            private fun canSelectSingle(): Boolean {
                if (status == 1 && (AssistUtils.isOperator(activity!!))) {
                    return true
                }
                return false
            }

            // Returns the index of the first cell marked "1", or -1 if none is.
            fun findSelectedPosition(): Int{
                for (index in cells.indices) {
                    if(cells[index].daySelectStatus.equals("1", true)){
                        return index
                    }
                }
                return -1
            }

            // In single mode, a past day is ignored, and otherwise the previous selection is
            // cleared and redrawn before this cell is set. In range mode the cell toggles between
            // "1" and "0". Any other tap returns without redrawing or notifying.
            override fun onClick(view: View) {
                if (canSelectSingle()){
                    if(cells[layoutPosition].daySelectStatus.equals("3", true)) return

                    val lastSelection = findSelectedPosition()
                    if(lastSelection != -1){
                        cells[lastSelection].daySelectStatus = "0"
                        notifyItemChanged(lastSelection)
                    }
                    cells[layoutPosition].daySelectStatus = "1"
                } else if(canSelectInRange()){
                    if(cells[layoutPosition].daySelectStatus.equals("1", true))
                        cells[layoutPosition].daySelectStatus = "0"
                    else
                        cells[layoutPosition].daySelectStatus = "1"
                } else {
                    return
                }

                notifyItemChanged(layoutPosition)
                // setupGrid always sets the listener before the grid can be tapped, so the !!
                // holds there.
                itemClickListener!!.onItemClick(view, layoutPosition, cells[layoutPosition].date)
            }
        }

        override fun getItemCount(): Int {
            return cells.size
        }

        /**
         * Uses the legacy Date getters: date is the day of the month, month is 0-based like
         * Calendar.MONTH, and year counts from 1900.
         */
        override fun onBindViewHolder(recyclerViewHolder: RecyclerView.ViewHolder, position: Int) {
            val holder = recyclerViewHolder as DayViewHolder
            // Holders are recycled, so the background from an earlier binding is cleared first.
            holder.dayText.setBackgroundResource(0)
            val date = cells[position].date
            val day = date.date
            val month = date.month
            val year = date.year
            holder.dayText.setTypeface(null, Typeface.NORMAL)
            val todayCalendar = Calendar.getInstance()
            todayCalendar.time = today
            val currentMonthCalendar = Calendar.getInstance()
            currentMonthCalendar.time = currentMonth
            holder.dayText.id = position
            // year + 1900 turns the Date year into a calendar year so it can be compared with
            // Calendar.YEAR.
            if (day == todayCalendar[Calendar.DAY_OF_MONTH] && month == todayCalendar[Calendar.MONTH] && todayCalendar[Calendar.YEAR] == year + 1900) {
                holder.dayText.text = date.date.toString()
                holder.dayText.setTextColor(Color.WHITE)
                // Marks today's model so the else branch below keeps the white circle.
                cells[position].status = "1"
                holder.dayText.setBackgroundResource(R.drawable.round_circle_calendar_white)
                holder.daysLayout.visibility = View.VISIBLE
                holder.dayText.visibility = View.VISIBLE
            } else if (month != currentMonth.month || year != currentMonth.year) {
                holder.dayText.visibility = View.GONE
                holder.daysLayout.visibility = View.GONE
            } else {
                holder.daysLayout.visibility = View.VISIBLE
                holder.dayText.setTextColor(Color.BLACK)
                holder.dayText.text = date.date.toString()
                holder.dayText.visibility = View.VISIBLE
            }

            // Selection codes are applied after the base styling and override it, including on
            // today's cell.
            when (cells[position].daySelectStatus) {
                "1" -> {
                    holder.dayText.setBackgroundResource(R.drawable.rectangle_calendar_green)
                    holder.dayText.setTextColor(Color.WHITE)
                }
                "2" -> {
                    holder.dayText.setBackgroundResource(R.drawable.rectangle_calendar_yellow)
                    holder.dayText.setTextColor(Color.WHITE)
                }
                "3" -> {
                    holder.dayText.setBackgroundResource(0)
                    // Past days get semi-transparent black text and no background.
                    holder.dayText.setTextColor(Color.parseColor("#50000000"))
                }
                else -> {
                    // Plain styling is reset only for cells whose status is not "1" or "2", which
                    // keeps today's highlight.
                    if (!cells[position].status.equals("1", true) && !cells[position].status.equals("2", true)) {
                        holder.dayText.setBackgroundResource(0)
                        holder.dayText.setTextColor(Color.BLACK)
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.month_calendar_day_grid, parent, false)
            return DayViewHolder(itemView)
        }

        fun setOnItemClickListener(itemClickListener: OnItemClickListener?) {
            this.itemClickListener = itemClickListener
        }

        interface OnItemClickListener {
            fun onItemClick(v: View?, position: Int, date: Date?)
        }

        init {
            this.cells = cells
            this.currentMonth = currentMonth
            this.activity = activity
            this.status = status
        }
    }

    /**
     * Set by the host to receive taps that changed a cell's selection code.
     */
    var dateClickListener: OnDateClickListener? = null

    interface OnDateClickListener {
        fun onDateClick(view: View?, position: Int, date: Date?)
    }
}
