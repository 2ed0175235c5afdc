/*
 * Shows a camera screen that reads QR and Data Matrix codes, passes the first decoded value to
 * QrResultHandler and then closes. onCreate asks for camera permission and sets the title and
 * optional guide link. Only after permission is granted does startScanView build the RemoteView,
 * attach it to previewFrame and bring it to the started and resumed state. The activity's
 * lifecycle callbacks forward to remoteView, which is null until then, so before that they do
 * nothing. A sweeping line animation runs between onResume and onPause.
 */
package com.selsarix.link.module.scan

import android.Manifest
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import app.common.PermissionCallback
import app.common.PermissionRequester
import app.common.dpToPx
import app.delegates.ToastUtil2
import app.qrcode.QrResultHandler
import app.ui.binding.ActivityScanBinding
import com.selsarix.commonlib.base.BaseActivity
import com.selsarix.link.module.views.webview.SimpleWebViewActivity
import com.huawei.hms.hmsscankit.OnResultCallback
import com.huawei.hms.hmsscankit.RemoteView
import com.huawei.hms.ml.scan.HmsScan
import com.huawei.hms.ml.scan.HmsScanBase

/**
 * com.selsarix.link.module.scan.ScanActivity
 * 扫码界面
 */
class ScanActivity : BaseActivity() {

    companion object {

        /**
         * Extra read by initView: SCAN_TYPE_GUIDE shows the guide link, and any other value,
         * including the default 0, gives the plain layout.
         */
        const val KEY_SCAN_TYPE = "scan_type"
        const val SCAN_TYPE_GUIDE = 1

        @JvmStatic
        fun launch(context: Context, scanType: Int = 0) {
            val intent = Intent(context, ScanActivity::class.java)
                .putExtra(KEY_SCAN_TYPE, scanType)
            context.startActivity(intent)
        }

        /**
         * Same as launch, under a second name.
         */
        @JvmStatic
        fun start(context: Context, scanType: Int = 0) = launch(context, scanType)
    }

    private val tag = "ScanLoginActivity"
    private var screenWidth: Int = 0

    private var screenHeight: Int = 0
    private lateinit var binding: ActivityScanBinding
    // 保存启动的activity的bundle
    private var savedInstanceState: Bundle? = null
    /**
     * Null until camera permission is granted, so the forwarding calls in the lifecycle methods
     * are skipped until then.
     */
    private var remoteView: RemoteView? = null
    private var scanAnimatorSet: AnimatorSet? = null

    private fun requestCameraPermission() {
        // startScanView runs only from onGranted; on denial a toast is shown and the preview frame
        // stays empty.
        PermissionRequester.requestPermission(this, Manifest.permission.CAMERA,
            object : PermissionCallback {
                override fun onGranted() {
                    startScanView()
                }

                override fun onDenied(permission: String) {
                    ToastUtil2.getInstance().showToast("需要权限才能操作")
                }
            })
    }

    /**
     * Both animators run 3000 ms and repeat forever. The view fades in, holds, then fades out
     * while moving 255 dp down, then restarts from the top.
     */
    private fun startScanAnimation() {
        binding.scanAnim.visibility = View.VISIBLE
        val animatorSet = AnimatorSet()
        val alphaAnimator =
            ObjectAnimator.ofFloat(binding.scanAnim, "alpha", 0f, 1f, 1f, 1f, 0f)
        alphaAnimator.duration = 3000
        alphaAnimator.repeatCount = ObjectAnimator.INFINITE
        val translationY = 255f.dpToPx()
        val translationAnimator =
            ObjectAnimator.ofFloat(binding.scanAnim, "translationY", 0f, translationY)
        translationAnimator.duration = 3000
        translationAnimator.repeatCount = ObjectAnimator.INFINITE
        animatorSet.playTogether(alphaAnimator, translationAnimator)
        animatorSet.start()
        scanAnimatorSet = animatorSet
    }

    private fun stopScanAnimation() {
        // Clearing the reference lets the next onResume build a new set rather than resume a
        // cancelled one.
        scanAnimatorSet?.cancel()
        scanAnimatorSet = null
        binding.scanAnim.clearAnimation()
        binding.scanAnim.visibility = View.INVISIBLE
    }

    private fun initView() {
        binding.backImage.setOnClickListener {
            finish()
        }
        val startType = intent.getIntExtra(KEY_SCAN_TYPE, 0)
        // Builds "text + link" in one TextView, with only the link part clickable and coloured.
        if (startType == SCAN_TYPE_GUIDE) {// 显示扫码指引链接
            val ssb = SpannableStringBuilder()
            val norText = "没有找到二维码"
            ssb.append(norText)
            val linkText = "查看指引"
            ssb.append(linkText)
            val clickSpan: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    Log.d(tag, "onClick: 查看指引")
                    SimpleWebViewActivity.start(
                        this@ScanActivity,
                        "https://v-play.vendor.example/cfg/policy_files_os9/link/connection_method/scan.html"
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            }
            // The span starts at the end of the first text and covers only the appended link. For
            // example, with 7 and 4 characters it covers offsets 7 to 11.
            ssb.setSpan(clickSpan, norText.length, norText.length + linkText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            ssb.setSpan(ForegroundColorSpan(Color.parseColor("#1C6AFF")), norText.length, norText.length + linkText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpan.
            binding.tipText.movementMethod = LinkMovementMethod.getInstance();
            binding.tipText.highlightColor = Color.TRANSPARENT; // 设置点击后的颜色为透明，否则会一直出现高亮
            binding.tipText.text = ssb;
            binding.tipText.visibility = View.VISIBLE
            binding.titleText.text = "扫码添加"
        } else {
            binding.tipText.visibility = View.GONE
            binding.titleText.text = "扫一扫"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityScanBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Kept because startScanView may run later from the permission callback, and it passes
        // this bundle to RemoteView.onCreate.
        this.savedInstanceState = savedInstanceState
        requestCameraPermission()
        initView()

    }

    override fun onDestroy() {
        super.onDestroy()
        remoteView?.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        remoteView?.onPause()
        stopScanAnimation()
    }

    override fun onResume() {
        super.onResume()
        remoteView?.onResume()
        startScanAnimation()
    }

    override fun onStart() {
        super.onStart()
        remoteView?.onStart()
    }

    override fun onStop() {
        super.onStop()
        remoteView?.onStop()
    }

    private fun startScanView() {
        val density = resources.displayMetrics.density
        screenWidth = resources.displayMetrics.widthPixels
        screenHeight = resources.displayMetrics.heightPixels
        val rect = Rect()
        // Centres a square 300 dp wide on the screen. For example, at density 3 on a 1080 by 2400
        // screen, the half side is 450 px, giving left 90, right 990, top 750 and bottom 1650.
        rect.left = screenWidth / 2 - (300 * density).toInt() / 2
        rect.right = screenWidth / 2 + (300 * density).toInt() / 2
        rect.top = screenHeight / 2 - (300 * density).toInt() / 2
        rect.bottom = screenHeight / 2 + (300 * density).toInt() / 2

        // Non-continuous scanning, limited to QR and Data Matrix, inside the centred box.
        remoteView = RemoteView.Builder().setContext(this).setBoundingBox(rect)
            .setContinuouslyScan(false).setFormat(
                HmsScanBase.QRCODE_SCAN_TYPE,
                HmsScanBase.DATAMATRIX_SCAN_TYPE
            ).build()
        remoteView!!.apply {
            onCreate(savedInstanceState);
            setOnResultCallback(resultCallback);
            val params: FrameLayout.LayoutParams =
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            binding.previewFrame.addView(this, params);
            // The view may be created after the activity's own onStart and onResume have already
            // run. These calls bring it to the running state directly.
            onStart()
            onResume()
        }
    }

    private val resultCallback = object : OnResultCallback {
        override fun onResult(scans: Array<out HmsScan>?) {
            try {
                // A null or empty array throws here. The catch keeps the activity open, so
                // scanning is not finished.
                val result = scans!![0].originalValue //只取第一个
                Log.d(tag, "onResult: $result")
                QrResultHandler.getInstance().handleResult(result)
                finish()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

}
