/*
 * Binds SubTitleClickableBean items to the clickable subtitle layout through SubTitleViewHolder,
 * which shows a title and a subtitle ending in a tinted arrow. Click handling is held in one
 * Clickable per delegate. setOnTextItemClickListener gives it the listener and generateOperator
 * asks it for the operator, so the two stay tied to one object.
 */
package com.tuya.smart.uispec.list.plug.text.subtitle;

import android.content.Context;
import android.view.View;

import com.tuya.smart.uispec.list.bean.IUIItemBean;
import com.tuya.smart.uispec.list.delegate.BaseUIDelegate;
import com.tuya.smart.uispec.list.operate.IOperator;
import com.tuya.smart.uispec.list.plug.text.OnTextItemClickListener;
import com.tuya.smart.uispec.list.plug.text.clickable.Clickable;
import com.tuya.smart.uispec.list.plug.text.clickable.IClickAble;
import com.tuya.smart.uispecs.R;

import androidx.annotation.Nullable;

public class SubTitleClickableUIDelegate extends BaseUIDelegate<SubTitleClickableBean, SubTitleViewHolder> {

    private IClickAble mClickable = new Clickable();

    public SubTitleClickableUIDelegate(Context context) {
        super(context);
    }

    @Override
    public SubTitleViewHolder generateViewHolder(View itemView) {
        return new SubTitleViewHolder(itemView);
    }

    @Override
    public void updateViewHolder(SubTitleViewHolder holder, SubTitleClickableBean subTitleClickableBean) {
        // The bean is applied directly; the holder's update first tags the item view with it.
        holder.update(subTitleClickableBean);
    }

    @Nullable
    @Override
    public IOperator generateOperator() {
        return mClickable.generateOperator();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.baselist_delegate_text_clickable_subtitle;
    }

    @Override
    public boolean isUIItemBeanYouT(IUIItemBean iUIItemBean) {
        // Returns false for null, as instanceof does.
        return iUIItemBean instanceof SubTitleClickableBean;
    }

    public void setOnTextItemClickListener(OnTextItemClickListener onTextItemClickListener) {
        mClickable.setOnTextItemClickListener(onTextItemClickListener);
    }
}
