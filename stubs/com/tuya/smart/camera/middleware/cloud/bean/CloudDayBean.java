// Stand-in for the Tuya IPC cloud-storage SDK (vendor cloud, served by no registry): called members only.
package com.tuya.smart.camera.middleware.cloud.bean;

/** A day holding cloud recordings: its "yyyy-MM-dd" text and its bounds in seconds. */
public class CloudDayBean {
    private String uploadDay;
    private long currentStartDayTime;
    private long currentDayEndTime;

    public CloudDayBean(String uploadDay, long currentStartDayTime, long currentDayEndTime) {
        this.uploadDay = uploadDay;
        this.currentStartDayTime = currentStartDayTime;
        this.currentDayEndTime = currentDayEndTime;
    }

    public String getUploadDay() {
        return uploadDay;
    }

    public long getCurrentStartDayTime() {
        return currentStartDayTime;
    }

    public long getCurrentDayEndTime() {
        return currentDayEndTime;
    }
}
