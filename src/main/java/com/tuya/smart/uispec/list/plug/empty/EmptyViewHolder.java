/*
 * Sizes and colours a spacer row from its EmptyBean on each bind.
 */
package com.tuya.smart.uispec.list.plug.empty;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.utils.DensityUtil;

import androidx.annotation.NonNull;

public class EmptyViewHolder extends RecyclerView.ViewHolder {
    public EmptyViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void update(Context context, EmptyBean bean) {
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams)itemView.getLayoutParams();
        // A height of zero or less keeps whatever height the params already hold, whether from the
        // layout or from an earlier bind.
        if (bean.getHeightDp() > 0) {
            layoutParams.height = DensityUtil.dip2px(context, bean.getHeightDp());
        }
        itemView.setLayoutParams(layoutParams);
        // Zero skips the background; any other value is taken as a resource id.
        if (bean.getColor() != 0) {
            itemView.setBackgroundResource(bean.getColor());
        }
    }
}
