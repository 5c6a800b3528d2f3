/*
 * Backs a RecyclerView of notifications with a caller-supplied mutable list, which it both reads
 * and rewrites. Entries with an empty id render as progress rows; the others render as items with
 * title, message and reformatted date. setNotifications computes a DiffUtil result against the new
 * list before replacing the contents, so the RecyclerView receives item-level change events. Item
 * clicks are resolved against the list at click time and passed to the listener.
 */
package notification

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.assist3.AssistUtils2
import app.databinding.ItemSummaryBinding
import app.notification2.NotificationDiffCallback
import com.symera.telranex.feature.notification.model.NotificationModel
import com.symera.maplesupport.R

/**
 * The adapter keeps the caller's list object itself, and getNotifications returns that same
 * object, so outside changes to it bypass the diff.
 */
class NotificationAdapter(
    private val notificationList: ArrayList<NotificationModel>,
    private val onItemClickListener: OnItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {

    /**
     * These are the values getItemViewType returns and onCreateViewHolder checks; any type other
     * than TYPE_ITEM gets a progress row.
     */
    private var TYPE_PROGRESS = 0
    private val TYPE_ITEM = 1

    fun getNotifications(): ArrayList<NotificationModel> {
        return notificationList
    }

    fun setNotifications(list: ArrayList<NotificationModel>) {

        // The diff is computed before the list is cleared and refilled, because the callback
        // receives this same list object as its old side.
        val diffCallback = NotificationDiffCallback(notificationList, list)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        notificationList.clear()
        notificationList.addAll(list)
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int {
        return notificationList.size
    }


    override fun getItemViewType(position: Int): Int {
        // An empty id marks a placeholder loading entry rather than a real notification.
        return if (notificationList[position].id != "") {
            TYPE_ITEM
        } else {
            TYPE_PROGRESS
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Progress holders have nothing to bind, so only item holders are filled.
        if (holder is NotificationViewHolder) {
            val notification = notificationList[position]
            holder.notificationsListItemBinding.textView3.text = notification.notification_title
            holder.notificationsListItemBinding.textView2.text = notification.notification_message
            // Reformats the 24-hour "year-month-day" timestamp into day, short month name, year
            // and a 12-hour time with an AM/PM marker.
            holder.notificationsListItemBinding.textView1.text = AssistUtils2.convertDateFormat(
                notification.createddatetime,
                "yyyy-MM-dd HH:mm:ss",
                "dd-MMM-yyyy hh:mm a"
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)

        return if (viewType == TYPE_ITEM) {

            // The cast requires notifications_list_item to generate an ItemSummaryBinding; any
            // other binding type throws ClassCastException here.
            val notificationsListItemBinding =
                DataBindingUtil.inflate(
                    inflater,
                    R.layout.notifications_list_item, parent, false
                )
                        as ItemSummaryBinding
            NotificationViewHolder(notificationsListItemBinding, onItemClickListener)
        } else {

            val v: View =
                LayoutInflater.from(parent.context).inflate(R.layout.progress_list_item, parent, false)
            ProgressViewHolder(v)
        }
    }

    inner class NotificationViewHolder(
        val notificationsListItemBinding: ItemSummaryBinding,
        private val listener: OnItemClickListener
    ) : RecyclerView.ViewHolder(notificationsListItemBinding.root),
        View.OnClickListener {
        override fun onClick(p0: View) {
            // adapterPosition looks up the entry in the current list at the moment of the click,
            // which may differ from the position at bind time after updates.
            val position = adapterPosition
            // Ignores clicks that arrive while the holder is detached or after the list has shrunk
            // below its position.
            if (position == RecyclerView.NO_POSITION || position >= notificationList.size) return
            listener.onItemClick(notificationList[position], position, p0)
        }

        init {
            // Only the binding's layout view is clickable, not the whole itemView.
            notificationsListItemBinding.layout.setOnClickListener(this)
        }
    }

    inner class ProgressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var progressBar: ProgressBar

        init {
            // progress_list_item must contain a ProgressBar with id progressBar1, or the cast
            // fails.
            progressBar = itemView.findViewById<View>(R.id.progressBar1) as ProgressBar
        }
    }

    interface OnItemClickListener {
        fun onItemClick(notification: NotificationModel, position: Int, view: View)
    }
}
