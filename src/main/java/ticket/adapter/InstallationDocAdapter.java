/*
 * Lists installation documents, each row showing the localized document name and a horizontal
 * strip of that document's attachments. Every bind builds a new HorizontalAttachmentAdapter over
 * the document's own attachment list. Tapping an attachment's close icon asks for confirmation,
 * then removes the attachment from the model and redraws all rows. The row's add button is
 * reported to the adapter's listener with the row position. The context used for strings, layout
 * managers and dialogs is captured from the parent when view holders are created.
 */
package ticket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.FabListBinding;

import com.symera.telranex.feature.ticket.model.InstallationDocModel;
import com.symera.maplesupport.R;

import java.util.ArrayList;

import app.attachment.adapter.HorizontalAttachmentAdapter;

import app.assist3.AssistUtils;

/*----------------------Parts Description(START)------------------------------------
1. Listing of installation documents with their attachments
----------------------Parts Description(END)------------------------------------*/

public final class InstallationDocAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set from the parent view in onCreateViewHolder, so it stays null until the first row is
     * created; onBindViewHolder and the dialogs read it through getContext.
     */
    public Context context;
    private final ArrayList<InstallationDocModel> installationDocList;
    private final OnItemClickListener onItemClickListener;

    public InstallationDocAdapter(ArrayList<InstallationDocModel> installationDocList,
                                  OnItemClickListener onItemClickListener) {
        super();
        this.installationDocList = installationDocList;
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public final Context getContext() {
        return context;
    }

    public final ArrayList<InstallationDocModel> getInstallationDocList() {
        return installationDocList;
    }

    public final OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stores the parent's context before any bind runs, since every later string lookup and
        // dialog in this adapter reads it.
        setContext(parent.getContext());

        FabListBinding trainingMattixListItemBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.feature_installation_ticket_list_item, parent, false
        );
        return new TrainingViewHolder(trainingMattixListItemBinding, onItemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TrainingViewHolder) {
            TrainingViewHolder viewHolder = (TrainingViewHolder) holder;
            // The document name is used as the key for the localized string, not shown as is.
            viewHolder.getBinding().emptyText.setText(AssistUtils.Companion.getLocalizedString(
                    getContext(),
                    installationDocList.get(position).getDocumentName()
            ));

            // Each bind makes a new horizontal layout manager and attachment adapter, so a
            // recycled row never keeps the attachment strip of the document it showed before.
            LinearLayoutManager lLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            viewHolder.getBinding().itemList.setLayoutManager(lLayoutManager);

            // The inner adapter works on the document's own attachment list, so removing an entry
            // from that list is what removes it from the strip.
            HorizontalAttachmentAdapter mAdapter = new HorizontalAttachmentAdapter(installationDocList.get(position).getAttachmentsList(),
                    new HorizontalAttachmentAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position1, View v) {
                            // Only taps on the close icon are handled; any other attachment tap
                            // does nothing here.
                            if (v.getId() == R.id.ic_close) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

                                builder.setMessage(
                                        AssistUtils.Companion.getLocalizedString(
                                                getContext(),
                                                "ASSIST_ARE_YOU_SURE_YOU_WANT_TO_REMOVE_THIS_FILE"
                                        )
                                );
                                builder.setPositiveButton(
                                        AssistUtils.Companion.getLocalizedString(
                                                getContext(),
                                                "ASSIST_YES"
                                        ), (dialogInterface, which) -> {
                                            // Closes the dialog first, then changes the data.
                                            dialogInterface.cancel();

                                            // Uses the outer row position captured at bind time
                                            // and the inner attachment position from the tap.
                                            // Example: confirming on the second attachment of row
                                            // 0 removes index 1 from document 0's list. The full
                                            // redraw that follows rebinds every row, which
                                            // rebuilds each strip over the shortened lists.
                                            getInstallationDocList().get(position).getAttachmentsList().remove(position1);
                                            notifyDataSetChanged();
                                        });
                                builder.setNegativeButton(
                                        AssistUtils.Companion.getLocalizedString(
                                                getContext(),
                                                "ASSIST_NO"
                                        ), (dialogInterface, which) -> dialogInterface.cancel());

                                builder.show();
                            }
                        }
                    });
            viewHolder.getBinding().itemList.setAdapter(mAdapter);
        }
    }

    @Override
    public int getItemCount() {
        return installationDocList.size();
    }

    public final class TrainingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final FabListBinding binding;
        private final OnItemClickListener listener;

        public TrainingViewHolder(FabListBinding binding, OnItemClickListener listener) {
            super(binding.getRoot());
            this.binding = binding;
            this.listener = listener;
            // Only the add button reports clicks for the row; the listener receives the adapter
            // position and the button view.
            binding.fabAdd.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            getOnItemClickListener().onItemClick(getAdapterPosition(), v);
        }

        public final FabListBinding getBinding() {
            return binding;
        }
    }
}
