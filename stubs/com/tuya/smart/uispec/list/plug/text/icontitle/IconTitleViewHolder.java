// Stand-in for the vendor UI kit's spec list (com.tuya.smart.uispec, not served): the holder of an icon text row.
package com.tuya.smart.uispec.list.plug.text.icontitle;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.tuya.smart.uispec.list.plug.text.clickable.ClickableTextBean;
import com.tuya.smart.uispec.list.plug.text.clickable.ClickableTextViewHolder;
import com.tuya.smart.uispecs.R;

public class IconTitleViewHolder extends ClickableTextViewHolder {
    private final ImageView icon;

    public IconTitleViewHolder(Context context, View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.iv_icon);
    }

    @Override
    public void update(ClickableTextBean bean) {
        super.update(bean);
        if (bean instanceof IconTitleBean && ((IconTitleBean) bean).getIconResId() != 0) {
            icon.setImageResource(((IconTitleBean) bean).getIconResId());
        }
    }
}
