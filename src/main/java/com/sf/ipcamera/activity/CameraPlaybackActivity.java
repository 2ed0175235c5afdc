/*
 * Plays back an IP camera's recordings from an SD card over a P2P session and lets the user pick a
 * day from a seven-day strip or a calendar dialog. onCreate builds the views, creates the P2P
 * object from intent extras and connects. A successful connect builds the week strip, fetches the
 * month's recorded days, marks matching strip days and loads the latest marked day. Day data goes
 * through parseDaySlices into dayRecordsMap and reaches handleDaySlices through messageHandler,
 * which fills the timeline and starts playback. JSON caches keyed by date strings let later
 * calendar queries be answered without the device.
 */
package com.sf.ipcamera.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONException;
import com.sf.ipcamera.R;
import com.sf.ipcamera.calendar.SignDate;
import com.tuya.smart.android.camera.timeline.OnBarMoveListener;
import com.tuya.smart.android.camera.timeline.OnSelectedTimeListener;
import com.tuya.smart.android.camera.timeline.TimeBean;
import com.tuya.smart.android.camera.timeline.TuyaTimelineView;
import com.tuya.smart.android.common.utils.L;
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

import androidx.annotation.Nullable;

import model.bean.TimePieceBean2;
import model.bean.TimePieceGroup;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CameraPlaybackActivity extends AppCompatActivity implements View.OnClickListener, PlaybackDayAdapter.DayClickListener, SignDate.DateChangeListener {
    public static final String TAG = "totem";
    /**
     * Together with ASPECT_HEIGHT this gives the 9:16 ratio; updateVideoLayout writes the same
     * ratio as the literals 9 and 16.
     */
    public static final int ASPECT_WIDTH = 9;

    public static final int ASPECT_HEIGHT = 16;

    /**
     * Static, so the year, month and day are shared by every instance of this activity.
     * currentYear and currentMonth are set on connect and by queryDaySlices; currentDay is set
     * only by queryDaySlices.
     */
    public static int currentYear;

    public static int currentMonth;

    public static int currentDay;

    /**
     * Raw month JSON keyed as year and month joined by a hyphen with no zero padding. It is filled
     * by the connect flow, queryMonthRecords and queryPrevMonthDays. queryDaySlices reads it, so a
     * day can only be queried once its month is cached here.
     */
    public Map<String, String> monthRecordsJson;

    /**
     * Raw day-slice JSON keyed as year-month-day. It is written after each successful day query.
     */
    public Map<String, String> daySlicesJson;

    /**
     * Set and cleared only inside P2P callbacks and stopPlayback. onClick and onPause read it to
     * choose between pause and resume.
     */
    public boolean isPlaying = false;

    /**
     * Parsed pieces keyed by cameraP2P.getDayKey(), not by the date strings used in the JSON
     * caches. parseDaySlices stores under that key and handleDaySlices reads under it.
     */
    public Map<String, List<TimePieceBean2>> dayRecordsMap;
    /**
     * Static copy of the list last shown by handleDaySlices. It is null when no pieces were stored
     * for the current day key.
     */
    public static List<TimePieceBean2> selectedDayRecords;

    public int screenWidth;
    public int screenHeight;
    public RelativeLayout toolbarView;
    public LinearLayout calendarLayout;
    public RelativeLayout loadingLayout;
    public LinearLayout retryLayout;
    public TuyaCameraView cameraView;
    public ImageView muteButton;
    public ImageView playStateButton;
    public ImageView calendarButton;
    public ImageView fullScreenButton;
    public ImageView returnButton;
    public ImageView fullScreenBackButton;
    public TuyaTimelineView timelineView;
    public ITuyaSmartCameraP2P cameraP2P;
    public String devId;
    public int p2pType;
    public Context context;
    /**
     * Pieces of the day currently shown. startPlayback plays its first entry.
     */
    public List<TimePieceBean2> records;
    public CalendarDialog calendarDialog;
    /**
     * Starts at 1 to match muteButton being selected in initData. toggleMute sends the opposite
     * value and then stores whatever the device returns.
     */
    public int audioState = 1;
    public LinearLayout weekDaysLayout;
    /**
     * Seven strip entries in display order, oldest first. Index i matches child i of
     * weekDaysLayout once refreshWeekView has inflated the views.
     */
    public ArrayList<DayItem> weekDays = new ArrayList<>();

    /**
     * Constructed with the activity, so handleMessage runs on the thread that created it. That is
     * why handleDaySlices and handleMuteResult can touch views directly even though the P2P
     * callbacks that post here may not be on that thread.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Both day-query results share one handler, and handleDaySlices tells them apart
                // only by arg1.
                case MSG_QUERY_RECORD_DAY_SUCCESS:
                case MSG_QUERY_RECORD_DAY_FAILED:
                    handleDaySlices(msg);
                    break;
                case MSG_MUTE:
                    handleMuteResult(msg);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Binds the views and attaches the retry and timeline listeners. It calls
     * updateVideoLayout(0), so screenWidth must already be set; onCreate reads the display size
     * first for this reason.
     */
    public void initView() {

        toolbarView = (RelativeLayout) findViewById(R.id.toolbar_view);
        calendarLayout = findViewById(R.id.calendar_layout);

        timelineView = findViewById(R.id.timeline);
        weekDaysLayout = findViewById(R.id.playback_7days_layout);
        returnButton = findViewById(R.id.return_btn);
        cameraView = findViewById(R.id.camera_video_view);
        muteButton = findViewById(R.id.camera_mute);
        playStateButton = findViewById(R.id.play_state);
        calendarButton = findViewById(R.id.calendar_btn);
        fullScreenButton = findViewById(R.id.full_screen);
        fullScreenBackButton = findViewById(R.id.full_screen_back_btn);


        loadingLayout = findViewById(R.id.img_camera_preview_loading_layout);
        retryLayout = findViewById(R.id.img_camera_preview_retry_layout);
        retryLayout.findViewById(R.id.img_camera_preview_retry_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reconnects 500 ms after the retry tap. connectDevice itself hides the retry
                // layout again and shows the spinner.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        connectDevice();
                    }
                }, 500);
            }
        });

        updateVideoLayout(0);

        timelineView.setOnBarMoveListener(new OnBarMoveListener() {
            @Override
            public void onBarMove(long time, long start, long sec) {

            }

            @Override
            public void onBarMoveFinish(long time, long start, long sec) {
                // The timeline is reset before the -1 check, so it runs even when no clip sits
                // under the bar.
                timelineView.setCanQueryData();
                timelineView.setQueryNewVideoData(false);
                // A value of -1 for either value means there is nothing to play at the bar
                // position, so playback is left unchanged.
                if (time == -1 || start == -1) {
                    return;
                }
                // The three values go into startPlaybackAt in this order as start, end and start
                // time.
                startPlaybackAt((int) time, (int) start, (int) sec);
            }

            @Override
            public void onBarActionDown() {

            }
        });

        timelineView.setOnSelectedTimeListener(new OnSelectedTimeListener() {
            @Override
            public void onDragging(long time, long sec) {

            }

        });
    }

    /**
     * Creates the caches and the P2P object from the intent extras, using P2P type 1 if the extra
     * is absent. It then creates the video surface and starts connecting. It needs initView first,
     * because it uses cameraView and the loading views.
     */
    public void initData() {
        monthRecordsJson = new HashMap<>();
        daySlicesJson = new HashMap<>();
        dayRecordsMap = new HashMap<>();

        p2pType = getIntent().getIntExtra("intent_p2p_type", 1);
        devId = getIntent().getStringExtra("intent_devId");
        records = new ArrayList<>();
        cameraP2P = TuyaSmartCameraP2PFactory.createCameraP2P(p2pType, devId);

        // The surface is attached to the P2P object only once the view reports it was created.
        // onResume attaches it again each time the activity resumes.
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
        connectDevice();
        // Selected means sound is off in handleMuteResult's terms (audioState == 1), which matches
        // audioState's initial value.
        muteButton.setSelected(true);
    }

    public void setClickListeners() {
        playStateButton.setOnClickListener(this);
        calendarButton.setOnClickListener(this);
        fullScreenButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        returnButton.setOnClickListener(this);
        fullScreenBackButton.setOnClickListener(this);
    }

    /**
     * Each loading and retry helper posts to the UI thread, so P2P callbacks can call them from
     * any thread.
     */
    public void showLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RotateAnimation animation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                animation.setDuration(2000);
                // A repeat count of -1 spins the icon endlessly at one turn per 2000 ms, until
                // hideLoading clears the animation.
                animation.setRepeatCount(-1);
                animation.setFillAfter(true);
                animation.setRepeatMode(RotateAnimation.RESTART);
                animation.setInterpolator(new LinearInterpolator());
                loadingLayout.findViewById(R.id.img_camera_preview_loading_img).startAnimation(animation);
                loadingLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    public void hideLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingLayout.findViewById(R.id.img_camera_preview_loading_img).clearAnimation();
                loadingLayout.setVisibility(View.GONE);
            }
        });
    }

    public void showRetryLayout() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                retryLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    public void hideRetryLayout() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                retryLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Shows the spinner and hides retry, then connects only if the P2P object is not already
     * connecting. In that case no callback runs, so the spinner stays visible until some other
     * call hides it.
     */
    public void connectDevice() {
        //进度状态
        showLoading();
        hideRetryLayout();

        if (!cameraP2P.isConnecting()) {
            cameraP2P.connect(devId, new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int i, int i1, String s) {
                    hideLoading();
                    Log.i(TAG, "connect -> onSuccess");

                    // The strip and the month query are based on the device's current date taken
                    // at the moment the connection succeeds.
                    final int year = CalendarUtils.getCurrentYear();
                    final int month = CalendarUtils.getCurrentMonth();
                    int day = CalendarUtils.getCurrentDay();
                    currentYear = year;
                    currentMonth = month;

                    // Passes the current day as the week value, so the strip ends on today. For
                    // example, day 10 gives days 4 to 10.
                    refreshWeekView(year, month,day);
                    cameraP2P.queryRecordDaysByMonth(year, month, new OperationDelegateCallBack() {
                        @Override
                        public void onSuccess(int i, int i1, String s2) {
                            MonthDays days = com.alibaba.fastjson.JSON.parseObject(s2, MonthDays.class);
                            L.i(TAG, "queryRecordDaysByMonth ---> onSuccess ---> " + s2);
                            // The reply is cached so queryDaySlices can later parse the month's
                            // recorded days for this month.
                            monthRecordsJson.put(year + "-" + month, s2);

                            // Every recorded day number is compared with the day number of every
                            // strip entry. A match sets hasRecords and makes that strip view
                            // clickable.
                            for (int count = 0; count < days.getDataDays().size(); count++) {
                                for(int countWeek=0;countWeek<weekDays.size();countWeek++){
                                    if(Integer.parseInt(days.getDataDays().get(count)) == weekDays.get(countWeek).day){
                                        weekDays.get(countWeek).hasRecords=true;
                                        markDayWithRecords(countWeek);


                                    }
                                }

                            }
                            // select the latest day of the week that has records
                            int lastIndex = -1;
                            // Keeps the highest index with records, which is the most recent day
                            // in the strip, because entries are ordered oldest first.
                            for (int countWeek = 0; countWeek < weekDays.size(); countWeek++) {
                                if (weekDays.get(countWeek).hasRecords) {
                                    lastIndex = countWeek;
                                }
                            }
                            if (lastIndex != -1) {
                                final int selectedIndex = lastIndex;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        highlightWeekDay(selectedIndex);
                                        // Passes true so queryDaySlices does not highlight again;
                                        // the highlight was already applied on the line above.
                                        if (weekDays != null && selectedIndex < weekDays.size()) {
                                            queryDaySlices(weekDays.get(selectedIndex).year, weekDays.get(selectedIndex).month, weekDays.get(selectedIndex).day, true);
                                        }
                                    }
                                });
                            }
                            // Strip days that fall in the previous month are looked up in that month.
                            if (weekDays.size() > 0 && weekDays.get(0).month != month) {
                                // The strip's first entry carries the previous month and year
                                // whenever the strip crosses a month boundary, including December
                                // of the prior year.
                                queryPrevMonthDays(weekDays.get(0).year, weekDays.get(0).month);
                            }
                        }

                        @Override
                        public void onFailure(int i, int i1, int i2) {
                            L.i(TAG, "queryRecordDaysByMonth ---> onFailure ");
                        }
                    });
                }

                @Override
                public void onFailure(int i, int i1, int i2) {
                    Log.i(TAG, "connect -> onFailure");
                    hideLoading();
                    showRetryLayout();
                }
            });
        }
    }


    /**
     * The first callback reports the start request. The second callback clears isPlaying and hides
     * loading on either of its outcomes. Both paths hide the spinner that queryDaySlices showed.
     */
    public void startPlaybackAt(int start, int end, int startTime) {
        cameraP2P.startPlayBack(start, end,
                startTime, new OperationDelegateCallBack() {
                    @Override
                    public void onSuccess(int i, int i1, String s) {
                        isPlaying = true;
                        Log.i("totem", "1");
                        hideLoading();
                    }

                    @Override
                    public void onFailure(int i, int i1, int i2) {
                        isPlaying = false;
                        Log.i("totem", "2");
                        hideLoading();
                    }
                }, new OperationDelegateCallBack() {

                    @Override
                    public void onSuccess(int i, int i1, String s) {
                        isPlaying = false;
                        Log.i("totem", "3");
                        hideLoading();
                    }

                    @Override
                    public void onFailure(int i, int i1, int i2) {
                        isPlaying = false;
                        Log.i("totem", "4");
                        hideLoading();
                    }
                });

    }

    /**
     * 回放前，判断是否有数据
     */
    public void startPlayback() {
        // Plays the first piece of records from its start to its end. With an empty list it only
        // logs.
        if (records != null && records.size() > 0) {
            TimePieceBean2 item = records.get(0);
            if (item != null) {
                cameraP2P.startPlayBack(item.getStartTime(), item.getEndTime(), item.getStartTime(), new OperationDelegateCallBack() {
                    @Override
                    public void onSuccess(int sessionId, int requestId, String data) {
                        isPlaying = true;
                    }

                    @Override
                    public void onFailure(int sessionId, int requestId, int errCode) {

                    }
                }, new OperationDelegateCallBack() {
                    @Override
                    public void onSuccess(int sessionId, int requestId, String data) {
                        isPlaying = false;
                    }

                    @Override
                    public void onFailure(int sessionId, int requestId, int errCode) {

                    }
                });
            }
        } else {
            Log.i(TAG, "No data for query date");
        }
    }

    /**
     * isPlaying is set only on success. onResume calls this every time the activity resumes,
     * whether or not anything was paused.
     */
    public void resumePlayback() {
        cameraP2P.resumePlayBack(new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                isPlaying = true;
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {

            }
        });
    }

    public void pausePlayback() {

        cameraP2P.pausePlayBack(new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                isPlaying = false;
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {

            }
        });
    }

    /**
     * Clears isPlaying right away instead of waiting for the device's reply.
     */
    public void stopPlayback() {
        cameraP2P.stopPlayBack(new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
            }
        });
        isPlaying = false;
    }

    /**
     * Sends the opposite of audioState: 1 sends 0 and 0 sends 1.
     */
    public void toggleMute() {
        final int mode = audioState == 1 ? 0 : 1;
        cameraP2P.setMute(mode, new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                // The device's reply string is taken as the new state. A non-numeric reply would
                // throw NumberFormatException here.
                audioState = Integer.valueOf(data);
                // arg1 0 tells handleMuteResult to refresh the button; the failure path sends 1
                // and leaves the button unchanged.
                messageHandler.sendMessage(MessageFactory.createMessage(MSG_MUTE, 0));
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                messageHandler.sendMessage(MessageFactory.createMessage(MSG_MUTE, 1));
            }
        });
    }

    /**
     * Only logs and hides the spinner; the timeline keeps whatever clips it showed before.
     */
    public void showNoData() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "No data for query date");
                hideLoading();
            }
        });
    }

    /**
     * Registered in onResume and removed in onPause, so the timeline follows frames only while the
     * activity is in the foreground.
     */
    public AbsP2pCameraListener p2pListener = new AbsP2pCameraListener() {
        @Override
        public void onReceiveFrameYUVData(int sessionId, ByteBuffer y, ByteBuffer u, ByteBuffer v,
                                          int pitchY, int pitchU, int pitchV, int width, long time, long dataId, long paintPts, Object camera) {
            // The frame time is multiplied by 1000 before it goes to setCurrentTimeInMillisecond,
            // so the timeline cursor tracks each decoded frame.
            super.onReceiveFrameYUVData(sessionId, y, u, v, pitchY, pitchU, pitchV, width, time, dataId, paintPts, camera);
            //  回调每一帧数据的时间
            timelineView.setCurrentTimeInMillisecond(time * 1000);
        }
        @Override
        public void onSessionStatusChanged(Object o, int i, int i1) {
            super.onSessionStatusChanged(o, i, i1);
        }

    };

    /**
     * 查询某月的所有有录制日，并存储到 历史记录中
     */
    public void queryMonthRecords(final int year, final int month) {
        // The calendar dialog calls this through onDateChanged. calendarDialog must already exist,
        // which onClick ensures before showing it.
        L.i(TAG, "queryRecordDaysByMonth ---> year ---> " + year + " month" + month);
        //判断P2P是否连接成功
        if (!cameraP2P.isConnecting()) {
            L.i(TAG, "please connect device first" + year + " month" + month);
            return;
        }
        final String data = monthRecordsJson.get(year + "-" + month);
        if (data != null) {
            Log.i(TAG, data);
            // A cached month is posted 100 ms later instead of being applied at once.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    calendarDialog.setRecordDays(data);
                }
            }, 100);
        } else {
            // On success the dialog is updated before the JSON is cached. On failure the dialog
            // gets nothing and only a log line is written.
            cameraP2P.queryRecordDaysByMonth(year, month, new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int i, int i2, String data) {
                    L.i(TAG, "queryRecordDaysByMonth ---> onSuccess ---> " + data);
                    calendarDialog.setRecordDays(data);
                    monthRecordsJson.put(year + "-" + month, data);
                }

                @Override
                public void onFailure(int i, int i1, int i2) {
                    L.i(TAG, "queryRecordDaysByMonth ---> onFailure ");
                }
            });
        }
    }


    /**
     * 查询某天的录制情况
     */
    public void queryDaySlices(int year, int month, int day, boolean param) {
        // Loads one day. It shows the spinner, records the date in the static fields and
        // optionally highlights the matching strip entry. It queries slices only if the month's
        // recorded-day list is non-empty. Results come back through parseDaySlices and
        // messageHandler.
        if (!cameraP2P.isConnecting()) {
            return;
        }
        showLoading();
        currentYear = year;
        currentMonth = month;
        currentDay = day;

        // Reads the cached month JSON for this year and month. The caller must have loaded that
        // month first through the connect flow, queryPrevMonthDays or queryMonthRecords.
        List<String> dataDays = com.alibaba.fastjson.JSON.parseObject(monthRecordsJson.get(year + "-" + month), MonthDays.class).getDataDays();
        // False comes from calendar clicks. The strip entry with the same year, month and day is
        // highlighted, and if the date is not in the strip the index stays -1, which clears every
        // highlight.
        if(!param){
            int tpMonthId = -1;
            for(int i=0;i<weekDays.size();i++){
                if(year == weekDays.get(i).year && month==weekDays.get(i).month && day ==weekDays.get(i).day){
                    tpMonthId = i;
                }
            }
            highlightWeekDay(tpMonthId);
        }
        try {
            // An empty month list ends the query here and hides the spinner through showNoData.
            if (dataDays.size() == 0) {
                showNoData();
            } else {

                String record = daySlicesJson.get(year + "-" + month + "-" + day);

                // Always queries the device, even when daySlicesJson already holds this day.
                cameraP2P.queryRecordTimeSliceByDay(year, month, day, new OperationDelegateCallBack() {
                    @Override
                    public void onSuccess(int i1, int i2, String s) {
                        L.e(TAG, "queryRecordTimeSliceByDay--->onSuccess");
                        parseDaySlices(s);
                        // Caches the raw JSON only after parseDaySlices has already posted its
                        // message.
                        daySlicesJson.put(year + "-" + month + "-" + day, s);
                    }
                    @Override
                    public void onFailure(int i1, int i2, int i3) {
                        L.e(TAG, "queryRecordTimeSliceByDay--->onFailure");
                        // sendEmptyMessage leaves arg1 at 0, so handleDaySlices takes its display
                        // branch and uses whatever dayRecordsMap holds under the current
                        // getDayKey().
                        messageHandler.sendEmptyMessage(MSG_QUERY_RECORD_DAY_FAILED);
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_playback);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.context = this;
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        // The size is read once, in the orientation the activity starts in. updateVideoLayout
        // relies on these two values for both orientations.
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();

        // The order matters: initData needs the views bound by initView, and the click listeners
        // need the buttons those calls set up.
        initView();
        initData();
        setClickListeners();

        // Registers this activity with static setters, so day clicks in the adapter and month
        // changes in the date picker call onDayClick and onDateChanged.
        PlaybackDayAdapter.setDayClickListener(this);
        SignDate.setDateChangeListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        cameraView.onPause();

        // Pauses only an active playback, so pausePlayback's success leaves isPlaying false when
        // onResume comes back.
        if (isPlaying) {
            pausePlayback();
        }
        if (cameraP2P != null) {
            //removing the watcher under pause
            cameraP2P.removeOnP2PCameraListener();

            // Disconnects and destroys the P2P object only when the activity is finishing. A plain
            // pause keeps the session for onResume.
            if (isFinishing()) {
                cameraP2P.disconnect(new OperationDelegateCallBack() {
                    @Override
                    public void onSuccess(int sessionId, int requestId, String data) {
                    }

                    @Override
                    public void onFailure(int sessionId, int requestId, int errCode) {
                    }
                });
                cameraP2P.destroyP2P();
            }
        }
        //mode is normal
        AudioUtils.changeToNomal(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        cameraView.onResume();

        if (cameraP2P != null) {

            AudioUtils.getModel(this);
            // Registers the frame listener again, because onPause removed it, and reattaches the
            // surface before resuming.
            cameraP2P.registerP2PCameraListener(p2pListener);
            cameraP2P.generateCameraView(cameraView.createdView());
            resumePlayback();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Turns a strip day's text from grey to black and gives it a click handler that highlights the
     * day and loads it. Days never marked keep no click handler, so they cannot be selected in the
     * strip.
     */
    private void markDayWithRecords(final int dayIndex) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Relies on refreshWeekView having inflated the children first. Both post to the
                // UI thread in call order, so the inflation runs before this.
                View childAt = weekDaysLayout.getChildAt(dayIndex);
                ((TextView)childAt.findViewById(R.id.tvWeek)).setTextColor(Color.parseColor("#000000"));
                childAt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        highlightWeekDay(dayIndex);
                        queryDaySlices(weekDays.get(dayIndex).year,weekDays.get(dayIndex).month,weekDays.get(dayIndex).day,true);
                    }
                });
            }
        });
    }

    /**
     * Fills the previous-month part of a strip that crosses a month boundary, and caches that
     * month so queryDaySlices can handle those days.
     */
    private void queryPrevMonthDays(final int year, final int month) {
        cameraP2P.queryRecordDaysByMonth(year, month, new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int i, int i1, String s) {
                monthRecordsJson.put(year + "-" + month, s);
                List<String> dataDays = com.alibaba.fastjson.JSON.parseObject(s, MonthDays.class).getDataDays();
                for (int countWeek = 0; countWeek < weekDays.size(); countWeek++) {
                    DayItem item = weekDays.get(countWeek);
                    // Only entries from the queried year and month are compared, so equal day
                    // numbers in the current month are not marked here.
                    if (item.year != year || item.month != month) {
                        continue;
                    }
                    for (int count = 0; count < dataDays.size(); count++) {
                        if (Integer.parseInt(dataDays.get(count)) == item.day) {
                            item.hasRecords = true;
                            markDayWithRecords(countWeek);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int i, int i1, int i2) {
                L.i(TAG, "queryRecordDaysByMonth ---> onFailure ");
            }
        });
    }


    /**
     * Shows slices only when arg1 is 0, whichever of the two day-query messages arrived; otherwise
     * it only hides the loading view. The slices are
     * looked up under the same getDayKey() that parseDaySlices stored them under.
     */
    public void handleDaySlices(Message msg) {
        // arg1 0 comes from parseDaySlices' success path and from the query failure path; arg1 1
        // comes only from a zero count.
        if (msg.arg1 == 0) {
            records.clear();
            // When getDayKey() names a day that parseDaySlices never stored, this is null and the
            // no-data branch runs.
            selectedDayRecords = dayRecordsMap.get(cameraP2P.getDayKey());
            if (selectedDayRecords != null) {
                records.addAll(selectedDayRecords);
                List<TimeBean> beans = new ArrayList<>();
                for (TimePieceBean2 record : selectedDayRecords) {
                    TimeBean bean = new TimeBean();
                    bean.setStartTime(record.getStartTime());
                    bean.setEndTime(record.getEndTime());
                    beans.add(bean);
                }
                // The cursor is put at the first piece's end time, converted to milliseconds,
                // while playback below starts at that piece's start.
                timelineView.setCurrentTimeConfig(selectedDayRecords.get(0).getEndTime() * 1000L);
                timelineView.setRecordDataExistTimeClipsList(beans);
                // Starts the first piece from its own start. startPlaybackAt hides the spinner
                // when its callbacks fire.
                startPlaybackAt(selectedDayRecords.get(0).getStartTime(), selectedDayRecords.get(0).getEndTime(), selectedDayRecords.get(0).getStartTime());
            } else {
                showNoData();
            }
        } else {
            hideLoading();
        }
    }

    //切换静音
    public void handleMuteResult(Message msg) {
        // On failure the button keeps its old state; on success it is selected exactly when
        // audioState is 1.
        if (msg.arg1 == 0) {
            muteButton.setSelected(audioState == 1);
        }
    }

    //解析数据
    public void parseDaySlices(Object data) {
        // A count of 0 is reported with arg1 1, for which handleDaySlices only hides the loading
        // view. Pieces are cached
        // only when the list is non-empty.
        TimePieceGroup result = com.alibaba.fastjson.JSON.parseObject(data.toString(), TimePieceGroup.class);
        // If count is 0 the pieces are not read at all.
        if (result.getCount() == 0) {
            messageHandler.sendMessage(MessageFactory.createMessage(MSG_QUERY_RECORD_DAY_FAILED, 1));
            return;
        }
        List<TimePieceBean2> slices = result.getPieces();
        // A non-zero count with a null or empty pieces list still sends the success message.
        // handleDaySlices then finds nothing under the key and shows no data, unless an earlier
        // list is still stored under it.
        if (slices != null && slices.size() != 0) {
            dayRecordsMap.put(cameraP2P.getDayKey(), slices);
        }
        messageHandler.sendMessage(MessageFactory.createMessage(MSG_QUERY_RECORD_DAY_SUCCESS, 0));
    }
    @Override
    public void onDayClick(int year, int month, int day) {
        // Calendar day clicks pass false so queryDaySlices highlights the matching strip day
        // itself.
        queryDaySlices(year, month, day, false);
    }

    @Override
    public void onDateChanged(int year, int month) {
        //查询某月份 有数据的天
        Log.i(TAG, "MonthUpdateListener " + year + month);
        queryMonthRecords(year, month);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.play_state:
                // The icon is swapped at once, but isPlaying changes only when the device answers.
                // A second tap before that answer repeats the same action.
                if (isPlaying) {
                    //停止
                    playStateButton.setImageResource(R.drawable.play_icon);
                    pausePlayback();
                } else {
                    playStateButton.setImageResource(R.drawable.pause_icon);
                    resumePlayback();
                }
                break;
            case R.id.camera_mute:
                // Mute and calendar do nothing until the P2P object reports it is connecting.
                if (!cameraP2P.isConnecting()) {
                    return;
                }
                toggleMute();
                break;
            case R.id.calendar_btn:
                if (!cameraP2P.isConnecting()) {
                    return;
                }
                // A new dialog is built on each tap and replaces the field that queryMonthRecords
                // writes into.
                calendarDialog = new CalendarDialog.CalendarDialogBuilder(this).build();
                calendarDialog.show();
                break;
            case R.id.full_screen:
                // Forcing the orientation leads to onConfigurationChanged, which hides the
                // portrait controls and resizes the video.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;

            case R.id.return_btn:
                onBackPressed();
                break;
            case R.id.full_screen_back_btn:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Landscape hides the toolbar, calendar strip and full-screen button, and shows the back
        // button; portrait reverses all four.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.i(TAG, "onConfigurationChanged 屏幕  横屏");
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            fullScreenBackButton.setVisibility(View.VISIBLE);
            toolbarView.setVisibility(View.GONE);
            calendarLayout.setVisibility(View.GONE);
            fullScreenButton.setVisibility(View.GONE);
            updateVideoLayout(1);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            Log.i(TAG, "onConfigurationChanged 屏幕  竖屏");

            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            fullScreenBackButton.setVisibility(View.GONE);
            toolbarView.setVisibility(View.VISIBLE);
            calendarLayout.setVisibility(View.VISIBLE);
            fullScreenButton.setVisibility(View.VISIBLE);

            updateVideoLayout(0);
        }
    }

    /**
     * Direction 0 (portrait) keeps the full width at 9:16: a width of 1080 gives 1080 * 9 / 16 =
     * 607. Direction 1 (landscape) uses the long side screenHeight as width, and the start-time
     * width minus the timeline height as height.
     */
    public void updateVideoLayout(int direction) {
        if (direction == 0) {//竖屏   按宽度算高度
            int width = screenWidth;
            int height = width * 9 / 16;
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(width, height);
            findViewById(R.id.camera_video_view_Rl).setLayoutParams(layoutParams1);
        } else if (direction == 1) {//横屏   按高度算宽度
            // The timeline height is read when the call runs, so it is 0 if the timeline has not
            // been laid out yet.
            int height = screenWidth - findViewById(R.id.timeline_layout).getHeight();
            int width = screenHeight;
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(width, height);
            findViewById(R.id.camera_video_view_Rl).setLayoutParams(layoutParams1);
        }
    }

    /**
     * What codes shared by messageHandler's senders and its switch.
     */
    private static final int MSG_QUERY_RECORD_DAY_SUCCESS = 2045;
    private static final int MSG_QUERY_RECORD_DAY_FAILED = 2046;
    private static final int MSG_MUTE = 2024;



    /**
     * One strip entry. It is an inner class, so each instance is tied to the activity. hasRecords
     * starts false and is set only by the month queries.
     */
    public class DayItem {
        public DayItem() {
        }
        public int year;
        public int month;
        public int day;

        public boolean hasRecords = false;
    }

    /**
     * Fills weekDays with seven consecutive days ending on day weekValue of thisMonth and returns
     * whether the strip reaches into the previous month. With weekValue 3 and a 30-day previous
     * month, weekOut is 4 and tmp is -4. That gives previous-month days 27, 28, 29 and 30, then
     * days 1, 2 and 3.
     */
    public boolean buildWeekDay(int thisYear, int thisMonth, int weekValue) {
        weekDays.clear();
        int weekOut = 0;
        boolean crossMouth = false;
        // A week value of 7 or more fits inside the month. For 10, weekOut is 0, tmp is 3 and the
        // days are 4 to 10.
        if (weekValue < 7) {
            weekOut = 7 - weekValue;
            crossMouth = true;
        }
        int tmp = 0, tmpYear = thisYear, tmpMonth = thisMonth;
        tmp = weekValue - 7;
        // January looks back to December, which always has 31 days, so no lookup is needed for it.
        int prevMonthDays = thisMonth == 1 ? 31 : CalendarUtils.getDaysInMonth(thisYear, thisMonth - 1);
        for (int out = 0; out < weekOut; out++) {
            DayItem item = new DayItem();

            tmpYear = thisYear;
            tmpMonth = thisMonth;
            if (thisMonth == 1) {
                tmpMonth = 12;
                tmpYear--;
            } else {
                tmpMonth--;
            }
            item.year = tmpYear;
            item.month = tmpMonth;
            // tmp is negative here, so adding the previous month's length counts back from its
            // last day.
            item.day = tmp + out + 1 + prevMonthDays;
            weekDays.add(item);
        }

        for (int in = 0; in < 7 - weekOut; in++) {
            DayItem item = new DayItem();
            item.year = thisYear;
            item.month = thisMonth;
            // Starts right after the previous-month entries; with weekOut 0 this is weekValue - 6.
            item.day = tmp + weekOut + in + 1;
            weekDays.add(item);
        }
        return crossMouth;
    }

    /**
     * Rebuilds weekDays, then inflates one grey, unclickable view per day. Only markDayWithRecords
     * later makes a day clickable. It returns buildWeekDay's month-crossing flag.
     */
    public boolean refreshWeekView(int year, int month, int day) {
        final int _width, _height;
        boolean isCrossMouth = false;
        // The layout size is read on the calling thread before posting, so a layout not yet
        // measured gives zero-sized children.
        _width = weekDaysLayout.getWidth();
        _height = weekDaysLayout.getHeight();
        isCrossMouth = buildWeekDay(year, month, day);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                weekDaysLayout.removeAllViews();
                int count = weekDays.size();
                for(int i=0;i<count;i++){
                    View root = LayoutInflater.from(context).inflate(R.layout.recent_item_gv,null);
                    // Each child gets an equal share of the width; with seven days and 700 px,
                    // each is 100 px.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((_width/count),_height);
                    ((TextView)root.findViewById(R.id.tvWeek)).setText(((weekDays.get(i).day+"")));
                    ((TextView)root.findViewById(R.id.tvWeek)).setTextColor(Color.parseColor("#CCCCCC"));
                    weekDaysLayout.addView(root,layoutParams);
                }
            }
        });

        return isCrossMouth;
    }


    /**
     * Hides every status icon and then shows only the one at hiDay.
     */
    public void highlightWeekDay(int hiDay) {
        for(int i=0;i<weekDaysLayout.getChildCount();i++){
            ((ImageView) weekDaysLayout.getChildAt(i).findViewById(R.id.ivStatus)).setVisibility(View.GONE);
        }
        // An index outside the children, such as -1 from queryDaySlices, leaves every icon hidden.
        if(hiDay<0 || hiDay >= weekDaysLayout.getChildCount()) return;
        ((ImageView) weekDaysLayout.getChildAt(hiDay).findViewById(R.id.ivStatus)).setVisibility(View.VISIBLE);

    }

}
