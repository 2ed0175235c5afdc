package touch.util;

import android.animation.ValueAnimator;

import com.selsarix.sensor.touch.InputTouchView;

/**
 * Animates the size factor of one pointer in an InputTouchView between 0.8 and 1 over 300 ms.
 */
public class PressAnimator {
    public ValueAnimator scaleUpAnimator;
    public ValueAnimator scaleDownAnimator;
    public int index;
    public InputTouchView touchView;
    public PressAnimator(InputTouchView touchView,int index)
    {
        this.touchView=touchView;
        this.index=index;
    }
    public void scaleUp() {
        // The animator is built once and reused; start() on it again restarts from the beginning.
        if (scaleUpAnimator == null) {
            scaleUpAnimator = ValueAnimator.ofFloat(0.8f, 1);
            scaleUpAnimator.setDuration(300);
            scaleUpAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {

                    // The value passed is a factor from 0.8 to 1; index picks the pointer.
                    touchView.setPointerRadius((float) animation.getAnimatedValue(),index);
                }
            });
        }
        scaleUpAnimator.start();

    }

    /**
     * Up and down use separate animators, so starting one does not cancel the other if it is still
     * running.
     */
    public void scaleDown(){
        if(scaleDownAnimator==null){
            scaleDownAnimator = ValueAnimator.ofFloat(1, 0.8f);
            scaleDownAnimator.setDuration(300);
            scaleDownAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    touchView.setPointerRadius((float)animation.getAnimatedValue(),index);

                }
            });
        }
        scaleDownAnimator.start();

    }
}
