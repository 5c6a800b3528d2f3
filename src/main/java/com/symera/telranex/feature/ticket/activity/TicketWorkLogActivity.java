/*
 * Hosts the work-log fragment: it sets the toolbar title, inflates a layout holding a frame
 * container, and on first creation places a WorkLogFragment built from the intent's json_object
 * string into that container.
 */
package com.symera.telranex.feature.ticket.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.databinding.AppBarFrameBinding;

import com.symera.telranex.utils.BaseActivity;
import com.symera.maplesupport.R;

import app.ticket.fragment.WorkLogFragment;

import app.assist3.AssistUtils;

/*
 * Purpose: Responsible to show work log fragment.
 */
public final class TicketWorkLogActivity
        extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setUseToolbar(true);
        this.setTitle(AssistUtils.Companion.getLocalizedString(this, "ASSIST_WORK_LOG"));
        ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.ticket_worklog_activity);
        AppBarFrameBinding actBinding = (AppBarFrameBinding) contentBinding;
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        // The transaction is opened on every create but committed only on first creation, below.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        WorkLogFragment.Factory factory = WorkLogFragment.Factory;
        // A missing extra reaches the fragment factory as an empty string rather than null.
        String jsonData = this.getIntent().getStringExtra("json_object");
        if (jsonData == null) {
            jsonData = "";
        }

        // replace removes whatever occupies frame_container. On recreation, the restored
        // fragment is kept.
        if (savedInstanceState == null) {
            transaction.replace(R.id.frame_container, factory.newInstance(jsonData));
            transaction.commit();
        }
    }
}
