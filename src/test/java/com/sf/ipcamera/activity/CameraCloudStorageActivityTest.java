package com.sf.ipcamera.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.sf.ipcamera.R;
import com.tuya.smart.home.sdk.StandInCloud;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CameraCloudStorageActivityTest {

    @Test
    public void loadsTheDaysWithCloudRecordings() {
        StandInCloud.reset();
        StandInCloud.loginOrRegister("open-1", "pw");
        HomeBean home = StandInCloud.createHome("myhome", 0, 0, "");
        DeviceBean camera = StandInCloud.bindDevice(StandInCloud.newToken(home.getHomeId()), "cam1", "Door");
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 9);
        long today = day.getTimeInMillis() / 1000;
        long yesterday = today - 24 * 3600;
        camera.getDps().put("cloud_records", Arrays.asList(Arrays.asList(today, today + 60),
                Arrays.asList(yesterday, yesterday + 60), Arrays.asList(today + 600, today + 660)));
        camera.getDps().put("cloud_events", Arrays.asList(Arrays.asList(yesterday + 5, yesterday + 20, "Motion", "https://pics.example/m.jpg")));

        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CameraCloudStorageActivity.class)
                .putExtra("intent_devId", "cam1").putExtra("intent_p2p_type", 4).putExtra("EncryptKey", "k1");
        CameraCloudStorageActivity activity = Robolectric.buildActivity(CameraCloudStorageActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Two days hold recordings, oldest first; the last one is shown with its two recordings.
        assertEquals(2, activity.cloudDays.size());
        assertEquals(2, activity.timePieces.size());

        // Yesterday, tapped in the strip, is deleted once confirmed.
        activity.dayViews.get(5).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.img_delete_cloud_storage_activity).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_cancel_delete_device_dialog).performClick();
        assertEquals(2, ((List<?>) camera.getDps().get("cloud_records")).size());
    }
}
