/*
 * Plays back cloud-stored recordings for one camera device. It first checks the cloud service
 * status, then loads the days that have uploads and marks them on a strip of the last seven days.
 * For the selected day it fetches the recorded pieces for the timeline and the motion events for
 * the list, and starts playback from the latest piece. The fields are the shared state: cloudDays
 * plus selectedIndex pick the day, timePieces hold its clips, and each adapter item's enabled flag
 * marks the event now playing. The show and hide methods post view changes through runOnUiThread
 * and decide which overlay is visible and whether the controls can be used. onViewCreated builds
 * the views, the adapter and the strip before initCameraView creates the cloud camera; onResume
 * registers the listeners that onPause removes.
 */
package com.sf.ipcamera.module.playback;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sf.ipcamera.R;
import com.sf.ipcamera.calendar.CloudStorageSignDate;
import com.tuya.smart.android.camera.sdk.TuyaIPCSdk;
import com.tuya.smart.android.camera.sdk.api.ITuyaIPCCloud;
import com.tuya.smart.android.camera.sdk.bean.CloudStatusBean;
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

import app.calendar.CloudDayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import app.dialog.CalendarDialog2;
import app.camera.ipc.HomeManager;
import app.permission.ScreenUtils;
import app.permission.ToastUtil2;

import json.JsonParser;

/**
 * Every button wired in initView passes this fragment as its click listener, so all taps arrive in
 * the single onClick below and are told apart by view id.
 */
public class CloudStoragePlaybackFragment extends Fragment implements View.OnClickListener {

    /**
     * This field is static, so one value is shared by every instance of this fragment. It is set
     * by strip taps, by calendar picks, by buildWeekStrip (today) and by queryCloudDays (last
     * upload day). It is read by isTodaySelected and by the calendar dialog.
     */
    public static DeviceInfo selectedDay;
    public RelativeLayout timelineLayout;
    //云存服务文字
    public TextView cloudServiceText;
    /**
     * A new device handle is created on every registerDeviceListener call, which runs on each
     * onResume; onPause unregisters its listener.
     */
    public ITuyaDevice tuyaDevice;
    /**
     * Index in the adapter data of the motion event that contains the current playback time.
     * updatePlayingItem sets it, and it stays -1 until the first match.
     */
    public int currentPosition = -1;
    public View rootView;
    public LinearLayout weekLayout;
    /**
     * The last online flag reported by the device status listener; it starts true. When it is
     * false, showLoadingFailed shows the offline overlay instead of the retry overlay.
     */
    public boolean deviceOnline = true;

    /**
     * Packs the three values under the keys that initCameraView reads back, so a key renamed here
     * must be renamed there too.
     */
    public static CloudStoragePlaybackFragment newInstance(String devId, int p2pType, String encryptKey) {
        Bundle args = new Bundle();
        args.putString("intent_devId", devId);
        args.putInt("intent_p2p_type", p2pType);
        args.putString("EncryptKey", encryptKey);
        CloudStoragePlaybackFragment fragment = new CloudStoragePlaybackFragment();
        fragment.setArguments(args);
        return fragment;
    }

    //记录当前是否为横屏
    public boolean fullScreen;
    //横屏时返回按钮
    public ImageView fullScreenBackButton;
    //横屏时声音按钮
    public ImageView fullScreenSoundButton;
    //静音值
    public int muteValue = 1;
    //云存时间轴
    public TuyaTimelineView timelineView;
    //播放暂停
    public ImageView playStateButton;
    //删除按钮
    public ImageView deleteButton;
    //静音按钮（竖屏）
    public ImageView soundButton;
    //横竖屏按钮
    public ImageView bigScreenButton;
    //事件列表
    public RecyclerView recyclerView;
    //cameraView
    public TuyaCameraView cameraView;
    //视频区域
    public RelativeLayout videoLayout;
    //标题
    public RelativeLayout titleLayout;
    //日历布局
    public LinearLayout calendarLayout;
    //日历按钮
    public ImageView calendarButton;
    //calendDialog
    public CalendarDialog2 calendarDialog;
    //播放状态
    public boolean playing;
    /**
     * The retry overlay; it is shown by showLoadingFailed and hidden by every other overlay
     * method.
     */
    public LinearLayout loadingFailedLayout;
    public TextView retryText;
    /**
     * Upload days in the order getCloudDays returned them; queryCloudDays replaces the whole list
     * on each call. selectedIndex indexes into this list, and strip entries are matched to it by
     * date string.
     */
    public List<CloudDayBean> cloudDays = new ArrayList<>();
    /**
     * Clips of the selected day as returned by getTimeLineInfo. The first and last entries decide
     * the initial play range, and a drag on the timeline only starts playback while this list is
     * non-empty.
     */
    public List<TimePieceBean> timePieces = new ArrayList<>();
    /**
     * Replaced in initCameraView by the argument value and handed to the adapter as its decrypt
     * key.
     */
    public String encryptKey = "";
    /**
     * Holds one TimeRangeItem per motion event of the selected day; the item's enabled flag is the
     * playing highlight that updatePlayingItem and refreshStateUI maintain.
     */
    public MoveEventAdapter timeRangeAdapter;
    /**
     * 选中日期在cloudDays中的下标
     */
    public int selectedIndex;
    public String emptyText = "";
    public TextView noDataTip;
    public LinearLayout noDataLayout;
    //网络变化广播
    public NetWorkStateReceiver networkReceiver;
    public LinearLayout noWifiLayout;
    public LinearLayout loadingLayout;
    public ImageView loadingImage;
    public LinearLayout offlineLayout;
    /**
     * Read from the arguments in initCameraView. It is used for every cloud query, and device
     * status callbacks are compared against it.
     */
    public String devId;
    /**
     * Falls back to -1 when the argument is absent and is passed to createVideoView.
     */
    public int p2pType;
    /**
     * Created in initCameraView and stays null when the SDK returns no cloud interface. The play,
     * pause, resume, stop, mute and motion paths check for null before using it.
     */
    public ITYCloudCamera cloudCamera;

    /**
     * Inflates with attachToRoot false because the fragment manager adds the returned view to the
     * container itself.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_camera_cloud_storage, container, false);
    }

    /**
     * The order of the setup calls matters. initRecyclerView must run before initCameraView, which
     * calls setDecryptKey on the adapter. buildWeekStrip must run before the day query, which
     * matches upload days against weekDays. initCameraView must run before the status query
     * because it sets devId and creates cloudCamera.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The keep-screen-on flag is added to the host activity's window, so it stays in effect
        // for the whole window while this playback screen is open.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        rootView = view;
        initView(view);
        initRecyclerView();
        buildWeekStrip();
        initCameraView();
        //查询云存服务状态
        cloudCamera.queryCloudServiceStatus(devId, new ITuyaResultCallback<CloudStatusBean>() {
            @Override
            public void onSuccess(CloudStatusBean result) {
                Log.e("ghyjn", "queryCloudServiceStatus==>" + new JsonParser().toJson(result));
                if (result.getStatus() == 10010) {
                    queryCloudDays();
                } else if (result.getStatus() == 10001) {
                    ToastUtil2.show(getContext(), "云存储服务未开通，请购买后重试");
                    buyCloudStorage(devId);
                    getActivity().finish();
                } else if (result.getStatus() == 10011) {
                    ToastUtil2.show(getContext(), "云存储服务已过期，请购买后重试");
                    buyCloudStorage(devId);
                    getActivity().finish();
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                Log.e("ghyjn", "onError==>" + errorCode + errorMessage);
                ToastUtil2.show(getContext(), "云存储状态获取失败，请重试");
                getActivity().finish();
            }
        });
        //日历中选中某一天
        CloudDayAdapter.setDayClickListener(new CloudDayAdapter.DayClickListener() {
            @Override
            public void onDayClick(int year, int month, int day) {
                String date = formatDate(year, month, day);
                DeviceInfo clickedDay = new DeviceInfo();
                clickedDay.setHeight(year);
                clickedDay.setWidth(month);
                clickedDay.setId("" + day);
                clickedDay.setDate(year + "-" + month + "-" + day);
                selectedDay = clickedDay;
                // Only strip days with uploads are touched. The matching one becomes enabled and
                // the others are disabled, so at most one status indicator shows afterwards.
                for (int i = 0; i < weekDays.size(); i++) {
                    DeviceInfo weekDay = weekDays.get(i);
                    if (weekDay.isSelected()) {
                        if (weekDay.getDate().equals(date)) {
                            weekDay.setEnabled(true);
                            selectedDay = weekDay;
                        } else {
                            weekDay.setEnabled(false);
                        }
                    }
                }
                refreshWeekIndicators();
                // The picked date is matched against the upload days. On a match selectedIndex
                // moves and the timeline reloads. A date without uploads changes nothing here, so
                // the current playback and list stay as they were. The loop has no break, so each
                // matching entry starts its own query.
                for (int i = 0; i < cloudDays.size(); i++) {
                    if (cloudDays.get(i).getUploadDay().equals(date)) {
                        selectedIndex = i;
                        queryTimeline();
                    }
                }
                // The dialog closes whether or not the picked date had uploads.
                calendarDialog.dismiss();
            }
        });
        //日历切换时刷新选中日期和有视频的日期
        CloudStorageSignDate.setDateChangeListener(new CloudStorageSignDate.DateChangeListener() {
            @Override
            public void onDateChanged(int year, int month) {
                if (calendarDialog != null && selectedDay != null) {
                    calendarDialog.setSelectedDay(selectedDay);
                }
                if (calendarDialog != null && cloudDays != null) {
                    calendarDialog.setCloudDays(cloudDays);
                }
            }
        });
    }

    /**
     * 7天是否有云存数据 显示框
     */
    public List<View> weekViews = new ArrayList<>();
    /**
     * Day records for the strip. The date field holds the padded yyyy-MM-dd string and the label
     * holds the shown text. The selected flag means the day has uploads, and the enabled flag
     * means it is the current choice.
     */
    public List<DeviceInfo> weekDays = new ArrayList<>();

    /**
     * 最近7天选择图标更新
     */
    public final void refreshWeekIndicators() {
        for (int i = 0; i < weekViews.size(); i++) {
            View dayView = weekViews.get(i);
            if (weekDays.get(i).isEnabled() && weekDays.get(i).isSelected()) {
                //显示
                ((ImageView) dayView.findViewById(R.id.ivStatus)).setVisibility(View.VISIBLE);
            } else {
                ((ImageView) dayView.findViewById(R.id.ivStatus)).setVisibility(View.GONE);
            }
        }
    }

    /**
     * 刷新播放状态UI
     */
    public final void refreshStateUI() {
        if (timeRangeAdapter != null) {
            List<TimeRangeItem> data = timeRangeAdapter.getData();
            if (data != null && data.size() > 0) {
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setEnabled(false);
                }
            }
            timeRangeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 恢复播放
     */
    public final void resumePlayCloudVideo() {
        if (cloudCamera != null) {
            cloudCamera.resumePlayCloudVideo(new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int i, int i1, String s) {
                    playing = true;
                }

                @Override
                public void onFailure(int i, int i1, int i2) {

                }
            });
        }
    }

    /**
     * 静音/非静音
     */
    public void setCloudMute(int mute) {
        if (cloudCamera != null) {
            cloudCamera.setCloudMute(mute, new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int i, int i1, String s) {
                    muteValue = Integer.valueOf(s);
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
                public void onFailure(int i, int i1, int i2) {
                    Log.e("ghyjn", "setMuteValue onFailure-->");
                }
            });
        }
    }

    /**
     * 监听IOT设备实时状态变化
     */
    public final void registerDeviceListener() {

        tuyaDevice = TuyaHomeSdk.newDeviceInstance(devId);
        tuyaDevice.registerDevListener(new IDevListener() {
            @Override
            public void onDpUpdate(String devId, String dps) {

            }

            @Override
            public void onRemoved(String devId) {

            }

            @Override
            public void onStatusChanged(String devId, boolean online) {
                deviceOnline = online;

                if (devId.equals(CloudStoragePlaybackFragment.this.devId)) {
                    if (online) {
                        showPlayerReady();
                    } else {
                        showOfflineState();
                    }
                }
            }

            @Override
            public void onNetworkStatusChanged(String devId, boolean status) {

            }

            @Override
            public void onDevInfoUpdate(String devId) {

            }
        });
    }

    /**
     * 更新播放按钮状态
     */
    public final void applyDisabledTint(float alpha) {
        if (alpha == 0.5f) {
            playStateButton.setColorFilter(Color.parseColor("#989797"));
        } else {
            playStateButton.setColorFilter(Color.parseColor("#FFFFFF"));
        }

    }

    /**
     * 弹删除
     */
    public final void showDeleteDialog() {
        final Dialog dialog = new Dialog(getContext(), R.style.BottomDialog);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_delete_device, null);
        dialog.setContentView(contentView);
        //设置contentView宽度
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - ScreenUtils.dp2px(getContext(), 104);
        contentView.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();

        TextView dialog_title = (TextView) contentView.findViewById(R.id.txt_title_delete_device_dialog);
        dialog_title.setText("确认删除");
        TextView dialog_subTitle = (TextView) contentView.findViewById(R.id.txt_subtitle_delete_device_dialog);
        dialog_subTitle.setText("选中日期的视频将全部删除，删除后视频将无法恢复。");
        TextView cancel = contentView.findViewById(R.id.txt_ok_delete_device_dialog);
        TextView ok = contentView.findViewById(R.id.txt_cancel_delete_device_dialog);
        cancel.setText("取消");
        ok.setText("删除");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The range check keeps a stale selectedIndex from reaching get. The whole
                // selected day is deleted, from its start time to its end time, using the device's
                // default time-zone id. On success only the event list is cleared and the no-data
                // state shown; cloudDays and the timeline are left as they are. On error the
                // dialog just closes.
                if (cloudDays.size() > selectedIndex) {
                    CloudDayBean cloudDay = cloudDays.get(selectedIndex);
                    Log.e("ghyjn", "deleteCloudVideo-->>currentPosition:" + selectedIndex);
                    Log.e("ghyjn", "deleteCloudVideo-->>start:" + cloudDay.getCurrentStartDayTime());
                    Log.e("ghyjn", "deleteCloudVideo-->>end:" + cloudDay.getCurrentDayEndTime());
                    Log.e("ghyjn", "deleteCloudVideo-->>timezone:" + TimeZone.getDefault().getID());
                    cloudCamera.deleteCloudVideo(cloudDay.getCurrentStartDayTime(), cloudDay.getCurrentDayEndTime(), TimeZone.getDefault().getID(), new ITuyaResultCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            Log.e("ghyjn", "deleteCloudVideo-->>onSuccess" + result);
                            timeRangeAdapter.getData().clear();
                            timeRangeAdapter.notifyDataSetChanged();
                            showNoData();
                            ToastUtil2.show(getContext(), "删除成功");
                            dialog.dismiss();
                        }

                        @Override
                        public void onError(String errorCode, String errorMessage) {
                            Log.e("ghyjn", "deleteCloudVideo-->>" + errorCode + " -- errorMessage:" + errorMessage.toString());
                            dialog.dismiss();
                        }
                    });
                }

            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Binds the views and routes their clicks to onClick. It sizes the video area to 16:9 of the
     * screen width and sets up the timeline's look and drag handling.
     */
    public final void initView(View view) {
        cloudServiceText = (TextView) view.findViewById(R.id.txtCloudService);
        videoLayout = (RelativeLayout) view.findViewById(R.id.rl_camera_video_view_cloud_storage_activity);
        titleLayout = (RelativeLayout) view.findViewById(R.id.rl_title_cloud_storage_activity);
        calendarLayout = (LinearLayout) view.findViewById(R.id.calendar_layout_cloud_storage_activity);
        timelineLayout = (RelativeLayout) view.findViewById(R.id.timeline_layout_cloud_storage_activity);
        fullScreenSoundButton = (ImageView) view.findViewById(R.id.img_camera_sound_full_screen_cloud_storage_activity);
        fullScreenSoundButton.setOnClickListener(this);
        fullScreenBackButton = (ImageView) view.findViewById(R.id.camera_back_full_screen_cloud_storage_activity);
        fullScreenBackButton.setOnClickListener(this);
        cloudServiceText.setOnClickListener(this);
        timelineView = (TuyaTimelineView) view.findViewById(R.id.timeline_cloud_storage_activity);
        playStateButton = (ImageView) view.findViewById(R.id.img_play_state_cloud_storage_activity);
        playStateButton.setOnClickListener(this);
        deleteButton = (ImageView) view.findViewById(R.id.img_delete_cloud_storage_activity);
        deleteButton.setOnClickListener(this);
        soundButton = (ImageView) view.findViewById(R.id.img_camera_sound_cloud_storage_activity);
        soundButton.setOnClickListener(this);
        bigScreenButton = (ImageView) view.findViewById(R.id.img_camera_big_cloud_storage_activity);
        bigScreenButton.setOnClickListener(this);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_play_state_cloud_storage_activity);
        cameraView = (TuyaCameraView) view.findViewById(R.id.camera_video_view_cloud_storage_activity);
        calendarButton = (ImageView) view.findViewById(R.id.img_calendar_cloud_storage_activity);
        calendarButton.setOnClickListener(this);
        weekLayout = (LinearLayout) view.findViewById(R.id.play_7days_layout_cloud_storage_activity);
        loadingFailedLayout = (LinearLayout) view.findViewById(R.id.ll_camera_loading_failed_cloud_storage_activity);
        retryText = (TextView) view.findViewById(R.id.txt_camera_loading_failed_retry_cloud_storage_activity);
        retryText.setOnClickListener(this);
        noWifiLayout = (LinearLayout) view.findViewById(R.id.ll_no_wifi_cloud_storage_activity);
        loadingLayout = (LinearLayout) view.findViewById(R.id.ll_camera_loading_cloud_storage_activity);
        loadingImage = (ImageView) view.findViewById(R.id.img_camera_loading_cloud_storage_activity);
        offlineLayout = (LinearLayout) view.findViewById(R.id.llcamera_offline_cloud_storage_activity);
        noDataLayout = (LinearLayout) view.findViewById(R.id.ll_no_data_container_cloud_storage_activity);
        noDataTip = (TextView) view.findViewById(R.id.txt_no_data_tip_cloud_storage_activity);

        int width1 = ScreenUtils.getScreenWidth(getContext());
        // Integer division runs before the multiply, so a 1080 px width gives 1080/16 = 67 and
        // 67*9 = 603 px, slightly below the exact 607.5. The portrait branch of
        // onConfigurationChanged repeats this same sizing.
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(width1, width1 / 16 * 9);
        videoLayout.setLayoutParams(layoutParams3);

        // The gradient uses the same colour at both ends, so recorded clips on the timeline get a
        // flat fill.
        timelineView.setContentShader(new LinearGradient(0, 0, 100, 100, Color.parseColor("#B3FDF8DE"), Color.parseColor("#B3FDF8DE"), Shader.TileMode.CLAMP));
        timelineView.setMiddleCursorColor(Color.parseColor("#91908E"));
        timelineView.setOnBarMoveListener(new OnBarMoveListener() {
            @Override
            public void onBarMove(long currentTimeStamp, long offsetTs, long startTime) {

            }

            @Override
            public void onBarActionDown() {

            }

            // When a drag ends, the timeline is told it may query again, and playback restarts
            // using the two reported timestamps as start and end. This is skipped when the day has
            // no clips or either value is -1. Both longs are narrowed to int for the play call.
            @Override
            public void onBarMoveFinish(long oldCurrentTimeStamp, long currentTimeZero, long currentTimeStamp) {
                timelineView.setCanQueryData();
                timelineView.setQueryNewVideoData(false);
                if (timePieces.size() > 0) {
                    if (oldCurrentTimeStamp != -1 && currentTimeZero != -1) {
                        playCloudDataWithRange((int) oldCurrentTimeStamp, (int) currentTimeZero, false);
                    }
                }
            }

        });

        // Dragging a selection range has no effect on playback here.
        timelineView.setOnSelectedTimeListener(new OnSelectedTimeListener() {
            @Override
            public void onDragging(long leftMs, long rightMs) {
            }
        });
    }

    /**
     * queryCloudMute 静音配置查询
     */
    public void queryCloudMute() {
        if (cloudCamera != null) {
            cloudCamera.getCloudMute();
        }
    }

    /**
     * 查询云存时间轴数据
     */
    public final void queryTimeline() {
        showLoadingState();
        if (cloudDays.size() > selectedIndex) {
            CloudDayBean day = cloudDays.get(selectedIndex);
            cloudCamera.getTimeLineInfo(devId, day.getCurrentStartDayTime(), day.getCurrentDayEndTime(), new ITuyaResultCallback<List<TimePieceBean>>() {
                @Override
                public void onSuccess(List<TimePieceBean> timePieceBeans) {
                    hideLoadingState();
                    timePieces.clear();
                    List<TimeBean> timeBeans = new ArrayList<>();
                    if (timePieceBeans != null && timePieceBeans.size() > 0) {
                        Log.e("ghyjn", "List<TimePieceBean> -->>" + timePieceBeans.size());
                        timePieces.addAll(timePieceBeans);
                        //加载完数据后的显示
                        showRecyclerViewOnly();
                        for (TimePieceBean piece : timePieces) {
                            TimeBean timeBean = new TimeBean();
                            timeBean.setStartTime(piece.getStartTime());
                            timeBean.setEndTime(piece.getEndTime());
                            timeBeans.add(timeBean);
                        }
                        //设置时间轴位置
                        timelineView.setCurrentTimeConfig(timePieces.get(timePieces.size() - 1).getStartTime() * 1000l);
                        timelineView.setRecordDataExistTimeClipsList(timeBeans);
                        //刷新视频
                        playCloudDataWithRange(timePieces.get(timePieces.size() - 1).getStartTime(), (int) (getNextDayStart(timePieces.get(0).getStartTime() * 1000L) / 1000L) - 1, false);
                        //刷新运动检测
                        queryMotionInfo(selectedIndex);
                    } else {
                        showNoData();
                        timelineView.setRecordDataExistTimeClipsList(timeBeans);
                    }
                }

                @Override
                public void onError(String s, String s1) {
                    Log.e("ghyjn", "List<TimePieceBean> -->>" + s + "  errorMessage:" + s1);
                    showLoadingFailed();
                }
            });

        }
    }

    /**
     * 从当前时间获取下一天零点的时间戳
     *
     * @param currentMillis 当前时间戳（毫秒）
     * @return 下一天零点的时间戳（毫秒）
     */
    public long getNextDayStart(long currentMillis) {
        // 获取当前时间的 Calendar 实例
        Calendar calendar = Calendar.getInstance();

        // 设置当前时间
        calendar.setTime(new Date(currentMillis));

        // 将时、分、秒设置为零
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        // MILLISECOND is not reset, so the sub-second part of the input carries over: an input
        // ending in 250 ms yields the next midnight plus 250 ms. Callers divide by 1000, which
        // drops it. The add on DAY_OF_MONTH rolls over month and year ends.
        calendar.set(Calendar.SECOND, 0);

        // 增加一天
        calendar.add(Calendar.DAY_OF_MONTH, 1);

        // 获取下一天零点的时间戳
        return calendar.getTimeInMillis();
    }

    @Override
    public void onClick(View view) {
        // The first branch matches an id that initView never registers, and its body is empty.
        int id = view.getId();
        if (id == R.id.img_return_cloud_storage_activity) {
        } else if (id == R.id.img_play_state_cloud_storage_activity) {
            //有数据才能点击
            if (timeRangeAdapter != null) {
                // With an adapter but no motion events the play button does nothing. The icon
                // flips right away, while the playing flag itself only changes in the async
                // callbacks.
                if (timeRangeAdapter.getData() == null || timeRangeAdapter.getData().isEmpty()) {
                    return;
                }
            }
            //处理播放、暂停
            if (playing) {
                playStateButton.setImageResource(R.drawable.play_icon);
                pausePlayCloudVideo();
            } else {
                playStateButton.setImageResource(R.drawable.pause_icon);
                resumePlayCloudVideo();
            }
        } else if (id == R.id.img_delete_cloud_storage_activity) {
            // Delete does nothing without a selected day. For today it only shows a toast, and for
            // an empty event list it shows the "cleared" toast. Only otherwise does it ask for
            // confirmation.
            if (selectedDay != null) {
                if (isTodaySelected()) {
                    ToastUtil2.show(getContext(), "无法删除当天的视频");
                } else {
                    if (timeRangeAdapter != null) {
                        if (timeRangeAdapter.getData() == null || timeRangeAdapter.getData().isEmpty()) {
                            ToastUtil2.show(getContext(), "视频已清空");
                            return;
                        }
                    }
                    showDeleteDialog();
                }
            }

        } else if (id == R.id.img_camera_sound_cloud_storage_activity) {
            // Requests the opposite of the current mute value. The buttons change only when the
            // SDK confirms, in setCloudMute's callback.
            setCloudMute(muteValue == 0 ? 1 : 0);
        } else if (id == R.id.img_camera_big_cloud_storage_activity) {
            //切换为横屏
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (id == R.id.camera_back_full_screen_cloud_storage_activity) {
            //切回竖屏
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (id == R.id.img_camera_sound_full_screen_cloud_storage_activity) {
            setCloudMute(muteValue == 0 ? 1 : 0);
        } else if (id == R.id.img_calendar_cloud_storage_activity) {
            //日历
            calendarDialog = new CalendarDialog2.Builder(getContext()).build();
            calendarDialog.show();
            if (selectedDay != null) {
                calendarDialog.setSelectedDay(selectedDay);
            }
            //有视频的日期数据
            calendarDialog.setCloudDays(cloudDays);
        } else if (id == R.id.txt_camera_loading_failed_retry_cloud_storage_activity) {
            //重试
            showNoWifiStateQuietly();
            queryTimeline();
        } else if (id == R.id.txtCloudService) {
            buyCloudStorage(devId);
        }
    }

    /**
     * The orientation is read from the resources rather than from newConfig. Landscape hides the
     * title and calendar, makes the video fill the parent and pins a 60dp timeline to the bottom
     * over it. Portrait restores the 16:9 video and places the timeline below it.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 切换为横屏时
            fullScreen = true;
            Log.i("totem", "onConfigurationChanged 屏幕  横屏");
            getActivity().getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN); //这个是设置全屏标记
            // Looks up the same view id that initView bound, so it yields the video container that
            // the new params are applied to.
            videoLayout = (RelativeLayout) rootView.findViewById(R.id.rl_camera_video_view_cloud_storage_activity);
            titleLayout.setVisibility(View.GONE);
            calendarLayout.setVisibility(View.GONE);
            fullScreenBackButton.setVisibility(View.VISIBLE);
            fullScreenSoundButton.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            videoLayout.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(getContext(), 60));
            layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            timelineLayout.setLayoutParams(layoutParams2);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            fullScreen = false;
            Log.i("totem", "onConfigurationChanged 屏幕  竖屏");
            getActivity().getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);//取消全屏标记
            fullScreenBackButton.setVisibility(View.GONE);
            fullScreenSoundButton.setVisibility(View.GONE);
            //切换为竖屏时
            titleLayout.setVisibility(View.VISIBLE);
            calendarLayout.setVisibility(View.VISIBLE);
            int width1 = ScreenUtils.getScreenWidth(getContext());
            RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(width1, width1 / 16 * 9);
            videoLayout.setLayoutParams(layoutParams3);
            RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(getContext(), 60));
            layoutParams4.addRule(RelativeLayout.BELOW, R.id.rl_camera_video_view_cloud_storage_activity);
            timelineLayout.setLayoutParams(layoutParams4);
        }

    }

    /**
     * Stops and deinitialises the cloud camera. releaseCloudService then destroys the purchase
     * service and makes the same two camera calls again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cloudCamera != null) {
            cloudCamera.destroyCloudBusiness();
            cloudCamera.deinitCloudCamera();
        }
        releaseCloudService();
    }

    /**
     * Undoes onResume in the matching order: the network receiver, the video view, the frame
     * listener and the device status listener.
     */
    @Override
    public void onPause() {
        super.onPause();
        getContext().unregisterReceiver(networkReceiver);
        cameraView.onPause();
        if (cloudCamera != null) {
            cloudCamera.removeOnP2PCameraListener();
        }
        tuyaDevice.unRegisterDevListener();
    }

    /**
     * The receiver object is created once and registered again on every resume.
     * CONNECTIVITY_ACTION is a sticky broadcast, so registering usually delivers the current state
     * at once, which refetches the timeline when a network is up. The video view is bound to the
     * cloud camera again, and a frame listener drives the timeline cursor and the event highlight.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (networkReceiver == null) {
            networkReceiver = new NetWorkStateReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        getContext().registerReceiver(networkReceiver, filter);
        registerDeviceListener();

        cameraView.onResume();
        if (null != cloudCamera) {
            if (cameraView.createdView() instanceof IRegistorIOTCListener) {
                cloudCamera.generateCloudCameraView((IRegistorIOTCListener) cameraView.createdView());
            }
            cloudCamera.registorOnP2PCameraListener(new OnP2PCameraListener() {
                @Override
                public void onSessionStatusChanged(Object camera, int sessionId, int sessionStatus) {

                }

                @Override
                public void receiveFrameDataForMediaCodec(int i, byte[] bytes, int i1, int i2, byte[] bytes1, boolean b, int i3) {

                }

                @Override
                public void onReceiveFrameYUVData(int sessionId, ByteBuffer y, ByteBuffer u, ByteBuffer v, int width, int height, int fmt, int fps, long timestamp, long timeCStamp, long totalLength, Object camera) {
                    // Frame timestamps are in seconds; the timeline takes milliseconds, while
                    // updatePlayingItem gets the raw value to compare with event bounds. Every
                    // decoded frame moves the cursor and recomputes the highlight.
                    timelineView.setCurrentTimeInMillisecond(timestamp * 1000);
                    updatePlayingItem(timestamp);
                    Log.e("ghyjn", timestamp * 1000 + "  onReceiveFrameYUVData");
                }

                @Override
                public void onReceiveSpeakerEchoData(ByteBuffer pcm, int sessionId) {

                }

                @Override
                public void onReceiveAudioBufferData(int i, int i1, int i2, long l, long l1, long l2) {

                }
            });

        }
        resumePlayCloudVideo();
    }

    /**
     * 停止播放云视频
     */
    public final void stopPlayCloudVideo() {
        if (cloudCamera != null) {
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

    /**
     * 更新高亮框
     */
    public final void updatePlayingItem(long currentTimeMillis) {
        List<TimeRangeItem> data = timeRangeAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            TimeRangeItem item = data.get(i);
            TimeRangeBean eventBean = item.getTimeRange();
            if (eventBean != null) {
                int start = eventBean.getStartTime();
                int end = eventBean.getEndTime();
                if (currentTimeMillis >= start && currentTimeMillis <= end) {
                    //说明当前item中的事件是此时回放的时间：
                    currentPosition = i;
                    Log.e("ghyjn", "playCurrentPosition:" + currentPosition);
                    if (!item.isEnabled()) {
                        item.setEnabled(true);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                recyclerView.scrollToPosition(currentPosition);
                                timeRangeAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                } else {
                    item.setEnabled(false);
                }
            }
        }
        // If no item is enabled, the list scrolls back to the top. This includes an empty list,
        // where the count 0 equals the size 0.
        int count = 0;
        for (int i = 0; i < data.size(); i++) {
            if (!data.get(i).isEnabled()) {
                count++;
            }
        }
        if (count == data.size()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //重置
                    recyclerView.scrollToPosition(0);
                    timeRangeAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * 购买云存储
     */
    public final void buyCloudStorage(String devId) {
        if (HomeManager.INSTANCE.getHome() != null) {
            long homeId = HomeManager.INSTANCE.getHome().getHomeId();
            AbsCameraCloudPurchaseService cloudPurchaseService = (AbsCameraCloudPurchaseService) MicroServiceManager.getInstance().findServiceByInterface(AbsCameraCloudPurchaseService.class.getName());
            DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
            if (cloudPurchaseService != null && deviceBean != null) {
                cloudPurchaseService.buyCloudStorage(getContext(), deviceBean, String.valueOf(homeId), new AbsCloudCallback() {

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        super.onError(errorCode, errorMessage);
                    }
                });
            }
        }
    }

    /**
     * 销毁云存购买服务和云相机
     */
    public final void releaseCloudService() {
        AbsCameraCloudPurchaseService cloudPurchaseService = (AbsCameraCloudPurchaseService) MicroServiceManager.getInstance()
                .findServiceByInterface(AbsCameraCloudPurchaseService.class.getName());
        if (cloudPurchaseService != null) {
            try {
                cloudPurchaseService.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        if (cloudCamera != null) {
            cloudCamera.destroyCloudBusiness();
            cloudCamera.deinitCloudCamera();
        }
    }

    /**
     * 获取有云存视频的日期数据
     */
    public final void queryCloudDays() {
        showLoadingState();
        cloudCamera.getCloudDays(devId, new ITuyaResultCallback<List<CloudDayBean>>() {
            @Override
            public void onSuccess(List<CloudDayBean> result) {
                if (result == null) {
                    return;
                }
                cloudDays.clear();
                cloudDays.addAll(result);

                // For each upload day, the strip entry with the same padded date is marked as
                // having uploads and gets a tap handler. When the last upload day is on the strip
                // it becomes the default choice. When it falls outside the strip, no default is
                // set here and selectedIndex keeps its earlier value, which starts at 0.
                for (int i = 0; i < cloudDays.size(); i++) {
                    String currentDay = cloudDays.get(i).getUploadDay();
                    for (int k = 0; k < weekDays.size(); k++) {
                        DeviceInfo deviceInfo = weekDays.get(k);
                        if (deviceInfo.getDate().equals(currentDay)) {
                            //更新7天的数据
                            deviceInfo.setSelected(true);

                            View itemView = weekViews.get(k);
                            // The loop variable changes on each pass, so it is copied into a local
                            // that the anonymous listener can capture. That local remembers this
                            // day's position in cloudDays.
                            int index = i;
                            itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The tapped day is identified by its shown text (month/day,
                                    // or the today label) and compared with each record's label.
                                    // The tapped day becomes the choice and the other upload days
                                    // are switched off before the clips for its cloudDays index
                                    // are fetched.
                                    String key = ((TextView) itemView.findViewById(R.id.tvWeek)).getText().toString();
                                    for (int i = 0; i < weekDays.size(); i++) {
                                        DeviceInfo deviceInfo2 = weekDays.get(i);
                                        String dayDesc = deviceInfo2.getLabel();
                                        if (deviceInfo2.isSelected()) {
                                            if (dayDesc.equals(key)) {
                                                deviceInfo2.setEnabled(true);
                                                selectedDay = deviceInfo2;
                                            } else {
                                                deviceInfo2.setEnabled(false);
                                            }
                                        }
                                    }
                                    refreshWeekIndicators();
                                    //去获取数据
                                    selectedIndex = index;
                                    queryTimeline();
                                }
                            });

                            //默认选中最后一天
                            if (i == cloudDays.size() - 1) {
                                selectedDay = deviceInfo;
                                selectedIndex = cloudDays.size() - 1;
                                deviceInfo.setEnabled(true);
                            }
                        }
                    }
                }
                // Recolours every strip label: days with uploads get dark text and the rest light
                // text, replacing the colours set in buildWeekStrip.
                for (int k = 0; k < weekDays.size(); k++) {
                    DeviceInfo deviceInfo = weekDays.get(k);
                    View dayView = weekViews.get(k);
                    if (deviceInfo.isSelected()) {
                        //设置天数为黑色
                        ((TextView) dayView.findViewById(R.id.tvWeek)).setTextColor(Color.parseColor("#000000"));
                    } else {
                        ((TextView) dayView.findViewById(R.id.tvWeek)).setTextColor(Color.parseColor("#CCCCCC"));
                    }
                }

                //刷新图标
                refreshWeekIndicators();

                // A non-empty result loads the clips for selectedIndex; an empty one shows the
                // no-data state.
                if (result.size() > 0) {
                    queryTimeline();
                    showRecyclerViewOnly();
                } else {
                    showNoData();
                }


            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                showLoadingFailed();
            }
        });
    }


    /**
     * 格式拼装 yyyy-MM-dd
     */
    public final String formatDate(int year, int month, int day) {
        StringBuffer date = new StringBuffer();
        if (year <= 9) {
            date.append("0" + year);
        } else {
            date.append(year);
        }
        if (month <= 9) {
            date.append("-0" + month);
        } else {
            date.append("-" + month);
        }
        if (day <= 9) {
            date.append("-0" + day);
        } else {
            date.append("-" + day);
        }
        return date.toString();
    }


    /**
     * 查询运动检测信息
     */
    public final void queryMotionInfo(int currentIndex) {
        if (cloudDays.size() == 0) {
            return;
        }
        if (cloudCamera != null) {
            CloudDayBean day = cloudDays.get(currentIndex);
            cloudCamera.getMotionDetectionInfo(devId, day.getCurrentStartDayTime(), day.getCurrentDayEndTime(), 0, -1,
                    new ITuyaResultCallback<List<TimeRangeBean>>() {
                        @Override
                        public void onSuccess(List<TimeRangeBean> result) {
                            if (result == null || result.size() == 0) {
                                showNoData();
                                return;
                            }
                            //加载事件检测数据：
                            showRecyclerViewOnly();
                            List<TimeRangeItem> timeRanges = new ArrayList<>();
                            for (int i = 0; i < result.size(); i++) {
                                Log.e("ghyjn", "getMotionDetectionInfo==>" + new JsonParser().toJson(result.get(i)));
                                TimeRangeItem item = new TimeRangeItem(result.get(i), false);
                                timeRanges.add(item);
                            }
                            //数据回调
                            timeRangeAdapter.setData(timeRanges);
                            timeRangeAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onError(String errorCode, String errorMessage) {
                            Log.e("ghyjn", "getMotionDetectionInfo==>errorCode:" + errorCode + errorMessage);
                        }
                    });
        }
    }

    /**
     * Copies the arguments, creates the cloud camera and binds it to the video view once that view
     * exists. It then creates the cloud device with the activity cache directory as its base.
     */
    public final void initCameraView() {
        if (getArguments() != null) {
            devId = getArguments().getString("intent_devId");
            p2pType = getArguments().getInt("intent_p2p_type", -1);
            encryptKey = getArguments().getString("EncryptKey");
            // Needs timeRangeAdapter to exist already, which is why initRecyclerView runs first in
            // onViewCreated.
            timeRangeAdapter.setDecryptKey(encryptKey);
        }
        ITuyaIPCCloud cloud = TuyaIPCSdk.getCloud();
        if (cloud != null) {
            cloudCamera = cloud.createCloudCamera();
        }
        // The callback is in place before createVideoView runs. onResume also binds the created
        // view directly, so the camera is attached either way.
        cameraView.setViewCallback(new AbsVideoViewCallback() {
            @Override
            public void onCreated(Object view) {
                super.onCreated(view);
                if (view instanceof IRegistorIOTCListener) {
                    if (cloudCamera != null) {
                        cloudCamera.generateCloudCameraView((IRegistorIOTCListener) view);
                    }
                }
            }
        });
        cameraView.createVideoView(p2pType);
        if (cloudCamera != null) {
            String mBaseDir = getActivity().getCacheDir().getPath();
            cloudCamera.createCloudDevice(mBaseDir, devId);
        }
        // Both sound buttons start selected, matching the initial muteValue of 1, the value
        // setCloudMute maps to the selected state.
        soundButton.setSelected(true);
        fullScreenSoundButton.setSelected(true);
    }

    /**
     * 删除按钮的状态
     */
    public final void updateDeleteButton(boolean isInDaysLoading) {
        if (isTodaySelected()) {
            deleteButton.setEnabled(true);
            deleteButton.setAlpha(0.5f);
        } else if (isInDaysLoading) {
            deleteButton.setEnabled(false);
            deleteButton.setAlpha(0.5f);
        } else {
            deleteButton.setEnabled(true);
            deleteButton.setAlpha(1f);
        }
    }

    /**
     * Rebuilds the strip views from today back six days, appending to weekViews and weekDays in
     * oldest-first order. Each day gets an equal seventh of the usable width.
     */
    public final void buildWeekStrip() {

        System.out.println("TuyaHomeSdk.getUserInstance().getUs = " + TuyaHomeSdk.getUserInstance().getUser().getUid());
        weekLayout.removeAllViews();

        // For example, a 1080 px screen at density 3 loses 138 px, leaving 942 px, so each of the
        // seven day views is 942/7 = 134 px wide.
        int desiredWidth = ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dp2px(getContext(), 46);
        //可见最近7天
        for (int i = 6; i >= 0; i--) {
            Calendar calendar = Calendar.getInstance();
            // Subtracting days through Calendar rolls back across month and year starts.
            calendar.add(Calendar.DATE, -i);

            DeviceInfo day = new DeviceInfo();
            int d = calendar.get(Calendar.DATE);
            int m = calendar.get(Calendar.MONTH) + 1;
            int y = calendar.get(Calendar.YEAR);
            day.setId(d + "");
            day.setWidth(m);
            day.setHeight(y);
            String calenderInfo = formatDate(y, m, d);
            day.setDate(calenderInfo);
            View dateView = LayoutInflater.from(getContext()).inflate(R.layout.recent_item_gv, null);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(desiredWidth / 7, RelativeLayout.LayoutParams.MATCH_PARENT);
            dateView.setLayoutParams(layoutParams);

            TextView tvWeek = (TextView) dateView.findViewById(R.id.tvWeek);
            tvWeek.setText(m + "/" + d);
            // Today shows a text label instead of month/day; whatever text is set is saved as the
            // label that strip taps match against.
            if (i == 0) {
                tvWeek.setText("今天");
            }
            day.setLabel(tvWeek.getText().toString());
            tvWeek.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            weekViews.add(dateView);
            weekDays.add(day);
            // Today is the choice until queryCloudDays picks the last upload day.
            if (i == 0) {
                selectedDay = day;
            }

            // The colours and icon here depend on the flags a new DeviceInfo starts with;
            // queryCloudDays recolours the strip once upload days are known.
            if (day.isSelected()) {
                //设置天数为黑色
                ((TextView) dateView.findViewById(R.id.tvWeek)).setTextColor(Color.parseColor("#333333"));
            } else {
                ((TextView) dateView.findViewById(R.id.tvWeek)).setTextColor(Color.parseColor("#999999"));
            }

            if (day.isEnabled()) {
                //显示
                ((ImageView) dateView.findViewById(R.id.ivStatus)).setVisibility(View.VISIBLE);
            } else {
                ((ImageView) dateView.findViewById(R.id.ivStatus)).setVisibility(View.GONE);
            }

            weekLayout.addView(dateView);

        }
    }

    /**
     * Today is formatted as yyyy-MM-dd in the default locale and time zone. That matches strip
     * dates from formatDate, but not the unpadded date strings built in onDayClick.
     */
    public final boolean isTodaySelected() {
        //获取今天时间
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
        if (selectedDay != null && selectedDay.getDate().equals(today)) {
            return true;
        }
        return false;
    }

    /**
     * Tapping an event clears the highlight and plays from the event's start to the last second of
     * its day, passing true where the timeline paths pass false.
     */
    public final void initRecyclerView() {
        timeRangeAdapter = new MoveEventAdapter(getContext());
        timeRangeAdapter.setListener(new MoveEventAdapter.EventClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                TimeRangeBean timeRangeBean = timeRangeAdapter.getData().get(position).getTimeRange();
                System.out.println("timeRangeBean = " + timeRangeBean);
                refreshStateUI();
                playCloudDataWithRange(timeRangeBean.getStartTime(), (int) (getNextDayStart(timeRangeBean.getStartTime() * 1000L) / 1000L) - 1, true);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(timeRangeAdapter);
    }


    /**
     * 暂停播放云视频
     */
    public final void pausePlayCloudVideo() {
        if (cloudCamera != null) {
            cloudCamera.pausePlayCloudVideo(new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    playing = false;
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                refreshStateUI();
                            }
                        });
                    }
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                refreshStateUI();
                            }
                        });
                    }
                }
            });
        }
    }


    /**
     * 播放指定时间段的视频
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     */
    public final void playCloudDataWithRange(int startTime, int endTime, boolean pause) {
        Log.e("ghyjn", "playCloudDataWithStartTime startTime-->" + startTime + "endTime-->" + endTime);
        Log.e("ghyjn", "playCloudDataWithStartTime uid-->" + TuyaHomeSdk.getUserInstance().getUser().getUid());
        MobclickAgent.onEvent(getContext(), "ipc_cloud_playback");
        showLoadingState();
        if (cloudCamera != null) {
            cloudCamera.playCloudDataWithStartTime(startTime, endTime, pause,
                    new OperationCallBack() {
                        @Override
                        public void onSuccess(int sessionId, int requestId, String data, Object p4) {
                            Log.e("ghyjn", "playCloudDataWithStartTime onSuccess data-->" + data);
                            hideLoadingState();
                            // The cursor jumps to the requested start; startTime is in seconds,
                            // while the timeline takes milliseconds.
                            timelineView.setCurrentTimeConfig(startTime * 1000L);
                            //对应上播放点 -> 更新 item UI
                            updatePlayingItem(startTime);
                            playing = true;

                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    playStateButton.setImageResource(R.drawable.pause_icon);
                                }
                            });

                        }

                        @Override
                        public void onFailure(int sessionId, int requestId, int errCode, Object p4) {
                            Log.e("ghyjn", "playCloudDataWithStartTime onFailure data-->" + errCode);
                            playing = false;
                            // showLoadingFailed falls back to the offline overlay when the device
                            // is offline.
                            showLoadingFailed();

                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    playStateButton.setImageResource(R.drawable.play_icon);
                                    refreshStateUI();
                                }
                            });
                        }
                    },
                    new OperationCallBack() {
                        @Override
                        public void onSuccess(int sessionId, int requestId,
                                              String data, Object p4) {
                            Log.e("ghyjn", "playCloudDataWithStartTime playCompleted onSuccess data-->" + data);
                            hideLoadingState();
                            timelineView.setCurrentTimeConfig(endTime * 1000L);
                            //对应上播放点 -> 更新 item UI
                            updatePlayingItem(endTime);
                            playing = false;
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    playStateButton.setImageResource(R.drawable.play_icon);
                                    refreshStateUI();
                                }
                            });
                        }

                        @Override
                        public void onFailure(int sessionId, int requestId, int errCode, Object p4) {
                            Log.e("ghyjn", "playCloudDataWithStartTime playCompleted onFailure errCode-->" + errCode);
                            playing = false;
                            showLoadingFailed();
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    playStateButton.setImageResource(R.drawable.play_icon);
                                    refreshStateUI();
                                }
                            });
                        }
                    });
        }
    }

    /**
     * runOnUiThread runs the block at once on the main thread and posts it otherwise, so calls
     * from SDK callbacks are queued. The overlay shows while the sound, delete and play controls
     * are dimmed and disabled.
     */
    public final void showLoadingState() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                noWifiLayout.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.VISIBLE);
                offlineLayout.setVisibility(View.GONE);
                loadingFailedLayout.setVisibility(View.GONE);

                // Spins the loading image a full turn every 2000 ms around its own centre, until
                // hideLoadingState or the retry path clears the animation.
                RotateAnimation anim = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                anim.setDuration(2000);
                anim.setRepeatCount(-1);//设置重复次数，-1表示无限次
                anim.setFillAfter(true);//动画执行完后是否停留在执行完的状态
                anim.setRepeatMode(Animation.RESTART);
                anim.setInterpolator(new LinearInterpolator());//差值器
                loadingImage.startAnimation(anim);

                updateDeleteButton(true);
                soundButton.setAlpha(0.5f);
                soundButton.setEnabled(false);
                fullScreenSoundButton.setAlpha(0.5f);
                fullScreenSoundButton.setEnabled(false);
                applyDisabledTint(0.5f);
                playStateButton.setEnabled(false);
            }
        });

    }

    /**
     * Only swaps the no-data views for the list; the loading and error overlays are left alone.
     */
    public final void showRecyclerViewOnly() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                noDataLayout.setVisibility(View.GONE);
                noDataTip.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Converts the day's start and end times to strings and hands them to onPlaybackRangeChanged,
     * which is empty here and can be overridden by a subclass.
     */
    public final void onDaySelected(CloudDayBean day) {
        if (day == null) {
            return;
        }
        onPlaybackRangeChanged(devId, String.valueOf(day.getCurrentStartDayTime()), String.valueOf(day.getCurrentDayEndTime()));
    }

    public void onPlaybackRangeChanged(String devId, String start, String end) {
    }

    /**
     * Shows the no-network overlay and disables the controls; NetWorkStateReceiver calls it when
     * no network is connected.
     */
    public final void showNoWifiState() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                noWifiLayout.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);
                offlineLayout.setVisibility(View.GONE);
                loadingFailedLayout.setVisibility(View.GONE);

                updateDeleteButton(true);
                soundButton.setAlpha(0.5f);
                soundButton.setEnabled(false);
                fullScreenSoundButton.setAlpha(0.5f);
                fullScreenSoundButton.setEnabled(false);
                applyDisabledTint(0.5f);
                playStateButton.setEnabled(false);
            }
        });
    }

    /**
     * Shows the offline overlay with the controls dimmed and disabled. It is reached from the
     * device status listener and from showLoadingFailed when deviceOnline is false.
     */
    public final void showOfflineState() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                noWifiLayout.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
                offlineLayout.setVisibility(View.VISIBLE);
                loadingFailedLayout.setVisibility(View.GONE);

                updateDeleteButton(true);
                soundButton.setAlpha(0.5f);
                soundButton.setEnabled(false);
                fullScreenSoundButton.setAlpha(0.5f);
                fullScreenSoundButton.setEnabled(false);
                applyDisabledTint(0.5f);
                playStateButton.setEnabled(false);
            }
        });
    }

    /**
     * 设备上线后恢复可操作状态
     */
    public final void showPlayerReady() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                noWifiLayout.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
                offlineLayout.setVisibility(View.GONE);
                loadingFailedLayout.setVisibility(View.GONE);

                updateDeleteButton(false);
                soundButton.setAlpha(1f);
                soundButton.setEnabled(true);
                fullScreenSoundButton.setAlpha(1f);
                fullScreenSoundButton.setEnabled(true);
                applyDisabledTint(1f);
                playStateButton.setEnabled(true);
            }
        });
    }

    /**
     * Same visible result as showPlayerReady; the network receiver calls it once a connection is
     * found.
     */
    public final void showPlayerIdle() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                noWifiLayout.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
                offlineLayout.setVisibility(View.GONE);
                loadingFailedLayout.setVisibility(View.GONE);

                updateDeleteButton(false);
                soundButton.setAlpha(1f);
                soundButton.setEnabled(true);
                fullScreenSoundButton.setAlpha(1f);
                fullScreenSoundButton.setEnabled(true);
                applyDisabledTint(1f);
                playStateButton.setEnabled(true);
            }
        });
    }

    /**
     * Shows the no-data views and hides the list, and dims and disables sound, delete and play.
     * The loading and error overlays are left as they are.
     */
    public final void showNoData() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                noDataLayout.setVisibility(View.VISIBLE);
                updateDeleteButton(true);
                soundButton.setEnabled(false);
                soundButton.setAlpha(0.5f);
                fullScreenSoundButton.setAlpha(0.5f);
                fullScreenSoundButton.setEnabled(false);
                noDataTip.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                applyDisabledTint(0.5f);
                playStateButton.setEnabled(false);
            }
        });
    }

    /**
     * Chooses between the retry overlay and the offline overlay using the last reported device
     * status.
     */
    public final void showLoadingFailed() {
        if (deviceOnline) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    noWifiLayout.setVisibility(View.GONE);
                    loadingLayout.setVisibility(View.GONE);
                    offlineLayout.setVisibility(View.GONE);
                    loadingFailedLayout.setVisibility(View.VISIBLE);

                    updateDeleteButton(true);
                    soundButton.setAlpha(0.5f);
                    soundButton.setEnabled(false);
                    fullScreenSoundButton.setAlpha(0.5f);
                    fullScreenSoundButton.setEnabled(false);
                    applyDisabledTint(0.5f);
                    playStateButton.setEnabled(false);
                }
            });
        } else {
            showOfflineState();
        }
    }

    /**
     * 停止loading
     */
    public final void hideLoadingState() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //清除所有动画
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
                applyDisabledTint(1f);
                playStateButton.setEnabled(true);
            }
        });

    }

    /**
     * Hides every overlay, including the no-network one, and stops the spinner. It enables the
     * delete button without changing its alpha; retry calls it just before refetching.
     */
    public final void showNoWifiStateQuietly() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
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
                applyDisabledTint(1f);
                playStateButton.setEnabled(true);
            }
        });
    }

    /**
     * An inner, non-static class, so it can call this fragment's methods directly. onResume
     * registers it and onPause unregisters it.
     */
    public class NetWorkStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Becomes true once any network reports itself connected; the loop checks every
            // network.
            boolean weixinState = false;
            Network[] networks = connectivityManager.getAllNetworks();
            NetworkInfo mNetworkInfo = null;
            for (int i = 0; i < networks.length; i++) {
                mNetworkInfo = connectivityManager.getNetworkInfo(networks[i]);
                boolean isConnect = mNetworkInfo != null && mNetworkInfo.isConnected();
                if (isConnect) {
                    weixinState = true;
                }
            }
            if (!weixinState) {
                showNoWifiState();
            } else {
                // With a connection the current day's clips are refetched and the controls
                // re-enabled. Without one the no-network overlay is shown.
                queryTimeline();
                showPlayerIdle();
            }
        }
    }
}
