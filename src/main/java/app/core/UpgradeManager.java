/*
 * Asks a signed upgrade URL whether a newer app version exists and, when one does, prepares the
 * upgrade dialog data and download notification for the download task. checkUpdate sets
 * queryingUpdate, gets a task from UpgradeClient with a CaptchaCache callback, then sets the save
 * path and runs it. The callback parses the reply into versionInfo, which buildUpdateDialog and
 * buildDownloadConfig then read. One shared instance comes from the nested holder class.
 */
package app.core;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.selsarix.tvpi.library.R;

import annotation.Nullable2;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import app.ApiUrls;
import app.util.PeerListener;
import app.util.ToastUtil2;
import app.util.VersionUtil;

import checker.UpgradeClient;

import http.BaseResp2;

import model.UpgradeInfo;

import net.SignUtil;

import ui.dialog.CaptchaCache;

import upgrade.UpgradeDialogData;
import upgrade.UpgradeNotification;
import upgrade.UpgradeTask;

/**
 * @desc 升级管理类
 */
public class UpgradeManager {

    public static final String TAG = "UpgradeManager";
    /**
     * Set by checkUpdate and cleared only inside either callback, so it stays true until the
     * request answers.
     */
    public boolean queryingUpdate;
    /**
     * Both builder methods read its detail, so they are only usable after a successful check.
     */
    public UpgradeInfo versionInfo;
    public UpgradeTask downloadTask;

    /**
     * Each '#' in the description becomes a line break, so "a#b" shows as two lines; an empty
     * description gets fixed default text instead.
     */
    public final UpgradeDialogData buildUpdateDialog() {
        if(!TextUtils.isEmpty(versionInfo.detail.description)){
            String desc = versionInfo.detail.description.replace("#", "\n");
            final UpgradeDialogData dialog = UpgradeDialogData.create();
            dialog.setTitle("升级提示");
            dialog.setDownloadUrl(versionInfo.detail.downloadUrl);
            dialog.setContent(desc);
            return dialog;
        }else {
            final UpgradeDialogData dialog = UpgradeDialogData.create();
            dialog.setTitle("升级提示");
            dialog.setDownloadUrl(versionInfo.detail.downloadUrl);
            dialog.setContent("更多功能等待探索");
            return dialog;
        }
    }

    public final UpgradeNotification buildDownloadConfig() {
        return UpgradeNotification.create()
                .setRingtone(true)
                .setIcon(R.drawable.tvpi_logo)
                .setTicker("电视派下载更新")
                .setContentTitle("电视派")
                .setContentText(versionInfo.detail.version);
    }

    public void checkUpdate(Context context) {
        // A second call while a check is pending returns at once.
        if (queryingUpdate)
            return;
        queryingUpdate = true;

        final Context finalContext = context;

        //create signUtil
        SignUtil signUtil = new SignUtil(ApiUrls.UPGRADE_CHECK_URL,
                "YOUR_APP_KEY",
                "YOUR_APP_SECRET");

        signUtil.addParam("flavor", "");

        Log.d(TAG, "queryUpdateInfo: " + signUtil.getFullUrl());
        // The callback below runs later, writes versionInfo and reads downloadTask, which holds
        // the task returned by request.
        downloadTask = UpgradeClient.getInstance().requestVersion()
                .setRequestUrl(signUtil.getFullUrl())
                .request(new CaptchaCache() {

                    @Nullable2
                    @Override
                    public UpgradeDialogData getCaptcha(String data) {
                        Log.d(TAG, "onRequestVersionSuccess: " + data);
                        queryingUpdate = false;

                        if (TextUtils.isEmpty(data)) {
                            ToastUtil2.showShortTextOnContext(finalContext, finalContext.getString(R.string.title_loadtips_no_data), true);
                            return null;
                        }

                        versionInfo = BaseResp2.parse(data, UpgradeInfo.class);
                        if (versionInfo == null) {
                            ToastUtil2.showShortTextOnContext(finalContext, finalContext.getString(R.string.update_app_info_error), true);
                            return null;
                        }
                        //判断是否有新版本
                        if (versionInfo.status == 1) {
                            //判断各个字段是否返回
                            if (versionInfo.detail == null) {
                                ToastUtil2.showShortTextOnContext(finalContext, finalContext.getString(R.string.update_app_info_error), true);
                                return null;
                            }else {
                                //update click event
                                String flavor = VersionUtil.getVersionName(finalContext);
                                // The version event is reported only when both the installed
                                // version name and the target version are known; if either is
                                // missing, the dialog is still shown.
                                if(flavor != null && versionInfo.detail.version != null){
                                    Map<String ,String> map = new HashMap<>();
                                    map.put("cur_version",flavor);
                                    map.put("target_version",versionInfo.detail.version);
                                    PeerListener.reportEvent("click_update", map);
                                }
                            }
                        } else {
                            ToastUtil2.showShortTextOnContext(finalContext, finalContext.getString(R.string.update_app_no_need), true);
                            return null;
                        }
                        ToastUtil2.showShortTextOnContext(finalContext, finalContext.getString(R.string.detect_new_version), true);
                        downloadTask.setNotification(buildDownloadConfig());
                        return buildUpdateDialog();
                    }

                    @Override
                    public void removeCaptcha(String ex) {
                        // Failure path: clears the flag so a later check can run, and shows the
                        // download-failure toast.
                        queryingUpdate = false;
                        ToastUtil2.showShortTextOnContext(
                                AppContext.getContext(),
                                finalContext.getString(R.string.download_apk_fail),
                                true);
                    }
                });

        // These settings are applied after request returns and before execute: the APK goes under
        // getSavePath, is always downloaded again, and no progress dialog appears.
        String sdpath = getSavePath();
        downloadTask.setDownloadApkPath(sdpath);
        downloadTask.setForceRedownload(true);
        Log.d(TAG, "downloadLatestAPK: sdpath：" + sdpath);
        downloadTask.setShowDownloadingDialog(false);
        // Runs on the global context, so setContext must have been called first.
        downloadTask.execute(AppContext.getContext());

    }

    /**
     * 判断SD卡是否挂载
     *
     * @return 是否挂载了SD卡
     */
    public final boolean isExternalStorageMounted() {
        // True only when the state is exactly MEDIA_MOUNTED; any other state sends getSavePath to
        // internal storage.
        return android.os.Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);
    }

    /**
     * 获取存放APK的路径，该方法优先选择SD卡下面的路径
     *
     * @return 存放APK的路径
     */
    public final String getSavePath() {
        File file;
        // Uses the app's internal files directory when external storage is not mounted. The
        // returned path always ends with "/tvpi/".
        String sdpath = (isExternalStorageMounted() ? Environment.getExternalStorageDirectory()
                : AppContext.getContext().getFilesDir()).getPath();
        sdpath += "/tvpi/";

        file = new File(sdpath);
        if (!file.exists()) {
            file.mkdirs();
        }

        return sdpath;
    }

    /**
     * 内部类单例方式
     */
    public static class InstanceHolder {
        /**
         * Created when the holder class first loads, on the first getInstance call, so class
         * initialization yields one instance.
         */
        public static UpgradeManager INSTANCE = new UpgradeManager();
    }

    public static UpgradeManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

}
