// Stand-in for the vendor UI kit's family dialog contents (com.tuya.smart.uispecs, not served): the colours of a palette content and the chosen one.
package com.tuya.smart.uispecs.component.dialog.bean;

public class ContentTypePaletteBean {
    private String[] colors;
    private Object currentObject;

    public ContentTypePaletteBean(String[] colors, Object currentObject) {
        this.colors = colors;
        this.currentObject = currentObject;
    }

    public String[] getColors() {
        return colors;
    }

    public Object getCurrentObject() {
        return currentObject;
    }

    public void setCurrentObject(Object currentObject) {
        this.currentObject = currentObject;
    }
}
