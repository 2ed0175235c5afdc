// Stand-in for the vendor UI kit's family dialog contents (com.tuya.smart.uispecs, not served): the rows of a list content (image, title, disabled) and the chosen one.
package com.tuya.smart.uispecs.component.dialog.bean;

import android.net.Uri;

import java.util.List;

public class ContentTypeListItem {
    private List<ListItemBean> listItemBeans;
    private Object currentObject;

    public ContentTypeListItem(List<ListItemBean> listItemBeans, Object currentObject) {
        this.listItemBeans = listItemBeans;
        this.currentObject = currentObject;
    }

    public List<ListItemBean> getListItemBeans() {
        return listItemBeans;
    }

    public Object getCurrentObject() {
        return currentObject;
    }

    public static class ListItemBean {
        private Uri image;
        private String title;
        private boolean disabled;

        public ListItemBean(Uri image, String title, boolean disabled) {
            this.image = image;
            this.title = title;
            this.disabled = disabled;
        }

        public Uri getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }

        public boolean isDisabled() {
            return disabled;
        }
    }
}
