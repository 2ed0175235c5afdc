package com.sf.ipcamera.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.sf.ipcamera.R;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.home.sdk.StandInCloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class DeviceUpgradeActivityTest {
    @Test
    public void offersNewFirmwareAndUpgradesIt() {
        StandInCloud.reset();
        StandInCloud.bindDevice(StandInCloud.newToken(1L), "cam1", "Door");
        StandInCloud.setFirmware("cam1", Collections.singletonList(
                new UpgradeInfoBean(0, "主固件", "1.0", "1.1", 1, 0)));
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), DeviceUpgradeActivity.class)
                .putExtra("devId", "cam1");
        DeviceUpgradeActivity activity = Robolectric.buildActivity(DeviceUpgradeActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        TextView title = activity.findViewById(R.id.txt_device_upgrade_title_device_upgrade_activity);
        TextView mainVersion = activity.findViewById(R.id.txt_main_version_code_device_upgrade_activity);
        assertEquals("检测到新版本", title.getText().toString());
        assertEquals("主固件：V1.0", mainVersion.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_upgrade_activity).getVisibility());

        activity.findViewById(R.id.btn_upgrade_activity).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("已是最新版本", title.getText().toString());
        assertEquals("主固件：V1.1", mainVersion.getText().toString());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.rl_upgrade_container_upgrade_activity).getVisibility());
        assertEquals("1.1", StandInCloud.firmware("cam1").get(0).getCurrentVersion());
    }
}
