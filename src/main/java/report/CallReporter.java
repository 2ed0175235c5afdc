package report;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.Analytics;

/** Events of one video call: dialled, connected, ended (with the devices' call numbers). */
public final class CallReporter {
    private static long connectedAt;

    private CallReporter() {
    }

    public static void reportCallStart(String registerCodes) {
        Map<String, String> params = new HashMap<>();
        params.put("targetDeviceID", registerCodes);
        Analytics.submitEvent("mobile_vc_call_start", params);
    }

    public static void reportCallConnected(String roomId, List<String> registerCodes) {
        connectedAt = System.currentTimeMillis();
        Map<String, String> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("targetDeviceID", TextUtils.join("|", registerCodes));
        Analytics.submitEvent("mobile_vc_call_connected", params);
    }

    public static void reportCallEnd(String roomId, List<String> registerCodes) {
        Map<String, String> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("targetDeviceID", TextUtils.join("|", registerCodes));
        params.put("duration", String.valueOf(connectedAt == 0 ? 0 : (System.currentTimeMillis() - connectedAt) / 1000));
        connectedAt = 0;
        Analytics.submitEvent("mobile_vc_call_end", params);
    }
}
