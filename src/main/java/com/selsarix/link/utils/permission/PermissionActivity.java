/*
 * Requests runtime permissions for a caller and reports the outcome through a PermissionCallback
 * that PermissionManager holds under a string key. The intent supplies the key, the permission
 * array and a tip with the dialog texts. onResume either reports an immediate grant or asks the
 * system, and a denied result shows a dialog that offers refusal or the settings screen. Each
 * outcome takes the callback out of the manager, invokes it and finishes the activity.
 */
package com.selsarix.link.utils.permission;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import androidx.annotation.Nullable;
import nc.PermissionCallback;

public class PermissionActivity extends AppCompatActivity {
    /**
     * Passed to requestPermissions and checked in onRequestPermissionsResult, so results for other
     * requests are not taken as this one.
     */
    public final int requestCode = 101;

    public String[] permissions;
    public String requestKey;
    public PermissionManager.PermissionTip tip;
    public boolean checkOnResume;
    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() == null) {
            finish();
            return;
        }
        context = this;
        checkOnResume = true;
        requestKey = getIntent().getStringExtra("key");
        permissions = getIntent().getStringArrayExtra("permission");
        tip = (PermissionManager.PermissionTip) getIntent().getSerializableExtra("tip");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PermissionManager.getInstance().removeCallback(requestKey);
        if (tip != null) {
            tip = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @Nullable String[] permissions, @Nullable int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Null arrays leave the activity waiting. A grant needs the matching code, every result
        // granted and a fresh hasPermissions check; otherwise the dialog is shown.
        if (permissions != null && grantResults != null) {
            if (requestCode == this.requestCode && PermissionManager.getInstance().isAllGranted(grantResults)
                    && PermissionManager.getInstance().hasPermissions(context, permissions)) {
                notifyGranted();
            } else {
                showPermissionDialog();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag alternates: a resume after a request only re-arms it, so that resume skips the
        // check. The next resume, such as a return from the settings screen, checks again and
        // either reports a grant or asks once more.
        if (checkOnResume) {
            if (PermissionManager.getInstance().hasPermissions(this, permissions)) {
                notifyGranted();
            } else {
                askPermissions(permissions);
                checkOnResume = false;
            }
        } else {
            checkOnResume = true;
        }
    }

    public final void askPermissions(String[] permissions) {
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

    public final void notifyRefused() {
        // The callback is taken out of the manager before it is invoked; a null result reports
        // nothing, but the activity still finishes.
        PermissionCallback callback = PermissionManager.getInstance().removeCallback(requestKey);
        if (callback != null) {
            callback.onRefused(permissions);
        }
        finish();
    }

    public final void notifyGranted() {
        PermissionCallback callback = PermissionManager.getInstance().removeCallback(requestKey);
        if (callback != null) {
            callback.onGranted(permissions);
        }
        finish();
    }

    /**
     * Not cancelable, so the user must choose. The negative button reports refusal and finishes;
     * the positive one opens settings and leaves the activity open for onResume to recheck.
     */
    public final void showPermissionDialog() {
        new AlertDialog.Builder(context)
                .setTitle(tip.title)
                .setMessage(tip.content)
                .setNegativeButton(tip.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        refuseFromDialog(PermissionActivity.this);
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(tip.ensure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PermissionManager.getInstance().goToSettings();
                        dialog.dismiss();
                    }
                })
                .setCancelable(false)
                .show();
    }

    public static void refuseFromDialog(PermissionActivity activity) {
        activity.notifyRefused();
    }
}
