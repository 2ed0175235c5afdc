/*
 * Static bridge for the link SDK lifecycle: it initialises the SDK with one string, then starts or
 * stops the bp service subscription. Each native JSON reply is decoded into a ClientResult.
 * Subscribing registers the callback in InternalBpServiceCallback's table first and sends only its
 * numeric handle.
 */
package com.selsarix.obrr.ffi;

import java.io.Serializable;

import json.JsonParser;

class InternalLinkSdkContract implements Serializable {
    public InternalLinkSdkContract() {
    }

    /**
     * link_sdk 初始化
     */
    public static ClientResult linkSdkInit(final String s) {
        String rawJson = nativeLinkSdkInit(s);
        return new JsonParser().fromJson(rawJson, ClientResult.class);
    }

    /**
     * 停止 bp service 订阅
     */
    public static ClientResult stopWatchBpService() {
        String rawJson = nativeStopWatchBpService();
        return new JsonParser().fromJson(rawJson, ClientResult.class);
    }

    /**
     * 同步订阅 bp service，回调先登记到全局表，native 层持有其索引
     */
    public static ClientResult syncWatchBpService(BpServiceCallback s) {
        // Each call registers a fresh handle even for a callback object already passed before, and
        // that entry stays until r2jFreeCallback removes it.
        String rawJson = nativeSyncWatchBpService(InternalBpServiceCallback.pushGlobalCallback(s));
        return new JsonParser().fromJson(rawJson, ClientResult.class);
    }

    private static native String nativeLinkSdkInit(final String s);

    private static native String nativeStopWatchBpService();

    private static native String nativeSyncWatchBpService(long call_back);
}
