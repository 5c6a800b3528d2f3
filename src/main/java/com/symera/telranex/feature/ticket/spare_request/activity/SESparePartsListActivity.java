/*
 * Hosts a single SparePartsFragment inside a toolbar screen that shows the add menu. Activity
 * results received here are passed on to every attached fragment, so the fragment can react to
 * screens it started.
 */
package com.symera.telranex.feature.ticket.spare_request.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.symera.telranex.utils.location.LocationUpdateListener;
import com.symera.maplesupport.R;

import app.databinding.FrameViewBinding;
import app.ticket.fragment.SparePartsFragment;

import java.util.List;

import app.assist3.AssistUtils;

public final class SESparePartsListActivity extends LocationUpdateListener {

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is inflated onto the toolbar field rather than into the passed Menu. Returning
        // true keeps the options menu enabled.
        toolbar.inflateMenu(R.menu.add_menu);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // Forward the result to every attached fragment
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, intent);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUseToolbar(true);
        setTitle(AssistUtils.Companion.getLocalizedString(this, "ASSIST_ADD_SPARE_PARTS"));
        ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.activity_frame_layout);
        FrameViewBinding frameViewBinding = (FrameViewBinding) contentBinding;
        SparePartsFragment newInstance = SparePartsFragment.Companion.newInstance();
        // replace ensures content_frame holds only this fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, newInstance).commit();
    }
}
