/*
 * Base for the app's activities. It picks the theme before creation, and when useToolbar is on, it
 * wraps setContentView so the layout's toolbar becomes the action bar with an up arrow. The
 * toolbar flag and title are read only inside setContentView, so subclasses must set them before
 * that call. The up arrow hides the keyboard and closes the activity, and permission results with
 * code 1 are forwarded to PermissionManager.
 */
package com.symera.telranex.utils;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.assist3.AssistUtils;
import app.assist3.AssistUtils2;
import permission.PermissionManager;

import com.symera.maplesupport.R;

public class BaseActivity extends AppCompatActivity {
    public Toolbar toolbar;
    private boolean useToolbar;
    private String toolbarTitle;

    private void applyTheme() {
        setTheme(AssistUtils.Companion.isAssigned(this) ? R.style.SEAppTheme : R.style.AppTheme);
    }

    public boolean isUseToolbar() {
        return useToolbar;
    }

    public void setUseToolbar(boolean useToolbar) {
        this.useToolbar = useToolbar;
    }

    /** The same as setUseToolbar: the layout's toolbar, with its back arrow. */
    public void showBackButton(boolean show) {
        setUseToolbar(show);
    }

    protected void setToolbarTitle(String title) {
        this.toolbarTitle = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate, since views created afterwards use the theme in
        // force at that point.
        applyTheme();
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The home item is still passed to super after finish is called.
        if (menuItem.getItemId() == android.R.id.home) {
            AssistUtils2.Companion.hideKeyboard(this);
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 is the code PermissionManager asks with; its callbacks wait for this answer.
        if (requestCode == 1) {
            PermissionManager.getInstance().notifyPermissionsChange(permissions, grantResults);
        }
    }

    @Override
    public void setContentView(int layoutResId) {
        if (useToolbar) {
            View container = getLayoutInflater().inflate(layoutResId, null);
            // The layout must contain a tool_bar view, or this line throws. The second lookup
            // starts at the found view, which matches its own id, so both lookups yield the same
            // toolbar.
            Toolbar toolbar = (Toolbar) container.findViewById(R.id.tool_bar).findViewById(R.id.tool_bar);
            this.toolbar = toolbar;
            toolbar.setTitle(toolbarTitle);
            setSupportActionBar(this.toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeButtonEnabled(true);
            }
            AssistUtils2.Companion.applyStatusBarColor(this);
            super.setContentView(container);
            return;
        }
        super.setContentView(layoutResId);
    }
}
