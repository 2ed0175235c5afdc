// Stand-in for the vendor UI kit's family dialog contents (com.tuya.smart.uispecs, not served): the icons and titles of a tap-a-row content, index for index.
package com.tuya.smart.uispecs.component.dialog.bean;

public class ContentTypeItemClickBean {
    private String[] imageUri;
    private String[] titles;

    public ContentTypeItemClickBean(String[] imageUri, String[] titles) {
        this.imageUri = imageUri;
        this.titles = titles;
    }

    public String[] getImageUri() {
        return imageUri;
    }

    public String[] getTitles() {
        return titles;
    }
}
