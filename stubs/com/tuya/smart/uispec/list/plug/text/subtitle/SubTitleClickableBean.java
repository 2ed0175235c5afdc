// Stand-in for the vendor UI kit's spec list (com.tuya.smart.uispec, not served): a tappable text row with a subtitle.
package com.tuya.smart.uispec.list.plug.text.subtitle;

import com.tuya.smart.uispec.list.plug.text.TextBean;

public class SubTitleClickableBean extends TextBean {
    private String subTitle;

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }
}
