// Stand-in for the vendor UI kit's spec list (com.tuya.smart.uispec, not served): a title row.
package com.tuya.smart.uispec.list.plug.text.title;

import com.tuya.smart.uispec.list.plug.text.TextBean;

public class TitleTextBean extends TextBean {
}
