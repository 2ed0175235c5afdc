/*
 * Activity that shows a content panel, anchored to the bottom or top, over a full-screen
 * background that fades in and closes the activity when tapped. onCreate sets the layout, then
 * initView finds both views, anchors the panel to the bottom and wires the click handlers. Only
 * after that can showWithFadeIn run, since it animates the background view that initView found.
 * Callers put their own layout into the panel with addContentLayout.
 */
package com.selsarix.link.base;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.selsarix.commonlib.base.BaseActivity;
import com.selsarix.link.R;

public class DialogActivity extends BaseActivity {
    public View backgroundView;
    public RelativeLayout contentView;
    /**
     * Created by showWithFadeIn during onCreate and cancelled in onDestroy, which expects it to
     * exist by then.
     */
    public ObjectAnimator alphaAnimator;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.dialog_enter, R.anim.dialog_out);
        setContentView(R.layout.dialog_activity);
        initView();
        showWithFadeIn();
    }

    public final void showWithFadeIn() {
        backgroundView.setVisibility(View.VISIBLE);
        // The fade lasts 300 ms and starts 600 ms after posting, so it ends about 900 ms after
        // onCreate.
        alphaAnimator = ObjectAnimator.ofFloat(backgroundView, "alpha", 0, 1);
        alphaAnimator.setDuration(300);
        // Start the background fade-in after a short delay
        backgroundView.postDelayed(new Runnable() {
            @Override
            public void run() {
                alphaAnimator.start();
            }
        }, 600);
    }

    @Override
    public void finish() {
        super.finish();
        backgroundView.setVisibility(View.GONE);
        // The transition is overridden after super.finish() so that the exit uses the same dialog
        // animations as the entry.
        overridePendingTransition(R.anim.dialog_enter, R.anim.dialog_out);
    }

    public final void initView() {
        backgroundView = findViewById(R.id.dialog_activity_background);
        contentView = findViewById(R.id.dialog_activity_content);
        alignToBottom();
        contentView.setOnClickListener(v -> onContentClick(v));
        backgroundView.setOnClickListener(v -> onBackgroundClick(v));
    }

    /**
     * Both align methods replace the panel's layout params with full width, wrap height and a
     * single parent-edge rule, so calling one undoes the other.
     */
    public void alignToBottom() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        contentView.setLayoutParams(layoutParams);
    }

    public void alignToTop() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        contentView.setLayoutParams(layoutParams);
    }

    public void addContentLayout(int layout) {
        // Inflating with no parent drops the inflated root's own layout attributes, so the view
        // takes full width and wrap height from the params given below.
        View view = LayoutInflater.from(this).inflate(layout, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        contentView.addView(view, layoutParams);
    }

    /**
     * A tap on the background outside the panel closes the activity.
     */
    private void onBackgroundClick(View v) {
        finish();
    }

    // Consumes clicks on the content so they do not close the dialog
    public static void onContentClick(View v) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        alphaAnimator.cancel();
    }

}
