// Stand-in for AndroidPicker's TimeWheelLayout (not served by Maven Central): an hour wheel and
// a minute wheel side by side; each settled turn reports the time.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.github.gzuliyujiang.wheelpicker.contract.OnTimeSelectedListener;
import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity;
import com.github.gzuliyujiang.wheelview.widget.NumberWheelView;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import app.wheel.WheelScrollListener;

public class TimeWheelLayout extends LinearLayout {
    private final NumberWheelView hourWheelView;
    private final NumberWheelView minuteWheelView;
    private boolean resetWhenLinkage = true;
    private OnTimeSelectedListener listener;

    public TimeWheelLayout(Context context) {
        this(context, null);
    }

    public TimeWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        hourWheelView = new NumberWheelView(context);
        hourWheelView.setRange(0, 23, 1);
        minuteWheelView = new NumberWheelView(context);
        minuteWheelView.setRange(0, 59, 1);
        addView(hourWheelView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(minuteWheelView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        hourWheelView.setOnWheelChangedListener(new Changed(true));
        minuteWheelView.setOnWheelChangedListener(new Changed(false));
    }

    public NumberWheelView getHourWheelView() {
        return hourWheelView;
    }

    public NumberWheelView getMinuteWheelView() {
        return minuteWheelView;
    }

    public void setDefaultValue(TimeEntity time) {
        hourWheelView.setDefaultValue(time.getHour());
        minuteWheelView.setDefaultValue(time.getMinute());
    }

    /** Whether turning the hour puts the minute back to 0. */
    public void setResetWhenLinkage(boolean reset) {
        resetWhenLinkage = reset;
    }

    public void setOnTimeSelectedListener(OnTimeSelectedListener listener) {
        this.listener = listener;
    }

    private final class Changed implements WheelScrollListener {
        private final boolean hour;

        Changed(boolean hour) {
            this.hour = hour;
        }

        @Override
        public void onScrollingStarted(WheelView view) {
        }

        @Override
        public void onScrollingChanged(WheelView view, int position) {
        }

        @Override
        public void onItemSelected(WheelView view, int position) {
        }

        @Override
        public void onScrollingFinished(WheelView view, int position) {
            if (hour && resetWhenLinkage) minuteWheelView.setDefaultPosition(0);
            if (listener != null) {
                listener.onTimeSelected(hourWheelView.getCurrentPosition(), minuteWheelView.getCurrentPosition(), 0);
            }
        }
    }
}
