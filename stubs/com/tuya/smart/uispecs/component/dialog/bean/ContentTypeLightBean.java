// Stand-in for the vendor UI kit's family dialog contents (com.tuya.smart.uispecs, not served): a light's current values with their ranges (brightness/temperature, or hue/saturation/value) and the row it belongs to.
package com.tuya.smart.uispecs.component.dialog.bean;

public class ContentTypeLightBean {
    private int position;
    private float[] colorCurrent;
    private int[] colorMax;
    private int[] colorMin;

    public ContentTypeLightBean(int position, float[] colorCurrent, int[] colorMax, int[] colorMin) {
        this.position = position;
        this.colorCurrent = colorCurrent;
        this.colorMax = colorMax;
        this.colorMin = colorMin;
    }

    public int getPosition() {
        return position;
    }

    public float[] getColorCurrent() {
        return colorCurrent;
    }

    public int[] getColorMax() {
        return colorMax;
    }

    public int[] getColorMin() {
        return colorMin;
    }
}
