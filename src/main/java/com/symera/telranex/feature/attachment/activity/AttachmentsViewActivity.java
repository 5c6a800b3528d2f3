package com.symera.telranex.feature.attachment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.symera.maplesupport.R;
import com.symera.telranex.feature.attachment.model.AttachmentsModel;
import com.symera.telranex.utils.BaseActivity;

import org.json.JSONObject;

import java.util.ArrayList;

import app.assist3.AssistUtils;
import app.attachment.ui.AttachmentsFragment;

/**
 * Lists a ticket's attachments (the "attachments" extra) in the attachments grid. The grid answers
 * the add screen's result (request 506) itself and hands the grown list back to this screen's
 * caller; "attachment_view_type" 2 marks the ticket list. With "add_options" true in the
 * "json_object" extra (the ticket's id) the add action opens the add screen for this ticket.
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

    private boolean canAdd() {
        String extra = getIntent().getStringExtra("json_object");
        try {
            return extra != null && new JSONObject(extra).optBoolean("add_options");
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (canAdd()) {
            getMenuInflater().inflate(R.menu.menu_attachment, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.add) {
            // Started from the grid so that its onActivityResult (506) takes the added files.
            Fragment grid = getSupportFragmentManager().findFragmentById(R.id.attachments_container);
            if (grid != null) {
                grid.startActivityForResult(new Intent(this, AttachmentAddActivity.class)
                        .putExtra("json_object", getIntent().getStringExtra("json_object"))
                        .putExtra("attachment_view_type", getIntent().getIntExtra("attachment_view_type", 2)), 506);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
