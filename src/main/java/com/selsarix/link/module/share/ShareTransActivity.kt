/*
 * Acts as a transit activity with no transition animations that runs one share through ShareApi
 * and then closes. start passes the ShareParams and an integer target code as extras. onCreate, or
 * onNewIntent when the activity is reused, reads them in handleIntent and calls doShare, which
 * installs a new ShareResultListener before calling share. Activity results are handed to
 * ShareApi.handleResult, and the listener decides when to finish.
 */
package com.selsarix.link.module.share

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.selsarix.commonlib.base.BaseActivity
import share.ShareApi
import app.keys.ShareParams

class ShareTransActivity : BaseActivity() {
    companion object{
        const val TAG = "ShareApi"

        @JvmStatic
        fun start(context: Context, shareObject: ShareParams, shareType: Int) {
            Intent(context, ShareTransActivity::class.java)
                .putExtra("shareObject", shareObject)
                .putExtra("target", shareType)
                .let {
                    context.startActivity(it)
                }
        }
    }
    /**
     * Replaces the exit animation with none, matching the zero transition set in onCreate.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0,0)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.d(TAG, "QQShareTransActivity onActivityResult ${resultCode} ${resultCode} $data: ")
        // Every activity result is forwarded to ShareApi with this activity as the host.
        ShareApi.getInstance().handleResult(this, requestCode, resultCode, data);
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.d(TAG, "QQShareTransActivity onCreate: ")
        super.onCreate(savedInstanceState)
        overridePendingTransition(0,0)
        handleIntent(intent);
    }

    override fun onDestroy() {
        Log.d(TAG, "QQShareTransActivity onDestroy: ")
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        Log.d(TAG, "QQShareTransActivity onNewIntent: ")
        super.onNewIntent(intent)
        handleIntent(intentProvided = intent);
    }

    override fun onPause() {
        Log.d(TAG, "QQShareTransActivity onPause: ")
        super.onPause()
    }

    override fun onResume() {
        Log.d(TAG, "QQShareTransActivity onResume: ")
        super.onResume()
    }
    /**
     * A null intent is ignored. An intent without a ShareParams extra fails the cast and throws.
     */
    fun handleIntent(intentProvided: Intent?) {
        if (intentProvided != null) {
            val shareObject =
                intentProvided.getSerializableExtra("shareObject") as ShareParams
            // Defaults to the QQ friend target when none is given
            val shareType = intentProvided.getIntExtra("target", 329)
            Log.d(TAG, "parseIntent: shareType = ${shareObject.shareType}")
            doShare(shareObject, shareType)
        }
    }

    /**
     * The listener is set before share so that callbacks from this share reach a listener bound to
     * this activity and target code.
     */
    fun doShare(shareObject: ShareParams, shareType: Int) {
        ShareApi.getInstance().setListener(
            ShareResultListener(shareType, this)
        )
        ShareApi.getInstance().share(this, shareObject, shareType)
    }
}
