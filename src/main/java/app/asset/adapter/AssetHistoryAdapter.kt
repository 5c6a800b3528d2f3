/*
 * Feeds a RecyclerView with AssetHistoryModel rows and supplies sticky headers that group rows by
 * the day in their referencedate. A row whose reference_id is non-empty is inflated from a
 * data-bound layout that shows reference, name and status, while a row with an empty reference_id
 * gets a plain progress view. updateList diffs the current rows against a new list, swaps the
 * contents in place and then dispatches the changes. A tap on a row reaches OnItemClickListener
 * with the model at the holder's current position.
 */
package app.asset.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ProgressViewHolder
import app.asset.diff.AssetHistoryDiffCallback
import app.assist3.AssistUtils
import app.assist3.AssistUtils2
import app.databinding.BindingBase
import com.symera.telranex.feature.asset.model.AssetHistoryModel
import com.symera.telranex.utils.views.TextViewFont
import com.symera.maplesupport.R
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter

class AssetHistoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>,
    StickyHeaderAdapter<AssetHistoryAdapter.HeaderViewHolder> {
    /**
     * Rows whose referencedate maps to the same time through parseServerDate share one header. A
     * value that dashIfEmpty turns into "--" yields -1, and a null parse result throws through !!.
     */
    override fun getHeaderId(position: Int): Long {
        return if (AssistUtils2.dashIfEmpty(items[position].referencedate) != "--") {
            AssistUtils2.parseServerDate(
                items[position].referencedate,
                "dd/MM/yyyy HH:mm:ss", "dd-MMM-yyyy"
            )!!.time
        } else -1
    }

    override fun onBindHeaderViewHolder(holder: HeaderViewHolder, position: Int) {
        // The label reformats the same referencedate from "dd/MM/yyyy HH:mm:ss" into the "MMM dd,
        // EEEE" pattern, giving month, day of month and weekday.
        holder.textView.text =
            AssistUtils2.convertDateFormat(items[position].referencedate, "dd/MM/yyyy HH:mm:ss", "MMM dd, EEEE")
    }

    /**
     * A null parent leaves binding null, and the !! on the return then throws
     * NullPointerException.
     */
    override fun onCreateHeaderViewHolder(parent: ViewGroup?): HeaderViewHolder {
        val binding = parent?.let {
            LayoutInflater.from(
                it.context
            ).inflate(
                R.layout.listitem_schedule_header,
                parent, false
            )
        }
        return binding?.let { HeaderViewHolder(it) }!!
    }

    private  val items: ArrayList<AssetHistoryModel>
    /**
     * 0 selects the progress row. headerViewType is the type given to data rows, not to sticky
     * headers, which come from onCreateHeaderViewHolder instead.
     */
    private  val progressViewType = 0
    private val headerViewType = 1
    private val listener: OnItemClickListener
    fun updateList(list: ArrayList<AssetHistoryModel>) {
        // calculateDiff runs before the clear, while this.items still holds the old rows it is
        // compared against.
        val diffResult = DiffUtil.calculateDiff(
            AssetHistoryDiffCallback(
                this.items,
                list
            )
        )
        // Copying first keeps the new rows even when list is the same object as items, which clear
        // would otherwise empty.
        val newItems = ArrayList(list)
        this.items.clear()
        this.items.addAll(newItems)
        // Dispatching last lets the RecyclerView bind against the contents that have already been
        // replaced.
        diffResult.dispatchUpdatesTo(this)
    }

    constructor(assetHistoryList: ArrayList<AssetHistoryModel>, onItemClickListener: OnItemClickListener) {
        // The caller's list is stored as given, so updateList also changes the list the caller
        // holds.
        this.items = assetHistoryList
        this.listener = onItemClickListener
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Only an exactly empty reference_id marks the progress row; any other value, even spaces,
        // gives a data row.
        return if (items[position].reference_id != "") {
            headerViewType
        } else progressViewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Progress holders have nothing to bind, so they are skipped.
        if (holder is AssetHistoryViewHolder) {
            holder.binding.textThird.text = items[position].txtStatus
            holder.binding.textSecond.text = items[position].txtName
            holder.binding.textFirst.text = items[position].reference_id
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == headerViewType) {
            val binding: BindingBase = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context), R.layout.asset_history_list_item, parent, false
            )
            AssetHistoryViewHolder(binding, listener)
        } else {
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.progress_list_item, parent, false)
            ProgressViewHolder(view)
        }
    }

    inner class AssetHistoryViewHolder(
        val binding: BindingBase,
        private val listener: AssetHistoryAdapter.OnItemClickListener
    ) :
        RecyclerView.ViewHolder(binding.root), OnClickListener {
        /**
         * The item is looked up by adapterPosition when the click happens, so it follows any moves
         * made by dispatched updates.
         */
        override fun onClick(v: View) {
            // NO_POSITION (-1) is reported while the holder has no current position, such as after
            // its row was removed; indexing items with it would throw.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            listener.onItemClick(
                items[adapterPosition],
                v
            )
        }

        init {
            binding.linearRoot.setOnClickListener(this)
        }
    }

    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(
        itemView
    ) {
        /**
         * The header layout must contain item_textView as a TextViewFont, or the cast throws.
         */
        val textView: TextViewFont = itemView.findViewById<View>(R.id.item_textView) as TextViewFont

    }

    interface OnItemClickListener {
        fun onItemClick(model: AssetHistoryModel, view: View)
    }
}
