/*
 * Shows details of the camera named by the "devId" extra: timezone, device id and IP from the
 * home's device list, the admin member's nickname, and the Wi-Fi signal. onCreate binds the views
 * and calls loadDeviceInfo, which starts three asynchronous requests; each fills its own labels
 * when it answers. It then calls syncNickname, which pushes the app account's nickname to the SDK
 * user when the two differ. Errors from loadDeviceInfo's requests are ignored, leaving those
 * labels unchanged.
 */
package com.sf.ipcamera.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.camera.ipc.HomeManager;
import app.permission.Logger2;
import com.sf.ipcamera.R;
import com.tuya.smart.android.user.api.IReNickNameCallback;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.MemberBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetMemberListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.api.WifiSignalListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import account.AccountManager;

import java.util.List;

public class DeviceInfoActivity extends AppCompatActivity implements View.OnClickListener {
    public static final String TAG = "DeviceInfoActivity";
    public String devId;
    public TextView tvTime, tvDeviceId, tvUid, tvIp, tvSignal;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_device_info_return_settings_activity) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_info);
        devId = getIntent().getStringExtra("devId");
        findViewById(R.id.img_device_info_return_settings_activity).setOnClickListener(this);
        tvTime = findViewById(R.id.txt_device_info_time);
        tvDeviceId = findViewById(R.id.txt_device_info_device_id);
        tvUid = findViewById(R.id.txt_device_info_uid);
        tvIp = findViewById(R.id.txt_device_info_ip);
        tvSignal = findViewById(R.id.txt_device_info_signal);
        loadDeviceInfo();
        syncNickname();
    }

    public final void loadDeviceInfo() {
        ITuyaDevice device = TuyaHomeSdk.newDeviceInstance(devId);

        // Requires HomeManager to already hold a home; its id scopes both the home-detail and
        // member-list queries.
        long homeId = HomeManager.INSTANCE.getHome().getHomeId();
        TuyaHomeSdk.newHomeInstance(homeId).getHomeDetail(new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean homeBean) {
                List<DeviceBean> deviceList = homeBean.getDeviceList();
                // Scans the whole list and fills the labels for each bean whose id equals devId;
                // with no match they keep their layout text.
                for (int i = 0; i < deviceList.size(); i++) {
                    DeviceBean deviceBean = deviceList.get(i);
                    if (deviceBean.getDevId().equals(devId)) {
                        String s = deviceBean.getTimezoneId();
                        tvTime.setText(s);
                        String ss = deviceBean.getDevId();
                        tvDeviceId.setText(ss);
                        tvIp.setText(deviceBean.getIp());
                    }
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {

            }
        });
        TuyaHomeSdk.getMemberInstance().queryMemberList(homeId, new ITuyaGetMemberListCallback() {
            @Override
            public void onSuccess(List<MemberBean> memberBeans) {
                for (int j = 0; j < memberBeans.size(); j++) {
                    MemberBean memberBean = memberBeans.get(j);
                    // Each admin overwrites tvUid, so with several admins the last one in the list
                    // is shown.
                    if (memberBean.isAdmin()) {
                        tvUid.setText(memberBean.getNickName());
                    }
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {

            }
        });

        device.requestWifiSignal(new WifiSignalListener() {
            @Override
            public void onSignalValueFind(String s) {
                System.out.println("signal ============= " + s);
                // The signal string gets a percent sign appended, e.g. "75" becomes "75%".
                tvSignal.setText(s + "%");
            }

            @Override
            public void onError(String s, String s1) {
            }
        });
    }

    /**
     * A missing SDK user counts as an empty nickname, so an account with a non-empty name triggers
     * an update. Nothing is sent when the two names already match.
     */
    public final void syncNickname() {
        String nickname = AccountManager.getInstance().getAccount().getNickName();
        String tuya_nickname = "";
        if (TuyaHomeSdk.getUserInstance().getUser() != null) {
            tuya_nickname = TuyaHomeSdk.getUserInstance().getUser().getNickName();
        }
        Logger2.Companion.info(TAG, "Sync nickname " + nickname + "  " + tuya_nickname);
        if (!tuya_nickname.equals(nickname)) {
            TuyaHomeSdk.getUserInstance().updateNickName(nickname, new IReNickNameCallback() {
                @Override
                public void onSuccess() {
                    Logger2.Companion.info(TAG, "Sync nickname success");
                    // On success the label shows the synced nickname. It can later be replaced by
                    // the admin name from queryMemberList, since both write tvUid.
                    tvUid.setText(nickname);
                }

                @Override
                public void onError(String code, String error) {
                    Logger2.Companion.info(TAG, "Sync nickname error");
                }
            });
        }
    }
}
