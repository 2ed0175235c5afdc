/*
 * Receives WebSocket connection events. Every handler except onWsPing returns a long, and
 * onWsSendResult carries a boolean outcome for each elementId.
 */
package com.selsarix.obrr.ffi;

import java.io.Serializable;

public interface LinkWebSocketCallback extends Serializable {
    long onWsError(String message);
    long onWsNeedReconnect(String message);
    long onWsOnline(String deviceid, String userid, String mac, String clientVer);
    void onWsPing();
    long onWsSendResult(String elementId, boolean result, String message);
    long onWsMessage(String message);
}
