/*
 * A ContentObserver that logs each media library change and tells image changes from video changes
 * by a substring of the URI text.
 */
package app.album2

import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.util.Log

class MediaStoreObserver(handler: Handler?) : ContentObserver(handler) {

    // 当媒体库中的内容发生变化时，该方法会被回调
    override fun onChange(selfChange: Boolean, uri: Uri?) {
        super.onChange(selfChange, uri)
        Log.d(TAG, "onChange: selfChange = $selfChange uri = $uri")
        // 可以在这里进行媒体库更新后的操作
        if (uri.toString().contains("images")) {
            // 图片媒体库有变化
        } else if (uri.toString().contains("video")) {
            // 视频媒体库有变化
        }
    }

    companion object {
        val TAG = "MediaStoreObserver"
    }
}
