/*
 * Turns EmptyBean items into blank spacer rows. It names the layout, claims EmptyBean instances
 * and wraps each root view in an EmptyViewHolder. It returns no operator, so these rows have no
 * click handling.
 */
package com.tuya.smart.uispec.list.plug.empty;

import android.content.Context;
import android.view.View;

import com.tuya.smart.uispec.list.bean.IUIItemBean;
import com.tuya.smart.uispec.list.delegate.BaseUIDelegate;
import com.tuya.smart.uispec.list.operate.IOperator;
import com.tuya.smart.uispecs.R;

import androidx.annotation.Nullable;

public class EmptyDelegate extends BaseUIDelegate<EmptyBean, EmptyViewHolder> {
    private Context mContext;
    public EmptyDelegate(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public EmptyViewHolder generateViewHolder(View rootView) {
        return new EmptyViewHolder(rootView);
    }

    @Override
    public void updateViewHolder(EmptyViewHolder holder, EmptyBean bean) {
        // The stored Context goes along because the holder needs it to turn the bean's dp height
        // into pixels.
        holder.update(mContext, bean);
    }

    @Nullable
    @Override
    public IOperator generateOperator() {
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.baselist_delegate_empty;
    }

    @Override
    public boolean isUIItemBeanYouT(IUIItemBean iUIItemBean) {
        return iUIItemBean instanceof EmptyBean;
    }
}
