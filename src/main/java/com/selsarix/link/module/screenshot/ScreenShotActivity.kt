/*
 * Requests a screenshot from ScreenShotManager when the screen opens and on each retry, then shows
 * the returned image, saves it and offers it for sharing. startScreenShot disables the share and
 * retry controls and shows a loading image. deviceCallback accepts a success only when its cid
 * matches the currently selected device; it then loads the url through Glide and, once the bitmap
 * is ready, re-enables the controls, displays the image and passes it to saveScreenShot. Manager
 * failure, timeout or a failed image load switch to the failure image, with sharing off and retry
 * on. screenshotPath is the shared state: saveScreenShot writes it after storage permission is
 * granted, and every share handler reads it.
 */
package com.selsarix.link.module.screenshot

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.selsarix.commonlib.base.BaseActivity
import com.selsarix.link.R
import com.selsarix.link.cyridex.data.device.CLDevice
import com.selsarix.link.module.share.ShareTransActivity

import java.io.File

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

import app.screenshot.ScreenShotManager

import app.common.PermissionCallback
import app.common.PermissionRequester
import app.common.UmengUtil

import app.analytics.AnalyticsHub
import app.analytics.ParamsBuilder

import app.delegates.ApplicationHolder
import app.delegates.DensityUtils
import app.delegates.ProcessUtils
import app.delegates.ToastUtil2

import app.utils.BitmapSaver

import app.album2.MediaStoreScanner

import app.cyridex.MPApiManager

import app.keys.ShareParams

import app.executor.BackgroundExecutor

import device2.LinkProviders

class ScreenShotActivity : BaseActivity() {

    private val logTag = "screenshot"
    /**
     * The views are resolved lazily on first access, so nothing may touch them before
     * setContentView runs in onCreate; the !! throws if an id is missing from the layout.
     */
    private val mainLayout by lazy { findViewById<View>(R.id.mainLayout)!! }
    private val shareLayout by lazy { findViewById<View>(R.id.shareLayout)!! }
    private val iv_share_close by lazy { findViewById<View>(R.id.iv_share_close)!! }
    private val mScreenShotImg by lazy { findViewById<ImageView>(R.id.mScreenShotImg)!! }
    private val mRetryBtn by lazy { findViewById<TextView>(R.id.mRetryBtn)!! }
    private val tv_share_wx by lazy { findViewById<View>(R.id.tv_share_wx)!! }
    private val tv_share_wx_circle by lazy { findViewById<View>(R.id.tv_share_wx_circle)!! }
    private val tv_share_qq_friend by lazy { findViewById<View>(R.id.tv_share_qq_friend)!! }
    private val tv_share_qzone by lazy { findViewById<View>(R.id.tv_share_qzone)!! }
    /**
     * Assigned in onCreate and later captured by the background save task in saveScreenShot.
     */
    private lateinit var mContext: Context
    /**
     * Stays empty until a granted save assigns it. The share handlers pass whatever it holds at
     * click time, and each later save replaces it with a new timestamped path.
     */
    private var screenshotPath: String = ""

    /**
     * Added to the manager in onCreate and removed in onDestroy. Results can carry any device's
     * cid, which is why onSuccess filters them.
     */
    private val deviceCallback = object : ScreenShotManager.ScreenShotListener {
        override fun onStart() {
        }

        override fun onSuccess(
            cid: String,
            url: String
        ) {
            Log.d(logTag, "screenshot url:$url")
            // In the main process, this blocks on the first value of the selected-device flow. In
            // other processes it asks the protocol module, and a RemoteException or a missing
            // module counts as no device.
            val device: CLDevice? = if (ProcessUtils.isMainProcess(ApplicationHolder.getApplication())) {
                runBlocking { LinkProviders.getInstance().observeSelectedDevice().first() }
            } else {
                try {
                    if (MPApiManager.getProtocolModule() != null) {
                        MPApiManager.getProtocolModule()?.currentDevice
                    } else {
                        null
                    }
                } catch (e: RemoteException) {
                    e.printStackTrace()
                    null
                }
            }
            // Screenshots taken for another device are ignored
            if (device == null || !TextUtils.equals(cid, device.cid)) {
                Log.d(logTag, "screenShotSuccess: not current device return")
                return
            }
            // Memory and disk caching are both turned off, so each load fetches url anew instead
            // of reusing an earlier bitmap.
            Glide.with(this@ScreenShotActivity)
                .asBitmap()
                .load(url)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        // Sharing is enabled before saveScreenShot runs, while screenshotPath is
                        // only assigned once permission is granted inside it.
                        setShareEnabled(true)
                        setRetryEnabled(true)
                        mScreenShotImg.setImageBitmap(resource)
                        saveScreenShot(resource)

                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                    // A failed image load shows the failure image without a toast, unlike
                    // onTimeout and onFailed, which both pass true.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        onScreenShotFailed(false)
                    }
                })
        }

        override fun onTimeout() {
            onScreenShotFailed(true)
        }

        override fun onFailed() {
            onScreenShotFailed(true)
        }

    }

    /**
     * Shared end state for every failure path: sharing off, retry on, failure image shown, and
     * optionally the error toast.
     */
    private fun onScreenShotFailed(showToast: Boolean) {
        setShareEnabled(false)
        setRetryEnabled(true)
        mScreenShotImg.setImageResource(R.drawable.screen_shot_fail)
        if (showToast) {
            ToastUtil2.getInstance().showError("截图失败", DensityUtils.dp2px(this, 250f))
        }
    }


    /**
     * Retry is disabled only while a capture is in flight; success and every failure path turn it
     * back on.
     */
    private fun setRetryEnabled(enabled: Boolean) {
        mRetryBtn.isEnabled = enabled
        if (enabled) {
            mRetryBtn.setBackgroundResource(R.drawable.bg_1c6aff_round_25)
            mRetryBtn.setTextColor(resources.getColor(R.color.color_white))
        } else {
            mRetryBtn.setBackgroundResource(R.drawable.bg_btn_disable)
            mRetryBtn.setTextColor(resources.getColor(R.color.color_black_a50))
        }
    }

    /**
     * Toggles all four share targets together. onDenied also uses it to block sharing when no file
     * is written.
     */
    private fun setShareEnabled(enabled: Boolean) {
        tv_share_wx.isEnabled = enabled
        tv_share_wx_circle.isEnabled = enabled
        tv_share_qq_friend.isEnabled = enabled
        tv_share_qzone.isEnabled = enabled
    }

    /**
     * Resets the UI to its loading state before asking the manager to capture. The controls stay
     * disabled until a success, timeout or failure callback arrives.
     */
    private fun startScreenShot() {
        setShareEnabled(false)
        setRetryEnabled(false)
        mScreenShotImg.setImageResource(R.drawable.screen_shot_loading)
        ToastUtil2.getInstance().showLoading("正在截图中...", DensityUtils.dp2px(this, 250f))
        ScreenShotManager.getInstance().startScreenShot()
    }

    private fun initView() {

        mainLayout.setOnClickListener(this::onMainLayoutClick)
        iv_share_close.setOnClickListener(this::onCloseClick)
        mScreenShotImg.setOnClickListener(this::onScreenShotImageClick)
        shareLayout.setOnClickListener(this::onShareLayoutClick)
        tv_share_wx.setOnClickListener(this::onWxShareClick)
        tv_share_wx_circle.setOnClickListener(this::onWxCircleShareClick)
        tv_share_qq_friend.setOnClickListener(this::onQqShareClick)
        tv_share_qzone.setOnClickListener(this::onQzoneShareClick)
        mRetryBtn.setOnClickListener(this::onRetryClick)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_screen_shot)
        // Initializes the analytics library only if it has not been initialized yet, and logs the
        // result of that attempt.
        if (!UmengUtil.initialized) {
            val init = UmengUtil.init(ApplicationHolder.getApplication())
            Log.d(logTag, "onCreate: $init")
        }
        mContext = this
        initView()
        startScreenShot()
        ScreenShotManager.getInstance().addListener(deviceCallback)
        AnalyticsHub.track("TvScreenShotClick", ParamsBuilder.create()
            .put("button_name", "应用进入").params
        )
    }

    /**
     * Unregistering stops later manager callbacks from reaching this destroyed activity's views
     * and Glide request.
     */
    override fun onDestroy() {
        super.onDestroy()
        ScreenShotManager.getInstance().removeListener(deviceCallback)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Passing 0 for both animations removes the exit transition when the screen closes.
        overridePendingTransition(0, 0)
    }

    /**
     * Taps on the background layout and on the close icon both leave through onBackPressed.
     */
    private fun onMainLayoutClick(v: View) {
        onBackPressed()
    }

    private fun onCloseClick(v: View) {
        onBackPressed()
    }

    /**
     * These empty listeners make the image and the share panel clickable, so taps on them are
     * consumed and do not close the screen.
     */
    private fun onScreenShotImageClick(v: View?) {
    }

    private fun onShareLayoutClick(v: View?) {
    }

    /**
     * Each share handler builds image ShareParams from screenshotPath and passes
     * ShareTransActivity its own numeric code. It then tracks the same analytics event with a
     * different button_name.
     */
    private fun onWxShareClick(v: View?) {
        ShareTransActivity.start(this, ShareParams.createImage(screenshotPath), 327)
        AnalyticsHub.track("TvScreenShotClick", ParamsBuilder.create()
            .put("button_name", "微信分享").params
        )
    }

    private fun onWxCircleShareClick(v: View?) {
        ShareTransActivity.start(this, ShareParams.createImage(screenshotPath), 328)
        AnalyticsHub.track("TvScreenShotClick", ParamsBuilder.create()
            .put("button_name", "朋友圈分享").params
        )
    }

    private fun onQqShareClick(v: View?) {
        val shareParams: ShareParams = ShareParams.createImage(screenshotPath)
        ShareTransActivity.start(this, shareParams, 329)
        AnalyticsHub.track(
            "TvScreenShotClick", ParamsBuilder.create()
                .put("button_name", "QQ分享").params
        )
    }

    private fun onQzoneShareClick(v: View?) {
        val shareParams: ShareParams = ShareParams.createImage(screenshotPath)
        ShareTransActivity.start(this, shareParams, 336)
        AnalyticsHub.track("TvScreenShotClick", ParamsBuilder.create()
            .put("button_name", "QQ空间分享").params
        )
    }

    /**
     * Retry runs the same capture flow as onCreate and records its own button_name.
     */
    private fun onRetryClick(v: View?) {
        startScreenShot()
        AnalyticsHub.track("TvScreenShotClick", ParamsBuilder.create()
            .put("button_name", "再截一张").params
        )
    }


    /**
     * Requests storage permission before writing. On grant, the bitmap is compressed as JPEG to a
     * timestamped file and then passed to MediaStoreScanner.saveAndNotify.
     */
    fun saveScreenShot(b: Bitmap) {
        PermissionRequester.requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, object :
            PermissionCallback {
            override fun onGranted() {
                // For a current time of 1234 ms, this gives "screenshot_1234.jpg", so each capture
                // gets its own file name.
                val fileName = String.format("screenshot_%d.jpg", System.currentTimeMillis())
                // The path is plain concatenation: saveDirectory + packageName + "/screenshots/" +
                // fileName. No separator is added between saveDirectory and packageName.
                screenshotPath =
                    MediaStoreScanner.getInstance().saveDirectory + packageName + "/screenshots/" + fileName
                // The write and the media notification run on the background executor, while
                // screenshotPath is assigned on the calling thread before that work starts.
                BackgroundExecutor.execute {
                    BitmapSaver.saveBitmap(
                        b, screenshotPath,
                        Bitmap.CompressFormat.JPEG, false
                    )
                    MediaStoreScanner.getInstance()
                        .saveAndNotify(mContext, File(screenshotPath), fileName)
                }
                Log.d(logTag, "screenshot path:$screenshotPath")
            }

            // On denial the image stays visible but sharing is disabled. screenshotPath keeps
            // whatever value it held before.
            override fun onDenied(permission: String) {
                setShareEnabled(false)
            }
        })
    }
}
