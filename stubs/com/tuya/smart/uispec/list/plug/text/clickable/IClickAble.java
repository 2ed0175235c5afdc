// Stand-in for the vendor UI kit's spec list (com.tuya.smart.uispec, not served): the click behaviour of a text row.
package com.tuya.smart.uispec.list.plug.text.clickable;

import com.tuya.smart.uispec.list.operate.IOperator;
import com.tuya.smart.uispec.list.plug.text.OnTextItemClickListener;

public interface IClickAble {
    IOperator generateOperator();

    void setOnTextItemClickListener(OnTextItemClickListener listener);
}
