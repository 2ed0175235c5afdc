/*
 * Shows a progress screen while a camera is being added: a two-minute countdown, a spinning image,
 * and a hand-off to AddDeviceSuccessActivity once a result is known. onCreate reads the result
 * extras, registers with EventBus, starts a Timer whose task posts a message to timerHandler each
 * second, and may schedule the result page three seconds later. Result events go through
 * onQrCodeConfigEvent, which holds them until onResume while the page is not in front, then
 * through handleQrConfig to either showAddSuccess or a failure launch. Finish events close the
 * page, and onDestroy unregisters and stops the timer.
 */
package com.sf.ipcamera.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.sf.ipcamera.R;

import java.util.Timer;
import java.util.TimerTask;

import event.FailedAddPageEvent;
import event.FinishAddPageEvent;
import event.MessageListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.permission.StatsTracker;

public class AddingDeviceActivity extends AppCompatActivity implements View.OnClickListener {
    public ImageView ivFindDevice, ivRegistCloud, ivInitDevice, ivAddingDevice, ivLoadingBg;
    public TextView timeText;

    public Timer timer;
    public TimerTask timerTask;
    /**
     * Countdown state, changed only by timerHandler; it starts at 2:00 and reaches 0:00 after 120
     * ticks.
     */
    public int minutes = 2;
    public int seconds = 0;

    /**
     * Both flags come from the launching intent: activeResult decides whether
     * openSuccessPageDelayed opens the result page, and isSuccess is forwarded to that page.
     */
    public boolean activeResult = false;
    public boolean isSuccess = false;
    public String deviceId;
    public String deviceName;
    public View lineNetTransport, lineNetConnect;
    /**
     * Holds at most one result event received while the page was not resumed; a newer event
     * replaces an older one.
     */
    public MessageListener qrEvent;

    // Counts the remaining time down once per second
    public Handler timerHandler = new Handler() {

        // The handler is built with the no-argument constructor while the activity is constructed
        // on the main thread, so this runs on the main looper and may touch timeText even though
        // the Timer thread sends the messages.
        @Override
        public void handleMessage(Message msg) {

            // At 0:00 the display is fixed and the timer is cancelled, so this branch is reached
            // on the 121st tick, one after the countdown hits zero.
            if (minutes == 0) {
                if (seconds == 0) {
                    timeText.setText("00:00");
                    if (timer != null) {
                        timer.cancel();

                        timer = null;
                    }
                    if (timerTask != null) {
                        timerTask = null;
                    }


                } else {
                    seconds--;
                    if (seconds >= 10) {
                        timeText.setText("0" + minutes + ":" + seconds);
                    } else {
                        timeText.setText("0" + minutes + ":0" + seconds);
                    }
                }

            } else {
                // Borrowing a minute: the first tick turns 2:00 into 1:59 and shows 01:59, so no
                // tick ever displays 02:00.
                if (seconds == 0) {
                    seconds = 59;
                    minutes--;
                    if (minutes >= 10) {
                        timeText.setText(minutes + ":" + seconds);
                    } else {
                        timeText.setText("0" + minutes + ":" + seconds);
                    }

                } else {
                    seconds--;
                    // Minutes below 10 get a leading 0 and seconds below 10 get ":0", so 1 minute
                    // 5 seconds shows as 01:05.
                    if (seconds >= 10) {
                        if (minutes >= 10) {
                            timeText.setText(minutes + ":" + seconds);
                        } else {
                            timeText.setText("0" + minutes + ":" + seconds);
                        }
                    } else {
                        if (minutes >= 10) {
                            timeText.setText(minutes + ":0" + seconds);
                        } else {
                            timeText.setText("0" + minutes + ":0" + seconds);
                        }
                    }
                }


            }
        }
    };

    /**
     * Only when the launcher set onActiveResult does this open the result page, 3000 ms later,
     * with the extras read in onCreate; this activity stays open.
     */
    public final void openSuccessPageDelayed() {
        if (activeResult) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(AddingDeviceActivity.this, AddDeviceSuccessActivity.class);
                    intent.putExtra("isSuccess", isSuccess);
                    intent.putExtra("deviceId", deviceId);
                    intent.putExtra("deviceName", deviceName);
                    startActivity(intent);
                }
            }, 3000);
        }
    }

    public final void handleQrConfig(MessageListener event) {
        // A code starting with "#" means success; every "#" is removed, so "#abc" gives deviceId
        // "abc". The local deviceName shadows the field, which keeps its intent value.
        if (event.getCode().startsWith("#")) {
            deviceId = event.getCode().replace("#", "");
            String deviceName = event.getDeviceName();
            showAddSuccess(deviceId, deviceName);

        } else {
            // Any other code opens the result page as a failure with an empty device id.
            Intent intent = new Intent(this, AddDeviceSuccessActivity.class);
            intent.putExtra("isSuccess", false);
            intent.putExtra("deviceId", "");
            intent.putExtra("deviceName", event.getDeviceName());
            startActivity(intent);

        }
    }

    /**
     * Opens the result page as a success, then paints the loading background, two step images and
     * both connector lines in the highlight colour and stops the spinner.
     */
    public void showAddSuccess(String deviceId,String deviceName){
        Intent intent = new Intent(this, AddDeviceSuccessActivity.class);
        intent.putExtra("isSuccess", true);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("deviceName", deviceName);
        startActivity(intent);

        ivLoadingBg.setBackgroundColor(Color.parseColor("#FFD71C"));
        ivInitDevice.setBackgroundColor(Color.parseColor("#FFD71C"));
        ivRegistCloud.setBackgroundColor(Color.parseColor("#FFD71C"));
        lineNetTransport.setBackgroundColor(Color.parseColor("#FFD71C"));
        lineNetConnect.setBackgroundColor(Color.parseColor("#FFD71C"));

        ivAddingDevice.clearAnimation();
    }

    @Override
    public void onClick(View v) {
        // Only the return arrow is given this listener, and a click on it just closes the page.
        int i = v.getId();
        if (i == R.id.img_return_adding_device_activity) {
            this.finish();

        }
    }

    @Subscribe
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adding_device);
        // Registered here and unregistered in onDestroy, so result and finish events reach the
        // page for its whole life.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        // Missing extras fall back to false for the flags and null for the strings.
        if (intent != null) {
            isSuccess = intent.getBooleanExtra("isSuccess", false);
            activeResult = intent.getBooleanExtra("onActiveResult", false);
            deviceId = intent.getStringExtra("deviceId");
            deviceName = intent.getStringExtra("deviceName");
        }

        findViewById(R.id.img_return_adding_device_activity).setOnClickListener(this);

        ivFindDevice = (ImageView) findViewById(R.id.img_find_device_adding_device_activity);
        ivRegistCloud = (ImageView) findViewById(R.id.img_regist_clound_adding_device_activity);
        ivInitDevice = (ImageView) findViewById(R.id.img_init_device_adding_device_activity);
        ivLoadingBg = (ImageView) findViewById(R.id.img_loading_bg_adding_device_activity);
        lineNetTransport = (View) findViewById(R.id.view_line_net_transport);
        lineNetConnect = (View) findViewById(R.id.view_line_net_connect);

        ivAddingDevice = (ImageView) findViewById(R.id.img_adding_device_activity);
        timeText = (TextView) findViewById(R.id.txt_time_adding_device_activity);

        // The task runs on the Timer's own thread, so it only posts a message and leaves all view
        // work to timerHandler.
        timerTask = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 0;
                timerHandler.sendMessage(message);

            }
        };

        timer = new Timer();
        // No initial delay and a 1000 ms period, so the first tick comes at once.
        timer.schedule(timerTask, 0, 1000);

        RotateAnimation findAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        findAnimation.setDuration(1000);
        findAnimation.setRepeatCount(Animation.INFINITE);
        findAnimation.setFillAfter(true);
        findAnimation.setRepeatMode(Animation.RESTART);
        findAnimation.setInterpolator(new LinearInterpolator());

        RotateAnimation addingAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        addingAnimation.setDuration(1000);
        addingAnimation.setRepeatCount(Animation.INFINITE);
        findAnimation.setRepeatMode(Animation.RESTART);
        addingAnimation.setFillAfter(false);
        addingAnimation.setInterpolator(new LinearInterpolator());

        // Only addingAnimation is started; it turns ivAddingDevice a full circle each second,
        // linearly and without end, until showAddSuccess clears it.
        ivAddingDevice.startAnimation(addingAnimation);

        openSuccessPageDelayed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        //关闭计时器
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask = null;
        }
        // The counters are set to -1, outside the 0 to 59 range the countdown uses.
        minutes = -1;
        seconds = -1;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Logs a stats event each time the page leaves the foreground, which includes the moment
        // the result page opens over it.
        StatsTracker.trackEvent("mobile_bd_adding_show");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQrCodeConfigEvent(MessageListener event) {
        Log.e("IPCamera", "vent.getCod===========" + event.getCode());
        // While the page is in front the event is handled at once. Otherwise it is kept, and the
        // next onResume handles it a single time.
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            handleQrConfig(event);
        } else {
            qrEvent = event;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // qrEvent is cleared before handling because handleQrConfig starts another activity; when
        // this page resumes again it finds nothing and does not launch the result page twice.
        if (qrEvent != null) {
            MessageListener event = qrEvent;
            qrEvent = null;
            handleQrConfig(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishAddPageEvent(FinishAddPageEvent event) {
        // A finish event from elsewhere closes this page without showing a result.
        this.finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFailedAddPageEvent(FailedAddPageEvent event) {
        // A failure event closes the page the same way, leaving any result page already opened in
        // place.
        this.finish();
    }
}
