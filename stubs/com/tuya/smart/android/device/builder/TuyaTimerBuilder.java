// Stand-in for the Tuya home SDK (vendor cloud SDK, served by no registry): called members only.
package com.tuya.smart.android.device.builder;

import com.tuya.smart.android.device.enums.TimerDeviceTypeEnum;

/** One timer to add: a task (category) of a device, its alias, actions ({"dps":..,"time":"HH:mm"}), loops, status. */
public class TuyaTimerBuilder {
    private String taskName;
    private String aliasName;
    private String devId;
    private TimerDeviceTypeEnum deviceType;
    private String actions;
    private String loops;
    private int status;
    private boolean appPush;

    public String getTaskName() {
        return taskName;
    }

    public String getAliasName() {
        return aliasName;
    }

    public String getDevId() {
        return devId;
    }

    public String getActions() {
        return actions;
    }

    public String getLoops() {
        return loops;
    }

    public int getStatus() {
        return status;
    }

    public static class Builder {
        private final TuyaTimerBuilder timer = new TuyaTimerBuilder();

        public Builder taskName(String taskName) {
            timer.taskName = taskName;
            return this;
        }

        public Builder aliasName(String aliasName) {
            timer.aliasName = aliasName;
            return this;
        }

        public Builder devId(String devId) {
            timer.devId = devId;
            return this;
        }

        public Builder deviceType(TimerDeviceTypeEnum deviceType) {
            timer.deviceType = deviceType;
            return this;
        }

        public Builder actions(String actions) {
            timer.actions = actions;
            return this;
        }

        public Builder loops(String loops) {
            timer.loops = loops;
            return this;
        }

        public Builder status(int status) {
            timer.status = status;
            return this;
        }

        public Builder appPush(boolean appPush) {
            timer.appPush = appPush;
            return this;
        }

        public TuyaTimerBuilder build() {
            return timer;
        }
    }
}
