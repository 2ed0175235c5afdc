package app.ipc

import android.content.Context
import app.callback.ISimpleCallback
import app.floatwindow.FloatManager
import cyridex.sender.DeviceSender
import app.executor.MainThreadExecutor

class DialogModuleImpl(val context: Context) : NativeUIModuleStub() {

    override fun initialize() {
       // Each initialize call resets DeviceSender state.
       DeviceSender.reset()
    }

    override fun setFullScreen(visible: Boolean) {
        // Window changes are posted to the main thread because binder calls arrive on other
        // threads.
        MainThreadExecutor.post {
            if (visible){
                FloatManager.showByUser()
            }else{
                FloatManager.hideByUser()
            }
        }
    }

    override fun openView(windowId: Long, title: String?, content: String?, callback: ISimpleCallback?) {
        MainThreadExecutor.post {
            // callback is optional. When it is null the window still opens, but nobody is
            // notified.
            FloatManager.initWindow(windowId,title, content) {
                callback?.callback()
            }
        }
    }

    // Asks the TV for a screenshot over this process's link; the result comes back as a
    // "screenshot" message to the callback the caller registers on ProtocolModule.
    override fun startScreenShot() {
        DeviceSender.requestScreenShot()
    }
}
