package com.symera.telranex.feature.attachment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.symera.maplesupport.R;
import com.symera.telranex.feature.attachment.model.AttachmentsModel;
import com.symera.telranex.feature.attachment.model.TaskAttachmentModel;
import com.symera.telranex.utils.BaseActivity;

import java.util.ArrayList;

import app.assist3.AssistUtils;
import app.attachment.ui.AttachmentsFragment;

/**
 * A checklist item's attachments (the "attachments" extra, TaskAttachmentModel) in two tabs, before
 * the work (is_before 1) and after it (0), each an attachments grid. With "attachment_add_options"
 * the add action opens the add screen for the shown tab (is_before), passing on the caller's
 * "json_object", "task_type" and "attachment_view_type".
 */
public class AttachmentsTabActivity extends BaseActivity {
    private final Fragment[] pages = new Fragment[2];
    private int shownPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUseToolbar(true);
        setToolbarTitle(AssistUtils.Companion.getLocalizedString(this, "ASSIST_ATTACHMENTS"));
        setContentView(R.layout.activity_attachments_view);
        // The callers pass the checklist item's TaskAttachmentModel list; each becomes an
        // AttachmentsModel the way the grid builds them from a server reply.
        ArrayList<TaskAttachmentModel> attachments = getIntent().getParcelableArrayListExtra("attachments");
        ArrayList<AttachmentsModel> before = new ArrayList<>();
        ArrayList<AttachmentsModel> after = new ArrayList<>();
        if (attachments != null) {
            for (TaskAttachmentModel attachment : attachments) {
                AttachmentsModel model = new AttachmentsModel(attachment.getItem_files_name(), attachment.getItem_files_location(), attachment.getFile_type(), attachment.getThumb_image(), attachment.getItem_files_duration(), attachment.getItem_files_size(), attachment.getSchedule_file_attached_at());
                model.set_before(attachment.is_before());
                (attachment.is_before() == 1 ? before : after).add(model);
            }
        }
        pages[0] = AttachmentsFragment.Companion.newInstance(true, before);
        pages[1] = AttachmentsFragment.Companion.newInstance(false, after);

        TabLayout tabs = findViewById(R.id.attachments_tabs);
        tabs.setVisibility(TabLayout.VISIBLE);
        tabs.addTab(tabs.newTab().setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_BEFORE")));
        tabs.addTab(tabs.newTab().setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_AFTER")));
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showPage(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        showPage(0);
    }

    private void showPage(int position) {
        shownPage = position;
        getSupportFragmentManager().beginTransaction().replace(R.id.attachments_container, pages[position]).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (getIntent().getBooleanExtra("attachment_add_options", false)) {
            getMenuInflater().inflate(R.menu.menu_attachment, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.add) {
            // Started from the shown grid so that its onActivityResult (506) takes the added files.
            pages[shownPage].startActivityForResult(new Intent(this, AttachmentAddActivity.class)
                    .putExtra("json_object", getIntent().getStringExtra("json_object"))
                    .putExtra("task_type", getIntent().getIntExtra("task_type", 0))
                    .putExtra("attachment_view_type", getIntent().getIntExtra("attachment_view_type", 1))
                    .putExtra("is_before", shownPage == 0 ? 1 : 0), 506);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
