package com.sf.ipcamera.module.list;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.sf.ipcamera.R;
import com.sf.ipcamera.module.monitor.IpcMonitorActivity;
import com.tuya.smart.home.sdk.StandInCloud;
import com.tuya.smart.home.sdk.bean.HomeBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.camera.ipc.HomeManager;
import app.camera.ipc.IPCManager;
import com.selsarix.network.data.account.SelsarixUserInfo;
import ipc.devicelist.DeviceListAdapter;
import user.UserManager;

@RunWith(RobolectricTestRunner.class)
public class IpcDeviceListActivityTest {

    @Test
    public void showsTheCamerasOfTheHomeAndOpensTheLiveViewOfOne() throws Exception {
        StandInCloud.reset();
        SelsarixUserInfo account = new SelsarixUserInfo();
        account.open_id = "open-1";
        UserManager.getInstance().saveUserInfo(account);
        // The camera account of this app user is signed in and has its home with two cameras.
        StandInCloud.loginOrRegister("open-1", app.permission.Md5HelperKt.md5Short("open-1"));
        HomeBean home = StandInCloud.createHome("myhome", 0, 0, "");
        StandInCloud.bindDevice(StandInCloud.newToken(home.getHomeId()), "cam1", "Door");
        StandInCloud.bindDevice(StandInCloud.newToken(home.getHomeId()), "cam2", "Yard");
        HomeManager.INSTANCE.setHome(home);
        IPCManager.INSTANCE.getInitState().setValue(true);

        IpcDeviceListActivity activity = Robolectric.buildActivity(IpcDeviceListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        for (int i = 0; i < 50 && list.getAdapter() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        DeviceListAdapter adapter = (DeviceListAdapter) list.getAdapter();
        assertEquals(2, adapter.getData().size());
        assertEquals("Door", adapter.getData().get(0).getDeviceBean().getName());
        // Fewer than four cameras: the last entry adds one.
        assertEquals(3, adapter.getItemCount());
        assertEquals(DeviceListAdapter.TYPE_ADD_DEVICE, adapter.getItemViewType(2));

        // A camera with no firmware to install opens its live view.
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(0).performClick();
        Intent started = null;
        for (int i = 0; i < 50 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(IpcMonitorActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("cam1", started.getStringExtra("intent_devId"));
    }
}
