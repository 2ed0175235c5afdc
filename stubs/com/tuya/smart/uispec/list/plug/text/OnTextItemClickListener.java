// Stand-in for the vendor UI kit's spec list (com.tuya.smart.uispec, not served): hears a tap on a text row.
package com.tuya.smart.uispec.list.plug.text;

public interface OnTextItemClickListener {
    void onItemClick(TextBean bean);
}
