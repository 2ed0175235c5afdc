/*
 * A button-like frame that swaps its label for a spinning icon while some work runs, and reports
 * each transition to a LoadingStateListener. initAttributes inflates the layout and applies text,
 * colour, size and background from XML attributes, using white text and a default rounded
 * background when these are unset. startLoading moves from idle to loading: it disables the view,
 * hides the label and starts an endless rotation. finishLoading and cancelLoading both go through
 * notifyFinish, which stops the rotation, restores the idle state and then calls the matching
 * listener method. The state field is the only record of which phase the button is in.
 */
package com.wellaren.videocall.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.wellaren.videocall.R;

public class LoadingButton extends FrameLayout {

    /**
     * Phase values held in state; only STATE_LOADING is compared against, so that startLoading
     * ignores repeated calls.
     */
    public interface LoadingStateConstants {
        int STATE_IDLE =0x0;
        int STATE_LOADING =0x1;
    }

    public TextView textView;
    public ImageView loadingIcon;
    public FrameLayout buttonLayout;
    public LoadingStateListener listener;

    public int state = LoadingStateConstants.STATE_IDLE;

    /**
     * Built lazily on the first startRotation call and reused for every later run.
     */
    public RotateAnimation rotateAnimation;

    public LoadingButton(@NonNull Context context) {
        super(context);
        initAttributes(null,0);
    }

    public LoadingButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context,attrs);
        initAttributes(attrs,0);
    }

    public LoadingButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        initAttributes(attrs,0);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public LoadingButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context,attrs,defStyleAttr,defStyleRes);
        initAttributes(attrs,defStyleRes);
    }

    /**
     * Runs regardless of the current state, so calling finish or cancel on an idle button still
     * reports to the listener. The animation is cleared and the state reset before the callback,
     * so a listener that calls startLoading again sees an idle button.
     */
    public final void notifyFinish(boolean cancelled){
        clearRotation();
        resetState();
        if(listener !=null){
            if(cancelled){
                listener.onLoadingCancelled();
            }else{
                listener.onLoadingFinished();
            }
        }
    }

    public final void initAttributes(AttributeSet attrs, int defStyleAttr){
        final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.LoadingButton, defStyleAttr, 0);
        final CharSequence text = typedArray.getText(R.styleable.LoadingButton_loading_button_text);
        ColorStateList textColor = typedArray.getColorStateList(R.styleable.LoadingButton_loading_button_textColor);
        if(textColor==null){
            // A one-entry list that matches only the enabled state, used when no text colour
            // attribute is given.
            textColor = new ColorStateList(new int[][]{new int[]{android.R.attr.state_enabled}}, new int[]{getResources().getColor(R.color.white)});
        }
        // The size is read in pixels and applied with COMPLEX_UNIT_PX below, so it is not scaled
        // by density a second time.
        final int textSize = typedArray.getDimensionPixelSize(R.styleable.LoadingButton_loading_button_textSize, getResources().getDimensionPixelSize(R.dimen.font_16));
        final int backgroundResId = typedArray.getResourceId(R.styleable.LoadingButton_loading_button_background, R.drawable.bg_b_8_round_50);
        typedArray.recycle();

        LayoutInflater.from(getContext()).inflate(R.layout.layout_loading_button,this,true);
        buttonLayout = findViewById(R.id.app_button_layout);
        textView = findViewById(R.id.app_button_text);
        loadingIcon = findViewById(R.id.app_button_loading);
        textView.setText(text);
        textView.setTextColor(textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        // Copies this view's enabled flag to the label, so a colour list with state entries picks
        // the matching colour from the start.
        textView.setEnabled(isEnabled());
        buttonLayout.setBackgroundResource(backgroundResId);
    }

    public void startLoading(){
        // A second call while loading does nothing and does not fire onLoadingStarted again.
        if(state !=LoadingStateConstants.STATE_LOADING) {
            enterLoadingState();
            startRotation();
            if(listener!=null) {
                listener.onLoadingStarted();
            }
        }
    }

    public final void startRotation(){
        if(rotateAnimation==null) {
            // Spins the icon about its own centre (0.5 of its width and height) from 0 to 359
            // degrees every 300 ms, at a linear rate, repeating without end after a 10 ms start
            // offset.
            rotateAnimation = new RotateAnimation(0f,359f,RotateAnimation.RELATIVE_TO_SELF,0.5f,RotateAnimation.RELATIVE_TO_SELF,.5f);
            rotateAnimation.setDuration(300);
            final LinearInterpolator lin = new LinearInterpolator();
            rotateAnimation.setInterpolator(lin);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setFillAfter(true);
            rotateAnimation.setStartOffset(10);
        }
        if(loadingIcon!=null) {
            loadingIcon.startAnimation(rotateAnimation);
        }
    }
    public void finishLoading(){
        notifyFinish(false);
    }

    public void cancelLoading(){
        notifyFinish(true);
    }

    public final void resetState(){
        state = LoadingStateConstants.STATE_IDLE;
        // Goes through the overridden setEnabled, which also enables the inner frame.
        setEnabled(true);
        if(textView!=null) {
            textView.setVisibility(VISIBLE);
        }
        if(loadingIcon!=null) {
            loadingIcon.setVisibility(GONE);
        }
    }

    public final void enterLoadingState(){
        state = LoadingStateConstants.STATE_LOADING;
        setEnabled(false);
        if(textView!=null) {
            // INVISIBLE rather than GONE keeps the label's space, so the button does not change
            // size while the icon shows.
            textView.setVisibility(INVISIBLE);
        }
        if(loadingIcon!=null) {
            loadingIcon.setVisibility(VISIBLE);
        }
    }

    public final void clearRotation(){
        // Skipped when no rotation has ever been created, since there is then no animation to
        // clear.
        if(rotateAnimation!=null) {
            loadingIcon.clearAnimation();
        }
    }

    public LoadingButton setLoadingListener(LoadingStateListener listener){
        this.listener=listener;
        return this;
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public void setTextColor(int color) {
        if(textView == null){
            return;
        }
        textView.setTextColor(color);
    }

    /**
     * TextView.setTextSize(float) treats the value as sp, whereas the XML size was applied in
     * pixels.
     */
    public void setTextSize(float dpSize) {
        textView.setTextSize(dpSize);
    }

    @Override
    public void setBackgroundResource(int backgroundResId) {
        if(buttonLayout == null){
            return;
        }
        buttonLayout.setBackgroundResource(backgroundResId);
    }
    /**
     * Applies the flag to the inner frame as well as to this view; this needs buttonLayout, which
     * every constructor looks up through initAttributes.
     */
    @Override
    public void setEnabled(boolean enabled){
        buttonLayout.setEnabled(enabled);
        super.setEnabled(enabled);
    }

    /**
     * A no-op implementation to extend when only some of the three callbacks are needed.
     */
    public static class EmptyLoadingListener implements LoadingStateListener{
        @Override
        public void onLoadingStarted() {

        }

        @Override
        public void onLoadingFinished(){

        }

        @Override
        public void onLoadingCancelled(){

        }
    }

    public interface LoadingStateListener{
        void onLoadingStarted();
        void onLoadingFinished();
        void onLoadingCancelled();
    }
}
