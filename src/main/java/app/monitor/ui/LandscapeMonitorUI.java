/*
 * The full-screen landscape variant of the monitor panel. It uses the landscape layout and
 * drawables, returns to portrait on back, and hides the whole auto-track row when the device does
 * not support moving-object tracking.
 */
package app.monitor.ui;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.RelativeLayout;

import com.wellaren.videocall.R;
import com.wellaren.videocall.pages.HomeMonitorActivity;
import com.selsarix.videocall.message.camera.MovingFlowSupportType;

import app.util.MainThreadExecutor;

public class LandscapeMonitorUI extends BaseMonitorUI
{
    public RelativeLayout autoTrackLayout;

    public LandscapeMonitorUI(View parent, String deviceId, long channelId, HomeMonitorActivity activity)
    {
        super(parent, deviceId, channelId, activity);
        // Set after the base constructor, so log lines from construction still use the previous
        // tag.
        logTag = "MonitorLandscapeUI";
    }


    @Override
    public void findSubViews()
    {
        // layoutRoot must be assigned first, because the base class then looks up every shared
        // control inside it.
        layoutRoot = parentView.findViewById(R.id.home_monitor_landscape);
        surfaceContainer = layoutRoot.findViewById(R.id.fullscreen_surface_container);
        overlayView = layoutRoot.findViewById(R.id.view_overlay_landscape);
        autoTrackLayout = layoutRoot.findViewById(R.id.rl_auto_track);
    }

    @Override
    public void initDirectionIcons()
    {
        this.upBgRes = R.drawable.bg_camera_l_control_up;
        this.downBgRes = R.drawable.bg_camera_l_control_down;
        this.leftBgRes = R.drawable.bg_camera_l_control_left;
        this.rightBgRes = R.drawable.bg_camera_l_control_right;
        this.directionBgRes = R.drawable.bg_camera_l_control_directtion;
    }

    /**
     * Back does not hang up here. It switches the activity to the portrait layout.
     */
    @Override
    public void onBack()
    {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        activity.applyPortraitLayout();
        activity.reportButtonClick("竖屏");
    }

    @Override
    public void setMovingFlowState(final int movingFlowState)
    {
        super.setMovingFlowState(movingFlowState);
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public void run()
            {
                // This reads the field the super call has just stored, so the check sees the new
                // value.
                if (MovingFlowSupportType.NOT_SUPPORT.getState() == movingFlowSupport) {
                    // 不支持动体跟随隐藏按钮
                    autoTrackLayout.setVisibility(View.GONE);
                } else {
                    autoTrackLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
