package model.bean;

/**
 * One day of the cloud-storage calendars: id is the day of the month, width the month, height the
 * year and label the "yyyy-M-d" text; selected marks a day with cloud recordings, enabled the day
 * the user picked.
 */
public class DeviceInfo {
    private String id;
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
