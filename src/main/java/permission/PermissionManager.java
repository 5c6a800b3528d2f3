/*
 * A single shared instance asks for Android runtime permissions and reports the results to
 * PermissionCallback objects. requestPermissions registers the callback with its permissions
 * marked pending and reports already-granted permissions to it at once. It opens the system dialog
 * only for permissions that are neither granted nor already waiting for an answer.
 * notifyPermissionsChange later delivers that answer. Below Android M, each permission is checked
 * on the spot and the callback is finished within the same call. All instance methods are
 * synchronized, so registration and delivery do not interleave.
 */
package permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class PermissionManager {
    private static final PermissionManager instance = new PermissionManager();
    /**
     * Permissions sent to the system dialog and not yet answered, so a second caller waits for the
     * same answer instead of opening a duplicate dialog.
     */
    private final Set<String> requestedPermissions = new HashSet<>(1);
    private final List<PermissionCallback> callbacks = new ArrayList<>(1);

    //Singleton
    private PermissionManager() {

    }

    /**
     * A null callback is not registered, but its permissions are still checked and requested.
     */
    private synchronized void registerCallback(String[] permissions, PermissionCallback callback) {
        if (null == callback)
            return;

        // Pending entries are added before any result is reported. Example: if CAMERA and
        // RECORD_AUDIO are asked for and CAMERA is already granted, onAllGranted waits for
        // RECORD_AUDIO.
        callback.addPending(permissions);
        callbacks.add(callback);
    }

    public static PermissionManager getInstance() {
        return instance;
    }

    /**
     * Passes the answer the activity got in onRequestPermissionsResult to the waiting callbacks. A
     * callback is done, and dropped, once all its permissions are granted or one is denied.
     */
    public synchronized void notifyPermissionsChange(String[] permissions, int[] results) {
        for (String permission : permissions) {
            requestedPermissions.remove(permission);
        }
        for (PermissionCallback callback : new ArrayList<>(callbacks)) {
            for (int i = 0; i < permissions.length; i++) {
                // results is read at the same index as permissions, so both arrays must have the
                // same length. Once a callback reports that it is finished, the break stops the
                // remaining permissions from reaching it.
                if (callback.onPermissionResult(permissions[i], results[i])) {
                    callbacks.remove(callback);
                    break;
                }
            }
        }
    }

    public synchronized void requestPermissions(Activity activity,
                                                String[] permissions,
                                                PermissionCallback callback) {
        if (activity == null) {
            return;
        }
        registerCallback(permissions, callback);
        // Each permission is reported in turn, so several denials mean several onPermissionDenied
        // calls. The callback is then removed whatever the outcome.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            int grantResult;
            for (String permission : permissions) {
                if (null == callback)
                    continue;

                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    grantResult = PackageManager.PERMISSION_DENIED;
                    callback.onPermissionResult(permission, grantResult);
                } else {
                    grantResult = PackageManager.PERMISSION_GRANTED;
                    callback.onPermissionResult(permission, grantResult);
                }

            }
            callbacks.remove(callback);
        } else {
            List<String> needRequest = new ArrayList<>(1);
            int grantResult;
            boolean allGranted = true;
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    // A permission already waiting for the system's answer is not requested again.
                    // The callback receives that answer through notifyPermissionsChange.
                    if (!requestedPermissions.contains(permission))
                        needRequest.add(permission);
                } else {
                    grantResult = PackageManager.PERMISSION_GRANTED;
                    if (null != callback)
                        callback.onPermissionResult(permission, grantResult);
                }
            }
            // When every permission is already granted, the callback has received onAllGranted and
            // is dropped. An empty permissions array also lands here without any call to the
            // callback.
            if (allGranted)
                callbacks.remove(callback);

            if (!needRequest.isEmpty()) {
                String[] permissionRequest = needRequest.toArray(new String[needRequest.size()]);
                requestedPermissions.addAll(needRequest);

                // Every request uses code 1. Results come back through the activity's
                // onRequestPermissionsResult, which BaseActivity passes to notifyPermissionsChange.
                ActivityCompat.requestPermissions(activity, permissionRequest, 1);
            }
        }
    }
}
