/*
 * Hosts a mini app inside a Flutter fragment driven by a ThreshEngine. On attach it reads MpData
 * from the arguments and publishes the code and version to MiniAppInfo. It then builds the engine
 * with a bridge channel, a method handler and a lifecycle-aware bundle loader, and starts
 * executing the bundle. Later lifecycle callbacks are forwarded to that engine. A new intent, or
 * an upgrade found after the first Flutter frame, updates the stored fields and reloads the bundle
 * through the same engine rather than building a new one.
 */
package app.miniapp

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Choreographer
import androidx.lifecycle.lifecycleScope
import app.cyridex.MPApiManager
import app.delegates.ToastUtil2
import app.engine.ThreshEngine
import app.engine.ThreshEngineOptions
import callback.JsCallback
import app.priterel.MiniAppChannel
import com.selsarix.link.miniprogram.MpThreshFlutterFragmentActivity
import com.selsarix.link.miniprogram.loader.MpJsBundleLoader
import com.selsarix.network.coroutines.data.MpData
import device.MiniAppLogger
import io.peldelix.frontend.thresh.containers.ThreshFlutterFragment
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import miniapp.bridge.JsApiBridge
import miniapp.upgrade.MpUpgradeStateChecker
import miniapp.upgrade.UpgradeResult

class MiniAppFragment : ThreshFlutterFragment() {

    companion object {
        const val TAG = "MiniApp-Fragment"
        const val EXTRA_MP_DATA = "extraMpData"
    }

    /**
     * Null until onAttach and again after onDestroy. Every forwarding call uses ?., so callbacks
     * outside that window do nothing.
     */
    private var engine: ThreshEngine? = null

    // Init arguments
    private var mpId = -1L
    /**
     * Set by readArguments; reading them before onAttach throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mpCode: String
    private lateinit var mpBundleUrl: String
    private lateinit var mpVersion: String

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Log.d(TAG, "onAttach")

        // readArguments must run first, because loadJsBundle builds its options from the fields it
        // sets. It throws when the arguments lack MpData, which fails the attach.
        readArguments()
        loadJsBundle()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(TAG, "onCreate")
        // The engine already exists here, because onAttach runs before onCreate in the fragment
        // lifecycle.
        engine?.onCreate()
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume")
        engine?.onResume()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        Log.d(TAG, "onBackPressed")
        engine?.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        Log.d(TAG, "onPause")
        engine?.onPause()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        Log.d(TAG, "onLowMemory")
        engine?.onLowMemory()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // Unlike onLowMemory, trim events are only logged and never passed to the engine.
        Log.d(TAG, "onTrimMemory")
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d(TAG, "onDestroy")
        engine?.onDestroy()
        // Clearing the reference makes any later reloadJsBundle return early.
        engine = null
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Log.d(TAG, "onNewIntent $intent")
        // The infix or on Boolean does not short-circuit, so the executor check and its log always
        // run. Reload is true when the intent carries MpData differing in id, bundle or version,
        // or when the JS executor is null. Example: same id, bundle and version but a null
        // executor gives false or true, which reloads with the old values.
        val reload = run {
            val newMpData = intent.getSerializableExtra(EXTRA_MP_DATA) as? MpData
            if (null != newMpData) {
                Log.d(TAG, "Handle new intent old:MpData(id=$mpId,bundle='$mpBundleUrl'," +
                        "version='$mpVersion')")
                Log.d(TAG, "Handle new intent new:$newMpData")
                // The code is not compared; matching id, bundle and version mean no reload even if
                // the code differs.
                if (mpId == newMpData.id && mpBundleUrl == newMpData.bundle
                    && mpVersion == newMpData.version
                ) {
                    return@run false
                }

                Log.d(TAG, "Handle new intent:Load js bundle data changed, reload")
                mpId = newMpData.id
                mpCode = newMpData.code
                mpBundleUrl = newMpData.bundle
                mpVersion = newMpData.version
                // 设置小程序信息
                setCurrentMiniAppInfo(mpCode, mpVersion)

                MPApiManager.getLifecycleModule()?.onRestart()

                (activity as MpThreshFlutterFragmentActivity).applyCapsuleTheme(false)
                return@run true
            }

            return@run false
        } or engine?.jsModule?.executor.also {
            if (null == it) Log.d(TAG, "Handle new intent:js executor is recycle,reload")
        }.run { this == null }

        // Uses the fields just updated, or the unchanged ones when only the executor was missing.
        if (reload) {
            reloadJsBundle(
                createModuleParams(
                    mpId, mpBundleUrl, mpVersion,
                )
            )
        }
    }

    override fun onFlutterUiDisplayed() {
        super.onFlutterUiDisplayed()
        Log.d(TAG, "onFlutterUiDisplayed")

        // Defers the upgrade check to the next frame callback. Any exception is caught by the
        // handler and only logged. Because the coroutine runs in lifecycleScope, it is cancelled
        // when the fragment is destroyed.
        Choreographer.getInstance().postFrameCallback { frameTimeNanos ->
            lifecycleScope.launch(CoroutineExceptionHandler { _, throwable ->
                Log.d(TAG, "Check upgrade state failed:${throwable.message}")
            }) {
                Log.d(TAG, "Start check upgrade state")
                val upgradeResult = MpUpgradeStateChecker.checkUpgradeState(requireContext(), mpId)
                Log.d(TAG, "Check upgrade state success:$upgradeResult")
                when (upgradeResult) {
                    // 不需要升级
                    is UpgradeResult.NotNeededResult -> {
                        Log.d(TAG, "Check upgrade state:Not need upgrade do noting")
                    }

                    // 已升级，刷新页面
                    is UpgradeResult.Upgraded -> {
                        Log.d(TAG, "Check upgrade state:Need upgrade reload js")
                        // mpId and mpCode keep their values; only the URL and version change.
                        mpBundleUrl = upgradeResult.upgradeUrl
                        mpVersion = upgradeResult.upgradeVersion
                        // 设置小程序信息
                        setCurrentMiniAppInfo(mpCode, mpVersion)
                        reloadJsBundle(createModuleParams(mpId, mpBundleUrl, mpVersion))
                    }
                }
            }
        }

    }

    /**
     * The first lambda marks the data check as done. The second, on failure, shows a toast,
     * finishes the host activity and logs the failure with msg or the default text.
     */
    private fun createBridgeHandler(engine: ThreshEngine): MiniAppChannel {
        return MiniAppChannel(
            flutterEngine,
            engine,
            {
                MiniAppLogger.checkDataEnd(true, null)
            },
            { _, msg, _ ->
                ToastUtil2.instance.show("加载失败")
                (activity as? MpThreshFlutterFragmentActivity)?.finishActivityInternal()
                MiniAppLogger.reloadAndExecuteJsBundleEnd(
                    false,
                    msg ?: "加载失败"
                )
            }
        )
    }

    /**
     * The module name is the id as decimal text; for example, id 42 gives "42".
     */
    private fun createModuleParams(
        moduleId: Long,
        moduleUrl: String,
        moduleVersion: String,
    ): ThreshEngineOptions {
        return ThreshEngineOptions.Builder()
            .setBundleId(moduleId)
            .setModuleName(moduleId.toString())
            .setModuleVersion(moduleVersion)
            .setBundleUrl(moduleUrl)
            .setTimeout(System.currentTimeMillis())
            .build()
    }

    private fun readArguments() {
        Log.d(TAG, "Init argument: $arguments")
        // Missing or wrongly typed MpData throws IllegalArgumentException.
        val mpData = arguments?.getSerializable(EXTRA_MP_DATA) as? MpData
            ?: throw IllegalArgumentException("mpData is illegal")
        mpId = mpData.id
        mpCode = mpData.code
        mpBundleUrl = mpData.bundle
        mpVersion = mpData.version

        // 设置小程序信息
        setCurrentMiniAppInfo(mpCode, mpVersion)
    }

    private fun loadJsBundle() {
        val launchParams = createModuleParams(mpId, mpBundleUrl, mpVersion)
        val engine = ThreshEngine(launchParams, contextId)
        engine.flutterChannel = createBridgeHandler(engine)
        engine.methodHandler =
            JsApiBridge(requireContext(), Handler(Looper.getMainLooper()))
        // Handle bundle loader
        val bundleLoader = MpJsBundleLoader()
        // Registering the loader as an observer lets it follow this fragment's lifecycle.
        lifecycle.addObserver(bundleLoader)
        engine.bundleLoader = bundleLoader

        Log.d(TAG, "Start load and execute js bundle")
        // On failure it shows a toast and finishes the host activity; on success it only logs.
        engine.executeBundle(object : JsCallback {
            override fun onFailure(code: Int, message: String?, data: Any?) {
                Log.d(TAG, "Load and execute js bundle failed:$code $message")
                ToastUtil2.instance.show("加载失败")
                (activity as? MpThreshFlutterFragmentActivity)?.finishActivityInternal()
            }

            override fun success(data: Any?) {
                Log.d(TAG, "Load and execute js bundle success")
            }
        })

        // Stored only after setup is complete, so lifecycle callbacks never see a half-configured
        // engine.
        this.engine = engine
    }

    private fun reloadJsBundle(launchParams: ThreshEngineOptions) {
        Log.d(TAG, "Reload js bundle:$launchParams")
        // With no engine, before attach or after destroy, the reload is skipped silently.
        var engine = this.engine ?: return
        MiniAppLogger.reloadAndExecuteJsBundleStart(launchParams)
        // Options are updated first. The "reload" message on the default channel then tells the
        // Flutter side to load using them.
        engine.updateOptions(launchParams)
        engine.sendToFlutter(
            ThreshEngineOptions.DEFAULT_JS_CALL_FLUTTER_CHANNEL,
            mapOf(
                "method" to "reload"
            )
        )
    }

    /**
     * 设置小程序code 和 版本号
     */
    private fun setCurrentMiniAppInfo(mpCode: String, mpVersion: String) {
        Log.i(TAG, "setCurrentMiniAppInfo: mpCode:$mpCode --mpVersion:$mpVersion")
        // These are process-wide values, so the most recently set mini app wins for every reader
        // of MiniAppInfo.
        MiniAppInfo.miniAppCode = mpCode
        MiniAppInfo.miniAppVersion = mpVersion
    }
}
