/*
 * The portrait variant of the monitor panel. It adds a loading view with authorization tips and
 * two alternative fullscreen buttons, and sizes the video area as a square the width of the
 * screen. Action buttons start non-clickable. resetIcons enables them once the call is ready.
 * showFirstUseTip sets the loading flag that showAuthorized checks before changing the tip text.
 */
package app.monitor.ui;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellaren.videocall.R;
import com.wellaren.videocall.pages.HomeMonitorActivity;
import com.selsarix.videocall.message.camera.MovingFlowSupportType;

import app.permission.ScreenUtils;
import app.util.MainThreadExecutor;

public class PortraitMonitorUI extends BaseMonitorUI
{
    public RelativeLayout loadingLayout;
    public ImageView fullscreenButton;
    public ImageView fullscreenButton2;

    public TextView tipLine1;
    public TextView tipLine2;

    public static final float DEFAULT_ASPECT = 1.0f; // 宽高比例
    public boolean loading = false;

    public PortraitMonitorUI(View parent, String deviceId, long channelId, HomeMonitorActivity activity)
    {
        super(parent, deviceId, channelId, activity);
        logTag = "MonitorPortraitUI";
    }

    /**
     * Leaves the back and track buttons alone. The back button stays usable, and the track button
     * is managed by updateTrackButton.
     */
    public final void setButtonsClickable(boolean clickable)
    {
        muteButton.setClickable(clickable);
        screenshotButton.setClickable(clickable);
        hangupButton.setClickable(clickable);
        audioButton.setClickable(clickable);
        fullscreenButton.setClickable(clickable);
        fullscreenButton2.setClickable(clickable);
    }

    /** The panel's first state: the action buttons wait for resetIcons, the loading view shows. */
    public void initView()
    {
        setButtonsClickable(false);
        showLoading();
    }

    /**
     * 首次使用，授权时提示
     */
    public void showFirstUseTip()
    {
        loading = true;
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public void run()
            {
                tipLine1.setText("首次使用家庭看护需等待电视端授权");
                tipLine2.setText("请稍候...");
            }
        });
    }


    @Override
    public void findSubViews()
    {
        layoutRoot = parentView.findViewById(R.id.home_monitor_portrait);
        surfaceContainer = layoutRoot.findViewById(R.id.small_surface_container);
        overlayView = layoutRoot.findViewById(R.id.view_overlay_portrait);
        loadingLayout = layoutRoot.findViewById(R.id.loading_layout);
        fullscreenButton = layoutRoot.findViewById(R.id.iv_fullscreen);
        fullscreenButton2 = layoutRoot.findViewById(R.id.iv_fullscreen2);
        tipLine1 = layoutRoot.findViewById(R.id.tv_tip_line1);
        tipLine2 = layoutRoot.findViewById(R.id.tv_tip_line2);


        // The height is the width divided by DEFAULT_ASPECT, so a 1080 px wide screen gives a
        // 1080x1080 container. The layout params are changed in place during construction.
        int screenWidth = ScreenUtils.getScreenWidth(activity);
        ViewGroup.LayoutParams surfaceContainerParam = surfaceContainer.getLayoutParams();
        surfaceContainerParam.width = screenWidth;
        surfaceContainerParam.height = (int) (((float) screenWidth) / DEFAULT_ASPECT);
    }


    @Override
    public void bindClickListeners()
    {
        // setOnClickListener makes a view clickable, so the buttons are disabled again after
        // registration.
        super.bindClickListeners();
        fullscreenButton.setOnClickListener(this);
        fullscreenButton2.setOnClickListener(this);

        // 初始化后按钮不可点击
        setButtonsClickable(false);
    }


    @Override
    public void initDirectionIcons()
    {
        this.upBgRes = R.drawable.bg_camera_p_control_up;
        this.downBgRes = R.drawable.bg_camera_p_control_down;
        this.leftBgRes = R.drawable.bg_camera_p_control_left;
        this.rightBgRes = R.drawable.bg_camera_p_control_right;
        this.directionBgRes = R.drawable.bg_camera_p_control_directtion;
    }

    /**
     * 更新人形跟踪图标
     */
    @Override
    public void setMovingFlowState(final int movingFlowState)
    {
        super.setMovingFlowState(movingFlowState);
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public void run()
            {
                if (MovingFlowSupportType.NOT_SUPPORT.getState() == movingFlowSupport) {
                    // 不支持动体跟随隐藏按钮
                    autoTrackButton.setVisibility(View.GONE);
                    fullscreenButton.setVisibility(View.GONE);
                    fullscreenButton2.setVisibility(View.VISIBLE);
                } else {
                    autoTrackButton.setVisibility(View.VISIBLE);
                    fullscreenButton.setVisibility(View.VISIBLE);
                    fullscreenButton2.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onClick(View v)
    {
        // super handles the shared buttons first. For those ids the check below returns early.
        // Only the two fullscreen ids continue on to switch to landscape.
        super.onClick(v);
        int id = v.getId();
        if (id != R.id.iv_fullscreen && id != R.id.iv_fullscreen2) {
            return;
        }
        // 进入普通全屏模式
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        activity.applyLandscapeLayout();
        activity.reportButtonClick("全屏");
    }

    public void showLoading()
    {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public void run()
            {
                loadingLayout.setVisibility(View.VISIBLE);
            }
        });

    }

    public void hideLoading()
    {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public void run()
            {
                loadingLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * In portrait, back asks whether to leave the call, the same as the hang-up button.
     */
    @Override
    public void onBack()
    {
        showHangupDialog();
    }

    public void showAuthorized()
    {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public void run()
            {
                // The tip changes only after showFirstUseTip has set loading, so an authorized
                // notice with no first-use prompt leaves the text unchanged.
                if (loading) {
                    tipLine1.setText("授权通过");
                    tipLine2.setText("正在连接，请稍后...");
                }
            }
        });
    }

    public void resetIcons()
    {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public void run()
            {
                // The mute icon follows the activity's current TV mute state. The audio icon
                // always starts closed. Only after the icons are set does setButtonsClickable make
                // the buttons usable.
                muteButton.setBackgroundResource(activity.isMuteTv() ? R.drawable.home_monitor_mute : R.drawable.home_monitor_unmute);
                audioButton.setBackgroundResource(R.drawable.home_monitor_audio_closed);
                fullscreenButton.setBackgroundResource(R.drawable.home_monitor_fullscreen);
                fullscreenButton2.setBackgroundResource(R.drawable.home_monitor_fullscreen);
                screenshotButton.setBackgroundResource(R.drawable.home_monitor_screenshot);
                hangupButton.setBackgroundResource(R.drawable.home_monitor_hangup);
                setButtonsClickable(true);
            }
        });
    }
}
