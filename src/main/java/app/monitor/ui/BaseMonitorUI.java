/*
 * Drives the shared controls of the home-monitor video panel. Subclasses pick the root layout,
 * surface container, overlay and direction drawables. This class wires the common buttons, turns
 * clicks and touches into calls on the host activity, and updates icons and visibility when the
 * activity reports device state. Pressing the direction pad sends one lift command, and
 * pollRunnable repeats it on the main-looper handler until release. Most setters post their view
 * changes through MainThreadExecutor, so callers need not be on the UI thread.
 */
package app.monitor.ui;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellaren.videocall.R;
import com.wellaren.videocall.pages.HomeMonitorActivity;
import com.wellaren.videocall.pages.view.chat.ChatRenderView;
import com.selsarix.videocall.message.camera.CameraLiftDirection;
import com.selsarix.videocall.message.camera.CameraLiftSupportType;
import com.selsarix.videocall.message.camera.MovingFlowOptType;
import com.selsarix.videocall.message.camera.MovingFlowSupportType;
import com.selsarix.videocall.message.system.AIStandByOptType;

import androidx.annotation.NonNull;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.videocall.call.AlbumSaver;
import app.videocall.call.PermissionCallback;
import app.videocall.call.PermissionHelper;
import app.videocall.call.SwitchPrefs;

import util.FileUtils;
import app.util.MainThreadExecutor;
import app.util.PreferenceUtils;
import app.util.ScreenUtil;

import app.ui2.ConfirmDialog;
import app.core.AppContext;

import device.SnapshotResult;
import videocall.rtc.RtcEngineProxy;
import videocall.room.RoomManager;
import device.callback.ResultListener;

public abstract class BaseMonitorUI implements View.OnClickListener,
        View.OnTouchListener
{
    /**
     * Static, so every instance shares it. Each subclass constructor overwrites it only after the
     * base constructor has finished, so log lines written during construction still carry the
     * previous value.
     */
    public static String logTag = "MonitorBaseUI";

    public HomeMonitorActivity activity;
    public View parentView;

    public View layoutRoot;
    public FrameLayout surfaceContainer;

    public ImageView backButton;
    public ImageView muteButton;
    public ImageView screenshotButton;
    public ImageView hangupButton;
    public ImageView audioButton;
    public TextView autoTrackButton;
    public ImageView upButton;
    public ImageView downButton;
    public TextView versionText;

    public ImageView remoteCameraControl;// 摄像头控制
    public RelativeLayout cameraControlLayout;// 全向摄像头
    public LinearLayout cameraControlUpDownLayout;// 可升降的摄像头
    public View overlayView;// 覆盖视频的view

    public String deviceId;
    public long channelId;
    /**
     * The direction most recently chosen on the pad. pollRunnable resends this value, so it must
     * be set before polling starts.
     */
    public int liftDirection = 0;
    /**
     * Read once in findViews from the "vibrate" preference, defaulting to true. A later change to
     * the preference is not seen until the field is set again.
     */
    public boolean vibrateEnabled;// 是否开启按钮震动开关
    public int movingFlowSupport = MovingFlowSupportType.NOT_SUPPORT.getState();// 人形跟踪支持情况
    /**
     * Starts as CLOSE, which makes updateTrackButton keep the track button disabled whatever flag
     * it receives.
     */
    public int aiStandByState = AIStandByOptType.CLOSE.getState();

    /**
     * Time of the last accepted track-button click in epoch milliseconds, used to enforce the
     * three-second gap in onClick.
     */
    public long lastTrackClickTime = 0;

    /**
     * Created lazily by showHangupDialog and reused on every later call.
     */
    public ConfirmDialog confirmDialog = null;

    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Drawable ids for the pad's pressed states. initDirectionIcons fills them before any touch
     * can happen; directionBgRes is the released, neutral look.
     */
    public int upBgRes = 0;
    public int downBgRes = 0;
    public int leftBgRes = 0;
    public int rightBgRes = 0;
    public int directionBgRes = 0;

    public abstract void findSubViews();

    public abstract void initDirectionIcons();


    /**
     * Evaluated once at class load from the external storage root. takeSnapshot builds its path
     * from AlbumSaver instead.
     */
    public static final String SNAPSHOT_DIR = Environment.getExternalStorageDirectory().getPath() + "/tvpi/tvshot/";

    /**
     * The three calls run inside the base constructor, before subclass field initializers. Fields
     * that a subclass assigns in findSubViews keep their values only because they are declared
     * without initializers. Adding an initializer to such a field would reset it after this
     * constructor returns.
     */
    public BaseMonitorUI(View parent, String deviceId, long channelId, HomeMonitorActivity activity)
    {
        parentView = parent;
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.activity = activity;
        initDirectionIcons();
        findViews();
        bindClickListeners();
    }

    /**
     * findSubViews must run first because every lookup below searches layoutRoot, which the
     * subclass assigns. Both camera-control layouts start hidden until updateLiftControls learns
     * what the camera supports. The final updateTrackButton(-1) shows the disabled track icon.
     */
    public final void findViews()
    {
        findSubViews();
        backButton = layoutRoot.findViewById(R.id.iv_back);
        muteButton = layoutRoot.findViewById(R.id.iv_mute);
        screenshotButton = layoutRoot.findViewById(R.id.iv_screenshot);
        hangupButton = layoutRoot.findViewById(R.id.iv_hangup);
        audioButton = layoutRoot.findViewById(R.id.iv_audio);
        autoTrackButton = layoutRoot.findViewById(R.id.iv_auto_track);
        upButton = layoutRoot.findViewById(R.id.iv_up);
        downButton = layoutRoot.findViewById(R.id.iv_down);
        versionText = layoutRoot.findViewById(R.id.tv_version);


        remoteCameraControl = layoutRoot.findViewById(R.id.remote_camera_control);
        cameraControlLayout = layoutRoot.findViewById(R.id.camera_control_layout);
        cameraControlUpDownLayout = layoutRoot.findViewById(R.id.camera_control_updown_layout);



        versionText.setVisibility(View.GONE);

        cameraControlLayout.setVisibility(View.GONE);
        cameraControlUpDownLayout.setVisibility(View.GONE);

        vibrateEnabled = PreferenceUtils.getBoolean(parentView.getContext(), "vibrate", true);
        updateTrackButton(-1);
    }

    /**
     * Subclasses may override this but should call super, since it registers both the click and
     * the touch listeners.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void bindClickListeners()
    {
        backButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        screenshotButton.setOnClickListener(this);
        hangupButton.setOnClickListener(this);
        audioButton.setOnClickListener(this);
        autoTrackButton.setOnClickListener(this);


        upButton.setOnTouchListener(this);
        downButton.setOnTouchListener(this);
        // setOnClickListener makes a view clickable, so the track button is switched back to
        // non-clickable after registration. updateTrackButton enables it later.
        remoteCameraControl.setOnTouchListener(this);
        // 初始化后按钮不可点击
        autoTrackButton.setClickable(false);
    }

    /**
     * Portrait overrides this and calls super first, so ids not matched here, such as the
     * fullscreen buttons, pass through without effect.
     */
    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        if (id == R.id.iv_back) {
            onBack();
        } else if (id == R.id.iv_mute) {
            activity.toggleTvMute();
        } else if (id == R.id.iv_screenshot) {
            takeSnapshot();
        } else if (id == R.id.iv_hangup) {
            showHangupDialog();
        } else if (id == R.id.iv_audio) {
            activity.toggleLocalAudio();
        } else if (id == R.id.iv_auto_track) {
            // Clicks closer than 3000 ms to the last accepted one are dropped. For example, a
            // click at 10000 after one accepted at 8000 is ignored, and lastTrackClickTime stays
            // 8000.
            long current = System.currentTimeMillis();
            if ((current - lastTrackClickTime) < 3000) {
                Log.i(logTag, "portrait ivTrack click: time < 3000, return.");
                return;
            }
            lastTrackClickTime = current;

            // The stored state is read before toggling, so the request sends its inverse. The
            // report text names the action being taken, not the old state.
            boolean state = SwitchPrefs.getBoolean3(this.activity, deviceId, false);
            activity.sendMovingFlow(!state);
            activity.reportButtonClick(state ? "关闭人像跟踪" : "开启人像跟踪");
        }
    }


    /**
     * Returning true keeps the view receiving the rest of the gesture. Returning false for other
     * views lets them handle touches normally.
     */
    @Override
    public boolean onTouch(View v, MotionEvent motionEvent)
    {
        boolean flag = true;
        int id = v.getId();
        if (id == R.id.iv_up) {
            flag = handleLiftTouch(motionEvent.getAction(), true);
        } else if (id == R.id.iv_down) {
            flag = handleLiftTouch(motionEvent.getAction(), false);
        } else if (id == R.id.remote_camera_control) {
            flag = handleRemoteCameraTouch(motionEvent);
        } else
            flag = false;
        return flag;
    }


    /**
     * 摄像头上下控制按钮
     */
    public final boolean handleLiftTouch(int action, boolean up)
    {
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                cameraControlUpDownLayout.setBackgroundResource(up ? R.drawable.home_monitor_bg_up_gray : R.drawable.home_monitor_bg_down_gray);
                break;
            case MotionEvent.ACTION_UP:
                cameraControlUpDownLayout.setBackgroundResource(R.drawable.home_monitor_bg_gray);
                activity.sendCameraLift(up ? CameraLiftDirection.UP.getState() : CameraLiftDirection.DONW.getState());
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * 处理遥控摄像机的触摸事件
     *
     * @param event 触摸事件
     * @return 是否处理了事件
     */
    public final boolean handleRemoteCameraTouch(MotionEvent event)
    {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Log.d(logTag, "remoteCameraControl ACTION_DOWN: ");
                // 手动控制就关闭摄像头跟踪
                disableAutoTrack();
                // 根据触摸的位置确定方向
                handleRemoteDirection(x, y);
                vibrateIfEnabled();
                return true;
            case MotionEvent.ACTION_MOVE:
                Log.d(logTag, "remoteCameraControl ACTION_MOVE: ");
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                Log.d(logTag, "remoteCameraControl ACTION_UP: ");
                remoteCameraControl.setBackgroundResource(directionBgRes);
                // Without this removal, pollRunnable would keep resending the last direction after
                // the finger lifts.
                handler.removeCallbacks(pollRunnable);
                return true;
        }
        return false;
    }

    /**
     * 必要时关闭摄像头跟踪
     */
    public void disableAutoTrack()
    {
        boolean autoTrack = SwitchPrefs.getBoolean3(activity, deviceId, false);
        if (autoTrack) {
            activity.sendMovingFlow(false);
        }
    }

    /**
     * 处理遥控摄像机的方向
     *
     * @param x 触摸事件x坐标
     * @param y 触摸事件y坐标
     */
    public final void handleRemoteDirection(float x, float y)
    {
        int width = remoteCameraControl.getWidth();
        int height = remoteCameraControl.getHeight();
        if (y / x < height / width && height * x / width + y < height) {
            Log.d(logTag, "directionDown onClick: 上");
            liftDirection = CameraLiftDirection.UP.getState();
            remoteCameraControl.setBackgroundResource(upBgRes);
            activity.sendCameraLift(CameraLiftDirection.UP.getState());
        } else if (y / x > height / width && (height * x / width) + y > height) {
            Log.d(logTag, "directionDown onClick: 下");
            liftDirection = CameraLiftDirection.DONW.getState();
            remoteCameraControl.setBackgroundResource(downBgRes);
            activity.sendCameraLift(CameraLiftDirection.DONW.getState());
        } else if (y / x > height / width && (height * x / width) + y < height) {
            Log.d(logTag, "directionDown onClick: 左");
            liftDirection = CameraLiftDirection.LEFT.getState();
            remoteCameraControl.setBackgroundResource(leftBgRes);
            activity.sendCameraLift(CameraLiftDirection.LEFT.getState());
        } else if ((y / x) < height / width && (height * x / width) + y > height) {
            Log.d(logTag, "directionDown onClick: 右");
            liftDirection = CameraLiftDirection.RIGHT.getState();
            remoteCameraControl.setBackgroundResource(rightBgRes);
            activity.sendCameraLift(CameraLiftDirection.RIGHT.getState());
        }
        // The first repeat is scheduled 100 ms after the initial command. pollRunnable then
        // reschedules itself at POLL_INTERVAL_MS.
        handler.postDelayed(pollRunnable, 100);
    }

    // 按住期间每隔100毫秒重复发送当前方向
    public Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            activity.sendCameraLift(liftDirection);
            // Re-posting itself keeps the loop alive. Only removeCallbacks on ACTION_UP or
            // ACTION_CANCEL ends it.
            handler.postDelayed(pollRunnable, POLL_INTERVAL_MS);
        }
    };

    public static final long POLL_INTERVAL_MS = 100;

    /**
     * 根据设置判断是否需要震动
     */
    public final void vibrateIfEnabled()
    {
        if (vibrateEnabled) {
            Vibrator vibrator = (Vibrator) parentView.getContext().getSystemService(Context.VIBRATOR_SERVICE);
            // The duration is in milliseconds. This uses the single-argument vibrate call on the
            // system Vibrator service.
            vibrator.vibrate(100); // 震动 100 毫秒
        }
    }

    /**
     * Slides the video surface 50 px from the side opposite the motion back to rest over one
     * second. This gives visual feedback that the camera moved. UP starts the surface 50 px lower,
     * because a positive translationY is downward. An unknown direction builds a 0-to-0 animation
     * that moves nothing. The work is posted to the main thread, since animators must start there.
     */
    public void setLiftAnimation(int direction)
    {
        Log.i(logTag, "setAnimation direction:" + direction);
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                ObjectAnimator animator;
                if (CameraLiftDirection.UP.getState() == direction) {
                    animator = ObjectAnimator.ofFloat(surfaceContainer, "translationY", 50, 0);
                } else if (CameraLiftDirection.DONW.getState() == direction) {
                    animator = ObjectAnimator.ofFloat(surfaceContainer, "translationY", -50, 0);
                } else if (CameraLiftDirection.LEFT.getState() == direction) {
                    animator = ObjectAnimator.ofFloat(surfaceContainer, "translationX", 50, 0);
                } else if (CameraLiftDirection.RIGHT.getState() == direction) {
                    animator = ObjectAnimator.ofFloat(surfaceContainer, "translationX", -50, 0);
                } else {
                    animator = ObjectAnimator.ofFloat(surfaceContainer, "translationY", 0, 0);
                }
                // 设置动画执行时间和插值器
                animator.setDuration(1000); // 设置动画像执行时间为1秒钟；

                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                // 启动动画，
                animator.start();
            }
        });
    }

    /**
     * Stores the switch for this deviceId. The toast is posted only while this panel's root is
     * visible, so a hidden portrait or landscape panel stays silent.
     */
    public void setAutoDetection(final boolean enabled)
    {
        SwitchPrefs.putBoolean(activity, deviceId, enabled);
        Log.i(logTag, "setAutoDetectionCondition: visible = " + layoutRoot.getVisibility());
        if (layoutRoot.getVisibility() == View.VISIBLE) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    showMessage(enabled ? "动体跟踪已打开" : "动体跟踪已关闭");
                }
            });
        }
    }

    /**
     * A true argument hides the surface container (INVISIBLE keeps its layout space) and shows the
     * overlay. False shows the surface and removes the overlay from layout.
     */
    public void setSurfaceVisible(boolean visible)
    {
        surfaceContainer.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
        overlayView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    /**
     * A true argument shows the muted icon. The change is posted so it can be called from any
     * thread.
     */
    public void setMuteIcon(final boolean muted)
    {
        Log.d(logTag, "setMuteIconBackground: " + muted);
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (muted) {
                    muteButton.setBackgroundResource(R.drawable.home_monitor_mute);
                } else {
                    muteButton.setBackgroundResource(R.drawable.home_monitor_unmute);
                }
            }
        });
    }

    public void setAudioIcon(final boolean muted)
    {
        Log.d(logTag, "setAudioIconBackground: " + muted);
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (muted) {
                    audioButton.setBackgroundResource(R.drawable.home_monitor_audio_closed);
                } else {
                    audioButton.setBackgroundResource(R.drawable.home_monitor_audio_open);
                }
            }
        });
    }

    /**
     * Clears old children first so the container holds only the one renderer. The two -1 arguments
     * are MATCH_PARENT for width and height.
     */
    public void setRenderView(ChatRenderView renderView)
    {
        surfaceContainer.removeAllViews();
        surfaceContainer.addView(renderView, -1, -1);
    }

    public void clearSurfaces()
    {
        surfaceContainer.removeAllViews();
    }

    /**
     * Does nothing once the activity is finishing, since a dialog cannot be shown on a window that
     * is going away. onLeftClick hangs up, reports the action and dismisses. onRightClick only
     * dismisses.
     */
    public void showHangupDialog()
    {
        if (activity != null && !activity.isFinishing()) {
            if (confirmDialog == null) {
                confirmDialog = new ConfirmDialog(activity)
                        .setCenterText("是否要退出家庭看护")
                        .setButtonTexts("取消", "退出")
                        .setListener(new ConfirmDialog.ButtonListener() {
                            @Override
                            public void onLeftClick(Dialog dialog)
                            {
                                activity.hangUp();
                                activity.reportButtonClick("挂断");
                                dialog.dismiss();
                            }

                            @Override
                            public void onRightClick(Dialog dialog)
                            {
                                dialog.dismiss();
                            }
                        });
            }
            confirmDialog.show();
        }
    }


    public void reset()
    {

    }

    public void showMessage(String message)
    {
        // Shows the toast near the top of the screen, offset 300 dp downward.
        app.ui2.ToastUtil2.showShortAtOffset(message, Gravity.TOP, ScreenUtil.dp2px(300));
    }

    public void setVisibility(int visibility)
    {
        if (layoutRoot != null) {
            layoutRoot.setVisibility(visibility);
        }
    }

    public abstract void onBack();

    /**
     * Stores the value only. The subclasses override this to also change which buttons are
     * visible.
     */
    public void setMovingFlowState(int state)
    {
        movingFlowSupport = state;
    }

    /**
     * Takes effect on the track button only at the next updateTrackButton call.
     */
    public void setAiStandByState(int state)
    {
        aiStandByState = state;
    }


    /**
     * The storage permission is requested first, and the snapshot starts only in onGranted. The
     * file is named "tvshot-" plus a 14-digit timestamp from year down to second, so two shots in
     * the same second share a name. The channel id is narrowed to int for the RTC call. The result
     * arrives through a listener and is posted to the main thread before any tip is shown. On
     * success the file is then copied to the system album.
     */
    public final void takeSnapshot()
    {

        PermissionHelper.requestActivityPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, new PermissionCallback() {
            @Override
            public void onGranted()
            {

                Log.i(logTag, "takeSnapshot permissionGranted 11: ");
                String dir = AlbumSaver.getExternalCachePath();
                if (FileUtils.ensureDir(dir)) {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                    String fileName = "tvshot-" + dateFormat.format(new Date()) + ".jpg";
                    final String dstFilename = dir + fileName;
                    Log.d(logTag, "dstFilename: " + dstFilename);
                    RtcEngineProxy.getInstance().takeSnapshot(
                            RoomManager.getInstance().getCurrentRoom().getChannelName(),
                            (int) channelId,
                            dstFilename,
                            new ResultListener()
                            {
                                @Override
                                public void onResult(SnapshotResult result)
                                {
                                    Log.i(logTag, "takeSnapshot onTaken: " + result.toString());
                                    MainThreadExecutor.getInstance().post(new Runnable() {
                                        @Override
                                        public void run()
                                        {
                                            if (SnapshotResult.SUCCESS == result) {
                                                showTip("截图已保存到图库");
                                                MainThreadExecutor.getInstance().execute(
                                                        new Runnable()
                                                        {
                                                            @Override
                                                            public void run()
                                                            {
                                                                // 保存到系统相册
                                                                AlbumSaver.saveImageToAlbum(AppContext.getContext(), dstFilename);
                                                            }
                                                        });
                                            } else {
                                                showTip("截图失败");
                                            }
                                        }
                                    });
                                }
                            });
                    // This report is sent as soon as the request is issued, before the snapshot
                    // result is known.
                    activity.reportButtonClick("截图");
                }
            }

            @Override
            public void onDenied(@NonNull String deniedPermission)
            {
                showTip("需要读写内存权限才能截图");
            }
        });
    }

    public void showTip(String s)
    {
        app.util.ToastUtil2.showLong(s);
    }

    /**
     * The flag is -1 for disabled, or a MovingFlowOptType START or STOP state. A closed AI standby
     * state disables the button whatever the flag says. STOP and START both enable it, with the
     * inactive or active icon. Any other flag leaves the button as it was.
     */
    public void updateTrackButton(final int flag)
    {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public void run()
            {
                if (aiStandByState == AIStandByOptType.CLOSE.getState()) {
                    autoTrackButton.setClickable(false);
                    autoTrackButton.setBackgroundResource(R.drawable.home_monitor_track_disable);
                } else {
                    if (MovingFlowOptType.STOP.getState() == flag) {
                        autoTrackButton.setClickable(true);
                        autoTrackButton.setBackgroundResource(R.drawable.home_monitor_track_unable);
                    } else if (MovingFlowOptType.START.getState() == flag) {
                        autoTrackButton.setClickable(true);
                        autoTrackButton.setBackgroundResource(R.drawable.home_monitor_track_able);
                    } else if (flag == -1) {
                        autoTrackButton.setClickable(false);
                        autoTrackButton.setBackgroundResource(R.drawable.home_monitor_track_disable);
                    }
                }
            }
        });
    }

    /**
     * 升降状态
     */
    public void updateLiftControls(final int state)
    {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public void run()
            {
                if (CameraLiftSupportType.CAMERATYPE_NOSUPPORT_LIFT.getState() == state) {
                    cameraControlLayout.setVisibility(View.GONE);
                    cameraControlUpDownLayout.setVisibility(View.GONE);
                } else if (CameraLiftSupportType.CAMERATYPE_UP_DOWN.getState() == state) {
                    // 支持上下控制
                    cameraControlLayout.setVisibility(View.GONE);
                    cameraControlUpDownLayout.setVisibility(View.VISIBLE);
                } else if (CameraLiftSupportType.CAMERATYPE_ALL_AROUND.getState() == state) {
                    // 支持全向控制
                    cameraControlLayout.setVisibility(View.VISIBLE);
                    cameraControlUpDownLayout.setVisibility(View.GONE);
                }
            }
        });
    }

}
