/*
 * Runs the control panel shown while the phone casts to a TV. The key buttons and the touch pad
 * send key codes through DeviceSender, and the left and right steps move AlbumCastManager through
 * the cast list. onViewCreated registers for EventBus, looks up the views, wires the listeners,
 * starts casting with castAll and then checks that the current file still exists; each later step
 * runs that check again. A missing file, or a UniversalPlayEvent "close" for the current file's
 * media type, finishes the host activity. Clicks and gestures also vibrate, play a click sound and
 * are tracked through AnalyticsHub.
 */
package norsavio;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.album2.AlbumCastManager;
import app.album2.MediaStoreScanner;
import app.analytics.AnalyticsHub;
import app.analytics.ParamsBuilder;
import app.common.RemoteFeedback;
import app.delegates.ToastUtil2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selsarix.commonlib.base.BaseFragment;
import com.selsarix.link.R;
import com.selsarix.link.event.UniversalPlayEvent;
import com.selsarix.link.module.album.bean.FileData;
import com.selsarix.link.module.remote.TouchControlView;
import com.selsarix.link.module.views.ImageMikeView;
import com.google.gson.Gson;

import album.selection.IndexHolder;

import cyridex.sender.DeviceSender;

import login.LoginChecker;

import monitor.AnalyticsMonitor;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 手机-电视镜像投屏 以及相册投屏控制面板
 */
public class MiracastControlFragment extends BaseFragment {

    public String tag = "MiracastControlFragment";

    /**
     * Looked up in initViews and compared by identity in keyClickListener to tell which button was
     * pressed; they stay null until onViewCreated runs.
     */
    public ImageView leftButton, rightButton, homeButton, backButton, menuButton;
    public ImageMikeView voiceButton;
    public View bottomHomeLayout;
    public TouchControlView touchControl;
    /**
     * Its handleMessage does nothing, so it serves only to time the repeated key sends of
     * sendKeyRunnable, which onPause removes.
     */
    public final WeakHandler handler = new WeakHandler(this);
    public SendKeyRunnable sendKeyRunnable = new SendKeyRunnable();

    /**
     * Shared by the five buttons, and nothing happens unless LoginChecker.check() passes. Home,
     * back and menu each send one key with feedback. The left button calls skipToNext, which casts
     * the previous item, and the right button calls skipToPrevious, which casts the next one.
     */
    public View.OnClickListener keyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!LoginChecker.check()) {
                return;
            }
            if (v == homeButton) {
                sendKeyAndRelease(KeyEvent.KEYCODE_HOME);
            } else if (v == backButton) {
                sendKeyAndRelease(KeyEvent.KEYCODE_BACK);
            }else if (v == menuButton) {
                sendKeyAndRelease(KeyEvent.KEYCODE_MENU);
            } else if (v == leftButton) {
                skipToNext();
                reportClick("左键");
                releaseResources();
            } else if (v == rightButton) {
                skipToPrevious();
                reportClick("右键");
                releaseResources();
            }
        }
    };

    /**
     * Gestures skip the login check. A tap sends DPAD_CENTER, a left swipe calls skipToPrevious
     * (castNext) and a right swipe calls skipToNext (castPrevious), and each is tracked by its key
     * code. Up and down swipes only log.
     */
    public TouchControlView.SlideGestureListener touchListener = new TouchControlView.SlideGestureListener() {
        @Override
        public void onClick() {
            Log.d(tag, "onClick: ");
            sendKeyAndRelease(KeyEvent.KEYCODE_DPAD_CENTER);
            reportKeyEvent(KeyEvent.KEYCODE_DPAD_CENTER);
        }

        @Override
        public void onLeft() {
            Log.d(tag, "onLeft: ");
            skipToPrevious();
            reportKeyEvent(KeyEvent.KEYCODE_DPAD_LEFT);
        }

        @Override
        public void onRight() {
            Log.d(tag, "onRight: ");
            skipToNext();
            reportKeyEvent(KeyEvent.KEYCODE_DPAD_RIGHT);
        }

        @Override
        public void onDown() {
            Log.d(tag, "onDown: ");
        }

        @Override
        public void onUp() {
            Log.d(tag, "onUp: ");
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_miracast_control, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the register call in onViewCreated, so a recreated view can register again
        // without EventBus rejecting a second registration of the same subscriber.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (handler != null) {
            handler.removeCallbacks(sendKeyRunnable);
        }
    }

    /**
     * Runs on the main thread and handles only "close". The activity finishes when event.type
     * equals the name of the current file's type; for example, type 2 gives "video".
     * TextUtils.equals counts two nulls as equal, so a null event.type also matches a file whose
     * type is neither 1 nor 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUniversalPlayEvent(UniversalPlayEvent event) {
        Log.d(tag, "onUniversalPlayEvent: " + new Gson().toJson(event));
        if (event == null) {
            Log.d(tag, "onUniversalPlayEvent: event is null");
            return;
        }

        if (TextUtils.equals(event.action, "close")) {
            FileData currentFile = AlbumCastManager.getInstance().getCurrentFile();
            if (currentFile != null && TextUtils.equals(event.type, typeName(currentFile.type))) {
                Log.d(tag, "onUniversalPlayEvent: 相同类型播放器关闭");
                requireActivity().finish();
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        // initViews must run before bindListeners, which dereferences every view field, and both
        // rely on getView(), which is non-null only after onCreateView has returned.
        initViews();
        bindListeners();
        AlbumCastManager.getInstance().castAll();
        checkFileExists();
    }

    /**
     * Does nothing, and reports nothing, when there is no current file. A missing file posts an
     * IndexHolder with its type, shows a toast and finishes the activity. The true or false result
     * goes to AnalyticsMonitor in both cases.
     */
    public final void checkFileExists() {
        FileData currentFile = AlbumCastManager.getInstance().getCurrentFile();
        if (currentFile != null) {
            boolean exist = MediaStoreScanner.getInstance().fileExists(currentFile.path);
            if (!exist) {
                EventBus.getDefault().post(new IndexHolder(currentFile.type));
                ToastUtil2.getInstance().showToast("文件不存在");
                requireActivity().finish();
            }
            AnalyticsMonitor.INSTANCE.reportFileExists(exist);
        }
    }

    public final void bindListeners() {
        leftButton.setOnClickListener(keyClickListener);
        rightButton.setOnClickListener(keyClickListener);
        homeButton.setOnClickListener(keyClickListener);
        backButton.setOnClickListener(keyClickListener);
        menuButton.setOnClickListener(keyClickListener);
        touchControl.setOnSlideCtrlListener(touchListener);

        voiceButton.setOnClickListener(v -> showVoiceTip(v));
        voiceButton.setActionListener(new ImageMikeView.VoiceActionListener() {
            @Override
            public void onVoiceStart() {
                // INVISIBLE rather than GONE keeps the layout space of both views, so the panel
                // does not shift while voice input is active; onVoiceEnd shows them again.
                for (View view : new View[]{bottomHomeLayout, voiceButton}) {
                    view.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onVoiceEnd() {
                for (View view : new View[]{bottomHomeLayout, voiceButton}) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public static void showVoiceTip(View v) {
        ToastUtil2.getInstance().showToast(R.string.toast_long_press_use_voice);
    }

    public final void initViews() {
        leftButton = getView().findViewById(R.id.ivLeft);
        rightButton = getView().findViewById(R.id.ivRight);
        homeButton = getView().findViewById(R.id.ivHome);
        backButton = getView().findViewById(R.id.ivBack);
        menuButton = getView().findViewById(R.id.ivMenu);
        voiceButton = getView().findViewById(R.id.ivVoice);
        bottomHomeLayout = getView().findViewById(R.id.bottomHomeLayout);
        touchControl = getView().findViewById(R.id.touchView);
    }

    /**
     * Steps with castNext despite its name, then checks the current file again, which can finish
     * the activity.
     */
    public final void skipToPrevious() {
        AlbumCastManager.getInstance().castNext();
        checkFileExists();
    }

    public final void skipToNext() {
        AlbumCastManager.getInstance().castPrevious();
        checkFileExists();
    }

    public final void sendKeyAndRelease(int key) {
        DeviceSender.sendKey(key);
        releaseResources();
    }

    /**
     * Despite its name, this only vibrates and plays the click sound. It follows every
     * sendKeyAndRelease and every left or right button step.
     */
    public final void releaseResources() {
        RemoteFeedback.vibrate2();
        RemoteFeedback.playClick();
    }

    public final void sendKeyCode(int keyCode) {
        DeviceSender.sendKey(keyCode);
    }

    /**
     * startSending sends the key once with feedback and waits 500 ms. run then resends it every
     * 150 ms without feedback until the handler's callbacks are removed. For example, if removal
     * comes 1 s after startSending, the key goes out at 0, 500, 650, 800 and 950 ms.
     */
    public class SendKeyRunnable implements Runnable {
        public int currentKeyCode = -1;

        public void startSending(int key) {
            Log.d(tag, "startSendKey: " + key);
            currentKeyCode = key;
            sendKeyAndRelease(key);
            handler.postDelayed(this, 500);
        }

        @Override
        public void run() {
            Log.d(tag, "sendKeyRunnable: " + currentKeyCode);
            sendKeyCode(currentKeyCode);
            handler.postDelayed(this, 150);
        }
    }

    /**
     * Maps the center, left and right D-pad codes to tracked button labels; any other code leaves
     * the label null and nothing is tracked.
     */
    public final void reportKeyEvent(int keyCode) {
        String eventName = null;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
                eventName = "单击";
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                eventName = "左滑";
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                eventName = "右滑";
                break;
        }
        if (!TextUtils.isEmpty(eventName)) {
            AnalyticsHub.track("ScreencastControlClick", ParamsBuilder.create().put("button_name", eventName).getParams());
        }
    }

    public final void reportClick(String eventName) {
        if (!TextUtils.isEmpty(eventName)) {
            AnalyticsHub.track("ScreencastControlClick", ParamsBuilder.create().put("button_name", eventName).getParams());
        }
    }

    public static class WeakHandler extends Handler {

        public final WeakReference<Object> ownerRef;

        public WeakHandler(Object owner) {
            ownerRef = new WeakReference<>(owner);
        }

        @Override
        public void handleMessage(Message msg) {
        }
    }

    /**
     * Gives the player type string that is compared with event.type: 1 gives "image", 2 gives
     * "video" and anything else gives null.
     */
    public final String typeName(int type) {
        if (type == 1) {
            return "image";
        } else if (type == 2) {
            return "video";
        }
        return null;
    }
}
