/*
 * Shows attachment rows under sticky section headers, where rows that share a document_type share
 * one header id. The row list is the caller's own list, held by reference, and updateList rewrites
 * it in place after diffing. Header creation saves the parent's Context, which header binding then
 * uses to localize and format titles. Each row shows either a progress ring or an icon chosen from
 * its download status and storage path. Row taps hand the tapped model to AttachmentClickListener.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.assist3.AssistUtils
import app.assist3.AssistUtils2
import app.databinding.AbstractProgressBinding
import app.databinding.SingleTextBinding
import com.symera.telranex.feature.attachment.model.AttachmentsModel
import com.symera.maplesupport.R
import feature.attachment.diff.AttachmentDiffCallback
import java.util.Locale
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter

class AttachmentListAdapter(assetDocList: ArrayList<AttachmentsModel>, onItemClickListener: AttachmentClickListener) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>(), StickyHeaderAdapter<AttachmentListAdapter.HeaderViewHolder>{

    /**
     * Aliases the constructor's list with no copy, so updateList also clears and refills the
     * caller's list.
     */
    private val items = assetDocList
    private var listener = onItemClickListener
    /**
     * Stays null until onCreateHeaderViewHolder runs, and onBindHeaderViewHolder writes no text
     * while it is null.
     */
    private var context:Context?=null

    /**
     * Gives each row its document_type as header id, so rows with equal types get the same header
     * id.
     */
    override fun getHeaderId(position: Int): Long {
        return items[position].document_type.toLong()
    }

    override fun onBindHeaderViewHolder(viewholder: HeaderViewHolder, position: Int) {
        context?.let {

            // files_type!! throws if the row has no files type.
            val type = AssistUtils.getLocalizedString(it,items[position].files_type!!)

            // Capitalizes only the first letter before formatting, so "MANUALS" becomes "Manuals".
            // An empty string makes substring(0,1) throw, and the catch then shows the raw
            // localized text.
            try {
                viewholder.binding.textView.text = String.format(it.getString(R.string.asset_manuals_concat),type.substring(0,1).uppercase(Locale.getDefault()) + type.substring(1).lowercase(Locale.getDefault()))
            }catch (e:Exception){
                viewholder.binding.textView.text =type
            }
        }

    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup?): HeaderViewHolder {
        // Saved for onBindHeaderViewHolder, which has no parent to read a Context from.
        context = parent?.context
        val binding = DataBindingUtil.inflate<SingleTextBinding>(LayoutInflater.from(parent!!.context),R.layout.details_header_item,parent,false)
        return HeaderViewHolder(binding)
    }

    fun updateList(list:ArrayList<AttachmentsModel>){
        // The diff must run before items is cleared, because the callback compares the old
        // contents with the new ones. Passing items itself as list would empty both lists at
        // clear().
        val diffResult = DiffUtil.calculateDiff(AttachmentDiffCallback(items, list))
        items.clear()
        items.addAll(list)
        // Dispatches only after items holds the new data, so any rows rebound by the update read
        // the new contents.
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AttachmentViewHolder) {
            val viewHolder = holder

            viewHolder.binding.txtProgress.text = items[position].files_name

            // 1 and 2: queued or downloading, 3: downloaded
            if (items[position].downloading_status == 1 || items[position].downloading_status == 2) {
                viewHolder.binding.progressRing.visibility = View.VISIBLE
                viewHolder.binding.imgAvatar.visibility = View.GONE
                // A progress_count of 0 is drawn as 1, so the ring shows a little progress instead
                // of none.
                viewHolder.binding.progressRing.progress =
                    if (items[position].progress_count != 0)
                        items[position].progress_count
                    else 1

            } else {
                // The view icon needs both status 3 and a display path other than "--". A status-3
                // row whose path shows as "--" falls through to the download icon, as does any
                // status other than 1, 2 or 3.
                if (AssistUtils2.getDisplayPath(items[position].internal_storage_path) != "--" && items[position].downloading_status == 3) {
                    viewHolder.binding.imgAvatar.setImageResource(R.drawable.ic_manual_view)
                    viewHolder.binding.imgAvatar.visibility = View.VISIBLE
                    viewHolder.binding.progressRing.visibility = View.GONE
                } else {
                    viewHolder.binding.imgAvatar.visibility = View.VISIBLE
                    viewHolder.binding.progressRing.visibility = View.GONE
                    viewHolder.binding.imgAvatar.setImageResource(R.drawable.new_ic_download)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<AbstractProgressBinding>(
                LayoutInflater.from(parent.context),
                R.layout.installation_doc_list_item, parent, false)
        return AttachmentViewHolder(binding,listener)
    }

    inner class HeaderViewHolder(val binding: SingleTextBinding) : RecyclerView.ViewHolder(binding.root)

    inner class AttachmentViewHolder(val binding: AbstractProgressBinding,private val listener: AttachmentClickListener) :
        RecyclerView.ViewHolder(binding.root),View.OnClickListener{
        init {
            // Only rootLayout listens for taps, so the whole row is the tap target.
            binding.rootLayout.setOnClickListener(this)
        }

        /**
         * Reads the row's adapter position at click time, so the listener gets the row's item in
         * items even while updates are pending layout.
         */
        override fun onClick(p0: View) {
            if (adapterPosition == RecyclerView.NO_POSITION) return
            listener.onItemClick(p0,items[adapterPosition])
        }
    }

    interface AttachmentClickListener{
        fun onItemClick(view: View, model:AttachmentsModel)
    }
}
