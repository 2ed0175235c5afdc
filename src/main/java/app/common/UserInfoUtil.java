/*
 * Refreshes the signed-in user's profile using the stored access token. On success it saves the
 * profile to UserManager and AccountService and posts a logged-in UserLoginEvent. It then passes
 * the token on to the video-call user updater.
 */
package app.common;

import android.text.TextUtils;
import android.util.Log;

import app.support.ServiceLocator;

import com.selsarix.commonlib.event.UserLoginEvent;
import com.selsarix.network.data.account.SelsarixUserInfo;

import org.greenrobot.eventbus.EventBus;

import app.account.AccountService;
import app.request.RequestCallback;
import app.videocall.call.AgoraUserInfoUpdater;
import user.UserManager;

public class UserInfoUtil {
    public static final String TAG = "UserInfoUtil";

    public static void updateUserInfo() {
        final String accessToken = UserManager.getInstance().getAccessToken();
        // A null or empty token makes no request.
        if (TextUtils.isEmpty(accessToken)) {
            Log.d(TAG, "updateUserInfo: accToken is null");
            return;
        }
        // The request is queued, so the callbacks run after this method has returned.
        ServiceLocator.getInstance(AccountService.class).fetchUserInfo(accessToken).enqueue(new RequestCallback<SelsarixUserInfo>(20121) {
            @Override
            public void onError(Throwable e) {
                Log.d(TAG, "updateUserInfo: e = " + e);
                // Logs, then leaves the rest of error handling to the base callback.
                super.onError(e);
            }

            @Override
            public void onSuccess(SelsarixUserInfo userInfo) {
                Log.d(TAG, "updateUserInfo: accessToken = ***");
                Log.d(TAG, "updateUserInfo: userInfo = " + userInfo);
                // A reply with an empty token, or the text "null" in any case such as "NULL", gets
                // the token that was sent instead.
                if (TextUtils.isEmpty(userInfo.access_token) || "null".equalsIgnoreCase(userInfo.access_token)) {
                    userInfo.access_token = accessToken;
                }
                // Both stores are written before the event, so subscribers read the new profile.
                UserManager.getInstance().saveUserInfo(userInfo);
                ServiceLocator.getInstance(AccountService.class).saveUserInfo(userInfo);
                EventBus.getDefault().post(new UserLoginEvent(true));
                // Uses the token kept after the check above, never an empty or "null" one.
                AgoraUserInfoUpdater.INSTANCE.updateAgoraUserInfo(userInfo.access_token);
            }
        });
    }
}
