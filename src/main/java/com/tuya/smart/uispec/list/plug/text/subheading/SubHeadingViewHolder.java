/*
 * Writes a subheading bean's text and padding into a row whose root view is itself the TextView.
 */
package com.tuya.smart.uispec.list.plug.text.subheading;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.utils.DensityUtil;

import androidx.annotation.NonNull;

public class SubHeadingViewHolder extends RecyclerView.ViewHolder {
    public SubHeadingViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void update(Context context, SubHeadingTextBean bean) {
        if (itemView instanceof TextView) {
            ((TextView)itemView).setText(bean.getText());
            // When the top or bottom value is non-zero, left and top are applied in pixels with
            // right and bottom set to zero; otherwise the padding is left as it is.
            if (bean.getBottomPadding() != 0 || bean.getTopPadding() != 0) {
                ((TextView)itemView).setPadding(DensityUtil.dip2px(context, bean.getLeftPadding()), DensityUtil.dip2px(context, bean.getTopPadding()), 0, 0);
            }
        }
    }
}
