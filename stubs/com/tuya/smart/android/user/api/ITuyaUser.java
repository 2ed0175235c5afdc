// Stand-in for the Tuya home SDK (vendor cloud SDK, served by no registry): called members only.
package com.tuya.smart.android.user.api;

import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.StandInCloud;

/** The signed-in vendor account: one per app, kept in the stand-in cloud. */
public class ITuyaUser {

    public boolean isLogin() {
        return StandInCloud.currentUser() != null;
    }

    public User getUser() {
        return StandInCloud.currentUser();
    }

    /** Signs in with the uid, registering it first when the cloud does not know it. */
    public void loginOrRegisterWithUid(String countryCode, String uid, String password, ILoginCallback callback) {
        User user = StandInCloud.loginOrRegister(uid, password);
        if (user == null) callback.onError("USER_PASSWD_WRONG", "password wrong");
        else callback.onSuccess(user);
    }

    public void logout(ILogoutCallback callback) {
        StandInCloud.logout();
        callback.onSuccess();
    }

    public void updateNickName(String nickName, IReNickNameCallback callback) {
        User user = StandInCloud.currentUser();
        if (user == null) {
            callback.onError("USER_SESSION_LOSS", "not logged in");
            return;
        }
        user.setNickName(nickName);
        callback.onSuccess();
    }
}
