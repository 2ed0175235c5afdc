/*
 * Sets up crash reporting and, with privacy consent, analytics. init always sets crash capture
 * options first, then reads consent. The main process gets consent from UserManager, and other
 * processes ask the account module through MPApiManager. Only with consent does it run the SDK
 * preInit and init and then AnalyticsHub.init. The static initialized flag records the result of
 * the latest call that got past the null check.
 */
package app.common;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import app.cyridex.MPApiManager;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.umcrash.UMCrash;

import java.util.Iterator;
import java.util.List;

import app.delegates.ProcessUtils;
import app.analytics.AnalyticsHub;
import user.UserManager;

public class UmengUtil {
    public static final String TAG = "UmengUtil";
    /**
     * A null context returns false without changing this flag, so an earlier true stays.
     */
    public static boolean initialized = false;

    /**
     * Scans the running processes for a matching pid and returns null if the list is null or no
     * entry matches.
     */
    public static String getProcessName(Context context, int pid) {
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> l = am.getRunningAppProcesses();
        if (l == null) {
            return null;
        }
        Iterator<ActivityManager.RunningAppProcessInfo> i = l.iterator();
        while (i.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) (i.next());
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return null;
    }

    public static boolean init(Application context) {
        if (context == null) {
            Log.e(TAG, "init: context is null");
            return false;
        }
        // Crash capture is set up before the consent check, so it applies even when init returns
        // false.
        UMCrash.setDebug(false);
        Bundle bundle = new Bundle();
        bundle.putBoolean("enableJavaLog", true); // 是否开启JAVA崩溃捕获
        bundle.putBoolean("enableNativeLog", true); // 是否开启NDK崩溃捕获
        bundle.putBoolean("enableANRLog", true); // 是否开启ANR捕获
        bundle.putBoolean("enablePaLog", true); // 是否开启启动耗时统计
        bundle.putBoolean("enableLaunchLog", true); // 是否开启自动捕获好的启动时间
        bundle.putBoolean("enableMemLog", true); // 是否开启内存模块监控
        UMCrash.initConfig(bundle);
        // 关闭友盟sdk调试日志
        UMConfigure.setLogEnabled(false);
        boolean isAgreement = false;
        String UMENG_APPKEY = "YOUR_UMENG_APPKEY";
        // Only the main process is named exactly after the package. A null name from
        // getProcessName fails this test and falls to the other-process branch.
        if (TextUtils.equals(getProcessName(context, android.os.Process.myPid()), context.getPackageName())) { // app进程
            isAgreement = UserManager.getInstance().isAgreePrivacy();
        } else { // 其他进程从账号模块读取隐私协议状态
            try {
                // A missing account module leaves consent false.
                if (MPApiManager.INSTANCE.getAccountModule() != null) {
                    isAgreement = MPApiManager.INSTANCE.getAccountModule().isAgreePrivacy();
                }
            } catch (RemoteException e) {
                // A failed remote call also leaves consent false, so nothing is initialized.
                e.printStackTrace();
            }
        }
        Log.d(TAG, "init: isAgreePrivacy " + isAgreement);
        // The channel comes from the manifest metadata entry.
        String channel = ProcessUtils.getMetaData(context, "UMENG_CHANNEL");
        if (isAgreement) {
            Log.d(TAG, "umeng preInit, channel=" + channel + ", debug=false");
            //第一个参数是应用上下文，第二个参数是您在友盟申请的appKey,第三个参数是渠道信息
            UMConfigure.preInit(context, UMENG_APPKEY, channel);

            Log.d(TAG, "umeng init, isAgreement=" + isAgreement);
            //正式初始化
            UMConfigure.init(context,
                    UMConfigure.DEVICE_TYPE_PHONE,
                    null);

            Log.d(TAG, "getUMIDString=" + UMConfigure.getUMIDString(context));

            // Runs only after the SDK init above.
            AnalyticsHub.init(context);

            initialized = true;
        } else {
            initialized = false;
        }
        return initialized;
    }

}
