/*
 * Holds the title and subtitle views of a clickable subtitle row. The constructor finds both views
 * and fixes the tinted 'more' arrow onto the subtitle once. Each bind tags the view with the bean
 * and writes both texts.
 */
package com.tuya.smart.uispec.list.plug.text.subtitle;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tuya.smart.theme.TyTheme;
import com.tuya.smart.uispec.list.plug.text.AbsTextViewHolder;
import com.tuya.smart.uispecs.R;
import com.tuya.smart.uispecs.component.util.TextViewDrawableShader;

public class SubTitleViewHolder extends AbsTextViewHolder<SubTitleClickableBean> {
    private TextView title;
    private TextView subTitle;

    public SubTitleViewHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.menu_list_title);
        subTitle = itemView.findViewById(R.id.menu_list_sub_title);
        // The arrow sits on the subtitle TextView itself, in the third of four drawable slots,
        // tinted with the theme colour.
        TextViewDrawableShader.setDrawable(subTitle,
                new Drawable[]{null,
                        null,
                        ContextCompat.getDrawable(itemView.getContext(), R.drawable.baselist_text_more),
                        null}, ColorStateList.valueOf(TyTheme.INSTANCE.B6().getN6()));

    }

    @Override
    public void update(SubTitleClickableBean iconTitleBean) {
        super.update(iconTitleBean);

        title.setText(iconTitleBean.getText());
        // A null or empty subtitle is written as an empty string, so a recycled row never shows an
        // earlier bean's subtitle.
        if (TextUtils.isEmpty(iconTitleBean.getSubTitle())) {
            subTitle.setText("");
        } else {
            subTitle.setText(iconTitleBean.getSubTitle());
        }
    }

    public TextView getSubTitle() {
        return subTitle;
    }

    public TextView getTitle() {
        return title;
    }


}
