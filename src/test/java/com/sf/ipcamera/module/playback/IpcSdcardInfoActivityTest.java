package com.sf.ipcamera.module.playback;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ProgressBar;

import androidx.test.core.app.ApplicationProvider;

import com.sf.ipcamera.R;
import com.tuya.smart.home.sdk.StandInCloud;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IpcSdcardInfoActivityTest {

    @Test
    public void showsTheCardsUsedShare() {
        StandInCloud.reset();
        StandInCloud.loginOrRegister("open-1", "pw");
        HomeBean home = StandInCloud.createHome("home", 0, 0, "");
        DeviceBean camera = StandInCloud.bindDevice(StandInCloud.newToken(home.getHomeId()), "cam1", "Door");
        // Capacity in KB: total|used|free.
        camera.getDps().put("109", "1024|256|768");

        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), IpcSdcardInfoActivity.class)
                .putExtra("devId", "cam1");
        IpcSdcardInfoActivity activity = Robolectric.buildActivity(IpcSdcardInfoActivity.class, intent).setup().get();

        assertEquals(25, ((ProgressBar) activity.findViewById(R.id.pbSpaceProgress)).getProgress());
    }
}
