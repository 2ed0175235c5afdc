package com.selsarix.link.module.family.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selsarix.link.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.video.PasswordEvent;

@RunWith(RobolectricTestRunner.class)
public class PasswordSetActivityTest {

    public static class Receiver {
        public PasswordEvent event;

        @Subscribe
        public void onPassword(PasswordEvent e) {
            event = e;
        }
    }

    private final Receiver receiver = new Receiver();
    private PasswordSetActivity activity;

    @Before
    public void setUp() {
        EventBus.getDefault().register(receiver);
        activity = Robolectric.buildActivity(PasswordSetActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(receiver);
    }

    private void type(String s) {
        ((EditText) activity.findViewById(R.id.editText)).setText(s);
    }

    /** The same four digits twice post the password and close the screen. */
    @Test
    public void samePasswordTwicePostsEventAndFinishes() {
        type("1234");
        assertEquals("再次确认密码", ((TextView) activity.findViewById(R.id.tips_tv)).getText().toString());
        assertNull(receiver.event);
        type("1234");
        assertEquals("1234", receiver.event.getPassword());
        assertTrue(activity.isFinishing());
    }

    /** A different confirmation shows the error and starts over from the first entry. */
    @Test
    public void mismatchShowsErrorAndRestarts() {
        type("1234");
        type("5678");
        assertNull(receiver.event);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.error_tip_tv).getVisibility());
        assertEquals("请设置密码", ((TextView) activity.findViewById(R.id.tips_tv)).getText().toString());
        type("5678");
        type("5678");
        assertEquals("5678", receiver.event.getPassword());
    }
}
