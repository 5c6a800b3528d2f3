/*
 * Shows a list of service engineers (ServiceEnggModel rows) in a RecyclerView, inflating
 * ticket_se_list_item through data binding. onCreateViewHolder stores the parent's context in the
 * lateinit context field, and every bind helper reads that field, so a holder must be created
 * before any row is bound. onBindViewHolder loads the photo and name, then branches on
 * TicketHelper.isNotNewStatus(replaced_status). On the true branch it sets the status label, the
 * accept/reject/reassign buttons and the badge, team, indicator, details, estimate and trial views
 * through the private helpers. On the false branch it shows the localized replaced label and hides
 * every action and detail view. Clicks on six child views go through the holder to
 * ItemClickListener, together with the row's layout position.
 */
package ticket.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.assist3.AssistUtils
import app.assist3.AssistUtils2
import app.assist3.TicketHelper
import app.databinding.TicketSeListItemBinding
import app.image.ImageUtil
import com.symera.telranex.feature.ticket.model.ServiceEnggModel
import com.symera.maplesupport.R

class ServiceEnggAdapter(
    private var assignServiceEnggList: ArrayList<ServiceEnggModel>,
    private var userType: Int,
    private val onItemClickListener: ItemClickListener
) : RecyclerView.Adapter<ServiceEnggAdapter.TicketViewHolder?>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TicketViewHolder {
        // Each new holder overwrites this shared field with its parent's context. RecyclerView
        // always creates a holder before binding it, so the field is set before onBindViewHolder
        // or any helper reads it.
        context = parent.context
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val binding = DataBindingUtil.inflate<TicketSeListItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.ticket_se_list_item,
            parent,
            false
        )
        return TicketViewHolder(binding, onItemClickListener)
    }

    override fun onBindViewHolder(holder: TicketViewHolder, position: Int) {
        ImageUtil.loadImage(
            context,
            assignServiceEnggList[position].profile_image,
            holder.binding.circleImage
        )
        // The format string takes the first name and the last name as its two arguments.
        holder.binding.nameText.text = String.format(
            context.resources.getString(R.string.dashboard_username_concat),
            assignServiceEnggList[position].user_firstname,
            assignServiceEnggList[position].user_lastname
        )

        // check ticket status
        val status = TicketHelper.isNotNewStatus(assignServiceEnggList[position].replaced_status)
        // When this is false, the row takes the replaced branch below, and none of the helpers run
        // for it.
        if (status) {
            val ticketStatus: Int = assignServiceEnggList[position].service_engineer_ticket_status
            holder.binding.statusText.text = TicketHelper.getStatusLabel(context, ticketStatus)
            // The three buttons are set only when isPermittedFor returns true. Otherwise this
            // block leaves their visibility as it is.
            if (TicketHelper.isPermittedFor(userType, context)) {
                // The primary check comes first, so a status that would also pass
                // isScheduledRequest still shows accept and reject rather than reassign.
                if (TicketHelper.isPrimaryStatus(ticketStatus)) {
                    holder.binding.acceptButton.visibility = View.VISIBLE
                    holder.binding.rejectButton.visibility = View.VISIBLE
                    holder.binding.reassignButton.visibility = View.GONE
                } else if (TicketHelper.isScheduledRequest(
                        ticketStatus,
                        assignServiceEnggList[position].dispatched_through
                    )
                ) {
                    holder.binding.acceptButton.visibility = View.GONE
                    holder.binding.rejectButton.visibility = View.GONE
                    holder.binding.reassignButton.visibility = View.VISIBLE
                } else {
                    holder.binding.acceptButton.visibility = View.GONE
                    holder.binding.rejectButton.visibility = View.GONE
                    holder.binding.reassignButton.visibility = View.GONE
                }
            }
            // Each helper below sets its view to VISIBLE or GONE on every call. A recycled holder
            // therefore never keeps the visibility from its previous row on this branch.
            updateBadgeVisibility(context, ticketStatus,holder)
            updateTextVisibility(context, ticketStatus,holder)
            updateIndicatorVisibility(ticketStatus, holder)
            bindDetailsTime(position, holder)
            bindEstimateTime(position, holder)
            // A null trialperiod_date is replaced by an empty string before it reaches
            // convertDateFormat.
            bindTrialPeriod(
                ticketStatus,
                assignServiceEnggList[position].trialperiod_date ?: "",
                holder
            )
        } else {
            // Every action and detail view is hidden explicitly, because a recycled holder may
            // have shown them for an earlier row.
            holder.binding.statusText.text =
                AssistUtils.getLocalizedString(context, "ASSIST_REPLACED")
            holder.binding.acceptButton.visibility = View.GONE
            holder.binding.rejectButton.visibility = View.GONE
            holder.binding.reassignButton.visibility = View.GONE
            holder.binding.badgeView.visibility = View.GONE
            holder.binding.teamText.visibility = View.GONE
            holder.binding.trialText.visibility = View.GONE
            holder.binding.detailsText.visibility = View.GONE
            holder.binding.estimateText.visibility = View.GONE
            holder.binding.imageProfile.visibility = View.GONE
        }
        // This runs for both branches and takes its colour from service_engineer_ticket_status,
        // even for replaced rows. Color.parseColor throws on text it cannot parse, and the catch
        // then falls back to black.
        try {
            holder.binding.statusText.setTextColor(
                Color.parseColor(
                    TicketHelper.getStatusColorHex(
                        context,
                        assignServiceEnggList[position].service_engineer_ticket_status
                    )
                )
            )
        } catch (e: Exception) {
            holder.binding.statusText.setTextColor(Color.BLACK)
            e.printStackTrace()
        }
    }

    /**
     * The trial text is shown only when isPartsPending returns true. The stored date is reparsed
     * from "yyyy-MM-dd HH:mm:ss" to a day-month-year form that keeps the 24-hour time.
     */
    private fun bindTrialPeriod(
        ticketStatus: Int,
        date: String,
        ticketViewHolder: TicketViewHolder
    ) {
        if (TicketHelper.isPartsPending(ticketStatus)) {
            ticketViewHolder.binding.trialText.visibility = View.VISIBLE
            ticketViewHolder.binding.trialText.text =
                String.format(
                    context.resources.getString(R.string.details_concat),
                    AssistUtils.getLocalizedString(context, "ASSIST_TRAIL_PERIOD_ENDS_ON"),
                    AssistUtils2.convertDateFormat(
                        date,
                        "yyyy-MM-dd HH:mm:ss",
                        "dd-MMM-yyyy HH:mm:ss"
                    )
                )
        } else {
            ticketViewHolder.binding.trialText.visibility = View.GONE
        }
    }

    /**
     * The details line is shown only when isTentativeScheduled accepts the status and
     * tentative_time. The time is rewritten in a 12-hour form with an AM/PM marker.
     */
    private fun bindDetailsTime(position: Int, ticketViewHolder: TicketViewHolder) {
        if (TicketHelper.isTentativeScheduled(
                assignServiceEnggList[position].service_engineer_ticket_status,
                assignServiceEnggList[position].tentative_time
            )
        ) {
            ticketViewHolder.binding.detailsText.text =
                String.format(
                    context.resources.getString(R.string.details_concat),
                    AssistUtils.getLocalizedString(context, "ASSIST_TENTATIVE_TIME"),
                    AssistUtils2.convertDateFormat(
                        assignServiceEnggList[position].tentative_time,
                        "yyyy-MM-dd HH:mm:ss",
                        "dd-MMM-yyyy hh:mm a"
                    )
                )
            ticketViewHolder.binding.detailsText.visibility = View.VISIBLE
        } else {
            ticketViewHolder.binding.detailsText.visibility = View.GONE
        }
    }

    /**
     * Only the first entry of tentativetime is read. The !! on expected_finish_time throws
     * NullPointerException when that value is null.
     */
    private fun bindEstimateTime(position: Int, ticketViewHolder: TicketViewHolder) {
        if (assignServiceEnggList[position].tentativetime.isNotEmpty()) {
            val tentativeTime: String =
                assignServiceEnggList[position].tentativetime[0].expected_finish_time!!
            // For "02:30:00", split gives ["02","30","00"], and hours "02" and minutes "30" go
            // into the format. A value with no colon has no index 1 and throws when index 1 is
            // read.
            val timeInfo: Array<String> =
                tentativeTime.split(":").toTypedArray()
            // This compares strings, not numbers: "00:00" hides the estimate, while "0:00" shows
            // it. If the hour part is not "00", the minute part is not read.
            if (timeInfo[0] != "00" || timeInfo[1] != "00") {
                ticketViewHolder.binding.estimateText.visibility = View.VISIBLE
                ticketViewHolder.binding.estimateText.text =
                    String.format(
                        context.resources.getString(R.string.estimate_time_string_concat),
                        AssistUtils.getLocalizedString(context, "ASSIST_TENTATIVE_DURATION_TO_FIX"),
                        timeInfo[0],
                        timeInfo[1]
                    )
            } else ticketViewHolder.binding.estimateText.visibility = View.GONE
        } else {
            ticketViewHolder.binding.estimateText.visibility = View.GONE
        }
    }

    /**
     * The imageProfile indicator is visible only while isNotFinalStatus returns true.
     */
    private fun updateIndicatorVisibility(ticketStatus: Int, ticketViewHolder: TicketViewHolder) {
        if (TicketHelper.isNotFinalStatus(ticketStatus)) {
            ticketViewHolder.binding.imageProfile.visibility = View.VISIBLE
        } else {
            ticketViewHolder.binding.imageProfile.visibility = View.GONE
        }
    }

    /**
     * context!! throws NullPointerException on null. The only caller passes the lateinit field,
     * which is non-null once set.
     */
    private fun updateTextVisibility(
        context: Context?,
        ticketStatus: Int,
        ticketViewHolder: TicketViewHolder
    ) {
        if (TicketHelper.canAddService(context!!, ticketStatus)) {
            ticketViewHolder.binding.teamText.visibility = View.VISIBLE
        } else {
            ticketViewHolder.binding.teamText.visibility = View.GONE
        }
    }

    /**
     * The count is the size of the list held now; the adapter has no method to replace that list.
     */
    override fun getItemCount(): Int {
        return assignServiceEnggList.size
    }

    /**
     * The badge is visible only when isStatusThreeForUser returns true. The same !! rule as
     * updateTextVisibility applies.
     */
    private fun updateBadgeVisibility(
        context: Context?,
        ticketStatus: Int,
        ticketViewHolder: TicketViewHolder
    ) {
        if (TicketHelper.isStatusThreeForUser(context!!, ticketStatus)) {
            ticketViewHolder.binding.badgeView.visibility = View.VISIBLE
        } else {
            ticketViewHolder.binding.badgeView.visibility = View.GONE
        }
    }

    /**
     * Reading this before the first onCreateViewHolder throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    /**
     * One holder instance is the click listener for six child views. The callback receives the
     * clicked view, so the receiver can tell the buttons apart.
     */
    inner class TicketViewHolder(
        ticketListItemBinding: TicketSeListItemBinding,
        listener: ItemClickListener
    ) :
        RecyclerView.ViewHolder(ticketListItemBinding.root), View.OnClickListener {
        val binding: TicketSeListItemBinding

        private val listener: ItemClickListener

        override fun onClick(p0: View) {
            // layoutPosition is RecyclerView.NO_POSITION (-1) if the holder has not been laid out
            // yet.
            listener.onItemClick(layoutPosition, p0)
        }

        init {
            this.binding = ticketListItemBinding
            this.listener = listener
            ticketListItemBinding.teamText.setOnClickListener(this)
            ticketListItemBinding.imageProfile.setOnClickListener(this)
            ticketListItemBinding.badgeView.setOnClickListener(this)
            ticketListItemBinding.acceptButton.setOnClickListener(this)
            ticketListItemBinding.rejectButton.setOnClickListener(this)
            ticketListItemBinding.reassignButton.setOnClickListener(this)
        }
    }

    /**
     * This receives the row position and the view that was clicked. The view is declared nullable,
     * although onClick always passes a non-null one.
     */
    interface ItemClickListener {
        fun onItemClick(position: Int, v: View?)
    }
}
