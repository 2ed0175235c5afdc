package com.sf.ipcamera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.sf.ipcamera.R;
import com.tuya.smart.home.sdk.StandInCloud;
import com.tuya.smart.home.sdk.bean.HomeBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.camera.ipc.HomeManager;

@RunWith(RobolectricTestRunner.class)
public class DeviceDetailActivityTest {

    @Test
    public void showsTheCameraAndOpensItsSettings() {
        StandInCloud.reset();
        StandInCloud.loginOrRegister("open-1", "pw");
        HomeBean home = StandInCloud.createHome("myhome", 0, 0, "");
        StandInCloud.bindDevice(StandInCloud.newToken(home.getHomeId()), "cam1", "Door");
        HomeManager.INSTANCE.setHome(home);

        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), DeviceDetailActivity.class)
                .putExtra("intent_devId", "cam1").putExtra("intent_p2p_type", 4).putExtra("device_name", "Door");
        DeviceDetailActivity activity = Robolectric.buildActivity(DeviceDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Door", ((TextView) activity.findViewById(R.id.txt_title_device_detail_activity)).getText().toString());

        activity.findViewById(R.id.img_settings_device_detail_activity).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(CameraSettingsActivity.class.getName(), settings.getComponent().getClassName());

        CameraSettingsActivity screen = Robolectric.buildActivity(CameraSettingsActivity.class, settings).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Door", ((TextView) screen.findViewById(R.id.txt_camera_name_camera_settings_activity)).getText().toString());

        screen.findViewById(R.id.txt_remove_device_camera_settings_activity).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_ok_delete_device_dialog).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(StandInCloud.device("cam1"));
        assertTrue(screen.isFinishing());
    }
}
