/*
 * Shows a list of attachments in a RecyclerView, choosing one of four row layouts from the file
 * extension of each item's internal storage path. getItemViewType maps the extension to a view
 * type id, and onCreateViewHolder inflates the matching data-binding layout inside a holder that
 * listens for clicks on two of its views. onBindViewHolder then fills in a duration, an image or a
 * thumbnail. Every click is passed to the OnItemClickListener given at construction, together with
 * the row position and the tapped view. updateAttachments swaps the list contents and sends
 * DiffUtil's computed changes to the adapter.
 */
package app.attachment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ConstraintPairBinding;
import app.databinding.ImageCardBinding;
import app.databinding.AttachmentDocumentListItemBinding;
import app.databinding.ImageTextLayoutBinding;

import com.bumptech.glide.Glide;
import com.symera.telranex.feature.attachment.model.AttachmentsModel;
import com.symera.maplesupport.R;

import feature.attachment.diff.AttachmentDiffCallback;

import java.io.File;
import java.util.ArrayList;

class AttachmentAdapter(
    attachmentsModel: ArrayList<AttachmentsModel>,
    onItemClickListener: OnItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This holds the constructor's list by reference. updateAttachments clears and refills this
     * same object, so the caller's list changes with it.
     */
    private var attachments = attachmentsModel
    private var listener = onItemClickListener
    /**
     * This is assigned from the parent in onCreateViewHolder. RecyclerView creates a holder before
     * binding it, so the value is set by the time onBindViewHolder hands it to Glide.
     */
    private lateinit var context: Context
    /**
     * These ids are returned by getItemViewType and dispatched on in onCreateViewHolder, so they
     * must stay distinct.
     */
    private var imageViewType = 1
    private var audioViewType = 2
    private var videoViewType = 3
    private var docViewType = 4


    fun updateAttachments(attachmentsModel: ArrayList<AttachmentsModel>) {
        val attachmentDiff = AttachmentDiffCallback(attachments, attachmentsModel)
        // calculateDiff runs synchronously here, while attachments still holds the old items.
        val diff = DiffUtil.calculateDiff(attachmentDiff)
        attachments.clear()
        attachments.addAll(attachmentsModel)
        // The changes are dispatched only after the list holds the new items, because the notify
        // calls they trigger make RecyclerView read getItemCount and bind from this list.
        diff.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int {
        return attachments.size
    }

    /**
     * The checks are case-sensitive suffix matches, tried in order, and a null path throws at the
     * !!. For example, "clip.docx" fails .m4a, .mp4, .3gp, .pdf and .doc (it ends in "docx", not
     * ".doc"), then matches .docx and returns docViewType 4. "report.PDF" matches nothing and
     * falls through to imageViewType 1.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            attachments[position].internal_storage_path!!.endsWith(".m4a") -> {
                audioViewType
            }
            attachments[position].internal_storage_path!!.endsWith(".mp4") -> {
                videoViewType
            }
            attachments[position].internal_storage_path!!.endsWith(".3gp") -> {
                videoViewType
            }
            attachments[position].internal_storage_path!!.endsWith(".pdf") -> {
                docViewType
            }
            attachments[position].internal_storage_path!!.endsWith(".doc") -> {
                docViewType
            }
            attachments[position].internal_storage_path!!.endsWith(".docx") -> {
                docViewType
            }
            attachments[position].internal_storage_path!!.endsWith(".xls") -> {
                docViewType
            }
            attachments[position].internal_storage_path!!.endsWith(".xlsx") -> {
                docViewType
            }
            else -> {
                imageViewType
            }
        }
    }

    /**
     * Video rows load the thumb_image file rather than the video itself. A DocViewHolder matches
     * no branch, so nothing item-specific is set on doc rows here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is AudioViewHolder -> {
                holder.binding.tvTitle.text = attachments[position].file_duration
            }
            is ImageViewHolder -> {
                Glide.with(context).load(
                    File(attachments[position].internal_storage_path ?: "")
                ).into(holder.binding.imageRight)
            }
            is VideoViewHolder -> {
                Glide.with(context).load(
                    File(attachments[position].thumb_image ?: "")
                ).into(holder.binding.rightImage)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // This line is refreshed on every create, so context always comes from the RecyclerView
        // currently using the adapter.
        context = parent.context
        return when (viewType) {
            audioViewType -> {
                val audioListItemBinding: ConstraintPairBinding =
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.attachment_audio_list_item,
                        parent,
                        false
                    )
                AudioViewHolder(
                    audioListItemBinding,
                    listener
                )
            }
            imageViewType -> {
                val imageListItemBinding: ImageTextLayoutBinding =
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.attachment_image_list_item,
                        parent,
                        false
                    )
                ImageViewHolder(
                    imageListItemBinding,
                    listener
                )
            }
            docViewType -> {
                val docListItemBinding: AttachmentDocumentListItemBinding =
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.attachment_document_list_item,
                        parent,
                        false
                    )
                DocViewHolder(
                    docListItemBinding,
                    listener
                )
            }
            else -> {
                val videoListItemBinding: ImageCardBinding =
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.attachment_video_list_item,
                        parent,
                        false
                    )
                VideoViewHolder(
                    videoListItemBinding,
                    listener
                )
            }
        }
    }

    /**
     * The container and the start icon share this holder as their click listener. The callback can
     * tell them apart only by the View passed with the position.
     */
    inner class AudioViewHolder(
        val binding: ConstraintPairBinding,
        private val listener: OnItemClickListener
    ) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        init {
            with(binding) {
                firstContainer.setOnClickListener(this@AudioViewHolder)
                iconStart.setOnClickListener(this@AudioViewHolder)
            }
        }

        override fun onClick(p0: View) {
            // adapterPosition is read at click time, so it gives the row's current index even
            // after diff updates have moved it.
            listener.onItemClick(adapterPosition, p0)
        }
    }

    inner class ImageViewHolder(
        val binding: ImageTextLayoutBinding,
        private val listener: OnItemClickListener
    ) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        init {
            with(binding) {
                // The root layout and the left image both report clicks with the same position.
                rootLayout.setOnClickListener(this@ImageViewHolder)
                imageLeft.setOnClickListener(this@ImageViewHolder)
            }
        }

        override fun onClick(p0: View) {
            listener.onItemClick(adapterPosition, p0)
        }
    }

    inner class VideoViewHolder(
        val binding: ImageCardBinding,
        private val listener: OnItemClickListener
    ) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        init {
            with(binding) {
                // The card and its left image both forward clicks to the listener.
                cardLayout.setOnClickListener(this@VideoViewHolder)
                leftImage.setOnClickListener(this@VideoViewHolder)
            }
        }

        override fun onClick(p0: View) {
            listener.onItemClick(adapterPosition, p0)
        }
    }

    /**
     * The binding is not kept as a property because onBindViewHolder sets nothing on doc rows.
     * Only the click wiring in init uses it.
     */
    inner class DocViewHolder(
        attachmentDocListItemBinding: AttachmentDocumentListItemBinding,
        private val listener: OnItemClickListener
    ) :
        RecyclerView.ViewHolder(attachmentDocListItemBinding.root), View.OnClickListener {

        init {
            with(attachmentDocListItemBinding) {
                container.setOnClickListener(this@DocViewHolder)
                image.setOnClickListener(this@DocViewHolder)
            }
        }

        override fun onClick(p0: View) {
            listener.onItemClick(adapterPosition, p0)
        }
    }

    /**
     * This receives each click from all four holders, with the position and whichever of the
     * holder's two wired views was tapped.
     */
    interface OnItemClickListener {
        fun onItemClick(position: Int, v: View)
    }
}
