package common;

import android.os.Build;

import java.util.UUID;

/** A device id built from the hardware build fields, the same on every run and without permissions. */
public final class UniqueIdUtils {
    private UniqueIdUtils() {
    }

    public static String getUniquePsuedoID() {
        String hardware = Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE
                + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT;
        return new UUID(hardware.hashCode(), (Build.FINGERPRINT + Build.ID).hashCode()).toString();
    }
}
