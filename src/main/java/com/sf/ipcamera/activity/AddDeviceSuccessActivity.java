/*
 * Shows the result screen after a camera pairing attempt. Intent extras choose between a success
 * panel, where the user names the camera, and a failure panel that shows the reason text. On
 * success, confirming a name renames the device; for IPC devices it then notifies the device list,
 * publishes two data points, sets an all-day do-not-disturb rule for the device, and posts
 * FinishAddPageEvent so that subscribers such as AddDeviceThirdActivity finish along with this
 * screen. On failure, the button posts FailedAddPageEvent instead. onPause reports the shown
 * outcome to StatsTracker, and the success panel also reports the seconds elapsed since
 * IpcDeviceListActivity.lastAddTime.
 */
package com.sf.ipcamera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import camera.list.NicknameAdapter;

import com.sf.ipcamera.R;
import com.sf.ipcamera.module.list.IpcDeviceListActivity;
import com.tuya.smart.android.camera.sdk.TuyaIPCSdk;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import event.FailedAddPageEvent;
import event.FinishAddPageEvent;

import org.greenrobot.eventbus.EventBus;

import json.JsonParser;

import app.permission.StatsTracker;
import app.permission.ToastUtil2;

public class AddDeviceSuccessActivity extends AppCompatActivity implements View.OnClickListener {

    public ScrollView failedLayout;
    public Button failedButton;
    public ScrollView successLayout;
    public TextView failedTitle;
    /**
     * Set once in onCreate from the "deviceId" extra; mDevice, the second device instance and the
     * do-not-disturb rule all use this id.
     */
    public String deviceId;
    public String deviceName;
    /**
     * Built in onCreate from deviceId, before any click can arrive; onClick renames the device
     * through it.
     */
    public ITuyaDevice mDevice;
    public EditText mCameraName;
    /**
     * Looked up from the same view id as failedButton, so both fields refer to one button.
     */
    public Button failedButtonAlias;
    public ImageView img_clear_name;
    public Button btn_complete;
    public RecyclerView nicknameRecyclerView;

    /**
     * Every back-key event, both down and up, is consumed. The screen can therefore only be left
     * through the complete or failed buttons, which post the events that close the other pairing
     * screens.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        //监听后退键
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_clear_name_add_device_success_activity) {
            mCameraName.setText("");
        } else if (v.getId() == R.id.btn_add_device_complete_activity) {
            // The name is trimmed before it is checked. An empty name returns silently with no
            // toast. A name over 20 characters, e.g. 21, shows a toast instead. Neither case
            // renames the device.
            String cameraName = mCameraName.getText().toString().trim();
            if (TextUtils.isEmpty(cameraName)) {
                return;
            }
            if (cameraName.length() > 20) {
                ToastUtil2.showToast(this, "设备名称不可超过20个字符");
                return;
            }
            // The rename is asynchronous, and all follow-up work runs only after it succeeds. On
            // error the code and message are only printed, and the screen stays open so the user
            // can edit the name and tap again.
            mDevice.renameDevice(cameraName, new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    System.out.println("code ==================== " + code + "  " + "error:" + error);
                }

                @Override
                public void onSuccess() {
                    // If the camera SDK instance is null or the id is not an IPC device, the
                    // success callback does nothing and the screen stays open.
                    if (TuyaIPCSdk.getCameraInstance() != null) {
                        if (TuyaIPCSdk.getCameraInstance().isIPCDevice(getDevId())) {
                            IpcDeviceListActivity.onDeviceAdded(AddDeviceSuccessActivity.this);
                            // A second instance for the same id sends the two data point
                            // publishes. They are fired back to back without waiting for each
                            // other, and their results are only logged.
                            ITuyaDevice device = TuyaHomeSdk.newDeviceInstance(getDevId());
                            device.publishDps("{\"134\": true}", new IResultCallback() {
                                @Override
                                public void onError(String code, String error) {
                                    Log.e("IPCamera", "publishDps 134 onError " + code + error);
                                }

                                @Override
                                public void onSuccess() {
                                    Log.e("IPCamera", "publishDps 134 onSuccess ");
                                }
                            });
                            device.publishDps("{\"231\": true}", new IResultCallback() {
                                @Override
                                public void onError(String code, String error) {
                                    Log.e("IPCamera", "publishDps 231 onError " + code + error);
                                }

                                @Override
                                public void onSuccess() {
                                    Log.e("IPCamera", "publishDps 231 onSuccess ");
                                }
                            });

                            // If do-not-disturb is already on, the rule is added at once.
                            // Otherwise the setting is switched on first and the rule is added in
                            // that success callback, so a failed switch adds no rule.
                            TuyaHomeSdk.getMessageInstance().getDeviceDNDSetting(new ITuyaDataCallback<Boolean>() {
                                @Override
                                public void onSuccess(Boolean isOpen) {
                                    Log.e("IPCamera", "Get device dnd is open " + isOpen);
                                    if (isOpen) {
                                        List<String> list = new ArrayList<>();
                                        list.add(getDevId());
                                        // The rule's device list is a JSON array holding only this
                                        // id, e.g. ["abc"] for id abc.
                                        String jsonList = new JsonParser().toJson(list);
                                        // The rule spans 00:00 to 23:59, covering the whole day.
                                        // The fifth string is passed through as is.
                                        TuyaHomeSdk.getMessageInstance().addDNDWithStartTime("00:00", "23:59", jsonList, "1111111", new ITuyaDataCallback<Long>() {
                                            @Override
                                            public void onSuccess(Long aLong) {
                                                Log.e("IPCamera", "add dnd success");
                                            }

                                            @Override
                                            public void onError(String code, String error) {
                                                Log.e("IPCamera", "add dnd failed" + code + error);
                                            }
                                        });
                                    } else {
                                        TuyaHomeSdk.getMessageInstance().setDeviceDNDSetting(true, new ITuyaDataCallback<Boolean>() {
                                            @Override
                                            public void onSuccess(Boolean aBoolean) {
                                                Log.e("IPCamera", "Open device dnd success");
                                                List<String> list = new ArrayList<>();
                                                list.add(getDevId());
                                                String jsonList = new JsonParser().toJson(list);
                                                TuyaHomeSdk.getMessageInstance().addDNDWithStartTime("00:00", "23:59", jsonList, "1111111", new ITuyaDataCallback<Long>() {
                                                    @Override
                                                    public void onSuccess(Long aLong) {
                                                        Log.e("IPCamera", "add dnd success");
                                                    }

                                                    @Override
                                                    public void onError(String code, String error) {
                                                        Log.e("IPCamera", "add dnd failed" + code + error);
                                                    }
                                                });
                                            }

                                            @Override
                                            public void onError(String code, String error) {
                                                Log.e("IPCamera", "Open device dnd failed" + code + error);
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void onError(String code, String error) {
                                    Log.e("IPCamera", "Get device dnd is open failed" + code + error);
                                }
                            });

                            // Finishing does not wait for the publishes or the do-not-disturb
                            // calls; those keep running and only log. runOnUiThread puts the post
                            // and finish() on the main thread, whichever thread delivered the
                            // rename callback.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    EventBus.getDefault().post(new FinishAddPageEvent());
                                    finish();
                                }
                            });
                        }
                    }
                }
            });
        } else if (v.getId() == R.id.btn_add_device_failed_activity) {
            // The failure panel's button posts FailedAddPageEvent so subscribed pairing screens
            // close as well, then closes this one.
            EventBus.getDefault().post(new FailedAddPageEvent());
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_device_success);
        failedLayout = findViewById(R.id.rl_add_device_failed_activity);
        failedButton = findViewById(R.id.btn_add_device_failed_activity);
        failedButton.setOnClickListener(this);
        successLayout = findViewById(R.id.rl_add_device_success_activity);
        Intent intent = getIntent();
        failedTitle = findViewById(R.id.txt_bind_failed_title);
        // A missing extra defaults to false, so a launch without it shows the failure panel.
        isSuccess = intent.getBooleanExtra("isSuccess", false);
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        // deviceName is shown as the failure title and sent as the stats reason, so null becomes
        // an empty string.
        if (deviceName == null) {
            deviceName = "";
        }
        mDevice = TuyaHomeSdk.newDeviceInstance(deviceId);
        Log.e("IPCamera", "onSuccess1code  0000" + "deviceId:" + deviceId);
        mCameraName = (EditText) findViewById(R.id.et_camera_name_add_device_success_activity);
        nicknameRecyclerView = findViewById(R.id.rv_nickname);
        // The grid has 4 columns, so the six presets fill one full row and half of a second row.
        nicknameRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        NicknameAdapter nicknameAdapter = new NicknameAdapter(this);
        nicknameRecyclerView.setAdapter(nicknameAdapter);
        List<String> nicknameList = new ArrayList();
        nicknameList.add("客厅");
        nicknameList.add("主卧");
        nicknameList.add("次卧");
        nicknameList.add("老人房");
        nicknameList.add("儿童房");
        nicknameList.add("书房");
        nicknameAdapter.setData(nicknameList);
        // Tapping a preset replaces the whole text with the preset plus a fixed suffix and moves
        // the cursor to the end. This matches the format of the default name set below.
        nicknameAdapter.setListener(new NicknameAdapter.NicknameClickListener() {
            @Override
            public void onNicknameClick(String name) {
                getNameEdit().setText(name + "-智慧眼");
                getNameEdit().setSelection(getNameEdit().getText().length());
            }
        });
        failedButtonAlias = findViewById(R.id.btn_add_device_failed_activity);
        btn_complete = (Button) findViewById(R.id.btn_add_device_complete_activity);
        btn_complete.setOnClickListener(this);
        img_clear_name = (ImageView) findViewById(R.id.img_clear_name_add_device_success_activity);
        img_clear_name.setOnClickListener(this);
        // The default name uses the first preset and the same suffix, so the complete button works
        // without typing.
        mCameraName.setText("客厅-智慧眼");
        mCameraName.setSelection(mCameraName.getText().length());
        // Only the success branch reports the elapsed time; the failure branch puts deviceName in
        // the title.
        if (isSuccess) {
            failedLayout.setVisibility(View.GONE);
            successLayout.setVisibility(View.VISIBLE);
            reportStartingTime();
        } else {
            failedLayout.setVisibility(View.VISIBLE);
            failedTitle.setText(deviceName);
            successLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on every pause, not once per screen, so the same outcome event can be reported more
     * than once. Failed results add deviceName as the reason, or an empty string if the extra was
     * missing.
     */
    @Override
    public void onPause() {
        super.onPause();
        Map<String, String> map = new HashMap<>();
        map.put("result", isSuccess ? "success" : "failed");
        if (!isSuccess) {
            map.put("reason", deviceName);
        }
        StatsTracker.trackEventWithParams("mobile_bd_ipcname_show", map);
    }

    /**
     * Read from the intent in onCreate. It selects the visible panel and the stats result.
     */
    public boolean isSuccess;

    /**
     * Integer division truncates to whole seconds: 12,999 ms since
     * IpcDeviceListActivity.lastAddTime is sent as "12".
     */
    public final void reportStartingTime() {
        long interval = System.currentTimeMillis() - IpcDeviceListActivity.lastAddTime;
        Map map = new HashMap();
        map.put("starting_time", "" + (interval / 1000));
        StatsTracker.trackEventWithParams("mobile_bd_time", map);
    }

    private EditText getNameEdit() {
        return mCameraName;
    }

    private String getDevId() {
        return deviceId;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
