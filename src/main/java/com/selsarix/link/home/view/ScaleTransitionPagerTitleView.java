/*
 * Extends the color transition title so that, as a tab is swiped in, it grows from mMinScale to
 * full size and turns bold, and as it is swiped out it shrinks back and returns to normal weight.
 * The parent class still handles the color blend.
 */
package com.selsarix.link.home.view;

import android.content.Context;
import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 带缩放效果的颜色渐变TitleView
 */
public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {

    /**
     * Scale of a fully unselected title; 1 would disable the effect.
     */
    public float mMinScale = 0.9f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalPercent, float leftToRightPercent, boolean leftToRight) {
        super.onEnter(index, totalPercent, leftToRightPercent, leftToRight);
        // Linear from mMinScale at 0 to 1 at full entry; at 0.5 with the default it gives
        // 0.9+0.1*0.5 = 0.95.
        float scale = mMinScale + (1.0f - mMinScale) * leftToRightPercent;
        setScaleX(scale);
        setScaleY(scale);
        setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @Override
    public void onLeave(int index, int totalPercent, float rightToLeftPercent, boolean leftToRight) {
        super.onLeave(index, totalPercent, rightToLeftPercent, leftToRight);
        // Mirror of onEnter: 1 at the start of leaving and mMinScale at the end; 0.5 gives 0.95.
        setScaleX((mMinScale - 1.0f) * rightToLeftPercent + 1.0f);
        setScaleY((mMinScale - 1.0f) * rightToLeftPercent + 1.0f);
        setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    public float getMinScale() {
        return mMinScale;
    }

    public void setMinScale(float minScale) {
        mMinScale = minScale;
    }
}
