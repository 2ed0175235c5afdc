package com.sf.ipcamera.module.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sf.ipcamera.R;
import com.sf.ipcamera.module.monitor.IpcMonitorActivity;
import com.tuya.smart.home.sdk.StandInCloud;
import com.tuya.smart.home.sdk.bean.HomeBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import alarm.AlarmMessageManager;
import app.config2.PushHelper;
import app.camera.ipc.HomeManager;
import app.common.DeeplinkHelper;
import app.camera.ipc.IPCManager;
import com.selsarix.network.data.account.SelsarixUserInfo;
import com.selsarix.link.module.views.webview.SimpleWebViewActivity;
import ipc.devicelist.DeviceListAdapter;
import loopback.LoopbackServer;
import user.UserManager;

@RunWith(RobolectricTestRunner.class)
public class IpcDeviceListActivityTest {

    @Test
    public void showsTheCamerasOfTheHomeAndOpensTheLiveViewOfOne() throws Exception {
        StandInCloud.reset();
        SelsarixUserInfo account = new SelsarixUserInfo();
        account.open_id = "open-1";
        account.access_token = "token-1";
        UserManager.getInstance().saveUserInfo(account);
        // The camera account of this app user is signed in and has its home with two cameras.
        StandInCloud.loginOrRegister("open-1", app.permission.Md5HelperKt.md5Short("open-1"));
        HomeBean home = StandInCloud.createHome("myhome", 0, 0, "");
        StandInCloud.bindDevice(StandInCloud.newToken(home.getHomeId()), "cam1", "Door");
        StandInCloud.bindDevice(StandInCloud.newToken(home.getHomeId()), "cam2", "Yard");
        HomeManager.INSTANCE.setHome(home);
        IPCManager.INSTANCE.getInitState().setValue(true);

        // The signed-in user follows the app's camera link.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        DeeplinkHelper.INSTANCE.handleDeeplinkByUri(caller, Uri.parse("selsarixlink://app/native?module=ipc"));
        IpcDeviceListActivity activity = Robolectric.buildActivity(IpcDeviceListActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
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

    /** Signs the app user in (its camera account too) and gives it a home with two cameras. */
    private static HomeBean signInWithTwoCameras(String openId) {
        StandInCloud.reset();
        SelsarixUserInfo account = new SelsarixUserInfo();
        account.open_id = openId;
        UserManager.getInstance().saveUserInfo(account);
        StandInCloud.loginOrRegister(openId, app.permission.Md5HelperKt.md5Short(openId));
        HomeBean home = StandInCloud.createHome("myhome", 0, 0, "");
        StandInCloud.bindDevice(StandInCloud.newToken(home.getHomeId()), "cam1", "Door");
        StandInCloud.bindDevice(StandInCloud.newToken(home.getHomeId()), "cam2", "Yard");
        IPCManager.INSTANCE.getInitState().setValue(true);
        AlarmMessageManager.INSTANCE.getRedDotDevices().clear();
        return home;
    }

    private static IpcDeviceListActivity openLoaded() throws InterruptedException {
        IpcDeviceListActivity activity = Robolectric.buildActivity(IpcDeviceListActivity.class).setup().get();
        View loadState = activity.findViewById(R.id.ipcLoadStateView);
        for (int i = 0; i < 50 && loadState.getVisibility() == View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void awaitMain(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void listFollowsCamerasGoingOfflineAndTheirAlarmReports() throws Exception {
        HomeManager.INSTANCE.setHome(signInWithTwoCameras("open-2"));
        IpcDeviceListActivity activity = openLoaded();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        DeviceListAdapter adapter = (DeviceListAdapter) list.getAdapter();
        assertEquals(View.GONE, activity.findViewById(R.id.imgMsgRedDot).getVisibility());

        StandInCloud.setOnline("cam2", false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.FALSE, adapter.getData().get(1).getDeviceBean().getIsOnline());
        assertEquals(Boolean.TRUE, adapter.getData().get(0).getDeviceBean().getIsOnline());

        // A camera's alarm picture (dp 115) shows the message red dot; other dps do not.
        StandInCloud.publish("cam1", Collections.singletonMap("104", true));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.imgMsgRedDot).getVisibility());
        StandInCloud.publish("cam1", Collections.singletonMap("115", "alarm.jpg"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imgMsgRedDot).getVisibility());
    }

    @Test
    public void homeThatCannotBeReadShowsTheFailedState() throws Exception {
        // The remembered home belongs to another camera account: the cloud refuses its detail.
        signInWithTwoCameras("open-3");
        StandInCloud.loginOrRegister("someone-else", "pw");
        HomeBean foreign = StandInCloud.createHome("theirs", 0, 0, "");
        StandInCloud.loginOrRegister("open-3", app.permission.Md5HelperKt.md5Short("open-3"));
        HomeManager.INSTANCE.setHome(foreign);
        IpcDeviceListActivity activity = Robolectric.buildActivity(IpcDeviceListActivity.class).setup().get();
        View result = activity.findViewById(R.id.txtLoadResult);
        awaitMain(() -> result.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.ipcLoadStateView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.imgLoading).getVisibility());
        assertEquals("PERMISSION_DENIEDno such home", ShadowToast.getTextOfLatestToast());
        assertNull(((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter());
    }

    @Test
    public void vipBadgeClaimsTheGiftedRightOnceAndOpensTheVipPage() throws Exception {
        LoopbackServer.start();
        String openId = "open-" + System.nanoTime();
        HomeManager.INSTANCE.setHome(signInWithTwoCameras(openId));
        IpcDeviceListActivity activity = openLoaded();

        // Not a member yet: the gifted right is claimed, then the VIP page opens.
        activity.findViewById(R.id.txtIpcVip).performClick();
        awaitMain(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(SimpleWebViewActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Now a member: the page opens from the query alone.
        activity.findViewById(R.id.txtIpcVip).performClick();
        awaitMain(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertNotNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void vipQueryFailureShowsTheServerMessageAndOpensNothing() throws Exception {
        LoopbackServer.start();
        // An account without an openId: the rights service refuses the query.
        HomeManager.INSTANCE.setHome(signInWithTwoCameras(""));
        IpcDeviceListActivity activity = Robolectric.buildActivity(IpcDeviceListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.txtIpcVip).performClick();
        awaitMain(() -> "cOpenId missing".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("cOpenId missing", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
    @Test
    public void aNewUserGetsItsCameraAccountAndHomeOnOpening() throws Exception {
        StandInCloud.reset();
        HomeManager.INSTANCE.clear();
        SelsarixUserInfo account = new SelsarixUserInfo();
        account.open_id = "open-new";
        UserManager.getInstance().saveUserInfo(account);
        IPCManager.INSTANCE.getInitState().setValue(true);

        IpcDeviceListActivity activity = openLoaded();
        // The camera account is the openId, and its home "myhome" is created and remembered.
        assertEquals("open-new", StandInCloud.currentUser().getUsername());
        assertEquals("myhome", HomeManager.INSTANCE.getHome().getName());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void aPushNamingACameraShowsTheMessageDot() throws Exception {
        HomeManager.INSTANCE.setHome(signInWithTwoCameras("open-4"));
        PushHelper.recentTickers.clear();
        PushHelper.recentTickers.add("Yard 固件升级完成");
        PushHelper.recentTickers.add("Door 检测到移动");
        IpcDeviceListActivity activity = openLoaded();
        PushHelper.recentTickers.clear();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imgMsgRedDot).getVisibility());
    }
}
