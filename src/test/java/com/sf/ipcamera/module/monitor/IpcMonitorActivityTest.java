package com.sf.ipcamera.module.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.sf.ipcamera.R;
import com.tuya.smart.home.sdk.StandInCloud;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class IpcMonitorActivityTest {
    private DeviceBean camera;

    @Before
    public void setUp() {
        StandInCloud.reset();
        camera = StandInCloud.bindDevice(StandInCloud.newToken(1L), "cam1", "Hall");
    }

    private ActivityController<IpcMonitorActivity> open() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), IpcMonitorActivity.class)
                .putExtra("intent_devId", "cam1")
                .putExtra("intent_devName", "Hall");
        ActivityController<IpcMonitorActivity> controller = Robolectric.buildActivity(IpcMonitorActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    @Test
    public void previewStartsAndClarityIsSavedForTheCamera() {
        IpcMonitorActivity activity = open().get();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.cameraView).getVisibility());
        assertEquals("Hall", ((TextView) activity.findViewById(R.id.txtTitle)).getText().toString());

        activity.findViewById(R.id.imgClarity).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(4, activity.getSharedPreferences("clarify_datacam1", Context.MODE_PRIVATE).getInt("clarity", 2));
    }

    @Test
    public void sleepingCameraShowsThePrivateViewAndWakesOnItsDp() {
        camera.getDps().put("105", true);
        IpcMonitorActivity activity = open().get();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.privateModeLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.cameraView).getVisibility());

        StandInCloud.publish("cam1", Collections.singletonMap("105", false));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.cameraView).getVisibility());
    }

    @Test
    public void cameraGoingOfflineShowsTheOfflineView() {
        IpcMonitorActivity activity = open().get();

        StandInCloud.setOnline("cam1", false);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.offlineModelLayout).getVisibility());
        assertTrue(activity.findViewById(R.id.imgSetting).getVisibility() == View.VISIBLE);
    }

    @Test
    public void talkAsksForTheMicrophoneFirstAndStartsOnceItIsGranted() {
        IpcMonitorActivity activity = open().get();
        View talk = activity.findViewById(R.id.audioLayout);

        talk.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(talk.isSelected());
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.RECORD_AUDIO));

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        talk.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(talk.isSelected());
    }
}
