/*
 * Persists app-level settings, such as the privacy-agreement flag, in a private SharedPreferences
 * file named app_settings. getInstance hands out a lazily created shared instance, and every read
 * and write goes straight to its preferences object.
 */
package app.config2;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用设置管理类
 * 用于管理应用级别的配置，如隐私协议同意状态等
 */
public class AppSettings {

    public static final String PREFS_NAME = "app_settings";
    public static final String KEY_PRIVACY_AGREEMENT = "privacy_agreement";

    public static volatile AppSettings instance;
    public final SharedPreferences prefs;

    public AppSettings(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Double-checked locking: the volatile field makes a fully built instance visible to other
     * threads, and the lock stops two threads from each creating one. Only the first caller's
     * context is used; later contexts are ignored.
     */
    public static AppSettings getInstance(Context context) {
        if (instance == null) {
            synchronized (AppSettings.class) {
                if (instance == null) {
                    instance = new AppSettings(context);
                }
            }
        }
        return instance;
    }

    /**
     * 检查是否已同意隐私协议
     */
    public boolean isPrivacyAgreed() {
        // Returns false until setPrivacyAgreed has stored a value.
        return prefs.getBoolean(KEY_PRIVACY_AGREEMENT, false);
    }

    /**
     * 设置隐私协议同意状态
     */
    public void setPrivacyAgreed(boolean agreed) {
        // apply writes to disk in the background, but reads through prefs see the new value at
        // once.
        prefs.edit().putBoolean(KEY_PRIVACY_AGREEMENT, agreed).apply();
    }
}
