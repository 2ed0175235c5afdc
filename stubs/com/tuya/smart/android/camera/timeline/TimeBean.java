// Stand-in for the Tuya camera timeline widget (vendor SDK, served by no registry): called members only.
package com.tuya.smart.android.camera.timeline;

/** One recorded clip on the timeline, in seconds. */
public class TimeBean {
    private long startTime;
    private long endTime;

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
