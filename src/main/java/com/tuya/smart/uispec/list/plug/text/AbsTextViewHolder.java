/*
 * Base holder for text rows: keeps a listener supplied by a delegate and tags the item view with
 * its bean.
 */
package com.tuya.smart.uispec.list.plug.text;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.uispec.list.delegate.BaseUIDelegate;

public abstract class AbsTextViewHolder<T extends TextBean> extends RecyclerView.ViewHolder {
    public BaseUIDelegate.HolderViewListener holderViewListener;

    public AbsTextViewHolder(View itemView) {
        super(itemView);
    }

    public void setHoldViewInterface(BaseUIDelegate.HolderViewListener HolderViewListener) {
        holderViewListener = HolderViewListener;
    }

    /**
     * The subclasses shown call this first, so the view's tag follows the bean that is currently
     * bound.
     */
    public void update(T bean) {
        itemView.setTag(bean);
    }
}
