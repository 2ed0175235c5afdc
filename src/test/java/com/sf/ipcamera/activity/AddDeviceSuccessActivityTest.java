package com.sf.ipcamera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.sf.ipcamera.R;
import com.tuya.smart.home.sdk.StandInCloud;
import com.tuya.smart.home.sdk.bean.HomeBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import event.FinishAddPageEvent;

@RunWith(RobolectricTestRunner.class)
public class AddDeviceSuccessActivityTest {
    private boolean finished;

    @Subscribe
    public void onFinish(FinishAddPageEvent event) {
        finished = true;
    }

    @Test
    public void namesTheNewCameraAndSwitchesOnItsMotionAlarm() {
        StandInCloud.reset();
        StandInCloud.loginOrRegister("open-1", "pw");
        HomeBean home = StandInCloud.createHome("myhome", 0, 0, "");
        StandInCloud.bindDevice(StandInCloud.newToken(home.getHomeId()), "cam9", "IPC");
        EventBus.getDefault().register(this);

        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), AddDeviceSuccessActivity.class)
                .putExtra("isSuccess", true).putExtra("deviceId", "cam9").putExtra("deviceName", "IPC");
        AddDeviceSuccessActivity activity = Robolectric.buildActivity(AddDeviceSuccessActivity.class, intent).setup().get();
        // The default name is the first preset.
        activity.findViewById(R.id.btn_add_device_complete_activity).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EventBus.getDefault().unregister(this);

        assertEquals("客厅-智慧眼", StandInCloud.device("cam9").getName());
        assertEquals(Boolean.TRUE, StandInCloud.device("cam9").getDps().get("134"));
        assertTrue(finished);
        assertTrue(activity.isFinishing());
    }
}
