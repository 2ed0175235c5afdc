// Stand-in for the Tuya home SDK (vendor cloud SDK, served by no registry): called members only.
package com.tuya.smart.sdk.bean.message;

import java.util.List;

/** A do-not-disturb period for some devices. */
public class DeviceAlarmNotDisturbVO {
    private long id;
    private String startTime;
    private String endTime;
    private String loops;
    private List<String> devIds;

    public DeviceAlarmNotDisturbVO() {
    }

    public DeviceAlarmNotDisturbVO(long id, String startTime, String endTime, String loops, List<String> devIds) {
        this.id = id;
        this.startTime = startTime;
        this.endTime = endTime;
        this.loops = loops;
        this.devIds = devIds;
    }

    public long getId() {
        return id;
    }

    public List<String> getDevIds() {
        return devIds;
    }
}
