package com.sf.ipcamera.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.sf.ipcamera.R;
import com.tuya.smart.home.sdk.StandInCloud;
import com.tuya.smart.home.sdk.bean.HomeBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AlarmDetectionActivityTest {

    @Test
    public void listsTheAlarmsOfTheGivenCamerasNewestFirst() {
        StandInCloud.reset();
        StandInCloud.loginOrRegister("open-1", "pw");
        HomeBean home = StandInCloud.createHome("home", 0, 0, "");
        StandInCloud.bindDevice(StandInCloud.newToken(home.getHomeId()), "cam1", "Door");
        StandInCloud.bindDevice(StandInCloud.newToken(home.getHomeId()), "cam2", "Yard");
        int now = (int) (System.currentTimeMillis() / 1000);
        StandInCloud.postAlarm("cam1", now - 600, "ipc_motion", "https://pics.example/a.jpg@k1");
        StandInCloud.postAlarm("cam2", now - 60, "ipc_motion", "https://pics.example/b.jpg@k2");
        StandInCloud.postAlarm("cam2", now + 3 * 24 * 3600, "ipc_motion", "https://pics.example/later.jpg@k3");

        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), AlarmDetectionActivity.class)
                .putStringArrayListExtra("deviceIdList", new ArrayList<>(Arrays.asList("cam1", "cam2")));
        AlarmDetectionActivity activity = Robolectric.buildActivity(AlarmDetectionActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Both cameras are asked in turn, up to the end of today; the alarm after today is left out.
        assertEquals(2, activity.messages.size());
        assertEquals("https://pics.example/b.jpg@k2", activity.messages.get(0).getAttachPics());
    }

    @Test
    public void queryingAgainReloadsTheListInsteadOfAppending() {
        StandInCloud.reset();
        StandInCloud.loginOrRegister("open-1", "pw");
        HomeBean home = StandInCloud.createHome("home", 0, 0, "");
        StandInCloud.bindDevice(StandInCloud.newToken(home.getHomeId()), "cam1", "Door");
        StandInCloud.postAlarm("cam1", (int) (System.currentTimeMillis() / 1000) - 600, "ipc_motion", "https://pics.example/a.jpg@k1");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), AlarmDetectionActivity.class)
                .putStringArrayListExtra("deviceIdList", new ArrayList<>(Arrays.asList("cam1")));
        AlarmDetectionActivity activity = Robolectric.buildActivity(AlarmDetectionActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.query_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.messages.size());
    }
}
