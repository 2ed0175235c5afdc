/*
 * Wires a RecyclerView to a ListAdapter and passes delegate and data updates on to it, acting as
 * the IListView that refreshes the list. One of the init overloads must run first, because the
 * other methods use the adapter it creates.
 */
package com.tuya.smart.uispec.list.manager;

import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.uispec.list.adapter.ListAdapter;
import com.tuya.smart.uispec.list.bean.IUIItemBean;
import com.tuya.smart.uispec.list.delegate.BaseUIDelegate;
import com.tuya.smart.uispec.list.view.IListView;

import java.util.List;

public class RecyclerViewManager implements IListView {

    private RecyclerView mRVList;
    private ListAdapter mAdapter;

    /**
     * This overload sets no layout manager, so the caller must supply one on the RecyclerView, or
     * use the next overload, before the list can lay out items.
     */
    public void init(RecyclerView rvList, List<BaseUIDelegate> delegates) {
        this.mRVList = rvList;
        mAdapter = new ListAdapter();
        mAdapter.setDelegates(delegates);
        mRVList.setAdapter(mAdapter);
    }

    public void init(RecyclerView rvList, List<BaseUIDelegate> delegates, RecyclerView.LayoutManager layoutManager) {
        init(rvList, delegates);
        mRVList.setLayoutManager(layoutManager);
    }

    /**
     * This overload registers no delegates and leaves the adapter without any until
     * reloadDelegates supplies them.
     */
    public void init(RecyclerView rvList, RecyclerView.LayoutManager layoutManager) {
        this.mRVList = rvList;
        mAdapter = new ListAdapter();
        mRVList.setAdapter(mAdapter);
        mRVList.setLayoutManager(layoutManager);
    }

    public void reloadDelegates(List<BaseUIDelegate> baseUIDelegates) {
        // The old delegate set is removed before the new one is added, so repeated reloads do not
        // pile up registrations.
        mAdapter.reloadDelegates(baseUIDelegates);
    }

    @Override
    public void updateDataNotify(List<IUIItemBean> baseBeans) {
        mAdapter.updateDataNotify(baseBeans);
    }
}
