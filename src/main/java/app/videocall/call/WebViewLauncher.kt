/*
 * Opens a URL in a web view activity that is named by explicit package and class, passing the URL
 * as the "url" extra.
 */
package app.videocall.call

import android.app.Activity
import android.content.Context
import android.content.Intent

class WebViewLauncher {
    companion object{
        @JvmStatic
        fun open(context: Context,url:String){
            val  intent = Intent()
            intent.setClassName("com.selsarix.link","com.selsarix.link.module.views.webview.SimpleWebViewActivity")
            intent.putExtra("url",url)
            // A non-activity context has no task to launch into, so FLAG_ACTIVITY_NEW_TASK is
            // required.
            if(context !is Activity){
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
    }
}
