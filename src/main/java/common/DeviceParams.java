package common;

import android.content.Context;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

/** The standard device parameters sent to the TV with each heartbeat. */
public final class DeviceParams {
    private DeviceParams() {
    }

    public static Map<String, String> create(Context context) {
        Map<String, String> params = new HashMap<>();
        params.put("model", DeviceInfo.getDeviceModel(context));
        params.put("sn", DeviceInfo.getSerialNumber(context));
        params.put("pkg", context.getPackageName());
        params.put("os", String.valueOf(Build.VERSION.SDK_INT));
        return params;
    }
}
