/*
 * Lists UserModel entries in a RecyclerView, mixing user rows with a loading row. getItemViewType
 * picks the row kind from each model's id, and onCreateViewHolder inflates the matching layout.
 * onBindViewHolder fills only user rows, setting their name. Taps on a user row go to
 * OnItemClickListener with the adapter position and the tapped view.
 */
package app.tools

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CheckBoxRowBinding
import com.symera.telranex.feature.visitor_management.model.UserModel
import com.symera.maplesupport.R

class UserListAdapter(userModelList: ArrayList<UserModel>, onItemClickListener: OnItemClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val progressViewType = 0
    private val userViewType = 1
    private var users: ArrayList<UserModel> = userModelList
    private var listener: OnItemClickListener = onItemClickListener

    /**
     * Swaps in the new list reference and redraws every row, with no per-item change notices. The
     * list is held, not copied, so later edits to it by the caller show up here.
     */
    fun setUsers(list: ArrayList<UserModel>) {
        this.users = list
        notifyDataSetChanged()
    }


    override fun getItemCount(): Int {
        return users.size
    }

    override fun getItemViewType(position: Int): Int {
        // An id of -1 marks a placeholder model that draws as the progress row; any other id draws
        // as a user row.
        return if (users[position].id != -1) userViewType else progressViewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is UserViewHolder) {
            holder.binding.labelText.text = users[position].name
            // The check box in the shared row layout is hidden for every user.
            holder.binding.checkBox.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        if (viewType == userViewType) {
            val avatarBinding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.selection_list_adapter, parent, false) as CheckBoxRowBinding
             viewHolder = UserViewHolder(avatarBinding, listener)


        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.progress_list_item, parent, false)
            viewHolder = ProgressViewHolder(view)
        }
        return viewHolder
    }

    interface OnItemClickListener {
        fun onItemClick2(position: Int, viewType: View)
    }

    inner class UserViewHolder(
        val binding: CheckBoxRowBinding,
        private val listener: OnItemClickListener
    ) : RecyclerView.ViewHolder(
        binding.root
    ), View.OnClickListener {
        init {
            binding.rowContainer.setOnClickListener(this)
        }

        /**
         * adapterPosition is passed on unchanged; RecyclerView returns NO_POSITION for it when the
         * holder has no current adapter position.
         */
        override fun onClick(v: View) {
            listener.onItemClick2(adapterPosition, v)
        }
    }

    inner class ProgressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            val progressBar = itemView.findViewById<View>(R.id.progressBar1) as ProgressBar
        }
    }
}
