package com.wellaren.videocall.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.wellaren.videocall.R;
import com.wellaren.videocall.pages.DeleteDeviceDescActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.util.PreferenceUtils;

/** The call-timeout help, the one-time upgrade notice and the duplicate-device help. */
@RunWith(RobolectricTestRunner.class)
public class NoticeDialogsTest {

    @Test
    public void timeoutHelp_opensWithTheVersionTipsAndClosesOnConfirm() {
        Application app = ApplicationProvider.getApplicationContext();
        TimeoutDialog.launch(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(TimeoutDialog.class.getName(), started.getComponent().getClassName());

        TimeoutDialog dialog = Robolectric.buildActivity(TimeoutDialog.class, started).setup().get();
        String text = ((TextView) dialog.findViewById(R.id.content)).getText().toString();
        assertTrue(text.contains("V3.7"));
        assertTrue(text.contains("V2.3"));
        dialog.findViewById(R.id.confirm_tv).performClick();
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void upgradeNotice_showsUntilConfirmedAfterTheCountdown() {
        Application app = ApplicationProvider.getApplicationContext();
        // opened by the video-call entry page
        Activity entry = Robolectric.buildActivity(Activity.class).setup().get();
        UpgradeNotifyDialog.launch(entry);
        Intent started = shadowOf(entry).getNextStartedActivity();
        assertEquals(UpgradeNotifyDialog.class.getName(), started.getComponent().getClassName());

        ActivityController<UpgradeNotifyDialog> controller = Robolectric.buildActivity(UpgradeNotifyDialog.class, started).setup();
        UpgradeNotifyDialog dialog = controller.get();
        TextView confirm = dialog.findViewById(R.id.confirm_tv);
        confirm.performClick();
        assertFalse("no way out before the countdown ends", dialog.isFinishing());
        dialog.onBackPressed();
        assertFalse(dialog.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals("好的，我知道了", confirm.getText().toString());
        confirm.performClick();
        assertTrue(dialog.isFinishing());
        assertTrue(PreferenceUtils.getBoolean(app, UpgradeNotifyDialog.PREF_KEY_SHOWN, false));

        UpgradeNotifyDialog.launch(entry);
        assertNull("shown once only", shadowOf(entry).getNextStartedActivity());
    }

    @Test
    public void duplicateDeviceHelp_opensWithItsTitle() {
        // opened from the duplicate-device dialog of the device picker
        Activity picker = Robolectric.buildActivity(Activity.class).setup().get();
        DeleteDeviceDescActivity.start(picker);
        Intent started = shadowOf(picker).getNextStartedActivity();
        DeleteDeviceDescActivity page = Robolectric.buildActivity(DeleteDeviceDescActivity.class, started).setup().get();
        assertEquals("为什么会出现重复无效设备？", page.titleText.getText().toString());
    }
}
