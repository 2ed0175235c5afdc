/*
 * Holds the views of a clickable text row. It looks them up and tints the trailing arrow once, in
 * the constructor. On each bind it sets the title and shows or hides the red dot from the bean.
 * Getters expose the views to outside code.
 */
package com.tuya.smart.uispec.list.plug.text.clickable;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tuya.smart.theme.TyTheme;
import com.tuya.smart.uispec.list.plug.text.AbsTextViewHolder;
import com.tuya.smart.uispecs.R;
import com.tuya.smart.uispecs.component.util.TextViewDrawableShader;

public class ClickableTextViewHolder extends AbsTextViewHolder<ClickableTextBean> {
    private final TextView titleView;
    private final View mView;
    private ImageView      ivRedDot;

    public ClickableTextViewHolder(View itemView) {
        super(itemView);
        mView = itemView.findViewById(R.id.fl_item);
        titleView =  itemView.findViewById(R.id.menu_list_title);
        ivRedDot = itemView.findViewById(R.id.iv_red_dot);


        TextView ivMore = itemView.findViewById(R.id.iv_more);

        // Only the third of the four drawable slots is filled, with the 'more' arrow tinted by the
        // theme colour. This is done once here because it never depends on the bean.
        TextViewDrawableShader.setDrawable(ivMore,
                new Drawable[]{null,
                        null,
                        ContextCompat.getDrawable(itemView.getContext(), R.drawable.baselist_text_more),
                        null}, ColorStateList.valueOf(TyTheme.INSTANCE.B6().getN6()));
    }

    @Override
    public void update(ClickableTextBean clickableTextBean) {
        super.update(clickableTextBean);
        titleView.setText(clickableTextBean.getText());
        // GONE rather than INVISIBLE, so a hidden dot takes no space in the row.
        ivRedDot.setVisibility(clickableTextBean.hasNew() ? View.VISIBLE : View.GONE);
    }

    public ImageView getIvRedDot() {
        return ivRedDot;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public View getmView() {
        return mView;
    }
}
