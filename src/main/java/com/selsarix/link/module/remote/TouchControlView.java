/*
 * Turns swipes over a layout into direction callbacks while still letting taps reach its child
 * views. onInterceptTouchEvent records where a touch starts and takes over the gesture once the
 * finger moves beyond the system touch slop. onTouchEvent then classifies the finger lift as
 * right, left, down, up or a click and reports it to the SlideGestureListener. The start point and
 * the moved flag are shared between the two methods.
 */
package com.selsarix.link.module.remote;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

public class TouchControlView extends RelativeLayout {
    /**
     * Start point of the current touch, set on each ACTION_DOWN in onInterceptTouchEvent and read
     * on ACTION_UP in onTouchEvent.
     */
    public  float downX=0,downY=0;

    public SlideGestureListener listener;
    public  boolean moved;

    public TouchControlView(Context context) {
        super(context);
    }

    public TouchControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TouchControlView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning true only after the finger passes the slop lets plain taps flow to the
        // children, while drags are redirected to this view's onTouchEvent.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX=event.getX();
                downY=event.getY();
                moved =false;
                break;
            case MotionEvent.ACTION_MOVE:
                ViewConfiguration configuration = ViewConfiguration.get(this.getContext());
                int mTouchSlop = configuration.getScaledTouchSlop();
                moved = Math.abs(downX-event.getX())>=mTouchSlop||Math.abs(downY-event.getY())>=mTouchSlop;
                break;
            case MotionEvent.ACTION_UP:
                moved = false;
                break;
        }
        return moved;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case  MotionEvent.ACTION_DOWN:
                // Claiming the down event keeps this view receiving the rest of the gesture,
                // including the ACTION_UP that is classified below.
                return true;
            case MotionEvent.ACTION_UP:
                float moveUpX=event.getX()-downX;
                float moveUpY=event.getY()-downY;
                // The dominant axis decides the direction, with ties counted as horizontal, and a
                // move must exceed 120 pixels on that axis to count as a swipe. For example, dx
                // 150 with dy 40 gives onRight, while dx -30 with dy 50 is vertical but too short
                // and gives onClick.
                if(Math.abs(moveUpX)>=Math.abs(moveUpY)){
                    if(moveUpX>120.0F||moveUpX<-120.0F){
                        if(moveUpX>0){
                            if(null!=listener){
                                listener.onRight();
                            }
                        }else if(moveUpX<=0){
                            if(null!=listener){
                                listener.onLeft();
                            }
                        }
                    }else if(null!=listener)
                        listener.onClick();
                }else{
                    if(moveUpY>120.0F||moveUpY<-120.0F){
                        if(moveUpY>0){
                            if(null!=listener){
                                listener.onDown();;
                            }
                        }else if(moveUpY<=0){
                            if(null!=listener){
                                listener.onUp();;
                            }
                        }
                    }else if(null!=listener){
                            listener.onClick();
                    }
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Replaces any previous listener; with none set, gestures are still classified but nothing is
     * reported.
     */
    public void setOnSlideCtrlListener(SlideGestureListener listener){
        this.listener=listener;
    }
    public interface SlideGestureListener{
        void onRight();
        void onLeft();
        void onDown();
        void onUp();
        void onClick();
    }
}
