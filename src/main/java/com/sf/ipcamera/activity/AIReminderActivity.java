/*
 * Shows the user's cameras in a pull-to-refresh list, along with a membership banner, an alarm-tip
 * icon and a firmware check that runs before a camera's detail screen opens. Device lists fetched
 * from the home SDK are posted to the handler as MSG_UPDATE_LIST, and the handler rebuilds the
 * adapter items while carrying over each device's upgrade progress and alarm flags. Tapping a row
 * fetches OTA info; when an upgrade is pending the user is asked to confirm, and startOtaUpgrade
 * then pairs an UpgradeListener with an UpgradeTimeoutHandler that share a two-minute
 * DEVICE_UPDATE_TIMEOUT message. Per-device listeners mark alarms and reload the list on online
 * changes, and onDestroy unregisters them and releases the OTA instances kept in otaMap.
 */
package com.sf.ipcamera.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sf.ipcamera.R;
import com.sf.ipcamera.view.IpcVipStatusView;
import com.tuya.smart.android.camera.sdk.TuyaIPCSdk;
import com.tuya.smart.android.camera.sdk.api.ITuyaIPCCore;
import com.tuya.smart.android.common.utils.NetworkUtil;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.android.user.api.IReNickNameCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import app.camera.ipc.HomeManager;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IGetOtaInfoCallback;
import com.tuya.smart.sdk.api.IOtaListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.api.ITuyaOta;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.OTAErrorMessageBean;
import com.tuya.smart.wrapper.api.TuyaWrapper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.api.UPushAliasCallback;

import model.bean.DeviceItem;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.dialog.LoadingDialog;

import app.camera.ipc.IPCManager;
import app.camera.ipc.IpcVipDelegate;

import app.permission.ToastUtil2;
import app.permission.ScreenUtils;

import camera.list.DeviceListAdapter;

import app.version.SdkVersion;

import account.AccountManager;

import app.config2.PushHelper;

import decoration.SpacingDecoration;

public class AIReminderActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Tag shared by the activity's log lines and by the nested static helper classes.
     */
    public static final String logTag = "ghyjn_AIRActivity";
    /**
     * Message codes for the handler: MSG_UPDATE_TIP switches the tip icon to its red-dot image and
     * redraws the list, and MSG_UPDATE_LIST carries a List<DeviceBean> in msg.obj to be rendered.
     */
    public static final int MSG_UPDATE_TIP = 2021;
    public static final int MSG_UPDATE_LIST = 2022;
    /**
     * Holds DeviceItem wrappers; the click handler, the device listeners and the upgrade callbacks
     * change those items in place through getData() and then ask the adapter to redraw.
     */
    public DeviceListAdapter adapter;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public LinearLayout emptyContainer;
    /**
     * Built on the first onResume and reused afterwards; it is registered in onResume and
     * unregistered in onPause.
     */
    public NetWorkStateReceiver netWorkReceiver;
    /**
     * Static snapshot of the last rendered DeviceBean list. updateDeviceList clears and refills it
     * in place, and because it is static it is shared by every instance of this activity.
     */
    public static List<DeviceBean> deviceList = new ArrayList<>();
    /**
     * Maps each device handle to its listener so the handles can be unregistered later. It is
     * created lazily by registerDeviceListeners, emptied before each rebuild and walked again in
     * onDestroy.
     */
    public Map<ITuyaDevice, IDevListener> deviceListeners;
    /**
     * One OTA instance is stored per row tap in startUpgrade, keyed by the tapped DeviceBean;
     * onDestroy calls onDestroy on each stored value and then clears the map.
     */
    public Map<DeviceBean, ITuyaOta> otaMap = new HashMap<>();
    public TextView noWifiText;
    public ImageView tipImage;
    public IpcVipStatusView vipStatusView;
    public LoadingDialog loadingDialog;

    /**
     * Membership service used by loadVipStatus and refreshVipStatus, with the account's open id as
     * the key.
     */
    public final IpcVipDelegate vipApi = new IpcVipDelegate();

    /**
     * The no-argument Handler constructor binds to the looper of the thread that builds the
     * activity, so messages sent through sendToTarget are handled on the main thread.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            if (what == MSG_UPDATE_TIP) {//页面出现红点
                tipImage.setImageResource(R.drawable.icon_mes_tip_red);//设置带红点的
                adapter.notifyDataSetChanged();
            } else if (what == MSG_UPDATE_LIST) {//更新数据，adapter变化
                // Unchecked cast; refreshDevices is the sender, and it puts the home detail's
                // device list here.
                List<DeviceBean> devices = (List<DeviceBean>) msg.obj;
                updateDeviceList(devices);
            }
        }
    };

    public final void logDoLogin() {
        Log.d(logTag, "doLogin");
    }

    /**
     * Chooses the release or the beta introduction page from the app config flag; the banner's
     * detail link opens this page.
     */
    public final String getIntroUrl() {
        return IPCManager.getInstance().getAppConfig().isRelease() ? "https://webapp.vendor.example/tvPage-product/introduce/introduce_app.html" : "http://beta.webapp.vendor.example/dev/introduce/introduce_app.html";
    }

    /**
     * Asks the membership service about the current account, then shows the banner as a member
     * with an end time, shows it in the not-member state, or toasts the failure. Each UI step
     * checks isActivityAlive first because the callback can arrive after the activity has
     * finished.
     */
    public final void loadVipStatus() {
        String ticket = AccountManager.getInstance().getAccount().getOpenId();
        vipApi.queryGivingRight(ticket, new IpcVipDelegate.VipQueryCallback() {
            @Override
            public void onSuccess(String endTime) {
                if (isActivityAlive(AIReminderActivity.this)) {
                    vipStatusView.setVisibility(View.VISIBLE);
                    String accountName = AccountManager.getInstance().getAccount().getAvatar();
                    String nickName = AccountManager.getInstance().getAccount().getNickName();
                    vipStatusView.showVipStatus(accountName, nickName, endTime, new IpcVipStatusView.OnVipDetailListener() {
                        @Override
                        public void onDetail() {
                            IPCManager.getInstance().getApiProvider().openWebPage(AIReminderActivity.this, getIntroUrl());
                        }
                    });
                }
            }

            @Override
            public void onNotVip() {
                if (isActivityAlive(AIReminderActivity.this)) {
                    vipStatusView.setVisibility(View.VISIBLE);
                    vipStatusView.setNotVipStatus(new IpcVipStatusView.OnFreeClaimListener() {
                        @Override
                        public void onClaim() {
                            // The claim button requests the granted right, and on success the
                            // banner is redrawn in the member state.
                            refreshVipStatus();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Exception e) {
                // A null exception is ignored completely: nothing is shown and nothing is logged.
                if (e != null) {
                    if (isActivityAlive(AIReminderActivity.this)) {
                        ToastUtil2.showToast(AIReminderActivity.this, e.getMessage());
                    }
                    Log.d(logTag, e.toString());
                }
            }
        });
    }

    /**
     * Requests the granted right for the account. On success it redraws the banner with the new
     * end time and then shows the shared loading dialog. openDeviceDetail also calls this when the
     * banner reports status 1.
     */
    public final void refreshVipStatus() {
        String ticket = AccountManager.getInstance().getAccount().getOpenId();
        vipApi.receiveGivingRight(ticket, new IpcVipDelegate.ReceiveCallback() {
            @Override
            public void onSuccess(String endTime) {
                if (isActivityAlive(AIReminderActivity.this)) {
                    String accountName = AccountManager.getInstance().getAccount().getAvatar();
                    String nickName = AccountManager.getInstance().getAccount().getNickName();
                    vipStatusView.showVipStatus(accountName, nickName, endTime, new IpcVipStatusView.OnVipDetailListener() {
                        @Override
                        public void onDetail() {
                            IPCManager.getInstance().getApiProvider().openWebPage(AIReminderActivity.this, getIntroUrl());
                        }
                    });
                    // showLoadingDialog builds the dialog on first use and reuses that same
                    // instance on later calls.
                    showLoadingDialog();
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (e != null) {
                    if (isActivityAlive(AIReminderActivity.this)) {
                        ToastUtil2.showToast(AIReminderActivity.this, e.getMessage());
                    }
                    Log.d(logTag, e.toString());
                }
            }
        });
    }

    /**
     * Does nothing until the push helper holds a device token. Once the alias callback returns,
     * the token is registered with the home SDK push service whether or not the alias succeeded,
     * because isSuccess is only logged.
     */
    public final void setPushAlias() {
        if (!TextUtils.isEmpty(PushHelper.deviceToken)) {
            PushAgent.getInstance(getApplicationContext()).setAlias(PushHelper.deviceToken, "TUYA_SMART", new UPushAliasCallback() {
                @Override
                public void onMessage(boolean isSuccess, String message) {
                    Log.i(logTag, "setAlias " + isSuccess + " msg:" + message);
                    //注册设备推送
                    TuyaHomeSdk.getPushInstance().registerDevice(PushHelper.deviceToken, "umeng", new IResultCallback() {
                        @Override
                        public void onError(String code, String error) {
                            Log.i(logTag, "upush 注册 tuya Error ! code:" + code + " error:" + error);
                        }

                        @Override
                        public void onSuccess() {
                            Log.i(logTag, "upush 注册 tuya success !");
                        }
                    });
                }
            });
        }
    }

    /**
     * Copies the account nickname onto the home SDK user. It returns early when the account name
     * is empty or no SDK user exists.
     */
    public final void updateNickname() {
        String accountNickname = AccountManager.getInstance().getAccount().getNickName();
        User user = TuyaHomeSdk.getUserInstance().getUser();
        if (TextUtils.isEmpty(accountNickname) || user == null) return;
        String tuyaNickname = user.getNickName();
        Log.d(logTag, "updateNickname: acme nickname " + accountNickname);
        Log.d(logTag, "updateNickname: tuya nickname " + tuyaNickname);
        // equals is called on the non-empty account name, so a null SDK nickname counts as
        // different and triggers an update.
        if (!accountNickname.equals(tuyaNickname)) TuyaHomeSdk.getUserInstance().updateNickName(accountNickname, new IReNickNameCallback() {
            @Override
            public void onSuccess() {
                Log.d(logTag, "updateNickName onSuccess");
            }

            @Override
            public void onError(String code, String error) {
                Log.d(logTag, "updateNickName onError: " + code + error);
            }
        });
    }

    /**
     * Every login reloads the devices and syncs the nickname, while only hasLogin=true runs the
     * wrapper login and the push alias.
     */
    public final void handleLoginSuccess(boolean hasLogin) {
        Log.d(logTag, "handleLoginSuccess: " + hasLogin);
        refreshDevices();
        updateNickname();
        if (hasLogin) {
            // Any exception from the wrapper login is swallowed, so the push alias below is still
            // set.
            try {
                TuyaWrapper.onLogin();
            } catch (Exception e) {
            }
            setPushAlias();
        }
    }

    public final void handleLoginError(final String error) {
        Log.d(logTag, "handleLoginError: " + error);
        // The toast and finish are posted to the UI thread because this can be called from a
        // background callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil2.showToast(AIReminderActivity.this, error);
                finish();
            }
        });
    }

    public final void logLogin() {
        Log.d(logTag, "login");
    }

    /** Reads the cameras of the camera account's home and renders them through MSG_UPDATE_LIST. */
    public void refreshDevices() {
        // With no home available the spinner is stopped and the current list is left untouched.
        HomeBean home = HomeManager.INSTANCE.getHome();
        if (home == null) {
            stopRefreshing();
            return;
        }
        TuyaHomeSdk.newHomeInstance(home.getHomeId()).getHomeDetail(new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                // Replaces the listeners with ones for the new device set, then posts the same
                // list to the handler so that rendering happens on the main looper.
                registerDeviceListeners(bean.getDeviceList());
                handler.obtainMessage(MSG_UPDATE_LIST, bean.getDeviceList()).sendToTarget();
            }

            @Override
            public void onError(String code, String error) {
                // On error the list keeps its previous contents; only the spinner stops and the
                // message is toasted.
                stopRefreshing();
                ToastUtil2.showToast(AIReminderActivity.this, error);
            }
        });
    }

    /**
     * Sets up the adapter and the row click flow: clear the row's alarm mark, remove a matching
     * push ticker, recompute the tip icon, then either start the firmware check or refuse because
     * an upgrade is running.
     */
    public final void initDeviceList() {
        adapter = new DeviceListAdapter(this);
        adapter.setListener(new DeviceListAdapter.DeviceClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MobclickAgent.onEvent(AIReminderActivity.this, "ipc_preview_entry");
                // This local variable shadows the static deviceList; it holds the adapter's
                // DeviceItem list, which is the list that position indexes.
                List<DeviceItem> deviceList = getDeviceAdapter(AIReminderActivity.this).getData();
                DeviceItem deviceItem = deviceList.get(position);
                deviceItem.setChecked(false);//已经点完就要删除报警的tips
                //删除recentTickers中的元素
                if (PushHelper.recentTickers.size() > 0) {
                    // Only the last ticker that contains the device name is removed, because index
                    // is overwritten on every match. For example, with tickers ["A moved", "B", "A
                    // sound"] and name "A", index ends at 2 and only "A sound" goes. Because
                    // contains is a substring test, a device named "A" also matches tickers that
                    // mention "AB".
                    int index = -1;
                    for (int i = 0; i < PushHelper.recentTickers.size(); i++) {
                        if (PushHelper.recentTickers.get(i).contains(deviceItem.getDevice().getName()))
                            index = i;
                    }
                    if (index >= 0) {
                        PushHelper.recentTickers.remove(index);
                    }
                }
                // Resets the icon to plain, then turns it red again if any remaining item still
                // carries an alarm mark.
                tipImage.setImageResource(R.drawable.icon_mes_tip);//重置为普通
                for (int i = 0; i < deviceList.size(); i++) {
                    if (deviceList.get(i).isChecked()) {
                        tipImage.setImageResource(R.drawable.icon_mes_tip_red);
                    }
                }
                // The row is disabled while the OTA info request runs, and the callback tasks
                // enable it again. It is re-enabled right away when an upgrade is already under
                // way.
                view.setEnabled(false);
                if (deviceItem.isVisible() || deviceItem.isExpanded()) {
                    view.setEnabled(true);
                }
                // UpgradeListener.onProgress sets the expanded and visible flags, so either flag
                // means an upgrade is in progress and a new check is not started.
                if (!deviceItem.isExpanded() && !deviceItem.isVisible()) {
                    startUpgrade(view, deviceItem.getDevice());
                } else {
                    ToastUtil2.showToast(AIReminderActivity.this, ("摄像头正在升级中，请稍后尝试。"));
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The spacing values of 0, 11 and 20 dp are converted to pixels for the current screen
        // density.
        recyclerView.addItemDecoration(new SpacingDecoration(ScreenUtils.dp2px(this, 0f), ScreenUtils.dp2px(this, 11f), ScreenUtils.dp2px(this, 20f)));
        recyclerView.setAdapter(adapter);
    }

    public final void initRefreshLayout() {
        refreshLayout.setColorSchemeColors(
                getResources().getColor(R.color.google_yellow),
                getResources().getColor(R.color.google_green),
                getResources().getColor(R.color.google_red),
                getResources().getColor(R.color.google_yellow));
        // A swipe reloads only when a network is available; otherwise the spinner is stopped at
        // once.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (NetworkUtil.isNetworkAvailable(AIReminderActivity.this)) {
                    refreshDevices();
                } else {
                    stopRefreshing();
                }
            }
        });
    }

    public void stopRefreshing() {
        refreshLayout.setRefreshing(false);
    }

    public void startRefreshing() {
        refreshLayout.setRefreshing(true);
    }

    /**
     * Message code for the upgrade watchdog. It is sent with a two-minute delay when the upgrade
     * starts, delayed again on each progress report, and removed by every terminal listener
     * callback.
     */
    public static final int DEVICE_UPDATE_TIMEOUT = 10001;

    /**
     * Returns the empty initial value when the package lookup throws NameNotFoundException.
     */
    public String getAppVersionName() {
        String versionName = "";
        try {
            PackageManager pm = getApplicationContext().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("", e.getMessage());
        }
        return versionName;
    }

    // Returns -1 when any entry has upgrade type 2, otherwise the type of the first entry with upgrade type 0 or 1 (-1 if none)
    public final int findUpgradeType(List<UpgradeInfoBean> upgradeInfos) {
        // Example: entries (upgradeType 0, type 3) and (upgradeType 1, type 9) give 3, but adding
        // an entry with upgradeType 2 anywhere in the list, even last, makes the result -1.
        int result = -1;
        for (UpgradeInfoBean upgradeInfo : upgradeInfos) {
            if (upgradeInfo.getUpgradeType() == 2) {
                return -1;
            } else if (upgradeInfo.getUpgradeType() == 1 || upgradeInfo.getUpgradeType() == 0) {
                // Once a type has been recorded, later entries with upgrade type 0 or 1 are
                // skipped, so the first one wins.
                if (result != -1) continue;
                result = upgradeInfo.getType();
            }
        }
        return result;
    }

    /**
     * Returns true as soon as any entry has an upgrade status above 0; an empty list gives false.
     */
    public final boolean hasUpgradePending(List<UpgradeInfoBean> upgradeInfos) {
        for (UpgradeInfoBean upgradeInfo : upgradeInfos) {
            if (upgradeInfo.getUpgradeStatus() > 0) return true;
        }
        return false;
    }

    /**
     * Asks whether to upgrade a device. The labels are assigned crosswise: the cancel view reads
     * 升级 and starts the OTA, while the ok view reads 暂不升级 and only re-enables the row and closes
     * the dialog.
     */
    public final void showUpgradeConfirmDialog(View view, ITuyaOta otaUpdate, DeviceBean bean) {
        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this)
                .inflate(R.layout.dialog_delete_device, null);
        dialog.setContentView(contentView);
        final ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // The width is the screen width minus 104 dp in total. For example, a 1080 px wide screen
        // at density 3 gives 1080 − 312 = 768 px.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - ScreenUtils.dp2px(this, 104);
        contentView.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.show();
        TextView titleText = contentView.findViewById(R.id.txt_title_delete_device_dialog);//标题
        TextView subTitleText = contentView.findViewById(R.id.txt_subtitle_delete_device_dialog);//详情
        TextView okText = contentView.findViewById(R.id.txt_ok_delete_device_dialog);
        TextView cancelText = contentView.findViewById(R.id.txt_cancel_delete_device_dialog);
        titleText.setText(("升级提醒"));
        subTitleText.setText(bean.getName() + ("摄像头需要升级，否则无法使用"));
        cancelText.setText(("升级"));
        okText.setText(("暂不升级"));
        okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.setEnabled(true);
                dialog.dismiss();
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The dialog is dismissed before the upgrade starts; startOtaUpgrade keeps the
                // same row view so the callbacks can enable it later.
                startOtaUpgrade(view, otaUpdate, bean);
            }
        });
    }

    /**
     * Watchdog bound to the main looper. If no OTA callback removes DEVICE_UPDATE_TIMEOUT within
     * the delay, it resets the matching row, enables its view and shows the failure dialog. It
     * holds explicit references instead of being an inner class.
     */
    private static class UpgradeTimeoutHandler extends Handler {
        private final View view;
        private final AIReminderActivity activity;
        private final DeviceBean bean;

        public UpgradeTimeoutHandler(AIReminderActivity activity, Looper looper, DeviceBean bean, View view) {
            super(looper);
            this.activity = activity;
            this.bean = bean;
            this.view = view;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Returns when the activity is finishing or destroyed, since the dialog below needs a
            // live window.
            if (!activity.isActivityAlive(activity)) return;
            Log.i(logTag, "upgrade timeout");
            List<DeviceItem> items = getDeviceAdapter(activity).getData();
            for (int i = 0; i < items.size(); i++) {
                DeviceItem item = items.get(i);
                if (bean.getDevId().equals(item.getDevice().getDevId())) {
                    // This timeout path sets the row's position to 100, whereas
                    // UpgradeListener.onTimeout sets 0; both clear the expanded and visible flags.
                    item.setPosition(100);
                    items.get(i).setExpanded(false);
                    items.get(i).setVisible(false);
                }
            }
            // This handler already runs on the main looper, so runOnUiThread executes the task
            // immediately.
            activity.runOnUiThread(new UpgradeTimeoutRunnable(this));
        }

        private static class UpgradeTimeoutRunnable implements Runnable {
            private final UpgradeTimeoutHandler handler;

            private UpgradeTimeoutRunnable(UpgradeTimeoutHandler handler) {
                this.handler = handler;
            }

            @Override
            public void run() {
                handler.view.setEnabled(true);
                showUpgradeFailedOf(handler.activity, handler.bean, "升级请求超时");
            }
        }
    }

    /**
     * Receives OTA events for one device. Terminal events cancel the watchdog message and release
     * the OTA instance, update the matching row by devId, then post a Runnable that redraws the
     * list and re-enables the row.
     */
    private static class UpgradeListener implements IOtaListener {
        private final Handler handler;
        private final AIReminderActivity activity;
        private final View view;
        private final ITuyaOta ota;
        private final DeviceBean bean;

        public UpgradeListener(AIReminderActivity activity, Handler handler, ITuyaOta ota, DeviceBean bean, View view) {
            this.activity = activity;
            this.handler = handler;
            this.ota = ota;
            this.bean = bean;
            this.view = view;
        }

        @Override
        public void onSuccess(int type) {
            // Removing the watchdog message first stops a timeout dialog from following the
            // success toast.
            handler.removeMessages(DEVICE_UPDATE_TIMEOUT);
            ota.onDestroy();
            Log.i(logTag, "upgrade success");
            List<DeviceItem> items = getDeviceAdapter(activity).getData();
            for (int i = 0; i < items.size(); i++) {
                DeviceItem item = items.get(i);
                if (bean.getDevId().equals(item.getDevice().getDevId())) {
                    item.setPosition(100);
                    items.get(i).setExpanded(false);
                    items.get(i).setVisible(false);
                }
            }
            activity.runOnUiThread(new UpgradeSuccessTask(this));
        }

        @Override
        public void onFailure(int type, String code, String error) {
            handler.removeMessages(DEVICE_UPDATE_TIMEOUT);
            ota.onDestroy();
            List<DeviceItem> items = getDeviceAdapter(activity).getData();
            for (int i = 0; i < items.size(); i++) {
                DeviceItem item = items.get(i);
                if (bean.getDevId().equals(item.getDevice().getDevId())) {
                    // A failure sets position back to 0 and clears both in-progress flags, so the
                    // row can start a new check on the next tap.
                    item.setPosition(0);
                    items.get(i).setExpanded(false);
                    items.get(i).setVisible(false);
                }
            }
            activity.runOnUiThread(new UpgradeFailedTask(this, error));
            Log.i(logTag, "upgrade failure, errorCode = " + code + ",errorMessage = " + error);
        }

        @Override
        public void onStatusChanged(int status, int type) {
            Log.i(logTag, "onStatusChanged upgrade otaStatus:" + status + "  otaType:" + type);
        }

        @Override
        public void onFailureWithText(int type, String code, OTAErrorMessageBean error) {
            // This variant cancels the watchdog and releases the OTA instance but only logs; the
            // row's flags, enabled state and dialogs are not touched here.
            handler.removeMessages(DEVICE_UPDATE_TIMEOUT);
            ota.onDestroy();
            Log.i(logTag, "upgrade failure, errorCode = " + code + ",errorMessage = " + error.text);
        }

        @Override
        public void onTimeout(int type) {
            handler.removeMessages(DEVICE_UPDATE_TIMEOUT);
            ota.onDestroy();
            Log.i(logTag, "upgrade timeout");
            List<DeviceItem> items = getDeviceAdapter(activity).getData();
            for (int i = 0; i < items.size(); i++) {
                DeviceItem item = items.get(i);
                if (bean.getDevId().equals(item.getDevice().getDevId())) {
                    item.setPosition(0);
                    items.get(i).setExpanded(false);
                    items.get(i).setVisible(false);
                }
            }
            activity.runOnUiThread(new UpgradeTimeoutTask(this));
        }

        @Override
        public void onProgress(int type, int progress) {
            Log.i(logTag, "upgrade progress = " + progress);
            // Each progress report pushes the deadline back by a full two minutes (2 * 60 * 1000 =
            // 120000 ms). For example, reports at 0 s and 30 s move the timeout to 150 s.
            handler.removeMessages(DEVICE_UPDATE_TIMEOUT);
            handler.sendEmptyMessageDelayed(DEVICE_UPDATE_TIMEOUT, 2 * 60 * 1000);
            List<DeviceItem> items = getDeviceAdapter(activity).getData();
            for (int i = 0; i < items.size(); i++) {
                DeviceItem item = items.get(i);
                if (bean.getDevId().equals(item.getDevice().getDevId())) {
                    // position stores the reported percentage, and expanded marks the row as
                    // upgrading. At 99 or above the row is also marked visible, and both flags
                    // make the click handler refuse a new check.
                    item.setPosition(progress);
                    items.get(i).setExpanded(true);
                    if (progress >= 99) items.get(i).setVisible(true);
                }
            }
            activity.runOnUiThread(new UpgradeProgressTask(this));
        }

        /**
         * Success runs on the UI thread: it enables the row, redraws the list and toasts the
         * device name.
         */
        private static class UpgradeSuccessTask implements Runnable {
            private final UpgradeListener listener;

            private UpgradeSuccessTask(UpgradeListener listener) {
                this.listener = listener;
            }

            @Override
            public void run() {
                listener.view.setEnabled(true);
                getDeviceAdapter(listener.activity).notifyDataSetChanged();
                ToastUtil2.showToast(listener.activity, (listener.bean.getName() + "升级完成。"));
            }
        }

        /**
         * Failure runs on the UI thread: it enables the row, redraws the list and opens the
         * failure dialog with the SDK's error text.
         */
        private static class UpgradeFailedTask implements Runnable {
            private final UpgradeListener listener;
            private final String message;

            private UpgradeFailedTask(UpgradeListener listener, String message) {
                this.listener = listener;
                this.message = message;
            }

            @Override
            public void run() {
                listener.view.setEnabled(true);
                getDeviceAdapter(listener.activity).notifyDataSetChanged();
                showUpgradeFailedOf(listener.activity, listener.bean, message);
            }
        }

        /**
         * The row is re-enabled during progress; taps stay harmless because the click handler
         * checks the in-progress flags first.
         */
        private static class UpgradeProgressTask implements Runnable {
            private final UpgradeListener listener;

            private UpgradeProgressTask(UpgradeListener listener) {
                this.listener = listener;
            }

            @Override
            public void run() {
                listener.view.setEnabled(true);
                getDeviceAdapter(listener.activity).notifyDataSetChanged();
            }
        }

        /**
         * Timeout from the SDK: it enables the row, redraws the list and shows the failure dialog
         * with a fixed timeout message.
         */
        private static class UpgradeTimeoutTask implements Runnable {
            private final UpgradeListener listener;

            private UpgradeTimeoutTask(UpgradeListener listener) {
                this.listener = listener;
            }

            @Override
            public void run() {
                listener.view.setEnabled(true);
                getDeviceAdapter(listener.activity).notifyDataSetChanged();
                showUpgradeFailedOf(listener.activity, listener.bean, "升级请求超时");
            }
        }
    }

    /**
     * Shows the device name, a fixed failure phrase and the error text joined by a comma. Its
     * single button redraws the list and closes the dialog.
     */
    public final void showUpgradeFailedDialog(DeviceBean bean, String error) {
        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.dialog_update_device_failed, null);
        dialog.setContentView(contentView);
        final ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - ScreenUtils.dp2px(this, 104);
        contentView.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.show();
        TextView subTitleText = contentView.findViewById(R.id.txt_subtitle_upgrade_failed_dialog);//详情
        TextView okText = contentView.findViewById(R.id.txt_ok_upgrade_failed_dialog);
        subTitleText.setText(bean.getName() + ("摄像头升级失败") + "，" + error);
        okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click already runs on the UI thread, so this posted task runs immediately.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getDeviceAdapter(AIReminderActivity.this).notifyDataSetChanged();
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Result of the OTA info request started by checkUpgradeInfo. Both outcomes move the row's
     * re-enabling onto the UI thread, and either one ends in the confirm dialog or the device
     * detail screen.
     */
    private static class OtaInfoCallback implements IGetOtaInfoCallback {
        private final AIReminderActivity activity;
        private final View view;
        private final ITuyaOta ota;
        private final DeviceBean bean;

        public OtaInfoCallback(AIReminderActivity activity, View view, ITuyaOta ota, DeviceBean bean) {
            this.activity = activity;
            this.view = view;
            this.ota = ota;
            this.bean = bean;
        }

        @Override
        public void onSuccess(List<UpgradeInfoBean> upgradeInfos) {
            activity.runOnUiThread(new OtaInfoReadyTask(this, upgradeInfos));
        }

        @Override
        public void onFailure(String code, String error) {
            Log.i("CameraSettingActivity", "Get OTA info failed,errorCode=" + code + ",errorMessage=" + error);
            activity.runOnUiThread(new OtaInfoFailedTask(this));
            // A failed lookup does not block the user; the device detail screen is opened anyway.
            openDeviceDetailOf(activity, bean);
        }

        private static class OtaInfoFailedTask implements Runnable {
            private final OtaInfoCallback callback;


            private OtaInfoFailedTask(OtaInfoCallback callback) {
                this.callback = callback;
            }

            @Override
            public void run() {
                callback.view.setEnabled(true);
            }
        }

        private static class OtaInfoReadyTask implements Runnable {
            private final OtaInfoCallback callback;
            /**
             * Raw list as delivered by the SDK; getUpgradeType and hasUpgradePendingOf pass it on
             * to methods that read UpgradeInfoBean entries.
             */
            private final List upgradeInfos;

            private OtaInfoReadyTask(OtaInfoCallback callback, List upgradeInfos) {
                this.callback = callback;
                this.upgradeInfos = upgradeInfos;
            }

            @Override
            public void run() {
                callback.view.setEnabled(true);
                int type = getUpgradeType(callback.activity, upgradeInfos);
                // The confirm dialog appears only when some entry is pending and the computed type
                // is negative. For example, one entry with status 1 and upgradeType 2 gives -1, so
                // the dialog shows; if every status is 0, the detail screen opens whatever the
                // type is.
                if (hasUpgradePendingOf(callback.activity, upgradeInfos) && type < 0) {
                    showUpgradeConfirmOf(callback.activity, callback.view, callback.ota, callback.bean);
                } else {
                    openDeviceDetailOf(callback.activity, callback.bean);
                }
            }
        }
    }

    /**
     * Checks the passed activity rather than this instance: null, finishing or destroyed all count
     * as not alive.
     */
    public boolean isActivityAlive(Activity activity) {
        if (null == activity || activity.isFinishing())
            return false;
        return !activity.isDestroyed();
    }

    public void checkUpgradeInfo(View view, ITuyaOta otaUpdate, DeviceBean bean) {
        // The request is asynchronous; the row stays disabled until one of the OtaInfoCallback
        // tasks enables it.
        otaUpdate.getOtaInfo(new OtaInfoCallback(this, view, otaUpdate, bean));
    }

    public final void startOtaUpgrade(View view, ITuyaOta ota, DeviceBean bean) {
        // The listener and the watchdog share this handler, so listener callbacks can remove the
        // pending timeout message.
        Handler handler = new UpgradeTimeoutHandler(this, Looper.getMainLooper(), bean, view);
        // The listener is attached and the watchdog armed before startOta, so the first callback
        // finds both in place.
        ota.setOtaListener(new UpgradeListener(this, handler, ota, bean, view));
        handler.sendEmptyMessageDelayed(DEVICE_UPDATE_TIMEOUT, 2 * 60 * 1000);
        ota.startOta();
    }

    public final void startUpgrade(View view, DeviceBean bean) {
        // A new OTA instance is created on each tap and kept in otaMap so that onDestroy can
        // release it.
        ITuyaOta otaUpdate = TuyaHomeSdk.newOTAInstance(bean.getDevId());
        otaMap.put(bean, otaUpdate);
        checkUpgradeInfo(view, otaUpdate, bean);
    }

    public final void openDeviceDetail(DeviceBean bean) {
        // When the banner reports status 1, the tap requests the granted right instead of opening
        // the device.
        if (vipStatusView != null && vipStatusView.getVipStatus() == 1) {
            refreshVipStatus();
            return;
        }
        // Nothing happens when the camera SDK is unavailable or the device is not a camera.
        if (TuyaIPCSdk.getCameraInstance() == null || !TuyaIPCSdk.getCameraInstance().isIPCDevice(bean.getDevId()))
            return;
        Intent intent = new Intent(AIReminderActivity.this, DeviceDetailActivity.class);
        ITuyaIPCCore cameraInstance = TuyaIPCSdk.getCameraInstance();
        intent.putExtra("intent_p2p_type", cameraInstance != null ? cameraInstance.getP2PType(bean.getDevId()) : -1);
        intent.putExtra("intent_devId", bean.getDevId());
        intent.putExtra("device_name", bean.getName());
        startActivity(intent);
    }

    public final void showDeviceOfflineToast(DeviceBean bean) {
        ToastUtil2.showMessage(this, ("设备不在线，请检查设备网络是否正常"));
    }

    /**
     * Rebuilds one listener per device. Existing registrations are removed first, so repeated
     * refreshes do not stack listeners on the same device.
     */
    public final void registerDeviceListeners(List<DeviceBean> deviceList) {
        if (deviceListeners == null) {
            deviceListeners = new HashMap<>();
        } else {
            for (ITuyaDevice item : deviceListeners.keySet()) {
                item.unRegisterDevListener();
            }
            deviceListeners.clear();
        }
        for (int i = 0; i < deviceList.size(); i++) {
            IDevListener devListener = new IDevListener() {
                @Override
                public void onDpUpdate(String devId, String device) {//回调device通道
                    // Only data-point payloads that start with this literal prefix count as an
                    // alarm. The matching rows are marked checked, and the tip icon is turned red
                    // through the handler.
                    if (device.startsWith("{\"115\":\"")) {
                        List<DeviceItem> deviceItems = getDeviceAdapter(AIReminderActivity.this).getData();
                        for (int i = 0; i < deviceItems.size(); i++) {
                            DeviceItem bean = deviceItems.get(i);
                            if (bean.getDevice().getDevId().equals(devId)) {
                                bean.setChecked(true);
                            }
                        }//通过device,找到相应的deviceitems，设置isChecked已经被播放过
                        Message msg = getHandler(AIReminderActivity.this).obtainMessage();
                        msg.what = MSG_UPDATE_TIP;
                        getHandler(AIReminderActivity.this).handleMessage(msg);
                    }
                }

                @Override
                public void onStatusChanged(String devId, boolean b) {
                    List<DeviceItem> deviceItems = getDeviceAdapter(AIReminderActivity.this).getData();
                    for (int i = 0; i < deviceItems.size(); i++) {
                        DeviceItem item = deviceItems.get(i);
                        DeviceBean bean = item.getDevice();
                        // A reported online state that differs from the stored bean reloads the
                        // whole list; getIsOnline is unboxed here and must not be null.
                        if (bean.getDevId().equals(devId) && bean.getIsOnline().booleanValue() != b)
                            refreshDevices();
                    }
                }

                @Override
                public void onNetworkStatusChanged(String devId, boolean b) {
                }

                @Override
                public void onDevInfoUpdate(String devId) {
                    Log.e("ghyjn", " onDevInfoUpdate  devId:" + devId);
                }

                @Override
                public void onRemoved(String devId) {
                }
            };
            // A fresh device handle is created and stored as the map key so that it can be
            // unregistered later.
            ITuyaDevice device = TuyaHomeSdk.newDeviceInstance(deviceList.get(i).getDevId());
            device.registerDevListener(devListener);
            deviceListeners.put(device, devListener);
        }
    }

    public final void addDevice() {
        if (adapter != null) {
            List<DeviceItem> devices = adapter.getData();
            // Four adapter items is the limit; with no adapter, or no data yet, the add screen
            // opens without the check.
            if (devices != null && devices.size() >= 4) {
                ToastUtil2.showMessage(this, ("最多只允许添加4个设备哦"));
                return;
            }
        }
        startActivity(new Intent(this, AddDeviceFirstActivity.class));
    }

    //渲染设备列表
    public final void updateDeviceList(List<DeviceBean> deviceList) {
        // An empty list changes only visibility and clears the static snapshot; the adapter's data
        // is not replaced on this branch.
        if (deviceList.size() == 0) {
            emptyContainer.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            AIReminderActivity.deviceList.clear();
        } else {
            emptyContainer.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            List<DeviceItem> items = new ArrayList<>();
            for (int i = 0; i < deviceList.size(); i++) {
                items.add(new DeviceItem(deviceList.get(i), false));
            }
            // Copies each row's progress and alarm state from the old items to the new ones with
            // the same devId. For example, an old row for device X at 45% and expanded produces a
            // new X row at 45% and expanded, while devices missing from the new list lose their
            // state.
            List<DeviceItem> imageList = adapter.getData();
            if (imageList != null && imageList.size() > 0) {
                for (int i = 0; i < imageList.size(); i++) {
                    for (int j = 0; j < items.size(); j++) {
                        DeviceItem imageBean = imageList.get(i);
                        DeviceItem item = items.get(j);
                        if (imageBean.getDevice().getDevId().equals(item.getDevice().getDevId())) {
                            item.setExpanded(imageBean.isExpanded());
                            item.setChecked(imageBean.isChecked());
                            item.setPosition(imageBean.getPosition());
                            item.setVisible(imageBean.isVisible());
                        }
                    }
                }
            }
            adapter.setData(items);
            AIReminderActivity.deviceList.clear();
            AIReminderActivity.deviceList.addAll(deviceList);
        }
        // The spinner stops on both branches.
        stopRefreshing();
    }

    public final void showLoadingDialog() {
        if (loadingDialog == null) {
            // The dialog is built once and its cancel callback only dismisses it; later calls just
            // show it again.
            LoadingDialog.LoadingDialogBuilder builder = new LoadingDialog.LoadingDialogBuilder(this, new LoadingDialog.LoadingDialogListener() {
                @Override
                public void onCancel() {
                    loadingDialog.dismiss();
                }
            });
            loadingDialog = builder.build();
        }
        loadingDialog.show();
    }

    public final void initView() {
        View iconBack = findViewById(R.id.img_return_ai_reminder_activity);
        iconBack.setOnClickListener(this);
        TextView titleText = findViewById(R.id.txt_title_ai_reminder_activity);
        titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // The top and centre add buttons share the onClick route and both call addDevice.
        View btnAddDevice = findViewById(R.id.img_add_device_btn_reminder_activity);//顶部＋
        btnAddDevice.setOnClickListener(this);
        View addDeviceView = findViewById(R.id.img_add_device_ai_reminder_activity);//中心＋
        addDeviceView.setOnClickListener(this);
        noWifiText = findViewById(R.id.txt_no_wifi_ai_reminder_activity);
        tipImage = findViewById(R.id.img_message_tip_ai_reminder_activity);
        tipImage.setOnClickListener(this);
        refreshLayout = findViewById(R.id.swipe_container_ai_reminder_activity);
        recyclerView = findViewById(R.id.device_list_ai_reminder_activity);
        emptyContainer = findViewById(R.id.ll_no_device_container_ai_reminder_activity);
        vipStatusView = findViewById(R.id.ipc_vip_status_view);
        // These two calls use recyclerView and refreshLayout, so they must come after the
        // findViewById lookups above.
        initDeviceList();
        initRefreshLayout();
        TextView version = findViewById(R.id.version_code);
        version.setText("v " + SdkVersion.VERSION);
        // The banner is queried as soon as the views exist, and NetWorkStateReceiver queries it
        // again whenever connectivity returns.
        loadVipStatus();
    }

    public void syncAlarmStatus() {
        // The task marks every row whose device name appears in any recent push ticker, then
        // triggers the red tip through the handler.
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                List<DeviceItem> deviceItems = getDeviceAdapter(AIReminderActivity.this).getData();
                List<String> recentTickers = PushHelper.recentTickers;
                //刷新present，条件是tickers中包含devname
                for (int i = 0; i < recentTickers.size(); i++) {
                    for (int j = 0; j < deviceItems.size(); j++) {
                        DeviceItem item = deviceItems.get(j);
                        String present = recentTickers.get(i);
                        if (present.contains(item.getDevice().getName())) {
                            item.setChecked(true);
                        }
                    }
                }
                //重新渲染
                Message msg = getHandler(AIReminderActivity.this).obtainMessage();
                msg.what = MSG_UPDATE_TIP;
                getHandler(AIReminderActivity.this).handleMessage(msg);
            }
        });
    }

    /**
     * Builds the screen and records the analytics event; the devices themselves are loaded in
     * onResume.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ai_reminder);
        MobclickAgent.onEvent(this, "ipc_main_page");
        initView();
        logLogin();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Devices are reloaded on every resume, so changes made in other screens appear when the
        // user returns.
        refreshDevices();
        // The receiver object is reused, and a new CONNECTIVITY_ACTION filter is registered on
        // each resume.
        if (netWorkReceiver == null) netWorkReceiver = new NetWorkStateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(netWorkReceiver, filter);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here pairs with the registration in onResume, keeping the two balanced
        // across resume cycles.
        unregisterReceiver(netWorkReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // deviceListeners stays null until a home detail has loaded, hence the null check.
        if (deviceListeners != null) {
            for (ITuyaDevice item : deviceListeners.keySet()) {
                item.unRegisterDevListener();
            }
        }
        if (otaMap != null) {
            // Each stored OTA instance is released before the map is cleared.
            for (DeviceBean key : otaMap.keySet()) {
                ITuyaOta otaUpdate = otaMap.get(key);
                otaUpdate.onDestroy();
            }
            otaMap.clear();
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.img_return_ai_reminder_activity) {
            this.finish();
        } else if (i == R.id.img_add_device_btn_reminder_activity) {
            addDevice();
        } else if (i == R.id.img_add_device_ai_reminder_activity) {
            addDevice();
        } else if (i == R.id.img_message_tip_ai_reminder_activity) {
            // Clears every row's alarm mark and all recent tickers, redraws the list, then opens
            // the alarm screen.
            tipImage.setImageResource(R.drawable.icon_mes_tip);
            List<DeviceItem> deviceItems = getDeviceAdapter(this).getData();
            for (int j = 0; j < deviceItems.size(); j++) {
                deviceItems.get(j).setChecked(false);
            }
            PushHelper.recentTickers.clear();
            adapter.notifyDataSetChanged();
            startActivity(new Intent(this, AlarmDetectionActivity.class));
        }
    }

    /**
     * Static accessors that let the nested static classes reach this activity's adapter, handler,
     * views and methods through an explicit instance.
     */
    public static DeviceListAdapter getDeviceAdapter(AIReminderActivity activity) {
        return activity.adapter;
    }

    public static Handler getHandler(AIReminderActivity activity) {
        return activity.handler;
    }

    public static TextView getNoWifiText(AIReminderActivity activity) {
        return activity.noWifiText;
    }

    public static void reloadVipStatus(AIReminderActivity activity) {
        activity.loadVipStatus();
    }

    public static int getUpgradeType(AIReminderActivity activity, List list) {
        return activity.findUpgradeType(list);
    }

    public static boolean hasUpgradePendingOf(AIReminderActivity activity, List list) {
        return activity.hasUpgradePending(list);
    }

    public static void showUpgradeConfirmOf(AIReminderActivity activity, View view, ITuyaOta ota, DeviceBean bean) {
        activity.showUpgradeConfirmDialog(view, ota, bean);
    }

    public static void openDeviceDetailOf(AIReminderActivity activity, DeviceBean bean) {
        activity.openDeviceDetail(bean);
    }

    public static void showUpgradeFailedOf(AIReminderActivity activity, DeviceBean bean, String message) {
        activity.showUpgradeFailedDialog(bean, message);
    }

    /**
     * Inner class so it can reach the activity. A broadcast is treated as connected if any network
     * reports connected; then the no-network text is hidden and the banner is queried again,
     * otherwise the text is shown.
     */
    public class NetWorkStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean isConnected = false;
            ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network[] networks = connMgr.getAllNetworks();
            for (int i = 0; i < networks.length; i++) {
                NetworkInfo networkInfo = connMgr.getNetworkInfo(networks[i]);
                if (networkInfo != null && networkInfo.isConnected())
                    isConnected = true;
            }
            if (!isConnected) {
                getNoWifiText(AIReminderActivity.this).setVisibility(View.VISIBLE);
            } else {
                getNoWifiText(AIReminderActivity.this).setVisibility(View.GONE);
                reloadVipStatus(AIReminderActivity.this);
            }
        }
    }
}
