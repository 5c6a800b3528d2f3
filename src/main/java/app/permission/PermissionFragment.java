package app.permission;

import android.content.Context;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import listeners.PermissionCallback;

import app.assist3.AssistUtils;

public class PermissionFragment extends Fragment {

    private PermissionCallback callback;
    private String[] permissions;

    /**
     * Asks only for permissions not yet granted. setPermissions must run first, because a null
     * array fails in the loop. requireActivity throws if the fragment is not attached.
     */
    private void requestMissingPermissions(String[] missingPermissions) {
        ArrayList permissions = new ArrayList();
        for (String permission : missingPermissions) {
            if (!isPermissionGranted(requireActivity(), permission)) {
                permissions.add(permission);
            }
        }

        // With nothing left to ask, the callback fires at once and no system dialog appears.
        // Without a callback the grant goes unreported.
        if (permissions.isEmpty()) {
            if (this.callback != null)
                this.callback.onGranted();
        } else {
            String[] request = (String[]) permissions.toArray(new String[permissions.size()]);
            // Request code 200. The grant results come back through onRequestPermissionsResult
            // below.
            ActivityCompat.requestPermissions(requireActivity(), request, 200);
        }
    }

    protected PermissionFragment setPermissions(String[] strArr) {
        this.permissions = strArr;
        return this;
    }

    public boolean isPermissionGranted(Context context, String permission) {
        // Runtime permissions exist only from API 23, so older versions count every permission as
        // granted. 0 is PERMISSION_GRANTED.
        return (Build.VERSION.SDK_INT < 23 || ContextCompat.checkSelfPermission(context, permission) == 0);
    }

    public PermissionFragment checkPermissions() {
        requestMissingPermissions(this.permissions);
        return this;
    }

    public PermissionFragment setCallback(PermissionCallback permissionCallback) {
        this.callback = permissionCallback;
        return this;
    }

    @Override // androidx.fragment.app.Fragment
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        AssistUtils.Companion.onRequestPermissionsResult(requestCode, grantResults, this.callback);
    }
}
