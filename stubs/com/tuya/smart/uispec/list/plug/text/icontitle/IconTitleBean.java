// Stand-in for the vendor UI kit's spec list (com.tuya.smart.uispec, not served): a tappable text row with an icon.
package com.tuya.smart.uispec.list.plug.text.icontitle;

import com.tuya.smart.uispec.list.plug.text.clickable.ClickableTextBean;

public class IconTitleBean extends ClickableTextBean {
    private int iconResId;

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }
}
