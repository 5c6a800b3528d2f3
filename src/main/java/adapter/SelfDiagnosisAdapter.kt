package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The defect names of the self-diagnosis search, one row each. Tapping a row hands its position
 * and name to the listener; updateItems swaps in a new (e.g. filtered) list.
 */
class SelfDiagnosisAdapter(private var items: List<String>, private val listener: OnPopupClickListener) :
    RecyclerView.Adapter<SelfDiagnosisAdapter.ViewHolder>() {

    interface OnPopupClickListener {
        fun onPopupClick(position: Int, item: String)
    }

    class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.textView.text = items[position]
        holder.textView.setOnClickListener(View.OnClickListener {
            val pos = holder.adapterPosition
            if (pos != RecyclerView.NO_POSITION) listener.onPopupClick(pos, items[pos])
        })
    }

    override fun getItemCount(): Int = items.size

    fun updateItems(newItems: List<String>) {
        items = ArrayList(newItems)
        notifyDataSetChanged()
    }
}
