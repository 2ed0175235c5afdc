package com.sf.ipcamera.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.sf.ipcamera.R;
import com.tuya.smart.home.sdk.StandInCloud;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.camera.ipc.HomeManager;
import com.selsarix.network.data.account.SelsarixUserInfo;
import user.UserManager;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoActivityTest {
    @Test
    public void showsTheCameraOfTheCurrentHomeAndSyncsTheNickname() {
        StandInCloud.reset();
        StandInCloud.loginOrRegister("open-1", "pw").setNickName("Old");
        SelsarixUserInfo account = new SelsarixUserInfo();
        account.nick_name = "Ann";
        UserManager.getInstance().saveUserInfo(account);
        HomeBean home = StandInCloud.createHome("myhome", 0, 0, "");
        DeviceBean camera = StandInCloud.bindDevice(StandInCloud.newToken(home.getHomeId()), "cam1", "Door");
        camera.setIp("192.0.2.7");
        camera.setTimezoneId("Asia/Shanghai");
        HomeManager.INSTANCE.setHome(home);

        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), DeviceInfoActivity.class)
                .putExtra("devId", "cam1");
        DeviceInfoActivity activity = Robolectric.buildActivity(DeviceInfoActivity.class, intent).setup().get();

        assertEquals("cam1", ((TextView) activity.findViewById(R.id.txt_device_info_device_id)).getText().toString());
        assertEquals("192.0.2.7", ((TextView) activity.findViewById(R.id.txt_device_info_ip)).getText().toString());
        assertEquals("Asia/Shanghai", ((TextView) activity.findViewById(R.id.txt_device_info_time)).getText().toString());
        // The camera account takes the app account's nickname, and the admin row shows it.
        assertEquals("Ann", StandInCloud.currentUser().getNickName());
        assertEquals("Ann", ((TextView) activity.findViewById(R.id.txt_device_info_uid)).getText().toString());
    }
}
