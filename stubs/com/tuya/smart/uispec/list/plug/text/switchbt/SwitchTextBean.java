// Stand-in for the vendor UI kit's spec list (com.tuya.smart.uispec, not served): a text row with an on/off switch.
package com.tuya.smart.uispec.list.plug.text.switchbt;

import android.widget.CompoundButton;

import com.tuya.smart.uispec.list.plug.text.TextBean;

public class SwitchTextBean extends TextBean {
    private boolean open;
    private CompoundButton mButton;

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public CompoundButton getmButton() {
        return mButton;
    }

    public void setmButton(CompoundButton button) {
        mButton = button;
    }
}
