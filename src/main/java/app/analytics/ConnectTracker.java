/*
 * Measures how long connection attempts take and reports each finished attempt as an analytics
 * event. onConnectStart records a ConnectInfo keyed by remote id in a shared concurrent map.
 * onConnectEnd fills in the duration and result, submits the event through AnalyticsHub, then
 * drops the entry. onConnectInterrupt drops the entry without reporting. An end call with no
 * matching start only logs.
 */
package app.analytics;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public class ConnectTracker {
    public static final String TAG = "ConnectSubmit";
    /**
     * Holds one pending attempt per remote id; a second start for the same id replaces the first,
     * and the earlier start time is lost.
     */
    public static final Map<String, ConnectInfo> connections = new ConcurrentHashMap<>();

    public static void submitConnect(ConnectInfo connection) {
        ParamsBuilder paramsBuilder = ParamsBuilder.create()
                .put("result", connection.result)
                .put("duration", connection.durationMs + "");

        // ParamsBuilder skips null values, so a null fail reason leaves the fail_reason key out.
        if (TextUtils.equals(connection.result, "fail")) {
            paramsBuilder.put("fail_reason", connection.failReason);
        }

        String event = EventNames.CONNECT;
        if (!connection.manual) {
            event = EventNames.AUTO_CONNECT;
        }

        Log.d(TAG, "submit: " + event);

        AnalyticsHub.trackUmeng(event, paramsBuilder.getParams());
        // Copies the Umeng params into a new builder, so the sensor-only keys connect_time and
        // remote_id go into a separate map rather than the one already passed to Umeng.
        AnalyticsHub.trackSensors(event, ParamsBuilder.create().
                putAll(paramsBuilder.getParams()).
                put("connect_time", connection.startTime + "").
                put("remote_id", connection.remoteId).getParams());
    }

    public static class ConnectInfo {
        public String remoteId;
        public boolean manual;
        public long startTime;
        public long durationMs;
        public String result;
        public String failReason;

        public ConnectInfo(String remoteId, boolean manual, long startTime) {
            this.remoteId = remoteId;
            this.manual = manual;
            this.startTime = startTime;
        }

        /**
         * Identity is the remote id plus the manual flag; start time and outcome are ignored.
         */
        @Override
        public boolean equals(Object object) {
            if (this == object) return true;
            if (object == null || getClass() != object.getClass()) return false;
            ConnectInfo that = (ConnectInfo) object;
            return manual == that.manual && Objects.equals(remoteId, that.remoteId);
        }

        @Override
        public int hashCode() {
            return Objects.hash(remoteId, manual);
        }
    }


    public static void onConnectStart(String remoteID, boolean manual) {
        Log.d(TAG, "connectStart: remoteID = " + remoteID + " manual = " + manual);
        long startTime = SystemClock.uptimeMillis();
        final ConnectInfo connectInfo = new ConnectInfo(remoteID, manual, startTime);
        connections.put(remoteID, connectInfo);
    }

    public static void onConnectEnd(String remoteID, String result, String reason) {
        Log.d(TAG, "connectEnd: remoteID = " + remoteID + "result = " + result + " reason = " + reason);

        ConnectInfo connectInfo = connections.get(remoteID);
        if (connectInfo != null) {
            // Integer division gives whole seconds: a start at 1000 and an end at 3500 give 2500 /
            // 1000 = 2.
            connectInfo.durationMs = (SystemClock.uptimeMillis() - connectInfo.startTime) / 1000;
            connectInfo.result = result;
            connectInfo.failReason = reason;

            submitConnect(connectInfo);
            connections.remove(remoteID);
        } else {
            Log.d(TAG, "connectEnd: info is null submit error !!!");
        }
    }

    public static void onConnectInterrupt(String remoteID) {
        Log.d(TAG, "connectInterrupt: remoteID = " + remoteID);
        connections.remove(remoteID);
    }
}
