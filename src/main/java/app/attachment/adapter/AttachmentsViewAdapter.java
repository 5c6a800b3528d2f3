/*
 * Shows a list of attachments in a RecyclerView, choosing one of three row layouts (audio, image
 * or video) from the file extension of each item's path. getItemViewType picks a type code,
 * onCreateViewHolder inflates the matching binding and wraps it in a holder, and onBindViewHolder
 * fills that holder by checking its class. Every holder sends clicks on its container to the one
 * OnItemClickListener given to the constructor, along with the current adapter position.
 * updateItems replaces the contents through DiffUtil, so only rows that changed are redrawn.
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
import app.databinding.ImageTextLayoutBinding;
import app.image.ImageUtil;

import feature.attachment.diff.AttachmentDiffCallback;
import com.symera.telranex.feature.attachment.model.AttachmentsModel;
import com.symera.maplesupport.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class AttachmentsViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor keeps the caller's list itself without copying it, so updateItems clears and
     * refills that same list object and the caller sees the change.
     */
    private ArrayList<AttachmentsModel> attachments;
    private OnItemClickListener listener;
    private Context context;
    /**
     * The constructor sets the type codes to 1 for image, 2 for audio and 3 for video.
     * getItemViewType returns them and onCreateViewHolder maps them back to layouts.
     */
    private int imageViewType;
    private int audioViewType;
    private int videoViewType;
    public AttachmentsViewAdapter(ArrayList<AttachmentsModel> attachmentsModel, OnItemClickListener onItemClickListener) {
        super();
        this.imageViewType = 1;
        this.audioViewType = 2;
        this.videoViewType = 3;
        this.attachments = attachmentsModel;
        this.listener = onItemClickListener;
    }

    public final void updateItems(ArrayList<AttachmentsModel> attachmentsModel) {
        // The diff must be computed before clear(), because the callback is given this.attachments
        // itself. calculateDiff runs synchronously, so it compares the old rows against the new
        // ones before the list is overwritten.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new AttachmentDiffCallback(this.attachments, attachmentsModel));
        this.attachments.clear();
        this.attachments.addAll(attachmentsModel);
        // Dispatching only after the list holds the new items lets RecyclerView bind inserted and
        // changed rows from the updated data.
        diffResult.dispatchUpdatesTo(AttachmentsViewAdapter.this);
    }

    public int getItemCount() {
        ArrayList<AttachmentsModel> items = this.attachments;
        return items.size();
    }

    public int getItemViewType(int position) {
        // file_path is used when it is non-empty, otherwise internal_storage_path. When both are
        // null or empty, ext stays "" and the row falls through to the image type.
        String ext = "";
        if (this.attachments.get(position).getFile_path() != null && !this.attachments.get(position).getFile_path().equals(""))
            ext = this.attachments.get(position).getFile_path().toString();
        else if (this.attachments.get(position).getInternal_storage_path() != null && !this.attachments.get(position).getInternal_storage_path().equals(""))
            ext = this.attachments.get(position).getInternal_storage_path().toString();
        // Only the suffix decides: "clip.mp4" or "clip.3gp" gives videoViewType (3), "note.m4a"
        // gives audioViewType (2), and anything else, including "", gives imageViewType (1). The
        // tests are case-sensitive endsWith checks.
        return ext.endsWith(".m4a") ? this.audioViewType : (!ext.endsWith(".mp4") && !ext.endsWith(".3gp") ? this.imageViewType : this.videoViewType);
    }

    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
       // Binding dispatches on the holder's class, not on getItemViewType, so each branch must
       // match the holder that onCreateViewHolder builds for that type.
       if (holder instanceof AudioViewHolder) {
            ((AudioViewHolder) holder).getBinding().subtitleText.setText(attachments.get(position).getFile_duration());
            // The date line shows only when dashIfEmpty does not return "--", and the date is then
            // reformatted from "yyyy-MM-dd HH:mm:ss" to "dd-MMM-yyyy hh:mm a". The else branch
            // must hide the line explicitly, because a recycled holder would otherwise keep the
            // date from the row it showed before.
            if (!app.assist3.AssistUtils2.Companion.dashIfEmpty(attachments.get(position).getUpload_date()).equals("--")) {
                ((AudioViewHolder) holder).getBinding().titleText.setVisibility(View.VISIBLE);
                ((AudioViewHolder) holder).getBinding().titleText.setText(app.assist3.AssistUtils2.Companion.convertDateFormat(attachments.get(position).getUpload_date(), "yyyy-MM-dd HH:mm:ss", "dd-MMM-yyyy hh:mm a"));
            } else
                ((AudioViewHolder) holder).getBinding().titleText.setVisibility(View.GONE);

        } else if (holder instanceof AttachmentsViewAdapter.ImageViewHolder) {
            // Image rows load file_path, or internal_storage_path when file_path is empty. context
            // is set in onCreateViewHolder, which runs before any holder is bound.
            ImageUtil.loadImage(context, (attachments.get(position).getFile_path() == null || attachments.get(position).getFile_path().equals("")) && attachments.get(position).getInternal_storage_path() != null && !attachments.get(position).getInternal_storage_path().equals("") ? attachments.get(position).getInternal_storage_path() : attachments.get(position).getFile_path(), ((ImageViewHolder) holder).getBinding().imageRight);
            // The same date rule as the audio row, applied to label.
            if (!app.assist3.AssistUtils2.Companion.dashIfEmpty(attachments.get(position).getUpload_date()).equals("--")) {
                ((AttachmentsViewAdapter.ImageViewHolder) holder).getBinding().label.setVisibility(View.VISIBLE);
                ((AttachmentsViewAdapter.ImageViewHolder) holder).getBinding().label.setText(app.assist3.AssistUtils2.Companion.convertDateFormat(attachments.get(position).getUpload_date(), "yyyy-MM-dd HH:mm:ss", "dd-MMM-yyyy hh:mm a"));
            } else
                ((AttachmentsViewAdapter.ImageViewHolder) holder).getBinding().label.setVisibility(View.GONE);
        } else if (holder instanceof AttachmentsViewAdapter.VideoViewHolder) {
            // Video rows show thumb_image as their preview rather than loading the video path.
            ImageUtil.loadImage(context, attachments.get(position).getThumb_image(), ((AttachmentsViewAdapter.VideoViewHolder) holder).getBinding().rightImage);
            // The same date rule as the audio row, applied to captionText.
            if (!app.assist3.AssistUtils2.Companion.dashIfEmpty(attachments.get(position).getUpload_date()).equals("--")) {
                ((AttachmentsViewAdapter.VideoViewHolder) holder).getBinding().captionText.setVisibility(View.VISIBLE);
                ((AttachmentsViewAdapter.VideoViewHolder) holder).getBinding().captionText.setText(app.assist3.AssistUtils2.Companion.convertDateFormat(attachments.get(position).getUpload_date(), "yyyy-MM-dd HH:mm:ss", "dd-MMM-yyyy hh:mm a"));
            } else
                ((AttachmentsViewAdapter.VideoViewHolder) holder).getBinding().captionText.setVisibility(View.GONE);
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        RecyclerView.ViewHolder viewHolder;
        // Any view type other than the audio and image codes, 3 included, falls to the video
        // branch.
        if (viewType == this.audioViewType) {
            ConstraintPairBinding audioListItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.attachment_audio_list_item, parent, false);
            // checkNotNullExpressionValue throws a NullPointerException naming the variable if
            // inflate returns null.
            Intrinsics.checkNotNullExpressionValue(audioListItemBinding, "audioListItemBinding");
            viewHolder = new AttachmentsViewAdapter.AudioViewHolder(audioListItemBinding, this.listener);
        } else if (viewType == this.imageViewType) {
            ImageTextLayoutBinding imageListItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.attachment_image_list_item, parent, false);
            Intrinsics.checkNotNullExpressionValue(imageListItemBinding, "imageListItemBinding");
            viewHolder = new AttachmentsViewAdapter.ImageViewHolder(imageListItemBinding, this.listener);
        } else {
            ImageCardBinding videoListItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.attachment_video_list_item, parent, false);
            Intrinsics.checkNotNullExpressionValue(videoListItemBinding, "videoListItemBinding");
            viewHolder = new AttachmentsViewAdapter.VideoViewHolder(videoListItemBinding, this.listener);
        }
        return viewHolder;
    }

    /**
     * position is the holder's adapter position at the moment of the click.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, @NotNull View view);
    }

    /**
     * Holds the ImageCardBinding for a video row. As an inner class, each holder keeps a reference
     * to its adapter.
     */
    public final class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @NotNull
        private final ImageCardBinding binding;
        @NotNull
        private final OnItemClickListener listener;

        @NotNull
        public final ImageCardBinding getBinding() {
            return this.binding;
        }

        public void onClick(@NotNull View p0) {
            Intrinsics.checkNotNullParameter(p0, "p0");
            // getAdapterPosition follows diff updates that are still pending layout; NO_POSITION
            // (-1) means the row has no adapter position.
            int position = this.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            this.listener.onItemClick(position, p0);
        }

        public VideoViewHolder(@NotNull ImageCardBinding videoListItemBinding, @NotNull OnItemClickListener listener) {
            super(videoListItemBinding.getRoot());
            Intrinsics.checkNotNullParameter(videoListItemBinding, "videoListItemBinding");
            Intrinsics.checkNotNullParameter(listener, "listener");
            this.binding = videoListItemBinding;
            this.listener = listener;
            // Only cardLayout receives clicks, and the holder itself is the listener, so onClick
            // reads the position at click time rather than a value fixed at bind.
            videoListItemBinding.cardLayout.setOnClickListener((View.OnClickListener) this);
            // leftImage is hidden once here at creation, because binding never touches it and the
            // row uses rightImage alone.
            videoListItemBinding.leftImage.setVisibility(View.GONE);
        }
    }

    public final class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @NotNull
        private final ImageTextLayoutBinding binding;
        @NotNull
        private final OnItemClickListener listener;

        @NotNull
        public final ImageTextLayoutBinding getBinding() {
            return this.binding;
        }

        public void onClick(@NotNull View p0) {
            Intrinsics.checkNotNullParameter(p0, "p0");
            int position = this.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            this.listener.onItemClick(position, p0);
        }

        public ImageViewHolder(@NotNull ImageTextLayoutBinding imageListItemBinding, @NotNull OnItemClickListener listener) {
            super(imageListItemBinding.getRoot());
            Intrinsics.checkNotNullParameter(imageListItemBinding, "imageListItemBinding");
            Intrinsics.checkNotNullParameter(listener, "listener");
            this.binding = imageListItemBinding;
            this.listener = listener;
            // rootLayout takes the clicks, and imageLeft is hidden once here because binding only
            // fills imageRight and label.
            imageListItemBinding.rootLayout.setOnClickListener((View.OnClickListener) this);
            imageListItemBinding.imageLeft.setVisibility(View.GONE);
        }
    }

    public final class AudioViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @NotNull
        private final ConstraintPairBinding binding;
        @NotNull
        private final OnItemClickListener listener;

        @NotNull
        public final ConstraintPairBinding getBinding() {
            return this.binding;
        }

        public void onClick(@NotNull View p0) {
            Intrinsics.checkNotNullParameter(p0, "p0");
            int position = this.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            this.listener.onItemClick(position, p0);
        }

        public AudioViewHolder(@NotNull ConstraintPairBinding audioListItemBinding, @NotNull OnItemClickListener listener) {
            super(audioListItemBinding.getRoot());
            Intrinsics.checkNotNullParameter(audioListItemBinding, "audioListItemBinding");
            Intrinsics.checkNotNullParameter(listener, "listener");
            this.binding = audioListItemBinding;
            this.listener = listener;
            // firstContainer takes the clicks, and iconStart is hidden once here because binding
            // only sets subtitleText and titleText.
            audioListItemBinding.firstContainer.setOnClickListener((View.OnClickListener) this);
            audioListItemBinding.iconStart.setVisibility(View.GONE);
        }
    }
}
