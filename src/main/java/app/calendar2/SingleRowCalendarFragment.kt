/*
 * Renders one page of fourteen day cells from a shared day list, marking today, days of the
 * displayed month and other days differently, and showing a per-day event count badge. A caller
 * builds it with newInstance, which packs the month, the day list, a page index and the event JSON
 * into the arguments. onViewCreated unpacks these, parses the events with Gson, wires the click
 * listeners and binds each cell through bindDayCell. The page index times fourteen gives the
 * offset into the day list. Clicks report that offset plus the cell's slot to the attached
 * OnItemClickListener.
 */
package app.calendar2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.network2.NullStringToEmptyAdapterFactory
import app.assist.text.Logger
import app.assist3.AssistUtils
import app.databinding.TicketDetailBinding
import com.google.gson.GsonBuilder
import com.symera.telranex.feature.common.model.CalendarModel
import com.symera.telranex.feature.common.model.EventModel
import com.symera.telranex.utils.views.TextViewFont
import com.symera.maplesupport.R
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.json.JSONObject

class SingleRowCalendarFragment : Fragment(), View.OnClickListener {

    /** Currently displayed month. */
    lateinit var currentMonth: Date

    /**
     * Assigned in onCreateView and read in onViewCreated, so it relies on the framework calling
     * them in that order.
     */
    lateinit var includeSingleRowCalendarFragmentBinding: TicketDetailBinding

    /** Getting calendar day cells list. */
    private var calendarDays = arrayListOf<CalendarModel>()

    /** Events parsed from the supplied JSON. */
    private var events = arrayListOf<EventModel>()

    /**
     * Index in calendarDays of this page's first cell, set to page position times 14; for example,
     * page 2 starts at 28 and covers 28 to 41.
     */
    private var startPosition: Int = 0
    /**
     * Must be set through attachItemClickListener before any cell is clicked, because reading an
     * unset lateinit property throws.
     */
    lateinit var onItemClickListener: OnItemClickListener

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    /**
     * Takes a nullable listener but asserts it non-null, so passing null throws a
     * NullPointerException here rather than later.
     */
    fun attachItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.onItemClickListener = onItemClickListener!!
    }

    companion object Factory {

        /**
         * Packs all inputs into the arguments bundle so they survive fragment recreation; these
         * keys must match the ones read in onViewCreated. The JSON is stored as its string form
         * and parsed again there.
         */
        fun newInstance(
            position: Int,
            daysList: ArrayList<CalendarModel>,
            month: Date,
            jsonObject: JSONObject
        ): SingleRowCalendarFragment {
            val calendarFragment = SingleRowCalendarFragment()
            val bundle = Bundle()
            bundle.putSerializable("current_month", month)
            bundle.putParcelableArrayList("date", daysList)
            bundle.putInt("position", position)
            bundle.putString("json_data", jsonObject.toString())
            calendarFragment.arguments = bundle
            return calendarFragment
        }

    }

    /** Method used internally for attaching event instance and corresponding count. */
    fun bindDayCell(
        textViewFont: TextViewFont,
        date: Date,
        eventLinearLayout: LinearLayout,
        eventTextView: TextViewFont
    ) {
        // The state decides decoration: only today gets the round background, and only cells
        // outside currentMonth are left unselected.
        when (dayStateOf(date)) {
            /** Applying cell decoration to current date cell. */
            1 ->
                textViewFont.apply {
                    setBackgroundResource(R.drawable.round_circle_current_date)
                    text = formatDayOfMonth(date)
                    isSelected = true
                }

            /** Applying cell decoration to current month days cells. */
            2 ->
                textViewFont.apply {
                    setBackgroundResource(0)
                    text = formatDayOfMonth(date)
                    isSelected = true
                }

            /** Applying cell decoration to other month days cells. */
            3 ->
                textViewFont.apply {
                    setBackgroundResource(0)
                    text = formatDayOfMonth(date)
                    isSelected = false
                }
        }
        /** Checking if the current cell day consists event then visible linearlayout which
         * contain event count otherwise hide linear layout */
        if (eventCountOf(date) != 0) {
            // eventCountOf is evaluated a second time just below, rescanning the event list for
            // the same date.
            eventLinearLayout.visibility = View.VISIBLE
            // Prefixing an empty string turns the Int count into text, so a count of 3 shows as
            // "3".
            eventTextView.text = "" + eventCountOf(date)
        } else {
            eventLinearLayout.visibility = View.GONE
        }
    }

    /** Returns 1 for today, 2 for a day of the current month and 3 for any other day. */
    private fun dayStateOf(date: Date): Int {
        // Comparing formatted day strings ignores the time of day, so 10:00 and 23:59 on today's
        // date both give 1.
        val currentDate = Calendar.getInstance()
        val currentDateFormat = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
        if (currentDateFormat.format(currentDate.time) == currentDateFormat.format(date)) {
            return 1
        } else {
            val dateFormatSpecify = SimpleDateFormat("MMM yyyy", Locale.getDefault())
            // Only month and year are compared against currentMonth, so this needs onViewCreated
            // to have set it; with January shown, 31 Jan gives 2 while 1 Feb in the same row gives
            // 3.
            if (dateFormatSpecify.format(date) == dateFormatSpecify.format(currentMonth)) {
                return 2
            } else {
                return 3
            }
        }
    }

    /** Returns the event count for the given date. */
    private fun eventCountOf(date: Date): Int {
        // With no parsed events, every day counts as zero.
        when (events.isNullOrEmpty()) {
            false -> {
                // Dates are matched as yyyy-MM-dd text, so event_date must use exactly that form;
                // if a date appears twice, the first matching event's count wins.
                val currentDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                val currentDateFormatted: String = currentDateFormat.format(date)
                for (event: EventModel in events) {
                    if (event.event_date == currentDateFormatted) {
                        return event.eventcount
                    }
                }
                return 0
            }
            else -> return 0
        }
    }

    /** Returns the day-of-month text of the date. */
    private fun formatDayOfMonth(date: Date): String {
        val dayOfMonthFormat = SimpleDateFormat("dd", Locale.getDefault())
        return dayOfMonthFormat.format(date)
    }

    /**
     * Each cell id maps to its slot 0 to 13 on this page, shifted by startPosition; on page 2, the
     * third cell reports 2 + 28 = 30.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.cl_first -> onItemClickListener?.onItemClick(0 + startPosition)
            R.id.cl_second -> onItemClickListener?.onItemClick(1 + startPosition)
            R.id.cl_third -> onItemClickListener?.onItemClick(2 + startPosition)
            R.id.cl_fourth -> onItemClickListener?.onItemClick(3 + startPosition)
            R.id.cl_fifth -> onItemClickListener?.onItemClick(4 + startPosition)
            R.id.cl_sixth -> onItemClickListener?.onItemClick(5 + startPosition)
            R.id.cl_seventh -> onItemClickListener?.onItemClick(6 + startPosition)
            R.id.cl_eight -> onItemClickListener?.onItemClick(7 + startPosition)
            R.id.cl_nine -> onItemClickListener?.onItemClick(8 + startPosition)
            R.id.cl_tenth -> onItemClickListener?.onItemClick(9 + startPosition)
            R.id.cl_eleventh -> onItemClickListener?.onItemClick(10 + startPosition)
            R.id.cl_tweleve -> onItemClickListener?.onItemClick(11 + startPosition)
            R.id.cl_thirteen -> onItemClickListener?.onItemClick(12 + startPosition)
            R.id.cl_fourteen -> onItemClickListener?.onItemClick(13 + startPosition)

        }
    }


    /**
     * Inflates without a parent and without attaching; the fragment framework adds the returned
     * root to its container.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        /** Inflating the layout. */
        includeSingleRowCalendarFragmentBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
             R.layout.include_single_row_calendar_fragment,
            null,
            false
        )
        return includeSingleRowCalendarFragmentBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /** Receiving the arguments passed to current fragment. */
        currentMonth = arguments!!.getSerializable("current_month") as Date
        calendarDays = arguments!!.getParcelableArrayList<CalendarModel>("date")!!
        startPosition = arguments!!.getInt("position") * 14

        /** Parsing the event list from the supplied JSON. */
        try {
            // Any failure here is logged and swallowed: reading the string, finding the events
            // array, or the cast to ArrayList below. In that case events keeps its previous value,
            // which on first creation is the empty list, so cells show no counts.
            val jsonObject = JSONObject(arguments!!.getString("json_data"))
            val jsonArray = jsonObject.getJSONArray("events")
            Logger.log("JSON Object", "-->" + jsonArray)

            // The token supplies the full generic List type, which Gson needs because a plain
            // class literal loses the element type.
            val eventListTypeToken: Type = EventListTypeToken().type
            events = GsonBuilder().registerTypeAdapterFactory(NullStringToEmptyAdapterFactory()).create().fromJson<List<EventModel>>(jsonArray.toString(), eventListTypeToken) as ArrayList<EventModel>
        } catch (e: Exception) {
            AssistUtils.logException(e)
        }

        /** Registering click listeners on the day cells. */
        includeSingleRowCalendarFragmentBinding.run {
            // All fourteen cells route clicks to this fragment's onClick, which turns the view id
            // into a day index.
            clFirst.setOnClickListener(this@SingleRowCalendarFragment)
            clSecond.setOnClickListener(this@SingleRowCalendarFragment)
            clThird.setOnClickListener(this@SingleRowCalendarFragment)
            clFourth.setOnClickListener(this@SingleRowCalendarFragment)
            clFifth.setOnClickListener(this@SingleRowCalendarFragment)
            clSixth.setOnClickListener(this@SingleRowCalendarFragment)
            clSeventh.setOnClickListener(this@SingleRowCalendarFragment)
            clEight.setOnClickListener(this@SingleRowCalendarFragment)
            clNine.setOnClickListener(this@SingleRowCalendarFragment)
            clTenth.setOnClickListener(this@SingleRowCalendarFragment)
            clEleventh.setOnClickListener(this@SingleRowCalendarFragment)
            clTweleve.setOnClickListener(this@SingleRowCalendarFragment)
            clThirteen.setOnClickListener(this@SingleRowCalendarFragment)
            clFourteen.setOnClickListener(this@SingleRowCalendarFragment)

            /** Attaching event instance and corresponding count for the cell. */
            bindDayCell(inFirst, calendarDays[startPosition].date, llFirst, tvCountFirst)
            bindDayCell(inSecond, calendarDays[1 + startPosition].date, llSecond, tvCountSecond)
            bindDayCell(inThird, calendarDays[2 + startPosition].date, llThird, tvCountThird)
            bindDayCell(inFourth, calendarDays[3 + startPosition].date, llFourth, tvCountFourth)
            bindDayCell(inFifth, calendarDays[4 + startPosition].date, llFifth, tvCountFifth)
            bindDayCell(inSixth, calendarDays[5 + startPosition].date, llSixth, tvCountSixth)
            bindDayCell(inSeventh, calendarDays[6 + startPosition].date, llSeventh, tvCountSeventh)
            bindDayCell(inEight, calendarDays[7 + startPosition].date, llEight, tvCountEight)
            bindDayCell(inNinth, calendarDays[8 + startPosition].date, llNinth, tvCountNinth)
            bindDayCell(inTenth, calendarDays[9 + startPosition].date, llTenth, tvCountTenth)
            bindDayCell(inEleventh, calendarDays[10 + startPosition].date, llEleventh, tvCountEleventh)
            bindDayCell(
                inTweleve,
                calendarDays[11 + startPosition].date,
                llTweleve,
                tvCountTweleve
            )
            bindDayCell(
                inThirteen,
                calendarDays[12 + startPosition].date,
                llThirteen,
                tvCountThirteen
            )
            // The last cell's count view is tvFourteen, not a tvCount-prefixed name like the other
            // cells.
            bindDayCell(inFourteen, calendarDays[13 + startPosition].date, llFourteen, tvFourteen)
        }
    }


    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
    }

}
