package com.wellaren.videocall.pages;

import static app.account.TestLogin.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.selsarix.videocall.rtm.service.RtmService;
import com.wellaren.videocall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.account.TestLogin;
import app.userinfo.UserInfoCenter;
import app.videocall.rtm.RtmManager;
import loopback.LoopbackServer;

/** The video-call login as the app joins it: the account logged in on the phone is the video-call user. */
@RunWith(RobolectricTestRunner.class)
public class VideoCallIndexActivityTest {
    /** The video-call login, opened from {@code host} as the app opens it; returns its finished entry page. */
    static VideoCallIndexActivity logInToVideoCalls(Activity host) throws InterruptedException {
        // Robolectric binds no service itself: the RTM service the app binds at its start is handed over here.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RtmService.class),
                Robolectric.setupService(RtmService.class).onBind(new Intent()));
        RtmManager.getInstance().connect(true, app);
        VideoCallIndexActivity.start(host, true);
        VideoCallIndexActivity entry = Robolectric.buildActivity(VideoCallIndexActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        waitFor(entry::isFinishing);
        return entry;
    }

    @Test
    public void loggedInAccountOpensItsContactList() throws Exception {
        LoopbackServer server = LoopbackServer.start();
        TestLogin.logIn(server, "13800000071");
        UserInfoCenter.getInstance().clear(); // a video-call profile an earlier test left
        VideoCallIndexActivity entry = logInToVideoCalls(Robolectric.buildActivity(Activity.class).setup().get());
        Intent next = shadowOf(entry).getNextStartedActivity();
        while (next != null && !ContactsListActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(entry).getNextStartedActivity(); // the upgrade notice opens with it
        }
        assertNotNull(next);
        ContactsListActivity page = Robolectric.buildActivity(ContactsListActivity.class, next).setup().get();
        RecyclerView list = page.findViewById(R.id.rv_contacts);
        // the header entry and the phone's own video-call account
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
    }
}
