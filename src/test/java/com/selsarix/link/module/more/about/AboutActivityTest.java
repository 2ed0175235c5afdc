package com.selsarix.link.module.more.about;

import static app.account.TestLogin.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selsarix.link.R;
import com.selsarix.link.module.logcat.LogcatShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import loopback.LoopbackServer;

/** The about page shows the build's version and offers a newer published one; five logo taps reveal the log entry. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    @Test
    public void showsANewerVersionAndFiveLogoTapsRevealTheLogEntry() throws Exception {
        LoopbackServer server = LoopbackServer.start();
        JsonObject latest = new JsonObject();
        latest.addProperty("version_code", 999_999_999L);
        latest.addProperty("update_way", 1);
        server.state.put("upgrade", latest);
        AboutActivity page = Robolectric.buildActivity(AboutActivity.class).setup().get();
        TextView desc = page.findViewById(R.id.version_desc);
        try {
            waitFor(() -> desc.getVisibility() == View.VISIBLE);
        } finally {
            server.state.remove("upgrade"); // later tests' server publishes none
        }
        assertEquals("更新新版本", desc.getText().toString());
        // the manifest's version, which the build takes from the pom
        String version = page.getPackageManager().getPackageInfo(page.getPackageName(), 0).versionName;
        assertNotNull(version);
        assertEquals("V " + version, ((TextView) page.findViewById(R.id.tv_version_code)).getText().toString());

        View logo = page.findViewById(R.id.iv_logo);
        for (int i = 0; i < 4; i++) logo.performClick();
        assertEquals(View.GONE, page.logcatLayout.getVisibility());
        logo.performClick();
        page.logcatLayout.performClick();
        assertEquals(LogcatShareActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
