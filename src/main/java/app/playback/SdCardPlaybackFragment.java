/*
 * Drives SD-card playback for one camera. onViewCreated binds views, then initPlayer builds the
 * P2P camera from the fragment arguments and connects after a short delay; ConnectCallback and
 * MonthQueryCallback fill the seven-day strip and pick a day, and queryRecordsByDay fetches its
 * time slices, which processDayRecords stores and the handler turns into timeline clips and a
 * playback start. Month and day answers are cached in string-keyed maps, and the selected date
 * sits in static fields shared by every instance. The calendar dialog and day adapter call back
 * through onDayClick and onDateChanged.
 */
package app.playback;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.sf.ipcamera.R;
import com.sf.ipcamera.calendar.SignDate;
import com.sf.ipcamera.module.playback.IpcSdcardInfoActivity;
import com.tuya.smart.android.camera.timeline.OnBarMoveListener;
import com.tuya.smart.android.camera.timeline.OnSelectedTimeListener;
import com.tuya.smart.android.camera.timeline.TimeBean;
import com.tuya.smart.android.camera.timeline.TuyaTimelineView;
import com.tuya.smart.camera.camerasdk.typlayer.callback.AbsP2pCameraListener;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack;
import com.tuya.smart.camera.ipccamerasdk.bean.MonthDays;
import com.tuya.smart.camera.middleware.p2p.ITuyaSmartCameraP2P;
import com.tuya.smart.camera.middleware.p2p.TuyaSmartCameraP2PFactory;
import com.tuya.smart.camera.middleware.widget.AbsVideoViewCallback;
import com.tuya.smart.camera.middleware.widget.TuyaCameraView;
import com.tuya.smart.camera.utils.AudioUtils;

import app.calendar.PlaybackDayAdapter;
import app.dialog.CalendarDialog;
import app.permission.CalendarUtils;
import app.permission.MessageFactory;
import app.permission.ScreenUtils;

import model.bean.TimePieceBean2;
import model.bean.TimePieceGroup;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * onViewCreated registers this instance as the static listener of PlaybackDayAdapter and SignDate,
 * so calendar day picks and month changes arrive here.
 */
public class SdCardPlaybackFragment extends Fragment implements View.OnClickListener, PlaybackDayAdapter.DayClickListener,
        SignDate.DateChangeListener {


    /**
     * log标志
     */
    public static final String LOG_TAG = "totem";



    /**
     * Its selected state mirrors muteState == 1; initPlayer selects it to match the initial
     * muteState of 1.
     */
    public ImageView muteButton;
    public ImageView playStateButton;
    public ImageView calendarButton;
    public ImageView fullScreenButton;
    public ImageView fullScreenBackButton;

    /**
     * Hosts the video surface; both initPlayer's view callback and onResume hand its created view
     * to cameraP2P.
     */
    public TuyaCameraView cameraView;

    /**
     * current window's height and weight
     */
    public int screenHeight;
    /**
     * Both sizes are read in onViewCreated; adjustPlayerSize uses them, so in landscape the
     * earlier height serves as the player width.
     */
    public int screenWidth;
    /**
     * 相机是否在播放
     */
    public boolean playing = false;
    /**
     * 对应日期下所拥有的视频数据，外部数据展示列表形式
     */
    public List<TimePieceBean2> dayRecords;
    /**
     * 当前播放的视频日期，和dayRecords一一对应
     */
    public static List<TimePieceBean2> selectedDayRecords;

    /**
     * adjustPlayerSize replaces its layout params on each orientation change.
     */
    public RelativeLayout cameraContainer;
    /**
     * Its current height is subtracted from the landscape player height.
     */
    public RelativeLayout timelineLayout;
    public RelativeLayout toolbar;
    public LinearLayout calendarLayout;
    /**
     * Shown after a connect or month-query failure; its button reconnects.
     */
    public LinearLayout retryLayout;
    public RelativeLayout loadingLayout;
    /**
     * Holds one inflated cell per weekDays entry in the same order, so a child index and a list
     * index refer to the same date.
     */
    public LinearLayout weekStripLayout;
    /**
     * TimeLineView
     */
    public TuyaTimelineView timeline;

    /**
     * ITuyaSmartCameraP2P
     */
    public ITuyaSmartCameraP2P cameraP2P;
    /**
     * 静音状态值
     */
    public int muteState = 1;
    /**
     * 摄像头所对应视频流的标志位
     */
    public int p2pType;
    /**
     * 摄像头所对应设备ID
     */
    public String devId;
    /**
     * Set in onViewCreated; used to inflate strip cells and to switch audio mode in onPause and
     * onResume.
     */
    public Context appContext;
    /**
     * 月天数缓存
     */
    public Map<String, String> monthDaysCache;
    /**
     * 时间分片数据缓存
     */
    public Map<String, String> timeSliceCache;
    /**
     * 天数视频列表缓存
     */
    public Map<String, List<TimePieceBean2>> recordsByDay;
    /**
     * CalendarDialog
     */
    public CalendarDialog calendarDialog;

    /**
     * Static, so the selected date is shared across instances; ConnectCallback sets year and month
     * to today and queryRecordsByDay sets all three.
     */
    public static int selectedYear;
    public static int selectedMonth;
    public static int selectedDay;

    /**
     * Portrait height is width * ASPECT_W / ASPECT_H; a 1080 pixel wide screen gives 9720 / 16 =
     * 607 after integer division.
     */
    public static final int ASPECT_W = 9;
    public static final int ASPECT_H = 16;


    //日历
    public ArrayList<DayCell> weekDays = new ArrayList<>();

    public TextView sdcardSpaceText;

    /**
     * The two keys must match the ones initPlayer reads; arguments lacking them leave devId null
     * and p2pType 0.
     */
    public static SdCardPlaybackFragment newInstance(String devId, int p2pType) {
        Bundle arguments = new Bundle();
        arguments.putString("intent_devId", devId);
        arguments.putInt("intent_p2p_type", p2pType);
        SdCardPlaybackFragment fragment = new SdCardPlaybackFragment();
        fragment.setArguments(arguments);
        return fragment;
    }


    /**
     * Must run after initView, since it uses cameraView and muteButton. Creates fresh caches,
     * reads devId and p2pType, builds cameraP2P and the video view, then shows loading and
     * connects later.
     */
    public final void initPlayer() {

        monthDaysCache = new HashMap<>();

        timeSliceCache = new HashMap<>();

        recordsByDay = new HashMap<>();

        if (getArguments() != null) {
            p2pType = getArguments().getInt("intent_p2p_type");
            devId = getArguments().getString("intent_devId");
        }
        dayRecords = new ArrayList<>();

        cameraP2P = TuyaSmartCameraP2PFactory.createCameraP2P(p2pType, devId);

        // Once the video surface exists it is handed to cameraP2P; the null check covers a factory
        // that returned null.
        cameraView.setViewCallback(new AbsVideoViewCallback() {
            @Override
            public void onCreated(Object view) {
                super.onCreated(view);
                if (cameraP2P != null) {
                    cameraP2P.generateCameraView(cameraView.createdView());
                }
            }
        });
        cameraView.createVideoView(p2pType);

        showLoading();
        // View.postDelayed runs connectCamera on the UI thread 500 ms later.
        cameraView.postDelayed(new Runnable() {
            @Override
            public void run() {
                connectCamera();
            }
        }, 500);

        muteButton.setSelected(true);
    }


    /**
     * 连接摄像头
     */
    public final void connectCamera() {
        showLoading();
        hideRetryLayout();
        // When isConnecting already reports true, no new connect is issued and no ConnectCallback
        // is created.
        if (!cameraP2P.isConnecting()) {
            Log.i(LOG_TAG, "start connect");
            cameraP2P.connect(devId, new ConnectCallback(this));
        }
    }


    /**
     * All five buttons route to onClick, which dispatches by view id.
     */
    public final void setClickListeners() {
        playStateButton.setOnClickListener(this);
        calendarButton.setOnClickListener(this);
        fullScreenButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        fullScreenBackButton.setOnClickListener(this);
    }


    /**
     * 通过日期查询时间分片数据：开始查询新日期相关联的视频数据
     *
     * @param year  查询目标年份
     * @param month 查询目标月份
     * @param day   查询目标日期
     */
    public final void queryRecordsByDay(final int year, final int month, final int day, boolean fromWeek) {
        if (!cameraP2P.isConnecting()) {  //摄像头未连接时直接返回
            return;
        }

        showLoading();

        //开始查询新日期相关联的视频数据
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;

        // Requires the month's day list already cached by MonthQueryCallback or queryDaysByMonth
        // under the same "year-month" key.
        List<String> dataDays = JSON.parseObject(monthDaysCache.get(year + "-" + month), MonthDays.class).getDataDays();

        // Calendar picks (fromWeek false) search the strip for the same date, the last match
        // winning; a date outside the strip leaves sI at -1 so highlightWeekItem hides every
        // marker. Strip callers set the marker themselves.
        if (!fromWeek) {
            int sI = -1;
            for (int i = 0; i < weekDays.size(); i++) {
                if (year == weekDays.get(i).year && month == weekDays.get(i).month && day == weekDays.get(i).day) {
                    sI = i;
                }
            }
            highlightWeekItem(sI);
        }


        try {
            // A month with no recorded days sends no slice query and only writes a log line.
            if (dataDays.size() == 0) {
                showNoData();
                return;
            }

            String timeSliceCacheInDayO = timeSliceCache.get(year + "-" + month + "-" + day);

            // On success the pieces go through processDayRecords and the raw JSON is cached under
            // "year-month-day"; on failure the handler receives MSG_QUERY_RECORD_DAY_FAILED as an
            // empty message.
            cameraP2P.queryRecordTimeSliceByDay(year, month, day, new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    Log.e(LOG_TAG, "queryRecordTimeSliceByDay--->onSuccess");
                    processDayRecords(data);
                    timeSliceCache.put(year + "-" + month + "-" + day, data);
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    Log.e(LOG_TAG, "queryRecordTimeSliceByDay--->onFailure");
                    handler.sendEmptyMessage(MSG_QUERY_RECORD_DAY_FAILED);
                }
            });
        } catch (com.alibaba.fastjson.JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * Orientation 0 is portrait: full screen width, height width * 9 / 16. Orientation 1 is
     * landscape: width is the stored screenHeight and height is screenWidth minus the timeline
     * bar's current height, keeping the timeline visible. Any other value changes nothing.
     */
    public final void adjustPlayerSize(int orientation) {
        //竖屏
        if (orientation == 0) {
            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(screenWidth, screenWidth * ASPECT_W / ASPECT_H);
            cameraContainer.setLayoutParams(rlp);
        } else if (orientation == 1) {
            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(screenHeight, screenWidth - timelineLayout.getHeight());
            cameraContainer.setLayoutParams(rlp);
        }
    }


    /**
     * Fills weekDays with exactly seven consecutive dates ending at the given day and returns
     * whether early cells spill into the previous month. Day 3 gives lastWeekCount 4: four cells
     * ending at the previous month's last day, then days 1, 2, 3. Day 10 spills nothing and runs 4
     * to 10. January borrows December of the prior year with 31 days.
     */
    public final boolean buildWeekDays(int year, int month, int day) {
        weekDays.clear();
        boolean isCrossMonth = false;
        int lastWeekCount = 0;

        if (day < 7) {
            isCrossMonth = true;
            lastWeekCount = 7 - day;
        }


        int lastMonthDaysCount = month == 1 ? 31 : CalendarUtils.getDaysInMonth(year, month - 1);
        DayCell dayCell;

        for (int j = 0; j < lastWeekCount; j++) {
            dayCell = new DayCell();
            if (month == 1) {
                dayCell.year = year - 1;
                dayCell.month = 12;
            } else {
                dayCell.year = year;
                dayCell.month = month - 1;
            }
            // With lastMonthDaysCount 30 and lastWeekCount 4, j = 0..3 yields 27, 28, 29, 30.
            dayCell.day = lastMonthDaysCount - (lastWeekCount - 1 - j);
            weekDays.add(dayCell);
        }

        for (int i = 0; i < 7 - lastWeekCount; i++) {
            dayCell = new DayCell();
            dayCell.year = year;
            dayCell.month = month;
            // Evaluates to day - 6 + i without a spill and 1 + i after one, so the final cell is
            // always the given day.
            dayCell.day = day - 7 + lastWeekCount + i + 1;
            weekDays.add(dayCell);
        }

        return isCrossMonth;
    }

    /**
     * Rebuilds weekDays on the calling thread, then recreates the strip views on the UI thread.
     * Each cell gets an equal share of the screen width minus 46 dp and a gray month/day label,
     * and the last cell gets a fixed label instead of its date. No click listener is set;
     * DayColorTask later darkens and enables cells with recordings.
     */
    public final boolean refreshWeekStrip(int year, int month, int day) {
        int w = ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dpToPx(getContext(), 46);

        boolean isCrossMonth = buildWeekDays(year, month, day);

        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    weekStripLayout.removeAllViews();

                    for (int i = 0; i < weekDays.size(); i++) {
                        // Inflated without a parent, so the XML root's layout params are dropped
                        // and rlp supplies the size.
                        View dayView = LayoutInflater.from(appContext).inflate(R.layout.recent_item_gv, null);


                        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(w / weekDays.size(), ViewGroup.LayoutParams.MATCH_PARENT);

                        TextView tvDay = dayView.findViewById(R.id.tvWeek);
                        tvDay.setText(weekDays.get(i).month + "/" + weekDays.get(i).day);
                        tvDay.setTextColor(Color.parseColor("#999999"));
                        if (i == weekDays.size() - 1) {
                            tvDay.setText("今天");
                        }
                        weekStripLayout.addView(dayView, rlp);
                    }
                }
            });
        }

        return isCrossMonth;
    }


    /**
     * Mute 开关
     */
    public final void toggleMute() {

        // Requests the opposite of the current state; muteState is replaced only by the camera's
        // reply parsed as an integer, and the button is updated through the handler.
        int muteFlag = muteState == 1 ? 0 : 1;
        cameraP2P.setMute(muteFlag, new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                muteState = Integer.valueOf(data);
                handler.sendMessage(MessageFactory.create(MSG_MUTE_STATUE, MESSAGE_SUCCESS_STATUS));
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                handler.sendMessage(MessageFactory.create(MSG_MUTE_STATUE, MESSAGE_FAILED_STATUS));
            }
        });
    }

    /**
     * 显示错误样式
     */
    public final void showRetryLayout() {
        // This and the visibility helpers below post to the UI thread and do nothing once the
        // fragment has no activity.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    retryLayout.setVisibility(View.VISIBLE);
                }
            });
        }

    }

    /**
     * 隐藏错误样式
     */
    public final void hideRetryLayout() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    retryLayout.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * 显示loading样式
     */
    public final void showLoading() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Spins the loading image endlessly around its center, one turn every two
                    // seconds; hideLoading stops it with clearAnimation.
                    RotateAnimation rotateAnim = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    rotateAnim.setDuration(2 * 1000);
                    rotateAnim.setRepeatCount(Animation.INFINITE);
                    rotateAnim.setFillAfter(true);
                    rotateAnim.setRepeatMode(Animation.RESTART);
                    rotateAnim.setInterpolator(new LinearInterpolator());

                    loadingLayout.findViewById(R.id.img_camera_preview_loading_img).startAnimation(rotateAnim);
                    loadingLayout.setVisibility(View.VISIBLE);
                }
            });
        }

    }

    /**
     * 隐藏loading样式
     */
    public final void hideLoading() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingLayout.findViewById(R.id.img_camera_preview_loading_img).clearAnimation();
                    loadingLayout.setVisibility(View.GONE);
                }
            });
        }

    }

    /**
     * 无数据时输出日志
     */
    public final void showNoData() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.i(LOG_TAG, "No data for query date");
                }
            });
        }

    }

    /**
     * Parses the time-slice JSON; a zero count reports failure to the handler. Otherwise a
     * non-empty piece list is stored under cameraP2P's current day key, and success is reported
     * even when nothing was stored.
     */
    public final void processDayRecords(Object data) {
        TimePieceGroup group = JSON.parseObject(data.toString(), TimePieceGroup.class);
        if (group.getCount() != 0) {
            List<TimePieceBean2> timePieces = group.getPieces();
            if (timePieces != null && timePieces.size() != 0) {
                // onDayRecordsLoaded reads back with the same getDayKey, so both calls must see
                // the same key.
                recordsByDay.put(cameraP2P.getDayKey(), timePieces);
            }
            handler.sendMessage(MessageFactory.create(MSG_QUERY_RECORD_DAY_SUCCESSED, MESSAGE_SUCCESS_STATUS));
        } else {
            handler.sendMessage(MessageFactory.create(MSG_QUERY_RECORD_DAY_FAILED, MESSAGE_FAILED_STATUS));
        }
    }

    /**
     * Plays the first piece of dayRecords from its start; the first callback sets playing when
     * playback starts, the second clears it, and failures are ignored.
     */
    public final void startFirstRecord() {

        if (dayRecords != null && dayRecords.size() > 0) {
            TimePieceBean2 timePieceBean = dayRecords.get(0);
            if (timePieceBean != null) {
                cameraP2P.startPlayBack(timePieceBean.getStartTime(), timePieceBean.getEndTime(), timePieceBean.getStartTime(),
                        new OperationDelegateCallBack() {
                            @Override
                            public void onSuccess(int sessionId, int requestId, String data) {
                                playing = true;
                            }

                            @Override
                            public void onFailure(int sessionId, int requestId, int errCode) {

                            }
                        },
                        new OperationDelegateCallBack() {
                            @Override
                            public void onSuccess(int sessionId, int requestId, String data) {
                                playing = false;
                            }

                            @Override
                            public void onFailure(int sessionId, int requestId, int errCode) {
                            }
                        });
            }
        } else {
            Log.i(LOG_TAG, "No data for query date");
        }
    }

    /**
     * The first callback answers the start request, the second a later event of the same playback;
     * only the first success sets playing, each other branch clears it, and all four hide the
     * loading view.
     */
    public final void startPlayback(int startTime, int endTime, int playTime) {
        cameraP2P.startPlayBack(startTime, endTime, playTime, new OperationDelegateCallBack() {
                    @Override
                    public void onSuccess(int sessionId, int requestId, String data) {
                        playing = true;
                        Log.i(LOG_TAG, "1");
                        hideLoading();
                    }

                    @Override
                    public void onFailure(int sessionId, int requestId, int errCode) {
                        playing = false;
                        Log.i(LOG_TAG, "2");
                        hideLoading();
                    }
                },
                new OperationDelegateCallBack() {
                    @Override
                    public void onSuccess(int sessionId, int requestId, String data) {
                        Log.i(LOG_TAG, "3");
                        playing = false;
                        hideLoading();
                    }

                    @Override
                    public void onFailure(int sessionId, int requestId, int errCode) {
                        playing = false;
                        Log.i(LOG_TAG, "4");
                        hideLoading();
                    }
                });
    }

    /**
     * playing is cleared at once, before the camera answers, whatever the outcome.
     */
    public final void stopPlayback() {
        cameraP2P.stopPlayBack(new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {

            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {

            }
        });
        playing = false;
    }

    /**
     * Unlike stopPlayback, playing changes only when the camera confirms the pause.
     */
    public final void pausePlayback() {
        cameraP2P.pausePlayBack(new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                playing = false;
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
            }
        });

    }

    /**
     * playing becomes true only after the camera confirms the resume.
     */
    public final void resumePlayback() {
        cameraP2P.resumePlayBack(new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                playing = true;
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.play_state) {
            // The icon is chosen from the current playing flag before the request is sent; playing
            // itself changes only in the pause or resume callback.
            if (playing) {
                playStateButton.setImageResource(R.drawable.play_icon);
                pausePlayback();
            } else {
                playStateButton.setImageResource(R.drawable.pause_icon);
                resumePlayback();
            }
        } else if (i == R.id.camera_mute) {
            // Mute and calendar actions are ignored until isConnecting reports true.
            if (!cameraP2P.isConnecting()) {
                return;
            }
            toggleMute();
        } else if (i == R.id.calendar_btn) {
            if (!cameraP2P.isConnecting()) {
                return;
            }
            // A new dialog is built on each tap; queryDaysByMonth writes marked days into
            // whichever one calendarDialog holds.
            calendarDialog = new CalendarDialog.CalendarDialogBuilder(getContext()).build();
            calendarDialog.show();
        } else if (i == R.id.full_screen) {

            // Only requests landscape; onConfigurationChanged performs the layout switch.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        } else if (i == R.id.return_btn) {
            getActivity().onBackPressed();
        } else if (i == R.id.full_screen_back_btn) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

    }


    /**
     * Landscape goes full screen, hides the toolbar, calendar area and full-screen button and
     * shows the back button; portrait reverses each step. Each branch then resizes the player for
     * its orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.i(LOG_TAG, "onConfigurationChanged 屏幕  横屏");
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            fullScreenBackButton.setVisibility(View.VISIBLE);
            toolbar.setVisibility(View.GONE);
            calendarLayout.setVisibility(View.GONE);
            fullScreenButton.setVisibility(View.GONE);

            //播放画面自适应
            adjustPlayerSize(1);
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            Log.i(LOG_TAG, "onConfigurationChanged 屏幕  竖屏");
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            fullScreenBackButton.setVisibility(View.GONE);
            toolbar.setVisibility(View.VISIBLE);
            calendarLayout.setVisibility(View.VISIBLE);
            fullScreenButton.setVisibility(View.VISIBLE);
            adjustPlayerSize(0);
        }

    }

    /**
     * Disconnects only when a connection is reported, and calls destroyP2P only after the
     * disconnect succeeds.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cameraP2P != null && cameraP2P.isConnecting()) {
            cameraP2P.disconnect(new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    cameraP2P.destroyP2P();
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                }
            });
        }
    }

    /**
     * Pauses running playback, restores normal audio mode and unregisters p2pCameraListener so
     * frames stop moving the timeline; onResume reverses these steps.
     */
    @Override
    public void onPause() {
        super.onPause();
        Log.i(LOG_TAG, "onPause SdCardPlaybackFragment");
        cameraView.onPause();
        if (playing) {
            pausePlayback();
        }
        if (cameraP2P != null) {
            AudioUtils.changeToNomal(appContext);

            cameraP2P.removeOnP2PCameraListener();
        }


    }

    /**
     * Re-registers the frame listener, rebinds the video view and asks to resume whenever playing
     * is false.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.i(LOG_TAG, "onResume SdCardPlaybackFragment");
        cameraView.onResume();
        if (cameraP2P != null) {
            AudioUtils.getModel(appContext);
            cameraP2P.registerP2PCameraListener(p2pCameraListener);
            cameraP2P.generateCameraView(cameraView.createdView());

            if (!playing) {
                resumePlayback();
            }
        }

    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.i(LOG_TAG, "onCreateView SdCardPlaybackFragment");
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_camera_playback, container, false);
    }


    /**
     * Order matters: screen sizes and appContext come first because initView calls
     * adjustPlayerSize(0), and initPlayer and setClickListeners need the views initView finds.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Log.i(LOG_TAG, "onViewCreated");
        super.onViewCreated(view, savedInstanceState);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        appContext = getContext();

        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();

        initView(view);

        initPlayer();


        setClickListeners();

        PlaybackDayAdapter.setDayClickListener(this);
        SignDate.setDateChangeListener(this);
    }

    /**
     * Finds every view, wires the retry and SD card buttons, sizes the player for portrait and
     * configures the timeline.
     */
    public final void initView(View view) {
        sdcardSpaceText = view.findViewById(R.id.txtSdcardSpace);

        toolbar = view.findViewById(R.id.toolbar_view);
        calendarLayout = view.findViewById(R.id.calendar_layout);

        timeline = view.findViewById(R.id.timeline);
        weekStripLayout = view.findViewById(R.id.playback_7days_layout);
        cameraView = view.findViewById(R.id.camera_video_view);
        muteButton = view.findViewById(R.id.camera_mute);
        playStateButton = view.findViewById(R.id.play_state);
        calendarButton = view.findViewById(R.id.calendar_btn);

        fullScreenButton = view.findViewById(R.id.full_screen);
        cameraContainer = view.findViewById(R.id.camera_video_view_Rl);
        timelineLayout = view.findViewById(R.id.timeline_layout);

        fullScreenBackButton = view.findViewById(R.id.full_screen_back_btn);

        loadingLayout = view.findViewById(R.id.img_camera_preview_loading_layout);
        retryLayout = view.findViewById(R.id.img_camera_preview_retry_layout);

        // Retry waits 500 ms before reconnecting; connectCamera itself hides the retry view.
        View retyButton = retryLayout.findViewById(R.id.img_camera_preview_retry_btn);
        retyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        connectCamera();
                    }
                }, 500);
            }
        });

        adjustPlayerSize(0);

        // Both gradient stops use the same color, so recorded clips get a flat fill.
        timeline.setContentShader(new LinearGradient(0,
                0,
                100,
                100,
                Color.parseColor("#B3FDF8DE"),
                Color.parseColor("#B3FDF8DE"),
                Shader.TileMode.CLAMP));

        timeline.setMiddleCursorColor(Color.parseColor("#91908E"));
        timeline.setOnBarMoveListener(new OnBarMoveListener() {
            @Override
            public void onBarMove(long cutStartTime, long cutEndTime, long timeInMillisecond) {
            }

            @Override
            public void onBarActionDown() {

            }

            @Override
            public void onBarMoveFinish(long cutStartTime, long cutEndTime, long timeInMillisecond) {
                // When a drag ends the timeline is re-armed for queries, and playback starts at
                // the released time only if neither cut bound is -1; the long values are narrowed
                // to int.
                timeline.setCanQueryData();
                timeline.setQueryNewVideoData(false);
                if (cutStartTime != -1 && cutEndTime != -1) {
                    startPlayback((int) cutStartTime, (int) cutEndTime, (int) timeInMillisecond);
                }
            }
        });
        timeline.setOnSelectedTimeListener(new OnSelectedTimeListener() {
            @Override
            public void onDragging(long cutStartTime, long cutEndTime) {

            }
        });


        sdcardSpaceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IpcSdcardInfoActivity.start(getContext(), devId);
            }
        });
    }

    /**
     * Handler 消息类型与结果
     */
    private static final int MSG_MUTE_STATUE = 2024;

    /**
     * arg1 values the handler methods compare against.
     */
    private static final int MESSAGE_SUCCESS_STATUS = 0;
    private static final int MESSAGE_FAILED_STATUS = 1;
    /**
     * Both day-record codes go to onDayRecordsLoaded, which tells them apart only by arg1.
     */
    private static final int MSG_QUERY_RECORD_DAY_SUCCESSED = 2045;
    private static final int MSG_QUERY_RECORD_DAY_FAILED = 2046;

    /**
     * Bound to the looper of the thread that constructs the fragment; SDK callbacks post here so
     * onMuteResult and onDayRecordsLoaded touch views on that thread.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {


            switch (msg.what) {
                case MSG_MUTE_STATUE:
                    onMuteResult(msg);
                    break;
                case MSG_QUERY_RECORD_DAY_SUCCESSED:
                case MSG_QUERY_RECORD_DAY_FAILED:
                   onDayRecordsLoaded(msg);
                    break;
                default:
                    break;
            }

            super.handleMessage(msg);
        }
    };

    /**
     * 回显状态值处理
     *
     * @param msg 消息
     */
    public final void onMuteResult(Message msg) {
        // A failed toggle leaves the button showing the previous state.
        if (msg.arg1 == MESSAGE_SUCCESS_STATUS) {
            muteButton.setSelected(muteState == 1);
        }
    }

    /**
     * On success copies the day's pieces into dayRecords, converts them to timeline clips and
     * plays the first piece from its start; a missing entry only logs through showNoData.
     */
    public final void onDayRecordsLoaded(Message msg) {
        if (msg.arg1 == MESSAGE_SUCCESS_STATUS) {
            // Cleared even when no entry exists, so startFirstRecord then finds nothing.
            dayRecords.clear();
            selectedDayRecords = recordsByDay.get(cameraP2P.getDayKey());
            if (selectedDayRecords != null) {
                dayRecords.addAll(selectedDayRecords);
                ArrayList<TimeBean> timeBeans = new ArrayList<>();
                for (TimePieceBean2 bean : selectedDayRecords) {
                    TimeBean timeBean = new TimeBean();
                    timeBean.setStartTime((bean.getStartTime()));
                    timeBean.setEndTime((bean.getEndTime()));
                    timeBeans.add(timeBean);
                }
                // Piece times are multiplied by 1000 for the timeline, which takes milliseconds;
                // the cursor starts at the first piece's end.
                timeline.setCurrentTimeConfig(selectedDayRecords.get(0).getEndTime() * 1000L);
                timeline.setRecordDataExistTimeClipsList(timeBeans);
                startPlayback(
                        selectedDayRecords.get(0).getStartTime(),
                        selectedDayRecords.get(0).getEndTime(),
                        selectedDayRecords.get(0).getStartTime());
            } else {
                showNoData();
            }
        }
    }

    /**
     * Called by PlaybackDayAdapter for calendar picks; fromWeek false makes queryRecordsByDay find
     * and highlight the date in the strip itself.
     */
    @Override
    public void onDayClick(int year, int month, int day) {
        queryRecordsByDay(year, month, day, false);
    }

    /**
     * One strip date; MonthQueryCallback sets selected when the month's recorded days include this
     * day number, and buildWeekDays resets it by creating new cells.
     */
    public class DayCell {
        public int year;
        public int month;
        public int day;

        public boolean selected = false;
    }

    // 月份切换回调
    @Override
    public void onDateChanged(int year, int month) {
        Log.i(LOG_TAG, "MonthUpdateListener " + year + "" + month);
        // Month paging in the calendar refreshes its marked days from cache or camera.
        queryDaysByMonth(year, month);
    }


    /**
     * Registered in onResume and removed in onPause.
     */
    public AbsP2pCameraListener p2pCameraListener = new AbsP2pCameraListener() {

        @Override
        public void onReceiveFrameYUVData(int sessionId, ByteBuffer yBuffer, ByteBuffer uBuffer, ByteBuffer vBuffer, int width, int height, int frameRate, int isKeyFrame, long timestamp, long progress, long duration, Object camera) {
            super.onReceiveFrameYUVData(sessionId, yBuffer, uBuffer, vBuffer, width, height, frameRate, isKeyFrame, timestamp, progress, duration, camera);
            // Frame timestamps are scaled by 1000 so the timeline cursor follows playback in
            // milliseconds.
            timeline.setCurrentTimeInMillisecond(timestamp * 1000);
        }

        @Override
        public void onSessionStatusChanged(Object camera, int sessionId, int sessionStatus) {
            super.onSessionStatusChanged(camera, sessionId, sessionStatus);
        }
    };



    /**
     * 通过月份查询天数视频
     */
    public final void queryDaysByMonth(final int year, final int month) {
        Log.i(LOG_TAG, "queryRecordDaysByMonth ---> year ---> " + year + " month" + month);
        if (!cameraP2P.isConnecting()) {
            Log.i(LOG_TAG, "please connect device first" + year + " month" + month);
            return;
        }


        // A cached month skips the camera query; the dialog update is posted 100 ms later through
        // a new Handler on the calling thread's looper. Both paths rely on calendarDialog having
        // been built by the calendar button.
        String cachedDays = monthDaysCache.get(year + "-" + month);

        if (cachedDays != null) {
            Log.i(LOG_TAG, cachedDays);
            final String days = cachedDays;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    calendarDialog.updateMarkedDays(days);
                }
            }, 100);


        } else {
            cameraP2P.queryRecordDaysByMonth(year, month, new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    Log.i(LOG_TAG, "queryRecordDaysByMonth ---> onSuccess ---> " + data);

                    // The fresh answer updates the dialog and is then cached for later
                    // queryRecordsByDay calls; failures are only logged.
                    calendarDialog.updateMarkedDays(data);
                    monthDaysCache.put(year + "-" + month, data);
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    Log.i(LOG_TAG, "queryRecordDaysByMonth ---> onFailure ");
                }
            });
        }


    }

    //设置小红点的位置
    public final void highlightWeekItem(int index) {
        // Every marker is hidden first, so at most one is shown.
        for (int j = 0; j < weekStripLayout.getChildCount(); j++) {
            ImageView ivS = weekStripLayout.getChildAt(j).findViewById(R.id.ivStatus);
            ivS.setVisibility(View.GONE);
        }

        // Only indices 1 through childCount - 1 are shown; -1 from queryRecordsByDay leaves all
        // markers hidden.
        if (index > 0 && index < weekStripLayout.getChildCount()) {
            ImageView ivS = weekStripLayout.getChildAt(index).findViewById(R.id.ivStatus);
            ivS.setVisibility(View.VISIBLE);
        }

    }

}
