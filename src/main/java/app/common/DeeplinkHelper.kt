/*
 * Routes incoming deeplink URIs to screens based on their path and query parameters, and counts
 * live activities. A URI can be stored in deeplinkPendingUri and replayed later through
 * handleDeeplinkByPendingUri, which clears it only when handleDeeplinkByUri reports it handled.
 * handleDeeplinkByUri checks the context and path, then branches on /miniApp, /webview, /native
 * and /apk. The mini-app branch blocks the calling thread to read the selected device, then
 * fetches the mini-app info in a background coroutine. readActivityCount only moves once
 * registerActivityCallbacks has been called on the Application.
 */
package app.common

import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
import api.ApiFactory
import com.wellaren.videocall.pages.VideoCallIndexActivity
import com.selsarix.link.miniprogram.MpThreshFlutterFragmentActivity
import com.selsarix.link.miniprogram.views.MpHomeActivity
import com.selsarix.link.module.album.AlbumActivity
import com.selsarix.link.module.apk.SearchApkActivity
import com.selsarix.link.module.family.FamilyEntranceActivity
import com.selsarix.link.module.login.LoginSmsActivity
import com.selsarix.link.module.views.webview.SimpleWebViewActivity
import com.selsarix.link.network.toEncryptedQueryMap
import com.sf.ipcamera.module.list.IpcDeviceListActivity
import app.httperror.createLocalHandler
import device2.LinkProviders
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import user.UserManager

object DeeplinkHelper {
    private val TAG = "DeeplinkHelper"
    /**
     * Holds a deeplink waiting to be handled later; the custom accessors only log reads and writes
     * around the backing field.
     */
    var deeplinkPendingUri: Uri? = null
        get() {
            Log.d(TAG, "getDeeplinkPendingUri: $field")
            return field
        }
        set(value) {
            Log.d(TAG, "setDeeplinkPendingUri: $value")
            field = value
        }

    /**
     * Created minus destroyed activities, changed only by the listener added in
     * registerActivityCallbacks; it stays 0 if that was never called.
     */
    private var activityCount = 0

    fun readActivityCount() = activityCount

    /**
     * Replays the stored URI. When nothing is stored, nothing happens; when handling returns
     * false, the URI stays stored so a later call can try again.
     */
    fun handleDeeplinkByPendingUri(context: Context) {
        // Reads the property once into a local, so the null check and the call see the same value.
        val pendingUri = deeplinkPendingUri
        Log.d(TAG, "handleDeeplinkByPendingUri: ${pendingUri}")
        pendingUri?.let { deeplinkUri ->
            val handled = handleDeeplinkByUri(context, deeplinkUri)
            Log.d(TAG, "handleDeeplinkByPendingUri: $handled")
            // Clearing only on success keeps the URI for a retry when, for example, the context
            // was null or the path was unknown.
            if (handled) deeplinkPendingUri = null
        }
    }

    /**
     * Returns true when the URI was accepted: a screen was started, a request was launched, or any
     * /native module was given. Returns false for a null context, an empty path, missing required
     * parameters, a cid mismatch or an unknown path. Path matching ignores case, so /MiniApp also
     * matches.
     */
    fun handleDeeplinkByUri(context: Context?, uri: Uri): Boolean {
        if (context == null) {
            Log.d(TAG, "handleDeeplinkByUri: context is null")
            return false
        }
        val path = uri.path
        if (path.isNullOrEmpty()) {
            Log.d(TAG, "handleDeeplinkByUri: path '$path' is null")
            return false
        }
        if ("/miniApp".equals(path, true)) {
            val id = uri.getQueryParameter("id")
            // miniAppCode 优先取 actionValue 参数，为空时再取 miniAppCode 参数
            var miniAppCode = uri.getQueryParameter("actionValue")
            if (miniAppCode.isNullOrEmpty()) {
                miniAppCode = uri.getQueryParameter("miniAppCode")
            }
            Log.d(TAG, "handleDeeplinkByUri: id ${id}")
            Log.d(TAG, "handleDeeplinkByUri: miniAppCode ${miniAppCode}")
            // At least one identifier is required: ?id=5 alone or ?miniAppCode=abc alone passes,
            // while neither present returns false.
            if (id.isNullOrEmpty() && miniAppCode.isNullOrEmpty()) {
                Log.e(TAG, "handleDeeplinkByUri: id and miniAppCode is null")
                return false
            }
            val cid = uri.getQueryParameter("cid")
            // runBlocking holds the calling thread until the selected-device flow emits its first
            // value, then reads that device's cid.
            val currCid = runBlocking {
                LinkProviders.getDeviceRepo().observeSelectedDevice().first()
            }.cid
            Log.d(TAG, "handleDeeplinkByUri: cid ${cid}")
            Log.d(TAG, "handleDeeplinkByUri: current device cid ${currCid}")
            // A URI without cid skips this check. With one, it must equal the selected device's
            // cid: cid=A while device A is selected passes, cid=B returns false.
            if (cid != null && cid != currCid) {
                Log.e(
                    TAG, "handleDeeplinkByUri:" +
                            "current device cid is $currCid," +
                            "but uri cid is $cid"
                )
                return false
            }
            // The request runs in GlobalScope with the handler from createLocalHandler, so the
            // method returns true before any response arrives, and a failed request does not
            // change that result.
            GlobalScope.launch(
                createLocalHandler()
            ) {
                // id wins when both are present. miniAppCode is used only when id is empty, and
                // the earlier check guarantees it is then non-empty, so the !! holds.
                val params =
                    if (id.isNullOrEmpty()) mapOf("mp_code" to miniAppCode!!).toEncryptedQueryMap()
                    else mapOf("mp_id" to id).toEncryptedQueryMap()
                Log.d(TAG, "handleDeeplinkByUri: miniApp info request: $params")
                val response = api.ApiFactory.instance.createMiniProgramApi().getMiniProgramInfo(params)
                Log.d(TAG, "handleDeeplinkByUri: miniApp info response:$response")
                MpThreshFlutterFragmentActivity.start(context, response.data)
            }
            return true
        } else if ("/webview".equals(path, true)) {
            val url = uri.getQueryParameter("url")
            Log.d(TAG, "handleDeeplinkByUri: url $url")
            if (url.isNullOrEmpty()) {
                Log.e(TAG, "handleDeeplinkByUri: url is null")
                return false
            }
            SimpleWebViewActivity.start(context, url)
            return true
        } else if ("/native".equals(path, true)) {
            val module = uri.getQueryParameter("module")
            Log.d(TAG, "handleDeeplinkByUri: module $module")
            if (module.isNullOrEmpty()) {
                Log.e(TAG, "handleDeeplinkByUri: module is null")
                return false
            }
            // Module names are matched exactly and case-sensitively, unlike the path.
            when (module) {
                "apkinstaller" -> {
                    SearchApkActivity.launch(context)
                    return true
                }

                "albummiracast" -> {
                    // Requires the context to be an Activity; the cast throws ClassCastException
                    // for any other context, such as the Application.
                    AlbumActivity.start(context as Activity)
                    return true
                }

                "familyguardian" -> {
                    FamilyEntranceActivity.start(context)
                    return true
                }

                "videocall" -> {
                    // Without a login, the SMS login screen opens instead and the method still
                    // returns true. The boolean passed to VideoCallIndexActivity.start is true for
                    // videocall and false for homemonitor.
                    if (UserManager.getInstance().isLogin()) {
                        VideoCallIndexActivity.start(context, true)
                    } else {
                        LoginSmsActivity.launch(context)
                    }
                    return true
                }

                "homemonitor" -> {
                    if (UserManager.getInstance().isLogin()) {
                        VideoCallIndexActivity.start(context, false)
                    } else {
                        LoginSmsActivity.launch(context)
                    }
                    return true
                }

                "more" -> {
                    MpHomeActivity.start(context)
                    return true
                }
                "ipc" -> {
                    if (UserManager.getInstance().isLogin()) {
                        IpcDeviceListActivity.start(context)
                    } else {
                        LoginSmsActivity.launch(context)
                    }
                    return true
                }
            }
            // Reached only for modules not listed above; it still returns true, so a pending URI
            // with such a module is cleared.
            Log.e(TAG, "handleDeeplinkByUri: native module $module is not support")
            return true
        } else if ("/apk".equals(path, true)) {
            Log.d(TAG, "handleDeeplinkByUri: path $path")
            // /apk needs no parameters and opens the same screen as the apkinstaller module.
            SearchApkActivity.launch(context)
            return true
        } else {
            Log.d(TAG, "handleDeeplinkByUri: path '$path' not implement")
        }
        return false
    }

    /**
     * Adds a lifecycle listener that only counts create and destroy events; the other callbacks do
     * nothing. Each call adds another listener, so two calls would count every activity twice.
     */
    fun registerActivityCallbacks(application: Application) {
        application.registerActivityLifecycleCallbacks(object :
            Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                activityCount++
            }

            override fun onActivityDestroyed(activity: Activity) {
                activityCount--
            }

            override fun onActivityPaused(activity: Activity) {

            }

            override fun onActivityResumed(activity: Activity) {

            }

            override fun onActivityStarted(activity: Activity) {

            }

            override fun onActivityStopped(activity: Activity) {

            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

            }
        })
    }
}
