/*
 * Row holder that finds a title TextView and a SwitchButton in the row layout. In update it stores
 * the bean as the switch's tag, shows the bean's text and moves the switch to the bean's open
 * state.
 */
package com.tuya.smart.uispec.list.plug.text.switchbt;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.tuya.smart.uispec.list.plug.text.AbsTextViewHolder;
import com.tuya.smart.uispecs.R;
import com.tuya.smart.uispecs.component.SwitchButton;

public class SwitchTextViewHolder extends AbsTextViewHolder<SwitchTextBean> {

    public TextView getTitleView() {
        return titleView;
    }

    public SwitchButton getsSb() {
        return sSb;
    }

    private final TextView titleView;
    private final SwitchButton sSb;
    public SwitchTextViewHolder(View itemView) {
        super(itemView);
        titleView= (TextView) itemView.findViewById(R.id.menu_list_title);
        sSb = (SwitchButton) itemView.findViewById(R.id.sb_subtitle);

    }

    /**
     * 必须更新关键数据，如果不更新，因为采用了RecycleView方式
     * 会产生Item重用情况
     */
    @Override
    public void update(SwitchTextBean iuiItemBean) {
        super.update(iuiItemBean);

        // The tag is set first, so it always points at the bean just bound and replaces any bean
        // left from an earlier use of this row.
        sSb.setTag(iuiItemBean);
        titleView.setText(iuiItemBean.getText());
        // 采用重用同一个ViewHoder的方式
        if (iuiItemBean.isOpen()) {
            if (!sSb.isChecked()) {
                sSb.setCheckedImmediately(iuiItemBean.isOpen());
            }
        } else {
            if (sSb.isChecked()) {
                sSb.setCheckedImmediately(iuiItemBean.isOpen());
            }
        }
    }

    public void updateSwitchListener(CompoundButton.OnCheckedChangeListener checkedChangeListener){
        sSb.setOnCheckedChangeListener(checkedChangeListener);
    }
}
