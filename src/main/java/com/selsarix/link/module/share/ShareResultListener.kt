/*
 * Receives the share SDK's callbacks for one ShareTransActivity and closes that transit screen.
 * Cancel, error and result all finish the activity. Start finishes it only for target codes 327
 * and 328, so other targets stay open until a later callback.
 */
package com.selsarix.link.module.share

import android.util.Log
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA

/**
 * shareType is the target code ShareTransActivity was started with.
 */
class ShareResultListener(private val shareType: Int, private val activity: ShareTransActivity) : UMShareListener {
    override fun onCancel(media: SHARE_MEDIA?) {
        Log.d(ShareTransActivity.TAG, "QQShareTransActivity onCancel ${media}")
        activity.finish()
    }
    override fun onError(media: SHARE_MEDIA?, throwable: Throwable?) {
        Log.d(ShareTransActivity.TAG, "QQShareTransActivity onError ${media} ${throwable}")
        activity.finish()
    }
    override fun onResult(media: SHARE_MEDIA?) {
        Log.d(ShareTransActivity.TAG, "QQShareTransActivity onResult ${media}")
        activity.finish()
    }
    override fun onStart(media: SHARE_MEDIA?) {
        Log.d(ShareTransActivity.TAG, "QQShareTransActivity onStart ${media}")

        // The WeChat targets close the transit screen as soon as sharing starts
        if (shareType == 327 || shareType == 328) {
            activity.finish()
        }
    }
}
