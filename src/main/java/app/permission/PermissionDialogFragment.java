/*
 * A dialog fragment base class that asks for runtime permissions and reports the outcome to a
 * single PermissionCallback. Callers chain setPermissions, setCallback and then checkPermissions.
 * Permissions already granted are filtered out. If none remain, onGranted runs at once; otherwise
 * the system prompt is launched, and its answers reach onRequestPermissionsResult, which hands
 * them to AssistUtils.
 */
package app.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;

import listeners.PermissionCallback;

import app.assist3.AssistUtils;

public class PermissionDialogFragment extends DialogFragment {

    /**
     * The fragment's own launcher: the answer comes back to this fragment alone, and goes on to
     * onRequestPermissionsResult below under request code 200.
     */
    private final ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(), answers -> {
                // Each answer maps a permission to granted or not; the loop turns these into the 0
                // and -1 values of PERMISSION_GRANTED and PERMISSION_DENIED, in key-set order.
                // Example: fine location true and camera false give [0, -1]. A null answer counts
                // as denied.
                String[] asked = answers.keySet().toArray(new String[0]);
                int[] results = new int[asked.length];
                for (int i = 0; i < asked.length; i++) {
                    results[i] = Boolean.TRUE.equals(answers.get(asked[i])) ? 0 : -1;
                }
                onRequestPermissionsResult(200, asked, results);
            });

    private String[] permissions;
    private PermissionCallback callback;

    /**
     * setPermissions must come first, because a null array throws NullPointerException at the
     * loop. An empty array, or one whose permissions are all granted, calls onGranted
     * synchronously with no prompt; with no callback set, nothing is reported.
     */
    private void requestMissingPermissions(String[] missingPermissions) {
        ArrayList permissions = new ArrayList();
        for (String permission : missingPermissions) {
            if (!isPermissionGranted(getActivity(), permission)) {
                permissions.add(permission);
            }
        }

        if (permissions.isEmpty()) {
            if (callback != null)
                callback.onGranted();
        } else {
            String[] request = (String[]) permissions.toArray(new String[permissions.size()]);
            // The grant results come back through permissionLauncher to onRequestPermissionsResult
            // below, under request code 200.
            permissionLauncher.launch(request);
        }
    }

    protected PermissionDialogFragment setPermissions(String[] strArr) {
        this.permissions = strArr;
        return this;
    }

    public boolean isPermissionGranted(Context context, String permission) {
        // Runtime permissions exist only from API 23, so older versions count every permission as
        // granted.
        return (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED);
    }

    public PermissionDialogFragment checkPermissions() {
        requestMissingPermissions(permissions);
        return this;
    }

    public PermissionDialogFragment setCallback(PermissionCallback permissionCallback) {
        this.callback = permissionCallback;
        return this;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the request code and the grant results are passed on; the permission names are
        // dropped, so AssistUtils sees the results by position alone.
        AssistUtils.Companion.onRequestPermissionsResult(requestCode, grantResults, callback);
    }
}
