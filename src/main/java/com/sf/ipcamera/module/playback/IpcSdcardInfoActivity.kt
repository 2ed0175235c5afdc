/*
 * Shows a camera's SD card capacity and lets the user format the card by reading and writing the
 * device's data points (DPs). onCreate reads the device id from the intent, binds the views and
 * reads the cached space DP once. Formatting asks for confirmation, publishes a start DP, then
 * collects progress updates from a device listener and refreshes the space texts when progress
 * reaches 100. The device handle is created lazily from devId, so devId must be set before
 * anything touches tuyaDevice. Cloud storage purchase is handed to a service looked up through the
 * micro-service manager.
 */
package com.sf.ipcamera.module.playback

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.format.Formatter
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.camera.ipc.HomeManager
import app.dialog2.showConfirm
import app.permission.Logger2
import app.permission.ToastUtil2
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.sf.ipcamera.R
import com.sf.ipcamera.module.base.IpcBaseActivity
import com.tuya.smart.api.service.MicroServiceManager
import com.tuya.smart.camera.cloud.purchase.AbsCameraCloudPurchaseService
import com.tuya.smart.camera.cloud.purchase.AbsCloudCallback
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.sdk.api.IResultCallback
import com.tuya.smart.sdk.api.ITuyaDevice
import devicelisteners.DeviceListenerAdapter
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch

@ExperimentalCoroutinesApi
class IpcSdcardInfoActivity : IpcBaseActivity() {

    private lateinit var txtTotalSpace: TextView
    private lateinit var txtUsedSpace: TextView
    private lateinit var txtFreeSpace: TextView
    private lateinit var txtFormatSpace: TextView
    private lateinit var txtFormatting: TextView
    private lateinit var pbSpaceProgress: ProgressBar
    private lateinit var txtBuyCloudStorage: TextView

    private var devId: String? = null
    /**
     * Built on first access from whatever devId holds at that moment, and kept for the rest of the
     * activity's life.
     */
    private val tuyaDevice: ITuyaDevice? by lazy {
        TuyaHomeSdk.newDeviceInstance(devId)
    }

    companion object {

        private const val TAG: String = "IpcSdcardInfoActivity"

        /**
         * The "devId" extra key must match the key onCreate reads back.
         */
        @JvmStatic
        fun start(context: Context, devId: String?) {
            context.startActivity(
                Intent(context, IpcSdcardInfoActivity::class.java)
                    .putExtra("devId", devId)
            )
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ipc_sdcard_info)
        // Must run before initView, because refreshSpaceInfo and the lazy tuyaDevice both read
        // devId.
        devId = intent?.getStringExtra("devId")
        initView()
    }

    private fun initView() {
        val imgBack = findViewById<ImageView>(R.id.imgBack)
        txtTotalSpace = findViewById(R.id.txtTotalSpace)
        txtUsedSpace = findViewById(R.id.txtUsedSpace)
        txtFreeSpace = findViewById(R.id.txtFreeSpace)
        txtFormatSpace = findViewById(R.id.txtFormatSpace)
        txtFormatting = findViewById(R.id.txtFormatting)
        pbSpaceProgress = findViewById(R.id.pbSpaceProgress)
        txtBuyCloudStorage = findViewById(R.id.txtBuyCloudStorage)

        imgBack.setOnClickListener { finish() }
        txtBuyCloudStorage.setOnClickListener {
            buyCloudStorage(devId)
        }
        txtFormatSpace.setOnClickListener {
            formatSpace()
        }
        txtFormatting.setOnClickListener {
            // While formatting, this label is visible and a tap only shows a toast.
            ToastUtil2.show(this@IpcSdcardInfoActivity, "正在格式化")
        }
        refreshSpaceInfo()
    }


    /**
     * Requires a current home, since the !! throws when getHome returns null. If the purchase
     * service or the cached device bean is missing, the method does nothing and shows no message.
     */
    fun buyCloudStorage(devId: String?) {
        val homeId = HomeManager.getHome()!!.homeId
        val iCameraCloudPurchaseService: AbsCameraCloudPurchaseService? =
            MicroServiceManager.getInstance()
                .findServiceByInterface<AbsCameraCloudPurchaseService?>(AbsCameraCloudPurchaseService::class.java.name)
        val deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId)
        iCameraCloudPurchaseService?.let {
            deviceBean?.let {
                iCameraCloudPurchaseService.buyCloudStorage(
                    this,
                    it,
                    homeId.toString(),
                    object : AbsCloudCallback() {
                        override fun onError(errorCode: String, errorMessage: String) {
                            super.onError(errorCode, errorMessage)
                        }
                    })
            }
        }
    }

    /**
     * Wraps the single DP in a JSON object, for example {"111":true}. It then suspends until the
     * SDK callback resumes it with true on success or false on error.
     */
    private suspend fun publishDp(dpId: String, value: Any): Boolean {
        val data = JSONObject()
        data[dpId] = value
        val commond = data.toString()
        Logger2.log(TAG, "Publish dpId: $commond")
        return suspendCoroutine {
            tuyaDevice?.publishDps(commond, object : IResultCallback {
                override fun onError(code: String?, error: String?) {
                    Logger2.log(TAG, "Publish dpId $dpId failed $code $error")
                    it.resume(false)
                }

                override fun onSuccess() {
                    Logger2.log(TAG, "Publish dpId $dpId success")
                    it.resume(true)
                }
            })
        }
    }

    /**
     * Reads only the locally cached device bean and does not query the device. It returns null
     * when the bean, its dps map or the key is missing. The cast is unchecked, so a mismatched T
     * only fails where the caller uses the value.
     */
    private fun <T> queryDp(dpId: String): T? {
        val deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId)
        var value: Any? = null
        if (deviceBean?.dps?.get(dpId) != null) {
            value = deviceBean.dps[dpId]
        }
        Logger2.log(TAG, "Query dpId $dpId's value:$value")
        return value as T?
    }


    @SuppressLint("SetTextI18n")
    private fun refreshSpaceInfo() {
        // DP 109 holds "total|used|free", each in KB
        val spaceInfo = queryDp<String>("109")
        Logger2.log(TAG, "Sdcard space info $spaceInfo")
        val infoArray = spaceInfo?.split("|")
        // A null or malformed DP skips the update and leaves the previous texts in place. Split never returns
        // an empty list for a non-null string.
        if (infoArray != null && infoArray.size >= 3 && infoArray.take(3).all { it.toLongOrNull() != null }) {
            val totalSpace = infoArray[0]
            val usedSpace = infoArray[1]
            val freeSpace = infoArray[2]
            // Example: "1048576|524288|524288" becomes 1048576 KB × 1024 = 1073741824 bytes for
            // the total, which formatFileSize then renders.
            txtTotalSpace.text =
                "当前SD卡总容量：${Formatter.formatFileSize(this, totalSpace.toLong() * 1024)}"
            txtUsedSpace.text =
                "已用${Formatter.formatFileSize(this, usedSpace.toLong() * 1024)}"
            txtFreeSpace.text =
                "剩余：${Formatter.formatFileSize(this, freeSpace.toLong() * 1024)}"
            // With the example values, 524288 × 100 / 1048576 = 50. Integer division truncates,
            // and the total > 0 check avoids division by zero.
            pbSpaceProgress.progress = if (totalSpace.toLong() > 0) ((usedSpace.toLong() * 100) / (totalSpace.toLong())).toInt() else 0
        }
    }


    private fun formatSpace() {
        // lifecycleScope cancels this coroutine when the activity is destroyed. That cancels the
        // progress collection and runs the flow's awaitClose block.
        lifecycleScope.launch {
            val isConfirm =
                this@IpcSdcardInfoActivity.showConfirm("温馨提示", "格式化之后，将清除掉之前保留的数据是否继续？", "是", "否", false)
            if (isConfirm) {
                // The label is shown before publishing, so it stays visible while the start
                // command is in flight.
                showFormatting()
                // DP 111 starts formatting the SD card
                val result =
                    publishDp("111", true)
                if (result) {
                    // DP 117 reports the format progress, 100 when done
                    val percentFlow = listenPublishDpsUpdate<Int>("117")
                    // The collection never finishes by itself. It keeps listening after 100 until
                    // the coroutine is cancelled. Updates without DP 117 arrive as null and are
                    // ignored.
                    percentFlow.collect(object : FlowCollector<Int?> {
                        override suspend fun emit(value: Int?) {
                            if (value != null && value == 100) {
                                hideFormatting()
                                refreshSpaceInfo()
                                ToastUtil2.show(this@IpcSdcardInfoActivity, "SD卡格式化成功")
                            }
                        }

                    })
                } else {
                    hideFormatting()
                    refreshSpaceInfo()
                    ToastUtil2.show(this@IpcSdcardInfoActivity, "SD卡格式化失败，请重试")
                }
            }
        }
    }


    private fun hideFormatting() {
        txtFormatting.visibility = View.GONE
    }

    private fun showFormatting() {
        txtFormatting.visibility = View.VISIBLE
    }


    /**
     * Builds a cold flow, so the listener is registered only when collection starts. Each DP
     * update string is parsed as a JSON map, and the flow emits that map's value for dpId, or null
     * if the key is absent.
     */
    private suspend fun <T> listenPublishDpsUpdate(dpId: String): Flow<T?> = callbackFlow {
            tuyaDevice?.registerDevListener(object : DeviceListenerAdapter() {
                override fun onDpUpdate(devId: String?, dpStr: String?) {
                    Logger2.log(TAG, "Listener dps update $devId $dpStr")
                    val map = JSON.parseObject(dpStr, Map::class.java) as Map<*, *>
                    if (map.containsKey(dpId)) {
                        // The value is cast to T without a check. trySend does not suspend and
                        // gives up when the channel cannot take the value.
                        trySend(map[dpId] as T)
                    } else {
                        trySend(null)
                    }
                }
            })
            // Keeps the producer alive until the collector is cancelled, then removes the device
            // listener.
            awaitClose {
                Logger2.log("IpcSettingActivity", "Unregister device$tuyaDevice listener")
                tuyaDevice?.unRegisterDevListener()
            }
        }
}
