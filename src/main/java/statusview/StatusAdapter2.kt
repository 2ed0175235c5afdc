/*
 * Keeps a list of registered StatusView holders and refreshes each of them with the currently
 * selected device from the device repository. On first access, two coroutines start: one pushes
 * every selected-device emission to all holders on the main thread, and the other collects the
 * device-list flow without acting on it. After registerListeners, connection, message and
 * websocket callbacks from the API also trigger a refresh, until unregisterListeners detaches
 * them. Holders stay referenced until removeHolder is called.
 */
package statusview

import android.util.Log
import app.device2.CyridexApi
import app.websocket.ConnectionListener
import app.websocket.MessageListener
import app.websocket.WsStateListener
import com.selsarix.obrr_sdk.models.WebSocketRecMessage
import kotlinx.coroutines.flow.first
import device2.LinkProviders
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.Dispatchers

object StatusAdapter2 {

    private val holders: MutableList<StatusView> by lazy { ArrayList<StatusView>() }

    private const val TAG = "StatusView"

    /**
     * Last websocket state seen: 0 before any event, 1 after onOpen, 2 after onWSError.
     */
    private var status: Int = 0

    init {
        GlobalScope.launch(Dispatchers.Main) {
            LinkProviders.getDeviceRepo().observeSelectedDevice().collect { device ->
                holders.forEach { holder ->
                    holder.updateView(device)
                }
            }
        }

        GlobalScope.launch {
            LinkProviders.getDeviceRepo().observeDevices().collect { }
        }
    }

    /**
     * Every callback ignores its arguments and re-reads the selected device through updateView.
     */
    private val connectListener = object : ConnectionListener {
        override fun onResult(p0: Int, p1: String?, p2: String?) {
            updateView()
        }

        override fun onDisconnect(p0: String?) {
            updateView()
        }

        override fun onUnStable(p0: String?) {
            updateView()
        }
    }

    private val messageListener = object : MessageListener {
        override fun onMessage(p0: WebSocketRecMessage?) {
            updateView()
        }
    }

    private val wsListener = object : WsStateListener {
        override fun onOpen() {
            // Only a change of state refreshes the views, so several onOpen calls in a row cause a
            // single update.
            if (status != 1) {
                status = 1
                updateView()
            }
        }

        override fun onWSError(p0: String?) {
            if (status != 2) {
                status = 2
                updateView()
            }

        }
    }

    /**
     * 添加一个holder，这是由某一活动注册的视图，在连接状态变化的时候使其也一并更新
     * 并不会引起内存泄露，但如果显式地移除了整个页面而没有执行removeHolder(),将会导致
     * 内部的holders残留住该视图，导致无法回收
     */
    fun addHolder(newHolder: StatusView) {
        holders.add(newHolder)
        // Blocks the caller until the repository yields its first selected-device value, so the
        // new holder shows the current state right away.
        runBlocking {
            val currentDevice = LinkProviders.getDeviceRepo().observeSelectedDevice().first()
            newHolder.updateView(currentDevice)
        }
    }

    fun registerListeners() {
        CyridexApi.getInstance().addResultListener(connectListener)
        CyridexApi.getInstance().addMessageListener(messageListener)
        CyridexApi.getInstance().addWebSocketListener(wsListener)
    }

    /**
     * 移除一个holder，该holder的就可以销毁
     */
    fun removeHolder(targetHolder: StatusView) {
        holders.remove(targetHolder)
        // The removed holder gets one last refresh with the current device after it leaves the
        // list.
        runBlocking {
            val currentDevice = LinkProviders.getDeviceRepo().observeSelectedDevice().first()
            targetHolder.updateView(currentDevice)
        }
    }

    fun unregisterListeners() {
        CyridexApi.getInstance().removeResultListener(connectListener)
        CyridexApi.getInstance().removeMessageListener(messageListener)
        CyridexApi.getInstance().removeWebSocketListener(wsListener)
    }

    /**
     * 主动更新所有holder的状态文本
     */
    fun updateStatus(text: String?) {
        Log.d(TAG, "updateStatus: ")
        // With no holders registered, the call only logs and returns.
        if (holders.isEmpty()) {
            Log.d(TAG, "updateStatus: holders is empty !!!")
            return
        }

        for (holder in holders) {
            holder.setStatusText(text)
        }
    }

    /**
     * 更新所有holder，这是被动地由连接状态触发刷新，以当前的连接设备刷新视图
     */
    fun updateView() {
        Log.d(TAG, "updateView: ")
        if (holders.isEmpty()) {
            Log.d(TAG, "upadteView: holders is empty !!!")
            return
        }
        for (holder in holders) {
            // The selected device is read again for each holder, blocking the calling thread each
            // time.
            runBlocking {
                val currentDevice = LinkProviders.getDeviceRepo().observeSelectedDevice().first()
                holder.updateView(currentDevice)
            }
        }
    }
}
