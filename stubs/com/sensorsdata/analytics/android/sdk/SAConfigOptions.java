// Stand-in for the Sensors Analytics SDK's configuration (the served artifact is an empty shell):
// the server URL and the flush/auto-track settings the app chooses.
package com.sensorsdata.analytics.android.sdk;

public class SAConfigOptions {
    final String serverUrl;
    int autoTrackEventType;
    boolean logEnabled;
    int flushBulkSize = 100;
    int flushInterval = 15000;
    boolean trackAppCrash;

    public SAConfigOptions(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public SAConfigOptions setAutoTrackEventType(int type) {
        autoTrackEventType = type;
        return this;
    }

    public SAConfigOptions enableLog(boolean enable) {
        logEnabled = enable;
        return this;
    }

    public SAConfigOptions setFlushBulkSize(int size) {
        flushBulkSize = size;
        return this;
    }

    public SAConfigOptions setFlushInterval(int millis) {
        flushInterval = millis;
        return this;
    }

    public SAConfigOptions enableTrackAppCrash() {
        trackAppCrash = true;
        return this;
    }
}
