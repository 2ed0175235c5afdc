/*
 * Debug logger for the stages of loading a mini app: upgrade check, data check, JS bundle load,
 * reload, execute, and splash screen. Each stage has a Start and an End method that callers pair
 * around the work. Nothing here enforces that pairing or the order of stages; every call writes
 * one Log.d line under a shared tag.
 */
package device

import android.util.Log
import app.engine.ThreshEngineOptions
import com.selsarix.network.coroutines.data.MpData

/**
 * 小程序加载日志
 */
object MiniAppLogger {
    /**
     * Shared by every method, so filtering on this tag shows the whole load sequence.
     */
    const val TAG = "MiniApp-Logger"

    fun logStart() {
        Log.d(TAG, "start")
    }

    fun logEnd() {
        Log.d(TAG, "end")
    }

    /**
     * 是否需要更新
     */
    fun checkUpgradeStart(currVersion: String?) {
        Log.d(TAG, "checkUpgradeStart currVersion $currVersion")
    }

    fun checkUpgradeEnd(isNeedUpgrade: Boolean) {
        Log.d(TAG, "checkUpgradeEnd isNeedUpgrade $isNeedUpgrade")
    }

    /**
     * acquire mp data
     */
    fun checkDataStart() {
        Log.d(TAG, "checkDataStart")
    }

    fun checkDataEnd(isPass: Boolean, data: MpData?) {
        // data is printed through its toString, or as "null" when absent.
        Log.d(TAG, "checkDataEnd: isPass:$isPass data:$data")
    }

    /**
     * load js bundle
     */
    fun loadJsBundleStart(options: ThreshEngineOptions) {
        Log.d(TAG, "loadJsBundleStart options: $options")
    }

    fun loadJsBundleEnd(isSuccess: Boolean, errorMessage: String? = null) {
        // The error message is appended only on failure. Example: loadJsBundleEnd(false,
        // "timeout") logs "loadJsBundleEnd: isSuccess:false timeout", and success leaves the
        // suffix empty.
        Log.d(TAG, "loadJsBundleEnd: isSuccess:$isSuccess ${if(isSuccess) "" else errorMessage}")
    }

    /**
     * reload and execute js bundle
     */
    fun reloadAndExecuteJsBundleStart(options: ThreshEngineOptions) {
        Log.d(TAG, "reloadAndExecuteJsBundleStart options $options")
    }

    fun reloadAndExecuteJsBundleEnd(isSuccess: Boolean, errorMessage: String? = null) {
        // Same success and failure formatting as loadJsBundleEnd.
        Log.d(TAG, "reloadAndExecuteJsBundleEnd: isSuccess:$isSuccess ${if(isSuccess) "" else errorMessage}")
    }


    /**
     * execute js bundle
     */
    fun executeJsBundleStart() {
        Log.d(TAG, "executeJsBundleStart")
    }

    fun executeJsBundleEnd(isSuccess: Boolean, errorMessage: String? = null) {
        // Same success and failure formatting as loadJsBundleEnd.
        Log.d(TAG, "executeJsBundleEnd: isSuccess:$isSuccess ${if(isSuccess) "" else errorMessage}")
    }

    /**
     * show splash screen
     */
    fun showSplashScreenStart() {
        Log.d(TAG, "showSplashScreenStart")
    }

    fun showSplashScreenEnd() {
        Log.d(TAG, "showSplashScreenEnd")
    }

}
