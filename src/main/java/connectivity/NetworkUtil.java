/*
 * Reads the active network from the system connectivity service and maps its state and type to a
 * code.
 */
package connectivity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The device's connection as a number: 0 none, 1 Wi-Fi, 2 mobile data (3 any other connection).
 */
public final class NetworkUtil {
    private NetworkUtil() {
    }

    public static int getConnectivityStatus(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service counts as no connection. So does an active network that is present but
        // not connected.
        NetworkInfo active = manager == null ? null : manager.getActiveNetworkInfo();
        if (active == null || !active.isConnected()) {
            return 0;
        }
        if (active.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }
        if (active.getType() == ConnectivityManager.TYPE_MOBILE) {
            return 2;
        }
        return 3;
    }
}
