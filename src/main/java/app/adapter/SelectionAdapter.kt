/*
 * Shows selection rows, with an optional read-only checkbox, and shows a progress row for every
 * entry whose id is empty. updateList diffs the lists and rewrites the shared list in place. Each
 * selection row gets touch listeners that hide the soft keyboard without consuming the touch, so
 * row clicks still fire. Clicks report the adapter position, and checkbox state comes only from
 * selected_status, so the caller changes the model and the row shows the change when it is
 * rebound.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ProgressBar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.assist3.AssistUtils
import app.databinding.CheckBoxRowBinding
import app.select.diff.SelectModelDiffCallback
import com.symera.telranex.feature.common.model.SelectModel
import com.symera.maplesupport.R

class SelectionAdapter(
        filterBean: ArrayList<SelectModel>,
        onItemClickListener: SelectionClickListener,
        private val showCheckbox:Boolean):RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = filterBean
    private var listener = onItemClickListener
    private val selectionViewType = 1
    private val progressViewType = 0

    private fun hideKeyboard(context: Context?, view: View?) {
        try {
            // A null context makes the cast to InputMethodManager throw, and a null view throws at
            // view!!. Both failures are caught and logged instead of propagating.
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view!!.windowToken, 0)
        }catch (e: Exception){
            AssistUtils.logException(e)
        }
    }

    /**
     * Walks the view tree depth first and attaches the listener to every view except EditTexts.
     * The listener returns false, which leaves the touch unconsumed so normal click handling
     * continues.
     */
    private fun attachHideKeyboardListener(view: View?) {
        //Set up touch listener for non-text box views to hide keyboard.

        if (view !is EditText) {
            view!!.setOnTouchListener { v: View?, event: MotionEvent? ->
                hideKeyboard(v?.context, view)
                false
            }
        }

        //If a layout container, iterate over children and seed recursion.
        if (view is ViewGroup) {
            val innerCount = view.childCount
            for (idx in 0 until innerCount) {
                val innerView = view.getChildAt(idx)
                attachHideKeyboardListener(innerView)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size

    }

    override fun getItemViewType(position: Int): Int {

        // An empty id selects progress type 0, and any other id selects selection type 1.
        return if (items[position].id != "") selectionViewType else progressViewType

    }

    fun updateList(list:ArrayList<SelectModel>){
        // The diff runs before items is cleared because the callback reads the old contents.
        // Passing items itself would empty both lists.
        val diffResult = DiffUtil.calculateDiff(SelectModelDiffCallback(items, list))
        items.clear()
        items.addAll(list)
        diffResult.dispatchUpdatesTo(this)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SelectionViewHolder) {

            holder.binding.labelText.text = items[position].name

            if(showCheckbox){
                holder.binding.checkBox.visibility = View.VISIBLE
                // A non-clickable checkbox sends taps through to the row and never toggles itself,
                // so it only reflects selected_status.
                holder.binding.checkBox.isClickable =false
                holder.binding.checkBox.isChecked = items[position].selected_status
            }else {
                holder.binding.checkBox.visibility = View.GONE
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if(viewType==selectionViewType){
            val binding = DataBindingUtil.inflate<CheckBoxRowBinding>(LayoutInflater.from(parent.context),
                    R.layout.selection_list_adapter, parent, false)
            SelectionViewHolder(binding,listener)
        }else{
            // Inflated without data binding, because ProgressItemViewHolder only needs the plain
            // view.
            val v= LayoutInflater.from(parent.context).inflate(R.layout.progress_list_item,parent,false)
            ProgressItemViewHolder(v)
        }

    }


    inner class SelectionViewHolder(val binding: CheckBoxRowBinding, private val listener: SelectionClickListener) :
            RecyclerView.ViewHolder(binding.root),View.OnClickListener {

        init {
            binding.rowContainer.setOnClickListener(this)
            // Attached once when the holder is created, not on each bind, so reused holders keep
            // their listeners.
            attachHideKeyboardListener(binding.rowContainer)
        }

        override fun onClick(p0: View) {
            // Ignores taps on rows that have been removed and have no adapter position.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            listener.onItemClick2(adapterPosition,p0)

        }
    }

    interface SelectionClickListener{
        fun onItemClick2(position: Int, view: View)
    }

    inner class ProgressItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            val progressBar = itemView.findViewById<View>(R.id.progressBar1) as ProgressBar
        }
    }

}
