// Stand-in for the vendor UI kit's spec list (com.tuya.smart.uispec, not served): a row shown as a button.
package com.tuya.smart.uispec.list.plug.text.button;

import com.tuya.smart.uispec.list.plug.text.TextBean;

public class ButtonTextBean extends TextBean {
}
