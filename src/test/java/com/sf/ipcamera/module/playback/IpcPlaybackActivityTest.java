package com.sf.ipcamera.module.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.sf.ipcamera.R;
import com.tuya.smart.home.sdk.StandInCloud;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.playback.SdCardPlaybackFragment;

@RunWith(RobolectricTestRunner.class)
public class IpcPlaybackActivityTest {

    private DeviceBean camera() {
        StandInCloud.reset();
        StandInCloud.loginOrRegister("open-1", "pw");
        HomeBean home = StandInCloud.createHome("home", 0, 0, "");
        return StandInCloud.bindDevice(StandInCloud.newToken(home.getHomeId()), "cam1", "Door");
    }

    private IpcPlaybackActivity open() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), IpcPlaybackActivity.class)
                .putExtra("devId", "cam1").putExtra("p2pType", 4);
        IpcPlaybackActivity activity = Robolectric.buildActivity(IpcPlaybackActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void playsTodaysSdCardRecordingOnTheOnlyTab() {
        DeviceBean camera = camera();
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 8);
        long start = today.getTimeInMillis() / 1000;
        camera.getDps().put("110", 1);
        camera.getDps().put("sd_records", Collections.singletonMap(
                new SimpleDateFormat("yyyyMMdd", Locale.US).format(today.getTime()),
                Collections.singletonList(Arrays.asList(start, start + 120))));

        IpcPlaybackActivity activity = open();
        ViewPager2 pager = activity.findViewById(R.id.viewPage);
        assertEquals(1, pager.getAdapter().getItemCount());

        SdCardPlaybackFragment fragment = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof SdCardPlaybackFragment) fragment = (SdCardPlaybackFragment) f;
        }
        // The camera is asked for its month 500 ms after the view is made, then for the last day
        // of the week strip holding records.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(1, fragment.dayRecords.size());
        assertEquals((int) start, fragment.dayRecords.get(0).getStartTime());
    }

    @Test
    public void withoutCloudStorageOrSdCardNothingPlays() {
        DeviceBean camera = camera();
        camera.getDps().put("110", 2);

        IpcPlaybackActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.playbackDisableLayout).getVisibility());
        assertTrue(((ViewPager2) activity.findViewById(R.id.viewPage)).getAdapter() == null);
    }

    @Test
    public void showsTodaysCloudRecordingAndItsMotionEvent() {
        DeviceBean camera = camera();
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 8);
        long start = today.getTimeInMillis() / 1000;
        camera.getDps().put("cloud_status", 10010);
        camera.getDps().put("cloud_key", "k1");
        long yesterday = start - 24 * 3600;
        camera.getDps().put("cloud_records", Arrays.asList(Arrays.asList(yesterday, yesterday + 300), Arrays.asList(start, start + 300)));
        camera.getDps().put("cloud_events", Arrays.asList(Arrays.asList(yesterday + 5, yesterday + 20, "Motion", "https://pics.example/y.jpg"),
                Arrays.asList(start + 5, start + 20, "Motion", "https://pics.example/m.jpg")));

        IpcPlaybackActivity activity = open();
        assertEquals(1, ((ViewPager2) activity.findViewById(R.id.viewPage)).getAdapter().getItemCount());
        CloudStoragePlaybackFragment fragment = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CloudStoragePlaybackFragment) fragment = (CloudStoragePlaybackFragment) f;
        }
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, fragment.cloudDays.size());
        assertEquals(1, fragment.timePieces.size());
        assertEquals(1, fragment.timeRangeAdapter.getData().size());
        assertEquals("Motion", fragment.timeRangeAdapter.getData().get(0).getTimeRange().getDescribe());

        // Yesterday, tapped in the week strip, is deleted once confirmed (today cannot be).
        fragment.weekViews.get(5).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        fragment.getView().findViewById(R.id.img_delete_cloud_storage_activity).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_cancel_delete_device_dialog).performClick();
        assertEquals(1, ((List<?>) camera.getDps().get("cloud_records")).size());
    }
}
