/*
 * Shows the attachments of one ticket in a list with sticky headers and opens a tapped attachment
 * according to its file type. onViewCreated sets up the list over the documents field, reads the
 * ticket request from the "json_object" argument and observes the view model's fetchAttachments
 * result. Each emission replaces the list contents and updates the empty text. onAttachmentClick
 * picks a path and hands it to one of two openers. Arguments are set only through
 * Companion.newInstance; without them requireArguments throws in onViewCreated.
 */
package app.attachment.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.maplesupport.R;
import com.symera.telranex.feature.attachment.model.AttachmentsModel;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.assist.ticket.MaintenanceViewModel;
import app.assist3.AssistUtils;
import app.assist3.AttachmentHelper;
import app.attachment.AttachmentFiles;
import app.attachment.adapter.AttachmentsAdapter;
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration;
import kotlin.text.StringsKt;

/**
 * An installation ticket's documents and attachments (the ticket named by the "json_object"
 * argument's "id"), grouped under their document types: the attachments tab of a closed
 * installation ticket (TicketCloseDetailsActivity) and the body of
 * AttachmentInstallationDocumentActivity.
 */
public final class AttachmentDocumentFragment extends Fragment implements AttachmentsAdapter.OnAttachmentClickListener {
    /**
     * The only Companion instance, since the Companion constructor is private.
     */
    public static final Companion companion = new Companion();

    /**
     * Final, so the list passed to the adapter in onViewCreated is the same instance the observer
     * clears and refills before notifying the adapter.
     */
    private final ArrayList<AttachmentsModel> documents = new ArrayList<>();
    /**
     * Set in onViewCreated; null until the view exists.
     */
    private AttachmentsAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_attachment_documents, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView emptyText = view.findViewById(R.id.documents_empty_text);
        emptyText.setText(AssistUtils.Companion.getLocalizedString(requireActivity(), "ASSIST_NO_ATTACHMENTS_FOUND"));
        RecyclerView list = view.findViewById(R.id.documents_list);
        list.setLayoutManager(new LinearLayoutManager(requireActivity()));
        adapter = new AttachmentsAdapter(documents, this);
        list.setAdapter(adapter);
        // The adapter itself is passed as the header source, so it has to be built before the
        // decoration.
        list.addItemDecoration(new StickyHeaderDecoration(adapter));

        try {
            String extra = requireArguments().getString("json_object");
            // A missing argument parses as an empty object. request.getInt("id") then throws
            // JSONException, nothing is fetched and the empty text is never updated.
            JSONObject request = new JSONObject(extra != null ? extra : "{}");
            // NewInstanceFactory creates a new view model directly, outside any ViewModelStore, so
            // each view creation gets its own instance.
            MaintenanceViewModel viewModel = new ViewModelProvider.NewInstanceFactory().create(MaintenanceViewModel.class);
            // Observed with the view's lifecycle owner, so emissions stop reaching this observer
            // once the view is destroyed.
            viewModel.fetchAttachments(requireActivity(), request, request.getInt("id")).observe(getViewLifecycleOwner(), rows -> {
                documents.clear();
                documents.addAll(rows);
                adapter.notifyDataSetChanged();
                // Shown only when the latest emission had no rows.
                emptyText.setVisibility(documents.isEmpty() ? View.VISIBLE : View.GONE);
            });
        } catch (JSONException e) {
            AssistUtils.Companion.logException(e);
        }
    }

    @Override
    public void onAttachmentClick(View view, AttachmentsModel attachment) {
        // file_path wins when it is non-empty; otherwise internal_storage_path is used, and that
        // may itself be null.
        String path = attachment.getFile_path() != null && !attachment.getFile_path().isEmpty() ? attachment.getFile_path() : attachment.getInternal_storage_path();
        // A null path becomes "", which matches no extension below and goes to the generic opener.
        // Matching is case-sensitive and by substring: "clip.MP4" reaches the last branch, while
        // "a.m4a.pdf" opens as audio because .m4a is tested first.
        String url = path != null ? path : "";
        // The same file-name tests the adapter picks its row layouts by.
        if (StringsKt.contains(url, ".m4a", false)) {
            AttachmentHelper.actions.openAttachment(requireActivity(), url, 3, attachment.getUpload_date());
        } else if (StringsKt.contains(url, ".mp4", false) || StringsKt.contains(url, ".3gp", false)) {
            AttachmentHelper.actions.openAttachment(requireActivity(), url, 2, attachment.getUpload_date());
        } else if (StringsKt.contains(url, ".jpg", false) || StringsKt.contains(url, ".png", false)) {
            AttachmentHelper.actions.openAttachment(requireActivity(), url, 1, attachment.getUpload_date());
        } else {
            AttachmentFiles.companion.openAttachment(requireActivity(), attachment.getId(), attachment.getFiles_name() != null ? attachment.getFiles_name() : "", url, attachment.getAttachment_type());
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /** requestJson: {"id": the ticket's id}. */
        public final AttachmentDocumentFragment newInstance(String requestJson) {
            AttachmentDocumentFragment fragment = new AttachmentDocumentFragment();
            Bundle arguments = new Bundle();
            arguments.putString("json_object", requestJson);
            fragment.setArguments(arguments);
            return fragment;
        }
    }
}
