// Stand-in for the vendor UI kit's spec list (com.tuya.smart.uispec, not served): a tappable text row with a "new" dot.
package com.tuya.smart.uispec.list.plug.text.clickable;

import com.tuya.smart.uispec.list.plug.text.TextBean;

public class ClickableTextBean extends TextBean {
    private boolean hasNew;

    public boolean hasNew() {
        return hasNew;
    }

    public void setHasNew(boolean hasNew) {
        this.hasNew = hasNew;
    }
}
