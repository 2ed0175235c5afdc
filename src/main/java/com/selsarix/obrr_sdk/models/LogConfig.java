package com.selsarix.obrr_sdk.models;

/**
 * Log level handed to the native SDK at init.
 */
public enum LogConfig {
    WARN("warn"),
    INFO("info");

    private final String logLevel;

    LogConfig(String logLevel) {
        this.logLevel = logLevel;
    }

    public String getLogLevel() {
        return logLevel;
    }
}
