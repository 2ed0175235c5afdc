// Stand-in for the vendor UI kit's spec list (com.tuya.smart.uispec, not served): hears a switch row turned.
package com.tuya.smart.uispec.list.plug.text.switchbt;

public interface OnSwitchListener {
    void onSwitchChanged(SwitchTextBean bean);
}
