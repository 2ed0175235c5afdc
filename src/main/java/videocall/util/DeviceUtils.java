package videocall.util;

/** Whether this phone takes part in video calls as a device; VideoCallManager sets it before the rooms start. */
public class DeviceUtils {
    private static volatile boolean enabled;

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
