package model.bean;

/**
 * One day of the cloud-storage calendars: id is the day of the month, width the month, height the
 * year, date the "yyyy-M-d" text and label the day strip's text (CameraCloudStorageActivity keeps
 * the "yyyy-M-d" text there); selected marks a day with cloud recordings, enabled the day the user
 * picked.
 */
public class DeviceInfo {
    private String id;
    private String date;
    private String label;
    private int width;
    private int height;
    private boolean selected;
    private boolean enabled;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
