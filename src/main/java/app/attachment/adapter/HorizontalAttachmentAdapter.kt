/*
 * Fills a horizontal attachment strip, picking an audio, image, video or document row layout from
 * the file extension of each item's internal storage path. getItemViewType turns the extension
 * into a view type id, and onCreateViewHolder inflates the matching horizontal data-binding layout
 * into a holder. Each holder registers itself as click listener on two views. onBindViewHolder
 * sets the audio duration text or loads the image or video thumbnail with Glide. Clicks reach the
 * OnItemClickListener only while the holder has an adapter position. updateAttachments replaces
 * the list contents in place and sends DiffUtil's changes to the adapter.
 */
package app.attachment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.AudioBaseBinding;
import app.databinding.ImageLayoutBase;
import app.databinding.ImagePairBinding;
import app.databinding.ImagePreviewBinding;

import com.bumptech.glide.Glide;
import com.symera.telranex.feature.attachment.model.AttachmentsModel;
import com.symera.maplesupport.R;

import feature.attachment.diff.AttachmentDiffCallback;

import java.io.File;
import java.util.ArrayList;

class HorizontalAttachmentAdapter(
    attachmentsModel: ArrayList<AttachmentsModel>,
    onItemClickListener: OnItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is the constructor's own list object, not a copy. updateAttachments mutates it in
     * place.
     */
    private var attachments = attachmentsModel
    /**
     * This is set in onCreateViewHolder before any bind can happen, and Glide uses it when loading
     * images and thumbnails.
     */
    private lateinit var context: Context
    private var listener = onItemClickListener
    /**
     * These four ids connect getItemViewType to onCreateViewHolder. Changing one value without the
     * other, or making two equal, would inflate the wrong layout.
     */
    private var imageViewType = 1
    private var audioViewType = 2
    private var videoViewType = 3
    private var docViewType = 4


    fun updateAttachments(attachmentsModel: ArrayList<AttachmentsModel>) {
        val attachmentDiff = AttachmentDiffCallback(attachments, attachmentsModel)
        // The diff is calculated while attachments still holds the previous items, so DiffUtil can
        // compare old rows with new ones.
        val diff = DiffUtil.calculateDiff(attachmentDiff)
        attachments.clear()
        attachments.addAll(attachmentsModel)
        // Dispatch happens after addAll because RecyclerView rebinds from this list in response to
        // the change notifications.
        diff.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int {
        return attachments.size
    }

    /**
     * Matching uses case-sensitive endsWith in the order written, and a null storage path throws
     * at the first !!. For example, "voice.m4a" returns audioViewType 2 at the first check.
     * "sheet.xlsx" passes .xls (it ends in "xlsx"), matches .xlsx and returns docViewType 4.
     * Anything unmatched, including upper-case extensions, gets imageViewType 1.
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
     * The image row loads the file at internal_storage_path, and the video row loads thumb_image,
     * not the video. Document holders match no branch and receive no per-item data.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is AudioViewHolder -> {
                holder.binding.tvTitle.text = attachments[position].file_duration
            }
            is ImageViewHolder -> {
                Glide.with(context).load(
                    File(attachments[position].internal_storage_path ?: "")
                ).into(holder.binding.ivImage)
            }
            is VideoViewHolder -> {
                Glide.with(context).load(
                    File(attachments[position].thumb_image ?: "")
                ).into(holder.binding.secondImage)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Assigning context here guarantees it is initialised before the first onBindViewHolder.
        context = parent.context
        return when (viewType) {
            audioViewType -> {
                val audioListItemBinding: AudioBaseBinding =
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.attachment_audio_horizontal_list_item,
                        parent,
                        false
                    )
                AudioViewHolder(
                    audioListItemBinding,
                    listener
                )
            }
            imageViewType -> {
                val imageListItemBinding: ImagePreviewBinding =
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.attachment_image_horizontal_list_item,
                        parent,
                        false
                    )
                ImageViewHolder(
                    imageListItemBinding,
                    listener
                )
            }
            docViewType -> {
                val docListItemBinding: ImageLayoutBase =
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.attachment_document_horizontal_list_item,
                        parent,
                        false
                    )
                DocViewHolder(
                    docListItemBinding,
                    listener
                )
            }
            else -> {
                // This branch handles videoViewType 3, the only id that getItemViewType returns
                // besides audio, image and doc.
                val videoListItemBinding: ImagePairBinding =
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.attachment_video_horizontal_list_item,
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
     * The audio layout and the audio icon both route clicks through this holder.
     */
    inner class AudioViewHolder(
        val binding: AudioBaseBinding,
        private val listener: OnItemClickListener
    ) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        init {
            with(binding) {
                audioLayout.setOnClickListener(this@AudioViewHolder)
                audioIcon.setOnClickListener(this@AudioViewHolder)
            }
        }

        override fun onClick(p0: View) {
            // adapterPosition is the item's index in attachments even while updates are pending
            // layout; NO_POSITION (-1) means the row has no index.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            // Forwarding the tapped view lets the listener tell a click on the audio icon from one
            // on the row layout.
            listener.onItemClick(adapterPosition, p0)
        }
    }

    inner class ImageViewHolder(
        val binding: ImagePreviewBinding,
        private val listener: OnItemClickListener
    ) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        init {
            with(binding) {
                clImageParent.setOnClickListener(this@ImageViewHolder)
                // The image row's parent layout and its close icon share one listener. The
                // callback distinguishes them by the View it receives.
                icClose.setOnClickListener(this@ImageViewHolder)
            }
        }

        override fun onClick(p0: View) {
            if (adapterPosition == RecyclerView.NO_POSITION) return
            listener.onItemClick(adapterPosition, p0)
        }
    }

    /**
     * The container and the first image both forward clicks with the same position.
     */
    inner class VideoViewHolder(
        val binding: ImagePairBinding,
        private val listener: OnItemClickListener
    ) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        init {
            with(binding) {
                container.setOnClickListener(this@VideoViewHolder)
                firstImage.setOnClickListener(this@VideoViewHolder)
            }
        }

        override fun onClick(p0: View) {
            if (adapterPosition == RecyclerView.NO_POSITION) return
            listener.onItemClick(adapterPosition, p0)
        }
    }

    /**
     * The binding is used only in init to attach click listeners. No field keeps it, since doc
     * rows are not bound per item.
     */
    inner class DocViewHolder(
        attachmentDocListItemBinding: ImageLayoutBase,
        private val listener: OnItemClickListener
    ) :
        RecyclerView.ViewHolder(attachmentDocListItemBinding.root), View.OnClickListener {

        init {
            with(attachmentDocListItemBinding) {
                rootLayout.setOnClickListener(this@DocViewHolder)
                imageView.setOnClickListener(this@DocViewHolder)
            }
        }

        override fun onClick(p0: View) {
            // This holder uses the same NO_POSITION guard as the others, so a row without an index
            // never reaches the listener.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            listener.onItemClick(adapterPosition, p0)
        }
    }

    /**
     * Position is the holder's adapter position, its current index in the list.
     */
    interface OnItemClickListener {
        /**
         * This is called with the tapped view, which is one of the two views each holder wires in
         * its init block.
         */
        fun onItemClick(position: Int, v: View)

    }
}
