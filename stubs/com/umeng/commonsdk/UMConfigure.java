// Stand-in for the Umeng common SDK's UMConfigure (not served by any registry): remembers the
// pre-init/init state and hands out a device id kept in the app's preferences.
package com.umeng.commonsdk;

import android.content.Context;

import java.util.UUID;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static String appKey;
    private static String channel;
    private static boolean initialized;
    private static boolean logEnabled;

    public static void preInit(Context context, String key, String channelName) {
        appKey = key;
        channel = channelName;
    }

    public static void init(Context context, int deviceType, String pushSecret) {
        initialized = appKey != null;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    /** The device id, made once and kept; null before init. */
    public static String getUMIDString(Context context) {
        if (!initialized) return null;
        android.content.SharedPreferences sp = context.getSharedPreferences("umeng_common", Context.MODE_PRIVATE);
        String id = sp.getString("umid", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("umid", id).apply();
        }
        return id;
    }
}
