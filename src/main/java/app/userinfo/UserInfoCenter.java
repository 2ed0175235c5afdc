package app.userinfo;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import ee.UserProfile;
import com.google.gson.Gson;

public class UserInfoCenter {

    public static UserInfoCenter INSTANCE = null;

    public static final String USER_INFO_CENTER_TAG = "AgoraUserInfoCenter";

    public UserProfile userInfo;

    public static UserInfoCenter getInstance() {
        if (INSTANCE == null) {
            synchronized (UserInfoCenter.class) {
                if (INSTANCE == null) {
                    INSTANCE = new UserInfoCenter();
                }
            }
        }
        return INSTANCE;
    }

    public synchronized void clear() {
        userInfo = null;
        UserInfoPrefs.saveUserInfoJson("");
    }

    public synchronized UserProfile getUserInfo() {
        if (userInfo == null) {
            String userInfoStr = UserInfoPrefs.getUserInfoJson();
            if (!TextUtils.isEmpty(userInfoStr)) {
                userInfo = new Gson().fromJson(userInfoStr, new TypeToken<UserProfile>() {
                }.getType());
            }
        }
        return userInfo;
    }

    ;

    public synchronized void setUserInfo(UserProfile userInfo) {
        this.userInfo = userInfo;
        UserInfoPrefs.saveUserInfoJson(new Gson().toJson(userInfo));
    }

    ;
}
