/*
 * Ends a signed-in session and watches for the same account being signed in elsewhere. logout
 * shuts down the video-call session, clears the stored user, posts a logged-out UserLoginEvent,
 * resets the device API, wipes web cookies and storage, signs out of the camera service and drops
 * push registration. The shared INSTANCE receives SameUserKickOffEvent only between
 * registerEventBus and unregisterEventBus. On that event it runs the same logout and then opens
 * the SMS login screen.
 */
package app.common;

import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebStorage;

import com.selsarix.commonlib.event.SameUserKickOffEvent;
import com.selsarix.commonlib.event.UserLoginEvent;
import com.selsarix.link.module.login.LoginSmsActivity;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.model.VideoCallManager;

import app.delegates.ApplicationHolder;

import app.device2.CyridexApi;
import app.camera.ipc.IpcLoginManager;
import app.zenrodor.ZenroDorManager;
import user.UserManager;

public class AccountManager implements Serializable {
    /**
     * Every event-bus registration uses this one object, and getInstance returns it too.
     */
    public static final AccountManager INSTANCE = new AccountManager();

    public void registerEventBus() {
        // The check lets callers call this more than once, because EventBus throws if the same
        // subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void unregisterEventBus() {
        // Skipped when not registered, so it may be called before or without registerEventBus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * <p>清除网页缓存</p>
     */
    public static void clearWebData() {
        CookieSyncManager.createInstance(ApplicationHolder.getApplication());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        // With a null callback, removal runs without any completion notice, and flush then writes
        // the cookie store to disk.
        cookieManager.removeAllCookies(null);
        CookieManager.getInstance().flush();
        // Deletes web storage for all origins, not only cookies.
        WebStorage.getInstance().deleteAllData();
    }

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    /**
     * 退出登录
     */
    public static void logout() {
        VideoCallManager.INSTANCE.logout();

        UserManager.getInstance().clear();
        // 通知登录状态变化
        EventBus.getDefault().post(new UserLoginEvent(false));
        CyridexApi.getInstance().reset();

        // 清除网页缓存
        clearWebData();

        // Runs asynchronously, so logout can return before the camera sign-out finishes.
        IpcLoginManager.INSTANCE.logoutIpcAsync(ApplicationHolder.getApplication());
        // 取消注册推送
        ZenroDorManager.INSTANCE.unregisterZenroDor();
    }

    public static void logoutAndOpenLogin() {
        logout();
        LoginSmsActivity.launch(ApplicationHolder.getApplication());
    }

    /**
     * With BACKGROUND mode, an event posted from the main thread is handled on a background
     * thread, so logout and the activity launch run off the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onKickOffEvent(SameUserKickOffEvent event) {
        Log.d("SmartUser", "onKickOffEvent : " + event);
        logoutAndOpenLogin();
    }
}
