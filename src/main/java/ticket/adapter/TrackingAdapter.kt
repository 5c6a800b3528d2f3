/*
 * Draws a vertical progress timeline from TicketTrackingModel steps. Each row has an indicator
 * icon, a connecting line, a status text and a time. Steps with isCompleted == 1 are green and
 * show their recorded date and time. Other steps are grey with no time, except that the first
 * incomplete step directly after a completed one gets an orange indicator. The last row hides its
 * connecting line, and setTickets swaps in a new list and rebinds everything. Colours are resolved
 * through the Activity given to the constructor.
 */
package ticket.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.assist3.AssistUtils2
import com.symera.telranex.feature.ticket.model.TicketTrackingModel
import com.symera.telranex.utils.views.TextViewFont
import com.symera.maplesupport.R

class TrackingAdapter(private val getActivity: Activity, private var tickets: ArrayList<TicketTrackingModel>) :
    RecyclerView.Adapter<TrackingAdapter.TrackingViewHolder?>() {
    override fun onCreateViewHolder(parent: ViewGroup, p1: Int): TrackingViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.ticket_tracker_list_item,
            parent,
            false
        )
        return TrackingViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: TrackingViewHolder, position: Int) {
        val ticket: TicketTrackingModel = tickets[position]
        // Only the value 1 counts as completed; every other value takes the grey branch.
        if (ticket.isCompleted == 1) {
            holder.verticalLine.setBackgroundColor(
                ContextCompat.getColor(
                    getActivity,
                    R.color.colorGreen
                )
            )
            holder.statusText.setTextColor(ContextCompat.getColor(getActivity, R.color.colorBlack))
            holder.indicatorView.setColorFilter(ContextCompat.getColor(getActivity, R.color.colorGreen))
            // The same recordDateTime is formatted twice, once as the date and once as a 12-hour
            // time with AM/PM, and the two are joined with a space.
            holder.etaText.text = AssistUtils2.convertDateFormat(
                ticket.recordDateTime, "yyyy-MM-dd HH:mm:ss", "dd-MMM-yyyy"
            ) + " " + AssistUtils2.convertDateFormat(
                ticket.recordDateTime, "yyyy-MM-dd HH:mm:ss", "hh:mm a"
            )
        } else {
            holder.etaText.text = ""
            holder.indicatorView.setColorFilter(ContextCompat.getColor(getActivity, R.color.colorDarkerGrey))
            // With flags [1,1,0,0], the indicators come out green, green, orange, grey. Only the
            // step right after a completed one turns orange.
            if (position > 0 && tickets[position - 1].isCompleted == 1) {
                holder.indicatorView.setColorFilter(ContextCompat.getColor(getActivity, R.color.colorOrange))
            }
            holder.verticalLine.setBackgroundColor(
                ContextCompat.getColor(
                    getActivity,
                    R.color.colorDarkerGrey
                )
            )
            holder.statusText.setTextColor(
                ContextCompat.getColor(
                    getActivity,
                    R.color.colorDarkerGrey
                )
            )
        }
        // This is set both ways because holders are recycled. Only the final position hides the
        // line below its indicator.
        if (position == tickets.size - 1) {
            holder.verticalLine.visibility = View.GONE
        } else {
            holder.verticalLine.visibility = View.VISIBLE
        }
        holder.statusText.setText(ticket.status)
    }

    override fun getItemCount(): Int {
        return tickets.size
    }

    fun setTickets(tickets: ArrayList<TicketTrackingModel>) {
        this.tickets = tickets
        // A full refresh is needed because each row's colour depends on the previous row's state,
        // not just its own.
        notifyDataSetChanged()
    }

    inner class TrackingViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var indicatorView: ImageView = itemView.findViewById<View>(R.id.iv_indicator) as ImageView
        /**
         * The !! throws NullPointerException at holder creation if the layout lacks vertical_line.
         */
        var verticalLine: View = itemView.findViewById<View>(R.id.vertical_line)!!
        var statusText: TextViewFont = itemView.findViewById<View>(R.id.txt_status) as TextViewFont
        var etaText: TextViewFont = itemView.findViewById<View>(R.id.eta) as TextViewFont
    }
}
