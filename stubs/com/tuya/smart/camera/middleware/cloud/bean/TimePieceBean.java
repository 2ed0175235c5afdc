// Stand-in for the Tuya IPC cloud-storage SDK (vendor cloud, served by no registry): called members only.
package com.tuya.smart.camera.middleware.cloud.bean;

/** One cloud recording, in seconds. */
public class TimePieceBean {
    private int startTime;
    private int endTime;

    public TimePieceBean(int startTime, int endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public int getStartTime() {
        return startTime;
    }

    public int getEndTime() {
        return endTime;
    }
}
