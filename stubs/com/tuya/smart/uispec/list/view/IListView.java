// Stand-in for the vendor UI kit's spec list (com.tuya.smart.uispec, not served): a list that shows a new set of rows.
package com.tuya.smart.uispec.list.view;

import com.tuya.smart.uispec.list.bean.IUIItemBean;

import java.util.List;

public interface IListView {
    void updateDataNotify(List<IUIItemBean> items);
}
