/*
 * Static bridge for global SDK settings. Each method calls a native function and, where that
 * function returns JSON text, decodes it with JsonParser into a Java value. The JSON replies
 * become either a ClientResult or a string array. The log-level call returns an int that is mapped
 * to a boolean, and the SDK version string is passed through unchanged.
 */
package com.selsarix.obrr.ffi;

import java.io.Serializable;

import json.JsonParser;

class InternalGlobalConfig implements Serializable {
    public InternalGlobalConfig() {
    }

    /**
     * 从编译产物中直接获取feature
     * Returns: 当前构建参数的字符串数组
     */
    public static String[] getBuildFeatures() {
        String rawJson = nativeGetBuildFeatures();
        // The native reply is a JSON array of strings, decoded directly into String[].
        return new JsonParser().fromJson(rawJson, String[].class);
    }

    /**
     * 获取sdk的版本
     */
    public static String getSdkVersion() {
        return nativeGetSdkVersion();
    }

    /**
     * 配置参数
     */
    public static ClientResult setConfig(final String key, final String value) {
        String rawJson = nativeSetConfig(key, value);
        return new JsonParser().fromJson(rawJson, ClientResult.class);
    }

    /**
     * 设置日志打印等级
     * @return native 返回值大于 0 时为 true
     */
    public static boolean setLogLevel(final String level) {
        // For example, a native result of 1 gives true, while 0 or -1 gives false.
        return nativeSetLogLevel(level) > 0;
    }

    /**
     * 设置TCP keepalive
     */
    public static ClientResult setTcpKeepalive(final long interval_ms, final long idle_time_ms, final int probe_count) {
        // The three timing values reach native code exactly as given; success or failure comes
        // back only in the decoded code and msg.
        String rawJson = nativeSetTcpKeepalive(interval_ms, idle_time_ms, probe_count);
        return new JsonParser().fromJson(rawJson, ClientResult.class);
    }

    private static native String nativeGetBuildFeatures();

    private static native String nativeGetSdkVersion();

    private static native String nativeSetConfig(final String key, final String value);

    private static native int nativeSetLogLevel(final String level);

    private static native String nativeSetTcpKeepalive(final long interval_ms, final long idle_time_ms, final int probe_count);
}
