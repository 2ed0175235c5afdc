package app.ipc

import android.content.Context
import com.selsarix.link.module.share.ShareDialogActivity
import share.ShareInfo

class ShareModuleImpl(val context: Context) : ShareModuleStub() {
    override fun shareUrl(url: String, desc: String) {
        // Both entry points build a ShareInfo and open the same share dialog with this module's
        // context.
        val shareInfo = ShareInfo.fromUrl(url, desc)
        ShareDialogActivity.start(context, shareInfo)
    }

    override fun share(id: String?, title: String?, content: String?, type: Int, extra: String?) {
        val shareInfo = ShareInfo.create(id, title, content, type, extra)
        ShareDialogActivity.start(context, shareInfo)
    }
}
