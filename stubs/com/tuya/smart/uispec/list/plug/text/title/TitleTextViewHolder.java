// Stand-in for the vendor UI kit's spec list (com.tuya.smart.uispec, not served): the holder of a title row.
package com.tuya.smart.uispec.list.plug.text.title;

import android.view.View;
import android.widget.TextView;

import com.tuya.smart.uispec.list.plug.text.AbsTextViewHolder;
import com.tuya.smart.uispecs.R;

public class TitleTextViewHolder extends AbsTextViewHolder<TitleTextBean> {
    private final TextView titleView;

    public TitleTextViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.menu_list_title);
    }

    @Override
    public void update(TitleTextBean bean) {
        super.update(bean);
        titleView.setText(bean.getText());
    }
}
