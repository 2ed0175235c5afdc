/*
 * A thin typed layer over Android SharedPreferences. Most helpers use the fixed store
 * speech_config. getPrefValue and putPrefValue take any store name, and getValue and putValue call
 * them. Writes use apply, so they reach memory at once and disk later.
 */
package speech.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class SpeechPrefs {
    public static final String PREFS_NAME = "speech_config";

    public SpeechPrefs() {
    }

    public static void clearAll(Context context) {
        // Mode 0 is MODE_PRIVATE; clear followed by apply empties the whole store.
        SharedPreferences.Editor edit = context.getSharedPreferences("speech_config", 0).edit();
        edit.clear();
        edit.apply();
    }

    public static boolean containsKey(Context context, String key) {
        return context.getSharedPreferences("speech_config", 0).contains(key);
    }

    /**
     * The default's runtime type picks the getter and the result's type; a null default or an
     * unsupported type such as Double returns null. A key stored under a different type throws
     * ClassCastException, for example an Integer default for a key saved as a String.
     */
    public static Object getPrefValue(Context context, String theSName, String theKey, Object theDefault) {
        SharedPreferences s = context.getSharedPreferences(theSName, 0);
        Object obj = null;
        if(theDefault instanceof String) {
            obj = s.getString(theKey, (String)theDefault);
        } else if(theDefault instanceof Integer) {
            obj = Integer.valueOf(s.getInt(theKey, ((Integer)theDefault).intValue()));
        } else if(theDefault instanceof Boolean) {
            obj = Boolean.valueOf(s.getBoolean(theKey, ((Boolean)theDefault).booleanValue()));
        } else if(theDefault instanceof Float) {
            obj = Float.valueOf(s.getFloat(theKey, ((Float)theDefault).floatValue()));
        } else if(theDefault instanceof Long) {
            obj = Long.valueOf(s.getLong(theKey, ((Long)theDefault).longValue()));
        }

        return obj;
    }

    /**
     * Values of other types are stored as their toString text, so they read back only with a
     * String default; a null value throws NullPointerException at toString.
     */
    public static void putPrefValue(Context context, String theSName, String theKey, Object theVal) {
        SharedPreferences.Editor edit = context.getSharedPreferences(theSName, 0).edit();
        if(theVal instanceof String) {
            edit.putString(theKey, (String)theVal);
        } else if(theVal instanceof Integer) {
            edit.putInt(theKey, ((Integer)theVal).intValue());
        } else if(theVal instanceof Boolean) {
            edit.putBoolean(theKey, ((Boolean)theVal).booleanValue());
        } else if(theVal instanceof Float) {
            edit.putFloat(theKey, ((Float)theVal).floatValue());
        } else if(theVal instanceof Long) {
            edit.putLong(theKey, ((Long)theVal).longValue());
        } else {
            edit.putString(theKey, theVal.toString());
        }

        edit.apply();
    }

    public static void removeValue(Context context, String theKey) {
        SharedPreferences.Editor edit = context.getSharedPreferences("speech_config", 0).edit();
        edit.remove(theKey);
        edit.apply();
    }

    public static Map<String, ?> getAll2(Context context) {
        return context.getSharedPreferences("speech_config", 0).getAll();
    }

    public static Object getValue(Context context, String theKey, Object theDefault) {
        return getPrefValue(context, "speech_config", theKey, theDefault);
    }

    public static void putValue(Context context, String theKey, Object theValue) {
        putPrefValue(context, "speech_config", theKey, theValue);
    }
}
