package com.selsarix.link;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.camera.ipc.IPCManager;

/** The app's start schedules the camera SDK's start-up job, and the job starts the SDK. */
@RunWith(RobolectricTestRunner.class)
public class IPCInitServiceTest {

    @Test
    public void startSchedulesTheJobThatStartsTheCameraSdk() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        JobInfo job = app.getSystemService(JobScheduler.class).getPendingJob(IPCInitService.JOB_ID);
        assertEquals(IPCInitService.class.getName(), job.getService().getClassName());

        IPCManager.INSTANCE.getInitState().setValue(false);
        Robolectric.buildService(IPCInitService.class).create().get().onStartJob(null);
        for (int i = 0; i < 200 && !IPCManager.INSTANCE.getInitState().getValue(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(IPCManager.INSTANCE.getInitState().getValue());
        assertEquals(app, IPCManager.INSTANCE.getApplication());
    }
}
