/*
 * Drives the QR-code step of camera pairing. onCreate fetches an activation token for the current
 * HomeManager home. The token, together with the Wi-Fi name and password from the intent, builds a
 * camera activator. The activator produces a QR payload that is rendered into an image for the
 * camera to scan while activation runs. Activation success or failure is stored in fields and
 * posted as a MessageListener event, and the listen-tip button forwards those fields to
 * AddingDeviceActivity. The activity is registered on EventBus so that FinishAddPageEvent or
 * FailedAddPageEvent closes it, and onDestroy stops the activator.
 */
package com.sf.ipcamera.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.reflect.TypeToken;

import com.sf.ipcamera.R;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.builder.TuyaCameraActivatorBuilder;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;
import com.tuya.smart.sdk.api.ITuyaCameraDevActivator;
import com.tuya.smart.sdk.api.ITuyaSmartCameraActivatorListener;
import com.tuya.smart.sdk.bean.DeviceBean;

import com.google.zxing.WriterException;

import model.bean.TitledText;

import java.util.List;

import event.FailedAddPageEvent;
import event.FinishAddPageEvent;
import event.MessageListener;

import app.camera.ipc.HomeManager;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import json.JsonParser;

import app.permission.QrCodeEncoder;
import app.permission.StatsTracker;
import app.permission.ToastUtil2;

/**
 * 添加设备流程第三个界面
 */
public class AddDeviceThirdActivity extends AppCompatActivity implements ITuyaSmartCameraActivatorListener, View.OnClickListener {
    public ImageView img_qrcode;
    public ITuyaCameraDevActivator mDevActivator;
    public static final String LOG_TAG = "IPCamera";
    public String mToken = "";
    /**
     * Becomes true once either activator callback fires. openAddingDevice forwards it along with
     * isSuccess; before any callback, both are false.
     */
    public boolean onActiveResult = false;
    public boolean isSuccess = false;
    /**
     * On success this holds the device name. On failure it holds the first entry's content from
     * the already-bound list, or the fixed timeout text.
     */
    public String deviceName = "";
    public String deviceId = "";


    @Override
    @Subscribe
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_device_third);
        // Registered here and unregistered in onDestroy; the two finish-event subscribers below
        // need this registration.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        String wifiName = intent.getStringExtra("wifiName");
        String wifiPwd = intent.getStringExtra("wifiPwd");
        findViewById(R.id.img_return_add_device_third_activity).setOnClickListener(this);
        findViewById(R.id.btn_listen_tip_add_device_third_activity).setOnClickListener(this);
        findViewById(R.id.txt_no_listen_add_device_third_activity).setOnClickListener(this);
        img_qrcode = (ImageView) findViewById(R.id.img_qr_code_add_device_third_activity);
        // If no home is loaded or the token request fails, no activator is created and the QR
        // image stays empty.
        fetchActivatorToken(wifiName, wifiPwd);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        stopActivator();
    }

    /**
     * The null check covers a token fetch that failed or never returned. This is called from both
     * result callbacks and again from onDestroy, so stop and onDestroy can reach the same
     * activator twice.
     */
    public final void stopActivator() {
        if (null != mDevActivator) {
            mDevActivator.stop();
            mDevActivator.onDestroy();
        }
    }

    /**
     * 初始化生成二维码
     *
     * @param token 激活token
     */
    public final void startCameraActivator(String token, String ssid, String pwd) {

        // An empty or null token returns without creating an activator. Otherwise the activator is
        // created, asked for a QR code (delivered later to onQRCodeSuccess) and started.
        if (TextUtils.isEmpty(token)) {
            return;
        }
        //配置二维码信息
        TuyaCameraActivatorBuilder builder = new TuyaCameraActivatorBuilder()
                .setToken(token)
                .setPassword(pwd)
                .setSsid(ssid)
                .setListener(this);

        //创建配网器
        mDevActivator = TuyaHomeSdk.getActivatorInstance().newCameraDevActivator(builder);
        //开始获取二维码
        mDevActivator.createQRCode();
        //开始配网
        mDevActivator.start();
    }


    /**
     * 获取激活token
     */
    public final void fetchActivatorToken(String ssid, String pwd) {
        if (HomeManager.INSTANCE.getHome() == null) {
            Log.e(LOG_TAG, "init: Current home bean is null");
            return;
        }

        // The callback captures ssid and pwd, so the activator is built with the intent's Wi-Fi
        // values once the token arrives. On failure it logs the code and toasts the message, with
        // no retry.
        TuyaHomeSdk.getActivatorInstance().getActivatorToken(HomeManager.INSTANCE.getHome().getHomeId(), new ITuyaActivatorGetToken() {
            @Override
            public void onSuccess(String token) {
                //获取激活token成功，开始生成二维码并且配网
                startCameraActivator(token, ssid, pwd);
            }

            @Override
            public void onFailure(String s, String s1) {
                Log.e(LOG_TAG, s);
                ToastUtil2.show(AddDeviceThirdActivity.this, s1);
            }
        });
    }


    @Override
    public void onQRCodeSuccess(String qrcodeUrl) {
        //生成二维码
        try {
            // The encoding runs on the thread that delivered the callback; only setting the bitmap
            // is posted to the UI thread. A WriterException is only printed, which leaves the
            // image blank.
            final Bitmap qRCodeBitmap = QrCodeEncoder.encode(qrcodeUrl, 300);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    img_qrcode.setImageBitmap(qRCodeBitmap);
                }
            });

        } catch (WriterException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        Log.e(LOG_TAG, "errorCode:" + errorCode + "  errorMsg:" + errorMsg);
        onActiveResult = true;
        isSuccess = false;
        // An already-bound error carries a JSON list in errorMsg. The list is parsed as
        // TitledText, and the first item's content becomes deviceName; an empty list keeps the
        // previous value. Any other error sets the fixed timeout text.
        if (errorMsg.contains("DEVICE_ALREADY_BIND")) {
            String jsonString = errorMsg;
            JsonParser parser = new JsonParser();
            java.lang.reflect.Type type = new TypeToken<List<TitledText>>() {
            }.getType();
            List<TitledText> lstDevices = (List<TitledText>) parser.fromJson(jsonString, type);
            if (lstDevices.size() > 0) {
                deviceName = lstDevices.get(0).getContent();
            }
        } else {
            deviceName = "超时";
        }
        stopActivator();
        // Failure posts the error code in the first slot. Success posts the device id there with a
        // leading '#', so the two cases differ by that character.
        MessageListener messageListener = new MessageListener(errorCode, deviceName);
        EventBus.getDefault().post(messageListener);
    }

    @Override
    public void onActiveSuccess(DeviceBean devResp) {
        onActiveResult = true;
        isSuccess = true;
        deviceName = devResp.getName();
        deviceId = devResp.getDevId();
        Log.e(LOG_TAG, "绑定设备成功");
        // Activation has finished, so the activator is stopped right away and not kept until
        // onDestroy.
        stopActivator();
        MessageListener messageListener = new MessageListener("#" + devResp.getDevId(), devResp.getName());
        EventBus.getDefault().post(messageListener);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_return_add_device_third_activity) {
            finish();
        } else if (v.getId() == R.id.btn_listen_tip_add_device_third_activity) {
            // Forwards whatever result has arrived so far. Before any callback, it sends false for
            // both flags and an empty name and id.
            openAddingDevice();
        } else if (v.getId() == R.id.txt_no_listen_add_device_third_activity) {
            showNoSoundTip();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Reported on every pause, including when AddingDeviceActivity is opened on top.
        StatsTracker.trackEvent("mobile_bd_code_show");
    }

    public final void showNoSoundTip() {
        Dialog dialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_no_sound_tip, null);
        dialog.setContentView(contentView);
        // The layout params exist because setContentView has already attached the view. Their
        // width is set to the full screen width so the bottom sheet spans the display.
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(params);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.show();
        LinearLayout ll_no_listen = (LinearLayout) contentView.findViewById(R.id.ll_no_sound_dialog);
        ll_no_listen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    public final void openAddingDevice() {
        Intent intent = new Intent(this, AddingDeviceActivity.class);
        intent.putExtra("isSuccess", isSuccess);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("onActiveResult", onActiveResult);
        intent.putExtra("deviceName", deviceName);
        startActivity(intent);
    }

    /**
     * Both events close this screen; they are delivered on the main thread as finish() requires.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishAddPageEvent(FinishAddPageEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFailedAddPageEvent(FailedAddPageEvent event) {
        finish();
    }


}
