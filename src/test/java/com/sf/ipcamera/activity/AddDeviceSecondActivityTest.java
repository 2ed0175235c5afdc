package com.sf.ipcamera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.sf.ipcamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AddDeviceSecondActivityTest {

    private AddDeviceSecondActivity enter(String ssid, String pwd) {
        AddDeviceSecondActivity activity = Robolectric.buildActivity(AddDeviceSecondActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.et_wifi_ssid_add_device_second_activity)).setText(ssid);
        ((EditText) activity.findViewById(R.id.et_wifi_pwd_add_device_second_activity)).setText(pwd);
        activity.findViewById(R.id.txt_listen_wifi_add_device_second_activity).performClick();
        return activity;
    }

    /** The QR-code page if the activity started it (other pages, e.g. location settings, are skipped). */
    private Intent qrCodePage(AddDeviceSecondActivity activity) {
        Intent started;
        while ((started = shadowOf(activity).getNextStartedActivity()) != null) {
            if (started.getComponent() != null
                    && AddDeviceThirdActivity.class.getName().equals(started.getComponent().getClassName())) {
                return started;
            }
        }
        return null;
    }

    @Test
    public void handsTheWifiToTheQrCodePage() {
        Intent next = qrCodePage(enter("HomeNet", "secret1"));
        assertEquals("HomeNet", next.getStringExtra("wifiName"));
        assertEquals("secret1", next.getStringExtra("wifiPwd"));
    }

    @Test
    public void aPasswordOverTwentyCharactersStaysOnThePage() {
        assertNull(qrCodePage(enter("HomeNet", "123456789012345678901")));
    }
}
