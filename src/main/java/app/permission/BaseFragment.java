package app.permission;

/**
 * A fragment that knows where the device is (LocationFragment asks for the permission and the
 * location settings and keeps the last fix and its address), with the names its subclasses read
 * when they send a location along.
 */
public class BaseFragment extends LocationFragment {
    public final String getLocationName() {
        return getAddress();
    }

    /**
     * True while the location settings have not been resolved, so no fix can be had.
     */
    public final boolean isLocationDisabled() {
        return !isSettingsResolved();
    }
}
