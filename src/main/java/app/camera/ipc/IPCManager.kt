/*
 * Starts the camera SDKs for the app and exposes the accessors the camera screens use. init stores
 * the Application, which HomeManager's store also reads, then initTuya and initUmeng run in turn
 * on a background coroutine. initTuya sets initState to true once its setup finishes, and
 * awaitInitSDK suspends until then.
 */
package app.camera.ipc

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.util.Log
import account.AccountManager
import app.config2.AppSettings
import app.config2.PushHelper
import app.permission.LogLevel
import app.permission.Logger2
import app.permission.SdkInitHelper
import com.selsarix.link.module.views.webview.SimpleWebViewActivity
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.wrapper.api.TuyaWrapper
import com.umeng.commonsdk.UMConfigure
import com.umeng.commonsdk.framework.UMFrUtils
import com.umeng.commonsdk.utils.UMUtils
import com.umeng.umcrash.UMCrash
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

object IPCManager {

    private const val TAG = "IPCManager"

    var application: Application? = null
    /**
     * initTuya sets this to true after its setup and login check; nothing here sets it back.
     */
    val initState = MutableStateFlow(false)

    /** The form the camera screens call it by. */
    @JvmStatic
    fun getInstance(): IPCManager = this

    /** The signed-in app account. */
    val account: AccountManager.Account
        get() = AccountManager.getInstance().account

    val apiProvider: ApiProvider
        get() = ApiProvider

    val appConfig: AppConfig
        get() = AppConfig

    /** Opens the host's pages. */
    object ApiProvider {
        fun openWebPage(context: Context, url: String) {
            SimpleWebViewActivity.start(context, url)
        }
    }

    /**
     * With no application set, flags fall back to 0, so isRelease reports true.
     */
    object AppConfig {
        /** A release build is one the system may not debug. */
        val isRelease: Boolean
            get() = ((application?.applicationInfo?.flags ?: 0) and ApplicationInfo.FLAG_DEBUGGABLE) == 0
    }

    /** Waits until init has started the camera SDK; true then. */
    suspend fun awaitInitSDK(): Boolean = initState.first { it }

    fun init(context: Application) {
        IPCManager.application = context
        // initTuya launches its own IO coroutine and returns at once, so initUmeng starts without
        // waiting for the SDK setup.
        GlobalScope.launch {
            initTuya(context)
            initUmeng(context)
        }

    }



    fun startBackgroundInit(context: Application) {
        // Push registration waits for AppSettings to report isPrivacyAgreed; if not, this returns
        // and nothing here retries it.
        if (!AppSettings.getInstance(context).isPrivacyAgreed) {
            return
        }
        Thread {
            PushHelper.registerPush(context)
        }.start()
    }

    fun initTuya(context: Application) {
        if (isMainProcess(context)) {
            try {
                Log.d(TAG, "initTuya: ")
                // The four steps run in this order; in any process but the main one this block
                // never runs, so awaitInitSDK there keeps waiting.
                GlobalScope.launch(Dispatchers.IO) {
                    Log.d(TAG, "initTuya: start")
                    TuyaHomeSdk.init(context)
                    TuyaWrapper.init(context)
                    SdkInitHelper.init(context)
                    IpcLoginManager.checkLoginState(context)
                    Log.d(TAG, "initTuya: end")
                    initState.update { true }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    fun initUmeng(application: Application) {
        // Only the main process and the push channel process get crash reporting and push.
        if (!isMainProcess(application) && !isChannelProcess(application)) {
            return
        }
        Log.d(TAG, "initUmeng: ")
        val printer = Logger2.AndroidLogPrinter()
        val logger = Logger2.Companion
        logger.setPrinter(printer)
        logger.setLevel(LogLevel.VERBOSE)

        Log.d(TAG, "Process:" + UMFrUtils.getCurrentProcessName(application))
        UMCrash.setDebug(false)
        // Each listed log kind is switched on in the bundle before initConfig reads it.
        val bundle = Bundle()
        bundle.putBoolean("enableJavaLog", true)
        bundle.putBoolean("enableNativeLog", true)
        bundle.putBoolean("enableANRLog", true)
        bundle.putBoolean("enablePaLog", true)
        bundle.putBoolean("enableLaunchLog", true)
        bundle.putBoolean("enableMemLog", true)
        UMCrash.initConfig(bundle)
        UMConfigure.setLogEnabled(false)

        PushHelper.initPush(application)




        // Push is set up first by initPush, then registration starts on its own thread.
        startBackgroundInit(application)
    }

    fun isMainProcess(context: Context?): Boolean {
        return UMUtils.isMainProgress(context)
    }

    fun isChannelProcess(context: Context): Boolean {
        //push通道进程
        val currentProcessName = UMFrUtils.getCurrentProcessName(context)
        // A null process name counts as not the channel process; any name containing ':channel'
        // does.
        return currentProcessName != null && currentProcessName.contains(":channel")
    }


}
