package common;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/** This phone's model and serial number as the voice SDK reports them. */
public final class DeviceInfo {
    private DeviceInfo() {
    }

    public static String getDeviceModel(Context context) {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getSerialNumber(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
