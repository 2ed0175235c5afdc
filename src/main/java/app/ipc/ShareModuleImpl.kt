package app.ipc

import android.content.Context
import com.selsarix.link.module.share.ShareDialogActivity
import app.keys.ShareParams

class ShareModuleImpl(val context: Context) : ShareModuleStub() {
    override fun shareUrl(url: String, desc: String) {
        // Both entry points build a ShareParams and open the same share dialog with this module's
        // context.
        val shareInfo = ShareParams.create(null, desc, null, 0, url)
        ShareDialogActivity.start(context, shareInfo)
    }

    override fun share(id: String?, title: String?, content: String?, type: Int, extra: String?) {
        val shareInfo = ShareParams(type).apply { setContent(title, content, null, extra) }
        ShareDialogActivity.start(context, shareInfo)
    }
}
