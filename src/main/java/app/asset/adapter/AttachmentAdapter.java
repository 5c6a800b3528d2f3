/*
 * Lists attachments in a RecyclerView, splitting them into image rows and document rows by file
 * extension and grouping them under sticky headers keyed by document type. getItemViewType picks
 * the layout, onCreateViewHolder inflates the matching holder, and onBindViewHolder fills either
 * image rows with a picture and upload date or document rows with a download state. Both row
 * holders report taps to one OnAttachmentClickListener, passing the item at the tap-time position.
 * updateList swaps the contents in place and lets DiffUtil produce the change notifications.
 */
package app.asset.adapter;

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.assist3.AssistAssetHelper;
import app.assist3.AssistUtils;
import app.assist3.AssistUtils2;
import app.databinding.AbstractProgressBinding;
import app.databinding.ImageTextLayoutBinding;
import app.databinding.SingleTextBinding;
import app.image.ImageUtil;

import com.symera.telranex.feature.attachment.model.AttachmentsModel;
import com.symera.maplesupport.R;

import feature.attachment.diff.AttachmentDiffCallback;

import database.DocTypeHelper;

import java.util.ArrayList;
import java.util.Objects;

public final class AttachmentAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements StickyHeaderAdapter<AttachmentAdapter.DetailsHeaderViewHolder> {

    /**
     * Mutated in place by updateList, so the list given to the constructor is the one the adapter
     * reads.
     */
    private final ArrayList<AttachmentsModel> assetDocList;
    private OnAttachmentClickListener listener;
    /**
     * Set in onCreateViewHolder and read by the header and image binding code.
     */
    private Context context;
    /**
     * Only imageViewType is checked when creating holders; every other value, including
     * documentViewType, gets a file row.
     */
    private int imageViewType = 1;
    private int documentViewType = 4;

    public AttachmentAdapter(ArrayList<AttachmentsModel> assetDocList, OnAttachmentClickListener onItemClickListener) {
        this.assetDocList = assetDocList;
        listener = onItemClickListener;
    }

    // Header id of the sticky header: the document type.
    @Override
    public long getHeaderId(int i) {
        // Items with equal document types give equal header ids, which the sticky-header
        // decoration treats as one group.
        return this.assetDocList.get(i).getDocument_type();
    }

    // Binds the sticky header with the localized document type name.
    @Override
    public void onBindHeaderViewHolder(DetailsHeaderViewHolder detailsHeaderViewHolder, int position) {
        AttachmentAdapter attachmentAdapter = this;
        Context context = attachmentAdapter.context;

        // DocTypeHelper first maps the document type to a string key, and that key is then
        // localized for display.
        detailsHeaderViewHolder.getBinding().textView.setText(AssistUtils.Companion.getLocalizedString(context, DocTypeHelper.getStringFromDocType(context, this.assetDocList.get(position).getDocument_type())));
    }

    // Creates the sticky header view holder.
    @Override
    public DetailsHeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        SingleTextBinding detailsHeaderItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.details_header_item,
                parent,
                false);

        return new DetailsHeaderViewHolder(detailsHeaderItemBinding);
    }


    public final class DetailsHeaderViewHolder extends RecyclerView.ViewHolder {
        private final SingleTextBinding binding;

        public DetailsHeaderViewHolder(SingleTextBinding detailsHeaderItemBinding) {
            super(detailsHeaderItemBinding.getRoot());
            binding = detailsHeaderItemBinding;
        }

        public SingleTextBinding getBinding() {
            return binding;
        }

    }

    // Items whose path is not a .jpg or .png image use the document layout.
    @Override
    public int getItemViewType(int position) {
        // The path is file_path when non-null and non-empty, else internal_storage_path under the
        // same test, else an empty string; e.g. an empty file_path with internal_storage_path
        // "x/photo.png" gives an image row, and both null gives a document row.
        String path = (!Objects.equals(assetDocList.get(position).getFile_path(), ("")) && assetDocList.get(position).getFile_path() != null) ? assetDocList.get(position).getFile_path() :
                (assetDocList.get(position).getInternal_storage_path() != null && !Objects.equals(assetDocList.get(position).getInternal_storage_path(), "") ? assetDocList.get(position).getInternal_storage_path() : "");

        // The suffix test is case-sensitive and covers only these two suffixes, so ".JPG" or
        // ".jpeg" paths become document rows.
        if (!path.endsWith(".jpg") && !path.endsWith(".png")) {
            return documentViewType;
        }
        return imageViewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof FileViewHolder) {
            FileViewHolder fileViewHolder = (FileViewHolder) holder;

            fileViewHolder.getBinding().txtProgress.setText(assetDocList.get(position).getFiles_name());

            // A pending download shows the progress ring instead of the icon, a manual shows the
            // manual icon, and anything else shows the download icon; each branch sets both views'
            // visibility so a recycled row resets.
            if (AssistAssetHelper.helper.isPendingStatus(assetDocList.get(position).getDownloading_status())) {
                fileViewHolder.getBinding().progressRing.setVisibility(View.VISIBLE);
                fileViewHolder.getBinding().imgAvatar.setVisibility(View.GONE);
                // A count of 0 is shown as 1, so the ring isn't drawn empty while pending; 45
                // stays 45.
                fileViewHolder.getBinding().progressRing.setProgress(assetDocList.get(position).getProgress_count() == 0 ? 1 : assetDocList.get(position).getProgress_count());

            } else if (AssistAssetHelper.helper.isWarrantyManual(assetDocList.get(position).getInternal_storage_path(), assetDocList.get(position).getDownloading_status())) {
                fileViewHolder.getBinding().imgAvatar.setImageResource(R.drawable.ic_manual_view);
                fileViewHolder.getBinding().imgAvatar.setVisibility(View.VISIBLE);
                fileViewHolder.getBinding().progressRing.setVisibility(View.GONE);
            } else {
                fileViewHolder.getBinding().imgAvatar.setVisibility(View.VISIBLE);
                fileViewHolder.getBinding().progressRing.setVisibility(View.GONE);
                fileViewHolder.getBinding().imgAvatar.setImageResource(R.drawable.new_ic_download);

            }

        } else if (holder instanceof ImageViewHolder) {

            Context context = this.context;
            // Image rows load from files_location, not from the path that picked the view type.
            ImageUtil.loadImage(context, assetDocList.get(position).getFiles_location(), ((ImageViewHolder) holder).getBinding().imageRight);
            // The date label is shown only when dashIfEmpty does not return "--" for upload_date,
            // and its text is reformatted from yyyy-MM-dd HH:mm:ss to dd-MMM-yyyy hh:mm a.
            if (!Objects.equals(AssistUtils2.Companion.dashIfEmpty(assetDocList.get(position).getUpload_date()), "--")) {
                ((ImageViewHolder) holder).getBinding().label.setVisibility(View.VISIBLE);
                ((ImageViewHolder) holder).getBinding().label.setText(AssistUtils2.Companion.convertDateFormat(assetDocList.get(position).getUpload_date(), "yyyy-MM-dd HH:mm:ss", "dd-MMM-yyyy hh:mm a"));

            } else {
                ((ImageViewHolder) holder).getBinding().label.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public int getItemCount() {
        return assetDocList.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it identifies a slot rather than an attachment and changes
        // when items move.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.context = parent.getContext();

        if (viewType == imageViewType) {

            ImageTextLayoutBinding imageListItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.attachment_image_list_item,
                    parent,
                    false);
            return new ImageViewHolder(imageListItemBinding, listener);
        } else {
            AbstractProgressBinding installationDocListItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.installation_doc_list_item,
                    parent,
                    false);
            return new FileViewHolder(installationDocListItemBinding, listener);
        }
    }

    public final class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final OnAttachmentClickListener listener;
        private final ImageTextLayoutBinding binding;


        public ImageViewHolder(ImageTextLayoutBinding imageListItemBinding, OnAttachmentClickListener listener) {
            super(imageListItemBinding.getRoot());
            binding = imageListItemBinding;
            this.listener = listener;
            imageListItemBinding.rootLayout.setOnClickListener(this);
            // The left image is hidden once here and no binding code shows it again, so image rows
            // show only the right image and label.
            imageListItemBinding.imageLeft.setVisibility(View.GONE);
        }

        public ImageTextLayoutBinding getBinding() {
            return binding;
        }

        @Override
        public void onClick(View v) {
            // Looks up the item at the tap-time adapter position, so the listener gets the current
            // item even after list updates.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            listener.onAttachmentClick(v, assetDocList.get(position));
        }

    }

    public final class FileViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final OnAttachmentClickListener listener;
        private AbstractProgressBinding binding;

        public AbstractProgressBinding getBinding() {
            return binding;
        }


        public FileViewHolder(AbstractProgressBinding installationDocListItemBinding, OnAttachmentClickListener listener) {
            super(installationDocListItemBinding.getRoot());
            binding = installationDocListItemBinding;
            this.listener = listener;
            installationDocListItemBinding.rootLayout.setOnClickListener(this);
        }


        @Override
        public void onClick(View view) {
            // getAdapterPosition returns NO_POSITION when the holder is no longer tied to an item;
            // the guard avoids calling get with that value.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            listener.onAttachmentClick(view, assetDocList.get(position));

        }
    }

    /**
     * Both row types call this with the tapped view and the attachment at the tap-time position.
     */
    public interface OnAttachmentClickListener {
        void onAttachmentClick(View view, AttachmentsModel attachmentsModel);

    }

    public void updateList(ArrayList<AttachmentsModel> list) {
        // Diffs against the old contents, replaces them in place, then dispatches, in that order,
        // so the notifications match the data RecyclerView reads next.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new AttachmentDiffCallback(assetDocList, list));
        assetDocList.clear();
        assetDocList.addAll(list);
        result.dispatchUpdatesTo(AttachmentAdapter.this);
    }
}
