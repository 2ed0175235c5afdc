// Stand-in for the vendor UI kit's spec list (com.tuya.smart.uispec, not served): a blank spacer row (height in dp, background colour resource).
package com.tuya.smart.uispec.list.plug.empty;

import com.tuya.smart.uispec.list.bean.IUIItemBean;

public class EmptyBean implements IUIItemBean {
    private int heightDp;
    private int color;

    public int getHeightDp() {
        return heightDp;
    }

    public void setHeightDp(int heightDp) {
        this.heightDp = heightDp;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
