package app.assist.text;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import listeners.PermissionCallback;

/**
 * Activity with a runtime permission request:
 * createPermissionRequest(permissions).setCallback(callback).start() reports onGranted when every
 * permission is held (asking the system for the missing ones first), else onDenied.
 */
public class BaseActivity2 extends AppCompatActivity {
    private static final int PERMISSION_REQUEST_CODE = 4001;
    private String[] requestedPermissions = new String[0];
    private PermissionCallback permissionCallback;

    public BaseActivity2 createPermissionRequest(String[] permissions) {
        this.requestedPermissions = permissions;
        return this;
    }

    public BaseActivity2 setCallback(PermissionCallback callback) {
        this.permissionCallback = callback;
        return this;
    }

    public void start() {
        List<String> missing = new ArrayList<>();
        for (String permission : requestedPermissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (permissionCallback != null) {
                permissionCallback.onGranted();
            }
        } else {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST_CODE || permissionCallback == null) {
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                permissionCallback.onDenied();
                return;
            }
        }
        permissionCallback.onGranted();
    }
}
