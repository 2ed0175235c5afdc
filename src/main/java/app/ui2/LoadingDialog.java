/*
 * Shows a modal loading dialog with an icon that keeps rotating around its center while the dialog
 * is visible. The constructor requests a title-less window, inflates the layout and prepares the
 * animation. show starts the rotation, and dismiss cancels it.
 */
package app.ui2;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsarix.tvpi.library.R;

public class LoadingDialog extends Dialog {
    public ImageView iconView;
    public TextView detailText;
    public RotateAnimation rotationAnimation;

    public LoadingDialog(Context context) {
        super(context, R.style.LoadingDialog);
        // Window features must be requested before setContentView, which initView calls next.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initView();
    }

    public final void initView() {
        setContentView(R.layout.tvpi_common_dialog_loading_layout);
        iconView = findViewById(R.id.iv_route);
        // A hardware layer lets the continuous rotation be redrawn from a cached texture.
        iconView.setLayerType(View.LAYER_TYPE_HARDWARE,null);
        detailText = findViewById(R.id.detail_tv);
        detailText.setText(getContext().getResources().getString(R.string.loading_tip));
        initAnimation();
    }

    public final void initAnimation() {
        // Pivots at 0.5 of the view's own width and height, so the icon turns about its center,
        // one full turn every 2000 ms, restarting without end.
        rotationAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotationAnimation.setDuration(2000);
        rotationAnimation.setRepeatCount(Animation.INFINITE);
        rotationAnimation.setRepeatMode(Animation.RESTART);
    }


    @Override
    public void dismiss() {
        // Cancelling before dismissing stops the infinite animation from running on after the
        // dialog closes.
        rotationAnimation.cancel();
        super.dismiss();
    }

    @Override
    public void setTitle(int titleId) {
        setTitle(getContext().getString(titleId));
    }

    @Override
    public void setTitle(CharSequence title) {
        if (TextUtils.isEmpty(title)) {
            detailText.setVisibility(View.GONE);
        } else {
            detailText.setVisibility(View.VISIBLE);
            detailText.setText(title);
        }
    }

    @Override
    public void show() {
        iconView.startAnimation(rotationAnimation);
        super.show();
    }

    /**
     * Lets callers dismiss a dialog that may not have been created without checking for null
     * themselves.
     */
    public static void dismissSafely(LoadingDialog dialog) {
        if (dialog == null) return;
        dialog.dismiss();
    }

}
