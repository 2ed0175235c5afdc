/*
 * Hosts one mini program inside a Flutter fragment whose data, an MpData, is read from the launch
 * intent before the base onCreate runs. It then relays that program's lifecycle changes, network
 * changes and close presses to the handlers ModuleRegistry holds under its code. A capsule overlay
 * with more and close buttons sits over the Flutter view, and its theme follows
 * ChangeMpThemeEvent. EventBus events and a broadcast "finish" command drive the speech dialog,
 * the upgrade prompt, cache deletion and closing. Receivers and subscriptions are set up in
 * onCreate and removed in onDestroy.
 */
package com.selsarix.link.miniprogram

import android.app.ActivityManager
import android.app.ActivityOptions
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.selsarix.link.R
import com.selsarix.link.miniprogram.utils.ConnectivityMonitor
import com.selsarix.link.miniprogram.views.MpMoreDialogActivity
import com.selsarix.link.module.more.about.AboutActivity
import com.selsarix.network.coroutines.data.MpData
import io.flutter.embedding.android.RenderMode
import io.flutter.embedding.android.SplashScreen
import io.flutter.embedding.android.TransparencyMode
import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener
import io.peldelix.frontend.thresh.containers.ThreshFlutterFragmentActivity
import io.peldelix.frontend.thresh.containers.ThreshFlutterFragment
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import miniprogram.MiniProgramsListViewModel
import app.ui.BaseDialog
import app.ui.LoadingSplashScreen
import app.miniapp.MiniAppFragment
import app.network2.ServerConfig
import app.delegates.NetworkUtil2
import app.delegates.ToastUtil
import utils.StatusBarUtil
import app.analytics.AnalyticsHub
import app.analytics.ParamsBuilder
import app.cache.MiniAppCache
import device.MiniAppLogger
import miniapp.bridge.ModuleRegistry
import miniapp.bridge.ResponseBuilder
import voice.ui.VoiceDialog
import events.ChangeMpThemeEvent
import events.LoadMpErrorEvent
import events.SwitchSpeechEvent
import events.UpgradeContainerVersionEvent
import app.executor.MainThreadExecutor
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements FlutterUiDisplayListener so that the first displayed Flutter frame triggers start
 * analytics and the usage report.
 */
class MpThreshFlutterFragmentActivity : ThreshFlutterFragmentActivity(), FlutterUiDisplayListener {

    companion object {

        const val TAG = "MiniApp-Activity"

        // 定义常量
        const val ACTION_MINI_APP = "com.selsarix.link.MINI_APP_ACTION"

        /**
         * Returns after a toast when there is no network, so nothing is launched. Extras are added
         * only when present; without extraMpData, initMpData fails and the page finishes at once.
         * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start it.
         */
        fun start(context: Context, mpData: MpData? = null, cachedEngineId: String? = null) {
            if (!NetworkUtil2.isNetworkAvailable(context)) {
                ToastUtil.getInstance().show("当前无网络")
                return
            }
            val intent = Intent(context, MpThreshFlutterFragmentActivity::class.java)
            if (mpData != null) {
                intent.putExtra("extraMpData", mpData)
            }
            if (!cachedEngineId.isNullOrEmpty()) {
                intent.putExtra("cached_engine_id", cachedEngineId)
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(
                intent,
                ActivityOptions.makeCustomAnimation(context, R.anim.push_bottom_in, R.anim.alpha_outer).toBundle()
            )
        }

        /**
         * Moves the whole task to the back instead of finishing, so the activity and its engine
         * stay alive. The native handler for this code then gets "onCloseBtnPress" with status 0;
         * if no handler is registered, nothing is sent.
         */
        private fun onCloseClick(context: MpThreshFlutterFragmentActivity, view: View) {
            context.moveTaskToBack(true)

            // 回调 Flutter
            ModuleRegistry.getNativeHandler(context.mpData.code)
                ?.onResult(
                    0,
                    "onCloseBtnPress",
                    ResponseBuilder.buildSuccessResponse()
                )

        }

        /**
         * Opens the more menu for the mpData currently held, which onNewIntent may have replaced.
         */
        private fun onMoreClick(context: MpThreshFlutterFragmentActivity, view: View) {
            MpMoreDialogActivity.start(context, context.mpData)
        }

        /**
         * Loads the logo as a circle-cropped bitmap and, when it is ready, sets the recents entry
         * to the mini program name, that bitmap and a fixed color. The name is read inside the
         * callback, so it matches mpData at load completion, not at the call.
         */
        private fun updateTaskDescription(context: MpThreshFlutterFragmentActivity) {
            val logo = context.mpData.logo
            Glide.with(context)
                .asBitmap()
                .load(logo)
                .circleCrop()
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        val name = context.mpData.name
                        val color = Color.parseColor("#FFFF5800")
                        val taskDescription = ActivityManager.TaskDescription(name, resource, color)
                        context.setTaskDescription(taskDescription)
                    }
                })
        }
    }

    /**
     * Created on the first open-speech event and reused after that.
     */
    private var loadingDialog: VoiceDialog? = null

    /**
     * Assigned by initMpData before super.onCreate and replaced only by handleNewIntentData;
     * reading it before assignment throws.
     */
    lateinit var mpData: MpData

    private val viewModel by viewModels<MiniProgramsListViewModel>()

    /**
     * The capsule views are assigned in createOverlayView; applyCapsuleTheme needs them to exist.
     */
    lateinit var capsuleLayout: View

    lateinit var ivCapsuleMore: ImageView

    lateinit var ivCapsuleClose: ImageView

    lateinit var ivCapsuleLine: View

    // 创建一个 Runnable 来封装更新逻辑
    private val taskDescriptionUpdater = Runnable {
        // Here this is the activity, because a lambda has no receiver of its own. One Runnable
        // instance lets onDestroy cancel exactly what onResume posted.
        updateTaskDescription(this)
    }

    /**
     * Only cmd "finish" closes the page; any other value, or a missing intent or extra, is just
     * logged.
     */
    private val miniAppReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val cmd = intent?.getStringExtra("cmd")
            Log.d(TAG, "onReceive: cmd $cmd")
            if ("finish" == cmd) {
                finishActivityInternal()
            }
        }
    }

    /**
     * Inflated without a parent because the base class places the returned view. Each click passes
     * this activity to the companion helpers.
     */
    override fun createOverlayView(): View {
        val inflater = LayoutInflater.from(this)
        capsuleLayout = inflater.inflate(R.layout.mp_layout_capsule, null)
        ivCapsuleMore = capsuleLayout.findViewById(R.id.iv_capsule_more)
        ivCapsuleClose = capsuleLayout.findViewById(R.id.iv_capsule_close)
        ivCapsuleLine = capsuleLayout.findViewById(R.id.iv_capsule_line)

        ivCapsuleMore.setOnClickListener { onMoreClick(this, it) }

        ivCapsuleClose.setOnClickListener { onCloseClick(this, it) }

        return capsuleLayout
    }

    /**
     * Returns true only when extraMpData is an MpData; a missing extra or another type gives a
     * toast and false. The two logger calls bracket the check and record its result.
     */
    private fun initMpData(): Boolean {
        MiniAppLogger.checkDataStart()
        val serializableExtra = intent.getSerializableExtra("extraMpData")
        val mpData1: MpData? = if (serializableExtra is MpData) {
            serializableExtra
        } else {
            null
        }
        var result = true
        Log.d(TAG, "Check and init mini program data: ${mpData1}")
        if (mpData1 != null) {
            mpData = mpData1
        } else {
            result = false
            ToastUtil.getInstance().show("小程序数据异常")
        }
        MiniAppLogger.checkDataEnd(result, mpData1)
        return result
    }

    /**
     * Sends "onLifecycleChanged" with {"event": event} to the async handler for the code. For
     * example, onResume sends {"event": "onResume"}. A null code or no registered handler sends
     * nothing.
     */
    private fun callbackLifecycle(mpCode: String?, event: String) {
        Log.d(TAG, "callbackLifecycle: $event")
        mpCode?.let {
            ModuleRegistry.getAsyncHandler(it)
                ?.onResult(
                    0,
                    "onLifecycleChanged",
                    ResponseBuilder.buildSuccessResponse(
                        mapOf("event" to event)
                    )
                )
        }
    }

    /**
     * Listens only for ACTION_MINI_APP. A SecurityException is logged rather than thrown, so
     * onCreate goes on without the receiver.
     */
    private fun registerCommandReceiver() {
        try {
            val filter = IntentFilter(ACTION_MINI_APP)
            registerReceiver(miniAppReceiver, filter)
        } catch (e: SecurityException) {
            Log.w("ConnectivityMonitor", "Failed to register", e)
        }
    }

    /**
     * A dark theme gets a dark status bar and white icons on a black capsule; the light default
     * mirrors this. Must run after createOverlayView.
     */
    fun applyCapsuleTheme(isDark: Boolean = false) {
        if (isDark) {
            StatusBarUtil.setStatusBarDark(this)

            capsuleLayout.setBackgroundResource(R.drawable.bg_capsule_black)
            ivCapsuleMore.setImageResource(R.drawable.icon_capsule_more_white)
            ivCapsuleClose.setImageResource(R.drawable.icon_capsule_close_white)
            ivCapsuleLine.setBackgroundColor(Color.parseColor("#40ffffff"))
        } else {
            StatusBarUtil.setStatusBarLight(this)

            capsuleLayout.setBackgroundResource(R.drawable.bg_capsule_white)
            ivCapsuleMore.setImageResource(R.drawable.icon_capsule_more_black)
            ivCapsuleClose.setImageResource(R.drawable.icon_capsule_close_black)
            ivCapsuleLine.setBackgroundColor(Color.parseColor("#33979797"))
        }
    }

    /**
     * The numeric id is sent as a string under the package name key.
     */
    private fun trackMiniProgramStart(id: Long, name: String?) {
        AnalyticsHub.track(
            "MiniProgramStart", ParamsBuilder.create()
                .put("mini_program_name", name)
                .put("mini_program_package_name", id.toString())
                .getParams()
        )
    }

    /**
     * Any failure is swallowed, for example Android's IllegalArgumentException when the receiver
     * was never registered, as on the bad-data path of onCreate.
     */
    private fun unregisterCommandReceiver() {
        try {
            unregisterReceiver(miniAppReceiver)
        } catch (e: Exception) {
            Log.w("ConnectivityMonitor", "Failed to  unregister", e)
        }
    }

    /**
     * Reads the intent that onNewIntent has just set. mpData is swapped only when id, bundle or
     * version differ; a missing or wrong-typed extra keeps the current data. Later reads, such as
     * the task description and lifecycle callbacks, see the new value.
     */
    private fun handleNewIntentData() {
        val serializableExtra = intent.getSerializableExtra("extraMpData")

        val mpData1: MpData? = if (serializableExtra is MpData) {
            serializableExtra
        } else {
            null
        }
        if (mpData1 != null) {
            Log.d(TAG, "Handle new intent old: $mpData")
            Log.d(TAG, "Handle new intent new: $mpData1")
            if (mpData.id != mpData1.id || mpData.bundle != mpData1.bundle || mpData.version != mpData1.version) {
                mpData = mpData1
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.d(TAG, "onCreate")
        MiniAppLogger.logStart()
        // Data must be loaded before super.onCreate, because the base class may call
        // createFlutterFragment() and provideSplashScreen(), which both read mpData.
        if (initMpData()) {
            // From here on mpData is set, so every later step may read it.
            super.onCreate(savedInstanceState)
            callbackLifecycle(mpData.code, "onCreate")
            StatusBarUtil.setTransparentStatus(this)
            StatusBarUtil.setStatusBarDark(this)
            // Needs the @Subscribe methods below; it is paired with unregister in onDestroy.
            EventBus.getDefault().register(this)

            // 初始化网络监听
            initConnectivityMonitor(mpData.code)

            // 注册命令监听
            registerCommandReceiver()
        } else {
            // Finished first, so the base onCreate, which must still run, creates no Flutter
            // fragment from the missing data.
            super.finishActivityInternal()
            super.onCreate(savedInstanceState)
        }
    }

    override fun onDestroy() {
        // The base class runs first; the cleanup below then releases what onCreate registered.
        super.onDestroy()
        // A page finished in onCreate for bad data has no mpData.
        if (::mpData.isInitialized) callbackLifecycle(mpData.code, "onDestroy")
        Log.d(TAG, "onDestroy")
        unregisterCommandReceiver()
        // Drops a pending task description update so Glide is not started for a destroyed
        // activity.
        MainThreadExecutor.cancel(taskDescriptionUpdater)
        EventBus.getDefault().unregister(this)
        MiniAppLogger.logEnd()
    }

    /**
     * Called when Flutter has drawn its UI: it records the start in analytics and reports use of
     * this id to the view model.
     */
    override fun onFlutterUiDisplayed() {
        Log.d(TAG, "onFlutterUiDisplayed")
        trackMiniProgramStart(mpData.id, mpData.name)
        viewModel.reportUse(mpData.id)
    }

    /**
     * Shows the reason, deletes the cached bundle for this id in the background, and then
     * finishes. The deletion runs on its own after the page closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoadMpErrorEvent(event: LoadMpErrorEvent) {
        Log.d(TAG, event.toString())
        ToastUtil.getInstance().show(event.reason)
        deleteCache(mpData.id, mpData.bundle)
        finishActivityInternal()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        Log.d(TAG, "onLowMemory")
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Sent with the code of the program shown before the new intent is read.
        callbackLifecycle(mpData.code, "onNewIntent")
        Log.d(TAG, "onNewIntent $intent")
        setIntent(intent) // 拿到外面实际是拿到的旧的
        handleNewIntentData()
    }

    /**
     * Only the exact string "dark" selects the dark capsule; any other value, such as "Dark",
     * selects light.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNotifyCurrThemeEvent(event: ChangeMpThemeEvent) {
        Log.d(TAG, event.theme)
        val isDark = event.theme.equals("dark")
        applyCapsuleTheme(isDark)
    }

    override fun onPause() {
        super.onPause()
        callbackLifecycle(mpData.code, "onPause")
    }

    /**
     * Each resume posts the task description update for 2000 ms later, giving the page time to
     * settle first.
     */
    override fun onResume() {
        super.onResume()
        callbackLifecycle(mpData.code, "onResume")
        Log.d(TAG, "onResume")
        // 使用统一的 Runnable 对象，2秒后更新任务描述
        MainThreadExecutor.postDelayed(2000L, taskDescriptionUpdater)
    }

    override fun onStop() {
        super.onStop()
        callbackLifecycle(mpData.code, "onStop")
    }

    /**
     * A close event before any open is a no-op, because the dialog is still null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSwitchSpeechEvent(event: SwitchSpeechEvent) {
        Log.d(TAG, event.isOpen.toString())
        if (event.isOpen) {
            loadingDialog = loadingDialog ?: VoiceDialog(this)
            loadingDialog!!.show()
        } else {
            loadingDialog?.dismiss()
        }
    }

    /**
     * The dialog cannot be dismissed by back or outside taps. Confirm opens AboutActivity with
     * true, and cancel only closes the dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpgradeContainerVersionEvent(event: UpgradeContainerVersionEvent) {
        Log.d(TAG, event.toString())
        BaseDialog.Builder(this)
            .setMessage("当前需要更新到最新的示例APP，该功能方可正常使用")
            .setNegativeButton("取消") { dialog -> dialog.dismiss() }
            .setPositiveButton("确定") { dialog ->
                dialog.dismiss()
                AboutActivity.start(this, true)
            }
            .setCancelable(false)
            .create()
            .show()
    }

    /**
     * Called from the base onCreate, so mpData is already set. The cached engine id is passed only
     * when non-empty. buildType is 2 when the server type is "default" and 1 otherwise, giving for
     * example "thresh/thresh-page?page=homePage&buildType=2". The fragment also gets texture
     * rendering, an opaque view, the host's engine-destroy policy and the MpData.
     */
    override fun <T : ThreshFlutterFragment> createFlutterFragment(): T {
        val myFragment = MiniAppFragment()
        val args = Bundle()
        if (cachedEngineId.isNullOrEmpty().not()) {
            args.putString("cached_engine_id", cachedEngineId)
        }
        args.putString(
            "initial_route",
            "thresh/thresh-page?page=homePage&buildType=${if (ServerConfig.getMiniProgramServerType() == "default") 2 else 1}"
        )

        args.putBoolean("should_attach_engine_to_activity", true)
        args.putString("flutterview_render_mode", RenderMode.texture.name)
        args.putString("flutterview_transparency_mode", TransparencyMode.opaque.name)

        args.putBoolean("destroy_engine_with_fragment", shouldDestroyEngineWithHost())

        args.putSerializable("extraMpData", mpData)
        Log.d(TAG, "Create fragment with mini program data:${mpData}")
        myFragment.arguments = args
        return myFragment as T
    }

    /**
     * Shows the mini program logo while Flutter prepares its first frame.
     */
    override fun provideSplashScreen(): SplashScreen {
        return LoadingSplashScreen(mpData.logo)
    }

    /**
     * Only logs; no state changes when the Flutter UI stops showing.
     */
    override fun onFlutterUiNoLongerDisplayed() {
        Log.e(TAG, "Error occur")
    }

    /**
     * As a lifecycle observer, the monitor follows this activity's lifecycle. Each change is sent
     * as "onNetworkChanged" with {"connected": true or false} to the web handler for the code; a
     * null code sends nothing.
     */
    private fun initConnectivityMonitor(mpCode: String?) {
        lifecycle.addObserver(ConnectivityMonitor(this@MpThreshFlutterFragmentActivity) { isConnected ->
            Log.d(TAG, "Connectivity changed: isConnected $isConnected")
            mpCode?.let {
                ModuleRegistry.getWebHandler(it)
                    ?.onResult(
                        0,
                        "onNetworkChanged",
                        ResponseBuilder.buildSuccessResponse(
                            mapOf("connected" to isConnected)
                        )
                    )
            }

        })
    }

    /**
     * The second argument receives mpData.bundle. It forms the cache key together with the id and
     * also chooses which cache holds the entry. The work is launched in GlobalScope, so it does
     * not depend on this activity staying alive.
     */
    private fun deleteCache(mpId: Long, mpUrl: String) {
        GlobalScope.launch {
            val cacheKey = MiniAppCache.CacheKeys.buildKey(mpId, mpUrl)
            val selectCache = MiniAppCache.CacheSelector.selectCache(mpUrl)
            val removeSuccess = selectCache.deleteCache(cacheKey)
            Log.d(TAG, "Delete cache success:${removeSuccess}")
        }
    }
}
