package com.selsarix.tvpi.library.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A page's load state: a spinner while loading (state 0), a failure mark with a tap-to-retry
 * text when loading failed (state 1). Taps reach the listener only in the failed state.
 */
public class LoadTipsView extends LinearLayout {
    public static final int STATE_LOADING = 0;
    public static final int STATE_FAILED = 1;
    private final ProgressBar progress;
    private final ImageView failedIcon;
    private final TextView tips;
    private OnClickListener retryListener;
    private int state = STATE_LOADING;

    public LoadTipsView(Context context) {
        this(context, null);
    }

    public LoadTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        progress = new ProgressBar(context);
        failedIcon = new ImageView(context);
        GradientDrawable mark = new GradientDrawable();
        mark.setShape(GradientDrawable.OVAL);
        mark.setColor(Color.parseColor("#FA5151"));
        mark.setSize(96, 96);
        failedIcon.setImageDrawable(mark);
        tips = new TextView(context);
        tips.setGravity(Gravity.CENTER);
        addView(progress);
        addView(failedIcon);
        addView(tips);
        setOnClickListener(v -> {
            if (state == STATE_FAILED && retryListener != null) retryListener.onClick(v);
        });
        setLoadTipsIV(STATE_LOADING);
    }

    public void setTipsText(String text) {
        tips.setText(text);
    }

    /** 0: loading, 1: load failed (tap to retry). */
    public void setLoadTipsIV(int state) {
        this.state = state;
        progress.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
        failedIcon.setVisibility(state == STATE_FAILED ? VISIBLE : GONE);
        if (state == STATE_FAILED && tips.getText().length() == 0) tips.setText("加载失败，点击重试");
    }

    public void setLoadTipsOnClickListener(OnClickListener listener) {
        retryListener = listener;
    }
}
