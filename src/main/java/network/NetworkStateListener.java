package network;

/**
 * Told when the device's network connection goes away and when it comes back.
 */
public interface NetworkStateListener {
    void onNetworkLost();

    void onNetworkAvailable();
}
