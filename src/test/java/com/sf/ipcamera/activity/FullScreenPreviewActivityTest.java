package com.sf.ipcamera.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.sf.ipcamera.R;
import com.tuya.smart.home.sdk.StandInCloud;
import com.tuya.smart.home.sdk.bean.HomeBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FullScreenPreviewActivityTest {

    @Test
    public void showsTheCamerasWifiSignal() {
        StandInCloud.reset();
        StandInCloud.loginOrRegister("open-1", "pw");
        HomeBean home = StandInCloud.createHome("myhome", 0, 0, "");
        StandInCloud.bindDevice(StandInCloud.newToken(home.getHomeId()), "cam1", "Door").getDps().put("signal", 72);

        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), FullScreenPreviewActivity.class)
                .putExtra("intent_devId", "cam1").putExtra("intent_p2p_type", 4);
        FullScreenPreviewActivity activity = Robolectric.buildActivity(FullScreenPreviewActivity.class, intent).setup().get();

        assertEquals("信号：72%", ((TextView) activity.findViewById(R.id.txt_signal_full_screen_preview_activity)).getText().toString());
    }
}
