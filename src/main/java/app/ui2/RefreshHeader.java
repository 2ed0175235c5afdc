/*
 * Drives a Lottie pull-to-refresh header for SpringView. While dragging, frames 0 to 36 follow the
 * pull distance. When refreshing starts, frames 36 to 111 loop until finish, which cancels the
 * loop and restores the 0 to 36 range for the next pull. createView must run first because it
 * binds lottieView.
 */
package app.ui2;

import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.selsarix.tvpi.library.R;

import com.liaoinstan.springview.container.BaseHeader;

public class RefreshHeader extends BaseHeader {
    public static final String TAG = "g";
    public AnimationDrawable animationDrawable;
    public LottieAnimationView lottieView;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup rootView) {
        View view = inflater.inflate(R.layout.custom_header, rootView, true);
        lottieView = (LottieAnimationView) view.findViewById(R.id.loading_animation_view);
        lottieView.setAnimation("pull_down_refresh.json");
        lottieView.setRepeatCount(LottieDrawable.INFINITE);
        return view;
    }

    @Override
    public void onDrag(View contentView, int heightOffset) {
        // drag distance as a frame index, capped at frame 36
        int px = heightOffset * 100 / contentView.getHeight() / 3;
        if (px > 36) {
            px = 36;
        }

        lottieView.setFrame(px);
    }

    @Override
    public void onThresholdChanged(View contentView, boolean canRefresh) {
        //do nothing
    }

    @Override
    public void onStartAnimation() {
        // The repeat count is set again because onFinishAnimation cancels the playback.
        lottieView.setMinAndMaxFrame(36, 111);
        lottieView.setRepeatCount(LottieDrawable.INFINITE);
        lottieView.playAnimation();
    }

    @Override
    public void onFinishAnimation() {
        lottieView.cancelAnimation();
        // Restores the drag range so the next onDrag setFrame call lands within frames 0 to 36.
        lottieView.setMinAndMaxFrame(0, 36);
    }

    @Override
    public void onViewCreated(View headerView) {
        //do nothing
    }
}
