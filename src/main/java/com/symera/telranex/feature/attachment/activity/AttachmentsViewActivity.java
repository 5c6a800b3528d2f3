package com.symera.telranex.feature.attachment.activity;

import android.os.Bundle;

import com.symera.maplesupport.R;
import com.symera.telranex.feature.attachment.model.AttachmentsModel;
import com.symera.telranex.utils.BaseActivity;

import java.util.ArrayList;

import app.assist3.AssistUtils;
import app.attachment.ui.AttachmentsFragment;

/**
 * Lists a ticket's attachments (the "attachments" extra) in the attachments grid. The grid answers
 * the add screen's result (request 506) itself and hands the grown list back to this screen's
 * caller; "attachment_view_type" 2 marks the ticket list.
 */
public class AttachmentsViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUseToolbar(true);
        setToolbarTitle(AssistUtils.Companion.getLocalizedString(this, "ASSIST_ATTACHMENTS"));
        setContentView(R.layout.activity_attachments_view);
        if (savedInstanceState == null) {
            ArrayList<AttachmentsModel> attachments = getIntent().getParcelableArrayListExtra("attachments");
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.attachments_container, AttachmentsFragment.Companion.newInstance(false, attachments != null ? attachments : new ArrayList<>()))
                    .commit();
        }
    }
}
