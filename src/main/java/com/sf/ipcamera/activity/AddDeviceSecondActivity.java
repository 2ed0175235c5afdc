/*
 * Collects the Wi-Fi name and password that the next add-device page receives, as the extras
 * wifiName and wifiPwd. A WifiReceiver registered in onCreate reacts to Wi-Fi connect, disconnect
 * and on/off broadcasts. On connect it requests location permission and then calls
 * refreshWifiInfo. That call fills the SSID from the current connection, and the password from the
 * "wifi_data" SharedPreferences when that SSID matches the one saved there. goToNext saves the
 * pair to those same preferences before starting AddDeviceThirdActivity, so the next visit can
 * prefill it. A FinishAddPageEvent posted on EventBus closes the page.
 */
package com.sf.ipcamera.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sf.ipcamera.R;
import com.tuya.smart.android.common.utils.WiFiUtil;
import com.tuya.smart.utils.ToastUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import event.FinishAddPageEvent;

import app.permission.Logger2;
import app.permission.PermissionCallback;
import app.permission.PermissionRequestKt;
import app.permission.ScreenUtils;
import app.permission.StatsTracker;

//选择Wi-Fi页面
public class AddDeviceSecondActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Log tag shared by every Logger2 and Log call in this activity and its receiver.
     */
    public static final String TAG = "AddDeviceSecondActivity";

    /**
     * Made visible by showPasswordContainer once Wi-Fi info is known or Wi-Fi is switched back on.
     */
    public LinearLayout pwdContainer;  //输入Wi-Fi密码的容器
    /**
     * Its text is changed only by WifiReceiver, when the system Wi-Fi switch turns off.
     */
    public TextView noWifiTip;     //没有Wi-Fi时提示布局
    /**
     * Filled by refreshWifiInfo or typed by the user, and cleared on disconnect; every change
     * re-evaluates the next button through its TextWatcher.
     */
    public EditText ssidEdit;     //输入Wi-Fi名称的输入框内容
    /**
     * Prefilled only when the current SSID equals the saved one; cleared on disconnect or when the
     * SSIDs differ.
     */
    public EditText pwdEdit;      //输入Wi-Fi密码的输入框内容

    public static final int REQUEST_CODE_PERMISSION = 2223;
    public static final int REQUEST_CODE_WIFI_PICKER = 2224;
    /**
     * Only this request code is matched in onActivityResult.
     */
    public static final int REQUEST_CODE_LOCATION_SETTINGS = 2225;    //系统开启定位的界面标志

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger2.Companion.debug(TAG, "onActivityResult:" + requestCode + " " + resultCode);
        // resultCode is not checked, so the refresh runs whether or not location was actually
        // turned on in the settings screen.
        if (requestCode == REQUEST_CODE_LOCATION_SETTINGS) {
            //SSID已经可以显示了，更新UI
            refreshWifiInfo();
        }
    }
    public ImageView ssidDownButton;
    public ImageView pwdLookButton;
    public Button listenWifiButton;    //下一步按钮
    /**
     * Registered in onCreate and unregistered in onDestroy; it must stay registered for the whole
     * lifetime of the activity.
     */
    public WifiReceiver wifiReceiver;  //wifi广播接收器
    /**
     * Starts true and is written by WifiReceiver from the system Wi-Fi switch state.
     */
    public boolean wifiEnabled = true;  //手机的wifi状态 ,true表示开启

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Handles the back arrow, the SSID picker, the password visibility toggle and the next
        // button.
        switch (v.getId()) {
            case R.id.img_return_add_device_second_activity://返回键
                finish();
                break;
            case R.id.img_wifi_ssid_down_add_device_second_activity://打开系统的Wi-Fi连接界面
                Intent intent = new Intent();//跳转到系统的网络设置界面
                // Started with startActivity, not for a result; when the user joins a network
                // there, the NETWORK_STATE_CHANGED broadcast drives the SSID refresh.
                intent.setAction(WifiManager.ACTION_PICK_WIFI_NETWORK);
                startActivity(intent);
                break;
            case R.id.img_wifi_pwd_look_add_device_second_activity://明文或者暗文显示<WI-FI密码>
                // The selected state mirrors visibility, selected meaning plain text; onCreate
                // starts it selected, so the first tap hides the password.
                if (pwdLookButton.isSelected()) {//切换为不可见
                    pwdLookButton.setSelected(false);
                    pwdEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_CLASS_TEXT);
                } else {//切换为可见
                    pwdLookButton.setSelected(true);
                    pwdEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                break;
            case R.id.txt_listen_wifi_add_device_second_activity://点击监听Wifi，进入第三页
                // The stats event below is recorded on every tap, even when goToNext returns early
                // on empty fields.
                goToNext();
                StatsTracker.track("mobile_bd_code_click");
                break;
        }
    }

    @Subscribe
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every view field must be assigned before registerReceiver below, because onReceive
        // writes to these fields.
        setContentView(R.layout.activity_add_device_second);
        // Paired with unregister in onDestroy so a destroyed page is not finished again by a later
        // event.
        EventBus.getDefault().register(this);

        findViewById(R.id.img_return_add_device_second_activity).setOnClickListener(this);
        listenWifiButton = findViewById(R.id.txt_listen_wifi_add_device_second_activity);
        listenWifiButton.setOnClickListener(this);
        pwdContainer = findViewById(R.id.ll_wifi_pwd_container_second_activity);
        noWifiTip = findViewById(R.id.txt_no_wifi_tip_second_activity);
        ssidEdit = findViewById(R.id.et_wifi_ssid_add_device_second_activity);
        pwdEdit = findViewById(R.id.et_wifi_pwd_add_device_second_activity);
        ssidDownButton = findViewById(R.id.img_wifi_ssid_down_add_device_second_activity);
        ssidDownButton.setOnClickListener(this);
        pwdLookButton = findViewById(R.id.img_wifi_pwd_look_add_device_second_activity);
        pwdLookButton.setOnClickListener(this);
        pwdLookButton.setSelected(true);

        //注册Wifi连接/断开广播
        IntentFilter intentFilter = new IntentFilter();
        // Network-state and Wi-Fi-state are sticky broadcasts, so the current state arrives soon
        // after registration. That first delivery is what triggers the initial permission check
        // and SSID fill.
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        wifiReceiver = new WifiReceiver();
        registerReceiver(wifiReceiver, intentFilter);

        //edittext监听输入
        ssidEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateButtonState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        pwdEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateButtonState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both registrations from onCreate are undone here, so the receiver cannot touch views of
        // a destroyed activity.
        EventBus.getDefault().unregister(this);
        unregisterReceiver(wifiReceiver);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Fires on every pause, including when this page opens the next page or a system settings
        // screen.
        StatsTracker.track("mobile_bd_wifi_show");
    }

    /**
     * Delivered on the main thread, so finish runs there regardless of which thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishAddPageEvent(FinishAddPageEvent e) {
        this.finish();
    }

    /**
     * 检查定位权限是否打开了
     */
    @SuppressLint("NewApi")
    public final void checkLocationPermission() {

        Logger2.Companion.debug(TAG, "checkPermission");

        List<String> list = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            list.add(Manifest.permission.ACCESS_FINE_LOCATION);
        } else {
            list.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        PermissionRequestKt.requestPermissionList(this, list, new PermissionCallback() {
            @Override
            public void onGranted() {
                if (!isGpsEnabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    showLocationDialog();
                } else {
                    refreshWifiInfo();
                }
            }

            @Override
            public void onDenied(@NonNull String permission) {
                // The SSID field is left as it was, so the user must type it.
                ToastUtil.showToast(AddDeviceSecondActivity.this, "未获取到权限，请手动输入Wi-Fi名称");
            }
        });
    }
    /**
     * 获取当前手机连接的Wi-Fi的SSID
     */
    public final String getCurrentSsid(Context context) {//获取当前连接的wi-fi，需要定位权限
        String currentSsid;

        //先通过WiFiUtil得到ssid
        currentSsid = WiFiUtil.getCurrentSSID(AddDeviceSecondActivity.this);
        Logger2.Companion.debug(TAG, "Get ssid form wifi manager:" + currentSsid);
        // Catches placeholders such as "<unknown ssid>" in addition to empty results.
        if (TextUtils.isEmpty(currentSsid) || currentSsid.contains("unknown")) {
            ConnectivityManager connManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetInfo = connManager.getActiveNetworkInfo();
            if (activeNetInfo != null && activeNetInfo.isConnected()) {
                if (!TextUtils.isEmpty(activeNetInfo.getExtraInfo())) {
                    currentSsid = activeNetInfo.getExtraInfo().replace("\"", "");
                    Logger2.Companion.debug(TAG, "Get ssid form connectivity manager: " + currentSsid);
                } else {
                    Logger2.Companion.debug(TAG, "Get ssid form connectivity manager:  <unknown ssid>:no extra info");
                    currentSsid = "<unknown ssid>";
                }
            } else
            {
                Logger2.Companion.debug(TAG, "connectManagerSSID <unknown ssid>:no connected");
                currentSsid = "<unknown ssid>";
            }
        }
        return currentSsid;
    }

    /**
     * 获取本地保存的<存储>Wi-Fi的SSID
     * @return Wi-Fi的SSID
     */
    public final String getSavedSsid() {
        // Returns "" when nothing has been saved yet, so it never equals a real SSID or the
        // "<unknown ssid>" placeholder.
        return getSharedPreferences("wifi_data", Context.MODE_PRIVATE).getString("wifi_ssid", "");
    }

    /**
     * 获取本地保存的<存储>Wi-Fi的密码
     * @return Wi-Fi的密码
     */
    public final String getSavedPassword() {
        // Returns "" when nothing has been saved yet.
        return getSharedPreferences("wifi_data", Context.MODE_PRIVATE).getString("wifi_pwd", "");
    }

    /**
     * 当前手机的GPS是否开启
     */
    public final boolean isGpsEnabled() {
        LocationManager lm = ((LocationManager) getSystemService(Context.LOCATION_SERVICE));
        // Only the GPS provider is checked; network-based location being on does not count here.
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * 打开系统的定位设置界面，以便开启定位。返回后将获取到Wi-Fi信息，并显示 {@link #showPasswordContainer()}
     */
    public final void openLocationSettings() {
        // The return from this screen is handled in onActivityResult, which refreshes the Wi-Fi
        // fields.
        startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_CODE_LOCATION_SETTINGS);
    }

    /**
     * 保存配网信息到本地
     */
    public final void saveWifiInfo(String ssid, String pwd) {
        // Overwrites the previous pair, so only one network's credentials are kept.
        SharedPreferences preferences = getSharedPreferences("wifi_data", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("wifi_ssid", ssid);
        editor.putString("wifi_pwd", pwd);
        // commit writes synchronously, so the data is stored before the caller starts the next
        // activity.
        editor.commit();
    }

    /**
     * wifi状态接收器。接收广播，进行处理
     */
    public class WifiReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(WifiManager.RSSI_CHANGED_ACTION)) {//网络信号改变

            }
            final String localSsid = getSavedSsid();
            if (intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {//Wi-Fi连接状态改变
                NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                // Clearing both fields makes the TextWatchers disable the next button.
                if (info.getState().equals(NetworkInfo.State.DISCONNECTED)) {//Wi-Fi连接断开
                    Log.i(TAG, "WiFi已断开");
                    ssidEdit.setText("");
                    pwdEdit.setText("");
                } else if (info.getState().equals(NetworkInfo.State.CONNECTED)) {//Wi-Fi已连接
                    Log.i(TAG, "WiFi已连接");
                    //SSID已经可以显示了，更新UI
                    checkLocationPermission();
                }
            }
            if (intent.getAction().equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {//wifi手机本身开关改变
                // A missing extra defaults to DISABLED and is treated the same as Wi-Fi being
                // switched off.
                final int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED);
                if (state == WifiManager.WIFI_STATE_DISABLED) {
                    Log.i(TAG, "系统关闭wifi");
                    noWifiTip.setText("当前手机没有连接WI-FI");
                    // Each disable broadcast creates a new dialog and replaces the reference in
                    // wifiOffDialog.
                    showWifiOffDialog();
                    wifiEnabled = false;
                } else if (state == WifiManager.WIFI_STATE_ENABLED) {
                    Log.i(TAG, "系统开启wifi");
                    //切换至对应界面
                    if (null != wifiOffDialog)
                        wifiOffDialog.dismiss();
                    // Enables the next button directly; the TextWatchers only recompute it on the
                    // next edit.
                    showPasswordContainer();
                    wifiEnabled = true;
                }
            }
        }
    }


    /**
     * 显示输入Wi-Fi密码的容器
     */
    public final void showPasswordContainer() {
        // Sets only alpha and enabled, leaving the text color and background from the last
        // setNextButtonState call.
        System.out.println("wifissid ================ 5");
        pwdContainer.setVisibility(View.VISIBLE);
        //按钮可点击
        listenWifiButton.setAlpha(1);
        listenWifiButton.setEnabled(true);
    }

    /**
     * 设置监听运行按钮文字颜色等
     * @param enable 是否可用
     */
    @SuppressLint("ResourceType")
    public final void setNextButtonState(boolean enable) {
        // The enabled state and the look change together, so the button never looks active while
        // disabled.
        if (enable) {//可点击
            listenWifiButton.setEnabled(true);
            listenWifiButton.setTextColor(Color.parseColor("#000000"));
            listenWifiButton.setBackgroundResource(R.drawable.shape_25_yellow_circle);
        } else {//不可点击
            listenWifiButton.setTextColor(Color.parseColor("#999999"));
            listenWifiButton.setBackgroundResource(R.drawable.ipc_bg_gray_round_25);
            listenWifiButton.setEnabled(false);
        }
    }

    /**
     * 刷新界面，更新Wi-Fi信息，并显示
     * 需要有定位权限
     */
    public final void refreshWifiInfo() {
        // If the current SSID is "Home" and the saved one is "Home", both fields fill and the
        // saved password is restored. If the current one is "Office", the SSID fills and the
        // password is cleared. If the SSID is unknown, both are cleared, because "<unknown ssid>"
        // never equals a saved value read through getSavedSsid.
        String currentSsid = getCurrentSsid(this);
        String localSsid = getSavedSsid();

        Logger2.Companion.debug(TAG, "Current connected wifi ssid-->" + currentSsid);
        Logger2.Companion.debug(TAG, "Sp save wifi ssid-->" + localSsid);

        if (!currentSsid.contains("unknown")) {
            ssidEdit.setText(currentSsid);
        } else {
            ssidEdit.setText("");
        }
        if (currentSsid.equals(localSsid)) {
            pwdEdit.setText(getSavedPassword());
        } else {
            pwdEdit.setText("");
        }
        showPasswordContainer();
    }

    /**
     * 未开启手机定位服务
     */
    public final void showLocationDialog() {

        // Reuses the delete-device dialog layout and relabels its views. The view labeled cancel
        // only dismisses, while the one labeled settings opens the location settings.
        Dialog locationDialog = new Dialog(this, R.style.BottomDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_delete_device, null);
        locationDialog.setContentView(view);

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Width is the screen width in pixels minus the pixel value ScreenUtils.dp2px returns for
        // 104, centred in the window.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - ScreenUtils.dp2px(this, 104.0f);
        view.setLayoutParams(layoutParams);
        locationDialog.getWindow().setGravity(Gravity.CENTER);
        // Shown before its texts and listeners are set; those are applied to the already visible
        // views.
        locationDialog.show();
        TextView txtTitle, txtSubTitle, txtOk, txtCancel;
        txtTitle = view.findViewById(R.id.txt_title_delete_device_dialog);
        txtSubTitle = view.findViewById(R.id.txt_subtitle_delete_device_dialog);
        txtOk = view.findViewById(R.id.txt_ok_delete_device_dialog);
        txtCancel = view.findViewById(R.id.txt_cancel_delete_device_dialog);
        txtTitle.setText("提示");
        txtSubTitle.setText("请开启手机定位权限，以便获取自动获取附近Wi-Fi设备");
        txtOk.setText("取消");
        txtCancel.setText("设置");
        txtOk.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {//取消
                locationDialog.dismiss();
            }
        });
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//去开启
                //打开定位权限
                openLocationSettings();
                // openLocationSettings runs first so the settings screen starts before the dialog
                // closes; its result comes back through onActivityResult.
                locationDialog.dismiss();
            }
        });
    }


    /**
     * Kept as a field, unlike the other dialogs, so WifiReceiver can dismiss it when Wi-Fi turns
     * back on.
     */
    public Dialog wifiOffDialog;
    /**
     * 未开启手机连接 Wi-Fi 的提示弹窗
     */
    public final void showWifiOffDialog() {

        // Builds the same layout as showLocationDialog, but its positive action opens the system
        // Wi-Fi picker.
        wifiOffDialog = new Dialog(this, R.style.BottomDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_delete_device, null);
        wifiOffDialog.setContentView(view);

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - ScreenUtils.dp2px(this, 104.0f);
        view.setLayoutParams(layoutParams);
        wifiOffDialog.getWindow().setGravity(Gravity.CENTER);
        wifiOffDialog.show();
        TextView txtTitle, txtSubTitle;
        TextView txtOk, txtCancel;
        txtTitle = view.findViewById(R.id.txt_title_delete_device_dialog);
        txtSubTitle = view.findViewById(R.id.txt_subtitle_delete_device_dialog);
        txtOk = view.findViewById(R.id.txt_ok_delete_device_dialog);
        txtCancel = view.findViewById(R.id.txt_cancel_delete_device_dialog);
        txtTitle.setText("目前手机没有连接WI-FI");
        txtSubTitle.setText("手机连接WI-FI后才能与设备联网");
        txtOk.setText("取消");
        txtCancel.setText("去连接");
        txtOk.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View clickedView) {//取消
                wifiOffDialog.dismiss();
            }
        });
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {//去开启
                // Not started for a result; returning from the picker is handled through the Wi-Fi
                // broadcasts.
                Intent intent = new Intent();//跳转到系统的网络设置界面
                intent.setAction(WifiManager.ACTION_PICK_WIFI_NETWORK);
                startActivity(intent);
                wifiOffDialog.dismiss();
            }
        });
    }

    /**
     * 显示<Wi-Fi名称或密码位数过长>的弹窗
     */
    public final void showWifiTooLongDialog() {

        // Warns about long credentials but does not block them. Tapping the only button saves the
        // pair and opens the next page, the same path goToNext takes for short values.
        Dialog wifiTooLongDialog = new Dialog(this, R.style.BottomDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_update_device_failed, null);
        wifiTooLongDialog.setContentView(view);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - ScreenUtils.dp2px(this, 104.0f);
        view.setLayoutParams(layoutParams);
        wifiTooLongDialog.getWindow().setGravity(Gravity.CENTER);
        wifiTooLongDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        wifiTooLongDialog.show();
        TextView txtTitle, txtSubTitle, txtOk;
        txtTitle = view.findViewById(R.id.txt_title_update_failed_dialog);
        txtSubTitle = view.findViewById(R.id.txt_subtitle_upgrade_failed_dialog);
        txtOk = view.findViewById(R.id.txt_ok_upgrade_failed_dialog);
        txtTitle.setText("WI-FI信息过长");
        txtSubTitle.setText("您的WI-FI名称或密码位数过长，可能导致设备无法识别，如二维码无法被扫描，建议您更改WI-FI名密码后重试");
        txtOk.setText("我知道了");
        txtOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                wifiTooLongDialog.dismiss();
                // Fields are re-read and trimmed at tap time, matching what goToNext validated.
                String ssid = ssidEdit.getText().toString().trim();
                String pwd = pwdEdit.getText().toString().trim();
                saveWifiInfo(ssid, pwd);
                Intent intent = new Intent(AddDeviceSecondActivity.this, AddDeviceThirdActivity.class);
                intent.putExtra("wifiName", ssid);
                intent.putExtra("wifiPwd", pwd);
                startActivity(intent);
            }
        });
    }

    /**
     * 进入下一页
     */
    public final void goToNext() {
        // Both values are trimmed before checks, saving and passing on, so surrounding spaces
        // never reach the next page.
        String ssid = ssidEdit.getText().toString().trim();
        String pwd = pwdEdit.getText().toString().trim();
        // Returns silently with no message when either trimmed field is empty.
        if (TextUtils.isEmpty(ssid) || TextUtils.isEmpty(pwd)) {
            return;
        }
        // Counted in UTF-16 chars after trimming. A 20-char SSID with an 8-char password goes
        // straight through, while a 21-char SSID or password opens the warning dialog instead.
        if (ssid.length() > 20 || pwd.length() > 20) {
            showWifiTooLongDialog();
            return;
        }
        // Saved before navigation so the next visit can prefill the password when the same SSID is
        // connected.
        saveWifiInfo(ssid, pwd);
        Intent intent = new Intent(AddDeviceSecondActivity.this, AddDeviceThirdActivity.class);
        intent.putExtra("wifiName", ssid);
        intent.putExtra("wifiPwd", pwd);
        startActivity(intent);
    }

    /**
     *监听是否输入内容。当有内容时监听运行按钮可点击
     */
    public final void updateButtonState() {
        // Checks the raw length without trimming, so a field holding only spaces enables the
        // button, while goToNext trims it and then stops.
        boolean ssidValid = ssidEdit.getText() != null && ssidEdit.getText().length() > 0;
        boolean pwdValid = pwdEdit.getText() != null && pwdEdit.getText().length() > 0;
        setNextButtonState(ssidValid && pwdValid);
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        // Passes results to the superclass unchanged; no request code is handled here.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
