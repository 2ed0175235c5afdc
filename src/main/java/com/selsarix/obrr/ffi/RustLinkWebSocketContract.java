/*
 * Implements LinkWebSocketContract as a stateless pass-through: each method hands its arguments
 * unchanged to the static method of the same name on InternalLinkWebSocketContract and returns
 * that result. Separate instances from RustLib.newLinkWebSocketContract therefore differ only in
 * identity.
 */
package com.selsarix.obrr.ffi;

public class RustLinkWebSocketContract implements LinkWebSocketContract {
    @Override
    public ClientResult disconnect(){
        return InternalLinkWebSocketContract.disconnect();
    }

    @Override
    public int hasConnect(){
        // Returns the int from InternalLinkWebSocketContract.hasConnect as it is; this class does
        // not map it to a boolean.
        return InternalLinkWebSocketContract.hasConnect();
    }

    @Override
    public ClientResult sendTargetWithUniqueId(String uniqueId, String destactionId, String data, int retrytimes){
        return InternalLinkWebSocketContract.sendTargetWithUniqueId(uniqueId, destactionId, data, retrytimes);
    }

    @Override
    public ClientResult setPingIntervalMs(int msec){
        return InternalLinkWebSocketContract.setPingIntervalMs(msec);
    }

    /**
     * Forwards the callback object and the boolean reconnect flag as they are. This layer keeps no
     * reference to the callback.
     */
    @Override
    public ClientResult syncConnect(String wsuri, String clientVersion, String appalias, String appver, String timestamp, String device_model, String mac, LinkWebSocketCallback callback, boolean reconnect, String uuid){
        return InternalLinkWebSocketContract.syncConnect(wsuri, clientVersion, appalias, appver, timestamp, device_model, mac, callback, reconnect, uuid);
    }

    @Override
    public ClientResult syncQueryIsOnline(String unique_id, String enterprise_id, String topic, String zone, String partition){
        return InternalLinkWebSocketContract.syncQueryIsOnline(unique_id, enterprise_id, topic, zone, partition);
    }

    @Override
    public ClientResult syncQueryTargetUnqiueId(String target_device_id, String enterprise_id, String topic, String zone, String partition, String target_account_id, String target_mac_address){
        return InternalLinkWebSocketContract.syncQueryTargetUnqiueId(target_device_id, enterprise_id, topic, zone, partition, target_account_id, target_mac_address);
    }
}
