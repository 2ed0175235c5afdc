/*
 * Asks for camera permission and, once it is granted, embeds a scan view that reads QR and Data
 * Matrix codes inside a centred box. The result callback takes the first code; if it contains one
 * of two known prefixes, the id query parameter is extracted and passed to
 * AddContactsByScanActivity, and the screen finishes in either case. The lifecycle overrides
 * forward to remoteView only after it exists. The scan-line animation runs from each onResume to
 * the next onPause. The add button opens manual ID entry instead, carrying the isHomeMonitor flag.
 */
package com.wellaren.videocall.pages

import android.Manifest
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import com.wellaren.videocall.R
import com.wellaren.videocall.base.BaseVHActivity
import com.huawei.hms.hmsscankit.OnResultCallback
import com.huawei.hms.hmsscankit.RemoteView
import com.huawei.hms.ml.scan.HmsScanBase
import app.binding.ActivityAddContactsHome2Binding
import app.videocall.call.PermissionCallback
import app.videocall.call.PermissionHelper
import app.delegates.DensityUtils;
import app.util.ToastUtil2
import java.util.HashMap
import kotlin.jvm.JvmStatic

class AddContactsHomeActivity2 : BaseVHActivity() {

    val TAG5 = "ScanLoginActivity"

    var screenWidth = 0
    var screenHeight = 0
    lateinit var binding: ActivityAddContactsHome2Binding

    /**
     * Kept because startScanning can run later, from the permission callback, and still has to
     * pass this bundle to remoteView.onCreate.
     */
    var savedInstanceState : Bundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddContactsHome2Binding.inflate(layoutInflater)
        setContentView(binding.root)
        this.savedInstanceState = savedInstanceState
        // The scan view is built only inside onGranted, so a denial leaves remoteView null and the
        // lifecycle forwarding does nothing.
        requestCameraPermission()
        this.isHomeMonitor = intent.getBooleanExtra(EXTRA_IS_HOME_MONITOR,false)
        binding.backImg.setOnClickListener { finish() }
        binding.addDevice.setOnClickListener {
            AddContactsByIdActivity.start(this,isHomeMonitor)
            finish()
        }
    }

    private fun requestCameraPermission() {
        PermissionHelper.requestActivityPermission(this,Manifest.permission.CAMERA,object : PermissionCallback{
            override fun onGranted() {
                startScanning()
            }

            override fun onDenied(permission: String) {
                ToastUtil2.showLong(getString(R.string.yunxin_permission_refuse))
            }
        })
    }

    private fun startScanning() {
        val density = resources.displayMetrics.density
        // 300dp in pixels; with density 3.0 this is 900.
        val dimens: Int =(300 * density).toInt()

        val scanConfig : Rect = Rect()
        screenWidth = resources.displayMetrics.widthPixels
        screenHeight =  resources.displayMetrics.heightPixels
        // Box centred on the screen; e.g. a 1080x2340 screen with 900 px gives left 90, right 990,
        // top 720, bottom 1620.
        scanConfig.left = (screenWidth / 2) - (dimens / 2)
        scanConfig.right = (screenWidth / 2) + (dimens / 2)
        scanConfig.top = (screenHeight / 2) - (dimens / 2)
        scanConfig.bottom = (screenHeight / 2) + (dimens / 2)


        // Non-continuous mode asks the kit for a single result rather than a stream.
        var remoteView: RemoteView =  RemoteView.Builder().setContext(this)
            .setBoundingBox(scanConfig)
            .setContinuouslyScan(false)
            .setFormat(HmsScanBase.QRCODE_SCAN_TYPE,HmsScanBase.DATAMATRIX_SCAN_TYPE).build()
        this.remoteView = remoteView
        remoteView.onCreate(savedInstanceState)
        remoteView.setOnResultCallback(onResultCallback)
        // -1 is MATCH_PARENT, so the scanner fills the preview frame.
        val params : FrameLayout.LayoutParams = FrameLayout.LayoutParams(-1,-1)

        binding.previewFrame.addView(remoteView,params)

        // The view can be added after the activity is already started and resumed, so onStart and
        // onResume are called by hand here; the overrides below only reach it on later
        // transitions.
        remoteView.onStart()
        remoteView.onResume()
    }

    /**
     * 开启扫描动画
     */
    private fun startAnimation(){
        binding.scanAnim.visibility = View.VISIBLE
        val animSet = AnimatorSet()
        // Five evenly spaced keyframes over 3000 ms: fade in during the first 750 ms, stay opaque
        // until 2250 ms, then fade out.
        val alphaAnim = ObjectAnimator.ofFloat(binding.scanAnim,"alpha",0f,1f,1f,1f,0f)
        alphaAnim.duration = 3000
        alphaAnim.repeatCount = ObjectAnimator.INFINITE
        val scanHeight = DensityUtils.dp2px(this,315f).toFloat()
        // Moves 315dp down over the same 3000 ms, so the line travels one full sweep per fade
        // cycle; both animations repeat forever until cancelled.
        val transAnim = ObjectAnimator.ofFloat(binding.scanAnim,"translationY",0f,scanHeight/4,scanHeight/4*2,scanHeight/4*3,scanHeight/4*4)
        transAnim.duration = 3000
        transAnim.repeatCount = ObjectAnimator.INFINITE
        animSet.playTogether(alphaAnim, transAnim)
        animSet.start()
        // Stored so stopAnimation can cancel this exact set.
        scanAnimSet = animSet
    }

    /**
     * 关闭扫描动画
     */
    private fun stopAnimation(){
        binding.scanAnim.clearAnimation()
        // cancel stops the infinite animators, which clearAnimation alone does not touch.
        scanAnimSet?.cancel()
        scanAnimSet = null
        binding.scanAnim.visibility = View.INVISIBLE
    }


    private var scanAnimSet: AnimatorSet? = null

    /**
     * Null until the camera permission is granted.
     */
    var remoteView: RemoteView? = null
    override fun onDestroy() {
        super.onDestroy()
        remoteView?.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        remoteView?.onPause()
        stopAnimation()

    }

    /**
     * Started on every resume and stopped on every pause, so only one AnimatorSet runs at a time.
     */
    override fun onResume() {
        super.onResume()
        remoteView?.onResume()
        startAnimation()
    }

    override fun onStart() {
        super.onStart()
        var remoteView = this.remoteView
        if (remoteView != null) {
            remoteView.onStart()
        }
    }

    override fun onStop() {
        super.onStop()
        var remoteView = this.remoteView
        if (remoteView != null) {
            remoteView.onStop()
        }
    }

    //初始化参数
     var isHomeMonitor  = false


    //扫描回调
    val onResultCallback = OnResultCallback { scans ->
        try {
            // Only the first code is used; an empty array throws and is caught below, so the
            // screen then stays open.
            var resultStr:String = scans[0].originalValue
            Log.d(TAG5,"onResult: $resultStr")
            // A substring match, not a prefix check; e.g. a code containing CONTACT_HOST followed
            // by "?id=42" yields id "42".
            if ( resultStr.contains(CONTACT_HOST) ||  resultStr.contains(TV_URL_PREFIX)){
                var keyValues : Map<String,String> = parseQueryParams(resultStr)
                // A matching code with no id, or an empty one, opens nothing, but the screen still
                // finishes below.
                if (!keyValues.get("id").isNullOrEmpty()){
                    AddContactsByScanActivity.startWithCode(this@AddContactsHomeActivity2,keyValues.get("id"))
                }
            }else{
                ToastUtil2.showShort("无法识别该二维码")
            }
            // Runs for both recognised and unrecognised codes.
            finish() //关闭扫二维码界面
        }catch (e:Exception){
            e.printStackTrace()
        }
    }


    //解析二维码数据
    private fun parseQueryParams(url: String): Map<String, String> {
        // A key that appears more than once keeps only its first value from getQueryParameter; a
        // parse failure is logged and returns whatever was collected.
        val params = HashMap<String, String>()
        try {
            val uri = Uri.parse(url)
            uri.queryParameterNames.forEach { key ->
                params[key] = uri.getQueryParameter(key)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return params
    }

    companion object {
        const val EXTRA_IS_HOME_MONITOR = "key_ishomemonitor"
        const val TV_URL_PREFIX = "https://tv.example/?from="
        const val CONTACT_HOST = "https://contacts.example"

        /**
         * isHomeMonitor defaults to false, which is also what onCreate reads if the extra is
         * absent.
         */
        @JvmStatic
        fun start(context: Context,  isHomeMonitor: Boolean=false) {
            val intent = Intent(context, AddContactsHomeActivity2::class.java).putExtra(EXTRA_IS_HOME_MONITOR, isHomeMonitor)
            context.startActivity(intent)
        }
    }

}
