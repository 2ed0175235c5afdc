package com.selsarix.link.utils.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import app.common.PermissionRequester;
import app.delegates.ApplicationHolder;
import nc.PermissionCallback;

/**
 * Starts the requests PermissionActivity hosts, holds their callbacks by request key, and makes the
 * checks it needs.
 */
public final class PermissionManager {
    /** The texts of the dialog shown when a permission is refused. */
    public static class PermissionTip implements Serializable {
        public String title;
        public String content;
        public String cancel;
        public String ensure;
    }

    private static final PermissionManager INSTANCE = new PermissionManager();

    private final Map<String, PermissionCallback> callbacks = new HashMap<>();

    public static PermissionManager getInstance() {
        return INSTANCE;
    }

    /** Keeps the callback under a fresh key and starts PermissionActivity to ask for the permissions. */
    public synchronized void requestPermissions(Context context, String[] permissions, PermissionTip tip, PermissionCallback callback) {
        String key = UUID.randomUUID().toString();
        callbacks.put(key, callback);
        Intent intent = new Intent(context, PermissionActivity.class)
                .putExtra("key", key).putExtra("permission", permissions).putExtra("tip", tip);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public synchronized PermissionCallback removeCallback(String key) {
        return callbacks.remove(key);
    }

    public boolean isAllGranted(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (!PermissionRequester.INSTANCE.hasPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /** Opens this app's page in the system settings, where the user can grant what was refused. */
    public void goToSettings() {
        Context context = ApplicationHolder.getContext();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
