/*
 * Tracks one sent operation by id and command code together with its start time, so callers can
 * ask whether it has waited past its limit. The limit defaults to 5000 ms and can be changed, or
 * set to 0, through setTimeoutLimit.
 */
package com.syteno.camera.devicecontrol.bean;

import java.io.Serializable;

public class OperatorMsgBean implements Serializable {

    private static final int DEFAULT_DEVICE_TIMEOUT = 5*1000;

    private long startTime;
    private String id;
    private String commandCode;
    private int mTimeoutLimit = DEFAULT_DEVICE_TIMEOUT;

    public OperatorMsgBean(long startTime) {
        this.startTime = startTime;
    }

    public boolean isTimeout() {
        // a limit of 0 disables the timeout
        if (mTimeoutLimit == 0) {
            return false;
        }
        // The comparison is strictly greater: with startTime 1000 and the default 5000, a clock
        // reading of 6000 is not yet a timeout but 6001 is. startTime must come from
        // System.currentTimeMillis for the difference to hold.
        return System.currentTimeMillis() - startTime >mTimeoutLimit;
    }

    public String getCommandCode() {
        return commandCode;
    }

    public String getId() {
        return id;
    }

    public void setCommandCode(String commandCode) {
        this.commandCode = commandCode;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTimeoutLimit(int TimeoutLimit) {
        this.mTimeoutLimit = TimeoutLimit;
    }

    @Override
    public String toString() {
        return "OperatorMsgBean{" +
                "startTime=" + startTime +
                ", id='" + id + '\'' +
                ", commandCode='" + commandCode + '\'' +
                ", mTimeoutLimit=" + mTimeoutLimit +
                '}';
    }
}
