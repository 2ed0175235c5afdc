/*
 * A button with a label and a spinning icon that moves between an idle state and a loading state.
 * startLoading disables it, shows the loading text and the icon, starts an endless rotation and
 * calls onStart. showSuccess and showFailure stop the rotation, return it to idle and then call
 * onSuccess or onFailure. The overridden setEnabled restyles the label colour and background on
 * every change. It takes colours and backgrounds from the XML attributes only when useXmlBg is
 * true; otherwise it uses fixed resources.
 */
package com.selsarix.link.module.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.selsarix.link.R;

public class LoadingButton extends FrameLayout {

    public FrameLayout buttonLayout;
    public TextView labelView;
    public ImageView loadingIcon;

    public String normalText, loadingText;
    public int normalTextColor, disabledTextColor;
    public int normalBackgroundRes, loadingBackgroundRes, disabledBackgroundRes;

    public LoadingListener listener;
    public RotateAnimation rotateAnimation;

    /**
     * startLoading checks this so that a second call during loading does nothing.
     */
    public int state = LoadingState.IDLE;
    // 是否使用xml中背景
    public boolean useXmlBg = false;  

    public LoadingButton(Context context) {
        super(context);
        // Null attrs makes every attribute below fall back to its default.
        initAttributes(null, 0);
    }

    public LoadingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs, 0);
    }

    public LoadingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs, 0);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public LoadingButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(attrs, defStyleRes);
    }

    public final void initAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.LoadingButton, defStyleAttr, 0);
        // If an attribute is absent, getText returns null and the label is shown empty.
        normalText = (String) typedArray.getText(6);
        loadingText = (String) typedArray.getText(5);
        
        normalTextColor = typedArray.getColor(7, getResources().getColor(R.color.white));
        disabledTextColor = typedArray.getColor(9, getResources().getColor(R.color.white));
        
        // Read as a pixel size and applied with COMPLEX_UNIT_PX below, so the value is not scaled
        // a second time.
        int labelSize = typedArray.getDimensionPixelSize(8, getResources().getDimensionPixelSize(R.dimen.font_16));
        
        normalBackgroundRes = typedArray.getResourceId(2, R.drawable.bg_ffd71c_round_50);
        loadingBackgroundRes = typedArray.getResourceId(4, R.drawable.progressbar_white_circle);
        disabledBackgroundRes = typedArray.getResourceId(3, R.drawable.bg_ffd71c_round_50);
        
        typedArray.recycle();
        // setEnabled dereferences labelView and buttonLayout without null checks, so it must not
        // run before this inflation and the lookups that follow.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_loading_button, this, true);
        
        buttonLayout = findViewById(R.id.app_button_layout);
        labelView = findViewById(R.id.app_button_text);
        loadingIcon = findViewById(R.id.app_button_loading);

        labelView.setText(normalText);
        labelView.setTextColor(normalTextColor);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelSize);
        labelView.setEnabled(isEnabled());
        buttonLayout.setBackgroundResource(normalBackgroundRes);
        loadingIcon.setBackgroundResource(loadingBackgroundRes);
    }

    /**
     * loading 开始
     */
    public void startLoading() {
        // Repeated calls while loading are ignored, so onStart fires once per loading cycle.
        if (state != LoadingState.LOADING) {
            setLoadingState();
            startSpin();
            if (listener != null) {
                listener.onStart();
            }
        }
    }

    /**
     * loading 成功
     */
    public void showSuccess() {
        // Nothing checks the current state, so calling this while idle still resets the button and
        // calls onSuccess.
        finishLoading(true);
    }

    /**
     * loading 失败
     */
    public void showFailure() {
        finishLoading(false);
    }

    /**
     * 设置加载监听器
     */
    public LoadingButton setLoadingListener(LoadingListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 开始旋转动画
     */
    public final void startSpin() {
        if (rotateAnimation == null) {
            // Built once and reused. It turns 0 to 359 degrees about the icon's centre, one turn
            // every 300ms at constant speed, repeating until cleared.
            rotateAnimation = new RotateAnimation(0, 359,
                    Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, .5F);
            rotateAnimation.setDuration(300);
            Interpolator interpolator = new LinearInterpolator();
            rotateAnimation.setInterpolator(interpolator);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setFillAfter(true);
            rotateAnimation.setStartOffset(10);
        }
        if(loadingIcon != null) {
            loadingIcon.startAnimation(rotateAnimation);
        }
    }

    /**
     * 停止旋转动画
     */
    public final void stopSpin() {
        // Does nothing if startSpin has never created the animation.
        if (rotateAnimation != null) loadingIcon.clearAnimation();
    }

    public final void finishLoading(boolean success) {
        stopSpin();
        // The state is reset before the callback, so the listener sees an idle, enabled button.
        setNormalState();
        if (listener != null) {
            if(!success) listener.onFailure();
            else listener.onSuccess();
        }
    }
    
    public final void setNormalState() {
        this.state = LoadingState.IDLE;
        // Goes through the override below, which also restyles the label and background.
        setEnabled(true); 
        if (labelView != null) {
            labelView.setText(normalText);
        } 
        if(loadingIcon != null) {
            loadingIcon.setVisibility(View.GONE);
        }
    }

    public final void setLoadingState() {
        this.state = LoadingState.LOADING;
        // A disabled view ignores taps, so the button cannot be pressed again during loading.
        setEnabled(false); 
        if (labelView != null) {
            labelView.setText(loadingText);
        }
        if(loadingIcon != null) {
            loadingIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 加载状态常量
     */
    public interface LoadingState {
        /**
         * Plain int constants held in the state field.
         */
        int IDLE = 0;
        int LOADING = 1;
    }

    /**
     * 监听器接口
     */
    public interface LoadingListener {
        void onStart();
        void onSuccess();
        void onFailure();
    }

    /**
     * 空监听器实现
     */
    public static class EmptyLoadingListener implements LoadingListener {
        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess() {
        }

        @Override
        public void onFailure() {
        }
    }
    
    /**
     * Changes nothing on screen until setEnabled is next called.
     */
    public void setUseXmlBg(boolean useXmlBg) {
        this.useXmlBg = useXmlBg;
    }

    @Override 
    public void setEnabled(boolean enabled) { 
        super.setEnabled(enabled); 
        if (enabled) { 
            // For example, with useXmlBg false, enabled gives color_white on
            // bg_loading_button_enable, and disabled gives color_white_40 on
            // bg_loading_button_unable.
            labelView.setTextColor(useXmlBg ? normalTextColor : getResources().getColor(R.color.color_white));
            buttonLayout.setBackgroundResource(useXmlBg ? normalBackgroundRes : R.drawable.bg_loading_button_enable);
        } else {  
            labelView.setTextColor(useXmlBg ? disabledTextColor : getResources().getColor(R.color.color_white_40));
            buttonLayout.setBackgroundResource(useXmlBg ? disabledBackgroundRes : R.drawable.bg_loading_button_unable);
        } 
    }   
}
