package com.selsarix.link.module.more.sidebar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.selsarix.link.R;
import com.selsarix.link.module.login.LoginSmsActivity;
import com.selsarix.link.module.remote.RemoteSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import user.UserManager;

/** The side menu's entries open their pages and close the menu. */
@RunWith(RobolectricTestRunner.class)
public class SideBarActivityTest {

    private static String open(int entry) {
        SideBarActivity menu = Robolectric.buildActivity(SideBarActivity.class).setup().get();
        menu.findViewById(entry).performClick();
        assertTrue(menu.isFinishing());
        return shadowOf(menu).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void remoteSettingsEntryOpensRemoteSettings() {
        assertEquals(RemoteSettingActivity.class.getName(), open(R.id.remote_ctrl_setting_btn));
    }

    @Test
    public void avatarOpensLoginWhenNoOneIsLoggedIn() {
        UserManager.getInstance().clear();
        assertEquals(LoginSmsActivity.class.getName(), open(R.id.ivHead));
    }
}
