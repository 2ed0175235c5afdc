/*
 * Shows a small popup above a SeekBar, either as a tinted circle or as a text label, positioned
 * over a given horizontal point. The constructor inflates the indicator layout and wraps it in a
 * non-focusable popup. Call show to measure the content and open the popup, then move to re-place
 * it as the point changes. setValue and setCircleColor only affect whichever view is visible, and
 * dismiss closes the popup.
 */
package com.tuya.smart.uispecs.component.progress;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tuya.smart.theme.TyTheme;
import com.tuya.smart.uispecs.R;
import com.tuya.smart.uispecs.component.util.Utils;

public class Indicator {
    private View mIndicatorView;
    private Context mContext;
    private SeekBar mSeekBar;
    private int mGap;
    /**
     * 0：圆形  1：文字
     */
    private int mIndicatorType;

    private ImageView progressCircle;
    private TextView progressText;
    private PopupWindow mIndicatorPopW;

    public Indicator(Context context, int indicatorType, SeekBar seekBar) {
        mSeekBar = seekBar;
        mContext = context;
        mIndicatorType = indicatorType;
        // Vertical space in pixels kept between the popup and the seek bar's content top.
        mGap = Utils.convertDpToPixel(context, 12.0F);
        // Must run before iniPop, because the popup wraps the view inflated here.
        initIndicator();
        iniPop();
    }

    private int getWindowWidth() {
        WindowManager wm = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            return wm.getDefaultDisplay().getWidth();
        }
        return 0;
    }

    private void initIndicator() {
        mIndicatorView = View.inflate(mContext, R.layout.uispecs_layout_indicator, null);

        progressCircle = mIndicatorView.findViewById(R.id.iv_progressCircle);
        progressText = mIndicatorView.findViewById(R.id.tv_progressText);
        progressText.setTextColor(createDefaultTextColor());

        // Any type other than 0 or 1 leaves both views as the layout inflates them.
        if (mIndicatorType == 0) {
            progressText.setVisibility(View.GONE);
            progressCircle.setVisibility(View.VISIBLE);
        } else if (mIndicatorType == 1) {
            progressText.setVisibility(View.VISIBLE);
            progressCircle.setVisibility(View.GONE);
        }
    }

    public void iniPop() {
        // Repeated calls keep the existing popup.
        if (mIndicatorPopW != null) {
            return;
        }
        if (mIndicatorView != null) {
            mIndicatorPopW = new PopupWindow(mIndicatorView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        }
    }

    public void move(float xWein) {
        if (mIndicatorPopW != null) {
            // Reuses the size measured in show, so move is only meaningful after show.
            int popOffsetX = (int) (xWein - mIndicatorPopW.getContentView().getMeasuredWidth() / 2);
            int popOffsetY = -(mSeekBar.getMeasuredHeight() + mIndicatorPopW.getContentView().getMeasuredHeight() - mSeekBar.getPaddingTop() + mGap);
            // Width and height of -1 keep the popup's current size.
            mIndicatorPopW.update(mSeekBar, popOffsetX, popOffsetY, -1, -1);
        }
    }

    public void setCircleColor(int color) {
        if (progressCircle.getVisibility() == View.VISIBLE) {
            progressCircle.setColorFilter(color);
        }
    }

    public void setValue(String text) {
        if (progressText.getVisibility() == View.VISIBLE) {
            progressText.setText(text);
        }
    }

    public void show(float xWein) {
        if (mIndicatorPopW != null) {
            if (!mIndicatorPopW.isShowing()) {
                // A zero spec (UNSPECIFIED) measures the content at its wrap-content size.
                mIndicatorPopW.getContentView().measure(0, 0);
                int popupWidth = mIndicatorPopW.getContentView().getMeasuredWidth();
                int popupHeight = mIndicatorPopW.getContentView().getMeasuredHeight();
                int seekBarHeight = mSeekBar.getMeasuredHeight();

                int popOffsetX = (int) (xWein - (popupWidth / 2.0f));
                // With the anchor's bottom as origin: a seek bar of height 60 with padding 10, a
                // popup of height 40 and a gap of 36 give -126. The popup's top is then 126 above
                // the anchor's bottom, so its bottom sits 26 above the seek bar's top.
                int popOffsetY = -(seekBarHeight + popupHeight - mSeekBar.getPaddingTop() + mGap);

                mIndicatorPopW.showAsDropDown(mSeekBar, popOffsetX, popOffsetY);
            }
        }
    }

    private int createDefaultTextColor() {
        return TyTheme.INSTANCE.B1().N5().getN1();
    }

    public void dismiss() {
        mIndicatorPopW.dismiss();
    }

    public void setTextColor(int textColor) {
        progressText.setTextColor(textColor);
    }
}
