package app.assist.text;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.symera.telranex.utils.BaseActivity;

import java.util.ArrayList;

import app.assist3.AssistUtils;
import listeners.PermissionCallback;

/**
 * A BaseActivity that asks for runtime permissions, as PermissionFragment does for fragments:
 * {@code createPermissionRequest(permissions).setCallback(callback).start()}. The activity itself
 * holds the pending request, so each call replaces the previous one.
 */
public class PermissionActivity extends BaseActivity {
    private PermissionCallback callback;
    private String[] permissions;

    public PermissionActivity createPermissionRequest(String[] permissions) {
        this.permissions = permissions;
        return this;
    }

    public PermissionActivity setCallback(PermissionCallback permissionCallback) {
        this.callback = permissionCallback;
        return this;
    }

    /**
     * Asks only for the permissions not yet granted. With nothing left to ask the callback's
     * onGranted runs at once and no system dialog appears.
     */
    public void start() {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : this.permissions) {
            if (!isPermissionGranted(this, permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (this.callback != null) {
                this.callback.onGranted();
            }
        } else {
            // Request code 200, the code AssistUtils.onRequestPermissionsResult handles.
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), 200);
        }
    }

    public boolean isPermissionGranted(Context context, String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (this.callback != null) {
            AssistUtils.Companion.onRequestPermissionsResult(requestCode, grantResults, this.callback);
        }
    }
}
