/*
 * Shows APK download progress in a dialog that the user cannot dismiss, then hands the finished
 * file to the system installer. A caller invokes show, feeds percentages to updateProgress, and
 * then calls installApk or dismiss. An updateWay of 2 hides the cancel button so the download
 * cannot be aborted. Any other value shows the button, which runs onCancel before closing.
 */
package app.update

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.FileProvider
import com.selsarix.link.R
import java.io.File

class UpdateDialog(val activity: Activity, updateWay:Int=1,onCancel: (() -> Unit)?=null):UpdateProgressView {
    private var progress:Int = 0
    private val dialog: Dialog
    private val progressBar:ProgressBar
    private val progressText:TextView
    private val cancelButton:TextView

    init {
        dialog=Dialog(activity).apply {
            setContentView(R.layout.custom_loading_dialog_layout)
            window?.setBackgroundDrawableResource(R.color.transparent)
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Together with the key listener below, this leaves only the cancel button, installApk
            // or dismiss as ways to close the dialog.
            this.setCancelable(false)
            // Consume the back key so it cannot close the dialog
            this.setOnKeyListener(DialogInterface.OnKeyListener { _, keyCode, _ ->
                return@OnKeyListener keyCode == KeyEvent.KEYCODE_BACK;
            });

        }
        progressBar=dialog.findViewById(R.id.pb)
        progressText=dialog.findViewById(R.id.tv_progress)
        cancelButton=dialog.findViewById(R.id.tv_cancel)

        if (updateWay==2)
        {
            cancelButton?.visibility= View.GONE

        }else{

            cancelButton?.visibility= View.VISIBLE

            cancelButton.setOnClickListener {
                onCancel?.invoke()
                dismiss()
            }
        }
    }

    override fun updateProgress(progress:Int) {
        progressBar.progress=progress
        // A progress of 42 shows "42%"; the value is not range-checked here.
        progressText.text = "$progress%"
        this.progress=progress
    }

    override fun installApk(file: File) {
        // The bar is forced to full before leaving, even if the last reported value was lower.
        updateProgress(100)
        val intent = Intent(Intent.ACTION_VIEW)
        // The authority is the package name plus ".provider". If no matching FileProvider covers
        // the file's directory, getUriForFile throws IllegalArgumentException.
        val uri = FileProvider.getUriForFile(activity,activity.packageName+".provider", file)
        // Without this grant the installer could not read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.setDataAndType(uri, "application/vnd.android.package-archive");

        activity.startActivity(intent)
        dialog.dismiss()
    }

    override fun show() {
        // Resets the stored value and the label position so a reused dialog starts fresh; the bar
        // keeps whatever value it last had.
        progress = 0;
        progressText.x =0F
        dialog.show()

    }

    override fun dismiss() {
        dialog.dismiss()
    }

}
