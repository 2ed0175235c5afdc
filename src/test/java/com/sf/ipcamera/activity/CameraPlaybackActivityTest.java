package com.sf.ipcamera.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.tuya.smart.home.sdk.StandInCloud;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class CameraPlaybackActivityTest {

    @Test
    public void loadsTodaysSdCardRecordings() {
        StandInCloud.reset();
        StandInCloud.loginOrRegister("open-1", "pw");
        HomeBean home = StandInCloud.createHome("myhome", 0, 0, "");
        DeviceBean camera = StandInCloud.bindDevice(StandInCloud.newToken(home.getHomeId()), "cam1", "Door");
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 9);
        long start = today.getTimeInMillis() / 1000;
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(today.getTime());
        camera.getDps().put("sd_records", Collections.singletonMap(day,
                Arrays.asList(Arrays.asList(start, start + 60), Arrays.asList(start + 600, start + 660))));

        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CameraPlaybackActivity.class)
                .putExtra("intent_devId", "cam1").putExtra("intent_p2p_type", 4);
        CameraPlaybackActivity activity = Robolectric.buildActivity(CameraPlaybackActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(2, activity.dayRecordsMap.get(day).size());
    }
}
