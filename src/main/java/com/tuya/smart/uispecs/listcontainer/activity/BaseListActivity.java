/*
 * Base for activities that show a single RecyclerView list. onCreate inflates the layout, then
 * gives the RecyclerView, the subclass's delegates and a layout manager to a RecyclerViewManager.
 * Later item lists arrive through updateDataNotify, which forwards them to that manager.
 */
package com.tuya.smart.uispecs.listcontainer.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.uispec.list.bean.IUIItemBean;
import com.tuya.smart.uispec.list.delegate.BaseUIDelegate;
import com.tuya.smart.uispec.list.manager.RecyclerViewManager;
import com.tuya.smart.uispec.list.view.IListView;
import com.tuya.smart.uispecs.R;
import com.syteno.stencil.base.activity.BaseActivity;

import java.util.List;

public abstract class BaseListActivity extends BaseActivity implements IListView {
    private RecyclerViewManager mRecyclerViewManager;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baselist_activity);
        // initView has to run after setContentView because it looks up rv_base_list in that
        // layout. Until it runs, mRecyclerViewManager is null and updateDataNotify has no manager
        // to reach.
        initView();
    }

    private void initView() {
        mRecyclerViewManager = new RecyclerViewManager();
        RecyclerView rvList = (RecyclerView) findViewById(R.id.rv_base_list);
        mRecyclerViewManager.init(rvList, generateDelegate(), getLayoutManager());
    }


    public abstract List<BaseUIDelegate> generateDelegate();

    /**
     * Override this to change the arrangement. The default is a vertical list built on the base
     * context.
     */
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getBaseContext());
    }

    @Override
    public void updateDataNotify(List<IUIItemBean> items) {
        mRecyclerViewManager.updateDataNotify(items);
    }
}
