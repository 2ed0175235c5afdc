package com.sf.ipcamera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import event.MessageListener;

@RunWith(RobolectricTestRunner.class)
public class AddingDeviceActivityTest {

    @Test
    public void opensTheNamingPageWhenTheCameraJoins() {
        ActivityController<AddingDeviceActivity> controller = Robolectric.buildActivity(AddingDeviceActivity.class).setup();
        AddingDeviceActivity activity = controller.get();

        EventBus.getDefault().post(new MessageListener("#cam9", "Porch"));
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause().stop().destroy();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddDeviceSuccessActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isSuccess", false));
        assertEquals("cam9", next.getStringExtra("deviceId"));
        assertEquals("Porch", next.getStringExtra("deviceName"));
    }

    @Test
    public void comingBackDoesNotOpenTheResultPageAgain() {
        ActivityController<AddingDeviceActivity> controller = Robolectric.buildActivity(AddingDeviceActivity.class).setup();
        AddingDeviceActivity activity = controller.get();
        EventBus.getDefault().post(new MessageListener("#cam9", "Porch"));
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause().resume();
        controller.pause().stop().destroy();

        assertEquals(AddDeviceSuccessActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
