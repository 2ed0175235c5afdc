// Stand-in for the vendor UI kit's spec list (com.tuya.smart.uispec, not served): binds a row holder's listeners once, when the holder is made.
package com.tuya.smart.uispec.list.operate;

public interface IOperator<VH> {
    void listenerBind(VH holder);
}
