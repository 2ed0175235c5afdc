// Stand-in for the vendor UI kit's spec list (com.tuya.smart.uispec, not served): the holder of a button row.
package com.tuya.smart.uispec.list.plug.text.button;

import android.view.View;
import android.widget.TextView;

import com.tuya.smart.uispec.list.plug.text.AbsTextViewHolder;
import com.tuya.smart.uispecs.R;

public class ButtonTextViewHolder extends AbsTextViewHolder<ButtonTextBean> {
    private final TextView button;

    public ButtonTextViewHolder(View itemView) {
        super(itemView);
        button = itemView.findViewById(R.id.menu_list_title);
    }

    @Override
    public void update(ButtonTextBean bean) {
        super.update(bean);
        button.setText(bean.getText());
    }
}
