package com.syteno.camera.devicecontrol.model;

/**
 * SD-card recording mode, dp 151.
 */
public enum RecordMode {
    EVENT("1"),
    CONTINUOUS_RECORD("2");

    private final String dpValue;

    RecordMode(String dpValue) {
        this.dpValue = dpValue;
    }

    public String getDpValue() {
        return dpValue;
    }
}
