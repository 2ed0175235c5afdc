// Stand-in for the Tuya IPC cloud-storage SDK (vendor cloud, served by no registry): called members only.
package com.tuya.smart.camera.middleware.cloud.bean;

/** One motion event in the cloud recordings: its time (seconds), text and snapshot ("url@key"). */
public class TimeRangeBean {
    private int startTime;
    private int endTime;
    private String describe;
    private String snapshotUrl;
    private int v;

    public TimeRangeBean(int startTime, int endTime, String describe, String snapshotUrl) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.describe = describe;
        this.snapshotUrl = snapshotUrl;
    }

    public int getStartTime() {
        return startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public String getDescribe() {
        return describe;
    }

    public String getSnapshotUrl() {
        return snapshotUrl;
    }

    /** Version of the snapshot encryption. */
    public int getV() {
        return v;
    }
}
