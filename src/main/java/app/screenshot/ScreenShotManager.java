/*
 * Requests a screenshot from the connected device and fans the outcome out to registered
 * listeners. startScreenShot sends the request over the local connection or the mini-program API,
 * arms a 15-second timeout and notifies listeners; the result arrives as a ScreenShotResultEvent
 * on EventBus, which cancels the timeout and reports success with a resolved path or failure. Each
 * outcome is tracked in analytics.
 */
package app.screenshot;

import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.selsarix.link.event.ScreenShotResultEvent;

import java.util.LinkedHashSet;
import java.util.Set;

import app.analytics.LinkageTracker;
import app.analytics.ParamsBuilder;
import app.analytics.AnalyticsHub;

import app.cyridex.MPApiManager;

import app.delegates.AppUtil;
import app.delegates.ApplicationHolder;

import app.device2.CyridexApi;

import cyridex.sender.DeviceSender;

import app.executor.MainThreadExecutor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScreenShotManager {
    public volatile static ScreenShotManager instance;
    public static final String TAG = "k";
    /**
     * Insertion-ordered, so listeners are called in the order added, and adding the same listener
     * twice has no effect.
     */
    public Set<ScreenShotListener> listeners = new LinkedHashSet<>();

    public ScreenShotManager() {
        // Registers the singleton so result events reach onScreenShotResultEvent.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Double-checked locking; the volatile field makes the constructed instance visible to other
     * threads.
     */
    public static ScreenShotManager getInstance() {
        if (instance == null) {
            synchronized (ScreenShotManager.class) {
                if (instance == null) {
                    instance = new ScreenShotManager();
                }
            }
        }
        return instance;
    }

    public void addListener(ScreenShotListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ScreenShotListener listener) {
        listeners.remove(listener);
    }

    public void startScreenShot() {
        // In local mode, a connection that is not ready makes the method return before the timeout
        // is armed and without notifying listeners.
        if (AppUtil.isLocalMode(ApplicationHolder.getApplication())) {
            if (!CyridexApi.getInstance().isReady()) {
                Log.d(TAG, "startScreenShot connect not available");
                return;
            }
			DeviceSender.requestScreenShot();
        }else {
            try {
                // Only a present but disconnected protocol module stops the request; a null module
                // falls through to the native UI check.
                if (MPApiManager.INSTANCE.getProtocolModule() != null && !MPApiManager.INSTANCE.getProtocolModule().isConnected()) {
                    Log.d(TAG, "startScreenShot connect not available");
                    return;
                }
 
                if(MPApiManager.INSTANCE.getNativeUiModule() != null){
                    MPApiManager.INSTANCE.getNativeUiModule().startScreenShot();
                    MPApiManager.INSTANCE.registerCallback();
                }
                
 
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        //超时检测
        MainThreadExecutor.postDelayed(15 * 1000L, timeoutRunnable);
        // Reached even when no request went out, such as with a null native UI module or a caught
        // RemoteException; the timeout armed just above then reports onTimeout after 15 seconds.
        for (ScreenShotListener listener : listeners) {
            listener.onStart();
        }
        LinkageTracker.reportLinkage("截屏");
        AnalyticsHub.track("StartScreenShot", ParamsBuilder.create().getParams());
    }

    /**
     * Posted by startScreenShot and cancelled by the result handler; if it fires first, a result
     * arriving later still reaches listeners.
     */
    public Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            Log.d(TAG, "screenshot timeout !!!");
            for (ScreenShotListener listener : listeners) {
                listener.onTimeout();
            }
            AnalyticsHub.track("ScreenShotResult", ParamsBuilder.create().put("result", "timeout").getParams());
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScreenShotResultEvent(ScreenShotResultEvent event) {
        Log.d(TAG, "onScreenShotResultEvent: " + event);
        //移除超时检测
        MainThreadExecutor.cancel(timeoutRunnable);
        // Any result text other than exactly "success", including null, counts as a failure.
        String result = "failed";
        if (TextUtils.equals("success", event.result)) {
            result = "success";
            for (ScreenShotListener listener : listeners) {
                String path = null;
                // The path is resolved per listener; in remote mode it stays null when the
                // protocol module is missing or throws.
                if (AppUtil.isLocalMode(ApplicationHolder.getApplication())) {
                    path = CyridexApi.getInstance().getHttpMappingPath(event.remoteID, event.content);
                }else {
                    try {
                        if (MPApiManager.INSTANCE.getProtocolModule() != null) {
                            path = MPApiManager.INSTANCE.getProtocolModule().getHttpOverP2PMappingPath(event.remoteID, event.content);
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                listener.onSuccess(event.remoteID, path);
            }
        } else {
            for (ScreenShotListener listener : listeners) {
                listener.onFailed();
            }
        }

        AnalyticsHub.track("ScreenShotResult", ParamsBuilder.create().put("result", result).getParams());

    }


    public interface ScreenShotListener {
        void onStart();

        void onSuccess(String deviceId, String path);

        void onFailed();

        void onTimeout();
    }
}
