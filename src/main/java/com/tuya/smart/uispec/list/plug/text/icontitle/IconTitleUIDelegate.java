/*
 * Binds IconTitleBean items to the text-with-image layout. The holder type is declared as
 * ClickableTextViewHolder, but generateViewHolder builds an IconTitleViewHolder, which must
 * therefore be a subtype of it; that holder gets mContext along with the root view. Click handling
 * goes through one Clickable per delegate, which both receives the item-click listener and yields
 * the operator.
 */
package com.tuya.smart.uispec.list.plug.text.icontitle;

import android.content.Context;
import android.view.View;

import com.tuya.smart.uispec.list.bean.IUIItemBean;
import com.tuya.smart.uispec.list.delegate.BaseUIDelegate;
import com.tuya.smart.uispec.list.operate.IOperator;
import com.tuya.smart.uispec.list.plug.text.OnTextItemClickListener;
import com.tuya.smart.uispec.list.plug.text.clickable.Clickable;
import com.tuya.smart.uispec.list.plug.text.clickable.ClickableTextViewHolder;
import com.tuya.smart.uispec.list.plug.text.clickable.IClickAble;
import com.tuya.smart.uispecs.R;

import androidx.annotation.Nullable;

public class IconTitleUIDelegate extends BaseUIDelegate<IconTitleBean, ClickableTextViewHolder> {

    private IClickAble mClickable = new Clickable();

    public IconTitleUIDelegate(Context context) {
        super(context);
    }

    @Override
    public IconTitleViewHolder generateViewHolder(View itemView) {
        // mContext is not declared in this class, so it comes from BaseUIDelegate.
        return new IconTitleViewHolder(mContext, itemView);
    }

    @Override
    public void updateViewHolder(ClickableTextViewHolder holder, IconTitleBean iconTitleViewHolder) {
        // The call dispatches on the holder's runtime class, so an IconTitleViewHolder override of
        // update runs if one exists.
        holder.update(iconTitleViewHolder);
    }

    @Nullable
    @Override
    public IOperator generateOperator() {
        return mClickable.generateOperator();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.baselist_delegate_text_image_click;
    }

    @Override
    public boolean isUIItemBeanYouT(IUIItemBean iUIItemBean) {
        return iUIItemBean instanceof IconTitleBean;
    }

    public void setOnTextItemClickListener(OnTextItemClickListener onTextItemClickListener) {
        mClickable.setOnTextItemClickListener(onTextItemClickListener);
    }
}
