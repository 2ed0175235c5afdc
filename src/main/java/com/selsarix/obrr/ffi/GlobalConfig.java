/*
 * Contract for process-wide SDK settings: read the build features and the SDK version, and set a
 * config key, the log level or TCP keepalive timing, where each setter reports its outcome.
 */
package com.selsarix.obrr.ffi;

public interface GlobalConfig {
    /**
     * 从编译产物中直接获取feature
     * Returns: 当前构建参数的字符串数组
     */
    public String[] getBuildFeatures();

    /**
     * 获取sdk的版本
     */
    public String getSdkVersion();

    /**
     * 配置参数
     */
    public ClientResult setConfig(String key, String value);

    /**
     * 设置日志打印等级
     */
    public boolean setLogLevel(String level);

    /**
     * 设置TCP keepalive
     */
    public ClientResult setTcpKeepalive(final long interval_ms, final long idle_time_ms, final int probe_count);

}
