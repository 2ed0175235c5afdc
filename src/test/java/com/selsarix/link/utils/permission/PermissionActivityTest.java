package com.selsarix.link.utils.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import nc.PermissionCallback;

@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {
    private static final String[] CAMERA = {Manifest.permission.CAMERA};

    private Intent request() {
        PermissionManager.PermissionTip tip = new PermissionManager.PermissionTip();
        tip.title = "Camera";
        tip.content = "The camera is needed";
        tip.cancel = "Cancel";
        tip.ensure = "Settings";
        return new Intent(ApplicationProvider.getApplicationContext(), PermissionActivity.class)
                .putExtra("key", "camera").putExtra("permission", CAMERA).putExtra("tip", tip);
    }

    @Test
    public void grantedPermissionFinishesAtOnce() {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);

        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class, request()).setup().get();

        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusalAsksThenOffersTheSettings() {
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class, request()).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(101, asked.requestCode);
        assertFalse(activity.isFinishing());

        activity.onRequestPermissionsResult(101, CAMERA, new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
    }

    @Test
    public void managerRequestReportsTheGrantToItsCallback() {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        String[][] granted = new String[1][];
        PermissionManager.getInstance().requestPermissions(app, CAMERA, null, new PermissionCallback() {
            @Override
            public void onGranted(String[] permissions) {
                granted[0] = permissions;
            }

            @Override
            public void onRefused(String[] permissions) {
            }
        });

        Robolectric.buildActivity(PermissionActivity.class, shadowOf(app).getNextStartedActivity()).setup();

        assertArrayEquals(CAMERA, granted[0]);
    }
}
