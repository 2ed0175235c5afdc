package model.bean;

import com.tuya.smart.camera.middleware.cloud.bean.TimeRangeBean;

/** One motion event of the cloud-storage day list; enabled marks the event being played. */
public class TimeRangeItem {
    private final TimeRangeBean timeRange;
    private boolean enabled;

    public TimeRangeItem(TimeRangeBean timeRange, boolean enabled) {
        this.timeRange = timeRange;
        this.enabled = enabled;
    }

    public TimeRangeBean getTimeRange() {
        return timeRange;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
