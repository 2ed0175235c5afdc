// Stand-in for the Tuya common utilities (vendor SDK, served by no registry): called members only.
package com.tuya.smart.android.common.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public final class WiFiUtil {
    private WiFiUtil() {
    }

    /** The SSID of the Wi-Fi the phone is on, without quotes; "" when none. */
    public static String getCurrentSSID(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wm == null ? null : wm.getConnectionInfo();
        String ssid = info == null ? null : info.getSSID();
        if (ssid == null || "<unknown ssid>".equals(ssid)) return "";
        return ssid.replaceAll("^\"|\"$", "");
    }
}
