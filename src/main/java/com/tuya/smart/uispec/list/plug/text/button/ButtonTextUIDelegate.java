/*
 * Binds ButtonTextBean items to the text-button layout through ButtonTextViewHolder. Click
 * handling sits in one Clickable instance per delegate. setOnTextItemClickListener hands the
 * listener to it and generateOperator asks it for the operator, so both refer to the same object.
 * On each bind, the delegate's inherited holder listener is given to the holder before the bean is
 * applied.
 */
package com.tuya.smart.uispec.list.plug.text.button;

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

public class ButtonTextUIDelegate extends BaseUIDelegate<ButtonTextBean, ButtonTextViewHolder> {
    private IClickAble mClickAble = new Clickable();

    public ButtonTextUIDelegate(Context context) {
        super(context);
    }

    @Override
    public ButtonTextViewHolder generateViewHolder(View itemView) {
        return new ButtonTextViewHolder(itemView);
    }

    @Override
    public void updateViewHolder(ButtonTextViewHolder holder, ButtonTextBean buttonTextBean) {
        // This is set on every bind, so even a recycled holder carries the listener the delegate
        // holds at bind time.
        holder.setHoldViewInterface(mHolderViewListener);
        holder.update(buttonTextBean);
    }

    @Nullable
    @Override
    public IOperator generateOperator() {
        return mClickAble.generateOperator();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.baselist_delegate_text_button;
    }

    @Override
    public boolean isUIItemBeanYouT(IUIItemBean iUIItemBean) {
        return iUIItemBean instanceof ButtonTextBean;
    }

    public void setOnTextItemClickListener(OnTextItemClickListener onTextItemClickListener) {
        mClickAble.setOnTextItemClickListener(onTextItemClickListener);
    }
}
