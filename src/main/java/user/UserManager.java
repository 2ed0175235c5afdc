package user;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.selsarix.network.data.account.SelsarixUserInfo;

import app.delegates.ApplicationHolder;
import device2.DeviceRepositoryKt;

/**
 * The logged-in user of this phone: the account server's profile with its access token, kept in
 * SharedPreferences "user_manager", and the user's privacy-agreement choice, kept as "agreePrivacy"
 * in the prefs the device repositories wait on (device2's privacyPrefsName).
 */
public class UserManager {
    private static final String PREFS = "user_manager";
    private static final String KEY_USER_INFO = "user_info";
    private static final String KEY_AGREE_PRIVACY = "agreePrivacy";

    public static final UserManager instance = new UserManager();

    private SelsarixUserInfo userInfo;
    private boolean ready;

    public static UserManager getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        return ApplicationHolder.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Reads the stored user once; ready from then on. */
    private synchronized void load() {
        if (ready) return;
        String json = prefs().getString(KEY_USER_INFO, null);
        userInfo = json == null ? null : new Gson().fromJson(json, SelsarixUserInfo.class);
        ready = true;
    }

    public boolean isReady() {
        return ready;
    }

    public synchronized SelsarixUserInfo getUserInfo() {
        load();
        return userInfo;
    }

    public SelsarixUserInfo getSelsarixUserInfo() {
        return getUserInfo();
    }

    public SelsarixUserInfo getUser() {
        return getUserInfo();
    }

    public synchronized void saveUserInfo(SelsarixUserInfo info) {
        userInfo = info;
        ready = true;
        prefs().edit().putString(KEY_USER_INFO, info == null ? null : new Gson().toJson(info)).apply();
    }

    public String getAccessToken() {
        SelsarixUserInfo info = getUserInfo();
        return info == null ? null : info.access_token;
    }

    public String getToken() {
        return getAccessToken();
    }

    /** The access token, sent as "ak" to the device server. */
    public String getAccessKey() {
        return getAccessToken();
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(getAccessToken());
    }

    public boolean isLoggedIn() {
        return isLogin();
    }

    /** Forgets the user (logout); the privacy choice stays. */
    public synchronized void clear() {
        userInfo = null;
        ready = true;
        prefs().edit().remove(KEY_USER_INFO).apply();
    }

    private SharedPreferences privacyPrefs() {
        return ApplicationHolder.getContext().getSharedPreferences(DeviceRepositoryKt.privacyPrefsName(), Context.MODE_PRIVATE);
    }

    public boolean isAgreePrivacy() {
        return privacyPrefs().getBoolean(KEY_AGREE_PRIVACY, false);
    }

    public void setAgreed(boolean agreed) {
        privacyPrefs().edit().putBoolean(KEY_AGREE_PRIVACY, agreed).apply();
    }
}
