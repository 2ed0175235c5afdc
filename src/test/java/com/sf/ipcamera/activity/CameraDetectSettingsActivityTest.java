package com.sf.ipcamera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.sf.ipcamera.R;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.home.sdk.StandInCloud;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CameraDetectSettingsActivityTest {
    private DeviceBean camera;

    @Before
    public void setUp() {
        StandInCloud.reset();
        camera = StandInCloud.bindDevice(StandInCloud.newToken(1L), "cam1", "Door");
        camera.getSchemaMap().put("134", new SchemaBean("134", "obj", "bool", "{}"));
        camera.getDps().put("134", false);
        camera.getSchemaMap().put("106", new SchemaBean("106", "obj", "enum", "{\"range\":[\"0\",\"1\",\"2\"]}"));
        camera.getDps().put("106", "1");
        camera.getDps().put("161", true);
    }

    private CameraDetectSettingsActivity open() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CameraDetectSettingsActivity.class)
                .putExtra("devId", "cam1");
        return Robolectric.buildActivity(CameraDetectSettingsActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheCameraDetectionStateAndSwitchesMotionDetection() {
        CameraDetectSettingsActivity activity = open();

        assertEquals(2, camera.getDps().get("232"));
        assertEquals("\u4e2d", ((TextView) activity.findViewById(R.id.txt_detect_move_value_camera_settings_activity)).getText().toString());
        assertTrue(activity.findViewById(R.id.img_move_camera_settings_activity).isSelected());
        View levelRow = activity.findViewById(R.id.ll_detect_move_value_camera_settings_activity);
        assertEquals(View.GONE, levelRow.getVisibility());

        activity.findViewById(R.id.img_detect_move_camera_settings_activity).performClick();

        assertEquals(true, camera.getDps().get("134"));
        assertTrue(activity.detectEnabled);
        assertEquals(View.VISIBLE, levelRow.getVisibility());
    }

    @Test
    public void offlineCameraKeepsTheSwitchState() {
        camera.setIsOnline(false);
        CameraDetectSettingsActivity activity = open();

        activity.findViewById(R.id.img_move_camera_settings_activity).performClick();

        assertTrue(activity.moveSwitchOn);
        assertEquals(true, camera.getDps().get("161"));
        assertFalse(activity.detectEnabled);
    }
}
