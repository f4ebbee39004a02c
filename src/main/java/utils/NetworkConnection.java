/*
 * Reports whether the device has a connected network by checking Wi-Fi, then mobile, then the
 * active network, and returns true on the first connected one.
 */
package utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

// This class is used to check for internet connection availability
public class NetworkConnection {

    /**
     * getNetworkInfo returns null when the device lacks that network type, hence the null checks.
     */
    public static boolean hasConnection(Context context) {
        ConnectivityManager connManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connManager
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        }
        networkInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        }
        // The fallback covers active networks other than Wi-Fi and mobile.
        networkInfo = connManager.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnected());
    }
}
