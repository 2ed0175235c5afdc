package com.selsarix.link.cyridex.connect.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static app.account.TestLogin.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selsarix.link.R;
import com.selsarix.link.module.login.LoginSmsActivity;
import com.selsarix.link.module.views.CommonTitleBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import app.qrcode.ScanResult2;
import loopback.DevicesRoutes;
import loopback.LoopbackServer;
import loopback.TvSetup;
import user.UserManager;

/** A scanned TV code is confirmed on the add-device page against the loopback servers. */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceActivityTest {
    private LoopbackServer server;
    private String openId;

    @Before
    public void logIn() throws Exception {
        server = LoopbackServer.start();
        openId = TvSetup.logIn(server, "13800000051");
    }

    private static AddDeviceActivity open(int type, String key, String value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddDeviceActivity.class).putExtra(
                AddDeviceActivity.EXTRA_RESULT, new ScanResult2(type, "成功", Collections.singletonMap(key, value), ""));
        return Robolectric.buildActivity(AddDeviceActivity.class, intent).setup().get();
    }

    @Test
    public void qrLoginSignsTheTvInAndCloses() throws Exception {
        String qrId = DevicesRoutes.showLoginQr(server);
        AddDeviceActivity activity = open(1, "qrId", qrId);
        View guide = activity.findViewById(R.id.add_device_layout);
        assertEquals(View.GONE, guide.getVisibility());

        activity.findViewById(R.id.tv_confirm).performClick();
        waitFor(activity::isFinishing);
        assertEquals(openId, DevicesRoutes.qrLogins(server).get(qrId));
        assertEquals(View.VISIBLE, guide.getVisibility());
    }

    @Test
    public void usedQrCodeKeepsThePageAndShowsTheGuideAgain() throws Exception {
        String qrId = DevicesRoutes.showLoginQr(server);
        open(1, "qrId", qrId).findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> openId.equals(DevicesRoutes.qrLogins(server).get(qrId)));

        AddDeviceActivity again = open(1, "qrId", qrId);
        View guide = again.findViewById(R.id.add_device_layout);
        again.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> guide.getVisibility() == View.VISIBLE);
        assertFalse(again.isFinishing());
        assertEquals("二维码失效，请升级你的云桥助手TV端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void accountSyncPushesTheAccountToTheScannedTv() throws Exception {
        TvSetup.registerTv(server, "{\"cid\":\"tv-cid-51\",\"device_id\":\"tv-51\"}");
        // The code carries the TV's device id only, which the page sends AES-encrypted.
        AddDeviceActivity activity = open(2, "id", "tv-51");

        activity.findViewById(R.id.tv_confirm).performClick();
        waitFor(activity::isFinishing);
        List<JsonObject> pushed = DevicesRoutes.pushed(server, "push-tv-cid-51");
        assertEquals(openId, pushed.get(pushed.size() - 1).get("open_id").getAsString());
    }

    @Test
    public void confirmWithoutLoginOpensTheLoginPage() {
        UserManager.getInstance().clear();
        AddDeviceActivity activity = open(1, "qrId", DevicesRoutes.showLoginQr(server));

        activity.findViewById(R.id.tv_confirm).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginSmsActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void withoutAScanTheGuideShowsAndItsLinkOpensTheInstallGuide() {
        AddDeviceActivity activity = Robolectric.buildActivity(AddDeviceActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.add_device_layout).getVisibility());

        TextView tip = activity.findViewById(R.id.tv_install_guide);
        ((Spanned) tip.getText()).getSpans(0, tip.length(), ClickableSpan.class)[0].onClick(tip);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(InstallGuideActivity.class.getName(), next.getComponent().getClassName());
        InstallGuideActivity guide = Robolectric.buildActivity(InstallGuideActivity.class, next).setup().get();
        ((CommonTitleBar) guide.findViewById(R.id.title_bar)).leftButton.performClick();
        assertTrue(guide.isFinishing());
    }
}
