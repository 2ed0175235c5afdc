// Stand-in for the vendor UI kit's spec list (com.tuya.smart.uispec, not served): a section heading row with its padding in dp.
package com.tuya.smart.uispec.list.plug.text.subheading;

import com.tuya.smart.uispec.list.bean.IUIItemBean;

public class SubHeadingTextBean implements IUIItemBean {
    private String text;
    private int leftPadding;
    private int topPadding;
    private int bottomPadding;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getLeftPadding() {
        return leftPadding;
    }

    public int getTopPadding() {
        return topPadding;
    }

    public int getBottomPadding() {
        return bottomPadding;
    }

    public void setPadding(int left, int top, int bottom) {
        leftPadding = left;
        topPadding = top;
        bottomPadding = bottom;
    }
}
