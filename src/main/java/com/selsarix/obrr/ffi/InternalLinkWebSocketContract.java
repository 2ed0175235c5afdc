/*
 * Static facade for the websocket link: connecting, disconnecting, sending to a target, setting
 * the ping interval, and querying online state or a target's unique id. Each method forwards its
 * arguments to a native function and, except hasConnect, decodes the JSON text it returns into a
 * ClientResult. Connecting first registers the event callback with InternalLinkWebSocketCallback.
 * Native code therefore receives a numeric handle rather than the object and later reports events
 * through that handle.
 */
package com.selsarix.obrr.ffi;

import java.io.Serializable;

import json.JsonParser;

class InternalLinkWebSocketContract implements Serializable {
    public InternalLinkWebSocketContract() {
    }

    /**
     * 断开 ws 连接
     */
    public static ClientResult disconnect() {
        String rawJson = nativeDisconnect();
        return new JsonParser().fromJson(rawJson, ClientResult.class);
    }

    /**
     * 一个向特定设备发送消息的API方法。
     * Returns: ClientResult
     */
    public static ClientResult sendTargetWithUniqueId(final String msg, final String target_id, final String seq_id, final int num_retries) {
        // The message, target, sequence id and retry count go to native code unchanged; the
        // returned ClientResult reports the outcome through its code and msg.
        String rawJson = nativeSendTargetWithUniqueId(msg, target_id, seq_id, num_retries);
        return new JsonParser().fromJson(rawJson, ClientResult.class);
    }

    /**
     * 设置 ping 消息的时间间隔。
     */
    public static ClientResult setPingIntervalMs(final int interval) {
        String rawJson = nativeSetPingIntervalMs(interval);
        return new JsonParser().fromJson(rawJson, ClientResult.class);
    }

    /**
     * 建立 ws 连接，回调先登记到全局表，native 层持有其索引
     */
    public static ClientResult syncConnect(final String host, final String port, final String path, final String client_id, final String uniqie_id, final String payload, final String ca_path, LinkWebSocketCallback call_back, final boolean auto_reconnect, final String token) {
        // Two conversions happen before the native call: the callback becomes a handle from
        // pushGlobalCallback, and auto_reconnect becomes 1 or 0. Each call registers a new handle,
        // even when the same callback object is passed again.
        String rawJson = nativeSyncConnect(host, port, path, client_id, uniqie_id, payload, ca_path, InternalLinkWebSocketCallback.pushGlobalCallback(call_back), auto_reconnect ? 1 : 0, token);
        return new JsonParser().fromJson(rawJson, ClientResult.class);
    }

    /**
     * 查询一个特定的 target_id 是否在在线的API方法。
     */
    public static ClientResult syncQueryIsOnline(final String target_id, final String seq_id, final String version, final String pkgname, final String token) {
        String rawJson = nativeSyncQueryIsOnline(target_id, seq_id, version, pkgname, token);
        return new JsonParser().fromJson(rawJson, ClientResult.class);
    }

    /**
     * 查询目标统一特征 ID
     */
    public static ClientResult syncQueryTargetUnqiueId(final String token, final String pkg_name, final String version, final String unique_id, final String device_id, final String target_device_id, final String feature_code) {
        String rawJson = nativeSyncQueryTargetUnqiueId(token, pkg_name, version, unique_id, device_id, target_device_id, feature_code);
        return new JsonParser().fromJson(rawJson, ClientResult.class);
    }

    /**
     * 检查是否已存在 ws 连接
     */
    public static int hasConnect() {
        // Returns the raw native int rather than a ClientResult, with no mapping to true or false
        // applied here.
        return nativeHasConnect();
    }

    private static native String nativeDisconnect();

    private static native String nativeSendTargetWithUniqueId(final String msg, final String target_id, final String seq_id, final int num_retries);

    private static native String nativeSetPingIntervalMs(final int interval);

    private static native String nativeSyncConnect(final String host, final String port, final String path, final String client_id, final String uniqie_id, final String payload, final String ca_path, long call_back, int auto_reconnect, final String token);

    private static native String nativeSyncQueryIsOnline(final String target_id, final String seq_id, final String version, final String pkgname, final String token);

    private static native String nativeSyncQueryTargetUnqiueId(final String token, final String pkg_name, final String version, final String unique_id, final String device_id, final String target_device_id, final String feature_code);

    private static native int nativeHasConnect();
}
