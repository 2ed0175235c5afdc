/*
 * Sets up logging, crash reporting, push and the camera SDKs when the application starts, but only
 * in the main process or a process whose name ends in ":channel"; any other process just records
 * the Application and returns. Both accepted processes get verbose logging, the UMCrash collection
 * settings, push setup and, once privacy is agreed, push registration on a background thread. Only
 * the main process then initializes the Tuya home SDK, queues the Tuya wrapper init on the main
 * looper, runs SdkInitHelper and checks the login state.
 */
package app.camera.ipc;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.wrapper.api.TuyaWrapper;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.framework.UMFrUtils;
import com.umeng.commonsdk.utils.UMUtils;
import com.umeng.umcrash.UMCrash;

import app.config2.AppSettings;
import app.config2.PushHelper;

import app.permission.Logger2;
import app.permission.LogLevel;
import app.permission.SdkInitHelper;

public class IpcCameraManager {
    public final static String TAG = "IPCameraManager";
    /**
     * Assigned before the process check, so getApplication returns it in every process, including
     * those that skip the rest of init.
     */
    public static Application application;
    /**
     * Bound to the main looper, so anything posted here runs on the UI thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void init(Application application) {
        IpcCameraManager.application = application;
        if (!isMainProcess(application) && !isChannelProcess(application)) {
            return;
        }

        Logger2.Companion.setPrinter(new Logger2.AndroidLogPrinter());
        Logger2.Companion.setLevel(LogLevel.VERBOSE);
        Logger2.Companion.debug(TAG, "Process:" + UMFrUtils.getCurrentProcessName(application));

        // The bundle turns on Java, native, ANR, page-visit, launch and memory log collection
        // before it is handed to initConfig.
        UMCrash.setDebug(false);
        Bundle bundle = new Bundle();
        bundle.putBoolean("enableJavaLog", true);
        bundle.putBoolean("enableNativeLog", true);            // 开启native日志收集
        bundle.putBoolean("enableANRLog", true);               // 开启ANR（Application Not Responding）日志收集
        bundle.putBoolean("enablePaLog", true);                // 页面访问信息收集
        bundle.putBoolean("enableLaunchLog", true);            // 启动过程中信息打点收集
        bundle.putBoolean("enableMemLog", true);               // 实时内存使用情况
        UMCrash.initConfig(bundle);

        UMConfigure.setLogEnabled(false);
        // Push is set up here, before startBackgroundInit may start registration on another
        // thread.
        PushHelper.initPush(application);
        startBackgroundInit(application);

        if (isMainProcess(application)) {
            TuyaHomeSdk.init(application);
            try {
                // When init runs on the main thread, the posted wrapper init runs only after init
                // returns, and so after TuyaHomeSdk.init and the login check.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        TuyaWrapper.init(application);
                    }
                });
            } catch (Exception ignored) {
            }

            SdkInitHelper.init(application);
            IpcLoginManager.INSTANCE.checkLoginState(application);
        }
    }

    /**
     * Starts a new thread to register push only if AppSettings records privacy consent; otherwise
     * nothing happens.
     */
    public static void startBackgroundInit(Application application) {
        // 如果你隐私已经同意
        if (AppSettings.getInstance(application).isPrivacyAgreed()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    PushHelper.registerPush(application);
                }
            }).start();
        }
    }

    /**
     * True only when the current process name ends with ":channel"; a null process name gives
     * false.
     */
    public static boolean isChannelProcess(Context context) {
        final String processName = UMFrUtils.getCurrentProcessName(context);
        if (processName == null) {
            return false;
        }

        return processName.endsWith(":channel");
    }

    public static Application getApplication() {
        return application;
    }

    public static boolean isMainProcess(Context context) {
        return UMUtils.isMainProgress(context);
    }
}
