/*
 * Shows a bottom-sheet share menu for one ShareParams and hands the chosen target on to
 * ShareTransActivity. start packs the ShareParams into an intent extra, and onCreate reads it back
 * into shareObject. onCreate then inflates the menu into the base container and wires each button
 * to a handler in the companion. Each share handler starts ShareTransActivity with shareObject and
 * an integer target code, then closes the menu. The handlers passing 329 and 336 first request
 * external storage write permission and start the transfer only from the grant callback.
 */
package com.selsarix.link.module.share

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.selsarix.commonlib.base.BaseActivity
import com.selsarix.link.R
import com.selsarix.link.module.views.BottomDialogActivity
import app.common.PermissionCallback
import app.common.PermissionRequester
import app.common.UmengUtil
import app.delegates.ApplicationHolder
import app.delegates.ToastUtil2
import app.keys.ShareParams

class ShareDialogActivity : BottomDialogActivity() {
    lateinit var shareView: View
    private lateinit var shareObject: ShareParams

    companion object {
        /**
         * start writes this key and onCreate reads it, so the two always agree on the extra name.
         */
        private val SHARE_OBJECT_EXTRA: String = "share_obj"

        val shareObjectKey: String
            get() = SHARE_OBJECT_EXTRA

        /**
         * The ShareParams is stored as an extra, and onCreate reads it back with
         * getSerializableExtra, so the ShareParams must go in as a Serializable.
         */
        fun start(context: Context, shareObject: ShareParams) {
            Intent(context, ShareDialogActivity::class.java)
                .apply {
                    putExtra(shareObjectKey, shareObject)
                }
                .run(context::startActivity)
        }

        /**
         * These are extension handlers scoped to the companion, callable from inside the activity
         * as initClickListeners does, and every one of them ends by finishing the menu.
         */
        fun ShareDialogActivity.onCloseClick(view: View) {
            finish()
        }
        fun ShareDialogActivity.onWxShareClick(view: View) {
            // Codes 327 and 328 are the targets ShareResultListener closes as soon as sharing
            // starts.
            ShareTransActivity.start(this, shareObject, 327)
            finish()
        }

        fun ShareDialogActivity.onWxCircleShareClick(view: View) {
            ShareTransActivity.start(this, shareObject, 328)
            finish()
        }

        fun ShareDialogActivity.onQqFriendShareClick(view: View) {
            PermissionRequester.run {
                // The toast is only a hint when the permission is missing; the request below is
                // made either way.
                if (!hasPermission(this@onQqFriendShareClick, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    ToastUtil2.getInstance().show("请授予小酷互联读写权限")
                }
                // Sharing starts only in onGranted; a denial does nothing beyond the menu closing.
                requestPermission(this@onQqFriendShareClick, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, object :PermissionCallback{
                    override fun onGranted() {
                        ShareTransActivity.start(this@onQqFriendShareClick, shareObject, 329)
                    }
                    override fun onDenied(permission: String) {
                    }
                })
            }

            finish()
        }

        fun ShareDialogActivity.onQzoneShareClick(view: View) {
            PermissionRequester.run {
                if (!hasPermission(this@onQzoneShareClick, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    ToastUtil2.getInstance()
                        .show("请授予小酷互联读写权限")
                }
                // Same permission flow as the QQ friend handler, but with target code 336.
                requestPermission(this@onQzoneShareClick, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, object :PermissionCallback{
                    override fun onGranted() {
                        ShareTransActivity.start(this@onQzoneShareClick, shareObject, 336)
                    }
                    override fun onDenied(permission: String) {
                    }
                })
            }

            finish()
        }
    }
    /**
     * onCreate calls this after addLayoutToContainer, so the share layout's views are already
     * attached when they are looked up by id.
     */
    fun initClickListeners() {
        findViewById<ImageView>(R.id.iv_share_close).setOnClickListener { onCloseClick(it) }
        findViewById<TextView>(R.id.tv_share_wx).setOnClickListener { onWxShareClick(it) }
        findViewById<TextView>(R.id.tv_share_wx_circle).setOnClickListener { onWxCircleShareClick(it) }
        findViewById<TextView>(R.id.tv_share_qq_friend).setOnClickListener { onQqFriendShareClick(it) }
        findViewById<TextView>(R.id.tv_share_qzone).setOnClickListener { onQzoneShareClick(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The share SDK wrapper is initialised once with the application, only if nothing has done
        // so yet; its result is only logged.
        if (!UmengUtil.initialized) {
            val result =   UmengUtil.init(ApplicationHolder.application)
            Log.d(BaseActivity.TAG, "onCreate: ${result}")
        }
        // A missing or wrong extra is caught and printed, which leaves shareObject unset while the
        // layout and listeners are still set up.
        try {
            shareObject =  intent.getSerializableExtra(SHARE_OBJECT_EXTRA) as ShareParams
        } catch (e: Exception) {
            e.printStackTrace()
        }
        addLayoutToContainer(R.layout.dialog_share_layout)
        initClickListeners()
    }
}
