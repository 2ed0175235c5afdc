/*
 * Lets the user browse and replay a camera's cloud-stored video by day: it lists dates with cloud
 * video, draws the day's clips on a timeline, lists motion events, and plays, pauses, mutes or
 * deletes recordings through cloudCamera. onCreate builds views, the seven-day strip and the cloud
 * camera, then loadCloudDays leads to loadTimePieces, which starts playback and
 * loadMotionDetectionInfo. The chosen day lives both as selectedDayIndex into cloudDays and as the
 * static selectedDay, read by the strip, calendar dialog and delete flow. SDK callbacks change the
 * UI through the show and finish state methods, which post via runOnUiThread.
 */
package com.sf.ipcamera.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sf.ipcamera.R;
import com.sf.ipcamera.calendar.CloudStorageSignDate;
import com.tuya.smart.android.camera.sdk.TuyaIPCSdk;
import com.tuya.smart.android.camera.sdk.api.ITuyaIPCCloud;
import com.tuya.smart.android.camera.timeline.OnBarMoveListener;
import com.tuya.smart.android.camera.timeline.OnSelectedTimeListener;
import com.tuya.smart.android.camera.timeline.TimeBean;
import com.tuya.smart.android.camera.timeline.TuyaTimelineView;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.camera.camerasdk.typlayer.callback.IRegistorIOTCListener;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OnP2PCameraListener;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationCallBack;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack;
import com.tuya.smart.camera.cloud.purchase.AbsCameraCloudPurchaseService;
import com.tuya.smart.camera.cloud.purchase.AbsCloudCallback;
import com.tuya.smart.camera.ipccamerasdk.cloud.ITYCloudCamera;
import com.tuya.smart.camera.middleware.cloud.CameraCloudSDK;
import com.tuya.smart.camera.middleware.cloud.bean.CloudDayBean;
import com.tuya.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.tuya.smart.camera.middleware.cloud.bean.TimeRangeBean;
import com.tuya.smart.camera.middleware.widget.AbsVideoViewCallback;
import com.tuya.smart.camera.middleware.widget.TuyaCameraView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.umeng.analytics.MobclickAgent;

import camera.list.MoveEventAdapter;

import model.bean.DeviceInfo;

import model.bean.TimeRangeItem;

import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import app.dialog.CalendarDialog2;

import json.JsonParser;

import app.permission.ToastUtil2;

import app.permission.ScreenUtils;

import app.calendar.CloudDayAdapter;

import app.camera.ipc.HomeManager;

/**
 * Implements View.OnClickListener so every button wired in initView is handled by onClick, which
 * dispatches on the view id.
 */
public class CameraCloudStorageActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * True between a successful start or resume of cloud playback and its pause, completion or
     * failure; onClick reads it to choose between pausePlayback and resumePlayback.
     */
    public boolean isPlaying = false;
    /**
     * Cloud mute state as last confirmed by setCloudMute: 1 keeps both sound buttons selected, 0
     * clears them. Starts at 1, matching the buttons selected in initFromIntent.
     */
    public int muteValue = 1;

    public ImageView fullScreenSoundButton;
    public ImageView fullScreenBackButton;
    public ImageView soundButton;
    public ImageView fullScreenButton;
    public ImageView playStateButton;
    public ImageView deleteButton;
    public ImageView backButton;
    public ImageView loadingImage;
    public ImageView calendarButton;

    public TuyaTimelineView timelineView;

    /**
     * Days that have cloud video, as returned by getCloudDays; selectedDayIndex indexes into this
     * list, and the day views' click handlers capture positions in it.
     */
    public List<CloudDayBean> cloudDays = new ArrayList<>();
    /**
     * Clips of the selected day, refilled by each successful loadTimePieces; the timeline drag
     * handler only starts playback when this list is non-empty.
     */
    public List<TimePieceBean> timePieces = new ArrayList<>();
    public TuyaCameraView cameraView;
    /**
     * Key read from the intent and handed to the event adapter through setDecryptKey.
     */
    public String encryptKey = "";
    public RecyclerView recyclerView;
    public RelativeLayout videoLayout;
    public CameraCloudSDK cameraCloudSdk;

    public ITuyaDevice tuyaDevice;
    public ITYCloudCamera cloudCamera;

    /**
     * Last online state reported by the device listener; when false, showLoadFailed shows the
     * offline view instead of the failure view.
     */
    public boolean deviceOnline = true;

    public MoveEventAdapter timeRangeAdapter;

    public LinearLayout sevenDaysLayout;
    public LinearLayout loadingFailedLayout;
    public LinearLayout noWifiLayout;
    public LinearLayout loadingLayout;
    public LinearLayout offlineLayout;
    public LinearLayout noDataLayout;
    public LinearLayout calendarLayout;

    public TextView retryText;
    public TextView noDataText;

    public int p2pType;
    public String devId;

    public boolean isLandscape;
    public String cachedKey = "";

    /**
     * Index into cloudDays of the day whose clips are shown; loadTimePieces,
     * loadMotionDetectionInfo and the delete dialog all read it.
     */
    public int selectedDayIndex;

    /**
     * Created on the first resume and reused afterwards; registered in onResume and unregistered
     * in onPause.
     */
    public NetWorkStateReceiver networkReceiver;

    public CalendarDialog2 calendarDialog;

    /**
     * Position of the event that contains the current playback time, or -1 until
     * highlightCurrentTimeRange finds one.
     */
    public int currentTimeRangeIndex = -1;

    /**
     * dayViews and dayItems are parallel lists filled by buildWeekDays, oldest day first, so index
     * k in one matches index k in the other. In each DeviceInfo the id holds the day of month,
     * width the month, height the year and label the formatted date; isSelected marks a day with
     * cloud video and isEnabled the currently chosen day.
     */
    public List<View> dayViews = new ArrayList<>();
    public List<DeviceInfo> dayItems = new ArrayList<>();

    /**
     * Static, so it is shared by every instance of the activity; the delete dialog reads it
     * through the class name, and isSelectedDayToday compares its label with today's date.
     */
    public static DeviceInfo selectedDay;
    public RelativeLayout timelineLayout;
    public RelativeLayout titleLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_cloud_storage);

        // Keeps the display awake while this window is shown, so playback is not cut off by the
        // screen timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Order matters: initTimeRangeList needs the RecyclerView found by initView,
        // initFromIntent needs timeRangeAdapter and cameraView, and loadCloudDays needs
        // cloudCamera from initFromIntent and dayItems from buildWeekDays to mark the days with
        // video.
        initView();
        initTimeRangeList();
        buildWeekDays();
        initFromIntent();
        loadCloudDays();
        // Handles picks in the calendar dialog. The picked date first becomes a fresh DeviceInfo
        // whose label is not zero-padded; if it equals a seven-day item that has video, that item
        // replaces it and becomes the chosen one while the other days with video are cleared. The
        // matching cloud day, if any, becomes selectedDayIndex and its clips load; the dialog
        // closes in every case.
        CloudDayAdapter.setDayClickListener((year, month, dayOfMonth) -> {
            // Zero-padded form used for matching, so month 3 and day 7 give "-03-07" after the
            // year, the same shape as the week labels.
            String simpleDate = formatDate(year, month, dayOfMonth);

            DeviceInfo deviceInfo = new DeviceInfo();
            deviceInfo.setHeight(year);
            deviceInfo.setWidth(month);
            deviceInfo.setId(dayOfMonth + "");
            deviceInfo.setLabel(year + "-" + month + "-" + dayOfMonth);
            selectedDay = deviceInfo; //方便后续使用当前选择的日期

            for (int i = 0; i < dayItems.size(); i++) {
                DeviceInfo dummy = dayItems.get(i);
                if (dummy.isSelected()) {
                    if (dummy.getLabel().equals(simpleDate)) {
                        dummy.setEnabled(true);

                        selectedDay = dummy;
                    } else {
                        dummy.setEnabled(false);
                    }
                }
            }
            updateDayStatusIcons();

            // Loops over every cloud day without breaking; the match succeeds only when
            // getUploadDay yields exactly the zero-padded text built by formatDate.
            for (int i = 0; i < cloudDays.size(); i++) { //设置正确的日期索引
                if (cloudDays.get(i).getUploadDay().equals(simpleDate)) {
                    selectedDayIndex = i;
                    loadTimePieces(); //根据选中的日期加载时间轴数据
                }
            }

            calendarDialog.dismiss();
        });

        // Whenever CloudStorageSignDate reports a new year and month, pushes the current selection
        // and the cloud day list into the open dialog again; both steps are skipped while no
        // dialog has been built.
        CloudStorageSignDate.setDateChangeListener((year, month) -> {
            /**更新dialog的选中的日期*/
            if (calendarDialog != null && selectedDay != null) {
                calendarDialog.setSelectedDay(selectedDay);
            }
            if (calendarDialog != null && cloudDays != null) {
                calendarDialog.setCloudDays(cloudDays);
            }
        });
    }

    /**
     * 格式化日期为 "yyyy-MM-dd" 格式
     *
     * @param year       年
     * @param month      月
     * @param dayOfMonth 日
     * @return 格式化后的日期字符串
     */
    public final String formatDate(int year, int month, int dayOfMonth) {
        // Each part below 10 gets a leading zero and larger values are appended unchanged, so
        // month 3 and day 17 produce "-03-17", and a year of 5 would become "05".
        StringBuffer stringBuffer = new StringBuffer();
        if (year <= 9) {
            stringBuffer.append("0" + year);
        } else {
            stringBuffer.append(year);
        }

        if (month <= 9) {
            stringBuffer.append("-0" + month);
        } else {
            stringBuffer.append("-" + month);
        }

        if (dayOfMonth <= 9) {
            stringBuffer.append("-0" + dayOfMonth);
        } else {
            stringBuffer.append("-" + dayOfMonth);
        }
        return stringBuffer.toString();
    }

    /**
     * 初始化事件列表，点击某个事件时从该事件开始回放
     */
    public final void initTimeRangeList() {
        // Built here, before initFromIntent hands it the decrypt key and before any cloud data
        // arrives.
        timeRangeAdapter = new MoveEventAdapter(this);
        timeRangeAdapter.setListener(new MoveEventAdapter.EventClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                TimeRangeBean timeRangeBean = timeRangeAdapter.getData().get(position).getTimeRange();
                System.out.println("timeRangeBean = " + timeRangeBean);
                // Clears every event's highlight first so the playback callbacks can mark the
                // event that contains the new position.
                clearTimeRangeSelection();
                // Plays from the event's start to one second before the next local midnight:
                // endOfDayMillis on the start in milliseconds gives that midnight, which divided
                // by 1000 minus 1 is 23:59:59. For an event starting at 14:30:00, playback
                // continues from there to 23:59:59 of the same day.
                playCloudRange(timeRangeBean.getStartTime(), (int) (endOfDayMillis(timeRangeBean.getStartTime() * 1000L) / 1000L) - 1, true);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(timeRangeAdapter);
    }

    public final void initFromIntent() {
        Intent intent = getIntent();
        // Without an intent nothing below runs, so devId, cloudCamera and the video view stay
        // unset.
        if (intent == null) {
            return;
        }

        devId = intent.getStringExtra("intent_devId");
        // Defaults to -1 when the extra is absent; the value is passed to createVideoView.
        p2pType = getIntent().getIntExtra("intent_p2p_type", -1);
        encryptKey = getIntent().getStringExtra("EncryptKey");
        timeRangeAdapter.setDecryptKey(encryptKey);
        cameraCloudSdk = new CameraCloudSDK();
        // cloudCamera stays null when getCloud returns null.
        ITuyaIPCCloud ipcCloudService = TuyaIPCSdk.getCloud();
        if (ipcCloudService != null) {
            cloudCamera = ipcCloudService.createCloudCamera();
        }
        // When the SDK creates the render view and it implements IRegistorIOTCListener, binds it
        // to the cloud camera through generateCloudCameraView; onResume binds the already created
        // view again.
        cameraView.setViewCallback(new AbsVideoViewCallback() {
            @Override
            public void onCreated(Object view) {
                super.onCreated(view);
                if (view instanceof IRegistorIOTCListener && cloudCamera != null) {
                    cloudCamera.generateCloudCameraView((IRegistorIOTCListener) view);
                }
            }
        });

        // The callback above is set first so it is in place before the video view for this p2p
        // type is created.
        cameraView.createVideoView(p2pType);

        if (cloudCamera != null) {
            String cacheDir = getApplication().getCacheDir().getPath();
            // Creates the cloud device for devId, passing the path of the app's cache directory.
            cloudCamera.createCloudDevice(cacheDir, devId);
        }
        // Both sound buttons start selected, matching the initial muteValue of 1.
        soundButton.setSelected(true);
        fullScreenSoundButton.setSelected(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Undoes onResume's registrations in pairs: the network receiver, the frame listener and
        // the device listener. tuyaDevice is created in registerDeviceListener, so this relies on
        // onResume having run, which the activity lifecycle guarantees before onPause.
        unregisterReceiver(networkReceiver);
        cameraView.onPause();
        if (cloudCamera != null) {
            cloudCamera.removeOnP2PCameraListener();
        }
        tuyaDevice.unRegisterDevListener();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rearranges the existing views for the new orientation rather than rebuilding them.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLandscape = true;
            Log.i("totem", "onConfigurationChanged 屏幕  横屏");
            // Landscape: hides the status bar, title bar and day strip, shows the overlay back and
            // sound buttons, stretches the video container to fill its parent and pins the 60dp
            // timeline to the bottom edge.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            videoLayout = findViewById(R.id.rl_camera_video_view_cloud_storage_activity);
            titleLayout.setVisibility(View.GONE);//顶部layout不用显示
            calendarLayout.setVisibility(View.GONE);

            fullScreenBackButton.setVisibility(View.VISIBLE);//全屏模式下 返回竖屏才用显示
            fullScreenSoundButton.setVisibility(View.VISIBLE); //全屏模式下 关闭/打开声音才用显示

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            videoLayout.setLayoutParams(params);// 进入横屏全屏模式

            // 设置 timelineLayout 的宽度高度，放在底部
            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(this, 60));
            layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            timelineLayout.setLayoutParams(layoutParams2);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            isLandscape = false;
            Log.i("totem", "onConfigurationChanged 屏幕  竖屏");
            // Portrait: restores the status bar, title bar and day strip, hides the overlay
            // buttons, and returns the video to a 16:9 box with the timeline beneath it.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            fullScreenBackButton.setVisibility(View.GONE);//退出全屏模式时 返回竖屏gone掉不用显示
            fullScreenSoundButton.setVisibility(View.GONE); //退出全屏模式时 关闭/打开声音gone掉不用显示

            titleLayout.setVisibility(View.VISIBLE);//顶部layout必须显示
            calendarLayout.setVisibility(View.VISIBLE);

            //设置 videoLayout 的宽度高度 确保视频画面16:9 正常显示
            int widthPixels = ScreenUtils.getScreenWidth(CameraCloudStorageActivity.this);
            // Height is width / 16 * 9 in integer arithmetic, so a 1080px width gives 67 * 9 =
            // 603px rather than 607.5.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(widthPixels, widthPixels / 16 * 9);
            videoLayout.setLayoutParams(params); // 退出横屏全屏模式，返回竖屏

            // 设置 timelineLayout 的宽度高度，放在视频下方
            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(this, 60));
            // Places the timeline directly below the video container again.
            layoutParams2.addRule(RelativeLayout.BELOW, R.id.rl_camera_video_view_cloud_storage_activity);
            timelineLayout.setLayoutParams(layoutParams2);
        }
    }

    /**
     * 动态构建最近七天的日期指示条目
     */
    public final void buildWeekDays() {
        // Removes the strip's previous children before seven new day cells are added.
        sevenDaysLayout.removeAllViews();

        int screenWidth = ScreenUtils.getScreenWidth(this);
        // Each of the seven cells gets an equal share of the width left after 63dp; if the screen
        // is 1080px and 63dp is 189px, each cell is 891 / 7 = 127px wide, integer division
        // dropping the remainder.
        int containerWidth = screenWidth - ScreenUtils.dp2px(this, 63);
        int containerHeight = ScreenUtils.dp2px(this, 22);

        // i runs from 6 down to 0, so days are added oldest first and today (i == 0) last, at the
        // right-hand end.
        for (int i = 6; i >= 0; i--) {//从前6天到今天(绘制顺序从左向右)
            // A fresh Calendar on each pass, so every subtraction starts from the current time;
            // Calendar.add rolls into the previous month or year when needed.
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DATE, -i);

            DeviceInfo deviceInfo = new DeviceInfo();
            int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
            // Calendar.MONTH is zero-based, hence the + 1 before storing and formatting.
            int month = calendar.get(Calendar.MONTH) + 1;
            int year = calendar.get(Calendar.YEAR);
            deviceInfo.setId("" + dayOfMonth);
            deviceInfo.setWidth(month);
            deviceInfo.setHeight(year);
            deviceInfo.setLabel(formatDate(year, month, dayOfMonth));

            // 直接加载布局并初始化
            View childView = LayoutInflater.from(this).inflate(R.layout.recent_item_gv, null);
            // 设置每个 childView 的宽高
            childView.setLayoutParams(new RelativeLayout.LayoutParams(containerWidth / 7, containerHeight));

            ((TextView) childView.findViewById(R.id.tvWeek)).setText(calendar.get(Calendar.DAY_OF_MONTH) + "");

            dayViews.add(childView); // 构建索引表

            // 记录日期信息
            dayItems.add(deviceInfo);
            // Today starts as the chosen day; loadCloudDays may replace it with the newest day
            // that has video.
            if (i == 0) {
                selectedDay = deviceInfo;
            }

            // Paints colour and icon from the flags a new DeviceInfo has at this point;
            // loadCloudDays repaints both once the days with video are known.
            if (deviceInfo.isSelected()) {
                ((TextView) childView.findViewById(R.id.tvWeek)).setTextColor(Color.parseColor("#000000"));
            } else {
                ((TextView) childView.findViewById(R.id.tvWeek)).setTextColor(Color.parseColor("#CCCCCC"));
            }

            if (deviceInfo.isEnabled()) {
                ((ImageView) childView.findViewById(R.id.ivStatus)).setVisibility(View.VISIBLE);
            } else {
                ((ImageView) childView.findViewById(R.id.ivStatus)).setVisibility(View.GONE);
            }

            sevenDaysLayout.addView(childView);
        }
    }

    public final void selectCloudDay(CloudDayBean bean) {
        // Forwards the device id and the bean's day start and end times, as strings, to
        // onCloudDaySelected; a null bean is ignored.
        if (bean == null) {
            return;
        }
        onCloudDaySelected(devId, String.valueOf(bean.getCurrentStartDayTime()), String.valueOf(bean.getCurrentDayEndTime()));
    }

    public void onCloudDaySelected(String name, String time, String timeEnd) {

    }

    /**
     * 更新当前日期项状态
     */
    public final void updateDayStatusIcons() {
        // A day's status icon shows only when the day both has video (isSelected) and is the
        // chosen day (isEnabled); every other day's icon is hidden.
        for (int i = 0; i < dayViews.size(); i++) {
            View childView = dayViews.get(i);
            if (dayItems.get(i).isEnabled() && dayItems.get(i).isSelected()) {
                ((ImageView) childView.findViewById(R.id.ivStatus)).setVisibility(View.VISIBLE);
            } else {
                ((ImageView) childView.findViewById(R.id.ivStatus)).setVisibility(View.GONE);
            }
        }
    }

    /**
     * 重置 timeRangeAdapter 的所有项为未选中
     */
    public final void clearTimeRangeSelection() {
        // Sets isEnabled to false on every event item and refreshes the list; the refresh happens
        // even when the list is null or empty.
        if (timeRangeAdapter != null) {
            List<TimeRangeItem> timeRangeItemList = timeRangeAdapter.getData();
            if (timeRangeItemList != null && timeRangeItemList.size() > 0) {
                for (int i = 0; i < timeRangeItemList.size(); i++) {
                    timeRangeItemList.get(i).setEnabled(false);
                }
            }
            timeRangeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The receiver object is reused across resumes; the filter is rebuilt and the receiver
        // registered again because onPause unregisters it.
        if (networkReceiver == null) {
            networkReceiver = new NetWorkStateReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, filter);

        // Creates a new device handle and listener on each resume; onPause removes the listener.
        registerDeviceListener();

        cameraView.onResume();
        if (cloudCamera != null) {
            // Rebinds the render view created earlier to the cloud camera after returning to the
            // foreground.
            if (cameraView.createdView() instanceof IRegistorIOTCListener) {
                cloudCamera.generateCloudCameraView((IRegistorIOTCListener) cameraView.createdView());
            }

            // Each decoded frame's timestamp, in seconds, moves the timeline pointer (scaled to
            // milliseconds) and re-runs the event highlight, so the pointer and the event list
            // follow playback frame by frame.
            cloudCamera.registorOnP2PCameraListener(new OnP2PCameraListener() {
                @Override
                public void onReceiveFrameYUVData(
                        int i,
                        ByteBuffer byteBuffer,
                        ByteBuffer byteBuffer1,
                        ByteBuffer byteBuffer2,
                        int i1, int i2, int i12, int i22,
                        long timestamp, long l2, long l3, Object o
                ) {
                    timelineView.setCurrentTimeInMillisecond(timestamp * 1000);
                    highlightCurrentTimeRange(timestamp);
                    Log.e("ghyjn", timestamp * 1000 + "  onReceiveFrameYUVData");
                }

                @Override
                public void onSessionStatusChanged(Object o, int i, int i1) {

                }

                @Override
                public void receiveFrameDataForMediaCodec(int i, byte[] bytes, int i1, int i2, byte[] bytes1, boolean b, int i3) {

                }

                @Override
                public void onReceiveSpeakerEchoData(ByteBuffer pcm, int sampleRate) {
                }

                @Override
                public void onReceiveAudioBufferData(int type, int sessionId, int samplingRate, long time, long userTag, long audioCodec) {

                }
            });
        }

        // Asks the SDK to resume cloud playback; on success isPlaying becomes true.
        resumePlayback();
    }

    /**
     * 加载当前 选中日期 的时间轴数据
     */
    public final void loadTimePieces() {
        showLoading();
        // Copies the index so the bounds check and the lookup use one value; when it is not below
        // cloudDays.size(), no request is sent.
        final int dayPosition = this.selectedDayIndex;
        if (cloudDays.size() > dayPosition) {
            final CloudDayBean clickedDay = cloudDays.get(dayPosition);
            cloudCamera.getTimeLineInfo(devId, clickedDay.getCurrentStartDayTime(), clickedDay.getCurrentDayEndTime(), new ITuyaResultCallback<List<TimePieceBean>>() {
                @Override
                public void onSuccess(List<TimePieceBean> timeBeans) {
                    // Old clips are dropped on every successful reply, including an empty one.
                    finishLoading();
                    timePieces.clear();
                    List<TimeBean> buildTimeBeans = new ArrayList<>();

                    if (timeBeans != null && timeBeans.size() > 0) {
                        Log.e("ghyjn", "List<TimePieceBean> -->>" + timeBeans.size());
                        timePieces.addAll(timeBeans);
                        showTimeRangeList();
                        // Converts each clip into the timeline's TimeBean, copying start and end
                        // unchanged.
                        for (TimePieceBean playTimeBean : timePieces) {
                            // 把服务器返回的时间片逐段转换为时间轴数据
                            TimeBean timeBean = new TimeBean();
                            timeBean.setStartTime(playTimeBean.getStartTime());
                            timeBean.setEndTime(playTimeBean.getEndTime());
                            buildTimeBeans.add(timeBean);
                        }

                        // Puts the timeline pointer at the start of the last clip, scaled from
                        // seconds to milliseconds, and then draws every clip.
                        timelineView.setCurrentTimeConfig(timePieces.get(timePieces.size() - 1).getStartTime() * 1000L);
                        timelineView.setRecordDataExistTimeClipsList(buildTimeBeans); // 将时间条数据传入时间轴

                        // Starts continuous playback from the last clip's start up to 23:59:59 of
                        // the local day of the first clip's start, computed as in the event click
                        // handler, then loads that day's motion events into the list.
                        playCloudRange(timePieces.get(timePieces.size() - 1).getStartTime(), (int) (endOfDayMillis(timePieces.get(0).getStartTime() * 1000L) / 1000L) - 1, true);

                        loadMotionDetectionInfo(selectedDayIndex);
                    } else {
                        // With no clips, shows the no-data view and clears the timeline by passing
                        // it the empty list.
                        showNoDataLayout();
                        timelineView.setRecordDataExistTimeClipsList(buildTimeBeans);
                    }
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    Log.e("ghyjn", "List<TimePieceBean> -->>" + errorCode + "  errorMessage:" + errorMessage);
                    // Shows the failure view, or the offline view when the device is offline; the
                    // failure view's retry text calls loadTimePieces again once cloudDays is
                    // loaded.
                    showLoadFailed();
                }
            });
        }
    }

    public long endOfDayMillis(long timeStampMillis) {
        // Moves the time to 00:00:00 of its local day and adds one day, giving the next local
        // midnight. The millisecond field is kept, which is zero for each caller here since they
        // pass seconds times 1000. Calendar.add keeps wall-clock time across month ends and
        // daylight-saving changes, so a day is not assumed to be 86,400 seconds.
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(timeStampMillis));
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.add(Calendar.DAY_OF_MONTH, 1);

        return cal.getTimeInMillis();
    }

    public final void loadMotionDetectionInfo(int clickedPosition) {//事件列表
        // Returns before indexing when no cloud days are known; clickedPosition must still be
        // below cloudDays.size().
        if (cloudDays.size() == 0) {
            return;
        }
        if (cloudCamera != null) {
            CloudDayBean clickedDay = cloudDays.get(clickedPosition);
            // Queries the motion events between the chosen day's start and end times.
            cloudCamera.getMotionDetectionInfo(devId, clickedDay.getCurrentStartDayTime(), clickedDay.getCurrentDayEndTime(), 0, -1, new ITuyaResultCallback<List<TimeRangeBean>>() {
                @Override
                public void onSuccess(List<TimeRangeBean> timeRangeBeans) {
                    /**当前事件时间段无数据*/
                    if (timeRangeBeans == null || timeRangeBeans.size() == 0) {
                        showNoDataLayout();
                        return;
                    }
                    /**放开当前时间段数据*/
                    showTimeRangeList();

                    // Every event starts unhighlighted; highlightCurrentTimeRange later marks the
                    // one under the playback position.
                    List<TimeRangeItem> moveEventsList = new ArrayList<>();
                    for (int i = 0; i < timeRangeBeans.size(); i++) {
                        Log.e("ghyjn", "getMotionDetectionInfo==>" + new JsonParser().toJson(timeRangeBeans.get(i)));
                        moveEventsList.add(new TimeRangeItem(timeRangeBeans.get(i), false));
                    }
                    timeRangeAdapter.setData(moveEventsList);
                    timeRangeAdapter.notifyDataSetChanged();
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    // Errors are only logged, and the list keeps its previous contents.
                    Log.e("ghyjn", "getMotionDetectionInfo==>errorCode:" + errorCode + errorMessage);
                }
            });
        }
    }

    //进行云回放
    public final void playCloudRange(int startTime, int endTime, boolean continuous) {
        Log.e("ghyjn", "playCloudDataWithStartTime startTime-->" + startTime + "endTime-->" + endTime);
        Log.e("ghyjn", "playCloudDataWithStartTime uid-->" + TuyaHomeSdk.getUserInstance().getUser().getUid());
        // Records an analytics event for each playback request.
        MobclickAgent.onEvent(CameraCloudStorageActivity.this, "ipc_cloud_playback");
        // The loading view disables sound and play controls until the start callback clears it.
        showLoading();
        if (cloudCamera != null) {
            // The first callback reports whether playback started, the second reports when the
            // requested range has finished; each updates isPlaying, the play icon and the event
            // highlight, with the view changes posted to the UI thread.
            cloudCamera.playCloudDataWithStartTime(startTime, endTime, continuous, new OperationCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data, Object camera) {
                    finishLoading();
                    // On start, the timeline pointer jumps to startTime in milliseconds and the
                    // event that contains startTime is highlighted.
                    timelineView.setCurrentTimeConfig(startTime * 1000L);//更新时间轴指针
                    highlightCurrentTimeRange(startTime);//根据新的指针更新事件列表的选中项
                    isPlaying = true;
                    runOnUiThread(() -> {
                        playStateButton.setImageResource(R.drawable.pause_icon);
                    });
                    Log.e("ghyjn", "playCloudDataWithStartTime onSuccess data-->" + data);
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode, Object camera) {
                    // Start failure sets isPlaying false, shows the failure or offline view,
                    // restores the play icon and clears the event highlight.
                    isPlaying = false;
                    Log.e("ghyjn", "playCloudDataWithStartTime onFailure data-->" + errCode);
                    showLoadFailed();
                    runOnUiThread(() -> {
                        playStateButton.setImageResource(R.drawable.play_icon);
                        clearTimeRangeSelection(); //当播放失败时 重置事件的选中状态
                    });
                }
            }, new OperationCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data, Object camera) {
                    finishLoading();
                    // On completion the pointer moves to endTime, so after an event click it rests
                    // at 23:59:59 of that day.
                    timelineView.setCurrentTimeConfig(endTime * 1000L);
                    highlightCurrentTimeRange(endTime);
                    isPlaying = false;
                    runOnUiThread(() -> {
                        playStateButton.setImageResource(R.drawable.play_icon);
                        clearTimeRangeSelection(); //当播放完毕时 也要重置事件的选中状态
                    });
                    Log.e("ghyjn", "playCloudDataWithStartTime playCompleted onSuccess data-->" + data);
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode, Object camera) {
                    isPlaying = false;
                    showLoadFailed();
                    Log.e("ghyjn", "playCloudDataWithStartTime playCompleted onFailure errCode-->" + errCode);
                    runOnUiThread(() -> {
                        playStateButton.setImageResource(R.drawable.play_icon);
                        clearTimeRangeSelection(); //当播放失败时 重置事件的选中状态
                    });
                }
            });
        }
    }

    public final void highlightCurrentTimeRange(long currentTime) {
        // currentTime is in seconds and compared inclusively with each event's start and end; with
        // currentTime 1000, an event from 990 to 1000 is highlighted and one from 1001 to 1010 is
        // not. Items without a TimeRangeBean are left untouched.
        List<TimeRangeItem> dummies = timeRangeAdapter.getData();
        for (int i = 0; i < dummies.size(); i++) {
            TimeRangeItem timeRangeItem = dummies.get(i);

            TimeRangeBean timeRangeBean = timeRangeItem.getTimeRange();
            if (timeRangeBean != null) {
                int startTime = timeRangeBean.getStartTime();//开始时间
                int endTime = timeRangeBean.getEndTime();//结束时间
                if (currentTime >= startTime && currentTime <= endTime) {//在两者之间 则选中该项并滚动到该项
                    // When several events contain currentTime, each is enabled, and
                    // currentTimeRangeIndex ends up holding the last match; the posted scroll
                    // reads it when it runs.
                    currentTimeRangeIndex = i;
                    Log.e("ghyjn", "playCurrentPosition:" + currentTimeRangeIndex);

                    // Only an event that is newly entered triggers a scroll and refresh, so
                    // repeated frames inside the same event cause no list work.
                    if (!timeRangeItem.isEnabled()) {
                        timeRangeItem.setEnabled(true);

                        runOnUiThread(() -> {
                            recyclerView.scrollToPosition(currentTimeRangeIndex);
                            timeRangeAdapter.notifyDataSetChanged();
                        });
                    }
                } else {
                    timeRangeItem.setEnabled(false);
                }
            }
        }

        // Counts unhighlighted items; when none is highlighted, including an empty list where 0
        // equals size 0, the list scrolls back to its top.
        int disabled = 0;
        for (int i = 0; i < dummies.size(); i++) {
            if (!dummies.get(i).isEnabled()) {
                disabled++;
            }
        }

        if (disabled == dummies.size()) {
            runOnUiThread(() -> {
                recyclerView.scrollToPosition(0);//没有选中项时滚到顶部
                timeRangeAdapter.notifyDataSetChanged();
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tears down the cloud session after the superclass call; releaseCloudResources then also
        // destroys the purchase service.
        if (cloudCamera != null) {
            cloudCamera.destroyCloudBusiness();
            cloudCamera.deinitCloudCamera();
        }

        releaseCloudResources();
    }

    public final void initView() {
        // Finds every view and routes button clicks to this activity; it must run right after
        // setContentView, since the rest of onCreate uses these fields.
        videoLayout = findViewById(R.id.rl_camera_video_view_cloud_storage_activity);
        titleLayout = findViewById(R.id.rl_title_cloud_storage_activity);
        calendarLayout = findViewById(R.id.calendar_layout_cloud_storage_activity);
        timelineLayout = findViewById(R.id.timeline_layout_cloud_storage_activity);
        fullScreenSoundButton = findViewById(R.id.img_camera_sound_full_screen_cloud_storage_activity);//全屏模式下的 关闭/打开声音
        fullScreenSoundButton.setOnClickListener(this);

        fullScreenBackButton = findViewById(R.id.camera_back_full_screen_cloud_storage_activity);//全屏模式下的返回键
        fullScreenBackButton.setOnClickListener(this);

        backButton = findViewById(R.id.img_return_cloud_storage_activity);
        backButton.setOnClickListener(this);

        timelineView = findViewById(R.id.timeline_cloud_storage_activity);

        playStateButton = findViewById(R.id.img_play_state_cloud_storage_activity);
        playStateButton.setOnClickListener(this);

        deleteButton = findViewById(R.id.img_delete_cloud_storage_activity);
        deleteButton.setOnClickListener(this);

        soundButton = findViewById(R.id.img_camera_sound_cloud_storage_activity);
        soundButton.setOnClickListener(this);

        fullScreenButton = findViewById(R.id.img_camera_big_cloud_storage_activity);
        fullScreenButton.setOnClickListener(this);

        recyclerView = findViewById(R.id.recyclerView_play_state_cloud_storage_activity);

        cameraView = findViewById(R.id.camera_video_view_cloud_storage_activity);

        calendarButton = findViewById(R.id.img_calendar_cloud_storage_activity);
        calendarButton.setOnClickListener(this);

        sevenDaysLayout = findViewById(R.id.play_7days_layout_cloud_storage_activity);

        loadingFailedLayout = findViewById(R.id.ll_camera_loading_failed_cloud_storage_activity);
        retryText = findViewById(R.id.txt_camera_loading_failed_retry_cloud_storage_activity);
        retryText.setOnClickListener(this);

        noWifiLayout = findViewById(R.id.ll_no_wifi_cloud_storage_activity);
        loadingLayout = findViewById(R.id.ll_camera_loading_cloud_storage_activity);
        loadingImage = findViewById(R.id.img_camera_loading_cloud_storage_activity);
        offlineLayout = findViewById(R.id.llcamera_offline_cloud_storage_activity);
        noDataLayout = findViewById(R.id.ll_no_data_container_cloud_storage_activity);
        noDataText = findViewById(R.id.txt_no_data_tip_cloud_storage_activity);

        // 设置 videoLayout 的宽度高度 确保视频画面16:9 正常显示
        int widthPixels = ScreenUtils.getScreenWidth(CameraCloudStorageActivity.this);
        // Sets the initial portrait 16:9 size; onConfigurationChanged recomputes it on each
        // rotation.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(widthPixels, widthPixels / 16 * 9);
        videoLayout.setLayoutParams(layoutParams);

        // When a timeline drag finishes, plays the reported range without continuous mode,
        // provided the day has clips and neither bound is -1; the long bounds are cast to int for
        // playCloudRange.
        timelineView.setOnBarMoveListener(new OnBarMoveListener() {
            @Override
            public void onBarMoveFinish(long startTime, long endTime, long currentTime) {
                timelineView.setCanQueryData();
                timelineView.setQueryNewVideoData(false);
                if (timePieces.size() > 0) {
                    if (startTime != -1 && endTime != -1) {
                        playCloudRange((int) startTime, (int) endTime, false);
                    }
                }
            }

            @Override
            public void onBarMove(long time, long timeInMillisecond, long timeWidth) {
            }

            @Override
            public void onBarActionDown() {
            }
        });

        timelineView.setOnSelectedTimeListener(new OnSelectedTimeListener() {
            @Override
            public void onDragging(long startTime, long endTime) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_return_cloud_storage_activity) {
            finish();
        } else if (id == R.id.img_play_state_cloud_storage_activity) {
            if (timeRangeAdapter != null && (timeRangeAdapter.getData() == null || timeRangeAdapter.getData().isEmpty())) {//未加载数据 或者 数据为空 不处理播放的点击事件
                return;
            }
            // The icon flips at once, while isPlaying itself changes only when the pause or resume
            // request succeeds.
            if (isPlaying) {
                playStateButton.setImageResource(R.drawable.play_icon);
                pausePlayback();
            } else {
                playStateButton.setImageResource(R.drawable.pause_icon);
                resumePlayback();
            }
        } else if (id == R.id.img_delete_cloud_storage_activity) {
            if (selectedDay != null) {
                // Today's video cannot be deleted, so the tap only shows a toast;
                // updateDeleteButton keeps the button enabled but dimmed on today so this branch
                // is reachable.
                if (isSelectedDayToday()) {
                    ToastUtil2.show(this, "无法删除当天的视频");
                } else {
                    if (timeRangeAdapter != null && (timeRangeAdapter.getData() == null || timeRangeAdapter.getData().isEmpty())) {//未加载数据 或者 数据为空 不处理删除的点击事件
                        ToastUtil2.show(this, "视频已清空");
                        return;
                    }

                    showDeleteDialog();
                }
            }
        } else if (id == R.id.img_camera_sound_cloud_storage_activity) {
            // Toggles between 0 and 1; muteValue and the button states change only when the SDK
            // confirms.
            setMuteMode(muteValue == 0 ? 1 : 0);
        } else if (id == R.id.img_camera_big_cloud_storage_activity) {
            // Only requests landscape; the layout switch itself happens in onConfigurationChanged.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (id == R.id.camera_back_full_screen_cloud_storage_activity) {//全屏模式下的返回键
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (id == R.id.img_camera_sound_full_screen_cloud_storage_activity) {
            setMuteMode(muteValue == 0 ? 1 : 0);
        } else if (id == R.id.img_calendar_cloud_storage_activity) {
            // A new dialog is built for each tap, and the selected day and cloud days are pushed
            // into it after it is shown.
            calendarDialog = new CalendarDialog2.Builder(this).build();
            calendarDialog.show();

            if (selectedDay != null) {
                calendarDialog.setSelectedDay(selectedDay);
            }
            calendarDialog.setCloudDays(cloudDays);
        } else if (id == R.id.txt_camera_loading_failed_retry_cloud_storage_activity) {
            // Clears the failure view and restores the controls before reloading the selected day,
            // or the cloud day list when it has not been loaded.
            enableControls();
            if (cloudDays.isEmpty()) {
                loadCloudDays();
            } else {
                loadTimePieces();
            }
        }
    }

    public final void showDeleteDialog() {
        Dialog dialog = new Dialog(this, R.style.BottomDialog);
        //加载dialog布局
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_delete_device, null);
        dialog.setContentView(dialogView);

        ViewGroup.LayoutParams layoutParams = dialogView.getLayoutParams();
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Dialog width is the screen width minus 104dp; on a 1080px screen where 104dp is 312px,
        // the dialog is 768px wide.
        layoutParams.width = screenWidth - ScreenUtils.dp2px(this, 104);
        dialogView.setLayoutParams(layoutParams);

        //居中显示
        dialog.getWindow().setGravity(Gravity.CENTER);
        //让dialog展示
        dialog.show();

        ((TextView) dialogView.findViewById(R.id.txt_title_delete_device_dialog)).setText("确认删除");
        ((TextView) dialogView.findViewById(R.id.txt_subtitle_delete_device_dialog)).setText("选中日期的视频将全部删除，删除后视频将无法恢复。");

        // The view ids and labels are crossed: the view with the ok id is labelled Cancel and
        // closes the dialog, the view with the cancel id is labelled Delete and runs the deletion.
        TextView cancleBtnText = dialogView.findViewById(R.id.txt_ok_delete_device_dialog);//取消按钮
        TextView deleteBtnText = dialogView.findViewById(R.id.txt_cancel_delete_device_dialog);//删除按钮
        cancleBtnText.setText("取消");
        deleteBtnText.setText("删除");

        deleteBtnText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) { /**执行删除逻辑*/
                // When selectedDayIndex is outside cloudDays or its cloud day is not the selected
                // day, nothing is deleted and the dialog stays open.
                DeviceInfo chosenDay = CameraCloudStorageActivity.selectedDay;
                if (cloudDays.size() > selectedDayIndex && chosenDay != null
                        && cloudDays.get(selectedDayIndex).getUploadDay().equals(formatDate(chosenDay.getHeight(), chosenDay.getWidth(), Integer.parseInt(chosenDay.getId())))) {
                    // Reached only when the indexed cloud day's upload day equals selectedDay's
                    // year, month and day id rebuilt through formatDate; the id must parse with
                    // Integer.parseInt.
                    CloudDayBean selectedDay = cloudDays.get(selectedDayIndex);
                    Log.e("ghyjn", "deleteCloudVideo-->>currentPosition:" + selectedDayIndex);
                    Log.e("ghyjn", "deleteCloudVideo-->>start:" + selectedDay.getCurrentStartDayTime());
                    Log.e("ghyjn", "deleteCloudVideo-->>end:" + selectedDay.getCurrentDayEndTime());
                    Log.e("ghyjn", "deleteCloudVideo-->>timezone:" + TimeZone.getDefault().getID());

                    // Deletes the whole day's time range, passing the device's default time-zone
                    // id.
                    cloudCamera.deleteCloudVideo(selectedDay.getCurrentStartDayTime(), selectedDay.getCurrentDayEndTime(), TimeZone.getDefault().getID(), new ITuyaResultCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            Log.e("ghyjn", "deleteCloudVideo-->>onSuccess" + result);
                            // On success the event list is emptied, the no-data view shown, a
                            // toast confirms and the dialog closes.
                            timeRangeAdapter.getData().clear();
                            timeRangeAdapter.notifyDataSetChanged();
                            showNoDataLayout();
                            ToastUtil2.show(CameraCloudStorageActivity.this, "删除成功");
                            dialog.dismiss();
                        }

                        @Override
                        public void onError(String errorCode, String errorMessage) {
                            Log.e("ghyjn", "deleteCloudVideo-->>" + errorCode + " -- errorMessage:" + errorMessage.toString());
                            // On error the dialog closes with only a log entry.
                            dialog.dismiss();
                        }
                    });
                }
            }
        });

        cancleBtnText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    public final void releaseCloudResources() {
        // Looks up the purchase service by its interface name; any exception from destroy is
        // printed and swallowed, so the cloud camera teardown below still runs.
        AbsCameraCloudPurchaseService messageService = (AbsCameraCloudPurchaseService) MicroServiceManager.getInstance().findServiceByInterface(AbsCameraCloudPurchaseService.class.getName());
        if (messageService != null) {
            try {
                messageService.destroy();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        if (cloudCamera != null) {
            cloudCamera.destroyCloudBusiness();
            cloudCamera.deinitCloudCamera();
        }
    }

    public final void buyCloudStorage() {
        getApplicationContext();
        // The purchase flow needs the current home id, the purchase service and the device bean;
        // it starts only when the service and the bean are both found, and errors are logged
        // before the base callback handles them.
        long homeId = HomeManager.INSTANCE.getHome().getHomeId();
        AbsCameraCloudPurchaseService messageService = (AbsCameraCloudPurchaseService) MicroServiceManager.getInstance().findServiceByInterface(AbsCameraCloudPurchaseService.class.getName());
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if (messageService != null && deviceBean != null) {
            messageService.buyCloudStorage(CameraCloudStorageActivity.this, deviceBean, String.valueOf(homeId), new AbsCloudCallback() {
                @Override
                public void onError(String errorCode, String s) {
                    Log.d("ghyjn", "onError: errorCode" + s);
                    super.onError(errorCode, s);
                }
            });
        }
    }

    //查询云回放的静音状态
    public void queryCloudMute() {
        // muteValue is not updated here; only setMuteMode changes it.
        if (cloudCamera != null) {
            cloudCamera.getCloudMute();
        }
    }

    /**
     * 设置云回放声音的开关
     */
    public void setMuteMode(int mode) {
        if (cloudCamera != null) {
            cloudCamera.setCloudMute(mode, new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    // The confirmed state comes back as text; Integer.valueOf throws
                    // NumberFormatException if it is not a decimal integer. Any value other than 1
                    // clears both sound buttons.
                    muteValue = Integer.valueOf(data);//更新现在的静音状态
                    Log.e("ghyjn", "setMuteValue onSuccess-->" + muteValue);
                    if (muteValue == 1) {
                        soundButton.setSelected(true);
                        fullScreenSoundButton.setSelected(true);
                    } else {
                        soundButton.setSelected(false);
                        fullScreenSoundButton.setSelected(false);
                    }
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    Log.e("ghyjn", "setMuteValue onFailure-->");
                }
            });
        }
    }

    public final void pausePlayback() {//暂停
        if (cloudCamera != null) {
            // isPlaying becomes false only on success, while the event highlight is cleared on
            // success and failure alike, on the UI thread.
            cloudCamera.pausePlayCloudVideo(new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    isPlaying = false;
                    runOnUiThread(() -> {
                        clearTimeRangeSelection(); //暂停后 重置事件的选中状态
                    });
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    runOnUiThread(() -> {
                        clearTimeRangeSelection(); //暂停失败时 也重置事件的选中状态
                    });
                }
            });
        }
    }

    public final void resumePlayback() {//播放
        if (cloudCamera != null) {
            // A failed resume leaves isPlaying as it was.
            cloudCamera.resumePlayCloudVideo(new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    isPlaying = true;
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                }
            });
        }
    }

    public final void stopPlayback() {//停止
        if (cloudCamera != null) {
            // Results of the stop request are ignored.
            cloudCamera.stopPlayCloudVideo(new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                }
            });
        }
    }

    /*设备上线 未上线监听*/
    public final void registerDeviceListener() {
        // A new device handle on each call; the previous handle's listener was removed in onPause.
        tuyaDevice = TuyaHomeSdk.newDeviceInstance(devId);
        tuyaDevice.registerDevListener(new IDevListener() {
            @Override
            public void onDpUpdate(String s, String s1) {

            }

            @Override
            public void onRemoved(String s) {

            }

            @Override
            public void onStatusChanged(String deviceId, boolean online) {//监听设备 上线/下线状态
                // deviceOnline is updated for any reported device id, before the id check; only
                // events for devId switch the views.
                deviceOnline = online;
                if (deviceId.equals(devId)) {
                    if (online) {
                        showOnlineState();
                    } else {
                        showOfflineState();
                    }
                }
            }

            @Override
            public void onNetworkStatusChanged(String s, boolean b) {

            }

            @Override
            public void onDevInfoUpdate(String s) {

            }
        });
    }

    /**
     * 隐藏所有状态提示并恢复控件
     */
    public final void resetControls() {
        // Hides the status overlays and re-enables the controls, but unlike finishLoading leaves
        // the spinner's animation running and the no-data view as it is.
        runOnUiThread(() -> {
            noWifiLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            offlineLayout.setVisibility(View.GONE);
            loadingFailedLayout.setVisibility(View.GONE);

            updateDeleteButton(false);
            soundButton.setAlpha(1f);
            soundButton.setEnabled(true);
            fullScreenSoundButton.setAlpha(1f);
            fullScreenSoundButton.setEnabled(true);
            setSoundIconTint(1f);
            playStateButton.setEnabled(true);
        });
    }

    /**
     * 隐藏所有状态提示，停止加载动画并启用控件
     */
    public final void enableControls() {
        // Differs from resetControls by stopping the spinner and enabling the delete button
        // directly at full state instead of going through updateDeleteButton.
        runOnUiThread(() -> {
            noWifiLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            offlineLayout.setVisibility(View.GONE);
            loadingFailedLayout.setVisibility(View.GONE);
            loadingImage.clearAnimation();
            deleteButton.setEnabled(true);
            soundButton.setAlpha(1f);
            soundButton.setEnabled(true);
            fullScreenSoundButton.setAlpha(1f);
            fullScreenSoundButton.setEnabled(true);
            setSoundIconTint(1f);
            playStateButton.setEnabled(true);
        });
    }

    public final void showTimeRangeList() {
        // Swaps the no-data views for the event list; status overlays and controls are left as
        // they are.
        runOnUiThread(() -> {
            noDataLayout.setVisibility(View.GONE);
            noDataText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        });
    }

    public final void showLoading() {
        runOnUiThread(() -> {
            noWifiLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            offlineLayout.setVisibility(View.GONE);
            loadingFailedLayout.setVisibility(View.GONE);
            // A linear 2-second rotation about the image centre, restarted forever until
            // clearAnimation in finishLoading or enableControls.
            Animation imgAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            imgAnimation.setDuration(2000);
            imgAnimation.setRepeatCount(Animation.INFINITE);
            imgAnimation.setFillAfter(true);
            imgAnimation.setRepeatMode(Animation.RESTART);
            imgAnimation.setInterpolator(new LinearInterpolator());
            loadingImage.startAnimation(imgAnimation);
            // While loading, delete is disabled except on today, where updateDeleteButton keeps it
            // enabled but dimmed; sound and play controls are disabled and greyed.
            updateDeleteButton(true);
            soundButton.setAlpha(0.5f);
            soundButton.setEnabled(false);
            fullScreenSoundButton.setAlpha(0.5f);
            fullScreenSoundButton.setEnabled(false);
            setSoundIconTint(0.5f);
            playStateButton.setEnabled(false);
        });
    }

    public final void finishLoading() {
        // Stops the spinner, hides every status overlay and restores the controls to full opacity;
        // the delete button follows updateDeleteButton(false).
        runOnUiThread(() -> {
            loadingImage.clearAnimation();
            noWifiLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            offlineLayout.setVisibility(View.GONE);
            loadingFailedLayout.setVisibility(View.GONE);
            updateDeleteButton(false);
            soundButton.setAlpha(1f);
            soundButton.setEnabled(true);
            fullScreenSoundButton.setAlpha(1f);
            fullScreenSoundButton.setEnabled(true);
            setSoundIconTint(1f);
            playStateButton.setEnabled(true);
        });
    }

    public final void showLoadFailed() {
        // When the device is offline, the offline view is shown instead, so no retry text is
        // offered.
        if (deviceOnline) {
            runOnUiThread(() -> {
                noWifiLayout.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
                offlineLayout.setVisibility(View.GONE);
                loadingFailedLayout.setVisibility(View.VISIBLE);
                updateDeleteButton(true);
                soundButton.setAlpha(0.5f);
                soundButton.setEnabled(false);
                fullScreenSoundButton.setAlpha(0.5f);
                fullScreenSoundButton.setEnabled(false);
                setSoundIconTint(0.5f);
                playStateButton.setEnabled(false);
            });
        } else {
            showOfflineState();
        }
    }

    public final void showOnlineState() {
        // Same view changes as resetControls, used when the device reports it is back online.
        runOnUiThread(() -> {
            noWifiLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            offlineLayout.setVisibility(View.GONE);
            loadingFailedLayout.setVisibility(View.GONE);
            updateDeleteButton(false);
            soundButton.setAlpha(1f);
            soundButton.setEnabled(true);
            fullScreenSoundButton.setAlpha(1f);
            fullScreenSoundButton.setEnabled(true);
            setSoundIconTint(1f);
            playStateButton.setEnabled(true);
        });
    }

    public final void showNoNetwork() {
        // Shows the no-network view and disables the controls; the network receiver calls
        // resetControls once a connection returns.
        runOnUiThread(() -> {
            noWifiLayout.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
            offlineLayout.setVisibility(View.GONE);
            loadingFailedLayout.setVisibility(View.GONE);
            updateDeleteButton(true);
            soundButton.setAlpha(0.5f);
            soundButton.setEnabled(false);
            fullScreenSoundButton.setAlpha(0.5f);
            fullScreenSoundButton.setEnabled(false);
            setSoundIconTint(0.5f);
            playStateButton.setEnabled(false);
        });
    }

    public final void showOfflineState() {
        // Shows the offline view and disables the controls until showOnlineState runs.
        runOnUiThread(() -> {
            noWifiLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            offlineLayout.setVisibility(View.VISIBLE);
            loadingFailedLayout.setVisibility(View.GONE);
            updateDeleteButton(true);
            soundButton.setAlpha(0.5f);
            soundButton.setEnabled(false);
            fullScreenSoundButton.setAlpha(0.5f);
            fullScreenSoundButton.setEnabled(false);
            setSoundIconTint(0.5f);
            playStateButton.setEnabled(false);
        });
    }

    public final void showNoDataLayout() {
        // Leaves the loading and failure overlays as they are, so loadCloudDays calls
        // finishLoading before this.
        runOnUiThread(() -> {

            noDataLayout.setVisibility(View.VISIBLE);

            updateDeleteButton(true);
            soundButton.setEnabled(false);
            soundButton.setAlpha(0.5f);
            fullScreenSoundButton.setAlpha(0.5f);
            fullScreenSoundButton.setEnabled(false);
            noDataText.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);

            setSoundIconTint(0.5f);
            playStateButton.setEnabled(false);
        });
    }

    public final void updateDeleteButton(boolean loading) {
        // On today, delete stays enabled but dimmed so a tap reaches onClick and shows the toast.
        // On other days it is disabled and dimmed while loading is true, and fully enabled
        // otherwise.
        if (isSelectedDayToday()) {
            deleteButton.setEnabled(true);
            deleteButton.setAlpha(0.5f);
        } else {
            if (loading) {
                deleteButton.setEnabled(false);
                deleteButton.setAlpha(0.5f);
            } else {
                deleteButton.setEnabled(true);
                deleteButton.setAlpha(1.0f);
            }
        }
    }

    /**
     * 判断当前选中的天是否是当前日
     *
     * @return true - 是 ， false - 否
     */
    public final boolean isSelectedDayToday() {
        if (selectedDay != null) {
            Date mDate;
            // Formats the current date in the default time zone as yyyy-MM-dd and compares it with
            // the label; labels built by formatDate use the same form, and a null selectedDay
            // counts as not today.
            mDate = new Date(System.currentTimeMillis());
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String todayStr = sdf.format(mDate);
            if (selectedDay.getLabel().equals(todayStr)) {
                return true;
            }
        }
        return false;
    }

    public final void setSoundIconTint(float alpha) {
        // The argument picks playStateButton's colour filter: exactly 0.5f gives grey, and any
        // other value gives white.
        if (alpha == 0.5f) {
            playStateButton.setColorFilter(Color.parseColor("#989797"));
        } else {
            playStateButton.setColorFilter(Color.parseColor("#FFFFFF"));
        }
    }

    public final void loadCloudDays() {//加载设备 所有云存储的日期
        showLoading();
        // 获取设备云存储的所有日期
        cloudCamera.getCloudDays(devId, new ITuyaResultCallback<List<CloudDayBean>>() {
            @Override
            public void onSuccess(List<CloudDayBean> daysList) {
                // A null list returns at once, leaving the loading view shown and cloudDays
                // unchanged.
                if (daysList == null) return;
                cloudDays.clear();
                cloudDays.addAll(daysList);//加载所有有视频的日期
                // Matches each cloud day against the week items by label; a match marks the item
                // as having video and makes its cell clickable for that cloud day's index.
                for (int j = 0; j < cloudDays.size(); j++) {
                    String cloudDay = cloudDays.get(j).getUploadDay();
                    for (int k = 0; k < dayItems.size(); k++) { //更新七天有数据的天
                        DeviceInfo deviceInfo = dayItems.get(k);
                        if (deviceInfo.getLabel().equals(cloudDay)) {
                            deviceInfo.setSelected(true);
                            View childView = dayViews.get(k);
                            // Copy of j for the click handler, since the changing loop variable
                            // cannot be captured by the inner class.
                            int position = j;
                            childView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The handler identifies the tapped cell by its day-of-month
                                    // text and compares it with each item's id; seven consecutive
                                    // days never repeat a day of month, so the match is unique.
                                    String weekStr = ((TextView) childView.findViewById(R.id.tvWeek)).getText().toString();

                                    for (int k = 0; k < dayItems.size(); k++) {
                                        DeviceInfo dummy = dayItems.get(k);

                                        String id = dummy.getId();

                                        if (dummy.isSelected()) {//如果是有数据的 七天

                                            if (id.equals(weekStr)) {
                                                dummy.setEnabled(true);
                                                selectedDay = dummy;
                                            } else {
                                                dummy.setEnabled(false);
                                            }
                                        }
                                    }

                                    updateDayStatusIcons();
                                    selectedDayIndex = position;
                                    loadTimePieces();
                                }
                            });
                            // The last entry of cloudDays, if it falls inside the week, becomes
                            // the chosen day; otherwise selectedDay and selectedDayIndex keep
                            // their earlier values, today and 0 on the first load.
                            if (j == cloudDays.size() - 1) {//最后一个有数据的日期设为选中
                                selectedDay = deviceInfo;
                                selectedDayIndex = cloudDays.size() - 1;
                                deviceInfo.setEnabled(true);
                            }
                        }
                    }
                }

                //更新当前的七天有无数据的状态
                for (int k = 0; k < dayItems.size(); k++) {
                    // Repaints each day number: black for days with video, light grey for the
                    // rest.
                    DeviceInfo deviceInfo = dayItems.get(k);
                    View childView = dayViews.get(k);
                    if (deviceInfo.isSelected()) {
                        ((TextView) childView.findViewById(R.id.tvWeek)).setTextColor(Color.parseColor("#000000"));
                    } else {
                        ((TextView) childView.findViewById(R.id.tvWeek)).setTextColor(Color.parseColor("#CCCCCC"));
                    }
                }

                //更新七天的选中状态标识
                updateDayStatusIcons();

                // A non-empty list loads the chosen day's clips, whose callbacks replace the
                // loading view; an empty list clears the loading view here and shows the no-data
                // view.
                if (daysList.size() > 0) {
                    loadTimePieces(); //根据选中的日期加载时间轴数据
                    showTimeRangeList();
                } else {
                    finishLoading();
                    showNoDataLayout();
                }
            }

            @Override
            public void onError(String code, String error) {
                showLoadFailed();
            }
        });
    }

    /**
     * Inner class so it can call the activity's state methods; it receives connectivity broadcasts
     * only between onResume and onPause.
     */
    public class NetWorkStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network[] networks = manager.getAllNetworks();
            boolean isConnected = false;
            // Connected when any network reports connected; with no networks at all the device
            // counts as offline.
            for (int i = 0; i < networks.length; i++) {
                NetworkInfo networkInfo = manager.getNetworkInfo(networks[i]);
                if (networkInfo != null && networkInfo.isConnected()) {
                    isConnected = true;
                }
            }

            if (!isConnected) {//如果没有网络 显示无网络界面
                showNoNetwork();
            } else {
                // Each broadcast that finds a connection reloads the selected day's clips, and
                // resetControls re-enables the controls straight away.
                loadTimePieces();// 连网时 加载指定日期的时间轴数据
                resetControls();
            }
        }
    }
}
