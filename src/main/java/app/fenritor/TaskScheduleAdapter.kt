package app.fenritor

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ProgressViewHolder
import app.assist3.AssistUtils
import app.assist3.AssistUtils2
import app.assist3.TaskHelper
import app.databinding.TaskListItemBinding
import app.diff.TaskDiffCallback
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter
import com.symera.telranex.feature.task.model.TaskModel
import com.symera.telranex.utils.views.TextViewFont
import com.symera.maplesupport.R
import org.json.JSONException

class TaskScheduleAdapter(private var taskList: ArrayList<TaskModel>, private val onItemClickListener: OnTaskClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), StickyHeaderAdapter<TaskScheduleAdapter.ScheduleHeaderHolder> {


    /**
     * Set in onCreateViewHolder and read by the bind helpers; reading it before the first view
     * holder is created throws.
     */
    private lateinit var context: Context
    private val viewTypeHeader = 0
    private val viewTypeTask = 1
    /**
     * Rebuilt on every onCreateViewHolder as "<localized label>: %s" and filled in
     * onBindViewHolder with the checklist name.
     */
    private var taskNameFormat: String = ""

    // Tasks scheduled on the same day share one header.
    override fun getHeaderId(position: Int): Long {
        // Rows with id 0 and rows without a schedule date all return -1, so they share one header.
        // Dated rows are reduced to day precision, so 09:00 and 17:30 on the same day give the
        // same id.
        return if (taskList[position].id != "0") {
            if (AssistUtils2.dashIfEmpty(taskList[position].schedule_date) != "--") {
                val schedule_duedate =
                    AssistUtils2.parseServerDate(taskList[position].schedule_date, "yyyy-MM-dd HH:mm:ss", "dd-MMM-yyyy")
                // A dated row must parse to a non-null value; a null result throws here.
                schedule_duedate!!.time
            } else -1
        } else -1
    }

    /**
     * Returns the adapter's own list, not a copy; changes made through it are not dispatched to
     * the RecyclerView.
     */
    fun getTasks(): ArrayList<TaskModel> = taskList

    override fun onBindHeaderViewHolder(holder: ScheduleHeaderHolder, i: Int) {
        holder.textView.text = AssistUtils2.convertDateFormat(taskList[i].schedule_date, "yyyy-MM-dd HH:mm:ss", "MMM dd, EEEE")
    }

    override fun onCreateHeaderViewHolder(viewGroup: ViewGroup?): ScheduleHeaderHolder {
        val v = LayoutInflater.from(viewGroup!!.context).inflate(R.layout.listitem_schedule_header, viewGroup, false)
        return ScheduleHeaderHolder(v)
    }

    override fun getItemCount() :Int = taskList.size

    override fun getItemViewType(position: Int): Int = if (taskList[position].id != "0") viewTypeTask else viewTypeHeader


    fun updateList(list: ArrayList<TaskModel>) {
        // The diff is computed before taskList is mutated, because the callback is given the old
        // list. The list passed in must not be taskList itself: clear runs before addAll and would
        // leave it empty.
        val diffResult = DiffUtil.calculateDiff(TaskDiffCallback(taskList, list))
        taskList.clear()
        taskList.addAll(list)
        // Dispatched after the contents are replaced, so rebinds read the new rows.
        diffResult.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        taskNameFormat = AssistUtils.getLocalizedString(context, "ASSIST_TASK_NAME") + ": %s"
        return if (viewType == viewTypeTask) {
            val binding =
                DataBindingUtil.inflate<TaskListItemBinding>(LayoutInflater.from(parent.context), R.layout.task_list_item, parent, false)
            TaskViewHolder(binding, onItemClickListener)
        } else {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.progress_list_item, parent, false)
            ProgressViewHolder(itemView)
        }
    }

    inner class TaskViewHolder(val binding: TaskListItemBinding, private val listener: OnTaskClickListener) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        init {
            binding.rootLayout.setOnClickListener(this)
            binding.acceptButton.setOnClickListener(this)
            binding.declineButton.setOnClickListener(this)
            binding.footerView.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // adapterPosition is RecyclerView.NO_POSITION (-1) when the row's adapter position is
            // unknown; the resulting index error, like a JSONException from the listener, is logged
            // rather than thrown.
            try {
                listener.onItemClick(taskList[adapterPosition], view)
            } catch (ex: Exception) {
                AssistUtils.logException(ex)
            }
        }
    }

    class ScheduleHeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextViewFont = itemView.findViewById<View>(R.id.item_textView) as TextViewFont
    }


    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int
    ) {
        // Every non-task row must be a ProgressViewHolder; any other holder type makes the cast
        // throw.
        if (holder is TaskViewHolder) {
            val model = taskList[position]
            holder.binding.equipTitleText.text = model.equip_title_text
            holder.binding.maintenanceName.text = model.maintenance_name
            holder.binding.scheduleIdText.text = model.schedule_id_text
            holder.binding.checklistText.text = String.format(taskNameFormat, model.checklist_name)
            holder.binding.taskStatusText.text = model.task_status_text
            // Color.parseColor throws on an unrecognized color string, so only a non-empty value
            // is parsed.
            if (AssistUtils2.dashIfEmpty(model.task_color_text) != "--") {
                holder.binding.taskStatusText.setTextColor(Color.parseColor(model.task_color_text))
            }

            holder.binding.taskTimeText.text = model.task_time_text
            bindAttachmentIcon(model, holder)
            bindOverdueIcon(model, holder)
            bindMaintenanceIcon(model, holder)
            bindLocation(model, holder)
            holder.binding.companyName.text = model.company_name_text
            holder.binding.taskSequence.text = model.task_sequence.toString()
            if (TaskHelper.actions.isPendingStatus(model.task_status)) {
                holder.binding.detailsLayout.visibility = View.VISIBLE
                // Type 4 rows use the approval binding instead of accept and decline.
                if (model.task_type == 4) {
                    bindApprovalButton(model, holder)
                } else {
                    holder.binding.acceptButton.text = AssistUtils.getLocalizedString(context, "ASSIST_ACCEPT")
                    holder.binding.acceptButton.visibility = View.VISIBLE
                    holder.binding.declineButton.visibility = View.VISIBLE
                    holder.binding.detailsLayout.visibility = View.VISIBLE
                    if (TaskHelper.actions.canAssignTask(model.task_type, model.isupcomming, model.task_status, model.task_sequence, model.current_sequence)) {
                        holder.binding.footerView.visibility = View.VISIBLE
                    } else {
                        holder.binding.footerView.visibility = View.GONE
                    }
                }
            } else {
                if (TaskHelper.actions.canAssignTask(model.task_type, model.isupcomming, model.task_status, model.task_sequence, model.current_sequence)) {
                    holder.binding.detailsLayout.visibility = View.VISIBLE
                    holder.binding.acceptButton.visibility = View.GONE
                    holder.binding.declineButton.visibility = View.GONE
                    holder.binding.footerView.visibility = View.VISIBLE
                } else {
                    holder.binding.detailsLayout.visibility = View.GONE
                }
            }
        } else {
            holder as ProgressViewHolder
            holder.progressBar.isIndeterminate = true
        }
    }

    private fun bindApprovalButton(model: TaskModel, holder: TaskViewHolder) {
        // The accept button is relabelled as approve and the footer is hidden for eligible rows;
        // otherwise the details area is hidden.
        if (TaskHelper.actions.isEligibleForAction(model.task_sequence, model.current_sequence, model.is_parallel_approval, model.approvalnow)) {
            holder.binding.detailsLayout.visibility = View.VISIBLE
            holder.binding.footerView.visibility = View.GONE
            holder.binding.acceptButton.text = AssistUtils.getLocalizedString(context, "ASSIST_APPROVE")
        } else {
            holder.binding.detailsLayout.visibility = View.GONE
        }
    }

    private fun bindLocation(model: TaskModel, holder: TaskViewHolder) {
        if (AssistUtils2.dashIfEmpty(model.asset_location_text) != "--") {
            holder.binding.locationText.text = model.asset_location_text
            holder.binding.locationText.visibility = View.VISIBLE
        } else {
            holder.binding.locationText.visibility = View.GONE
        }
    }

    private fun bindAttachmentIcon(
        model: TaskModel,
        holder: TaskViewHolder
    ) {
        if (model.has_attachment == 1) {
            holder.binding.iconImage.visibility = View.VISIBLE
        } else {
            holder.binding.iconImage.visibility = View.GONE
        }
    }

    private fun bindOverdueIcon(model: TaskModel, holder: TaskViewHolder) {
        if (TaskHelper.actions.isNewStatus(model.schedule_overdue)) {
            holder.binding.backImage.visibility = View.VISIBLE
        } else {
            holder.binding.backImage.visibility = View.GONE
        }
    }

    private fun bindMaintenanceIcon(
        model: TaskModel,
        holder: TaskViewHolder
    ) {
        // The on-hold check runs first, so it wins if both checks match.
        if (TaskHelper.actions.isOnHoldStatus(model.maintenance_based_on)) {
            holder.binding.closeImage.setImageResource(R.drawable.ic_warranty)
            holder.binding.closeImage.visibility = View.VISIBLE
        } else if (TaskHelper.actions.isCompletedStatus(model.maintenance_based_on)) {
            holder.binding.closeImage.setImageResource(R.drawable.ic_amc)
            holder.binding.closeImage.visibility = View.VISIBLE
        } else {
            holder.binding.closeImage.visibility = View.GONE
        }
    }


    /**
     * onClick catches and logs anything thrown here, including JSONException.
     */
    interface OnTaskClickListener {
        @Throws(JSONException::class)
        fun onItemClick(item: TaskModel, view: View)
    }

}
