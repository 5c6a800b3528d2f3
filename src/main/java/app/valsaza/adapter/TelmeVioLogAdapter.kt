/*
 * Binds a list of stock log entries to a RecyclerView. Entries with a non-empty id render as
 * detail rows and entries with an empty id render as progress rows. The list passed to the
 * constructor is held by reference, and setLogs replaces its contents through a DiffUtil diff so
 * only changed rows are redrawn. onCreateViewHolder captures the context and two access flags,
 * which onBindViewHolder then reads to show or hide the location and department panels. Row taps
 * go to the caller's OnItemClickListener with the row's layout position.
 */
package app.valsaza.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.assist3.AssistUtils
import app.assist3.AssistUtils2
import app.databinding.DetailFieldsBinding
import app.telmevio.diff.TelmeVioLogDiffCallback
import com.symera.telranex.feature.spare_parts_stock.model.TelmeVioLogModel
import com.symera.maplesupport.R

class TelmeVioLogAdapter(
    spareArrayList: ArrayList<TelmeVioLogModel>,
    private val onItemClickListener: OnItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type for placeholder rows whose id is empty; itemType (1) marks real log rows.
     */
    private val progressType = 0
    /**
     * Assigned in onCreateViewHolder and used by onBindViewHolder for string resources; a holder
     * is always created before it is bound, so it is set by then.
     */
    private lateinit var context: Context
    /**
     * Both flags are refreshed on every onCreateViewHolder call and apply to every later bind,
     * including binds of recycled holders.
     */
    private var showLocation = false
    private var showDepartment = false
    /**
     * This is the same ArrayList instance the caller passed in, not a copy, so setLogs also
     * changes the caller's list.
     */
    private val logs: ArrayList<TelmeVioLogModel> = spareArrayList
    private val itemType = 1

    @SuppressLint("NotifyDataSetChanged")
    fun setLogs(list: ArrayList<TelmeVioLogModel>) {
        // The diff is computed against the old contents before they are cleared; computing it
        // after the clear would compare against an empty list and report every row as inserted.
        DiffUtil.calculateDiff(TelmeVioLogDiffCallback(logs, list)).also {
            logs.clear()
            logs.addAll(list)
            // Updates are dispatched only after logs holds the new items, so rows rebound by the
            // notifications read the new data.
            it.dispatchUpdatesTo(this)
        }
    }

    override fun getItemCount(): Int {
        return logs.size
    }

    override fun getItemViewType(position: Int): Int {
        // Entries with an empty id get the progress layout instead of a detail row.
        return if (logs[position].id != "") {
            itemType
        } else progressType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LogViewHolder) {
            holder.binding.fieldNine.text = AssistUtils2.dashIfEmpty(logs[position].fk_user_name)
            holder.binding.fieldFive.text = AssistUtils2.dashIfEmpty(logs[position].store_name)
            holder.binding.fieldThree.text = AssistUtils2.dashIfEmpty(logs[position].trans_description)
            // Stock and balance are formatted through the integer_concat resource and price
            // through single_text, so their text layout comes from those strings.
            holder.binding.fieldSeven.text = String.format(context.resources.getString(R.string.integer_concat), logs[position].trans_stock)
            holder.binding.fieldOne.text = String.format(context.resources.getString(R.string.integer_concat), logs[position].balance)
            holder.binding.fieldEight.text = String.format(context.resources.getString(R.string.single_text), logs[position].trans_price)
            // Only a real date is reformatted, from the 24-hour stored pattern to day-month-year
            // with a 12-hour clock and AM/PM marker. When dashIfEmpty yields the "--" placeholder,
            // the else branch shows it rather than passing it to the parser.
            if (AssistUtils2.dashIfEmpty(logs[position].trans_date) !="--"){
                holder.binding.fieldSix.text = AssistUtils2.convertDateFormat(
                    logs[position].trans_date, "yyyy-MM-dd HH:mm:ss",
                    "dd-MMM-yyyy hh:mm a"
                )
            } else {
                holder.binding.fieldSix.text = AssistUtils2.dashIfEmpty(logs[position].trans_date)
            }
            // The location and department panels are removed from layout entirely unless the
            // matching access flag is set.
            if (showLocation) {
                holder.binding.fieldFour.text = AssistUtils2.dashIfEmpty(logs[position].location_name)
                holder.binding.rightPanel.visibility = View.VISIBLE
            } else {
                holder.binding.rightPanel.visibility = View.GONE
            }
            if (showDepartment) {
                holder.binding.fieldTwo.text = AssistUtils2.dashIfEmpty(logs[position].department_name)
                holder.binding.leftPanel.visibility = View.VISIBLE
            } else {
                holder.binding.leftPanel.visibility = View.GONE
            }
            // The title and store name are hidden on every log row, even though fieldFive is
            // filled above.
            holder.binding.titleText.visibility = View.GONE
            holder.binding.fieldFive.visibility = View.GONE
        } else {
            (holder as ProgressViewHolder).progressBar.isIndeterminate = true
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        showLocation = AssistUtils.hasFullAccess(context)
        showDepartment = AssistUtils.canViewAssets(context)
        val inflater = LayoutInflater.from(parent.context)
        // Any view type other than itemType falls through to the progress layout.
        if (viewType == itemType) {
            return LogViewHolder(
                DataBindingUtil.inflate(
                    inflater,
                    R.layout.spare_stock_log_adapter,
                    parent,
                    false
                ), onItemClickListener
            )
        }
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.progress_list_item, parent, false)
        return ProgressViewHolder(v)
    }

    inner class LogViewHolder(
        val binding: DetailFieldsBinding,
        private val listener: OnItemClickListener
    ):
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        init {
            binding.root.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // The listener receives layoutPosition, the position as currently laid out, together
            // with the clicked view.
            listener.onItemClick(layoutPosition, view)
        }
    }
    inner class ProgressViewHolder internal constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val progressBar: ProgressBar = itemView.findViewById<View>(R.id.progressBar1) as ProgressBar
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, view: View)
    }
}
