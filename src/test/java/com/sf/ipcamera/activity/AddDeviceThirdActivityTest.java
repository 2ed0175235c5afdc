package com.sf.ipcamera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSON;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.sf.ipcamera.R;
import com.tuya.smart.home.sdk.StandInCloud;
import com.tuya.smart.home.sdk.bean.HomeBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import app.camera.ipc.HomeManager;
import event.MessageListener;

@RunWith(RobolectricTestRunner.class)
public class AddDeviceThirdActivityTest {
    private MessageListener heard;

    @Subscribe
    public void onMessage(MessageListener event) {
        heard = event;
    }

    @Test
    public void showsTheQrCodeAndHearsTheCameraJoin() throws Exception {
        StandInCloud.reset();
        StandInCloud.loginOrRegister("open-1", "pw");
        HomeBean home = StandInCloud.createHome("myhome", 0, 0, "");
        HomeManager.INSTANCE.setHome(home);
        EventBus.getDefault().register(this);

        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), AddDeviceThirdActivity.class)
                .putExtra("wifiName", "HomeNet")
                .putExtra("wifiPwd", "secret");
        AddDeviceThirdActivity activity = Robolectric.buildActivity(AddDeviceThirdActivity.class, intent).setup().get();

        ImageView qr = activity.findViewById(R.id.img_qr_code_add_device_third_activity);
        Bitmap code = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        assertEquals(300, code.getWidth());

        // The camera that read the code joins the home under the code's token.
        int[] pixels = new int[300 * 300];
        code.getPixels(pixels, 0, 300, 0, 0, 300, 300);
        // the bitmap is the bare code, so it is read as such (a search for finder patterns can misread some codes)
        String content = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(300, 300, pixels))), Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        assertEquals("HomeNet", JSON.parseObject(content).getString("s"));
        String token = JSON.parseObject(content).getString("t");
        StandInCloud.bindDevice(token, "cam9", "Porch");
        EventBus.getDefault().unregister(this);

        assertEquals("#cam9", heard.getCode());
        assertTrue(activity.isSuccess);
        assertEquals("Porch", activity.deviceName);
    }

    @Test
    public void aRefusedTokenIsShownToTheUser() {
        StandInCloud.reset();
        StandInCloud.loginOrRegister("open-1", "pw");
        HomeManager.INSTANCE.setHome(StandInCloud.createHome("myhome", 0, 0, ""));
        StandInCloud.logout(); // the session ended: the cloud refuses the home's token

        Robolectric.buildActivity(AddDeviceThirdActivity.class).setup();

        assertEquals("not a home of the signed-in user", ShadowToast.getTextOfLatestToast());
    }
}
