/*
 * Shows a device's firmware versions and runs an over-the-air upgrade for it through the Tuya SDK.
 * onCreate binds the views and calls loadOtaInfo, whose callback stores the list in upgradeInfos
 * and hands it to showUpgradeInfo on the UI thread to fill the version texts and choose between
 * the upgrade button and the progress bar. Tapping the upgrade button calls startUpgrade, which
 * replaces the shared ota instance, attaches a listener, arms a two-minute watchdog on
 * timeoutHandler and starts the upgrade. Each progress event rearms the watchdog, while success,
 * failure or timeout cancels it, destroys ota and updates the screen. A connectivity receiver,
 * registered in onResume and unregistered in onPause, shows or hides the no-network text.
 */
package com.sf.ipcamera.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.sf.ipcamera.R;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IGetOtaInfoCallback;
import com.tuya.smart.sdk.api.IOtaListener;
import com.tuya.smart.sdk.api.ITuyaOta;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.OTAErrorMessageBean;

import java.util.List;

import app.permission.ScreenUtils;

/**
 * 作用：设备升级界面
 */
public class DeviceUpgradeActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Read from the "devId" intent extra in onCreate and used for every OTA instance and for the
     * device lookup.
     */
    public String devId;
    //返回 Button
    public ImageView returnButton;
    //无WIFI
    public TextView noWifiText;
    //设备 Icon
    public ImageView deviceIcon;
    //标题
    public TextView titleText;
    //主机版本号
    public TextView mainVersionText;
    //MCU 版本号
    public TextView mcuVersionText;
    //升级按钮
    public Button upgradeButton;
    //升级进度条
    public ProgressBar progressBar;

    public RelativeLayout upgradeContainer;
    public RelativeLayout progressContainer;

    /**
     * Created in onCreate for devId and again for each upgrade. Destroyed on every upgrade
     * outcome and in onDestroy.
     */
    public ITuyaOta ota;

    //升级超时时提示失败弹窗
    public  Handler timeoutHandler ;

    /**
     * Set true when the upgrade button is tapped and false after success or after the failure
     * dialog is confirmed.
     */
    public boolean upgrading; // 是不是正在升级

    /**
     * Latest list from loadOtaInfo, kept so the failure dialog can redraw from it; stays null
     * until a load succeeds, which showUpgradeInfo tolerates.
     */
    public List<UpgradeInfoBean> upgradeInfos;

    //网络状态返回器
    public NetWorkStateReceiver netReceiver;

    /**
     * Target-version labels built by showUpgradeInfo, such as the type description followed by
     * "：V1.2", and shown as the new current versions after a successful upgrade.
     */
    public String mainVersionName = "";
    public String mcuVersionName = "";

    /**
     * May be null, in which case the failure dialog leaves its subtitle unchanged.
     */
    public DeviceBean deviceBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_upgrade);

        devId = getIntent().getStringExtra("devId");
        // Created here so onDestroy and startUpgrade always have an instance to destroy.
        ota = TuyaHomeSdk.newOTAInstance(devId);
        deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);

        //返回 Button
        returnButton = findViewById(R.id.img_return_upgrade_activity);
        returnButton.setOnClickListener(this);

        deviceIcon = findViewById(R.id.img_device_upgrade_icon_device_upgrade_activity);
        noWifiText = findViewById(R.id.txt_no_wifi_upgrade_activity);

        titleText = findViewById(R.id.txt_device_upgrade_title_device_upgrade_activity);
        mainVersionText = findViewById(R.id.txt_main_version_code_device_upgrade_activity);
        mcuVersionText = findViewById(R.id.txt_mcu_version_code_device_upgrade_activity);

        upgradeButton = findViewById(R.id.btn_upgrade_activity);
        upgradeButton.setOnClickListener(this);

        progressBar = findViewById(R.id.progressbar_device_upgrade_activity);

        upgradeContainer = findViewById(R.id.rl_upgrade_container_upgrade_activity);
        progressContainer = findViewById(R.id.rl_progressbar_container_upgrade_activity);

        // Called last because its callback writes into the views looked up above.
        loadOtaInfo();
    }
    public final void loadOtaInfo(){
        // Uses its own instance rather than the shared ota field, so reloading after a success
        // leaves the upgrade listener's instance alone.
        ITuyaOta otaa = (ITuyaOta)TuyaHomeSdk.newOTAInstance(devId);
        otaa.getOtaInfo(new IGetOtaInfoCallback() {
            @Override
            public void onSuccess(final List<UpgradeInfoBean> upgradeInfoBeans) {
                // Stored before posting to the UI thread so the failure dialog can redraw from it
                // later.
                upgradeInfos = upgradeInfoBeans;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showUpgradeInfo(upgradeInfoBeans);
                    }
                });
            }

            @Override
            public void onFailure(String code, final String error) {
                // A failed load is only printed, so the version texts keep their layout defaults.
                System.out.println("upgradeInfoBeans ======== error:" + error);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (ota != null) {
            ota.onDestroy();
        }
        // Drops a pending watchdog message so it cannot fire after the activity is gone.
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume.
        unregisterReceiver(netReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same receiver is reused across resumes, so each unregister in onPause matches the
        // object registered before it.
        if (netReceiver ==null){
            netReceiver = new DeviceUpgradeActivity.NetWorkStateReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(netReceiver,filter);
    }

    public final void startUpgrade() {

        // A fresh main-looper handler for each upgrade; its message arrives only if no listener
        // event cancels it within two minutes, and it then destroys ota and shows the timeout
        // dialog.
        timeoutHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                Log.i("ghyjn", "upgrade timeout");
                ota.onDestroy();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showFailedDialog("升级请求超时");
                    }
                });
            }
        };
        //升级过程中通过 IOtaListener 监听回调及相关状态的回传
        ota.onDestroy();
        // The previous instance is destroyed first so only this new instance carries the listener.
        ota = TuyaHomeSdk.newOTAInstance(devId);
        ota.setOtaListener(new IOtaListener() {
            @Override
            public void onFailure(int type, String code, String error) {
                // Cancelling the watchdog first keeps a timeout dialog from following this failure
                // dialog.
                timeoutHandler.removeMessages(10001);
                ota.onDestroy();
                Log.i("ghyjn", "upgrade failure, errorCode = " + code + ",errorMessage = " + error);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showFailedDialog(error);
                    }
                });
            }

            @Override
            public void onFailureWithText(int typ, String code, OTAErrorMessageBean otaErrorMessageBean) {
                // Cancels the watchdog for this failure path too and shows the failure dialog.
                timeoutHandler.removeMessages(10001);
                Log.i("ghyjn", "upgrade failure, errorCode = " + code + ",errorMessage = " + otaErrorMessageBean.text);
                ota.onDestroy();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showFailedDialog(otaErrorMessageBean.text);
                    }
                });
            }

            @Override
            public void onProgress(int type, final int progress) {
                Log.i("ghyjn", "upgrade progress = " + progress);
                // Remove-then-send makes a rolling window: a progress event at 30 s moves the
                // deadline to 150 s, so only a gap of more than two minutes between events
                // triggers the watchdog.
                timeoutHandler.removeMessages(10001);
                timeoutHandler.sendEmptyMessageDelayed(10001, 2 * 60 * 1000);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                       // The progress layout is set again on every event, so the screen shows the
                       // running upgrade whatever state it was in before.
                       titleText.setText("检测到新版本");

                        upgradeContainer.setVisibility(View.VISIBLE);
                        upgradeButton.setVisibility(View.GONE);
                        progressContainer.setVisibility(View.VISIBLE);

                        progressBar.setProgress(progress);
                    }
                });
            }

            @Override
            public void onStatusChanged(int type, int status) {
                Log.i("ghyjn", "onStatusChanged upgrade otaStatus:" + type + "  otaType:" + type);
            }

            @Override
            public void onSuccess(int type) {

                // Destroying ota and cancelling the watchdog ends this upgrade before the screen
                // changes.
                ota.onDestroy();
                timeoutHandler.removeMessages(10001);
                Log.i("ghyjn", "upgrade success");

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                       titleText.setText("已是最新版本");
                       deviceIcon.setImageDrawable(getDrawable(R.drawable.icon_check_new_version_select));

                       upgradeContainer.setVisibility(View.INVISIBLE);

                       // Shows the target versions recorded by showUpgradeInfo as the new current
                       // ones.
                       mainVersionText.setText(mainVersionName);
                       mcuVersionText.setText(mcuVersionName);
                       upgrading = false;
                    }
                });
                //升级成功后重新获取升级信息
                loadOtaInfo();
            }

            @Override
            public void onTimeout(int type) {
                // The SDK's own timeout is handled like the watchdog's.
                timeoutHandler.removeMessages(10001);
                Log.i("ghyjn", "upgrade timeout");
                ota.onDestroy();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showFailedDialog("升级请求超时");
                    }
                });
            }
        });

        // Armed before startOta so an upgrade that never reports anything still ends in the
        // timeout dialog.
        timeoutHandler.sendEmptyMessageDelayed(10001, 2 * 60 * 1000);
        ota.startOta();
    }

    public final void showFailedDialog(String errorMessage) {
        final Dialog failedDialog = new Dialog(this, R.style.BottomDialog);

        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_update_device_failed, null);
        failedDialog.setContentView(contentView);

        // Only after setContentView do the layout params exist, which is why this line follows it.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // The dialog width is the screen width minus the value ScreenUtils.dpToPx returns for 104.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - ScreenUtils.dpToPx(this, 104.0F);
        contentView.setLayoutParams(layoutParams);
        failedDialog.getWindow().setGravity(Gravity.CENTER);
        failedDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        // The dialog is shown before its texts are set; the views are already inflated, so later
        // updates still appear.
        failedDialog.show();

        TextView subTitle = contentView.findViewById(R.id.txt_subtitle_upgrade_failed_dialog);
        TextView okText = contentView.findViewById(R.id.txt_ok_upgrade_failed_dialog);

        if (deviceBean != null) {
            subTitle.setText(deviceBean.getName() + "摄像头升级失败，" + errorMessage);
        }

        // Confirming restores the pre-upgrade layout with the upgrade button visible, redraws from
        // upgradeInfos and clears upgrading before closing the dialog.
        okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // showUpgradeInfo may choose the progress layout when an entry has
                                // status 2, so the lines below then force the button layout.
                                showUpgradeInfo(upgradeInfos);
                                titleText.setText("检测到新版本");
                                upgradeContainer.setVisibility(View.VISIBLE);
                                upgradeButton.setVisibility(View.VISIBLE);
                                progressContainer.setVisibility(View.GONE);

                                upgrading = false;
                            }
                        });
                    }
                });

                failedDialog.dismiss();
            }
        });

    }

    /**
     * Entry 0 feeds the main version text and every later entry overwrites the MCU text, so the
     * last one wins. Status 1 sets needUpgrade and records target labels for all entries, falling
     * back to the current version when the target is empty or the literal "null". Status 2 sets
     * mustUpdate, which changes the layout only when needUpgrade is also set. Example: main at
     * status 0 and MCU at status 1 with target "1.2" gives the button layout and an MCU label
     * ending in "V1.2".
     */
    public final void showUpgradeInfo(List<UpgradeInfoBean> upgradeInfoBeans) {
        //第一条为主机版本信息，其余为 MCU 版本信息
        if (upgradeInfoBeans != null ) {
            boolean mustUpdate = false;
            boolean needUpgrade = false;

            for(int i = 0; i < upgradeInfoBeans.size(); i++){

                UpgradeInfoBean upgradeInfo = upgradeInfoBeans.get(i);

                if (i == 0) {
                    mainVersionText.setText(upgradeInfo.getTypeDesc() + "：V" + upgradeInfo.getCurrentVersion());
                    mainVersionName = upgradeInfo.getTypeDesc() + "：V" +  upgradeInfo.getVersion();
                } else {
                    mcuVersionText.setText(upgradeInfo.getTypeDesc() + "：V" + upgradeInfo.getCurrentVersion());
                    mcuVersionName = upgradeInfo.getTypeDesc() + "：V" + upgradeInfo.getVersion();
                }

                if (upgradeInfo != null) {
                    int type = upgradeInfo.getUpgradeStatus();

                    if (type == 1){
                        //可升级时记录各条的目标版本，无目标版本时使用当前版本
                        for (int j = 0; j < upgradeInfoBeans.size(); j++) {
                            UpgradeInfoBean info = upgradeInfoBeans.get(j);
                            String version = info.getVersion();
                            if (j == 0) {
                                if (!TextUtils.isEmpty(version) && !version.equals("null")) {
                                    mainVersionName = info.getTypeDesc() + "：V" + version;
                                } else {
                                    mainVersionName = info.getTypeDesc() + "：V" + info.getCurrentVersion();
                                }
                            } else {
                                if (!TextUtils.isEmpty(version) && !version.equals("null")) {
                                    mcuVersionName = info.getTypeDesc() + "：V" + version;
                                } else {
                                    mcuVersionName = info.getTypeDesc() + "：V" + info.getCurrentVersion();
                                }
                            }
                        }
                        needUpgrade = true;

                    } else if (type == 2){
                        mustUpdate = true;
                    }
                }
            }

            // needUpgrade together with mustUpdate shows the progress bar without the button,
            // needUpgrade alone shows the button, and neither shows the up-to-date state.
            if (needUpgrade) {

                deviceIcon.setImageDrawable(getDrawable(R.drawable.icon_check_new_version));

                 if(mustUpdate) {
                     titleText.setText("检测到新版本");
                     upgradeContainer.setVisibility(View.VISIBLE);
                     upgradeButton.setVisibility(View.GONE);
                     progressContainer.setVisibility(View.VISIBLE);
                 } else {
                     titleText.setText("检测到新版本");
                     upgradeContainer.setVisibility(View.VISIBLE);
                     upgradeButton.setVisibility(View.VISIBLE);
                     progressContainer.setVisibility(View.GONE);
                 }
            }else{

                titleText.setText("已是最新版本");
                deviceIcon.setImageDrawable(getDrawable(R.drawable.icon_check_new_version_select));

                // INVISIBLE rather than GONE keeps the container's space in the layout.
                upgradeContainer.setVisibility(View.INVISIBLE);
            }
        }
    }


    @Override
    public void onClick(View v) {

       if(R.id.img_return_upgrade_activity == v.getId()){

           finish();

       }else if(R.id.btn_upgrade_activity == v.getId()){

            // The progress bar is reset to 0 before startUpgrade so it shows nothing stale before
            // the first progress event.
            upgradeButton.setVisibility(View.GONE);
            progressContainer.setVisibility(View.VISIBLE);

            progressBar.setProgress(0);
            upgrading = true;
            startUpgrade();
        }
    }

    /**
     * 网络状态返回器
     */
    public class NetWorkStateReceiver extends BroadcastReceiver {

        /**
         * On each connectivity broadcast this scans every network; any connected one hides the
         * no-network text, and none, including an empty array, shows it.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean success = false;
            //获得连接管理器,服务 CONNECTIVITY_SERVICE，管理手机网络系统的连接状态。
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            //获得所有网络连接的信息
            Network[] networks = manager.getAllNetworks();

            //通过循环将网络信息逐个取出来
            for(int i=0;i < networks.length;i++){
                //获取ConnectivityManager对象对应的NetworkInfo对象
                NetworkInfo networkInfo = manager.getNetworkInfo(networks[i]);
                if(networkInfo != null && networkInfo.isConnected()){
                    success = true;
                }
            }

            //网络未连接
            if (!success) {
                noWifiText.setVisibility(View.VISIBLE);
            }else {
                noWifiText.setVisibility(View.GONE);
            }

        }
    }
}
