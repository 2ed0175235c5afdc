/*
 * An abstract activity that hosts one Flutter fragment in a full-screen frame. It reads the route,
 * entrypoint, theme, background mode and splash drawable from intent extras and manifest
 * meta-data. onCreate switches the theme before super.onCreate, builds a root FrameLayout holding
 * a fixed-id frame and an optional overlay, then reuses or adds the fragment tagged
 * FLUTTER_FRAGMENT_TAG. Lifecycle, result, permission and memory callbacks are forwarded to that
 * fragment. finish only moves the task to the back and schedules finishRunnable on mainHandler
 * after 300000 ms; onResume cancels it, and onLowMemory finishes at once.
 */
package io.peldelix.frontend.thresh.containers

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.selsarix.link.R
import com.selsarix.link.base.BaseApplication

import log.ThreshLog

import io.flutter.embedding.android.DrawableSplashScreen
import io.flutter.embedding.android.FlutterActivityLaunchConfigs.BackgroundMode
import io.flutter.embedding.android.FlutterEngineConfigurator
import io.flutter.embedding.android.FlutterEngineProvider
import io.flutter.embedding.android.RenderMode
import io.flutter.embedding.android.SplashScreen
import io.flutter.embedding.android.SplashScreenProvider
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.plugins.util.GeneratedPluginRegister
import io.flutter.plugin.common.StandardMessageCodec

import app.permission.dpToPxInt

import bu.NativeTextViewFactory

/**
 * Subclasses supply createFlutterFragment and createOverlayView. The engine itself is configured
 * here through configureFlutterEngine, while provideFlutterEngine supplies none.
 */
abstract class ThreshFlutterFragmentActivity : AppCompatActivity(),
    FlutterEngineConfigurator, FlutterEngineProvider, SplashScreenProvider {
    companion object {
        const val FLUTTER_FRAGMENT_TAG = "flutter_fragment"
    }

    /**
     * Created lazily on the main looper. finish and onResume both use it, so they post and remove
     * the same finishRunnable.
     */
    val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Assigned in the init block at the end of the class, which runs during construction before
     * any lifecycle call.
     */
    val finishRunnable: Runnable

    /**
     * Null until onCreate finds an existing fragment or ensureFlutterFragmentCreated adds one.
     * Every forwarding callback uses ?., so it does nothing while this is null.
     */
    var flutterFragment: ThreshFlutterFragment? = null

    /**
     * Assigned only by createContentView. Reading it before onCreate has built the content throws
     * UninitializedPropertyAccessException.
     */
    lateinit var rootContainer: ViewGroup

    // Fixed id of the frame that holds the Flutter fragment.
    var containerId: Int = 609893468

    /**
     * The tag lookup finds a fragment that the fragment manager restored after recreation, and as?
     * yields null for a fragment of another type. The cast to T is erased, so a wrong T fails only
     * where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    open fun <T : ThreshFlutterFragment> findFlutterFragment(): T? =
        (supportFragmentManager.findFragmentByTag(FLUTTER_FRAGMENT_TAG) as? ThreshFlutterFragment) as T?

    open val dartEntrypointFunctionName: String
        get() {
            // Falls back to "main" when the component is not found, the activity has no meta-data,
            // or the key is missing.
            return try {
                val appInfo = packageManager.getActivityInfo(componentName, PackageManager.GET_META_DATA)
                val metadata = appInfo.metaData
                metadata?.getString("io.flutter.Entrypoint") ?: "main"
            } catch (e: PackageManager.NameNotFoundException) {
                "main"
            }
        }

    /** Optional view laid over the top end corner of the Flutter content. */
    abstract fun createOverlayView(): View?

    /** The route or initial route name used when launching this [ThreshFlutterFragmentActivity], defaults to "/", or root route for this Flutter app. */
    open val initialRoute: String
        get() {
            // An intent "route" extra takes precedence over manifest meta-data. getStringExtra
            // returns null for a non-string value, and !! then throws.
            if (intent.hasExtra("route")) {
                return intent.getStringExtra("route")!!
            }
            try {
                val activityInfo = packageManager.getActivityInfo(componentName, PackageManager.GET_META_DATA)
                return activityInfo.metaData?.getString("io.flutter.InitialRoute")
                    ?: "/"
            } catch (e: PackageManager.NameNotFoundException) {
                // Ignore and fall back to the root route.
            }

            return "/"
        }

    /**
     * Unlike initialRoute, this ignores manifest meta-data and falls back to a fixed page path.
     */
    fun getRouteOrDefault(): String =
        intent.getStringExtra("route") ?: "thresh/thresh-page?page=homePage"

    /**
     * Calls AppCompatActivity.finish directly, bypassing the overridden finish that only
     * backgrounds the task.
     */
    fun finishActivityInternal() {
        super.finish()
    }

    /**
     * Keeps the activity alive in the background. For example, if finish is called and the
     * activity does not resume within 300000 ms, finishRunnable runs and truly finishes it.
     * removeCallbacks first makes repeated calls restart the timer instead of stacking runnables.
     */
    override fun finish() {
        moveTaskToBack(true)
        mainHandler.removeCallbacks(finishRunnable)
        mainHandler.postDelayed(finishRunnable, /*5 minutes*/300000)
    }

    /**
     * The path of the Flutter app bundle, taken from the intent data when a debuggable build
     * is launched with a RUN action; null otherwise.
     */
    val appBundlePath: String?
        get() {
            // Both conditions are required; a release build, or any other action, yields null even
            // when the intent carries data.
            if (isDebuggable && "android.intent.action.RUN" == intent.action) {
                    val launchPath = intent.dataString
                    if (launchPath != null) {
                        return launchPath
                    }
                }
            return null
        }

    /** The mode of background rendering to use for the Flutter content hosted in this [ThreshFlutterFragmentActivity].  */
    val backgroundMode: BackgroundMode
        get() {
            // valueOf throws IllegalArgumentException when the extra is not the exact name of a
            // BackgroundMode constant.
            return if (intent.hasExtra("background_mode")) {
                BackgroundMode.valueOf(
                    intent.getStringExtra(
                        "background_mode"
                    )!!
                )
            } else {
                // Without an explicit request the background is opaque.
                BackgroundMode.opaque
            }
        }

    /** Lets the content draw behind a translucent status bar. */
    fun configureStatusBarForFullscreenFlutterExperience() {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = 0x40000000
        window
            .decorView
            .systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    /** Sets a transparent window background when BackgroundMode == transparent.  */
    fun configureWindowForTransparency() {
        // Only transparent changes the window, and opaque keeps the theme's background. onCreate
        // calls this after super.onCreate.
        if (backgroundMode == BackgroundMode.transparent) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    /** Switches from the launch theme to the normal theme declared in the manifest meta-data. Called from [onCreate] before super.onCreate(Bundle).  */
    fun switchLaunchThemeForNormalTheme() {
        // Must run before super.onCreate so that the theme it sets is the one the window is built
        // with.
        try {
            val activityInfo = packageManager.getActivityInfo(componentName, PackageManager.GET_META_DATA)
            val metaData = activityInfo.metaData
            if (metaData != null) {
                val normalThemeRID = metaData.getInt("io.flutter.embedding.android.NormalTheme", -1)
                // -1 marks a missing key, and in that case the launch theme stays active.
                if (normalThemeRID != -1) {
                    setTheme(normalThemeRID)
                }
            } else {
                ThreshLog.log("Using the launch theme as normal theme.")
            }
        } catch (e: PackageManager.NameNotFoundException) {
            ThreshLog.logWarning(
                "Could not read meta-data for ThreshDemoFragmentActivity. Using the launch theme as normal theme."
            )
        }

    }

    /**
     * Checks for a fragment restored by tag first, so a recreated activity does not add a second
     * one. It needs the frame with containerId to exist, so onCreate calls it after
     * setContentView. commit is asynchronous, so the fragment attaches after this returns.
     */
    fun ensureFlutterFragmentCreated() {
        if (flutterFragment == null) flutterFragment = findFlutterFragment()
        // A host already finishing in its onCreate gets no fragment.
        if (flutterFragment == null && !isFinishing) {
            flutterFragment = createFlutterFragment<ThreshFlutterFragment>()
            supportFragmentManager
                    .beginTransaction()
                    .add(
                            containerId,
                            flutterFragment!!,
                            FLUTTER_FRAGMENT_TAG
                        )
                    .commit()
        }
    }

    /**
     * Creates the [ThreshFlutterFragment] that is hosted by this [ThreshFlutterFragmentActivity].
     */
    abstract fun <T : ThreshFlutterFragment> createFlutterFragment(): T

    /**
     * Read from the intent on every access; null when the extra is absent.
     */
    val cachedEngineId: String?
        get(){
            return intent.getStringExtra("cached_engine_id")
        }

    /**
     * False when the extra is missing.
     */
    open fun shouldDestroyEngineWithHost(): Boolean {
        return intent.getBooleanExtra("destroy_engine_with_activity", false)
    }

    /**
     * Maps opaque to surface rendering and any other background mode to texture rendering.
     */
    val renderMode: RenderMode
        get() = if (backgroundMode == BackgroundMode.opaque) {
            RenderMode.surface
        } else {
            RenderMode.texture
        }

    /**
     * Tests the debuggable bit of the application flags.
     */
    val isDebuggable: Boolean
        get() = (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    /**
     * Registers the generated plugins, then a platform view factory. Dart code must request
     * platform views with the same "thresh/native_text_view" view type for this factory to be
     * used.
     */
    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        GeneratedPluginRegister.registerGeneratedPlugins(flutterEngine)

        val nativeTextFactory = NativeTextViewFactory(
            this, StandardMessageCodec.INSTANCE, "thresh/native_text_view"
        )

        flutterEngine.platformViewsController.registry.registerViewFactory(
            "thresh/native_text_view",
            nativeTextFactory
        )
    }

    /**
     * Returns null when the component is not found, the activity has no meta-data, or the key is
     * absent. The drawable is resolved against the current theme.
     */
    val splashScreenFromManifest: Drawable?
        @SuppressLint("UseCompatLoadingForDrawables") get() {
            try {
                val activityInfo = packageManager.getActivityInfo(componentName, PackageManager.GET_META_DATA)
                val metaData = activityInfo.metaData
                // getInt yields 0 when the key is missing, which is no valid resource id.
                val splashScreenId = metaData?.getInt("io.flutter.embedding.android.SplashScreenDrawable")
                    ?.takeIf { it != 0 }
                return if (splashScreenId != null)
                    resources.getDrawable(splashScreenId, theme)
                else
                    null;
            } catch (e: PackageManager.NameNotFoundException) {
                return null
            }

        }

    /**
     * Null means no splash screen is shown.
     */
    override fun provideSplashScreen(): SplashScreen? {
        val manifestSplashDrawable = splashScreenFromManifest
        return if (manifestSplashDrawable != null) {
            DrawableSplashScreen(manifestSplashDrawable)
        } else {
            null
        }
    }

    override fun cleanUpFlutterEngine(flutterEngine: FlutterEngine) {
        // no-op. Hook for subclasses.
    }

    /**
     * The counterpart of finish, bringing the backgrounded task forward with custom animations.
     * The pending finishRunnable is removed only when onResume runs.
     */
    fun bringTaskToFront() {
        val activityManager = BaseApplication.getContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val options = ActivityOptionsCompat.makeCustomAnimation(
            this,
            R.anim.push_bottom_in,
            R.anim.alpha_outer
        ).toBundle()
        activityManager.moveTaskToFront(
            taskId,
            ActivityManager.MOVE_TASK_NO_USER_ACTION, options)
    }

    /**
     * Applies the exit animation after every move to the back, including the one made by finish.
     */
    override fun moveTaskToBack(nonRoot: Boolean): Boolean {
        val moveTaskToBack = super.moveTaskToBack(nonRoot)
        overridePendingTransition(R.anim.alpha_enter_mp, R.anim.push_bottom_out)
        return moveTaskToBack
    }

    /**
     * The super call runs first, so both the activity and the fragment see the result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        flutterFragment?.onActivityResult(requestCode, resultCode, data)
        ThreshLog.log("[finish]")
    }

    /**
     * super is not called, so only the fragment handles back; with no fragment, back does nothing.
     */
    override fun onBackPressed() {
        flutterFragment?.onBackPressed()
        ThreshLog.log("[finish]")
    }

    /**
     * The order matters: look up a restored fragment, set the theme before super.onCreate, adjust
     * the window, create the container, then add the fragment into it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        flutterFragment = findFlutterFragment()

        switchLaunchThemeForNormalTheme()

        super.onCreate(savedInstanceState)

        configureWindowForTransparency()

        setContentView(createContentView())

        configureStatusBarForFullscreenFlutterExperience()

        ensureFlutterFragmentCreated()
        ThreshLog.log("[finish]")
    }

    fun shouldAttachEngineToActivity(): Boolean {
        return false
    }

    override fun provideFlutterEngine(context: Context): FlutterEngine? {
        return null
    }

    /**
     * Keeps the overlay below the status bar by setting the top margin to the top inset plus 6 dp.
     * The cast holds because createContentView gives the overlay FrameLayout.LayoutParams. The
     * insets are returned unconsumed.
     */
    private fun applyTopInsetMargin(view : View, windowInsets : WindowInsetsCompat) : WindowInsetsCompat {
        (view.layoutParams as FrameLayout.LayoutParams).apply {
            topMargin = windowInsets.systemWindowInsetTop + 6.dpToPxInt()
            marginEnd = 6.dpToPxInt()
        }
        return windowInsets
    }

    fun createContentView() : View {
        // Root container holding the Flutter frame and the optional overlay view.
        rootContainer = FrameLayout(this).apply {
            // Lets the content lay out beneath the status bar.
            systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE

            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        // ensureFlutterFragmentCreated adds the fragment into this frame through containerId.
        val flutterFrame = FrameLayout(this).also {
            it.id = containerId
            it.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

        // The overlay is 87 by 32 dp, anchored to the end edge. Its initial 6 dp top margin is
        // replaced once insets arrive through applyTopInsetMargin.
        val overlayView = createOverlayView()?.also {
            it.layoutParams = FrameLayout.LayoutParams(87.dpToPxInt(), 32.dpToPxInt()).apply {
                topMargin = 6.dpToPxInt()
                marginEnd = 6.dpToPxInt()
                gravity = Gravity.END
            }

            ViewCompat.setOnApplyWindowInsetsListener(it) { view, windowInsets ->
                applyTopInsetMargin(view, windowInsets)
            }
        }

        // The Flutter frame is added first, so the overlay draws above it.
        rootContainer.addView(flutterFrame)
        if (overlayView != null) {
            rootContainer.addView(overlayView)
        }

        return rootContainer
    }

    override fun onDestroy() {
        super.onDestroy()
        ThreshLog.log("[finish]")
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // Under low memory the activity ends immediately instead of waiting for the delayed
        // finish.
        finishActivityInternal()
        ThreshLog.log("[finish]")
    }

    override fun onNewIntent(intent: Intent) {
        // The fragment gets the new intent, but the activity's own intent property, read by the
        // route getters, still holds the launch intent.
        flutterFragment?.onNewIntent(intent)
        super.onNewIntent(intent)
        ThreshLog.log("[finish]")
    }

    override fun onPause() {
        super.onPause()
        ThreshLog.log("[finish]")
    }

    override fun onPostResume() {
        super.onPostResume()
        flutterFragment?.onPostResume()
        ThreshLog.log("[finish]")
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        flutterFragment?.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults
        )
        ThreshLog.log("[finish]")
    }

    override fun onResume() {
        // Returning to the activity cancels any delayed finish scheduled by finish.
        mainHandler.removeCallbacks(finishRunnable)
        super.onResume()
        ThreshLog.log("[finish]")
    }

    override fun onStart() {
        super.onStart()
        ThreshLog.log("[finish]")
    }

    override fun onStop() {
        super.onStop()
        ThreshLog.log("[finish]")
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        flutterFragment?.onTrimMemory(level)
        ThreshLog.log("[finish]")
    }

    override fun onUserLeaveHint() {
        flutterFragment?.onUserLeaveHint()
        ThreshLog.log("[finish]")
    }

    init {
        // The delayed finish path posted by finish; finishActivityInternal performs the real
        // finish.
        finishRunnable = Runnable {
            ThreshLog.log("Real finish activity runnable")
            finishActivityInternal()
        }
    }
}
