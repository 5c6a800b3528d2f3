/*
 * Lists filters by name, with an optional summary line built from integer_filter_concat using a
 * count and the filter name. selected_values can be a JSONArray, an Int or a String. The count is
 * the array length for arrays and 1 for a single value. Taps report only the row position to
 * FilterClickListener, so the caller looks the filter up in its own list.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemDetailBinding
import com.symera.telranex.feature.common.model.FilterBean
import com.symera.maplesupport.R
import org.json.JSONArray

class FilterAdapter(private val context:Context,private val filters:ArrayList<FilterBean>,val listener:FilterClickListener):RecyclerView.Adapter<FilterAdapter.FilterViewHolder>() {

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        val bean = filters[position]

        holder.binding.titleText.text = bean.name

        // A JSONArray with three entries shows a count of 3, and an empty array hides the line.
        if(bean.selected_values is JSONArray && bean.selected_values!=null &&(bean.selected_values as JSONArray).length()>0 ){
            holder.binding.valueText.visibility = View.VISIBLE
            holder.binding.valueText.text = String.format(context.resources.getString(R.string.integer_filter_concat),(bean.selected_values as JSONArray).length(), bean.name)
        }else if(bean.selected_values is Int && bean.selected_values !=null && (bean.selected_values as Int)!= -1) {
            holder.binding.valueText.visibility = View.VISIBLE
            holder.binding.valueText.text = String.format(context.resources.getString(R.string.integer_filter_concat), 1, bean.name)
        }else if(bean.selected_values is String && bean.selected_values !=null && (bean.selected_values as String)!="") {
            holder.binding.valueText.visibility = View.VISIBLE
            holder.binding.valueText.text = String.format(context.resources.getString(R.string.integer_filter_concat), 1, bean.name)
        }else
            holder.binding.valueText.visibility = View.GONE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        val binding =  DataBindingUtil.inflate<ItemDetailBinding>(LayoutInflater.from(parent.context),R.layout.filter_list_item, parent, false)
        return FilterViewHolder(binding)
    }

    override fun getItemCount(): Int = filters.size


    inner class FilterViewHolder(val binding:ItemDetailBinding):RecyclerView.ViewHolder(binding.root),View.OnClickListener{
        override fun onClick(view: View?) {
            // Sends layoutPosition, the position as last laid out, rather than the FilterBean.
            listener.onFilterClick(layoutPosition)
        }

        init {
            binding.container.setOnClickListener(this)
        }
    }

    interface FilterClickListener{
        fun onFilterClick(position:Int)
    }


}
