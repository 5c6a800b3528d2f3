package com.symera.telranex.feature.attachment.activity;

import android.os.Bundle;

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
 * the work (is_before 1) and after it (0), each an attachments grid.
 */
public class AttachmentsTabActivity extends BaseActivity {
    private final Fragment[] pages = new Fragment[2];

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
        getSupportFragmentManager().beginTransaction().replace(R.id.attachments_container, pages[position]).commit();
    }
}
