/*
 * Accessibility service whose callbacks only log: the lifecycle methods log their own names. For
 * each click or focus event it checks whether the source view is editable and logs one of two
 * messages. isServiceEnabled is a static helper that reports whether a given service class is
 * switched on in the system accessibility settings.
 */
package com.selsarix.link.test;

import android.accessibilityservice.AccessibilityService;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.accessibility.AccessibilityEvent;

public class MyAccessService extends AccessibilityService {

    private static final String TAG = MyAccessService.class.getSimpleName();

    private boolean focusedEditable = false;
    private boolean textEditable = false;


    /**
     * Builds "package/canonical class name" and compares it, ignoring case, with each entry of the
     * colon-separated ENABLED_ACCESSIBILITY_SERVICES list. Returns false when accessibility is
     * off, when the master setting is missing (the value stays 0), or when the list is null.
     */
    public static boolean isServiceEnabled(Context context, Class<? extends AccessibilityService> cls) {
        int accessibilityEnabled = 0;
        String mService = context.getPackageName() + "/" + cls.getCanonicalName();
        try {
            accessibilityEnabled = Settings.Secure.getInt(
                    context.getApplicationContext().getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        TextUtils.SimpleStringSplitter mStringColonSplitter = new TextUtils.SimpleStringSplitter(':');
        // Only the value 1 counts as enabled.
        if (accessibilityEnabled == 1) {
            String settingValue = Settings.Secure.getString(
                    context.getApplicationContext().getContentResolver(),
                    Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
            if (settingValue != null) {
                mStringColonSplitter.setString(settingValue);
                while (mStringColonSplitter.hasNext()) {
                    String accessibilityService = mStringColonSplitter.next();
                    if (accessibilityService.equalsIgnoreCase(mService)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        Log.d(TAG, "onAccessibilityEvent: ");
        // Both flags are reset on every event, so they describe only the current one; any other
        // event type always logs the second message.
        focusedEditable = false;
        textEditable = false;

        if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_CLICKED) {
            // A null source leaves the flag false.
            if (event.getSource() != null) {
                focusedEditable = event.getSource().isEditable();
            }
        } else if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_FOCUSED) {
            if (event.getSource() != null) {
                textEditable = event.getSource().isEditable();
            }
        }

        if (focusedEditable || textEditable) {
            Log.d(TAG, "onAccessibilityEvent: 输入法已打开");
        } else {
            Log.d(TAG, "onAccessibilityEvent: 输入法已关闭");
        }
    }

    @Override
    public void onInterrupt() {
        Log.d(TAG, "onInterrupt: ");
    }

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        Log.d(TAG, "onServiceConnected: ");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate: ");
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.d(TAG, "onUnbind: ");
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: ");
    }
}
