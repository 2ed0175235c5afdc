package com.wellaren.videocall.pages;

import static app.account.TestLogin.waitFor;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.selsarix.network.data.account.AccountLoginInfo;
import com.selsarix.network.data.account.SelsarixUserInfo;
import com.selsarix.videocall.roomcontrol.member.Member;
import com.wellaren.videocall.R;
import com.wellaren.videocall.data.ContactsResp;
import com.wellaren.videocall.dialog.VCDeviceDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.account.TestLogin;
import app.userinfo.UserInfoCenter;
import loopback.LoopbackServer;
import loopback.VideocallRoutes;
import user.UserManager;
import user.session.UserSessionManager;
import videocall.room.RoomManager;

/** The video call as the app reaches it: logged in, the user picks a contact's TV and calls it. */
@RunWith(RobolectricTestRunner.class)
public class MeetingCallActivityTest {
    @After
    public void signOut() {
        UserManager.getInstance().clear();
    }

    @Test
    public void callFromThePickerRingsTheTvAndHangUpEndsIt() throws Exception {
        LoopbackServer server = LoopbackServer.start();
        AccountLoginInfo login = TestLogin.login(server, "13800000072");
        SelsarixUserInfo account = new SelsarixUserInfo();
        account.open_id = login.open_id;
        UserSessionManager.INSTANCE.saveLoginState(account, login.access_token); // as the login page does
        UserInfoCenter.getInstance().clear(); // a video-call profile an earlier test left
        VideocallRoutes.User me = VideocallRoutes.addUser(server, login.open_id, login.access_token, "13800000072", "我");
        VideocallRoutes.User grandma = VideocallRoutes.addUser(server, "gm72", null, "13800000073", "奶奶");
        VideocallRoutes.Device tv = VideocallRoutes.addDevice(server, grandma, "tv", "客厅电视", true);
        VideocallRoutes.Relation agreed = new VideocallRoutes.Relation();
        agreed.rlsFlag = VideocallRoutes.AGREE;
        me.friends.put(grandma.selsarixOpenId, agreed);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        VideoCallIndexActivityTest.logInToVideoCalls(host);

        ContactsResp contact = new ContactsResp();
        contact.friendSelsarixOpenId = grandma.selsarixOpenId;
        contact.mobile = grandma.mobile;
        contact.rlsFlag = VideocallRoutes.AGREE;
        VCDeviceDialog.launch(host, true, contact);
        VCDeviceDialog picker = Robolectric.buildActivity(VCDeviceDialog.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView devices = picker.findViewById(R.id.device_recycler_view);
        waitFor(() -> devices.getChildCount() == 1);
        devices.getChildAt(0).performClick();
        MeetingCallActivity call = Robolectric.buildActivity(MeetingCallActivity.class,
                shadowOf(picker).getNextStartedActivity()).setup().get();

        Member callee = new Member((int) tv.yxAccountId);
        waitFor(() -> RoomManager.getInstance().getCurrentRoom() != null
                && RoomManager.getInstance().getCurrentRoom().getAllMembers().contains(callee));
        waitFor(() -> VideocallRoutes.data(server).pushes.stream().anyMatch(p -> tv.yxRegisterCode.equals(p.get("deviceId"))));
        call.findViewById(R.id.hangup).performClick();
        assertTrue(call.isFinishing());
        assertNull(RoomManager.getInstance().getCurrentRoom());
    }
}
