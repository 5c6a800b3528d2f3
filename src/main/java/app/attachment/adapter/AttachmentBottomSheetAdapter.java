/*
 * Shows a list of attachment options, one text label per row, from a list that stays shared with
 * the caller. onCreateViewHolder inflates each row and gives it the listener. onBindViewHolder
 * only sets the label text. A tap on a row's root layout makes the holder look up that row's model
 * by layout position and pass its type int and the tapped view to OnItemClickListener.
 */
package app.attachment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import databinding.AttachmentListItemsBinding;

import com.symera.telranex.feature.attachment.model.AttachmentBottomSheetModel;
import com.symera.maplesupport.R;

import java.util.ArrayList;

public final class AttachmentBottomSheetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference, exactly as the constructor received it. getItemCount, the binder and each
     * holder's click lookup all read this same list, so changes the caller makes appear here.
     */
    private ArrayList<AttachmentBottomSheetModel> attachmentList;
    private OnItemClickListener onItemClickListener;

    /**
     * Set from the parent view each time a holder is created, and read only inside
     * onCreateViewHolder.
     */
    private Context context;

    public AttachmentBottomSheetAdapter(ArrayList<AttachmentBottomSheetModel> arrayList, OnItemClickListener itemClickListener) {
        this.attachmentList = arrayList;
        this.onItemClickListener = itemClickListener;
    }

    public final ArrayList<AttachmentBottomSheetModel> getAttachments(){
        return attachmentList;
    }

    @Override
    public int getItemCount() {
        return this.attachmentList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder always returns an AttachmentViewHolder, so this check always passes
        // for holders this adapter creates.
        if (holder instanceof AttachmentViewHolder) {
            AttachmentViewHolder attachmentViewHolder = (AttachmentViewHolder) holder;
            attachmentViewHolder.getBinding().textLabel.setText(this.attachmentList.get(position).getText());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType ) {
        Context context = viewGroup.getContext();
        this.context = context;

        Context localizedContext = this.context;
        // attachToRoot is false because the RecyclerView attaches the row view itself once the
        // holder is returned.
        AttachmentListItemsBinding appointmentListItemBinding = (AttachmentListItemsBinding) DataBindingUtil.inflate(LayoutInflater.from(localizedContext),
                R.layout.attachment_list_items, viewGroup, false);
        OnItemClickListener onItemClickListener = this.onItemClickListener;

        return new AttachmentViewHolder(appointmentListItemBinding, onItemClickListener);
    }

    public interface OnItemClickListener{
        void onItemClick(int type, View  view);
    }

    public final class AttachmentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final AttachmentListItemsBinding binding;
        private final OnItemClickListener listener;
        public AttachmentViewHolder(AttachmentListItemsBinding attachmentListItemsBinding, OnItemClickListener onItemClickListener) {
            super(attachmentListItemsBinding.getRoot());
            this.binding = attachmentListItemsBinding;
            this.listener = onItemClickListener;
            attachmentListItemsBinding.layoutRoot.setOnClickListener(this);
        }
        public final AttachmentListItemsBinding getBinding() {
            return this.binding;
        }

        @Override
        public void onClick(View view) {
            // Looks up the row through the outer adapter's list at the holder's layout position
            // and reports only that row's type value, not the model itself.
            this.listener.onItemClick(AttachmentBottomSheetAdapter.this.getAttachments().get(getLayoutPosition()).getType(), view);
        }
    }
}
