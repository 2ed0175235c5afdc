// Stand-in for the vendor UI kit's family dialog contents (com.tuya.smart.uispecs, not served): what a seek-bar content hands back: HSV as points (0-1) and as device values, temperature and brightness.
package com.tuya.smart.uispecs.component.dialog.bean;

public class ContentTypeLightBackBean {
    private float[] pointHSV;
    private int[] valueHSV;
    private int temp;
    private int brightness;

    public float[] getPointHSV() {
        return pointHSV;
    }

    public void setPointHSV(float[] pointHSV) {
        this.pointHSV = pointHSV;
    }

    public int[] getValueHSV() {
        return valueHSV;
    }

    public void setValueHSV(int[] valueHSV) {
        this.valueHSV = valueHSV;
    }

    public int getTemp() {
        return temp;
    }

    public void setTemp(int temp) {
        this.temp = temp;
    }

    public int getBrightness() {
        return brightness;
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }
}
