package listeners;

/** Result of a runtime permission request: all granted, or at least one denied. */
public interface PermissionCallback {
    void onGranted();

    void onDenied();
}
