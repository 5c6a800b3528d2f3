/*
 * Shows one of two lists of users in a RecyclerView, chosen once by approverMode: assignable users
 * (AssignUserModel) or approver users (RolesUserModel). getItemCount, getItemViewType and
 * onBindViewHolder all read the same flag, so rows only ever come from the selected list. In
 * assign mode, a row whose id is -1 gets a progress layout instead of user data. setUserList and
 * setApproverUserList diff the new contents against the old before copying them in, so
 * RecyclerView can animate only the changed rows. Clicks go back through OnItemClickListener with
 * the model at the row's current position.
 */
package app.schedule.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.assist3.AssistUtils2
import app.databinding.ScheduleAssignApproverUserListItemBinding
import app.databinding.ScheduleAssignUserListItemBinding
import app.schedule.diff.RolesUserDiffCallback
import app.schedule.diff.AssignUserDiffCallback
import com.symera.telranex.feature.schedule.model.AssignUserModel
import com.symera.telranex.feature.schedule.model.RolesUserModel
import com.symera.maplesupport.R

class ScheduleUserAdapter(
    private val userList: ArrayList<AssignUserModel>,
    private val approverUserList: ArrayList<RolesUserModel>,
    private val onItemClickListener: OnItemClickListener,
    private val approverMode: Boolean
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set in onCreateViewHolder and read in onBindViewHolder; RecyclerView always creates a holder
     * before binding it, so the string lookups never see it uninitialised.
     */
    private lateinit var context: Context

    private val assignViewType = 1
    private val approverViewType = 2
    private val progressViewType = 3

    fun getItemClickListener() = onItemClickListener

    /**
     * Counts only the list picked by approverMode; the other list is ignored even if it has
     * entries.
     */
    override fun getItemCount(): Int {
        return when {
            approverMode -> approverUserList.size
            else -> {
                userList.size
            }
        }
    }

   fun setApproverUserList(list: ArrayList<RolesUserModel>) {
        // The diff must be calculated before clear(), because the callback compares against
        // approverUserList, which is about to be emptied and refilled in place.
        var diffResult = DiffUtil.calculateDiff(RolesUserDiffCallback(approverUserList, list))
        approverUserList.clear()
        approverUserList.addAll(list)
       diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Any type other than 1 or 2 falls through to the progress layout in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return if (approverMode) {
            approverViewType
        } else {
            // An id of -1 marks the loading row
            if (userList[position].id == -1) {
                progressViewType
            } else {
                assignViewType
            }
        }
    }

    fun setUserList(list: ArrayList<AssignUserModel>) {
        // Same order as setApproverUserList: diff against the old contents first, then replace
        // them in place, then dispatch the changes.
        var diffResult = DiffUtil.calculateDiff(AssignUserDiffCallback(userList, list))
        userList.clear()
        userList.addAll(list)
        diffResult.dispatchUpdatesTo(this)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AssignUserViewHolder) {

            // The visibility is set on both branches because holders are recycled, so a row hidden
            // earlier must be shown again.
            if (AssistUtils2.formatValue(userList[position].skillset) == "--") {
                holder.binding.phoneText.visibility = View.GONE
            } else {
                holder.binding.phoneText.text = userList[position].skillset
                holder.binding.phoneText.visibility = View.VISIBLE
            }

            // Binding field names do not match their contents: nameText shows the role, statusText
            // the full name, emailText the task count, roleText the ticket count and phoneText the
            // skillset.
            holder.binding.nameText.text = userList[position].role_name
            // The name is built as "fname lname" with one space, and is then passed through the
            // single_text format string.
            holder.binding.statusText.text = String.format(
                context.resources.getString(R.string.single_text),
                "${userList[position].fname} ${userList[position].lname}"
            )
            holder.binding.emailText.text = String.format(
                context.resources.getString(R.string.integer_concat),
                userList[position].taskcount
            )

            holder.binding.roleText.text = String.format(
                context.resources.getString(R.string.integer_concat),
                userList[position].ticketcount
            )


        } else if (holder is ApproverUserViewHolder) {

            holder.binding.roleText.text = String.format(
                context.resources.getString(R.string.integer_concat),
                approverUserList[position].ticketcount
            )
            holder.binding.emailText.text = String.format(
                context.resources.getString(R.string.integer_concat),
                approverUserList[position].taskcount
            )

            holder.binding.statusText.text = approverUserList[position].username
            holder.binding.nameText.text = approverUserList[position].role_name
            // Always made visible because a recycled holder may come from a layout state where it
            // was hidden.
            holder.binding.phoneText.visibility = View.VISIBLE
            holder.binding.phoneText.text = approverUserList[position].emailid

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        // The view type comes from getItemViewType: 1 gives the assign layout, 2 gives the
        // approver layout and anything else gives the progress row.
        return if (viewType == assignViewType) {
            val binding = DataBindingUtil.inflate<ScheduleAssignUserListItemBinding>(
                LayoutInflater.from(parent.context),
                R.layout.schedule_assign_user_list_item,
                parent,
                false
            )
            AssignUserViewHolder(binding)
        } else if (viewType == approverViewType) {
            val binding = DataBindingUtil.inflate<ScheduleAssignApproverUserListItemBinding>(
                LayoutInflater.from(parent.context),
                R.layout.schedule_assign_approver_user_list_item,
                parent,
                false
            )
            ApproverUserViewHolder(binding)
        } else {
            val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.progress_list_item, parent, false)
            return ProgressViewHolder(view)
        }
    }

    interface OnItemClickListener {
        fun onAssignUserClick(view: View, model: AssignUserModel)
        fun onApproverClick(view: View, model: RolesUserModel)
    }

    inner class AssignUserViewHolder(scheduleAssignUserListItemBinding: ScheduleAssignUserListItemBinding) :
        RecyclerView.ViewHolder(scheduleAssignUserListItemBinding.root), View.OnClickListener {
        val binding: ScheduleAssignUserListItemBinding

        init {
            this.binding = scheduleAssignUserListItemBinding
            scheduleAssignUserListItemBinding.container.setOnClickListener(this)
        }

        /**
         * v is the container view the listener was registered on, so it is not null here.
         */
        override fun onClick(v: View?) {
            // Looks up the model by adapterPosition, so the click reports the row as it is
            // in the current list.
            val position = this.adapterPosition
            if (position == RecyclerView.NO_POSITION) return
            getItemClickListener().onAssignUserClick(v!!, userList[position])
        }
    }

    inner class ApproverUserViewHolder(scheduleAssignApproverUserListItemBinding: ScheduleAssignApproverUserListItemBinding) :
        RecyclerView.ViewHolder(scheduleAssignApproverUserListItemBinding.root), View.OnClickListener {
        val binding: ScheduleAssignApproverUserListItemBinding

        init {
            this.binding = scheduleAssignApproverUserListItemBinding
            scheduleAssignApproverUserListItemBinding.container.setOnClickListener(this)
        }

        /**
         * A removed or not-yet-laid-out row reports NO_POSITION, and that click is dropped rather
         * than indexing the list with -1.
         */
        override fun onClick(v: View?) {
            val position = this.adapterPosition
            if (position == RecyclerView.NO_POSITION) return
            getItemClickListener().onApproverClick(v!!, approverUserList[position])
        }
    }

    inner class ProgressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            val progressBar = itemView.findViewById<View>(R.id.progressBar1) as ProgressBar
        }
    }
}
