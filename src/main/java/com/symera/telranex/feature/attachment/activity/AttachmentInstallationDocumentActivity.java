package com.symera.telranex.feature.attachment.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.maplesupport.R;
import com.symera.telranex.feature.attachment.model.AttachmentsModel;
import com.symera.telranex.utils.BaseActivity;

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
 * An installation ticket's documents and attachments (the ticket named by "json_object"'s "id"),
 * grouped under their document types. Photos, videos and audio open in their viewers; a document
 * is downloaded once and opened from the local copy.
 */
public class AttachmentInstallationDocumentActivity extends BaseActivity implements AttachmentsAdapter.OnAttachmentClickListener {
    private final ArrayList<AttachmentsModel> documents = new ArrayList<>();
    private AttachmentsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUseToolbar(true);
        setToolbarTitle(AssistUtils.Companion.getLocalizedString(this, "ASSIST_ATTACHMENTS"));
        setContentView(R.layout.activity_attachment_documents);
        TextView emptyText = findViewById(R.id.documents_empty_text);
        emptyText.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_NO_ATTACHMENTS_FOUND"));
        RecyclerView list = findViewById(R.id.documents_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AttachmentsAdapter(documents, this);
        list.setAdapter(adapter);
        list.addItemDecoration(new StickyHeaderDecoration(adapter));

        try {
            String extra = getIntent().getStringExtra("json_object");
            JSONObject request = new JSONObject(extra != null ? extra : "{}");
            MaintenanceViewModel viewModel = new ViewModelProvider.NewInstanceFactory().create(MaintenanceViewModel.class);
            viewModel.fetchAttachments(this, request, request.getInt("id")).observe(this, rows -> {
                documents.clear();
                documents.addAll(rows);
                adapter.notifyDataSetChanged();
                emptyText.setVisibility(documents.isEmpty() ? View.VISIBLE : View.GONE);
            });
        } catch (JSONException e) {
            AssistUtils.Companion.logException(e);
        }
    }

    @Override
    public void onAttachmentClick(View view, AttachmentsModel attachment) {
        String path = attachment.getFile_path() != null && !attachment.getFile_path().isEmpty() ? attachment.getFile_path() : attachment.getInternal_storage_path();
        String url = path != null ? path : "";
        // The same file-name tests the adapter picks its row layouts by.
        if (StringsKt.contains(url, ".m4a", false)) {
            AttachmentHelper.actions.openAttachment(this, url, 3, attachment.getUpload_date());
        } else if (StringsKt.contains(url, ".mp4", false) || StringsKt.contains(url, ".3gp", false)) {
            AttachmentHelper.actions.openAttachment(this, url, 2, attachment.getUpload_date());
        } else if (StringsKt.contains(url, ".jpg", false) || StringsKt.contains(url, ".png", false)) {
            AttachmentHelper.actions.openAttachment(this, url, 1, attachment.getUpload_date());
        } else {
            AttachmentFiles.companion.openAttachment(this, attachment.getId(), attachment.getFiles_name() != null ? attachment.getFiles_name() : "", url, attachment.getAttachment_type());
        }
    }
}
