/*
 * Shows spare-part requests (TicketSpareModel) as swipeable rows under sticky headers supplied
 * through StickyHeaderAdapter. getHeaderId groups rows by sparepartsRequestID, and
 * onBindHeaderViewHolder labels each group. The create methods store shared state that binding
 * reads later: onCreateHeaderViewHolder fills newRequestLabel, while onCreateViewHolder sets the
 * lateinit context and fills unitCostLabel. Each row shows the image, name, category path, cost
 * lines, owner and status labels and quantity. Clicks on the icon or avatar close the swipe
 * layout, then report the position to SpareClickListener.
 */
package ticket.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.assist.text.LookupKeys
import app.assist.text.SessionPrefs
import app.assist3.AssistUtils
import app.assist3.TicketHelper
import app.databinding.SwipeItemBinding
import app.image.ImageUtil
import database.LookupLabels
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter
import com.symera.telranex.feature.ticket.model.TicketSpareModel
import com.symera.telranex.utils.views.TextViewFont
import com.symera.maplesupport.R

class SpareRequestAdapter(
    private var spareList: ArrayList<TicketSpareModel>,
    private val onItemClickListener: SpareClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder?>(), StickyHeaderAdapter<SpareRequestAdapter.HeaderViewHolder> {
    /**
     * The id comes from sparepartsRequestID converted to Long. The header text below comes from
     * spareparts_request_id, which is a separate field.
     */
    override fun getHeaderId(position: Int): Long =
        spareList[position].ticketReqSpareBean.sparepartsRequestID.toLong()

    @SuppressLint("SetTextI18n")
    override fun onBindHeaderViewHolder(holder: HeaderViewHolder, position: Int) {
        // The if-expression is the right operand of +. An empty spareparts_request_id therefore
        // shows "# " followed by the localized new-request label.
        holder.textView?.text= "# " +  if (spareList[position].ticketReqSpareBean.spareparts_request_id == "")
            newRequestLabel else spareList[position].ticketReqSpareBean.spareparts_request_id
    }

    lateinit var context: Context
    override fun onCreateHeaderViewHolder(parent: ViewGroup?): HeaderViewHolder {
        // parent!! throws if the decoration passes null. The label is cached here, so it exists
        // before any header is bound.
        newRequestLabel = AssistUtils.getLocalizedString(parent!!.context, "ASSIST_NEW_REQUEST")
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.listitem_schedule_header, parent, false)
        return HeaderViewHolder(view)
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        context = parent.context
        // The unit-cost label is looked up again each time a row holder is created, then reused by
        // every bind.
        unitCostLabel = AssistUtils.getLocalizedString(context, "ASSIST_UNIT_COST")
        val rowViewBinding = DataBindingUtil.inflate<SwipeItemBinding>(
            LayoutInflater.from(
                context
            ),
            R.layout.se_spare_request_list_item,
            parent,
            false
        )
        return SpareViewHolder(rowViewBinding, onItemClickListener)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SpareViewHolder) {
            // "--" in the image field selects the local placeholder drawable instead of a remote
            // load.
            if (spareList[position].equipment_spareparts_image != "--") ImageUtil.loadImage(
                context,
                spareList[position].equipment_spareparts_image,
                holder.binding.statusImage
            ) else holder.binding.statusImage.setImageResource(R.drawable.se_ic_no_img)
            holder.binding.dateText.text = spareList[position].spare_parts_name
            holder.binding.titleText.text = TicketHelper.joinCategoryPath(
                spareList[position].category,
                spareList[position].sub_category
            )
            // The line reads "<unit cost label> : <unit_cost> <currency label>". The currency
            // label is looked up from the session's currency id, and a new SessionPrefs is built
            // for each lookup.
            holder.binding.actionText.text =
                unitCostLabel + " : " + spareList[position].unit_cost + " " +
                        LookupLabels.getLookUpLabel(
                            context, LookupKeys.currencyKey(),
                            SessionPrefs(context).currencyId.toString()
                        )
            holder.binding.emailText.text = AssistUtils.getLocalizedString(
                context,
                "ASSIST_TOTAL_AMOUNT"
            ) + " " + spareList[position].total_cost +
                    " " + LookupLabels.getLookUpLabel(
                context, LookupKeys.currencyKey(),
                SessionPrefs(context).currencyId.toString()
            )
            // Only a value of -1 hides the owner line. A null consume is still shown and is passed
            // to getOwnerTypeLabel as null.
            if (spareList[position].consume == null || spareList[position].consume != -1) {
                holder.binding.nameText.visibility = View.VISIBLE
                holder.binding.nameText.text =
                    TicketHelper.getOwnerTypeLabel(context, spareList[position].consume)
            } else holder.binding.nameText.visibility = View.GONE
            // Status 0 hides the status label. Any other status shows its lookup label from the
            // status key.
            if (spareList[position].spareparts_request_status == 0) {
                holder.binding.companyText.visibility = View.GONE
            } else {
                holder.binding.companyText.visibility = View.VISIBLE
                holder.binding.companyText.text = LookupLabels.getLookUpLabel(
                    context,
                    LookupKeys.statusKey(),
                    spareList[position].spareparts_request_status.toString()
                )
            }
            // Right swipe is enabled per row from isLocalType(status). Because it is set on every
            // bind, a recycled row does not keep the previous row's setting.
            holder.binding.swipeLayout.isRightSwipeEnabled =
                TicketHelper.isLocalType(spareList[position].spareparts_request_status)
            // With full access, the unit-cost line is hidden. Otherwise actionText's visibility is
            // not set here. Both branches give phoneText the same "<quantity label> : qty" text.
            if (AssistUtils.hasFullAccess(context)) {
                holder.binding.actionText.visibility = View.GONE
                holder.binding.phoneText.text =
                    "" + (AssistUtils.getLocalizedString(context, "ASSIST_QUANTITY")) +
                            " : " + spareList[position].qty
            } else
                holder.binding.phoneText.text =
                    AssistUtils.getLocalizedString(context, "ASSIST_QUANTITY") +
                            " : " + spareList[position].qty
        }
    }

    override fun getItemCount(): Int {
        return spareList.size
    }

    inner class SpareViewHolder(rowviewDetailsBinding: SwipeItemBinding, listener: SpareClickListener) :
        RecyclerView.ViewHolder(rowviewDetailsBinding.root), View.OnClickListener {
        val binding: SwipeItemBinding
        /**
         * This is nullable, but the constructor takes a non-null listener.
         */
        private val listener: SpareClickListener?
        override fun onClick(p0: View) {
            // The swipe layout is closed before the listener runs, so the row is not left open
            // after an action.
            binding.swipeLayout.close()
            listener?.onItemClick(layoutPosition, p0)
        }

        init {
            this.binding = rowviewDetailsBinding
            this.listener = listener
            rowviewDetailsBinding.iconImage.setOnClickListener(this)
            rowviewDetailsBinding.avatarImage.setOnClickListener(this)
        }
    }

    inner class HeaderViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * The header layout's image is hidden once at creation. Only the text is bound per header.
         */
        var imageView: ImageView = itemView.findViewById<View>(R.id.item_imageview) as ImageView
        var textView: TextViewFont? = itemView.findViewById<View>(R.id.item_textView) as TextViewFont

        init {
            imageView.visibility = View.GONE
        }
    }

    interface SpareClickListener {
        fun onItemClick(position: Int, v: View?)
    }

    /**
     * These labels stay empty until the matching create method runs.
     */
    private var newRequestLabel: String = ""
    private var unitCostLabel: String = ""
}
