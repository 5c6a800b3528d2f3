/*
 * Shows a list of FilterBean rows in a RecyclerView and reports taps through
 * OnFilterClickListener. Each row shows the filter name, joined with its selected value when one
 * is set. The view holder sends container clicks to the listener with that joined text.
 */
package app.tools

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemDetailBinding
import com.symera.telranex.feature.common.model.FilterBean
import com.symera.maplesupport.R

class FilterListAdapter constructor(val context: Context, private val filters: ArrayList<FilterBean>, val listener: OnFilterClickListener) : RecyclerView.Adapter<FilterListAdapter.FilterViewHolder>() {

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        val item = filters[position]
        var displayName = item.name
        // Only an Int other than -1 counts as a chosen value. For example, selected_values 3 gives
        // the name and 3 passed through the concat format. A value of -1, null or any non-Int
        // leaves the bare name.
        if (item.selected_values is Int && item.selected_values != -1) {
            displayName = String.format(context.resources.getString(R.string.dashboard_string_concat), item.name, item.selected_values)
        }
        holder.binding.titleText.text = displayName
        // The second text view is hidden on every row, so only the title shows.
        holder.binding.valueText.visibility = View.GONE
    }

    override fun getItemCount(): Int {
        return filters.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        val binding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.filter_list_item, parent, false) as ItemDetailBinding
        return FilterViewHolder(binding)
    }

    interface OnFilterClickListener {
        fun onFilterClick(position: Int, value: String)
    }

    inner class FilterViewHolder constructor(val binding: ItemDetailBinding) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        init {
            binding.container.setOnClickListener(this)
        }

        /**
         * The click text is always built from name and selected_values, even when the row showed
         * only the name; layoutPosition indexes filters directly.
         */
        override fun onClick(v: View) {
            listener.onFilterClick(layoutPosition, String.format(context.resources.getString(R.string.dashboard_string_concat), filters[layoutPosition].name, filters[layoutPosition].selected_values))
        }
    }
}
