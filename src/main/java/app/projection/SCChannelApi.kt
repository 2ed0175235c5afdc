/*
 * Keeps one screencast data channel open to the selected device and sends media bytes over it.
 * First use of the object registers both listeners. A successful connection result opens the
 * channel, and a disconnect closes it. Channel callbacks schedule delayed reopen or idle-close
 * tasks on one shared Timer, and each task rechecks currentRemoteId and channel readiness when it
 * runs. openChannelById sets currentRemoteId and closeChannel clears it, which turns any pending
 * task into a no-op.
 */
package app.projection

import android.text.TextUtils
import android.util.Log
import app.device2.CyridexApi
import app.device2.TimerRunnable
import app.websocket.ConnectionListener
import com.selsarix.link.cyridex.data.device.CLDevice
import com.selsarix.obrr_sdk.easyapi.ObrrSDKEasyApi
import com.selsarix.obrr_sdk.easyapi.models.UniqueByteBufferTunnel
import com.selsarix.obrr_sdk.easyinterface.IObrrSDKEasy
import device2.LinkProviders
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import java.util.Timer

object SCChannelApi {
    private val TAG = "SCChannelApi"
    private var currentRemoteId: String? = null
    /**
     * One Timer thread runs every delayed task in order, separately from the SDK's callback
     * threads.
     */
    private val timer = Timer()
    private val sdkApi = ObrrSDKEasyApi.getInstance()
    private val screencastListener: IObrrSDKEasy.IServerSCDataChannelListener =
        object : IObrrSDKEasy.IServerSCDataChannelListener {
            override fun onSCDataOpened(uniqueBBTunnel: UniqueByteBufferTunnel, isSender: Boolean) {
                Log.d(TAG, "onSCDataOpened $uniqueBBTunnel")
            }

            override fun onSCDataChannelOpenFailed(
                uniqueTunnel: UniqueByteBufferTunnel,
                errReason: String,
            ) {
                Log.d(TAG, "onSCDataChannelOpenFailed $uniqueTunnel")
                // A failed open is retried after 300 ms, but reopenChannelIfNeeded does nothing if
                // the channel was closed or has become ready in the meantime.
                timer.schedule(
                    TimerRunnable(Runnable {
                        reopenChannelIfNeeded()
                    }).createTimerTask(), 300
                )
            }

            override fun onSCDataReadyToSend(uniqueBBTunnel: UniqueByteBufferTunnel, isSender: Boolean) {
                Log.d(TAG, "onSCDataReadyToSend $uniqueBBTunnel")
            }

            override fun onSCDataClosed(
                uniqueBBTunnel: UniqueByteBufferTunnel,
                isSender: Boolean,
                error: String,
            ) {
                Log.d(TAG, "onSCDataClosed $uniqueBBTunnel")
                // After a close, the reopen waits 1000 ms; the same checks apply when it runs.
                timer.schedule(
                    TimerRunnable(Runnable {
                        reopenChannelIfNeeded()
                    }).createTimerTask(), 1000
                )
            }

            override fun onSCDataChannelReceived(
                uniqueBBTunnel: UniqueByteBufferTunnel,
                isSender: Boolean,
                bbID: String,
                videoData: ByteArray,
                audioData: ByteArray,
            ) {
                Log.d(TAG, "onSCDataChannelReceived $uniqueBBTunnel")
            }

            override fun onSCDataPreClose(uniqueBBTunnel: UniqueByteBufferTunnel, isSender: Boolean) {
                Log.d(TAG, "onSCDataPreClose $uniqueBBTunnel")
                // Five seconds after a pre-close notice, the channel is stopped only if it is
                // still not ready.
                timer.schedule(
                    TimerRunnable(Runnable {
                        closeIdleChannel()
                    }).createTimerTask(), 5000
                )
            }

            override fun onSCDataOpenLinkChanged(uniqueBBTunnel: UniqueByteBufferTunnel, isSender: Boolean) {
                Log.d(TAG, "onSCDataOpenLinkChanged $uniqueBBTunnel")
            }

            override fun onSCDataOpenUnStable(uniqueBBTunnel: UniqueByteBufferTunnel, isSender: Boolean) {
                Log.d(TAG, "onSCDataOpenUnStable $uniqueBBTunnel")
            }
        }

    private val connectionListener = object : ConnectionListener {
        override fun onResult(code: Int, message: String, remoteID: String?) {
            Log.d(TAG, "onResult: code = $code message = $message")
            // Only result code 0 opens the channel; other codes are just logged.
            if (code == 0) {
                openChannel()
            }
        }

        override fun onDisconnect(remoteID: String) {
            Log.d(TAG, "onDisconnect: ")
            closeChannel()
        }

        override fun onUnStable(remoteID: String) {
            Log.d(TAG, "onUnStable: ")
        }
    }

    /**
     * Runs once, on first access to the object, so no callbacks arrive before something touches
     * SCChannelApi.
     */
    init {
        CyridexApi.getInstance().addResultListener(connectionListener)
        sdkApi.setScreencastListener(screencastListener)
    }

    private fun closeIdleChannel() {
        if (TextUtils.isEmpty(currentRemoteId)) {
            return
        }
        if (sdkApi.isSCDataChannelReady(currentRemoteId)) {
            return
        }
        sdkApi.stopSCDataChannel(currentRemoteId)
    }

    private fun reopenChannelIfNeeded() {
        if (TextUtils.isEmpty(currentRemoteId)) {
            return
        }
        if (sdkApi.isSCDataChannelReady(currentRemoteId)) {
            return
        }
        // Reopening goes through openChannel, which targets the currently selected device's cid;
        // that cid may differ from currentRemoteId.
        openChannel()
    }

    fun isChannelReady(): Boolean {
        return currentRemoteId?.let { sdkApi.isSCDataChannelReady(it) } ?: false
    }

    fun closeChannel() {
        sdkApi.stopSCDataChannel(currentRemoteId)
        currentRemoteId = null
    }

    fun openChannel() {
        // Without a ready tunnel the call only logs and returns; a later code-0 connection result
        // calls it again.
        if (!CyridexApi.getInstance().isTunnelReady) {
            Log.d(TAG, "openSCChannel: obrr not ready !!!")
            return
        }
        // runBlocking holds the calling thread until the selected-device flow emits its first
        // value, which may be the connection-listener or Timer thread.
        val device: CLDevice = runBlocking {
            LinkProviders.getDeviceRepo().observeSelectedDevice().first()
        }
        if (device.valid && !sdkApi.isSCDataChannelReady(device.cid)) {
            openChannelById(device.cid)
        }
    }

    fun openChannelById(remoteId: String) {
        if (currentRemoteId == remoteId && sdkApi.isSCDataChannelReady(currentRemoteId)) {
            Log.d(TAG, "openSCChannelInner: already opened!")
        }
        // The ID is stored before starting, so retries and idle closes target it even if the start
        // fails.
        currentRemoteId = remoteId;
        // The !! throws a NullPointerException if the SDK returns null. TUNNEL_CONNECT_SUCCESS
        // means readiness is reported later through onSCDataOpened.
        when (sdkApi.startSCDataChannel(remoteId, screencastListener)!!) {
            IObrrSDKEasy.ERtmTunnelState.TUNNEL_CONNECT_SUCCESS -> Log.d(TAG, "openSCChannelInner: 通道创建成功，等待onOpened回调")
            IObrrSDKEasy.ERtmTunnelState.TUNNEL_ALREADY_EXISTED -> {
                if (sdkApi.isSCDataChannelReady(currentRemoteId)) {
                    Log.d(TAG, "openSCChannelInner: 通道创建成功 回调结果给UI")
                }
            }
            // A failed start is only logged here; a retry can come only from the listener's
            // open-failed or closed callbacks.
            IObrrSDKEasy.ERtmTunnelState.TUNNEL_CONNECT_FAILED -> Log.d(TAG, "openSCChannelInner: 通道创建失败")
            else -> {}
        }
    }

    fun sendMediaBytes(
        sendListener: IObrrSDKEasy.ISendByteBufferResult?,
        isSender: Boolean,
        data: ByteArray,
    ) {
        // Sends to whatever currentRemoteId holds at call time, passing an empty array as the
        // final buffer argument.
        ObrrSDKEasyApi.getInstance()
            .sendMediaByteBuffer(sendListener, currentRemoteId, isSender, data, ByteArray(0))
    }
}
