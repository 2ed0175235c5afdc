package com.wellaren.videocall.pages;

import static app.account.TestLogin.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.wellaren.videocall.R;
import com.wellaren.videocall.data.ContactsDeviceInfo;
import com.selsarix.videocall.message.camera.CameraLiftSupportType;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.rtc.AgoraRtcManager;
import app.ui2.ConfirmDialog;
import app.userinfo.UserInfoCenter;
import loopback.LoopbackServer;
import profile.UserProfile;
import videocall.room.RoomManager;

/** The home-care viewer: it opens on the TV's camera in portrait, shows the TV's picture when it comes and asks before hanging up. */
@RunWith(RobolectricTestRunner.class)
public class HomeMonitorActivityTest {

    @Test
    public void opensInPortraitShowsTheTvsPictureAndBackAsksBeforeLeaving() throws InterruptedException {
        LoopbackServer.start();
        // done at start by VideoCallManager.init (initRoomControl)
        RoomManager.getInstance().init(androidx.test.core.app.ApplicationProvider.getApplicationContext());
        UserProfile self = new UserProfile();
        self.yxOpenId = "yxSelf";
        self.yxRegisterCode = "80000001";
        UserInfoCenter.getInstance().setUserInfo(self);
        ContactsDeviceInfo tv = new ContactsDeviceInfo();
        tv.setYxOpenId("yxTv");
        tv.setYxRegisterCode("80000002");
        tv.setFriendYxAccountId("10002");
        tv.setSupportHomeCare(true);

        Activity picker = Robolectric.buildActivity(Activity.class).setup().get();
        HomeMonitorActivity.start(picker, tv);
        HomeMonitorActivity page = Robolectric.buildActivity(HomeMonitorActivity.class,
                shadowOf(picker).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, page.findViewById(R.id.home_monitor_portrait).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.home_monitor_landscape).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.loading_layout).getVisibility());

        // the TV takes the invite: it joins the room's channel and its first frame arrives
        waitFor(() -> RoomManager.getInstance().getCurrentRoom() != null);
        new AgoraRtcManager(page).joinChannelWithOptions(RoomManager.getInstance().getCurrentRoom().getChannelId(), 10002, "tv-token", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!page.isFinishing());
        assertEquals(View.GONE, page.findViewById(R.id.loading_layout).getVisibility());

        // The portrait panel's full-screen button turns to the landscape panel; back returns.
        page.findViewById(R.id.home_monitor_portrait).findViewById(R.id.iv_fullscreen).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, page.getRequestedOrientation());
        assertEquals(View.VISIBLE, page.findViewById(R.id.home_monitor_landscape).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.home_monitor_portrait).getVisibility());
        page.onBackPressed();
        assertEquals(View.VISIBLE, page.findViewById(R.id.home_monitor_portrait).getVisibility());

        page.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        page.onBackPressed();
        assertTrue("back asks first", ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(!page.isFinishing());
        page.hangUp();
    }

    @Test
    public void aCancelledPressOnThePadStopsTheRepeatedTurn() {
        ContactsDeviceInfo tv = new ContactsDeviceInfo();
        tv.setYxOpenId("yxTv");
        tv.setFriendYxAccountId("10002");
        HomeMonitorActivity page = Robolectric.buildActivity(HomeMonitorActivity.class, new Intent()
                .putExtra("contactsDeviceInfo", tv)).setup().get();
        page.mainView.updateLiftControls(CameraLiftSupportType.CAMERATYPE_ALL_AROUND.getState());
        shadowOf(Looper.getMainLooper()).idle();

        // a parent takes the gesture over: the pad gets CANCEL instead of UP
        View pad = page.mainView.remoteCameraControl;
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 5, 20, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(page.mainView.handler.hasCallbacks(page.mainView.pollRunnable));
        page.hangUp();
    }
}
