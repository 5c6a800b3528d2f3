/*
 * Binds comment records to list rows, showing the author's name, the creation date reformatted for
 * display, the comment text and a round avatar loaded from the image server. Rows are inflated
 * from one layout, and the view holder looks up that layout's views once. setFeedBacks swaps in a
 * new list and redraws every row.
 */
package ticket.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.assist.text.ApiEndpoints
import app.assist3.AssistUtils2
import app.image.ImageUtil
import com.symera.telranex.feature.ticket.model.CommentsModel
import com.symera.telranex.utils.views.TextViewFont
import com.symera.maplesupport.R
import de.hdodenhof.circleimageview.CircleImageView

class CommentsAdapter(
    private var feedBacks: ArrayList<CommentsModel>,
    private val context: Context
) :
    RecyclerView.Adapter<CommentsAdapter.CommentViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.comments_list_item, parent, false)
        return CommentViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
        val currentItem = feedBacks[position]
        holder.nameView.text = currentItem.username
        // created_date is expected in the year-first pattern with a time, and it is shown with the
        // month as a name.
        holder.dateView.text =
            AssistUtils2.convertDateFormat(
                currentItem.created_date,
                "yyyy-MM-dd HH:mm:ss",
                "dd-MMM-yyyy HH:mm:ss"
            )
        holder.commentView.text = currentItem.comments

        // The profile_image value is appended straight after the base URL, with no separator
        // added.
        val imageUrl =
            ApiEndpoints.getInstance(false, context).getImageBaseUrl() + currentItem.profile_image

        ImageUtil.loadImage(
            context, imageUrl,
            holder.imageView
        )
    }

    override fun getItemCount() = feedBacks.size

    @SuppressLint("NotifyDataSetChanged")
    fun setFeedBacks(feedBacks: ArrayList<CommentsModel>) {
        // The given list is stored as it is, not copied, so later edits by the caller show only
        // after another notify call.
        this.feedBacks = feedBacks
        notifyDataSetChanged()
    }

    inner class CommentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each cast throws if the layout's view with that id is not of the expected type.
         */
        val nameView: TextViewFont = itemView.findViewById<View>(R.id.tv_name) as TextViewFont
        val dateView: TextViewFont = itemView.findViewById<View>(R.id.tv_date) as TextViewFont
        val commentView: TextViewFont = itemView.findViewById<View>(R.id.tv_comment) as TextViewFont
        val imageView: CircleImageView = itemView.findViewById<View>(R.id.iv_image) as CircleImageView
    }
}
