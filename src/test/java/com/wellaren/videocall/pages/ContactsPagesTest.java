package com.wellaren.videocall.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScan;
import com.selsarix.link.module.login.LoginSmsActivity;
import com.wellaren.videocall.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.function.BooleanSupplier;

import app.videocall.call.CallComingManager;
import com.selsarix.videocall.roomcontrol.member.Member;
import com.wellaren.videocall.data.ContactsResp;
import data.remote.ContactApi;
import network.ServiceFactory;
import request.Callback2;

import app.userinfo.ProviderRegistry;
import app.userinfo.UserInfoCenter;
import com.wellaren.videocall.dialog.VCDeviceDialog;
import profile.UserProfile;
import app.userinfo.UserInfoProvider;
import loopback.LoopbackServer;
import loopback.VideocallRoutes;

/** The video-call contact pages against the contact server: the list and adding by phone. */
@RunWith(RobolectricTestRunner.class)
public class ContactsPagesTest {
    private LoopbackServer server;
    private VideocallRoutes.User me;
    private VideocallRoutes.User grandma;
    private VideocallRoutes.User cousin;

    private static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Before
    public void setUp() {
        server = LoopbackServer.start();
        long n = System.nanoTime() % 1000000;
        me = VideocallRoutes.addUser(server, "me" + n, "tok" + n, "1390000" + String.format("%04d", n % 10000), "我");
        VideocallRoutes.addDevice(server, me, "mobile", "我的手机", false);
        grandma = VideocallRoutes.addUser(server, "gm" + n, null, "1380000" + String.format("%04d", n % 10000), "奶奶");
        VideocallRoutes.addDevice(server, grandma, "tv", "客厅电视", true);
        cousin = VideocallRoutes.addUser(server, "cz" + n, null, "1370000" + String.format("%04d", n % 10000), "表哥");
        VideocallRoutes.Relation agreed = new VideocallRoutes.Relation();
        agreed.rlsFlag = VideocallRoutes.AGREE;
        agreed.remark = "奶奶";
        me.friends.put(grandma.selsarixOpenId, agreed);
        VideocallRoutes.Relation asking = new VideocallRoutes.Relation();
        asking.rlsFlag = VideocallRoutes.WAIT_MINE;
        me.friends.put(cousin.selsarixOpenId, asking);
        VideocallRoutes.Relation asked = new VideocallRoutes.Relation();
        asked.rlsFlag = VideocallRoutes.WAIT_OTHER;
        cousin.friends.put(me.selsarixOpenId, asked);
        final String openId = me.selsarixOpenId;
        final String token = me.tokens.get(0);
        ProviderRegistry.getInstance().setUserInfoProvider(new UserInfoProvider.DefaultUserInfoProvider() {
            @Override
            public boolean isLogin() {
                return true;
            }

            @Override
            public String getUserId() {
                return openId;
            }

            @Override
            public String getToken() {
                return token;
            }
        });
    }

    @Test
    public void contactsList_showsTheContactsAndCountsTheRequests() {
        ContactsListActivity page = Robolectric.buildActivity(ContactsListActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.rv_contacts);
        // the list holds a header entry, me (my own devices), grandma and the pending cousin
        until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 4);
        assertEquals("1", ((TextView) page.findViewById(R.id.tvApplyCount)).getText().toString());
    }

    @Test
    public void addByPhone_sendsTheRequestAndCloses() {
        AddContactsByIdActivity page = Robolectric.buildActivity(AddContactsByIdActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.et_input_phone_number)).setText(cousin.mobile);
        ((EditText) page.findViewById(R.id.et_input_name)).setText("表哥");
        me.friends.remove(cousin.selsarixOpenId);
        page.findViewById(R.id.bt_save).performClick();

        until(page::isFinishing);
        assertEquals(VideocallRoutes.WAIT_OTHER, me.friends.get(cousin.selsarixOpenId).rlsFlag);
        assertEquals(VideocallRoutes.WAIT_MINE, cousin.friends.get(me.selsarixOpenId).rlsFlag);
    }

    @Test
    public void requests_agreeingMakesTheRequesterAContact() {
        ContactsApplyListActivity page = Robolectric.buildActivity(ContactsApplyListActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.rvContactsApply);
        until(() -> list.findViewById(R.id.agreeLayout) != null);
        list.findViewById(R.id.agreeLayout).performClick();

        until(() -> me.friends.get(cousin.selsarixOpenId).rlsFlag == VideocallRoutes.AGREE);
        assertEquals(VideocallRoutes.AGREE, cousin.friends.get(me.selsarixOpenId).rlsFlag);
        // the page has its answer too (before the next test): the loading closes, the reloaded list asks no more
        until(() -> !page.isLoadingShowing() && list.findViewById(R.id.agreeLayout) == null);
    }
    @Test
    public void entry_withoutATokenAsksTheHostAppToLogIn() {
        ProviderRegistry.getInstance().setUserInfoProvider(new UserInfoProvider.DefaultUserInfoProvider());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        VideoCallIndexActivity.start(host, true);
        Intent started = shadowOf(host).getNextStartedActivity();
        VideoCallIndexActivity page = Robolectric.buildActivity(VideoCallIndexActivity.class, started).setup().get();

        until(page::isFinishing);
        Intent login = shadowOf(page).getNextStartedActivity();
        assertEquals("selsarix.intent.action.CYRIDEX_LOGIN", login.getAction());
        assertEquals(LoginSmsActivity.class.getName(), page.getPackageManager().resolveActivity(login, 0).activityInfo.name);
    }
    @Test
    public void incomingCall_ringsWithTheContactsNameAndRejects() {
        Application app = (Application) androidx.test.core.app.ApplicationProvider.getApplicationContext();
        ContactApi api = ServiceFactory.create(ContactApi.class);
        api.listContacts(me.selsarixOpenId).enqueue(new Callback2.BaseCallback<List<ContactsResp>>() {
            @Override
            public void onSuccess(List<ContactsResp> data) {
            }

            @Override
            public void onFailed(Exception exception) {
            }
        });
        // the list is cached on the phone (the cache may still hold an earlier account's list)
        until(() -> api.getAllContacts() != null
                && api.getAllContacts().stream().anyMatch(c -> grandma.selsarixOpenId.equals(c.friendSelsarixOpenId)));

        Member caller = new Member(7);
        caller.openId = grandma.devices.get(0).yxOpenId;
        caller.registerCode = grandma.devices.get(0).yxRegisterCode;
        CallComingManager.startIncomingCall(app, caller, 2);
        Intent ringing = shadowOf(app).getNextStartedActivity();
        CallComingActivity page = Robolectric.buildActivity(CallComingActivity.class, ringing).setup().get();
        assertEquals("奶奶", ((TextView) page.findViewById(R.id.nickname)).getText().toString());

        page.findViewById(R.id.hangup).performClick();
        assertTrue(page.isFinishing());
    }
    @Test
    public void homeCareList_showsOnlyContactsWithAHomeCareDevice() {
        HomeMonitorListActivity page = Robolectric.buildActivity(HomeMonitorListActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.rv_contacts);
        // the header entry and grandma (her TV does home care); my phone and the cousin do not
        until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("1", ((TextView) page.findViewById(R.id.tvApplyCount)).getText().toString());
    }
    @Test
    public void devicePicker_listsTheContactsDevicesAndCallsTheChosenOne() {
        UserProfile self = new UserProfile();
        self.yxOpenId = me.devices.get(0).yxOpenId;
        UserInfoCenter.getInstance().setUserInfo(self);
        ContactsResp contact = new ContactsResp();
        contact.friendSelsarixOpenId = grandma.selsarixOpenId;
        contact.mobile = grandma.mobile;
        contact.rlsFlag = VideocallRoutes.AGREE;
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        VCDeviceDialog.launch(host, true, contact);
        VCDeviceDialog picker = Robolectric.buildActivity(VCDeviceDialog.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView devices = picker.findViewById(R.id.device_recycler_view);

        until(() -> devices.getChildCount() == 1);
        devices.getChildAt(0).performClick();
        Intent call = shadowOf(picker).getNextStartedActivity();
        assertEquals(MeetingCallActivity.class.getName(), call.getComponent().getClassName());
    }
    @Test
    public void friendRequestPopup_agreesFromTheNotice() {
        Application app = (Application) androidx.test.core.app.ApplicationProvider.getApplicationContext();
        MsgNotificationActivity.startAgreeRefuseDialog(app, cousin.mobile, cousin.selsarixOpenId);
        MsgNotificationActivity popup = Robolectric.buildActivity(MsgNotificationActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        popup.findViewById(R.id.tv_add).performClick();

        until(popup::isFinishing);
        assertEquals(VideocallRoutes.AGREE, me.friends.get(cousin.selsarixOpenId).rlsFlag);
    }
    @Test
    public void contactDetail_backSavesTheEditedRemark() {
        ContactsResp contact = new ContactsResp();
        contact.friendSelsarixOpenId = grandma.selsarixOpenId;
        contact.mobile = grandma.mobile;
        contact.friendRemark = "奶奶";
        contact.rlsFlag = VideocallRoutes.AGREE;
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ContactsDetailActivity.start(host, contact, false);
        ContactsDetailActivity page = Robolectric.buildActivity(ContactsDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        ((EditText) page.findViewById(R.id.et_input_nickname)).setText("外婆");
        page.leftButton.performClick();

        until(() -> "外婆".equals(me.friends.get(grandma.selsarixOpenId).remark));
        until(() -> "外婆".equals(page.contact.friendRemark));
    }

    @Test
    public void scanToAdd_aScannedContactCodeIsConfirmedAndAdded() {
        Application app = (Application) androidx.test.core.app.ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        me.friends.remove(cousin.selsarixOpenId);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AddContactsHomeActivity2.start(host, false);
        AddContactsHomeActivity2 scanner = Robolectric.buildActivity(AddContactsHomeActivity2.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        FrameLayout preview = scanner.getBinding().previewFrame;
        until(() -> preview.getChildCount() > 0);
        ((RemoteView) preview.getChildAt(0)).onDecoded(
                new HmsScan(HmsScan.QRCODE_SCAN_TYPE, "https://contacts.example/add?id=" + cousin.mobile));

        AddContactsByScanActivity confirm = Robolectric.buildActivity(AddContactsByScanActivity.class,
                shadowOf(scanner).getNextStartedActivity()).setup().get();
        confirm.findViewById(R.id.bt_save).performClick();
        until(confirm::isFinishing);
        // a scanned code is the contact's own: both sides are contacts at once
        assertEquals(VideocallRoutes.AGREE, me.friends.get(cousin.selsarixOpenId).rlsFlag);
    }
}
