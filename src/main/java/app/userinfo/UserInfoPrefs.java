/*
 * Static helpers over a private SharedPreferences file taken from AppContext. They store the
 * user-info JSON and a contacts-list JSON under fixed keys. readString and writeString catch every
 * exception: a failed read prints the stack trace and returns null, and a failed write prints it
 * and drops the value.
 */
package app.userinfo;

import android.content.Context;
import android.content.SharedPreferences;

import app.core.AppContext;

public class UserInfoPrefs {

    public static final String KEY_USER_INFO = "agoraUserInfo";
    public static final String KEY_CONTACTS_LIST = "contactsList";

    /**
     * The constructor throws, so the class can only be used through its static methods.
     */
    public UserInfoPrefs() {
        throw new RuntimeException("can not new it");
    }

    public static String readString(String key) {
        try {
            // A key that was never written also yields null.
            return getPrefs().getString(key, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static void writeString(String key, String value) {
        try {
            SharedPreferences.Editor editor = getPrefs().edit();
            editor.putString(key, value);
            // commit blocks until the value is written and reports the outcome, but that outcome
            // is ignored here.
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getUserInfoJson() {
        return readString(KEY_USER_INFO);
    }

    public static String getContactsListJson() {
        return readString(KEY_CONTACTS_LIST);
    }


    public static SharedPreferences getPrefs() {
        return AppContext.getContext().getSharedPreferences("agoraUserInfoSp", Context.MODE_PRIVATE);
    }

    public static void saveUserInfoJson(String userInfoJson) {
        writeString(KEY_USER_INFO, userInfoJson);
    }

    public static void saveContactsListJson(String contactsListJson) {
        writeString(KEY_CONTACTS_LIST, contactsListJson);
    }
}
