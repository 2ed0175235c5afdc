/*
 * Adapts a list of IUIItemBean items for a RecyclerView, with each item type rendered by a
 * pluggable BaseUIDelegate through the AdapterDelegates library. mDelegates mirrors what is
 * registered with delegatesManager, so reloadDelegates can remove the old set before registering a
 * new one. updateDataNotify swaps the item list and redraws every row.
 */
package com.tuya.smart.uispec.list.adapter;

import com.tuya.smart.uispec.list.bean.IUIItemBean;
import com.tuya.smart.uispec.list.delegate.BaseUIDelegate;

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;

import java.util.ArrayList;
import java.util.List;

public class ListAdapter extends ListDelegationAdapter<List<IUIItemBean>> {

    private List<BaseUIDelegate> mDelegates = new ArrayList<>();

    public void reloadDelegates(List<BaseUIDelegate> baseUIDelegates) {
        // mDelegates holds every delegate passed to delegatesManager.addDelegate. This loop covers exactly
        // those before the list is emptied.
        for (BaseUIDelegate baseUIDelegate : mDelegates) {
            delegatesManager.removeDelegate(baseUIDelegate);
        }
        mDelegates.clear();
        setDelegates(baseUIDelegates);
    }

    public void setDelegates(List<BaseUIDelegate> baseUIDelegates) {
        // Registration loops over all of mDelegates, so delegates kept from an earlier
        // setDelegates call are added to delegatesManager again along with the new ones.
        mDelegates.addAll(baseUIDelegates);

        for (BaseUIDelegate delegate : mDelegates) {
            delegatesManager.addDelegate(delegate);
        }
    }

    public void updateDataNotify(List<IUIItemBean> baseBeans) {
        setItems(baseBeans);
        notifyDataSetChanged();
    }
}
