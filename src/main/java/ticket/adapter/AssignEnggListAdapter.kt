/*
 * Lists engineers in one of two row layouts, fixed at construction by isReassign, plus a progress
 * row for any model whose id is -1. Selection is stored on the models themselves in select_status.
 * A tap on a row or its check control goes through toggle, which changes the flag, redraws the
 * list and reports the model. A separate control on each row reports its position, view and model
 * without touching selection. updateList copies the list but not the models, so selection changes
 * also show in the caller's models.
 */
package ticket.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ProgressViewHolder
import app.databinding.EngineerItemBinding
import app.databinding.TicketAssignUserListItemBindingImpl
import app.image.ImageUtil
import com.symera.maplesupport.R
import com.symera.telranex.feature.ticket.model.AssignEnggListModel

/**
 * The engineers a ticket can be assigned to: check rows (several engineers) or, in reassign mode,
 * radio rows (one engineer). A model with id -1 is the loading row shown while the next page
 * loads.
 */
class AssignEnggListAdapter(
    private var engineers: ArrayList<AssignEnggListModel>,
    private val listener: OnEngineerActionListener,
    private val isReassign: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set from the parent in onCreateViewHolder, which RecyclerView runs before it binds any
     * holder this adapter created; onBindViewHolder depends on it for resources and image loading.
     */
    private lateinit var context: Context

    private val assignViewType = 1
    private val reassignViewType = 2
    private val progressViewType = 3

    fun updateList(list: ArrayList<AssignEnggListModel>) {
        // Copying the list means later additions to the caller's list (such as appending the -1
        // loading row) reach the adapter only through another updateList. The model objects are
        // still shared.
        engineers = ArrayList(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = engineers.size

    /**
     * The -1 check comes first, so the loading row gets the progress view in both assign and
     * reassign mode.
     */
    override fun getItemViewType(position: Int): Int = when {
        engineers[position].id == -1 -> progressViewType
        isReassign -> reassignViewType
        else -> assignViewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        return when (viewType) {
            assignViewType -> AssignViewHolder(DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.ticket_assign_user_list_item, parent, false))
            reassignViewType -> ReassignViewHolder(DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.ticket_reassign_user_list_item, parent, false))
            else -> ProgressViewHolder(LayoutInflater.from(context).inflate(R.layout.progress_list_item, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val engg = engineers[position]
        // The name is formatted for every row, including the -1 placeholder, whose progress holder
        // then ignores it.
        val name = String.format(context.resources.getString(R.string.dashboard_username_concat), engg.fname, engg.lname)
        if (holder is AssignViewHolder) {
            ImageUtil.loadImage(context, engg.profile_image, holder.binding.ivProfileImage)
            holder.binding.idEngineer.text = name
            holder.binding.idSkillset.text = engg.skillset
            holder.binding.idTeam.text = engg.team
            holder.binding.txtTicketCount.text = engg.ticketcount.toString()
            holder.binding.txtScheduleCount.text = engg.taskcount.toString()
            holder.binding.tvUserStatus.text = engg.role_name
            // The check state is always reset from the model, because a recycled holder may still
            // show the previous engineer's state.
            holder.binding.chkEngineer.isChecked = engg.select_status
        } else if (holder is ReassignViewHolder) {
            holder.binding.head.text = name
            holder.binding.head2.text = engg.skillset
            holder.binding.head3.text = engg.team
            holder.binding.head7.text = engg.ticketcount.toString()
            holder.binding.head6.text = engg.taskcount.toString()
            holder.binding.head5.text = engg.role_name
            holder.binding.cbButton.isChecked = engg.select_status
        }
    }

    /** Tapping a row toggles it (reassign: selects it alone) and reports the change. */
    private fun toggle(position: Int) {
        // A tap on a holder that is being removed or re-laid-out has no position, and is dropped.
        if (position == RecyclerView.NO_POSITION) return
        val engg = engineers[position]
        if (isReassign) {
            // Reassign keeps at most one selection. Every other selected model is cleared,
            // compared by identity (!==), so two equal-valued models stay distinct. For example,
            // if row 2 is selected and row 5 is tapped, row 2 becomes false and row 5 true.
            // Tapping the already-selected row leaves it selected.
            engineers.forEach { if (it !== engg && it.select_status) it.select_status = false }
            engg.select_status = true
        } else {
            engg.select_status = !engg.select_status
        }
        // The whole list is redrawn because in reassign mode a row anywhere in the list may have
        // been cleared.
        notifyDataSetChanged()
        listener.onEngineerSelectionChanged(engg)
    }

    interface OnEngineerActionListener {
        fun onEngineerSelectionChanged(assignEnggListModel: AssignEnggListModel)
        fun onEngineerItemClick(index: Int, v: View, assignEnggListModel: AssignEnggListModel)
    }

    inner class AssignViewHolder(val binding: TicketAssignUserListItemBindingImpl) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.clTopLayout.setOnClickListener { toggle(layoutPosition) }
            // The check box's own click has already flipped its drawn state; toggle changes the
            // model, and the rebind after notifyDataSetChanged redraws the box from the model.
            binding.chkEngineer.setOnClickListener { toggle(layoutPosition) }
            // This control only reports the engineer; selection is left as it is.
            binding.tvLabelCall.setOnClickListener { v -> listener.onEngineerItemClick(layoutPosition, v, engineers[layoutPosition]) }
        }
    }

    inner class ReassignViewHolder(val binding: EngineerItemBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.containerLayout.setOnClickListener { toggle(layoutPosition) }
            binding.cbButton.setOnClickListener { toggle(layoutPosition) }
            binding.head4.setOnClickListener { v -> listener.onEngineerItemClick(layoutPosition, v, engineers[layoutPosition]) }
        }
    }
}
