/*
 * Renders attachment rows in four layouts (audio, image, video, and a document row with a download
 * or progress state) and groups them under sticky headers keyed by document type. getItemViewType
 * chooses each row's layout from the extension in its file path, and onCreateViewHolder inflates
 * the matching binding. onCreateViewHolder also records the parent's Context, which the bind
 * methods and the header binder then use for image loading and localized strings. Each holder
 * forwards clicks to the shared OnAttachmentClickListener with the row's model, read from the live
 * attachments list. updateAttachments swaps the list contents in place and lets DiffUtil issue the
 * change notifications.
 */
package app.attachment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.assist3.AssistAssetHelper;
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter;
import app.assist3.AssistUtils;
import app.assist3.AssistUtils2;
import kotlin.text.StringsKt;
import app.databinding.AbstractProgressBinding;
import app.databinding.ConstraintPairBinding;
import app.databinding.ImageCardBinding;
import app.databinding.ImageTextLayoutBinding;
import app.databinding.SingleTextBinding;
import app.image.ImageUtil;

import com.symera.telranex.feature.attachment.model.AttachmentsModel;
import com.symera.maplesupport.R;

import database.DocTypeHelper;

import feature.attachment.diff.AttachmentDiffCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

public final class AttachmentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyHeaderAdapter<AttachmentsAdapter.DetailsHeaderViewHolder> {

    /**
     * This is the constructor's list, held by reference and never copied. updateAttachments clears
     * and refills this same object, and getAttachments and the holders' click handlers read it
     * directly.
     */
    private final ArrayList<AttachmentsModel> attachments;

    private OnAttachmentClickListener listener;

    /**
     * View-type codes that getItemViewType returns and onCreateViewHolder matches. Any code that
     * matches none of audio, image or video gets the document layout, which is also what
     * documentViewType (4) selects.
     */
    private int imageViewType = 1;

    private int audioViewType = 2;
    private int videoViewType = 3;

    private int documentViewType = 4;

    /**
     * Captured from the parent view in onCreateViewHolder. Glide, ImageUtil and the
     * localized-string lookups below all read it, so they depend on at least one holder having
     * been created first.
     */
    private Context context;

    public AttachmentsAdapter(ArrayList<AttachmentsModel> arrayList, OnAttachmentClickListener onItemClickListener) {
        this.attachments = arrayList;
        this.listener = onItemClickListener;

    }

    /**
     * Every call sets the file name. It then picks one of three states: a pending downloading
     * status, a warranty manual (checked from the internal storage path plus status), or anything
     * else, which shows the download icon.
     */
    private final void bindDocumentItem(InstallationDocViewHolder holder, int position) {
        holder.getBinding().txtProgress.setText(this.attachments.get(position).getFiles_name());
        AssistAssetHelper.AssetManualsHelper assetManualsHelper = AssistAssetHelper.helper;
        if (assetManualsHelper.isPendingStatus(this.attachments.get(position).getDownloading_status())) {
            // Each branch sets the visibility of both the ring and the avatar, because a recycled
            // holder may still be showing the other state from an earlier row.
            holder.getBinding().progressRing.setVisibility(View.VISIBLE);
            holder.getBinding().imgAvatar.setVisibility(View.GONE);
            // A stored count of 0 is shown as 1, so a pending row's ring never shows zero
            // progress.
            int progressCount = this.attachments.get(position).getProgress_count();
            if (progressCount == 0) {
                progressCount = 1;
            }
            holder.getBinding().progressRing.setProgress(progressCount);
        } else if ((assetManualsHelper.isWarrantyManual(this.attachments.get(position).getInternal_storage_path(), this.attachments.get(position).getDownloading_status()))) {
            holder.getBinding().imgAvatar.setImageResource(R.drawable.ic_manual_view);
            holder.getBinding().imgAvatar.setVisibility(View.VISIBLE);
            holder.getBinding().progressRing.setVisibility(View.GONE);
        } else {
            holder.getBinding().imgAvatar.setVisibility(View.VISIBLE);
            holder.getBinding().progressRing.setVisibility(View.GONE);
            holder.getBinding().imgAvatar.setImageResource(R.drawable.new_ic_download);
        }

    }

    /**
     * Loads the image into rightImage, or shows the no-image drawable when displayValue maps the
     * file path to "--". The upload-date label is then set separately.
     */
    private final void bindImageItem(ImageViewHolder holder, int position) {
        if (!Objects.equals(AssistUtils2.Companion.displayValue(this.attachments.get(position).getFile_path()),  "--")) {
            String file_path = this.attachments.get(position).getFile_path();

            // Any path that contains "http" (which also matches "https") is loaded through
            // ImageUtil.loadImage. Every other path is treated as a local file for Glide, and a
            // null path becomes a File with an empty name.
            if (StringsKt.contains(file_path, "http", false) ||
                    StringsKt.contains(this.attachments.get(position).getFile_path(), "https", false)) {
                ImageUtil.loadImage(this.context, this.attachments.get(position).getFile_path(), holder.getBinding().rightImage);
            } else {
                Glide.with(this.context)
                        .load(new File(this.attachments.get(position).getFile_path()==null ? "" : this.attachments.get(position).getFile_path()))
                        .into(holder.getBinding().rightImage);
            }

        } else {
            holder.getBinding().rightImage.setImageResource(R.drawable.se_ic_no_img);
        }
        // When the date is present it is reformatted from "yyyy-MM-dd HH:mm:ss" to "dd-MMM-yyyy
        // hh:mm a", a 12-hour clock with an AM/PM marker. Otherwise the label is hidden, so a
        // recycled holder does not keep an old date.
        if (!Objects.equals(AssistUtils2.Companion.displayValue(this.attachments.get(position).getUpload_date()),  "--")) {
            holder.getBinding().label.setVisibility(View.VISIBLE);
            holder.getBinding().label.setText(AssistUtils2.Companion.convertDateFormat(this.attachments.get(position).getUpload_date(), "yyyy-MM-dd HH:mm:ss", "dd-MMM-yyyy hh:mm a"));
        } else {
            holder.getBinding().label.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the thumbnail in this order: thumb_image if present, otherwise
     * thumb_image_file_location, otherwise the no-image drawable. Both sources go through
     * ImageUtil.loadImage.
     */
    private final void bindVideoItem(VideoViewHolder holder, int position) {
        if (!Objects.equals(AssistUtils2.Companion.displayValue(this.attachments.get(position).getThumb_image()),  "--")) {
            ImageUtil.loadImage(this.context, this.attachments.get(position).getThumb_image(), holder.getBinding().rightImage);
        } else {
            if(Objects.equals(AssistUtils2.Companion.displayValue(this.attachments.get(position).getThumb_image_file_location()),  "--"))
            {
                holder.getBinding().rightImage.setImageResource(R.drawable.se_ic_no_img);
            }
            else {
                ImageUtil.loadImage(this.context, this.attachments.get(position).getThumb_image_file_location(), holder.getBinding().rightImage);

            }
        }
        if (!Objects.equals(AssistUtils2.Companion.displayValue(this.attachments.get(position).getUpload_date()),  "--")) {
            holder.getBinding().captionText.setVisibility(View.VISIBLE);
            holder.getBinding().captionText.setText(AssistUtils2.Companion.convertDateFormat(this.attachments.get(position).getUpload_date(), "yyyy-MM-dd HH:mm:ss", "dd-MMM-yyyy hh:mm a"));

        } else {
            holder.getBinding().captionText.setVisibility(View.GONE);
        }
    }

    // Header id: attachments are grouped by document type.
    @Override
    public long getHeaderId(int position) {
        return this.attachments.get(position).getDocument_type();
    }

    /**
     * Returns the live list that updateAttachments mutates, not a copy.
     */
    public final ArrayList<AttachmentsModel> getAttachments(){
        return attachments;
    }

    // Binds the group header title.
    @Override
    public void onBindHeaderViewHolder(DetailsHeaderViewHolder holder, int position) {
        // This depends on the context captured in onCreateViewHolder, because
        // onCreateHeaderViewHolder does not set it.
        Context localizedContext = this.context;
        TextView textView = holder.getBinding().textView;
        AssistUtils.Companion companion = AssistUtils.Companion;
        String localizedString;
        // Document type 0 uses the assist issue header.
        if (this.attachments.get(position).getDocument_type() == 0) {
            localizedString = companion.getLocalizedString(localizedContext, "ASSIST_ISSUE");
        }else {
            // Other types take two lookups: DocTypeHelper turns the type into a string, and that
            // string is then used as the key for getLocalizedString.
            localizedString = companion.getLocalizedString(localizedContext,
                    DocTypeHelper.getStringFromDocType(localizedContext, this.attachments.get(position).getDocument_type())
            );
        }
        textView.setText(localizedString);
    }

    // Creates the group header view holder.
    @Override
    public DetailsHeaderViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup) {
        // The header layout is inflated from the parent's own context, and attachToRoot is false
        // because the decoration owns where the header is drawn.
        SingleTextBinding detailsHeaderItemBinding = (SingleTextBinding) DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()),
                R.layout.details_header_item, viewGroup, false);
        return new DetailsHeaderViewHolder(detailsHeaderItemBinding);
    }

    @Override
    public int getItemCount() {
        return this.attachments.size();
    }

    @Override
    public long getItemId(int position) {
        // Each id equals the row's position, so an id belongs to a slot in the list rather than to
        // a particular attachment.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Chooses the path to inspect. file_path is used when it is neither null nor empty;
        // otherwise internal_storage_path is used under the same test. If both are missing,
        // file_url stays "" and the row gets the document type.
        String file_path = this.attachments.get(position).getFile_path();
        String file_url = "";
        if (file_path != null && !Objects.equals(this.attachments.get(position).getFile_path(), "")) {
            file_url = this.attachments.get(position).getFile_path();
        }else if (this.attachments.get(position).getInternal_storage_path() != null && !Objects.equals(this.attachments.get(position).getInternal_storage_path(), "")) {
            file_url = this.attachments.get(position).getInternal_storage_path();
        }
        // These are case-sensitive substring tests, applied in this order: ".m4a" gives audio (2),
        // ".mp4" or ".3gp" gives video (3), ".jpg" or ".png" gives image (1), and anything else
        // gives document (4). For example, an empty file_path with an internal path ending
        // "clip.mp4" gives 3, while a path ending "photo.JPG" gives 4, because the case does not
        // match.
        return StringsKt.contains(file_url, ".m4a", false) ? this.audioViewType :
                StringsKt.contains(file_url, ".mp4", false) || StringsKt.contains(file_url, ".3gp", false) ? this.videoViewType :
                        StringsKt.contains(file_url, ".jpg", false) || StringsKt.contains(file_url, ".png", false) ?
                                this.imageViewType : this.documentViewType;
    }

    public final void updateAttachments(ArrayList<AttachmentsModel> arrayList) {
        // The diff is computed while the list given to AttachmentDiffCallback still holds the old
        // rows, and only then is it cleared and refilled. dispatchUpdatesTo sends the insert,
        // remove and change notifications after the contents have been swapped.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new AttachmentDiffCallback(this.attachments, arrayList));
        this.attachments.clear();
        this.attachments.addAll(arrayList);
        diffResult.dispatchUpdatesTo(this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Dispatches on the holder's class, which onCreateViewHolder fixed from the view type.
        // Document, image and video rows have their own binders, and audio rows are bound inline
        // here.
        if (holder instanceof InstallationDocViewHolder) {
            bindDocumentItem((InstallationDocViewHolder) holder, position);
        } else if (holder instanceof AudioViewHolder) {
            ((AudioViewHolder) holder).getBinding().subtitleText.setText(this.attachments.get(position).getFile_duration());
            if (!Objects.equals(AssistUtils2.Companion.displayValue(this.attachments.get(position).getUpload_date()),  "--")) {
                ((AudioViewHolder) holder).getBinding().titleText.setVisibility(View.VISIBLE);
                ((AudioViewHolder) holder).getBinding().titleText.setText(AssistUtils2.Companion.convertDateFormat(this.attachments.get(position).getUpload_date(), "yyyy-MM-dd HH:mm:ss", "dd-MMM-yyyy hh:mm a"));
            } else {
                ((AudioViewHolder) holder).getBinding().titleText.setVisibility(View.GONE);
            }
        } else if (holder instanceof ImageViewHolder) {
            bindImageItem((ImageViewHolder) holder, position);
        } else if (holder instanceof VideoViewHolder) {
            bindVideoItem((VideoViewHolder) holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        Context context = viewGroup.getContext();
        // Stored here because the bind methods and the header binder have no parent view of their
        // own to take a context from.
        this.context = context;

        // Each branch inflates its own binding type, and every holder gets the same adapter-level
        // listener.
        if (viewType == this.audioViewType) {
            ConstraintPairBinding audioListItemBinding = (ConstraintPairBinding) DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()),
                    R.layout.attachment_audio_list_item, viewGroup, false);
            OnAttachmentClickListener onAttachmentClickListener = this.listener;
            viewHolder = new AudioViewHolder(audioListItemBinding, onAttachmentClickListener);
        } else if (viewType == this.imageViewType) {

            ImageTextLayoutBinding imageListItemBinding = (ImageTextLayoutBinding) DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()),
                    R.layout.attachment_image_list_item, viewGroup, false);
            OnAttachmentClickListener onAttachmentClickListener = this.listener;
            viewHolder = new ImageViewHolder(imageListItemBinding, onAttachmentClickListener);
        } else if (viewType == this.videoViewType) {

            ImageCardBinding videoListItemBinding = (ImageCardBinding) DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()),
                    R.layout.attachment_video_list_item, viewGroup, false);
            OnAttachmentClickListener onAttachmentClickListener = this.listener;
            viewHolder = new VideoViewHolder(videoListItemBinding, onAttachmentClickListener);
        } else {
            // The fallback for documentViewType and for any other code, so rows that are not
            // audio, image or video always get the download/progress layout.
            AbstractProgressBinding installationDocListItemBinding = (AbstractProgressBinding) DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()),
                    R.layout.installation_doc_list_item, viewGroup, false);
            OnAttachmentClickListener onAttachmentClickListener = this.listener;
            viewHolder = new InstallationDocViewHolder(installationDocListItemBinding, onAttachmentClickListener);
        }
        return viewHolder;
    }


    public interface OnAttachmentClickListener{
        void onAttachmentClick(View view, AttachmentsModel attachmentsModel);
    }

    /**
     * Holder for document rows. Its binding is filled by bindDocumentItem, and a tap anywhere on
     * rootLayout reports the row.
     */
    public final class InstallationDocViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private AbstractProgressBinding binding;
        private final OnAttachmentClickListener listener;
        public InstallationDocViewHolder(AbstractProgressBinding abstractProgressBinding, OnAttachmentClickListener onAttachmentClickListener) {
            super(abstractProgressBinding.getRoot());
            this.binding = abstractProgressBinding;
            this.listener = onAttachmentClickListener;
            abstractProgressBinding.rootLayout.setOnClickListener(this);
        }

        public final AbstractProgressBinding getBinding() {
            return this.binding;
        }

        @Override
        public void onClick(View view) {
            OnAttachmentClickListener onAttachmentClickListener = this.listener;
            // Clicks that arrive while the holder has no adapter position, such as during removal
            // of a row, are dropped before the list is indexed.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            AttachmentsModel attachmentsModel = attachments.get(getAdapterPosition());
            onAttachmentClickListener.onAttachmentClick(view, attachmentsModel);
        }
    }

    /**
     * Holder for sticky group headers. It carries only the text view that onBindHeaderViewHolder
     * fills.
     */
    public final class DetailsHeaderViewHolder extends RecyclerView.ViewHolder {
        private final SingleTextBinding binding;

        public DetailsHeaderViewHolder(SingleTextBinding detailsHeaderItemBinding) {
            super(detailsHeaderItemBinding.getRoot());
            this.binding = detailsHeaderItemBinding;
        }

        public final SingleTextBinding getBinding() {
            return this.binding;
        }
    }

    public final class AudioViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ConstraintPairBinding binding;
        private final OnAttachmentClickListener listener;
        public AudioViewHolder(ConstraintPairBinding audioListItemBinding, OnAttachmentClickListener onAttachmentClickListener) {
            super(audioListItemBinding.getRoot());
            this.binding = audioListItemBinding;
            this.listener = onAttachmentClickListener;
            // Taps are taken on firstContainer. iconStart is hidden once here because nothing in
            // the bind path changes it again.
            audioListItemBinding.firstContainer.setOnClickListener(this);
            audioListItemBinding.iconStart.setVisibility(View.GONE);
        }

        public final ConstraintPairBinding getBinding() {
            return this.binding;
        }

        @Override
        public void onClick(View view) {
            OnAttachmentClickListener onAttachmentClickListener = this.listener;
            // Same guard as the document holder: no listener call is made without a valid adapter
            // position, and the model is read from the live list at that position.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            AttachmentsModel attachmentsModel = attachments.get(getAdapterPosition());
            onAttachmentClickListener.onAttachmentClick(view, attachmentsModel);
        }
    }

    public final class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ImageTextLayoutBinding binding;
        private final OnAttachmentClickListener listener;
        public ImageViewHolder(ImageTextLayoutBinding imageTextLayoutBinding, OnAttachmentClickListener onAttachmentClickListener) {
            super(imageTextLayoutBinding.getRoot());
            this.binding = imageTextLayoutBinding;
            this.listener = onAttachmentClickListener;
            imageTextLayoutBinding.rootLayout.setOnClickListener(this);
            // imageLeft is hidden once at creation. bindImageItem only fills rightImage and the
            // date label.
            imageTextLayoutBinding.imageLeft.setVisibility(View.GONE);
        }

        public final ImageTextLayoutBinding getBinding() {
            return this.binding;
        }

        @Override
        public void onClick(View view) {
            OnAttachmentClickListener onAttachmentClickListener = this.listener;
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            AttachmentsModel attachmentsModel = attachments.get(getAdapterPosition());
            onAttachmentClickListener.onAttachmentClick(view, attachmentsModel);
        }
    }

    public final class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ImageCardBinding binding;
        private final OnAttachmentClickListener listener;
        public VideoViewHolder(ImageCardBinding imageCardBinding, OnAttachmentClickListener onAttachmentClickListener) {
            super(imageCardBinding.getRoot());
            this.binding = imageCardBinding;
            this.listener = onAttachmentClickListener;
            imageCardBinding.cardLayout.setOnClickListener(this);
            // leftImage is hidden once at creation, because bindVideoItem only fills rightImage
            // and captionText. Taps on cardLayout are forwarded to the listener.
            imageCardBinding.leftImage.setVisibility(View.GONE);

        }

        public final ImageCardBinding getBinding() {
            return this.binding;
        }

        @Override
        public void onClick(View view) {
            OnAttachmentClickListener onAttachmentClickListener = this.listener;
            // Clicks made while the row has no adapter position are dropped. Otherwise the
            // listener receives the tapped view and the row's current model.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            AttachmentsModel attachmentsModel = attachments.get(getAdapterPosition());
            onAttachmentClickListener.onAttachmentClick(view, attachmentsModel);
        }
    }
}
