package app.delegates;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/** Connectivity queries through ConnectivityManager. */
public final class NetworkUtil2 {
    public static final int TYPE_NONE = -1;
    public static final int TYPE_WIFI = ConnectivityManager.TYPE_WIFI;
    public static final int TYPE_MOBILE = ConnectivityManager.TYPE_MOBILE;
    public static final int TYPE_ETHERNET = ConnectivityManager.TYPE_ETHERNET;

    private NetworkUtil2() {
    }

    private static NetworkCapabilities capabilities(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return null;
        Network network = cm.getActiveNetwork();
        return network == null ? null : cm.getNetworkCapabilities(network);
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkCapabilities caps = capabilities(context);
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isWifi(Context context) {
        NetworkCapabilities caps = capabilities(context);
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    public static boolean isWifiConnected(Context context) {
        return isWifi(context);
    }

    /** TYPE_WIFI, TYPE_MOBILE, TYPE_ETHERNET or TYPE_NONE. */
    public static int getNetworkType(Context context) {
        NetworkCapabilities caps = capabilities(context);
        if (caps == null) return TYPE_NONE;
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) return TYPE_WIFI;
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) return TYPE_MOBILE;
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) return TYPE_ETHERNET;
        return TYPE_NONE;
    }
}
