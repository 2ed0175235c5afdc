/*
 * Turns SubHeadingTextBean items into section heading rows. It names the subheading layout, claims
 * those beans and wraps the root view in a SubHeadingViewHolder. It returns no operator, so
 * headings take no clicks here.
 */
package com.tuya.smart.uispec.list.plug.text.subheading;

import android.content.Context;
import android.view.View;

import com.tuya.smart.uispec.list.bean.IUIItemBean;
import com.tuya.smart.uispec.list.delegate.BaseUIDelegate;
import com.tuya.smart.uispec.list.operate.IOperator;
import com.tuya.smart.uispecs.R;

import androidx.annotation.Nullable;

public class SubHeadingDelegate extends BaseUIDelegate<SubHeadingTextBean, SubHeadingViewHolder>{
    private Context mContext;
    public SubHeadingDelegate(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public SubHeadingViewHolder generateViewHolder(View rootView) {
        return new SubHeadingViewHolder(rootView);
    }

    @Override
    public void updateViewHolder(SubHeadingViewHolder holder, SubHeadingTextBean bean) {
        // The Context is handed to the holder so it can turn the bean's dp paddings into pixels.
        holder.update(mContext, bean);
    }

    @Nullable
    @Override
    public IOperator generateOperator() {
        // Null means this row type has no operator.
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.baselist_delegate_subheading;
    }

    @Override
    public boolean isUIItemBeanYouT(IUIItemBean iUIItemBean) {
        return iUIItemBean instanceof SubHeadingTextBean;
    }
}
