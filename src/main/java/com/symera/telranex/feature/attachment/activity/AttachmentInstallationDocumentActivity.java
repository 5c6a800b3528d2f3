package com.symera.telranex.feature.attachment.activity;

import android.os.Bundle;

import com.symera.maplesupport.R;
import com.symera.telranex.utils.BaseActivity;

import app.assist3.AssistUtils;
import app.attachment.ui.AttachmentDocumentFragment;

/**
 * An installation ticket's documents and attachments (the ticket named by "json_object"'s "id"),
 * grouped under their document types: AttachmentDocumentFragment under a toolbar. Photos, videos
 * and audio open in their viewers; a document is downloaded once and opened from the local copy.
 */
public class AttachmentInstallationDocumentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUseToolbar(true);
        setToolbarTitle(AssistUtils.Companion.getLocalizedString(this, "ASSIST_ATTACHMENTS"));
        setContentView(R.layout.activity_attachment_documents);
        getSupportFragmentManager().beginTransaction().replace(R.id.documents_container,
                AttachmentDocumentFragment.companion.newInstance(getIntent().getStringExtra("json_object"))).commit();
    }
}
