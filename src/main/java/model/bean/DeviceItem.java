package model.bean;

import com.tuya.smart.sdk.bean.DeviceBean;

/**
 * One camera of the old camera list: expanded while a firmware upgrade runs, position its progress
 * (0..100), visible once that progress reaches 99 (installing), checked when the camera has new
 * alarms.
 */
public class DeviceItem {
    private DeviceBean device;
    private boolean checked;
    private boolean expanded;
    private boolean visible;
    private int position;

    public DeviceItem(DeviceBean device, boolean checked) {
        this.device = device;
        this.checked = checked;
    }

    public DeviceBean getDevice() {
        return device;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
