/*
 * Binds ClickableTextBean items to the clickable text layout via ClickableTextViewHolder, which
 * shows the title, a red dot for new content and a tinted arrow. Click handling lives in one
 * Clickable owned by the delegate: the item-click listener is passed to it and the operator comes
 * from it.
 */
package com.tuya.smart.uispec.list.plug.text.clickable;

import android.content.Context;
import android.view.View;

import com.tuya.smart.uispec.list.bean.IUIItemBean;
import com.tuya.smart.uispec.list.delegate.BaseUIDelegate;
import com.tuya.smart.uispec.list.operate.IOperator;
import com.tuya.smart.uispec.list.plug.text.OnTextItemClickListener;
import com.tuya.smart.uispecs.R;

import androidx.annotation.Nullable;

public class ClickableTextUIDelegate extends BaseUIDelegate<ClickableTextBean, ClickableTextViewHolder> {
    private IClickAble mClickable = new Clickable();

    public ClickableTextUIDelegate(Context context) {
        super(context);
    }

    @Override
    public ClickableTextViewHolder generateViewHolder(View itemView) {
        return new ClickableTextViewHolder(itemView);
    }

    @Override
    public void updateViewHolder(ClickableTextViewHolder holder, ClickableTextBean clickableTextBean) {
        holder.update(clickableTextBean);
    }

    @Nullable
    @Override
    public IOperator generateOperator() {
        return mClickable.generateOperator();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.baselist_delegate_text_clickable;
    }

    @Override
    public boolean isUIItemBeanYouT(IUIItemBean iUIItemBean) {
        // A null item fails instanceof, so this delegate never claims it.
        return iUIItemBean instanceof ClickableTextBean;
    }

    /**
     * Forwards to the same Clickable that builds the operator, so the listener and the operator
     * stay paired.
     */
    public void setOnTextItemClickListener(OnTextItemClickListener onTextItemClickListener) {
        mClickable.setOnTextItemClickListener(onTextItemClickListener);
    }
}
