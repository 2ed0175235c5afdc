// Stand-in for the vendor UI kit's family dialog contents (com.tuya.smart.uispecs, not served): the image URIs of a choose-image/choose-icon content, whether icons are tinted, and the chosen one.
package com.tuya.smart.uispecs.component.dialog.bean;

public class ContentTypeChooseImageBean {
    private String[] imageUris;
    private boolean needColorFilter;
    private Object currentObject;

    public ContentTypeChooseImageBean(String[] imageUris, boolean needColorFilter, Object currentObject) {
        this.imageUris = imageUris;
        this.needColorFilter = needColorFilter;
        this.currentObject = currentObject;
    }

    public String[] getImageUris() {
        return imageUris;
    }

    public boolean isNeedColorFilter() {
        return needColorFilter;
    }

    public Object getCurrentObject() {
        return currentObject;
    }

    public void setCurrentObject(Object currentObject) {
        this.currentObject = currentObject;
    }
}
