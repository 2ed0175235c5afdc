package com.sf.ipcamera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selsarix.network.data.account.SelsarixUserInfo;
import com.sf.ipcamera.R;
import com.sf.ipcamera.view.IpcVipStatusView;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.home.sdk.StandInCloud;
import com.tuya.smart.home.sdk.bean.HomeBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.camera.ipc.HomeManager;
import camera.list.DeviceListAdapter;
import loopback.LoopbackServer;
import user.UserManager;

@RunWith(RobolectricTestRunner.class)
public class AIReminderActivityTest {

    @Test
    public void listsTheCamerasOfTheHomeAndOpensTheLiveViewOfOne() throws Exception {
        LoopbackServer.start();
        SelsarixUserInfo account = new SelsarixUserInfo();
        account.open_id = "open-" + System.nanoTime();
        UserManager.getInstance().saveUserInfo(account);
        StandInCloud.reset();
        StandInCloud.loginOrRegister("open-1", "pw");
        HomeBean home = StandInCloud.createHome("myhome", 0, 0, "");
        StandInCloud.bindDevice(StandInCloud.newToken(home.getHomeId()), "cam1", "Door");
        StandInCloud.bindDevice(StandInCloud.newToken(home.getHomeId()), "cam2", "Yard");
        HomeManager.INSTANCE.setHome(home);
        StandInCloud.setFirmware("cam1", java.util.Collections.singletonList(new UpgradeInfoBean(0, "main", "1.0", "1.1", 1, 2)));

        AIReminderActivity activity = Robolectric.buildActivity(AIReminderActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.device_list_ai_reminder_activity);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_no_device_container_ai_reminder_activity).getVisibility());
        DeviceListAdapter adapter = (DeviceListAdapter) list.getAdapter();
        assertEquals(2, adapter.getItemCount());
        assertEquals("Door", adapter.getData().get(0).getDevice().getName());

        // Not a member yet: the first tap claims the gifted right; then a camera with no firmware
        // to install opens its live view.
        IpcVipStatusView vip = activity.findViewById(R.id.ipc_vip_status_view);
        awaitMain(() -> vip.getVisibility() == View.VISIBLE);
        tapRow(list, 1);
        awaitMain(() -> vip.getVipStatus() == IpcVipStatusView.VIP);
        assertNull(shadowOf(activity).getNextStartedActivity());
        tapRow(list, 1);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DeviceDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("cam2", started.getStringExtra("intent_devId"));

        // A camera with a forced upgrade offers it first; its "升级" installs the firmware.
        tapRow(list, 0);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_cancel_delete_device_dialog).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1.1", StandInCloud.firmware("cam1").get(0).getCurrentVersion());
    }

    private static void tapRow(RecyclerView list, int row) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(row).performClick();
    }

    private static void awaitMain(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
