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
     * True once the user declined to turn location on (LocationFragment's settings flag), as the
     * screens send it as location_disable.
     */
    public final boolean isLocationDisabled() {
        return isSettingsResolved();
    }
}
