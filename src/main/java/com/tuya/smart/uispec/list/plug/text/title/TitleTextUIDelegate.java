/*
 * Binds TitleTextBean items to a title-only row built from the baselist_delegate_text_title layout
 * and filled by TitleTextViewHolder.update. The row has no interaction, so no operator or listener
 * is attached, and only TitleTextBean instances are claimed by isUIItemBeanYouT.
 */
package com.tuya.smart.uispec.list.plug.text.title;

import android.content.Context;
import android.view.View;

import com.tuya.smart.uispec.list.bean.IUIItemBean;
import com.tuya.smart.uispec.list.delegate.BaseUIDelegate;
import com.tuya.smart.uispec.list.operate.IOperator;
import com.tuya.smart.uispecs.R;

import androidx.annotation.Nullable;

public class TitleTextUIDelegate extends BaseUIDelegate<TitleTextBean, TitleTextViewHolder> {

    public TitleTextUIDelegate(Context context) {
        super(context);
    }


    @Override
    public TitleTextViewHolder generateViewHolder(View view) {
        return new TitleTextViewHolder(view);
    }

    @Override
    public void updateViewHolder(TitleTextViewHolder holder, TitleTextBean bean) {
        holder.update(bean);
    }


    @Nullable
    @Override
    public IOperator generateOperator() {
        // Null means this row type binds no listeners.
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.baselist_delegate_text_title;
    }

    @Override
    public boolean isUIItemBeanYouT(IUIItemBean iuiItemBean) {
        return iuiItemBean instanceof TitleTextBean;
    }
}
