package app.friendstore;

import android.content.Context;
import android.content.SharedPreferences;

/** Friend-request events kept for the contact screens: who wrote last and what is pending. */
public class FriendMessageStore {
    public static final String KEY_REGISTER_CODE = "friend_register_code";
    public static final String KEY_REQUEST = "friend_request_pending";
    public static final String KEY_VERIFY = "friend_verify_pending";
    public static final String KEY_REJECT = "friend_reject_pending";
    private final SharedPreferences prefs;

    public FriendMessageStore(Context context) {
        prefs = context.getSharedPreferences("friend_messages", Context.MODE_PRIVATE);
    }

    public void saveRegisterCode(String registerCode, String defaultCode) {
        prefs.edit().putString(KEY_REGISTER_CODE, registerCode != null ? registerCode : defaultCode).apply();
    }

    public void notifyRequest(boolean pending) {
        prefs.edit().putBoolean(KEY_REQUEST, pending).apply();
    }

    public void notifyVerify(boolean pending) {
        prefs.edit().putBoolean(KEY_VERIFY, pending).apply();
    }

    public void notifyReject(boolean pending) {
        prefs.edit().putBoolean(KEY_REJECT, pending).apply();
    }
}
