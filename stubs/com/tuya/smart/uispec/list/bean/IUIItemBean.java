// Stand-in for the vendor UI kit's spec list (com.tuya.smart.uispec, not served): the type of every row model.
package com.tuya.smart.uispec.list.bean;

public interface IUIItemBean {
}
