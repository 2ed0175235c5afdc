// Stand-in for the vendor UI kit's guide mask (com.tuya.smart.uispecs, not served): one mask page: its layout, a tag and
// whether a tap outside its click views closes it.
package com.tuya.smart.uispecs.component.mask.bean;

public class MaskBean {
    private final int layoutId;
    private final String tag;
    private final boolean cancelable;

    public MaskBean(int layoutId, String tag, boolean cancelable) {
        this.layoutId = layoutId;
        this.tag = tag;
        this.cancelable = cancelable;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public String getTag() {
        return tag;
    }

    public boolean isCancelable() {
        return cancelable;
    }
}
