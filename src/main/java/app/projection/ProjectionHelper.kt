package app.projection

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.media.projection.MediaProjectionManager
import android.os.IBinder
import android.util.DisplayMetrics
import android.util.Log
import android.view.WindowManager

import androidx.activity.result.ActivityResultLauncher

import app.delegates.ApplicationHolder

import com.selsarix.obrr_sdk.easyinterface.IObrrSDKEasy
import com.selsarix.obrr_sdk.projection.IEncoderDataSender
import com.selsarix.obrr_sdk.projection.MediaCodecConfig
import com.selsarix.obrr_sdk.projection.MediaProjectionNotificationEngine
import com.selsarix.obrr_sdk.projection.MediaProjectionService
import com.selsarix.obrr_sdk.projection.MediaRecorderCallback
import com.selsarix.obrr_sdk.projection.NotificationHelper

import java.util.concurrent.atomic.AtomicBoolean

object ProjectionHelper {
    private const val TAG = "ProjectionHelper"
    private val appContext: Application = ApplicationHolder.getContext()
    /**
     * Read once when the object is first used and reused for every virtual display.
     */
    private val displayMetrics: DisplayMetrics =
        (ApplicationHolder.getContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager).let {
            val displayMetrics = DisplayMetrics()
            it.defaultDisplay.getMetrics(displayMetrics)
            displayMetrics
        }
    private var projectionService: MediaProjectionService? = null
    private var projectionManager: MediaProjectionManager? = null
    private var serviceConnection: ServiceConnection? = null

    /**
     * Set only by a successful screen-capture result with a bound service; cleared by
     * stopProjection.
     */
    private val permissionGranted = AtomicBoolean(false)
    private var activeSessionId: String? = null
    /**
     * Supplies the notification the service shows while recording.
     */
    private val notificationEngine = MediaProjectionNotificationEngine {
        NotificationHelper.getInstance(appContext)
            .createSystem(appContext)
            .i0(true)
            .B0("小酷互联正在录屏中...")
            .O("小酷互联正在录屏中...")
            .T(-1)
            .h()
    }

    /**
     * Only logs each event, then defers to the base callback.
     */
    private val recorderCallback: MediaRecorderCallback = object : MediaRecorderCallback() {
        override fun onErrorWhileRecording(what: Int, extra: Int) {
            Log.d(TAG, "onErrorWhileRecording:$what extra:$extra")
            super.onErrorWhileRecording(what, extra)
        }

        override fun onRecorderStopped(success: Boolean, message: String) {
            Log.d(TAG, "onRecorderStopped:$success message:$message")
            super.onRecorderStopped(success, message)
        }

        override fun onStartRecorder(success: Boolean, errMessage: String) {
            Log.d(TAG, "onStartRecorder:$success err:$errMessage")
            super.onStartRecorder(success, errMessage)
        }
    }
    private val dataSender = IEncoderDataSender { src, startPos, length, callback ->
        sendEncodedData(
            src,
            startPos,
            length,
            callback
        )
    }

    private fun sendEncodedData(
        src: ByteArray,
        startPos: Int,
        length: Long,
        callback: IObrrSDKEasy.ISendByteBufferResult?
    ) {
        // Prefix the payload with a one-byte flag followed by the payload length
        val bytes = ByteArray(src.size + 4)
        // The encoded length is src.size; the length argument is not used.
        val lengthBytes = MediaCodecConfig.intToBuffer(src.size)
        // Only the low byte of startPos is kept; startPos > 0 also sets the send flag below.
        bytes[0] = startPos.toByte()
        System.arraycopy(lengthBytes!!, 0, bytes, 1, lengthBytes.size)
        System.arraycopy(src, 0, bytes, 4, src.size)
        // When the channel isn't ready the frame is dropped and callback is not called here.
        if (SCChannelApi.isChannelReady()) {
            SCChannelApi.sendMediaBytes(callback, startPos > 0, bytes)
        }
    }

    fun onActivityResult(resultCode: Int, data: Intent?) {
        // A cancelled prompt leaves the permission flag false, so startRecording stays a no-op.
        if (projectionService == null || Activity.RESULT_OK != resultCode) {
            return
        }
        permissionGranted.set(true)
        projectionService!!.createScreenVirtualDisplay(
            resultCode, data,
            displayMetrics
        )
    }

    fun startRecording(codecConfig: MediaCodecConfig?) {
        if (projectionService == null) {
            Log.d(TAG, "startMediaRecorder: project service is null")
            return
        }
        // Recording needs both a bound service and a granted capture result.
        if (!permissionGranted.get()) {
            Log.d(TAG, "startMediaRecorder: user not granted permisson!")
            return
        }
        Log.d(TAG, "startMediaRecorder: sucess!")
        projectionService!!.startRecording(codecConfig, recorderCallback, dataSender)
    }

    fun bindProjectionService(resultLauncher: ActivityResultLauncher<Intent>) {
        // projectionManager is set on connect and cleared by releaseProjection, so this binds once
        // per release cycle.
        if (projectionManager != null) {
            return
        }
        val connection: ServiceConnection = ProjectionServiceConnection(resultLauncher)
        serviceConnection = connection
        MediaProjectionService.bindService(appContext, connection)
    }

    fun stopProjection() {
        projectionService?.let {
            it.stopRecording()
            permissionGranted.set(false)
        }
    }

    /**
     * Does not stop recording; stopProjection does that.
     */
    fun releaseProjection() {
        projectionService = null
        if (null != serviceConnection) {
            MediaProjectionService.unbindService(appContext, serviceConnection!!)
            serviceConnection = null
        }
        projectionManager = null
    }

    class ProjectionServiceConnection(private val resultLauncher: ActivityResultLauncher<Intent>) :
        ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            // The service is kept only for this binder type; the capture prompt is launched either
            // way.
            if (service is MediaProjectionService.MediaProjectionBinder) {
                projectionService = service.service
                projectionService?.setNotificationEngine(notificationEngine)
            }
            projectionManager =
                appContext.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
            if (null != projectionManager) {
                // The user's answer comes back through onActivityResult.
                resultLauncher.launch(projectionManager?.createScreenCaptureIntent())
            }
        }

        override fun onServiceDisconnected(name: ComponentName) {
            // The permission flag is left as it was.
            projectionService = null
        }
    }
}
