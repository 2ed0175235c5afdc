// Stand-in for the vendor UI kit's spec list (com.tuya.smart.uispec, not served): a tap on a text row reports
// the row's model, which its holder keeps as the row view's tag.
package com.tuya.smart.uispec.list.plug.text.clickable;

import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.uispec.list.operate.IOperator;
import com.tuya.smart.uispec.list.plug.text.OnTextItemClickListener;
import com.tuya.smart.uispec.list.plug.text.TextBean;

public class Clickable implements IClickAble {
    private OnTextItemClickListener listener;

    @Override
    public IOperator generateOperator() {
        return new IOperator<RecyclerView.ViewHolder>() {
            @Override
            public void listenerBind(RecyclerView.ViewHolder holder) {
                holder.itemView.setOnClickListener(v -> {
                    if (listener != null && v.getTag() instanceof TextBean) {
                        listener.onItemClick((TextBean) v.getTag());
                    }
                });
            }
        };
    }

    @Override
    public void setOnTextItemClickListener(OnTextItemClickListener listener) {
        this.listener = listener;
    }
}
