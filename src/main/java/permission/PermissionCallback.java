package permission;

import android.content.pm.PackageManager;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Tracks the permissions one request still awaits. It reports all-granted when the set empties, or
 * reports the first denial.
 */
public abstract class PermissionCallback {
    private final Set<String> pendingPermissions = new HashSet<>(1);

    public abstract void onPermissionDenied(String permission);

    public abstract void onAllGranted();

    /**
     * @return false if still has pending permissions
     * true if all permissions are granted or one of the permissions is denied
     */
    public final synchronized boolean onPermissionResult(String permission, int grantResult) {
        if (grantResult == PackageManager.PERMISSION_GRANTED) {
            pendingPermissions.remove(permission);
            if (pendingPermissions.isEmpty()) {
                onAllGranted();
                return true;
            }
            return false;
        }
        // A denial finishes the request at once. Any other pending permissions stay in the set.
        onPermissionDenied(permission);
        return true;
    }

    public final synchronized void addPending(String[] permissions) {
        Collections.addAll(pendingPermissions, permissions);
    }
}
