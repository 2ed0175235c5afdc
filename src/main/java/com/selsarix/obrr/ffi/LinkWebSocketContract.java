/*
 * Declares WebSocket link operations: a synchronous connect that takes a LinkWebSocketCallback for
 * events, targeted sends, the ping interval, disconnect, and online or unique-id queries.
 * RustLinkWebSocketContract implements it.
 */
package com.selsarix.obrr.ffi;

public interface LinkWebSocketContract {

    ClientResult disconnect();
    /**
     * Reports the connection state as an int rather than a boolean.
     */
    int hasConnect();
    ClientResult sendTargetWithUniqueId(String uniqueId, String destactionId, String data, int retrytimes);
    ClientResult setPingIntervalMs(int msec);
    ClientResult syncConnect(String wsuri, String clientVersion, String appalias, String appver, String timestamp, String device_model, String mac, LinkWebSocketCallback callback, boolean reconnect, String uuid);
    ClientResult syncQueryIsOnline(String unique_id, String enterprise_id, String topic, String zone, String partition);
    ClientResult syncQueryTargetUnqiueId(String target_device_id, String enterprise_id, String topic, String zone, String partition, String target_account_id, String target_mac_address);

}
